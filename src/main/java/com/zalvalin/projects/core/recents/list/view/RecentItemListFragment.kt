/*
 * Shows recent items as a list of Compose-drawn cards, driven by an injected presenter that also
 * handles clicks and navigation. onCreate injects dependencies, attaches the navigation delegate,
 * and registers and initializes the presenter. onConfigureLayout builds the adapter, which maps
 * each RecentItemUiModel to RecentItemListRow, and setupRecyclerView attaches it. A tapped row
 * sends its model to presenter.onItemClicked. Every ProjectsNavigation override in the navigation
 * region passes its arguments to navigationDelegate. The adapter is dropped in onDestroyView and
 * the delegate is released in onDestroy.
 */
package com.zalvalin.projects.core.recents.list.view

import compose.ComposableMapper as ComposableBinder
import cards.RecentItemCard
import components.RecentItemCardSurface
import androidx.compose.ui.res.stringResource
import dates.formatDate
import delegates.NavigationDelegate
import dialog.DialogConfiguration as DialogArgs
import decoration.DividerBinder
import features.Feature
import fragments.FragmentClassProvider
import lists.ListArgs
import multitype.MultiTypeAdapter
import navigation.ProjectsNavigation
import navigationpresenter.RecentsNavigation
import origin.ScreenOrigin
import com.zalvalin.projects.core.listeners.impl.MentionsPresenter as PaginatedPresenter
import recentslist.RecentItemListPresenter
import recentslist.RecentItemListView
import app.ui.adapter.base.TypedRecyclerAdapter
import res.ColorRes
import res.IdRes
import res.LayoutRes
import res.StringRes
import com.zalvalin.projects.core.status.LoadStatus as ScreenState
import theme.ThemeHolder
import uimodel.RecentItemUiModel
import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.Toolbar
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import androidx.recyclerview.widget.RecyclerView
import com.zalvalin.projects.core.ProjectsApplication
import com.zalvalin.projects.core.common.pagination.view.PaginatedRecyclerViewFragment
import com.zalvalin.projects.core.common.recyclerview.widget.ProjectsLinearLayoutManager
import javax.inject.Inject

