/*
 * A file picker dialog offering a camera source and a document source for text scanning, reporting
 * to analytics when one is launched. Factory.create either reuses the fragment under the given tag
 * or makes a new one, then sets analytics, permissions and both sources before returning it.
 */
package com.zalvalin.projects.core.textscan.view

import android.content.Context
import androidx.fragment.app.FragmentManager
import com.zalvalin.projects.core.R
import com.zalvalin.projects.core.textscan.view.analytics.TextScanView
import com.zalvalin.ui.components.filepicker.CameraSource
import com.zalvalin.ui.components.filepicker.DocumentSource
import com.zalvalin.ui.components.filepicker.FilePickerDialog
import com.zalvalin.ui.components.filepicker.FilePickerSource

internal class TextScannerSourceFragment : FilePickerDialog() {

    companion object Factory {

        fun create(context: Context,
                       analytics: TextScanView,
                       fragmentManager: FragmentManager,
                       tag: String): TextScannerSourceFragment {

            val existingFragment = fragmentManager.findFragmentByTag(tag) as TextScannerSourceFragment?
            val fragment = existingFragment ?: TextScannerSourceFragment()

            fragment.analytics = analytics
            fragment.initPermissions(fragmentManager)

            fragment.addSource(CameraSource.createSource(context,
                    requestCode = 5364))

            fragment.addSource(DocumentSource.createSource(context,
                    requestCode = 5365))

            return fragment
        }

    }

    /**
     * Set only by create, so a fragment restored by the system has no analytics until create runs
     * on it.
     */
    private lateinit var analytics: TextScanView

    override fun launchSource(source: FilePickerSource) {
        super.launchSource(source)

        // Runs after super; sources other than these two trigger no analytics call.
        if (source is CameraSource) {
            analytics.finishScan()
        } else if (source is DocumentSource) {
            analytics.showScanProgress()
        }
    }

    override fun getTitle() = getString(R.string.text_scanner_source_title)

}
