/*
 * Builds a comment composer on a FrameLayout that inflates its own layout and hosts a rich text
 * editor and a Compose row of controls with attachment, send, mention, emoji and formatting
 * actions. Setup runs only when setUiCallbacks gets non-null callbacks. That setup needs the view
 * attached to a tree with a lifecycle owner, because one flow of control states drives both the
 * mention dropdown and the controls row. Editor text changes go through onContentChanged to the
 * dropdown and then to the callbacks. onResume and onPause toggle a flag that decides whether the
 * controls may be hidden.
 */
package com.zalvalin.projects.core.comment.update.common.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.ComposeView
import androidx.core.content.ContextCompat
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.zalvalin.projects.core.common.view.android.views.AttachmentIconView
import com.zalvalin.projects.core.common.view.android.views.ProjectsSendButton
import com.zalvalin.projects.core.common.view.android.views.TeamworkRichTextEditor
import com.zalvalin.projects.core.mention.people.PersonEntity as PersonImmutableUiModel
import comment.CommentCallbacks
import commentcomposer.CommentComposer
import commentcontrols.CommentControls
import commentinput.LifecycleHolder
import commentstate.CommentControlsState
import dropdown.DropdownState
import editorconfig.EditorDefaults
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import com.google.android.material.elevation.SurfaceColors as SurfaceColor
import com.zalvalin.projects.core.R
import richtext.RichEditingState
import surface.SurfaceDefaults
import surface.setSurfaceBackground
import theme.ProjectsTheme
import touch.TapTouchListener
import com.zalvalin.projects.core.util.bind as bindView
import com.zalvalin.projects.core.util.getColorFromAttr as resolveColor
import viewext.hideKeyboard
import app.ui.util.setVisibleState as setVisible
import viewext.showKeyboard

