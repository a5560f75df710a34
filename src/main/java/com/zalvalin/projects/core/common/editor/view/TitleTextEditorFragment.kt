/*
 * Provides an abstract title editor on top of TextEditorFragment, setting its text field up for a
 * single wrapping line, sentence capitalisation and a Done action. Subclasses supply the InputView
 * through getEditorCallback, which is read once in onAttach and stored. When Done or Enter is
 * pressed, the keyboard is hidden and the current text is passed to that InputView with setHint.
 */
package com.zalvalin.projects.core.common.editor.view

import view.callback.DialogHost
import android.content.Context
import android.os.Bundle
import android.text.InputType
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import com.zalvalin.projects.core.ResourceIdConstants
import com.zalvalin.projects.core.ResourceIds2
import com.zalvalin.projects.core.StringIds
import com.zalvalin.projects.core.editor2.InputView
import com.zalvalin.projects.core.util.configureSingleLineWithLineWrapping
import app.ui.util.KeyboardUtils

abstract class TitleTextEditorFragment : TextEditorFragment() {

    // DialogHost comes in again through the Java editor base; the dialog base's implementation serves it.
    override fun showDialog(dialogId: Int, requestCode: Int, action: DialogHost.DialogAction) =
        super.showDialog(titleRes = dialogId, messageRes = requestCode, dialogHolder = action)

    /**
     * Assigned in onAttach; reading it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var presenter: InputView

    override fun setupEditText(editText: EditText) {
        super.setupEditText(editText)
        editText.imeOptions = EditorInfo.IME_ACTION_DONE
        editText.setRawInputType(InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_CAP_SENTENCES)
        // A hardware Enter press sends an ACTION_DOWN and an ACTION_UP event: only the down event
        // hides the keyboard and passes the text on, but both are consumed by returning true. The
        // IME Done action arrives with a null event and is handled once.
        editText.setOnEditorActionListener { _, actionId, event ->
            // The key event is only present when the action comes from a key press
            if (actionId == EditorInfo.IME_ACTION_DONE || event?.keyCode == KeyEvent.KEYCODE_ENTER) {
                if (event == null || event.action == KeyEvent.ACTION_DOWN) {
                    KeyboardUtils.hideKeyboard(editText)
                    presenter.setHint(editText.text)
                }
                true
            } else {
                false
            }
        }
    }

    override fun getStyleResId(): Int = ResourceIds2.titleTextEditorLayoutId

    override fun getHintResId(): Int = StringIds.titleTextEditorHintStringId

    /**
     * Called only from onAttach, so it must be ready by the time the fragment is attached.
     */
    protected abstract override fun getEditorCallback(): InputView

    override fun onAttach(context: Context) {
        super.onAttach(context)
        presenter = getEditorCallback()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Line wrapping is applied after the base class has set up the view.
        val editText = view.findViewById<EditText>(ResourceIdConstants.textEditorContentId)
        editText.configureSingleLineWithLineWrapping()
    }
}
