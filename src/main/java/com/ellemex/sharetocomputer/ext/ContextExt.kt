package com.ellemex.sharetocomputer.ext

import android.content.Context
import android.net.Uri
import android.provider.OpenableColumns

/**
 * The name the content provider gives for the Uri, else its last path segment (a file:// Uri has no provider).
 */
fun Context.getFileName(uri: Uri): String =
	contentResolver.query(uri, arrayOf(OpenableColumns.DISPLAY_NAME), null, null, null)?.use { cursor ->
		if (cursor.moveToFirst()) cursor.getString(0) else null
	} ?: uri.lastPathSegment.orEmpty()
