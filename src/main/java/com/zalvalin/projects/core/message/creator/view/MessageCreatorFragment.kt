/*
 * Runs a full-screen bottom-sheet editor for a project message, in which an injected presenter
 * pushes state into the views and every user edit or tap is passed back to it. onCreate injects
 * the presenter, binds this fragment to it as its attachments view, hands over the project id from
 * the arguments and only then initialises presenters. onViewCreated fills the two view bindings
 * and ties the attachment picker to the attach button before listeners are wired. All picker
 * dialogs are shown with one shared tag, and activity results are forwarded to the presenter.
 */
package com.zalvalin.projects.core.message.creator.view

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.view.View
import androidx.annotation.StringRes
import com.zalvalin.projects.core.ProjectsApplication
import com.zalvalin.projects.core.R
import com.zalvalin.projects.core.common.creator.view.BottomSheetCreatorFragment
import com.zalvalin.projects.core.common.view.BaseProjectsFragment
import com.zalvalin.projects.core.common.view.android.views.ProjectsSendButton
import com.zalvalin.projects.core.common.view.lifecycle.viewBound
import com.zalvalin.projects.core.databinding.MessageCreatorBottomButtonsBinding
import com.zalvalin.projects.core.databinding.MessageCreatorPeekLayoutBinding
import com.zalvalin.projects.core.draft.view.DraftAttachmentsView
import com.zalvalin.projects.core.draft.view.DraftComposerView
import com.zalvalin.projects.core.compose.di.CreateMessageModule
import com.zalvalin.projects.core.message.creator.picker.people.MessageAvailablePeoplePickerFragment
import com.zalvalin.projects.core.message.creator.picker.people.PeoplePickerArgs
import com.zalvalin.projects.core.badge.model.PeopleBadgeModel
import com.zalvalin.projects.core.picker.dialog.PickerDialogHelper
import com.zalvalin.projects.core.attachment.AttachmentFilePicker
import com.zalvalin.projects.core.attachment.UploadDialogView
import com.zalvalin.projects.core.resultkey.ResultKey
import com.zalvalin.projects.core.picker.result.PickerBaseState
import com.zalvalin.projects.core.tag.picker.view.TagPickerDialogFragment
import com.zalvalin.projects.core.comparator.name.TagItemUiModel
import com.zalvalin.projects.core.util.addTouchFeedbackToBackgroundDrawable
import com.zalvalin.projects.core.util.configureSingleLineWithLineWrapping
import com.zalvalin.projects.core.util.getColorFromAttr
import com.zalvalin.projects.core.util.setDrawableColor
import com.zalvalin.projects.core.util.setTextWithCaretOnEnd
import javax.inject.Inject
import app.ui.util.TextChangeListener
import app.ui.util.setVisibleState

/**
 * UploadDialogView calls not overridden below go straight to the constructor's picker, the same
 * instance that is bound to the attach button in onViewCreated.
 */
