/*
 * Serves one shared content Uri over HTTP. A request to "/info" gets the file's name as a
 * one-entry info response, and any other path streams the content under that filename. If setUri
 * has not been called yet, every request is answered with 404.
 */
package com.ellemex.sharetocomputer.webserver

import android.content.ContentResolver
import android.content.Context
import android.net.Uri
import com.ellemex.sharetocomputer.FileInfo
import com.ellemex.sharetocomputer.ext.getFileName
import com.ellemex.sharetocomputer.logging.MyLog
import fi.iki.elonen.NanoHTTPD

class WebServerSingleFile internal constructor(private val context: Context, port: Int) : WebServer(port) {

	/**
	 * Stays null until setUri is called, and each request before then falls through to the
	 * NOT_FOUND reply.
	 */
	private var uri: Uri? = null

	fun setUri(value: Uri) {
		uri = value
	}

	override fun serve(session: NanoHTTPD.IHTTPSession?): NanoHTTPD.Response {
		MyLog.i("Incoming http request from ${session?.remoteIpAddress}(${session?.remoteHostName}) to ${session?.uri}")
		// Runs for every request, including ones that end in 404, before any routing.
		notifyAccess()

		uri?.let { uri ->
			session?.let { session ->
				if (session.uri == "/info") {
					val fileName: String = context.getFileName(uri)
					return infoResponse(1, listOf(FileInfo(fileName)))
				}

				val contentResolver: ContentResolver = context.contentResolver
				val stream = contentResolver.openInputStream(uri)
				MyLog.d("*Response:$uri")
				val response =
					newFixedLengthResponse(NanoHTTPD.Response.Status.OK, null, InputStreamNotifyWebServer(stream!!, this), -1)
				response.addHeader("Content-Disposition", "filename=\"${context.getFileName(uri)}\"")
				return response
			}
		}

		MyLog.w("Empty uri($uri) or session($session)")
		return newFixedLengthResponse(NanoHTTPD.Response.Status.NOT_FOUND, NanoHTTPD.MIME_PLAINTEXT, "ERROR: No Content")
	}
}
