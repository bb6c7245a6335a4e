/*
 * Robolectric tests that drive MainActivity through its buttons and a faked picker result. They
 * then check the visible layout, the picker intents and the real HTTP server behind the shown URL.
 * The main looper's clock is advanced by hand, so the idle timeout runs forward without waiting.
 * Each test destroys the activity afterwards, which stops any server.
 */
package com.ellemex.sharetocomputer

import android.app.Activity
import android.content.Intent
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.os.Looper
import android.os.SystemClock
import android.view.View
import android.widget.TextView
import com.ellemex.sharetocomputer.webserver.WebServer.Companion.IDLE_TIMEOUT_MS
import com.google.zxing.BinaryBitmap
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.common.HybridBinarizer
import com.google.zxing.qrcode.QRCodeReader
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import java.io.ByteArrayInputStream
import java.io.IOException
import java.net.URI
import java.net.URL
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {

	@get:Rule
	val folder = TemporaryFolder()

	private val bytes = "file content".toByteArray()
	private lateinit var launch: Intent
	private lateinit var controller: ActivityController<MainActivity>
	private val activity get() = controller.get()

	@Before
	fun start() {
		val app = RuntimeEnvironment.getApplication()
		launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
		controller = Robolectric.buildActivity(MainActivity::class.java, launch).setup()
	}

	@After
	fun finish() {
		// Destroying runs onDestroy, which stops any server so its port is closed before the next
		// test.
		controller.pause().stop().destroy()
	}

	@Test
	fun startShowsTheShareButtons() {
		assertEquals(MainActivity::class.java.name, launch.component!!.className)
		assertSharing(false)
		assertEquals(View.VISIBLE, view(R.id.share_media).visibility)
		assertEquals(View.VISIBLE, view(R.id.share_file).visibility)
	}

	@Test
	fun shareFileServesThePickedFileAtTheShownAddressAndQrCode() {
		val intent = pick(R.id.share_file)
		assertEquals(Intent.ACTION_GET_CONTENT, intent.action)
		assertEquals("*/*", intent.type)
		val url = share(intent, Uri.fromFile(folder.newFile("notes.txt").apply { writeBytes(bytes) }))
		assertSharing(true)
		assertEquals("http://%s:%d".format(URI(url).host, port(url)), url)
		// Loopback reaches the server whichever device address the URL shows.
		assertArrayEquals(bytes, URL("http://127.0.0.1:${port(url)}/").readBytes())
		val bitmap = (view(R.id.qrcode).background as BitmapDrawable).bitmap
		val pixels = IntArray(bitmap.width * bitmap.height)
		bitmap.getPixels(pixels, 0, bitmap.width, 0, 0, bitmap.width, bitmap.height)
		val source = RGBLuminanceSource(bitmap.width, bitmap.height, pixels)
		// Decoding the QR code from the background pixels must give back exactly the shown URL.
		assertEquals(url, QRCodeReader().decode(BinaryBitmap(HybridBinarizer(source))).text)
	}

	@Test
	fun shareMediaPicksImagesAndVideos() {
		val intent = pick(R.id.share_media)
		assertEquals(Intent.ACTION_GET_CONTENT, intent.action)
		assertArrayEquals(arrayOf("image/*", "video/*"), intent.getStringArrayExtra(Intent.EXTRA_MIME_TYPES))
	}

	@Test
	fun stopShareBringsBackTheButtonsAndStopsTheServer() {
		val url = share(pick(R.id.share_file), Uri.fromFile(folder.newFile()))
		view(R.id.stop_share).performClick()
		assertSharing(false)
		assertThrows(IOException::class.java) { URL("http://127.0.0.1:${port(url)}/").readBytes() }
	}

	@Test
	fun cancelledPickerSharesNothing() {
		// First a cancelled result with no data, then RESULT_OK with an Intent lacking a Uri; both
		// fail the check in onActivityResult.
		shadowOf(activity).receiveResult(pick(R.id.share_file), Activity.RESULT_CANCELED, null)
		assertSharing(false)
		shadowOf(activity).receiveResult(pick(R.id.share_file), Activity.RESULT_OK, Intent())
		assertSharing(false)
	}

	@Test
	fun sharingStopsAfterTheIdlePeriodWithoutAccess() {
		val url = share(pick(R.id.share_file), Uri.fromFile(folder.newFile()))
		// With the 10-minute timeout, the /info request at 7.5 minutes makes the check at 10
		// repost itself for 17.5, and at 15 sharing continues. At 17.5, ten minutes have passed
		// without access, so sharing stops before 25.
		idleFor(IDLE_TIMEOUT_MS * 3 / 4)
		URL("http://127.0.0.1:${port(url)}/info").readBytes()
		idleFor(IDLE_TIMEOUT_MS * 3 / 4)
		assertSharing(true)
		idleFor(IDLE_TIMEOUT_MS)
		assertSharing(false)
		assertThrows(IOException::class.java) { URL("http://127.0.0.1:${port(url)}/").readBytes() }
	}

	@Test
	fun aLongDownloadKeepsSharing() {
		val uri = Uri.parse("content://documents/video/1")
		// Each read of the file takes half the idle period.
		shadowOf(activity.contentResolver).registerInputStream(uri, object : ByteArrayInputStream(bytes) {
			override fun read(b: ByteArray, off: Int, len: Int): Int {
				SystemClock.sleep(IDLE_TIMEOUT_MS / 2)
				// Capping reads at 4 bytes spreads the 12-byte content over several reads. The
				// download therefore spans more than the idle period, while each read refreshes
				// the access time.
				return super.read(b, off, minOf(len, 4))
			}
		})
		val url = share(pick(R.id.share_file), uri)
		assertArrayEquals(bytes, URL("http://127.0.0.1:${port(url)}/").readBytes())
		// Runs the overdue idle check, which finds the last access only half a period old and
		// reposts.
		shadowOf(Looper.getMainLooper()).idle()
		assertSharing(true)
	}

	private fun view(id: Int): View = activity.findViewById<View>(id)!!

	/**
	 * The shadow records the click's startActivityForResult and returns its intent.
	 */
	private fun pick(button: Int): Intent {
		view(button).performClick()
		return shadowOf(activity).nextStartedActivityForResult.intent
	}

	private fun share(pick: Intent, uri: Uri): String {
		// receiveResult delivers the result to onActivityResult under the request code the pick
		// used.
		shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, Intent().setData(uri))
		return (view(R.id.url) as TextView).text.toString()
	}

	private fun port(url: String) = URI(url).port

	/**
	 * Advances the main looper's clock, running every task that falls due on the way.
	 */
	private fun idleFor(millis: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))

	private fun assertSharing(sharing: Boolean) {
		// Sharing means layout_main is gone and layout_sharing is visible; otherwise it is the
		// reverse.
		assertEquals(if (sharing) View.GONE else View.VISIBLE, view(R.id.layout_main).visibility)
		assertEquals(if (sharing) View.VISIBLE else View.GONE, view(R.id.layout_sharing).visibility)
	}
}