class CommentInputView(
    context: Context,
    attrs: AttributeSet?
    ) : FrameLayout(context, attrs), CommentComposer {

    /**
     * True between onResume and onPause. While it is true, setCommentControlsVisible ignores any
     * request to hide the controls.
     */
    private var isResumed = false

    private var uiCallbacks: UiCallbacks? = null

    private val addCommentField by bindView<TeamworkRichTextEditor>(R.id.add_comment_field)
    private val commentControls by bindView<ComposeView>(R.id.comment_controls)

    /**
     * Built in code rather than inflated, then passed into the CommentControls composable together
     * with attachmentButton.
     */
    private val sendButton = ProjectsSendButton(context, null).apply { id = R.id.send_button }
    val attachmentButton = AttachmentIconView(context, null)

    /**
     * Because View.inflate is given this view as its root, it returns this FrameLayout, so the
     * surface background and the lifecycle holder both apply to the whole composer.
     */
    private val lifecycleHolder = LifecycleHolder(
        View.inflate(context, R.layout.view_comment_input, this)
            .apply { setSurfaceBackground(SurfaceDefaults.commentInputSurface()) } as ViewGroup
    )

    private val richEditorState = RichEditingState()

    private val dropdownState = DropdownState()

    /**
     * The send button starts disabled, and only setSendButtonEnabled turns it on.
     */
    init {
        setSendButtonEnabled(false)
    }

    // Hiding the controls is ignored while resumed
    private fun setCommentControlsVisible(isVisible: Boolean) {
        // Showing always goes through. Hiding goes through only when paused. For example, reset()
        // while resumed leaves the controls visible and sends no visibility callback.
        if (isVisible || !isResumed) {
            commentControls.setVisible(isVisible)
            uiCallbacks?.onControlsVisibilityChanged(isVisible)
        }
    }

    private fun onDropdownMenuItemClick(person: PersonImmutableUiModel) {
        addCommentField.insertMention(person.handle)
        uiCallbacks?.onPersonMentioned(person.id)
    }

    private fun setupTouchListeners() = with(addCommentField) {
        setupRichTextEditing()
        setOnTouchListener(TapTouchListener({
            // With no callbacks set, touches on the editor are blocked by default.
            val shouldBlockTouch = uiCallbacks?.shouldBlockTouch() ?: true
            shouldBlockTouch
        }))
        setOnImeBackPressedListener {
            // Pressing back from the keyboard keeps the typed text but clears focus, hides the
            // controls when allowed, and closes the dropdown.
            reset(removeText = false)
            false
        }
    }

    private fun setupRichTextEditing() {
        // Throws if callbacks are missing. Its only caller path is setUiCallbacks, which has
        // already returned on null.
        val callbacks = uiCallbacks!!

        val controlsStates: Flow<CommentControlsState> = callbacks.commentControlsStates()
        // Throws when the view is not yet in a tree with a lifecycle owner, so non-null callbacks
        // must be set after attachment.
        val lifecycleOwner = findViewTreeLifecycleOwner()!!
        val scope = lifecycleOwner.lifecycleScope
        // The mention dropdown lists mentionablePeople from each emitted controls state and
        // reports picks to onDropdownMenuItemClick.
        dropdownState.setup(
            commentItems = controlsStates.map { it.mentionablePeople },
            offsetX = addCommentField.lastSelectionXOffset,
            scope = scope,
            onDropdownItemClick = ::onDropdownMenuItemClick,
        )

        commentControls.setContent {
            ProjectsTheme {
                // A default CommentControlsState is shown until the flow emits, and collection
                // stops while the lifecycle is below started.
                val controlsState by controlsStates.collectAsStateWithLifecycle(CommentControlsState())
                dropdownState.Content()
                // The mention and emoji lambdas read the callbacks at click time, so they use
                // whatever callbacks were set most recently. The formatting lambdas act directly
                // on the editor.
                CommentControls(
                    attachmentButton,
                    sendButton,
                    controlsState.attachmentsCount,
                    controlsState.pendingAttachmentsCount,
                    controlsState.isLoading,
                    richEditorState.activeTextFormats(),
                    { getUiCallbacks()?.onMentionClick() },
                    { getUiCallbacks()?.onEmojiClick() },
                    null,
                    { format -> richEditorState.applyTextFormat(addCommentField, format) },
                    { richEditorState.clearFormatting(addCommentField) },
                    richEditorState.currentBlockStyle(),
                    { blockStyle -> richEditorState.applyBlockStyle(addCommentField, blockStyle) },
                )
            }
        }

        // Editor visibility changes go to setCommentControlsVisible, and text changes go to
        // onContentChanged.
        richEditorState.setup(
            scope = scope,
            richEditor = addCommentField,
            unicodePickerIcon = R.drawable.ic_smiley_face_24,
            unicodePickerColorNormal = ContextCompat.getColor(context, R.color.gray_50),
            unicodePickerColorSelected = ContextCompat.getColor(context, R.color.blue_40),
            unicodePickerColorDisabled = context.theme.resolveColor(R.attr.primaryText),
            unicodePickerColorBackground = SurfaceColor.SURFACE_2.getColor(context),
            unicodePickerColorBackgroundSelected = SurfaceColor.SURFACE_3.getColor(context),
            letterSpacing = "-0.0025px",
            lineSpacingMultiplier = 1.375F,
            tooltipStyle = R.style.tooltip_style,
            unicodePickerAnchoredOffset = 4,
            extraRTLSupport = false,
            onRichEditingChangeCallback = { isVisible -> setCommentControlsVisible(isVisible) },
            onRichEditorTextChanged = { html, rawText -> onContentChanged(html, rawText) },
            extraOptions = EditorDefaults.defaultOptions(),
        )

    }

    override fun startSendAnimation() = sendButton.startIntroAnimation()

    /** Ends the send button's animation and shows its icon again, once a sent comment is saved. */
    fun hideSendButton() = sendButton.resetState()

    fun getText() = addCommentField.getHtml()

    fun getUiCallbacks(): UiCallbacks? = uiCallbacks

    override fun onPause() {
        isResumed = false
        lifecycleHolder.onPause()
    }

    override fun onResume() {
        isResumed = true
        lifecycleHolder.onResume()
    }

    /**
     * Clears the text by default. Hiding the controls takes effect only while paused.
     */
    fun reset(removeText: Boolean = true) {
        if (removeText) setText(null)
        addCommentField.clearFocus()
        setCommentControlsVisible(false)
        hideKeyboard()
        dropdownState.dismiss()
    }

    fun setHint(hint: String) = addCommentField.setPlaceholder(hint)

    override fun setOnSendButtonAnimationCompletedListener(onAnimationComplete: () -> Unit) {
        sendButton.setOnIntroAnimationCompletedListener(onAnimationComplete)
    }

    override fun setSendButtonEnabled(isEnabled: Boolean) { sendButton.isEnabled = isEnabled }

    fun setText(value: String?) = addCommentField.setHtml(value)

    /**
     * Every non-null call reruns the full setup and sets the click listeners again. Each listener
     * captures the value passed here.
     */
    fun setUiCallbacks(value: UiCallbacks?) {
        uiCallbacks = value
        if (value == null) return
        setupTouchListeners()
        sendButton.setOnClickListener { onSendClick(value) }
        attachmentButton.setOnClickListener { onAttachmentClick(value) }
    }

    /**
     * Lets go of the send button's resources and the dropdown's state.
     */
    fun release() {
        sendButton.release()
        dropdownState.clear()
    }

    fun focusAndShowControls() {
        addCommentField.showKeyboard()
        // Visible is always applied, so this works even while resumed.
        setCommentControlsVisible(true)
    }

    private fun onContentChanged(html: String, rawText: String) {
        // The dropdown sees the raw text first so mention suggestions follow the typing, and then
        // the callbacks get both the HTML and the raw text.
        dropdownState.onTextChanged(rawText)
        uiCallbacks?.onCommentTextChanged(html, rawText)
    }

    private fun onSendClick(uiCallbacks: UiCallbacks) {
        uiCallbacks.onSendClicked()
    }

    private fun onAttachmentClick(uiCallbacks: UiCallbacks) {
        uiCallbacks.onAttachmentClicked()
    }

    /**
     * Adds to the shared comment callbacks the touch-blocking decision and notice of changes to
     * the controls' visibility.
     */
    interface UiCallbacks: CommentCallbacks {
        fun shouldBlockTouch(): Boolean
        fun onControlsVisibilityChanged(isVisible: Boolean)
    }
}
