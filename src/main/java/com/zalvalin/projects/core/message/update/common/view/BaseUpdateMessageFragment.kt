/*
 * Base bottom-sheet screen for editing a message: a subject field, a rich-text body with a
 * formatting toolbar, a notified-people label, tags, a project chooser and attachments. The
 * presenter drives it: user input is passed to the presenter as calls, and the presenter answers
 * through the UpdateMessageView methods that fill or show these views. onCreate runs
 * initializeDependencies before anything reads presenter, then attaches this view and initializes
 * the presenters. onViewCreated must bind the peek layout and create the buttons before the
 * Compose toolbar and the rest of setup use them. Attachment work goes to
 * uploadAttachmentViewDelegate, and every picker dialog shares one fragment tag.
 */
package com.zalvalin.projects.core.message.update.common.view

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.view.View
import androidx.annotation.CallSuper
import androidx.annotation.StringRes
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.ComposeView
import androidx.core.content.ContextCompat
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.lifecycleScope
import attachments.UploadAttachmentHost
import attachments.UploadAttachmentViewDelegate
import com.google.android.material.elevation.SurfaceColors
import com.zalvalin.projects.core.common.creator.view.LegacyBottomSheetCreatorFragment
import com.zalvalin.projects.core.common.view.android.views.AttachmentIconView
import com.zalvalin.projects.core.common.view.android.views.ProjectsSendButton
import com.zalvalin.projects.core.message.update.common.picker.people.MessageAvailablePeoplePickerFragment
import com.zalvalin.projects.core.comparator.name.TagItemUiModel as TagUiModel
import com.zalvalin.projects.core.tag.picker.view.TagPickerDialogFragment
import com.zalvalin.projects.core.resultkey.ResultKey as ActivityResult
import com.zalvalin.projects.core.databinding.MessageCreatorPeekLayoutBinding
import com.zalvalin.projects.core.common.view.lifecycle.viewBound as autoCleared
import messageupdate.UpdateMessagePresenter
import messageupdate.UpdateMessageView
import com.zalvalin.projects.core.badge.model.PeopleBadgeModel as NotifiedPeopleUiModel
import com.zalvalin.projects.core.message.creator.picker.people.PeoplePickerArgs
import com.zalvalin.projects.core.picker.dialog.PickerDialogHelper as SelectedProjectDelegate
import res.ColorAttrRes
import res.ColorRes
import res.DimenRes
import res.IdRes
import res.LayoutRes
import res.ResourceValues
import richtext.RichTextEditingDelegate
import richtext.setHtml
import com.zalvalin.projects.core.picker.result.PickerBaseState as TagPickerArgs
import theme.ProjectsTheme
import toolbar.RichTextToolbar
import toolbarstate.RichTextToolbarState
import app.ui.util.TextChangeListener
import com.zalvalin.projects.core.util.getColorFromAttr
import com.zalvalin.projects.core.util.UploadNotifications
import androidx.core.view.isVisible
import app.ui.util.setVisibleState as setVisibleIf
import com.zalvalin.projects.core.util.addTouchFeedbackToBackgroundDrawable as applySelectableBackground
import viewutils.scrollToChild
import com.zalvalin.projects.core.util.setDrawableColor as setDrawableTint
import com.zalvalin.projects.core.util.setTextWithCaretOnEnd as setTextAndMoveCursor
import com.zalvalin.projects.core.util.configureSingleLineWithLineWrapping as setUpTextInput

/**
 * Subclasses supply presenter and initializeDependencies; the two delegates can be passed in
 * through the primary constructor for other implementations.
 */
