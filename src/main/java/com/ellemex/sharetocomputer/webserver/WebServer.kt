/*
 * Adds an idle timeout to a NanoHTTPD server. start records an access and posts a check to the
 * main looper, and the check reposts itself until a full timeout passes with no access. stop
 * cancels the check. notifyAccess may be called from server threads, hence the volatile timestamp.
 */
package com.ellemex.sharetocomputer.webserver

import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import com.ellemex.sharetocomputer.FileInfo
import com.ellemex.sharetocomputer.logging.MyLog
import fi.iki.elonen.NanoHTTPD
import org.json.JSONArray
import org.json.JSONObject

abstract class WebServer(port: Int) : NanoHTTPD(port) {

	/**
	 * Called on the main thread once nothing has accessed the server for IDLE_TIMEOUT_MS.
	 */
	var onIdle: (() -> Unit)? = null

	@Volatile
	private var lastAccess = 0L
	private val handler = Handler(Looper.getMainLooper())
	private val idleCheck = object : Runnable {
		override fun run() {
			// For example, with an access 7.5 minutes after start, the check at 10 minutes sees
			// 2.5 minutes idle and reposts itself for 7.5 minutes later.
			val idle = SystemClock.uptimeMillis() - lastAccess
			if (idle < IDLE_TIMEOUT_MS) {
				handler.postDelayed(this, IDLE_TIMEOUT_MS - idle)
			} else {
				MyLog.i("No access for ${idle}ms, sharing stops")
				onIdle?.invoke()
			}
		}
	}

	override fun start() {
		super.start()
		notifyAccess()
		handler.postDelayed(idleCheck, IDLE_TIMEOUT_MS)
	}

	override fun stop() {
		handler.removeCallbacks(idleCheck)
		super.stop()
	}

	fun notifyAccess() {
		lastAccess = SystemClock.uptimeMillis()
	}

	fun infoResponse(count: Int, files: List<FileInfo>): Response {
		val json = JSONObject()
			.put("count", count)
			.put("files", JSONArray(files.map { JSONObject().put("name", it.name) }))
		return newFixedLengthResponse(Response.Status.OK, "application/json", json.toString())
	}

	companion object {
		const val IDLE_TIMEOUT_MS = 10 * 60 * 1000L
	}
}
