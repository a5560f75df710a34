/*
 * Connects a text field to an image-picking presenter through a scanner button and a source picker
 * dialog. Callers assign targetEditText and scannerButton and call setScreenName, then call
 * attach, which hooks focus and text listeners, binds the button's clicks and rebinds any existing
 * dialog; release undoes this. Focus on the field shows the button, losing focus hides it and
 * clears the presenter's image, and a file picked in the dialog goes to the presenter through
 * onFileSelected.
 */
package com.zalvalin.projects.core.textscan.view

import android.net.Uri
import android.widget.EditText
import androidx.fragment.app.FragmentManager
import app.property.ResettableProperty
import app.property.ObservableDelegates
import app.ui.util.TextChangeListener
import com.zalvalin.projects.core.R
import com.zalvalin.projects.core.common.view.message.MessageListener
import com.zalvalin.projects.core.imagepicker.Callbacks
import com.zalvalin.projects.core.imagepicker.TextDisplay
import com.zalvalin.projects.core.draft.ImagePickerPresenter
import com.zalvalin.ui.components.filepicker.FilePickerDialog

class TextScanView(
        private val textScannerPresenter: ImagePickerPresenter,
        private val analytics: com.zalvalin.projects.core.textscan.view.analytics.TextScanView,
        private val fragmentManagerProvider: () -> FragmentManager) : Callbacks,
        MessageListener {

    /**
     * Read in attach, and a lateinit read before assignment throws, so setScreenName must be
     * called first.
     */
    private lateinit var screenName: String

    override fun setScreenName(screenName: String) {
        this.screenName = screenName
    }

    private var view: TextDisplay? = null

    private val targetEditTextDelegate: ResettableProperty<Any, EditText> = ObservableDelegates.create()
    private val scannerButtonDelegate: ResettableProperty<Any, TextScannerButton> = ObservableDelegates.create()

    /**
     * Both must be assigned before attach, which reads them; release resets them, so they need
     * assigning again before another attach.
     */
    var targetEditText: EditText by targetEditTextDelegate
    var scannerButton: TextScannerButton by scannerButtonDelegate

    private val textWatcher = TargetTextWatcher()

    fun attach(view: TextDisplay) {
        this.view = view

        targetEditText.setOnFocusChangeListener { _, hasFocus -> onFocusChanged(hasFocus) }
        targetEditText.addTextChangedListener(textWatcher)

        textScannerPresenter.showError(targetEditText.id)

        bindClickListeners()
        // Creates the dialog without showing it, so a fragment already registered under DIALOG_TAG
        // gets this instance's file listener again.
        prepareSourceFragment(fragmentManagerProvider())

        analytics.setScreenName(screenName)
    }

    override fun setBusy(busy: Boolean) {
        this.scannerButton.isEnabled = busy
    }

    override fun dismissView() {
        scannerButton.hide()
    }

    override fun refresh() {
        scannerButton.show()
    }

    private fun onFocusChanged(hasFocus: Boolean) {
        if (hasFocus) {
            refresh()
            textScannerPresenter.onCancel()
        } else {
            dismissView()
            textScannerPresenter.clearImage()
        }
    }

    fun onTargetClicked() {
        showSourceFragment(fragmentManagerProvider())
    }

    private fun showSourceFragment(fragmentManager: FragmentManager) {
        val fragment = createSourceFragment(fragmentManager)
        fragment.show(fragmentManager, DIALOG_TAG)
    }

    private fun prepareSourceFragment(fragmentManager: FragmentManager) {
        createSourceFragment(fragmentManager)
    }

    /**
     * create reuses a fragment found under the tag, so each call attaches a fresh UriListener that
     * routes picked files to onFileSelected.
     */
    private fun createSourceFragment(fragmentManager: FragmentManager)
            : TextScannerSourceFragment {

        return TextScannerSourceFragment.create(
                context = targetEditText.context,
                fragmentManager = fragmentManager,
                analytics = analytics,
                tag = DIALOG_TAG)
                .apply {
                    setListener(object : FilePickerDialog.UriListener {
                        override fun onUriPicked(uri: Uri) {
                            onFileSelected(uri)
                        }
                    })
                }
    }

    fun onFileSelected(fileUri: Uri) {
        textScannerPresenter.showImage(fileUri)
    }

    private fun bindClickListeners() {
        scannerButton.setOnClickListener {
            onTargetClicked()
            analytics.hideScanProgress()
        }

        // Returning true consumes the long press, so the click handler does not also run.
        scannerButton.setOnLongClickListener {
            view?.dismissContentMessage(R.string.why_same_text)
            true
        }
    }

    fun release() {
        // Listeners are removed before the delegates are reset because both steps read
        // targetEditText.
        targetEditText.removeTextChangedListener(textWatcher)
        targetEditText.onFocusChangeListener = null

        targetEditTextDelegate.reset()
        scannerButtonDelegate.reset()
    }

    // Informs the presenter when the focused target field has been cleared
    private inner class TargetTextWatcher : TextChangeListener() {

        /**
         * Receives the whole current text, so isEmpty means the field is now blank, not that an
         * edit removed characters.
         */
        override fun onTextChanged(targetViewText: CharSequence, start: Int, before: Int, count: Int) {
            if (targetViewText.isEmpty() && targetEditText.isFocused) {
                textScannerPresenter.onSave()
            }
        }

    }

    companion object {

        /**
         * The same tag is used to show the dialog and to look it up, which lets create return the
         * existing instance.
         */
        private val DIALOG_TAG = "${TextScannerButton::class.java.simpleName}_text_scanner_dialog"

    }

}