/** Displays the recent items list. */
class RecentItemListFragment(
  navigationViewDelegate: NavigationDelegate = NavigationDelegate()
) : PaginatedRecyclerViewFragment(), RecentItemListView, ProjectsNavigation {

  /**
   * Set by the core component's inject call at the start of onCreate. It must not be read before
   * then, because lateinit throws on access before assignment.
   */
  @Inject
  lateinit var presenter: RecentItemListPresenter

  /**
   * Null until onConfigureLayout assigns it, and reset to null in onDestroyView. The adapter is
   * built around this view's recyclerView, so it is tied to a single view lifetime.
   */
  private var adapter: TypedRecyclerAdapter? = null

  override fun inflateContent(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
    return inflater.inflate(LayoutRes.fragment_recent_item_list, container, false)
  }

  /**
   * Runs the base setup first, then attaches whatever the adapter field holds at this moment. That
   * is null if onConfigureLayout has not run yet.
   */
  override fun setupRecyclerView(context: Context, inflater: LayoutInflater) {
    super.setupRecyclerView(context, inflater)

    val recyclerView = recyclerView
    recyclerView.adapter = adapter
    recyclerView.layoutManager = ProjectsLinearLayoutManager(context)
  }

  /**
   * Exposes the same nullable field, so callers see null before layout configuration and after the
   * view is destroyed.
   */
  override fun getAdapter(): RecyclerView.Adapter<*>? = adapter

  /**
   * No paginated presenter is supplied, and together with infinite scroll turned off below, no
   * paged loading is driven from here.
   */
  override fun getPaginationSource(): PaginatedPresenter<*>? = null

  override val isInfiniteScrollEnabled: Boolean get() = false

  /**
   * The label reuses the screen name, so both return "RecentsList".
   */
  override fun getLabel() = getScreenName()

  /**
   * The presenter receives the actions the base fragment dispatches.
   */
  override fun getActionHandler() = presenter

  /**
   * Draws one recent item. Name, project name and tag are resolved from the fragment's resources
   * plus the package name of the composition's context. The date is formatted from resources and
   * converted to a String. The avatar surface uses the theme's corner radius for its rounded
   * shape, and clicking the card hands this exact model to the presenter.
   */
  @Composable
  @Suppress("LongMethod")
  fun RecentItemListRow(uiModel: RecentItemUiModel) {
    val packageName = LocalContext.current.packageName
    RecentItemCard(
      name = uiModel.getName(resources, packageName),
      projectName = uiModel.getProjectName(resources, packageName),
      formattedDate = uiModel.formatDate(resources).toString(),
      tag = uiModel.getTag(resources, packageName),
      cardContent = {
        RecentItemCardSurface(
          avatar = uiModel.getAvatar(),
          defaultAvatarRes = stringResource(uiModel.getDefaultAvatarResId()),
          defaultEmojiId = stringResource(uiModel.getDefaultEmojiResId()),
          shape = RoundedCornerShape(ThemeHolder.getTheme().getCornerRadius())
        )
      },
      onClick = {
        presenter.onItemClicked(uiModel)
      }
    )
  }

  /**
   * Builds a fresh adapter for each layout configuration, bound to the current recyclerView.
   */
  @Suppress("DEPRECATION")
  override fun onConfigureLayout(layoutInflater: LayoutInflater) {
    super.onConfigureLayout(layoutInflater)

    val adapter = MultiTypeAdapter(
      layoutInflater = layoutInflater,
      recyclerView = recyclerView
    )
    // Registers RecentItemUiModel as a row type: such items are drawn by RecentItemListRow, and
    // the second lambda passes each item through unchanged.
    adapter.registerTypeAdapter(
      /* dataClass = */ RecentItemUiModel::class.java,
      /* holderBinder = */ ComposableBinder(
        { uiModel: RecentItemUiModel ->
          RecentItemListRow(uiModel = uiModel)
        },
        { it }
      )
    )
    // Turns on the adapter's own pagination flag and adds dividers between rows.
    adapter.setPaginationEnabled(true)
    adapter.setDividerBinder(DividerBinder())

    // Stored in the field only after full configuration, so setupRecyclerView and getAdapter
    // receive a ready adapter.
    this.adapter = adapter
  }

  /**
   * Safe-call on toolbar: when there is no toolbar, the title is simply not set.
   */
  override fun setTitle(titleId: Int) {
    toolbar?.setTitle(titleId)
  }

  override fun getScreenName() = "RecentsList"

  /**
   * For the DEFAULT state this returns the recents empty-title string resource. Every other state
   * falls through to the base implementation.
   */
  override fun getEndPosition(screenState: ScreenState): Int {
    return when (screenState) {
      ScreenState.DEFAULT -> StringRes.recents_empty_title
      else -> super.getEndPosition(screenState)
    }
  }

  /**
   * For DEFAULT this returns the recents empty-subtitle string. Other states use the base value.
   */
  override fun getCenterPosition(screenState: ScreenState): Int {
    return when (screenState) {
      ScreenState.DEFAULT -> StringRes.recents_empty_subtitle
      else -> super.getCenterPosition(screenState)
    }
  }

  /**
   * Unlike the two overrides above, this one returns a color resource (the empty background) for
   * DEFAULT, and the base value otherwise.
   */
  override fun getStartPosition(screenState: ScreenState): Int {
    return when (screenState) {
      ScreenState.DEFAULT -> ColorRes.recents_empty_background
      else -> super.getStartPosition(screenState)
    }
  }

  /**
   * The view is torn down before the adapter reference is cleared. A later view must go through
   * onConfigureLayout again to get a new adapter.
   */
  override fun onDestroyView() {
    super.onDestroyView()

    adapter = null
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    // Injection runs first so that presenter is assigned before the registration and
    // initPresenters calls below use it.
    ProjectsApplication.getCoreComponent().inject(this)
    super.onCreate(savedInstanceState)

    // Links this fragment with the delegate given to the constructor. That delegate is released
    // again in onDestroy.
    NavigationDelegate.attach(this, navigationDelegate)

    // Binds the view and presenter before initializing.
    registerDataSetPresenter(this, RecentItemListView::class.java, presenter)

    // Receives the saved state, so the presenters can restore from a previous instance.
    initPresenters(savedInstanceState)
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    // The toolbar is looked up and set up before super.onViewCreated, so the base code runs with
    // the toolbar already configured.
    val toolbar: Toolbar = view.findViewById(IdRes.toolbar)
    setupToolbar(toolbar)

    super.onViewCreated(view, savedInstanceState)
  }

  /**
   * The presenter doubles as this screen's RecentsNavigation.
   */
  override fun getNavigation(): RecentsNavigation {
    return presenter
  }

  // region Projects Navigation ******************************************************************************************

  private val navigationDelegate = navigationViewDelegate

  /**
   * Releases the delegate after the base teardown, pairing with the attach call in onCreate.
   */
  override fun onDestroy() {
    super.onDestroy()
    navigationDelegate.release()
  }

  /**
   * This override and every one below it in the region forward their arguments unchanged and in
   * the same order to navigationDelegate. No handling happens here.
   */
  override fun openProject(projectId: Long) {
    navigationDelegate.openProject(projectId)
  }

  override fun openProjectMessages(projectId: Long) {
    navigationDelegate.openProjectMessages(projectId)
  }

  override fun openDashboard() {
    navigationDelegate.openDashboard()
  }

  override fun selectPersonForResult(requestCode: Int) {
    navigationDelegate.selectPersonForResult(requestCode)
  }

  override fun showDialogForResult(requestCode: Int, args: DialogArgs) {
    navigationDelegate.showDialogForResult(requestCode, args)
  }

  override fun showListForResult(requestCode: Int, args: ListArgs) {
    navigationDelegate.showListForResult(requestCode, args)
  }

  override fun openProjectTasks(projectId: Long) {
    navigationDelegate.openProjectTasks(projectId)
  }

  override fun openProjectSettings(projectId: Long) {
    navigationDelegate.openProjectSettings(projectId)
  }

  override fun openMilestoneComment(milestoneId: Long, projectId: Long, commentId: Long) {
    navigationDelegate.openMilestoneComment(milestoneId, projectId, commentId)
  }

  override fun openTaskList(taskListId: Long, projectId: Long, showCompleted: Boolean) {
    navigationDelegate.openTaskList(taskListId, projectId, showCompleted)
  }

  /**
   * The pending flag and screen origin pass through untouched. Any use of them happens in the
   * delegate.
   */
  override fun openTask(taskId: Long, projectId: Long, isPending: Boolean, screenOrigin: ScreenOrigin) {
    navigationDelegate.openTask(taskId, projectId, isPending, screenOrigin)
  }

  override fun openTaskComment(taskId: Long, projectId: Long, commentId: Long, isPending: Boolean, screenOrigin: ScreenOrigin) {
    navigationDelegate.openTaskComment(taskId, projectId, commentId, isPending, screenOrigin)
  }

  override fun openProjects() {
    navigationDelegate.openProjects()
  }

  override fun openNotebookComment(notebookId: Long, projectId: Long, commentId: Long) {
    navigationDelegate.openNotebookComment(notebookId, projectId, commentId)
  }

  override fun openProjectFiles(projectId: Long) {
    navigationDelegate.openProjectFiles(projectId)
  }

  override fun selectProjectFeatureForResult(requestCode: Int, projectId: Long, currentFeature: Feature) {
    navigationDelegate.selectProjectFeatureForResult(requestCode, projectId, currentFeature)
  }

  override fun selectTagForResult(requestCode: Int) {
    navigationDelegate.selectTagForResult(requestCode)
  }

  override fun selectDateForResult(requestCode: Int) {
    navigationDelegate.selectDateForResult(requestCode)
  }

  override fun openSettings() {
    navigationDelegate.openSettings()
  }

  override fun openMessageReply(messageId: Long, projectId: Long, replyId: Long) {
    navigationDelegate.openMessageReply(messageId, projectId, replyId)
  }

  override fun selectFileForResult(requestCode: Int) {
    navigationDelegate.selectFileForResult(requestCode)
  }

  override fun selectCompanyForResult(requestCode: Int) {
    navigationDelegate.selectCompanyForResult(requestCode)
  }

  override fun openInbox() {
    navigationDelegate.openInbox()
  }

  override fun openNotebook(notebookId: Long, projectId: Long) {
    navigationDelegate.openNotebook(notebookId, projectId)
  }

  override fun openFileVersionComment(fileId: Long, fileVersionId: Long, projectId: Long, commentId: Long) {
    navigationDelegate.openFileVersionComment(fileId, fileVersionId, projectId, commentId)
  }

  override fun openMilestone(milestoneId: Long, projectId: Long) {
    navigationDelegate.openMilestone(milestoneId, projectId)
  }

  override fun openSearch() {
    navigationDelegate.openSearch()
  }

  override fun openProjectMilestones(projectId: Long) {
    navigationDelegate.openProjectMilestones(projectId)
  }

  override fun openMessage(messageId: Long, projectId: Long) {
    navigationDelegate.openMessage(messageId, projectId)
  }

  override fun openNotifications() {
    navigationDelegate.openNotifications()
  }

  override fun openCalendar() {
    navigationDelegate.openCalendar()
  }

  override fun openProjectTime(projectId: Long) {
    navigationDelegate.openProjectTime(projectId)
  }

  override fun selectTaskListForResult(requestCode: Int, projectId: Long) {
    navigationDelegate.selectTaskListForResult(requestCode, projectId)
  }

  override fun openFileVersion(fileId: Long, fileVersionId: Long, projectId: Long) {
    navigationDelegate.openFileVersion(fileId, fileVersionId, projectId)
  }

  override fun openProjectNotebooks(projectId: Long) {
    navigationDelegate.openProjectNotebooks(projectId)
  }

  override fun openMyWork() {
    navigationDelegate.openMyWork()
  }

  override fun openUserProfile(userId: Long) {
    navigationDelegate.openUserProfile(userId)
  }

  override fun openProjectPeople(projectId: Long) {
    navigationDelegate.openProjectPeople(projectId)
  }

  override fun openProjectLinks(projectId: Long) {
    navigationDelegate.openProjectLinks(projectId)
  }

  /**
   * The Uri goes to the delegate as it is, with no parsing or checks here.
   */
  override fun openUri(uri: Uri) {
    navigationDelegate.openUri(uri)
  }

  override fun openPeople() {
    navigationDelegate.openPeople()
  }

  override fun openProjectRisks(projectId: Long) {
    navigationDelegate.openProjectRisks(projectId)
  }

  override fun openEvent(eventId: Long) {
    navigationDelegate.openEvent(eventId)
  }

  // endregion

  companion object : FragmentClassProvider() {

    /**
     * Holds the fragment's KClass, which getFragmentClass returns to FragmentClassProvider.
     */
    private val kClass = RecentItemListFragment::class

    override fun getFragmentClass() = kClass
  }
}
