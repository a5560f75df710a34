/*
 * Shows a file's details screen: a thumbnail, a title row and a comment thread, plus a comment
 * composer. Injected presenters are bound to this fragment under the view interfaces they drive.
 * Most view calls are forwarded to three delegates supplied at construction: the composer
 * controller, the comment options menu and the expandable text wrapper. The base fragment drives
 * the lifecycle hooks. Here, onAttach sets up markdown and the options menu, onViewCreated binds
 * the composer before the base setup runs, and restoreState binds the presenters and then
 * initialises them.
 */
package com.zalvalin.projects.core.file.detail.view

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.Toolbar
import com.zalvalin.projects.core.ProjectsApplication
import com.zalvalin.projects.core.R
import com.zalvalin.projects.core.detail.TaskDetailView
import com.zalvalin.projects.core.detail.ProjectDetailView
import com.zalvalin.projects.core.detail.comment.CommentListView
import com.zalvalin.projects.core.comment.creator.view.CreateCommentLayout
import com.zalvalin.projects.core.callback.CommentsAdapterDelegate
import com.zalvalin.projects.core.callback.state.CollapsibleListItem
import com.zalvalin.projects.core.detail2.ReplyListener
import com.zalvalin.projects.core.detail.adapter.ItemsAdapter
import com.zalvalin.projects.core.comment.processor.CommentUiModel
import com.zalvalin.projects.core.comment.ui.CommentOptionsMenu
import com.zalvalin.projects.core.comment.ui.CommentsAdapter
import com.zalvalin.projects.core.comment.ui.CreateCommentController
import com.zalvalin.projects.core.common.entity.viewer.view.EntityDetailsFragment
import com.zalvalin.projects.core.common.entity.viewer.view.EntityViewerFragment
import com.zalvalin.projects.core.common.entity.viewer.view.title.EntityTitleAdapter
import com.zalvalin.projects.core.list.listener.ClickListener
import com.zalvalin.projects.core.listeners.impl.MentionsPresenter
import com.zalvalin.projects.core.mention.people.PersonEntity
import com.zalvalin.projects.core.attachment.PermissionRequester
import com.zalvalin.projects.core.ui.action.ActionListener
import com.zalvalin.projects.core.reaction.ReactionCountBinder
import com.zalvalin.projects.core.common.view.adapter.SwipeableItemAdapter
import com.zalvalin.projects.core.common.view.android.expandabletext.ExpandableTextViewWrapper
import com.zalvalin.projects.core.common.view.android.expandabletext.ExpandableTextLayout
import com.zalvalin.projects.core.common.view.android.expandabletext.presenter.ExpandableTextPresenter
import com.zalvalin.projects.core.file.details.FileDetailsNameView
import com.zalvalin.projects.core.file.details.FileDetailsView
import com.zalvalin.projects.core.file.details.FileSelectionListener
import com.zalvalin.projects.core.file.details.di.FileDetailsModule
import com.zalvalin.projects.core.file.details.model.FileDetailsArguments
import com.zalvalin.projects.core.file.details.model.FileDetailsModel
import com.zalvalin.projects.core.file.details.model.FileThumbnail
import com.zalvalin.projects.core.file.detail.view.preview.FileItemAdapter
import com.zalvalin.projects.core.file.list.view.ParcelableStateCache
import com.zalvalin.projects.core.imageviewer.view.VersionedImageViewerLauncher
import com.zalvalin.projects.core.people.profile.navigation.Navigator
import com.zalvalin.projects.core.selectedpeople.mapping.SelectedPeopleModel
import com.zalvalin.projects.core.selectedpeople.presenter.SelectedPeoplePresenter
import com.zalvalin.ui.components.permissions.PermissionManager
import app.upload.model.UploadNotificationInfo
import javax.inject.Inject
import kotlin.reflect.KClass
import app.emoji.font.EmojiSource
import app.fresco.controller.ImageLoader
import app.ui.adapter.base.TypedRecyclerAdapter
import app.common.extensions.property.unsafeLazy

/**
 * The delegates are held for the fragment's whole life. The private constructor lets the public
 * no-argument constructor, which Android uses when it recreates fragments, supply fresh instances.
 */
