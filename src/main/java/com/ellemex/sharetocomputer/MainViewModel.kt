/*
 * Drives the share screen. The pick methods launch a system picker, and MainActivity routes its
 * result to share. share starts a single-file web server and publishes the port, address, QR code
 * and sharing flag as LiveData for the layout binding. stopShare is reached from the stop button,
 * from onDestroy or from the server's idle timeout; it stops the server and clears the flag.
 */
package com.ellemex.sharetocomputer

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.net.Uri
import androidx.lifecycle.MutableLiveData
import com.ellemex.sharetocomputer.webserver.WebServerSingleFile
import com.google.zxing.BarcodeFormat
import com.google.zxing.qrcode.QRCodeWriter
import java.net.Inet4Address
import java.net.NetworkInterface

class MainViewModel(private val activity: Activity) {

	val devicePort = MutableLiveData<Int>()
	val deviceIp = MutableLiveData<String>()
	val isSharing = MutableLiveData(false)
	val qrCode = MutableLiveData<Drawable>()

	private var webServer: WebServerSingleFile? = null

	fun selectFile() {
		pick(Intent(Intent.ACTION_GET_CONTENT).setType("*/*"))
	}

	fun selectMedia() {
		pick(Intent(Intent.ACTION_GET_CONTENT).setType("*/*").putExtra(Intent.EXTRA_MIME_TYPES, arrayOf("image/*", "video/*")))
	}

	private fun pick(intent: Intent) {
		// CATEGORY_OPENABLE limits the picker to Uris that can be opened as a stream.
		activity.startActivityForResult(intent.addCategory(Intent.CATEGORY_OPENABLE), REQUEST_PICK)
	}

	/**
	 * Serves the picked file on any free port and shows its address.
	 */
	fun share(uri: Uri) {
		// Port 0 lets the system choose a free port, which is read back from listeningPort once
		// the server has started.
		val server = WebServerSingleFile(activity, 0)
		server.onIdle = ::stopShare
		server.start()
		// Until setUri is called, the server answers 404, as the server test checks.
		server.setUri(uri)
		webServer = server
		val ip = localIpAddress()
		val port = server.listeningPort
		devicePort.value = port
		deviceIp.value = ip
		qrCode.value = qrCode(activity.getString(R.string.download_url, ip, port))
		isSharing.value = true
	}

	fun stopShare() {
		webServer?.stop()
		webServer = null
		isSharing.value = false
	}

	private fun localIpAddress(): String? = NetworkInterface.getNetworkInterfaces().asSequence()
		.filter { it.isUp && !it.isLoopback }
		.flatMap { it.inetAddresses.asSequence() }
		.firstOrNull { it is Inet4Address && !it.isLoopbackAddress }
		?.hostAddress

	private fun qrCode(text: String): Drawable {
		val matrix = QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, QR_CODE_SIZE, QR_CODE_SIZE)
		val pixels = IntArray(QR_CODE_SIZE * QR_CODE_SIZE) {
			// Pixel index i maps to column i % 512 and row i / 512. For example, 513 gives (1, 1),
			// the row-major order that createBitmap expects.
			if (matrix[it % QR_CODE_SIZE, it / QR_CODE_SIZE]) Color.BLACK else Color.WHITE
		}
		val bitmap = Bitmap.createBitmap(pixels, QR_CODE_SIZE, QR_CODE_SIZE, Bitmap.Config.ARGB_8888)
		return BitmapDrawable(activity.resources, bitmap)
	}

	companion object {
		const val REQUEST_PICK = 1
		private const val QR_CODE_SIZE = 512
	}
}
