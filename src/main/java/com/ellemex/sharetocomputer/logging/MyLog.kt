/*
 * Sends info, debug and warning messages to the Android log under one fixed tag.
 */
package com.ellemex.sharetocomputer.logging

import android.util.Log

object MyLog {
	private const val TAG = "ShareToComputer"

	fun i(message: String) {
		Log.i(TAG, message)
	}

	fun d(message: String) {
		Log.d(TAG, message)
	}

	fun w(message: String) {
		Log.w(TAG, message)
	}
}
