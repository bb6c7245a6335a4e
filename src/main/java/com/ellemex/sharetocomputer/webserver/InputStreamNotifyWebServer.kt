/*
 * Wraps the file stream handed to the server so that each read refreshes WebServer's last-access
 * time before reading.
 */
package com.ellemex.sharetocomputer.webserver

import java.io.FilterInputStream
import java.io.InputStream

/**
 * Counts every read of the shared file as an access, so that a long download keeps sharing going.
 */
class InputStreamNotifyWebServer(stream: InputStream, private val webServer: WebServer) : FilterInputStream(stream) {

	override fun read(): Int {
		webServer.notifyAccess()
		return super.read()
	}

	/**
	 * FilterInputStream.read(ByteArray) calls this overload, so whole-array reads are counted too.
	 */
	override fun read(b: ByteArray, off: Int, len: Int): Int {
		webServer.notifyAccess()
		return super.read(b, off, len)
	}
}