class MessageCreatorFragment private constructor(
  private val uploadAttachmentViewDelegate: AttachmentFilePicker,
) :
  BottomSheetCreatorFragment<DraftComposerView, ResultKey>(),
  DraftAttachmentsView,
  UploadDialogView by uploadAttachmentViewDelegate {

  // dummy constructor for reflection based instantiation
  constructor() : this(((AttachmentFilePicker())))

  override val contentLayoutId = R.layout.message_creator_content

  override val collapsedHeight: Int
    get() = R.layout.message_creator_collapsed

  override val isFullscreen = true

  override fun getLabel(): String = "MessageCreator"

  @Inject
  public override lateinit var presenter: DraftComposerView

  /**
   * Created in onCreate, so showMessage and onItemChanged must not run before it.
   */
  private lateinit var selectedProjectDelegate: PickerDialogHelper

  /**
   * Assigned only in onViewCreated; every method reading it, including the presenter's view
   * callbacks, must run once the view exists.
   */
  private var peekBinding: MessageCreatorPeekLayoutBinding by viewBound()

  private var bottomBinding: MessageCreatorBottomButtonsBinding by viewBound()

  fun providePresenter(): DraftComposerView = presenter

  override val sendButton: ProjectsSendButton
    get() = bottomBinding.sendButton

  override fun showName(body: CharSequence?) {
    peekBinding.nameInput.setText(body)
  }

  override fun showMessage(name: CharSequence) {
    // Writes the given text as the root label of the project chooser.
    selectedProjectDelegate.setPathRootLabel(peekBinding.projectChooser, name)
  }

  override fun onItemChanged(requestCode: Int, currentSelectedId: Long) {
    // Opens the project picker with the current selection pre-marked, under the tag shared by all
    // pickers here.
    selectedProjectDelegate.showPickerDialog(
      this,
      PICKER_DIALOG_TAG,
      requestCode,
      currentSelectedId,
    )
  }

  override fun showFileList(requestCode: Int, selectedTags: List<Long>) {
    // The tag picker gets its title and the already selected tag ids.
    val args = PickerBaseState(getString(R.string.tag_picker_title), selectedTags)
    val dialog = TagPickerDialogFragment.newInstance(args)
    showDialog(requestCode, dialog, PICKER_DIALOG_TAG)
  }

  override fun moveAttachment(
    requestCode: Int,
    projectId: Long,
    selectedPeopleInPrivacyIds: List<Long>,
  ) =
    launchPeoplePicker(requestCode, projectId, selectedPeopleInPrivacyIds, R.string.message_creator_privacy_people_title)

  override fun showStatus(notifiedPeopleUiModel: PeopleBadgeModel) = with(peekBinding) {
    // Text comes from the model with the context's resources, and the label is hidden when the
    // model has no people.
    label.text = notifiedPeopleUiModel.peopleText(contextOrThrow.resources)
    label.setVisibleState(notifiedPeopleUiModel.hasPeople)
  }

  override fun updateItem(
    requestCode: Int,
    projectId: Long,
    selectedPeopleToNotifyIds: List<Long>,
  ) = launchPeoplePicker(requestCode, projectId, selectedPeopleToNotifyIds, R.string.message_creator_notify_people_title)

  override fun showResults(tagsUiModel: List<TagItemUiModel>, isVisible: Boolean) {
    peekBinding.tags.also {
      it.setVisibleState(isVisible)
      it.setTags(tagsUiModel)
    }
  }

  override fun hideSection(count: Int) {
    // The count shows as the badge on the chat icon.
    bottomBinding.chatIcon.badgeNumber = count
  }

  override fun hideAttachment(count: Int) {
    // The count shows as the badge on the voice icon.
    bottomBinding.voiceIcon.badgeNumber = count
  }

  override fun showHint(subject: CharSequence?) {
    peekBinding.messageSubject.setTextWithCaretOnEnd(subject)
  }

  override fun showNoProjectError() {
    // The action makes the same presenter call as tapping the project chooser.
    makeSnackbarWithClick(
      R.string.message_creator_error,
      0,
      R.string.message_creator_error_action,
    ) { presenter.onProjectClicked() }
  }

  override fun setOnUriSelected(listener: (Uri) -> Unit) {
    uploadAttachmentViewDelegate.setOnUriSelected(listener)
  }

  override fun setOnUriCancelled(listener: (Uri) -> Unit) {
    uploadAttachmentViewDelegate.setOnUriCancelled(listener)
  }

  override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    // The base class handles the result first, then the presenter gets every result, whatever its
    // request code.
    super.onActivityResult(requestCode, resultCode, data)
    presenter.onActivityResult(requestCode, resultCode, data)
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    // Injection comes before super.onCreate so the lateinit presenter is set before the base
    // class's onCreate runs.
    ProjectsApplication.getCoreComponent()
      .createDraftTaskInjector(CreateMessageModule())
      .inject(this)
    super.onCreate(savedInstanceState)
    selectedProjectDelegate = PickerDialogHelper(resources)
    // The view is bound before onProjectChanged, so the presenter already has its view when the
    // project id arrives.
    bindView(this, DraftAttachmentsView::class.java, presenter)
    // The key must match the one invoke writes into the bundle.
    presenter.onProjectChanged(BaseProjectsFragment.requireLongArgument(arguments, "ARG_PROJECT_ID"))
    initPresenters(savedInstanceState)
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    // Bindings are set before super.onViewCreated so that sendButton, which reads bottomBinding,
    // resolves if the base class uses it there.
    peekBinding = MessageCreatorPeekLayoutBinding.bind(view.findViewById(R.id.message_creator_peek_layout))
    bottomBinding = MessageCreatorBottomButtonsBinding.bind(view.findViewById(R.id.message_creator_bottom_layout))
    uploadAttachmentViewDelegate.bind(bottomBinding.attachButton, this, presenter)
    super.onViewCreated(view, savedInstanceState)
    setupListeners()
  }

  private fun createBodyTextWatcher(): TextChangeListener = object : TextChangeListener() {
    override fun afterTextChanged(editable: Editable?) {
      // Sends the whole text after each change; a null editable would be sent as the string
      // "null", since Kotlin's nullable toString gives that.
      presenter.onBodyChanged(editable.toString())
    }
  }

  private fun createSubjectTextWatcher(): TextChangeListener = object : TextChangeListener() {
    override fun afterTextChanged(editable: Editable?) {
      presenter.onSubjectChanged(editable.toString())
    }
  }

  /**
   * Runs after super.onViewCreated, so both bindings are filled; some actions have two entry
   * points, such as label and chatIcon, or tags and moreIcon.
   */
  private fun setupListeners() {
    with(peekBinding) {
      messageSubject.configureSingleLineWithLineWrapping()
      messageSubject.addTextChangedListener(createSubjectTextWatcher())
      label.addTouchFeedbackToBackgroundDrawable()
      label.setDrawableColor(contextOrThrow.theme.getColorFromAttr(R.attr.labelIconColor))
      label.setOnClickListener { presenter.onNotifyPeopleClicked() }
    }
    bottomBinding.run {
      chatIcon.setOnClickListener { presenter.onNotifyPeopleClicked() }
      voiceIcon.setOnClickListener { presenter.onPrivacyClicked() }
      moreIcon.setOnClickListener { presenter.onTagsClicked() }
      // A View holds one click listener, so this one replaces any set on the button earlier, the
      // delegate's bind included.
      attachButton.setOnClickListener { presenter.hideLoading() }
    }
    peekBinding.run {
      nameInput.addTextChangedListener(createBodyTextWatcher())
      // Tapping the divider moves focus into nameInput.
      divider.setOnClickListener(BodyFocusClickListener(peekBinding))
      tags.setOnClickListener { presenter.onTagsClicked() }
      projectChooser.firstLevelEmptyMessage = R.string.message_creator_project_empty
      projectChooser.setFirstLevelClickListener { presenter.onProjectClicked() }
    }
  }

  private fun launchPeoplePicker(
    requestCode: Int,
    projectId: Long,
    selectedIds: List<Long>,
    @StringRes titleRes: Int,
  ) {
    // The title is resolved to a string here; the picker gets it with the selected ids and the
    // project id.
    val args = PeoplePickerArgs(getString(titleRes), selectedIds, projectId)
    val pickerFragment = MessageAvailablePeoplePickerFragment.newInstance(args)
    showDialog(requestCode, pickerFragment, PICKER_DIALOG_TAG)
  }

  private class BodyFocusClickListener(private val binding: MessageCreatorPeekLayoutBinding) : View.OnClickListener {
    override fun onClick(v: View?) {
      binding.nameInput.requestFocus()
    }
  }

  companion object {
    /**
     * For example "TAG_" followed by the class's full name, such as
     * com.zalvalin.projects.core.message.creator.view.MessageCreatorFragment.
     */
    private val TAG = "TAG_" + MessageCreatorFragment::class.java.name

    /**
     * One tag for the project, tag and people pickers alike.
     */
    private val PICKER_DIALOG_TAG = "${TAG}_picker_dialog"

    /**
     * Lets callers write MessageCreatorFragment(projectId); the id travels in the arguments
     * bundle, so a fragment rebuilt through the no-argument constructor still finds it in
     * onCreate.
     */
    operator fun invoke(
      projectId: Long,
    ): MessageCreatorFragment {
      val bundle = Bundle()
      val fragment = MessageCreatorFragment()
      bundle.putLong("ARG_PROJECT_ID", projectId)
      fragment.arguments = bundle
      return fragment
    }
  }
}
