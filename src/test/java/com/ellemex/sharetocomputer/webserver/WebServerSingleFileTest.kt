/*
 * Robolectric tests that start WebServerSingleFile on a free port and fetch its paths over
 * loopback. They cover the answer before a Uri is set, the download and /info JSON for a file Uri,
 * and the name a content provider gives for a content Uri.
 */
package com.ellemex.sharetocomputer.webserver

import android.net.Uri
import org.json.JSONObject
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.fakes.BaseCursor
import java.net.HttpURLConnection
import java.net.URL

@RunWith(RobolectricTestRunner::class)
class WebServerSingleFileTest {

	@get:Rule
	val folder = TemporaryFolder()

	@Test
	fun servesTheFileAndItsInfoOnceTheUriIsSet() {
		// The -1 byte checks that bytes outside ASCII come through unchanged.
		val file = folder.newFile("report.pdf").apply { writeBytes(byteArrayOf(0, 1, 2, -1)) }
		val server = WebServerSingleFile(RuntimeEnvironment.getApplication(), 0)
		server.start()
		try {
			val notYet = get(server, "/")
			// Reading responseCode sends the request. A 404 body must be read from errorStream,
			// since inputStream would throw.
			assertEquals(404, notYet.responseCode)
			assertEquals("ERROR: No Content", notYet.errorStream.reader().readText())

			server.setUri(Uri.fromFile(file))
			// Any path, not just the root, returns the file.
			val download = get(server, "/any/path")
			assertArrayEquals(file.readBytes(), download.inputStream.readBytes())
			assertEquals("filename=\"report.pdf\"", download.getHeaderField("Content-Disposition"))
			val info = JSONObject(get(server, "/info").inputStream.reader().readText())
			assertEquals(1, info.getInt("count"))
			assertEquals("report.pdf", info.getJSONArray("files").getJSONObject(0).getString("name"))
		} finally {
			server.stop()
		}
	}

	@Test
	fun infoNamesAContentUriByItsProvider() {
		val context = RuntimeEnvironment.getApplication()
		val uri = Uri.parse("content://documents/video/17")
		// The fake cursor supplies the display name, so the name must come from the provider
		// rather than the last path segment 17.
		shadowOf(context.contentResolver).setCursor(uri, object : BaseCursor() {
			override fun moveToFirst() = true
			override fun getString(columnIndex: Int) = "holiday.mp4"
			override fun close() {}
		})
		val server = WebServerSingleFile(context, 0)
		server.start()
		try {
			server.setUri(uri)
			assertEquals("holiday.mp4", JSONObject(get(server, "/info").inputStream.reader().readText())
				.getJSONArray("files").getJSONObject(0).getString("name"))
		} finally {
			server.stop()
		}
	}

	private fun get(server: WebServer, path: String) =
		URL("http://127.0.0.1:${server.listeningPort}$path").openConnection() as HttpURLConnection
}
