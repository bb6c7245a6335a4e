/*
 * Shows the share screen bound to a MainViewModel, passes a successfully picked Uri to it for
 * serving, and stops any sharing when destroyed.
 */
package com.ellemex.sharetocomputer

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.ellemex.sharetocomputer.databinding.FragmentMainBinding

class MainActivity : Activity() {

	private lateinit var viewModel: MainViewModel

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		viewModel = MainViewModel(this)
		val binding = FragmentMainBinding.inflate(layoutInflater)
		binding.setViewModel(viewModel)
		setContentView(binding.root)
	}

	override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
		super.onActivityResult(requestCode, resultCode, data)
		val uri = data?.data
		// A cancelled picker, or a result with no Uri, shares nothing, so the buttons stay shown.
		if (requestCode == MainViewModel.REQUEST_PICK && resultCode == RESULT_OK && uri != null) {
			viewModel.share(uri)
		}
	}

	override fun onDestroy() {
		// Stopping first closes the port and cancels the idle check posted to the main looper.
		viewModel.stopShare()
		super.onDestroy()
	}
}