abstract class BaseUpdateMessageFragment<Presenter : UpdateMessagePresenter>(
    private val uploadAttachmentViewDelegate: UploadAttachmentViewDelegate,
    private val richTextEditingDelegate: RichTextEditingDelegate
) : LegacyBottomSheetCreatorFragment<UpdateMessagePresenter, ActivityResult>(),
    UpdateMessageView,
    UploadAttachmentHost {

    /**
     * The no-argument constructor builds default delegates, which Android needs when it re-creates
     * the fragment.
     */
    constructor() : this(UploadAttachmentViewDelegate(), RichTextEditingDelegate())

    override val contentLayoutId: Int get() = LayoutRes.fragment_update_message

    override val collapsedHeight: Int get() = LayoutRes.attachments_bar

    public abstract override val presenter: UpdateMessagePresenter

    /**
     * Called first in onCreate, ahead of super.onCreate, so whatever the subclass sets up here,
     * such as presenter, already exists when attachView reads it.
     */
    abstract fun initializeDependencies()

    private var bodyFocusRequested = false

    /**
     * Passed to richTextEditingDelegate.setUp as the focus request for the body; the default
     * returns the private flag, which starts false, so subclasses override this to change it.
     */
    protected open val isBodyFocusRequested: Boolean get() = bodyFocusRequested

    /**
     * These three are view-bound and are assigned at the start of onViewCreated, before the
     * toolbar, the delegate binding or super.onViewCreated can read them.
     */
    override var sendButton by autoCleared<ProjectsSendButton>()
    private var attachmentButton by autoCleared<AttachmentIconView>()
    private var peekBinding by autoCleared<MessageCreatorPeekLayoutBinding>()

    /**
     * Set in onCreate; showSelectedProjectName and showProjectPicker depend on it being
     * initialized first.
     */
    private lateinit var selectedProjectDelegate: SelectedProjectDelegate

    @CallSuper
    override fun onCreate(savedInstanceState: Bundle?) {
        initializeDependencies()
        super.onCreate(savedInstanceState)

        selectedProjectDelegate = SelectedProjectDelegate(resources)

        // Registers this fragment as the presenter's UpdateMessageView before initPresenters
        // receives the saved state.
        attachView(this, UpdateMessageView::class.java, presenter)

        initPresenters(savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The binding comes first because the toolbar content, the formatting actions and the code
        // after super.onViewCreated all read peekBinding.
        peekBinding = MessageCreatorPeekLayoutBinding.bind(view.findViewById(IdRes.peek_layout))
        sendButton = ProjectsSendButton(view.context, null)
        attachmentButton = AttachmentIconView(view.context, null)
        // Formatting toolbar bound to the message body editor
        view.findViewById<ComposeView>(IdRes.et_body).setContent {
            ProjectsTheme {
                // Collected with the view lifecycle; until the presenter's flow emits, the toolbar
                // renders a default RichTextToolbarState.
                val toolbarState by presenter.toolbarState()
                    .collectAsStateWithLifecycle(RichTextToolbarState())
                // The body input that every formatting and link action edits.
                val messageBody = peekBinding.nameInput
                RichTextToolbar(
                    attachmentButton,
                    sendButton,
                    toolbarState.notifyPeopleCount,
                    toolbarState.attachmentCount,
                    toolbarState.isSendEnabled,
                    richTextEditingDelegate.activeInlineFormats(),
                    { this@BaseUpdateMessageFragment.presenter.onNotifyPeopleClicked() },
                    { this@BaseUpdateMessageFragment.presenter.onPrivacyClicked() },
                    { this@BaseUpdateMessageFragment.presenter.onTagsClicked() },
                    { format ->
                        richTextEditingDelegate.applyInlineFormat(messageBody, format)
                        // The delegate changes the text first, and only then is the presenter told
                        // which format was applied.
                        this@BaseUpdateMessageFragment.presenter.onInlineFormatApplied(format)
                    },
                    { richTextEditingDelegate.insertLink(messageBody) },
                    richTextEditingDelegate.currentBlockFormat(),
                    { format -> richTextEditingDelegate.applyBlockFormat(messageBody, format) },
                )
            }
        }
        // Wires the attachment button to the delegate, with this fragment as host and the
        // presenter receiving attachment events.
        uploadAttachmentViewDelegate.bind(
            attachmentButton,
            this,
            presenter,
            attachmentSheetTitle(),
        )
        // A picked file goes up through the presenter, with the upload's notification.
        uploadAttachmentViewDelegate.addUriListener {
            // hostContext uses requireContext, so this listener needs the fragment to be attached
            // when a file arrives.
            presenter.onAttachmentPicked(it, UploadNotifications.createUploadNotification(hostContext(), it))
        }
        // Runs after the bindings and buttons exist and before the peek-layout listeners below are
        // set.
        super.onViewCreated(view, savedInstanceState)
        with(peekBinding) {
            messageSubject.setUpTextInput()
            // Each edit of the subject is reported to the presenter through the watcher from
            // subjectTextWatcher.
            messageSubject.addTextChangedListener(subjectTextWatcher())
            label.applySelectableBackground()
            // Tints the label's drawable with the theme's icon color.
            label.setDrawableTint(
                getColorFromAttr(hostContext().theme, ColorAttrRes.colorIcon)
            )
            // Tapping the label does the same thing as the toolbar's notify-people action.
            label.setOnClickListener { presenter.onNotifyPeopleClicked() }
            // Sets up the body editor inside the view lifecycle scope, with its colors, hint and
            // focus request; focus changes and body changes go to the presenter, and the trailing
            // block runs the tags visibility check.
            richTextEditingDelegate.setUp(
                viewLifecycleOwner.lifecycleScope,
                nameInput,
                DimenRes.richTextSize,
                ContextCompat.getColor(hostContext(), ColorRes.textColorPrimary),
                ContextCompat.getColor(hostContext(), ColorRes.textColorHint),
                getColorFromAttr(hostContext().theme, ColorAttrRes.colorAccent),
                SurfaceColors.SURFACE_2.getColor(hostContext()),
                SurfaceColors.SURFACE_3.getColor(hostContext()),
                "-0.0025px",
                1.375f,
                ResourceValues.messageBodyHint,
                0,
                isBodyFocusRequested,
                presenter::onBodyFocusChange,
                presenter::onBodyChanged,
            ) {
                // The tags row stays visible only while it has at least one child view.
                tags.setVisibleIf(tags.childCount > 0)
            }
            // A tap on the divider moves focus into the body.
            divider.setOnClickListener { nameInput.requestFocus() }
            tags.setOnClickListener { presenter.onTagsClicked() }
            attachmentButton.setOnClickListener { presenter.onAttachmentClicked() }
            projectChooser.run {
                // Empty-state text for the chooser's first level; its click asks the presenter to
                // open the project picker.
                firstLevelEmptyMessage = ResourceValues.projects_common_workspace_path_selection_empty_message
                setFirstLevelClickListener { presenter.onProjectChooserClicked() }
            }
        }
    }

    /**
     * requireContext throws if the fragment is not attached to a context.
     */
    private fun hostContext() = requireContext()

    private fun attachmentSheetTitle(): CharSequence = getText(ResourceValues.attachmentsTitle)

    override fun showCancelConfirmation() {
        // The snackbar action dismisses the whole sheet.
        makeSnackbarWithClick(
            ResourceValues.cancel_confirmation_dialog_title,
            0,
            ResourceValues.cancel_confirmation_dialog_positive_button,
        ) { dismiss() }
    }

    override fun showSelectedProjectName(name: CharSequence) {
        selectedProjectDelegate.setPathRootLabel(peekBinding.projectChooser, name)
    }

    override fun showNotifiedPeople(notifiedPeopleUiModel: NotifiedPeopleUiModel) {
        with(peekBinding.label) {
            // The text is built from the model; the label is hidden when the model has no people.
            text = notifiedPeopleUiModel.peopleText(hostContext().resources)
            setVisibleIf(notifiedPeopleUiModel.hasPeople)
        }
    }

    override fun showPeopleToNotifyPicker(requestCode: Int, projectId: Long, selectedPeopleToNotifyIds: List<Long?>) {
        // The two people pickers differ only in their title, and both go through showPeoplePicker.
        showPeoplePicker(requestCode, projectId, selectedPeopleToNotifyIds, ResourceValues.client_people_picker_dialog_title)
    }

    override fun showPrivacyPeoplePicker(requestCode: Int, projectId: Long, selectedPeopleInPrivacyIds: List<Long?>) {
        showPeoplePicker(requestCode, projectId, selectedPeopleInPrivacyIds, ResourceValues.project_people_picker_dialog_title)
    }

    /**
     * Tells whether the rich-text body, not the subject, holds focus.
     */
    override fun isBodyFocused() = peekBinding.nameInput.hasFocus()

    override fun setSubject(subject: CharSequence?) {
        // Replaces the subject and places the cursor after the new text.
        peekBinding.messageSubject.setTextAndMoveCursor(subject)
    }

    override fun setBody(body: String?) {
        // The body is given as HTML and rendered into the rich-text input.
        peekBinding.nameInput.setHtml(body)
    }

    override fun scrollToTags() {
        peekBinding.run {
            // Scrolls the peek root until the tags row is in view.
            root.scrollToChild(tags, 50L)
        }
    }

    override fun pickAttachment(requestCode: Int) {
        uploadAttachmentViewDelegate.pickAttachment(requestCode)
    }

    override fun showProjectPicker(requestCode: Int, currentSelectedId: Long) {
        selectedProjectDelegate.showPickerDialog(
            this,
            PICKER_DIALOG_TAG,
            requestCode,
            currentSelectedId,
        )
    }

    override fun showTags(tags: List<TagUiModel>, isVisible: Boolean) {
        with(peekBinding) {
            // Tags show only when the presenter asks for them and the body input is visible; for
            // example, isVisible true with a hidden body still hides them.
            this.tags.setVisibleIf(isVisible && nameInput.isVisible)
            this.tags.setTags(tags)
        }
    }

    override fun showTagPicker(requestCode: Int, selectedTagIds: List<Long?>) {
        // Null ids are dropped before the tag picker is given the ids that are already selected.
        val dialog = TagPickerDialogFragment.newInstance(
            TagPickerArgs(getString(ResourceValues.tagPickerTitle), selectedTagIds.filterNotNull())
        )
        showDialog(
            requestCode,
            dialog,
            PICKER_DIALOG_TAG,
        )
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // The base class handles the result first, then the presenter gets the same requestCode,
        // resultCode and data.
        super.onActivityResult(requestCode, resultCode, data)
        presenter.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * Always reports that the sheet can be expanded.
     */
    fun isExpandable() = true

    override fun openAttachment(attachmentUri: String?) {
        uploadAttachmentViewDelegate.openAttachment(attachmentUri)
    }

    override fun showAttachmentProgress(show: Boolean) {
        uploadAttachmentViewDelegate.showAttachmentProgress(show)
    }

    /**
     * These host methods forward to the same delegate that holds the listener added in
     * onViewCreated.
     */
    override fun removeUriListener(uriListener: (Uri) -> Unit) {
        uploadAttachmentViewDelegate.removeUriListener(uriListener)
    }

    override fun setAttachmentActionListener(actionListener: () -> Unit) {
        uploadAttachmentViewDelegate.setAttachmentActionListener(actionListener)
    }

    override fun addUriListener(uriListener: (Uri) -> Unit) {
        uploadAttachmentViewDelegate.addUriListener(uriListener)
    }

    override fun prepareUpload(fileUri: Uri) = uploadAttachmentViewDelegate.prepareUpload(fileUri)

    override fun onDialogOptionSelected(fragmentTag: String, which: Int, extraBundle: Bundle?) {
        uploadAttachmentViewDelegate.onDialogOptionSelected(fragmentTag, which, extraBundle)
    }

    override fun clearAttachments() {
        uploadAttachmentViewDelegate.clearAttachments()
    }

    /**
     * Creates a new watcher on each call; onViewCreated calls it once for the subject field.
     */
    private fun subjectTextWatcher() = object : TextChangeListener() {
        override fun afterTextChanged(editable: Editable?) {
            // A null editable reaches the presenter as the string "null", because Kotlin's
            // toString on null returns that.
            presenter.onSubjectChanged(editable.toString())
        }
    }

    /**
     * Shared by both people pickers: null ids are removed, and the dialog opens under the common
     * picker tag with the given request code.
     */
    private fun showPeoplePicker(
        requestCode: Int,
        projectId: Long,
        selectedPeopleIds: List<Long?>,
        @StringRes titleRes: Int
    ) {
        showDialog(
            requestCode,
            MessageAvailablePeoplePickerFragment.newInstance(
                PeoplePickerArgs(
                    getString(titleRes),
                    selectedPeopleIds.filterNotNull(),
                    projectId,
                )
            ),
            PICKER_DIALOG_TAG,
        )
    }

    /**
     * TAG is used only to build PICKER_DIALOG_TAG.
     */
    companion object {
        /**
         * Built from the base class, so every subclass shares one value, for example
         * "TAG_com.zalvalin.projects.core.message.update.common.view.BaseUpdateMessageFragment".
         */
        private val TAG = "TAG_${BaseUpdateMessageFragment::class.java.name}"

        // Shared tag for every picker dialog shown from this screen
        private val PICKER_DIALOG_TAG = "${TAG}_picker_dialog"
    }
}