internal class FileDetailsFragment private constructor(
  private val createCommentViewDelegate: CreateCommentController,
  private val commentOptionsViewDelegate: CommentOptionsMenu,
  private val expandableTextDecorator: ExpandableTextViewWrapper
) : EntityDetailsFragment<FileDetailsArguments>(),
    FileDetailsNameView,
    ReplyListener,
    TaskDetailView,
    ExpandableTextLayout {

  @Inject
  lateinit var imageDownloader: ImageLoader

  @Inject
  lateinit var emojiTheme: EmojiSource

  @Inject
  lateinit var expandableTextPresenter: ExpandableTextPresenter

  /**
   * The child fragment manager is supplied through a lambda, so it is read only when the lambda is
   * invoked, not while the fragment is being constructed.
   */
  private val permissionManagerDelegate = PermissionRequester { childFragmentManager }

  @Inject
  lateinit var presenter: FileDetailsView

  @Inject
  lateinit var createCommentPresenter: CommentListView

  @Inject
  lateinit var commentNotifiedPeoplePresenter: SelectedPeoplePresenter

  /**
   * Its items list is handed to the comment rows' adapter, and showSuggestions replaces it through
   * setItems.
   */
  @Inject
  lateinit var commentMarkdownConfigurator: ItemsAdapter

  /**
   * The options menu receives a fixed tag string, and the composer and text wrapper are created
   * with default settings.
   */
  constructor() : this(
      CreateCommentController(),
      CommentOptionsMenu("FileCommentReactionPicker"),
      ExpandableTextViewWrapper()
  )

  override fun initDependencies() {
    // A new FileDetailsModule is passed to the core component's file-details injector, which fills
    // every @Inject field of this fragment.
    ProjectsApplication.getCoreComponent().createFileDetailsInjector(FileDetailsModule()).inject(this)
  }

  override fun showFileName(attachmentUri: String?) {
    createCommentViewDelegate.showFileName(attachmentUri)

  }

  override fun getLabel(): String = "FileViewer"

  override fun onNameValueChanged(url: String, fileName: String) {
    // The first call creates the lazy image viewer, so the child fragment manager is only needed
    // once a preview is shown.
    imageViewer.show(url, fileName)
  }

  /**
   * Each presenter is bound to this fragment as a different view interface. Presenters are
   * initialised only after all four bindings are in place.
   */
  override fun restoreState(savedInstanceState: Bundle?) {
    registerDataSetPresenter(this, FileDetailsNameView::class.java, presenter)
    bindView(this, ProjectDetailView::class.java, createCommentPresenter)
    bindView(this, Navigator::class.java, commentNotifiedPeoplePresenter)
    bindView(this, ExpandableTextLayout::class.java, expandableTextPresenter)

    initPresenters(savedInstanceState)
  }

  override fun setupAdapter(adapter: TypedRecyclerAdapter) {
    // The item delegates are registered on the adapter held by the base fragment.
    this.adapter!!.registerTypeAdapter(
        FileThumbnail::class.java,
        FileItemAdapter(imageDownloader, ::onThumbnailClick)
    )
    // Title rows get the two click handlers and the shared expandable text wrapper, whose
    // presenter is attached later in initPresenters.
    this.adapter!!.registerTypeAdapter(
        FileDetailsModel::class.java,
        EntityTitleAdapter(
            ::onTitleClick,
            ::onPrivacyClick,
            expandableTextDecorator
        )
    )
    this.adapter!!.registerTypeAdapter(
        CollapsibleListItem::class.java,
        CommentsAdapterDelegate()
    )
    // Comment rows read the same items list that showSuggestions updates. Taps on comments,
    // replies, files and reaction headers all go to the file presenter.
    this.adapter!!.registerTypeAdapter(
        CommentUiModel::class.java,
        CommentsAdapter(
            commentMarkdownConfigurator.items,
            imageDownloader,
            { _, comment -> presenter.showComment(comment) },
            presenter::showReply,
            presenter::showFile,
            ReactionCountBinder(presenter::showHeader, emojiTheme),
            ParcelableStateCache(),
            object : SwipeableItemAdapter.OnItemEventListener<CommentUiModel> {
              // The swipe position is ignored, and a swiped comment opens a reply to it, the same
              // as the reply action.
              override fun onItemEvent(pos: Int, comment: CommentUiModel) {
                presenter.showReply(comment)
              }
            }
        )
    )
  }

  /**
   * The file presenter also serves as the action handler and the pagination source.
   */
  override fun createCopyLinkDelegate(): ClickListener = presenter

  override fun onButtonClick(fragmentTag: String, which: Int, extraBundle: Bundle?) {
    createCommentViewDelegate.onButtonClick(fragmentTag, which, extraBundle)

  }

  /**
   * Argument ids are pushed into the presenters in this order. fileVersionId goes to both
   * presenters, and the comment presenter is given the parent type "file".
   */
  override fun initArguments(args: FileDetailsArguments) {
    presenter.showFileDetails(args.fileId)
    presenter.onFileRemoved(args.fileVersionId)
    presenter.onFileSelected(args.commentId)
    createCommentPresenter.deleteComment(args.fileVersionId)
    createCommentPresenter.submitComment("file")
  }

  /**
   * Builds a toast from the file_details_message string and shows it.
   */
  override fun onRefresh() {
    makeToast(R.string.file_details_message, true).show()
  }

  override fun initPresenters(savedInstanceState: Bundle?) {
    super.initPresenters(savedInstanceState)

    // Set after super.initPresenters, so the wrapper forwards to a presenter that has already been
    // initialised.
    expandableTextDecorator.presenter = expandableTextPresenter
  }

  /**
   * The host activity must implement FileSelectionListener; any other host makes this cast
   * throw ClassCastException.
   */
  override fun onFileMoved(
    fileId: Long,
    fileVersionId: Long
  ) {
    (hostActivity as FileSelectionListener).onFileMoved(fileId, fileVersionId)
  }

  /**
   * Like onFileMoved, this needs the host activity to implement FileSelectionListener, or the cast
   * throws ClassCastException.
   */
  override fun onFileCopied(fileId: Long, fileVersionId: Long, commentId: Long) {
    (hostActivity as FileSelectionListener).onFileCopied(fileId, fileVersionId, commentId)
  }

  override fun hasPermission(permission: String): Boolean {
    return permissionManagerDelegate.hasPermission(permission)
  }

  /**
   * The shared items list is updated first, then the composer receives the same list of people.
   */
  override fun showSuggestions(mentionsPeople: List<PersonEntity>) {
    commentMarkdownConfigurator.setItems(mentionsPeople)

    createCommentViewDelegate.showSuggestions(mentionsPeople)
  }

  override fun setupToolbar(toolbar: Toolbar) {
    super.setupToolbar(toolbar)
    // Set after super.setupToolbar, so this title replaces any title the base class set.
    toolbar.setTitle(R.string.file_details_title)
  }

  override fun getPaginationSource(): MentionsPresenter<*> {
    return presenter
  }

  /**
   * This overload takes a parent id and type and sends them to the comment presenter, not to the
   * composer.
   */
  override fun showFileName(parentId: Long, parentType: String) {
    createCommentPresenter.showComment(parentId, parentType)

  }

  override fun onActivityResult(
    requestCode: Int,
    resultCode: Int,
    data: Intent?
  ) {
    // Every result reaches the base class, then the file presenter, then the comment presenter,
    // whatever the request code.
    super.onActivityResult(requestCode, resultCode, data)
    presenter.onActivityResult(requestCode, resultCode, data)
    createCommentPresenter.onActivityResult(requestCode, resultCode, data)
  }

  override fun onAttach(context: Context) {
    super.onAttach(context)

    // Uses the injected ItemsAdapter and presenter, so injection must already be done when
    // onAttach runs.
    configureMarkdown(context)
    // Both providers are lambdas, so the fragment and its parent fragment manager are looked up
    // when the menu needs them.
    commentOptionsViewDelegate.setFragmentProviders({ this }, { parentFragmentManager })
  }

  override fun onDestroyView() {
    // The composer is reset while its views still exist, before the base class tears the view
    // down.
    createCommentViewDelegate.reset()
    super.onDestroyView()
  }

  override fun onViewCreated(
    view: View,
    savedInstanceState: Bundle?
  ) {
    // The composer layout is found by getCommentId and bound to the comment and selected-people
    // presenters before the base class's view setup runs.
    val createCommentLayout = view.findViewById<CreateCommentLayout>(getCommentId())
    createCommentViewDelegate.bind(
        createCommentPresenter,
        commentNotifiedPeoplePresenter,
        createCommentLayout,
        this
    )
    super.onViewCreated(view, savedInstanceState)
  }

  /**
   * The id of the comment composer's view in this screen's layout.
   */
  override fun getCommentId(): Int = R.id.createCommentLayout

  override fun setProjectName(projectName: String?) {
    // The toolbar is read once into a local. If there is no toolbar, the project name is simply
    // not shown.
    val toolbar = toolbar
    toolbar?.subtitle = projectName
  }

  override fun setPermissionState(
    permission: String,
    requestCode: Int
  ) {
    // Permission state and requests are delegated to the requester, which works through the child
    // fragment manager.
    permissionManagerDelegate.updatePermission(permission, requestCode)
  }

  override fun requestPermission(requestCode: Int, request: PermissionManager.PermissionCallback) {
    permissionManagerDelegate.requestPermission(requestCode, request)
  }

  override fun getActionHandler(): ActionListener = presenter

  override fun setBillable(show: Boolean) {
    createCommentViewDelegate.setBillable(show)
  }

  override fun onSaved() {
    createCommentViewDelegate.onSaved()
  }

  override fun setSelectedPeopleIds(selectedPeopleIds: List<Long>) {
    createCommentViewDelegate.setSelectedPeopleIds(selectedPeopleIds)
  }

  override fun showDetails(
    requestCode: Int,
    parentId: Long,
    parentType: String,
    selectedPeopleIds: List<Long>,
    availablePeopleIds: List<Long>
  ) {
    createCommentViewDelegate.showDetails(
        requestCode,
        parentId,
        parentType,
        selectedPeopleIds,
        availablePeopleIds
    )
  }

  override fun onPositionSelected(requestCode: Int) {
    createCommentViewDelegate.onPositionSelected(requestCode)
  }

  override fun onReplyChanged(
    requestCode: Int,
    commentId: Long,
    enableReactions: Boolean,
    userReaction: String?
  ) {
    // Reply and reaction changes go to the options menu, not to the composer.
    commentOptionsViewDelegate.onReplyChanged(requestCode, commentId, enableReactions, userReaction)
  }

  override fun hideSendButton() {
    createCommentViewDelegate.hideSendButton()
  }

  override fun onCancel() {
    createCommentViewDelegate.onCancel()
  }

  override fun setTitle(text: String) {
    createCommentViewDelegate.setTitle(text)
  }

  override fun createFileItem(fileUri: Uri): UploadNotificationInfo = createCommentViewDelegate.createFileItem(fileUri)

  /**
   * Expand, collapse, reset, refresh and line count are all answered by the shared text wrapper
   * that the title rows use.
   */
  override fun expand() {
    expandableTextDecorator.expand()
  }

  override fun getLineCount(): Int = expandableTextDecorator.getLineCount()

  override fun showProfile(selectedPeopleUiModel: SelectedPeopleModel) {
    createCommentViewDelegate.showProfile(selectedPeopleUiModel)
  }

  override fun setLoading(show: Boolean) {
    createCommentViewDelegate.setLoading(show)
  }

  override fun collapse() {
    expandableTextDecorator.collapse()
  }

  override fun reset() {
    expandableTextDecorator.reset()
  }

  override fun setOnUriSelected(uriListener: (Uri) -> Unit) {
    createCommentViewDelegate.setOnUriSelected(uriListener)
  }

  override fun setOnSendButtonAnimationCompletedListener(func: () -> Unit) {
    createCommentViewDelegate.setOnSendButtonAnimationCompletedListener(func)
  }

  override fun showSendAnimation() {
    createCommentViewDelegate.showSendAnimation()
  }

  override fun setSendButtonEnabled(isEnabled: Boolean) {
    createCommentViewDelegate.setSendButtonEnabled(isEnabled)
  }

  override fun onRetry() {
    createCommentViewDelegate.onRetry()
  }

  override fun getErrorMessage(): String = createCommentViewDelegate.getErrorMessage()

  override fun refresh() {
    expandableTextDecorator.refresh()
  }

  override fun setOnUriCancelled(uriListener: (Uri) -> Unit) {
    createCommentViewDelegate.setOnUriCancelled(uriListener)
  }

  private fun onTitleClick() {

  }

  private fun onPrivacyClick() {

  }

  // Created on first use, as it needs the child fragment manager.
  private val imageViewer: VersionedImageViewerLauncher by unsafeLazy {
    // The launcher is tied to the versioned_image_viewer container and reaches the child fragment
    // manager through a lambda.
    VersionedImageViewerLauncher(R.id.versioned_image_viewer) { childFragmentManager }
  }

  /**
   * Callbacks are set before render, so the rendered markdown can call back into the presenter.
   */
  private fun configureMarkdown(context: Context) {
    commentMarkdownConfigurator.setCallbacks(presenter)
    commentMarkdownConfigurator.render(context)
  }

  /**
   * A tap on the thumbnail asks the presenter to open the file.
   */
  private fun onThumbnailClick() {
    presenter.openFile()
  }

  /**
   * The companion gives the entity viewer machinery this fragment's class through fragmentKClass,
   * and returns the same cached KClass on every call.
   */
  companion object : EntityViewerFragment<FileDetailsFragment, FileDetailsArguments>() {
    private val kotlinClass = FileDetailsFragment::class

    override val fragmentKClass: KClass<FileDetailsFragment>
      get() = kotlinClass
  }

}
