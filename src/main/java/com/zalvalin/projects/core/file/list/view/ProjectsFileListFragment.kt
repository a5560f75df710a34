/*
 * Shows a project's files as a filterable, paginated list, with a text filter switching between
 * the browser presenter and a search presenter. The project id is read from the arguments and
 * pushed to both presenters. Folder taps go to presenter.showFolder, and a Uri picked from the
 * camera or a document goes to presenter.onUriPicked. Task and tab navigation calls are forwarded
 * to a DelegatingNavigator, which gets an ActivityNavigator in onAttach and has it cleared in
 * onDetach. Move and copy results are passed on to the host activity.
 */
package com.zalvalin.projects.core.file.list.view

import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import app.upload.model.UploadNotificationInfo
import app.fresco.controller.ImageLoader
import app.ui.list.TextItemBinder
import app.ui.adapter.base.TypedRecyclerAdapter
import entity.lifecycle.DiffCallback
import com.zalvalin.projects.core.ProjectsApplication
import com.zalvalin.projects.core.R
import com.zalvalin.projects.core.common.filter.text.view.BaseTextFilterViewFragment
import com.zalvalin.projects.core.common.pagination.view.adapter.PaginatedTextFilterView
import com.zalvalin.projects.core.common.recyclerview.widget.ProjectsLinearLayoutManager
import com.zalvalin.projects.core.common.view.BaseProjectsFragment
import com.zalvalin.projects.core.common.view.adapter.filter.FilterableListAdapter
import com.zalvalin.projects.core.common.view.grouped.TitledItem
import com.zalvalin.projects.core.file.browser.FileBrowserFragmentView
import com.zalvalin.projects.core.file.browser.FileBrowserScreen
import com.zalvalin.projects.core.file.browser.FileBrowserView
import com.zalvalin.projects.core.file.browser.sort.FileListItemUiModel
import com.zalvalin.projects.core.file.details.FileSelectionListener
import com.zalvalin.projects.core.file.list.view.g.FileItemAdapter
import com.zalvalin.projects.core.di2.TaskCreatorNavigator
import com.zalvalin.projects.core.navigation.activity.ActivityNavigator
import com.zalvalin.projects.core.navigation.activity.DelegatingNavigator
import com.zalvalin.projects.core.projecthub.ProjectRemovalListener
import com.zalvalin.projects.core.compose.ComposeController
import com.zalvalin.projects.core.compose.ComposeView
import com.zalvalin.projects.core.filter.text.TextFilterSwitcherPresenter
import com.zalvalin.projects.core.status.LoadStatus
import com.zalvalin.projects.core.taskcreator.model.TaskCreatorArguments
import com.zalvalin.projects.core.task.list.TaskNavigator
import com.zalvalin.projects.core.util.UploadNotifications
import com.zalvalin.ui.components.filepicker.CameraSource
import com.zalvalin.ui.components.filepicker.DocumentSource
import com.zalvalin.ui.components.filepicker.FilePickerDialog
import javax.inject.Inject

/**
 * Taking the navigator through a private constructor keeps one DelegatingNavigator per fragment
 * instance, and attach and detach only swap what it delegates to.
 */
class ProjectsFileListFragment private constructor(
    private val globalNavigatorView: DelegatingNavigator
) : BaseTextFilterViewFragment<TextFilterSwitcherPresenter<FileBrowserFragmentView>>(),
    TaskCreatorNavigator,
        FileBrowserFragmentView {

    /**
     * The framework uses the no-argument constructor when it recreates a fragment, so the project
     * id must travel in the arguments Bundle (see newInstance) and not in constructor parameters.
     */
    constructor() : this(DelegatingNavigator())

    @Inject
        lateinit var imageDownloader: ImageLoader

    @Inject
        lateinit var presenter: FileBrowserView

    @Inject
        lateinit var textFilterPresenter: FileBrowserScreen

    @Inject
    lateinit var entityCreatedPresenter: ComposeController

    /**
     * Null outside the view lifecycle: it is set in onConfigureLayout and cleared in
     * onDestroyView.
     */
    private var adapter: FilterableListAdapter? = null

    /**
     * Maps each model class to its binder. FileListItemUiModel rows use the file item adapter,
     * whose click opens that item's folder by id and version id, and TitledItem rows render as
     * list_section_header headers. Returns the same adapter it was given.
     */
    private fun addSections(adapter: TypedRecyclerAdapter): TypedRecyclerAdapter {
        adapter.registerTypeAdapter(
                FileListItemUiModel::class.java,
                FileItemAdapter(imageDownloader,
                        { d -> presenter.showFolder(d.id, d.versionId) })
        )

        adapter.registerTypeAdapter(
                TitledItem::class.java,
                TextItemBinder(R.layout.list_section_header)
        )
        return adapter
    }

    /**
     * requireActivity throws if the fragment is not attached. This method is also called from
     * onViewCreated, so that a picker dialog restored under filePickerTag gets its camera and
     * document sources and its Uri listener again.
     */
    private fun setupFilePicker(dialog: FilePickerDialog) {
        val source = requireActivity()
        dialog.addSource(CameraSource.createSource(source))
        dialog.addSource(DocumentSource.createSource(source))
        dialog.setListener(object : FilePickerDialog.UriListener {
            override fun onUriPicked(uri: Uri) {
                presenter.onUriPicked(uri)
            }
        })
    }

    override fun createSwitcherPresenter(): TextFilterSwitcherPresenter<FileBrowserFragmentView> {
        return TextFilterSwitcherPresenter(presenter, textFilterPresenter)
    }

    /**
     * For the DEFAULT status the result is the file_list_empty_state drawable, and other statuses
     * use the base choice. getEndPosition and getCenterPosition follow the same pattern for the
     * empty title and message strings.
     */
    override fun getStartPosition(state: LoadStatus): Int {
        return if (state == LoadStatus.DEFAULT) {
            R.drawable.file_list_empty_state
        } else {
            super.getStartPosition(state)
        }
    }

    override fun getSearchViewHintRes(): Int = R.string.file_list_label

    override fun getEndPosition(state: LoadStatus): Int {
        return if (state == LoadStatus.DEFAULT) {
            R.string.file_list_empty_title
        } else {
            super.getEndPosition(state)
        }
    }

    override fun getCenterPosition(state: LoadStatus): Int {
        return if (state == LoadStatus.DEFAULT) {
            R.string.file_list_empty_message
        } else {
            super.getCenterPosition(state)
        }
    }

    /**
     * The id is read under projectIdKey, the key newInstance writes, so the fragment should be
     * created through newInstance. Both presenters receive the same project id.
     */
    override fun handleArguments(args: Bundle?) {
        val id = BaseProjectsFragment.requireLongArgument(args, projectIdKey)
        presenter.onProjectChanged(id)
        textFilterPresenter.onProjectChanged(id)
    }

    /**
     * checkNotNull throws IllegalStateException if this is called while adapter is null, that is,
     * before onConfigureLayout or after onDestroyView.
     */
    override fun getAdapter(): RecyclerView.Adapter<*> {
        return checkNotNull(adapter)
    }

    /**
     * Registers this fragment as the view of the browser presenter and of the created-entity
     * presenter, and only then lets the base class initialise its own presenters.
     */
    override fun initPresenters(savedInstanceState: Bundle?) {
        registerPresenter(this,
            FileBrowserFragmentView::class.java,
            presenter
        )
        bindView(this, ComposeView::class.java, entityCreatedPresenter)
        super.initPresenters(savedInstanceState)
    }

    override fun setupSwitcher(switcherPresenter: TextFilterSwitcherPresenter<FileBrowserFragmentView>) {
        registerTextAndSwitcherPresenters(
            this,
            FileBrowserFragmentView::class.java,
            textFilterPresenter,
            presenter,
            switcherPresenter
        )
    }

    override fun showFilePicker() {
        // obtain and showPicker use the same filePickerTag that onViewCreated looks up, so a
        // dialog shown here can be found again after the fragment is recreated.
        val dialog = FilePickerDialog.obtain(childFragmentManager, filePickerTag)
        setupFilePicker(dialog)
        dialog.showPicker(childFragmentManager, filePickerTag)
    }

    override fun setProjectName(projectName: String?) {
        toolbar?.subtitle = projectName
    }

    /**
     * The adapter gets stable ids and a DiffCallback, and it is stored only after its sections are
     * registered, so getAdapter never returns an adapter that has no binders.
     */
    override fun onConfigureLayout(layoutInflater: LayoutInflater) {
        super.onConfigureLayout(layoutInflater)
        val adapter = PaginatedTextFilterView(layoutInflater, recyclerView)
        adapter.setHasStableIds(true)
        adapter.setDiffCallback(DiffCallback())
        addSections(adapter)
        this.adapter = adapter
    }

    override fun setupRecyclerView(context: Context, inflater: LayoutInflater) {
        super.setupRecyclerView(context, inflater)

        // Assigns whatever adapter holds at this moment, which is null if onConfigureLayout has
        // not run yet.
        val list = recyclerView
        list.layoutManager = ProjectsLinearLayoutManager(context)
        list.adapter = adapter
        list.setHasFixedSize(true)
    }

    /**
     * The action is handed to the compose controller together with the file_created message
     * instead of running immediately.
     */
    override fun runWhenReady(action: () -> kotlin.Unit) {
        entityCreatedPresenter.showMessageAt(R.string.file_created, action)
    }

    /**
     * The add button opens the file picker.
     */
    override fun onDismissed() {
        presenter.showFilePicker()
    }

    /**
     * The host activity must implement FileSelectionListener, or this cast throws
     * ClassCastException.
     */
    override fun onFileMoved(fileId: Long, fileVersionId: Long) {
        (hostActivity as FileSelectionListener).onFileMoved(fileId, fileVersionId)
    }

    override fun onFileCopied(fileId: Long, projectId: Long, folderId: Long) {
        (hostActivity as FileSelectionListener).onFileCopied(fileId, projectId, folderId)
    }

    /**
     * requireContext throws if the fragment is detached. The notification is built for the picked
     * file's Uri.
     */
    override fun getFileItem(fileUri: Uri): UploadNotificationInfo {
        return UploadNotifications.createUploadNotification(requireContext(), fileUri)
    }

    override fun setupToolbar(toolbar: Toolbar) {
        super.setupToolbar(toolbar)
        toolbar.setTitle(R.string.files)
    }

    /**
     * The host activity must implement both TaskNavigator and ProjectRemovalListener, or
     * these casts throw ClassCastException.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        val tasksListener = requireActivity() as TaskNavigator
        val projectHubListener = requireActivity() as ProjectRemovalListener
        // A fresh ActivityNavigator is built on every attach, using the activity cast to both
        // listener roles.
        globalNavigatorView.setNavigator(
            ActivityNavigator(this, tasksListener, projectHubListener, requireContext())
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Fields are injected before super.onCreate, so they are already set for any base-class
        // setup that runs inside it.
        ProjectsApplication.getCoreComponent().injectProjectsFileListFragment(this)
        super.onCreate(savedInstanceState)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the adapter along with the view, so the fragment does not hold it beyond the
        // view's lifetime. The next onConfigureLayout builds a new one.
        adapter = null
    }

    override fun onDetach() {
        super.onDetach()
        // Clears the navigator set in onAttach, so the delegate no longer refers to the detached
        // activity.
        globalNavigatorView.setNavigator(null)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The toolbar is set up before super.onViewCreated runs. Afterwards, a picker dialog that
        // already exists under filePickerTag, such as one left from before recreation, is wired up
        // again.
        setupToolbar(view.findViewById(R.id.toolbar))
        super.onViewCreated(view, savedInstanceState)
        if (childFragmentManager.findFragmentByTag(filePickerTag) != null) {
            setupFilePicker(FilePickerDialog.obtain(childFragmentManager, filePickerTag))
        }
    }

    /**
     * This and every navigation override below forward their arguments unchanged to
     * globalNavigatorView, which relies on the ActivityNavigator installed in onAttach.
     */
    override fun editTask(projectId: Long) = globalNavigatorView.editTask(projectId)

    override fun deleteTask(calendarEventId: Long) = globalNavigatorView.deleteTask(calendarEventId)

    override fun moveTask(messageId: Long, projectId: Long) =
            globalNavigatorView.moveTask(messageId, projectId)

    override fun moveTaskToList(taskListId: Long, projectId: Long) =
            globalNavigatorView.moveTaskToList(taskListId, projectId)

    override fun linkTasks(taskId: Long, projectId: Long) =
            globalNavigatorView.linkTasks(taskId, projectId)

    override fun selectTab(requestCode: Int) = globalNavigatorView.selectTab(requestCode)

    override fun navigateToTaskCreator(requestCode: Int, args: TaskCreatorArguments) =
            globalNavigatorView.navigateToTaskCreator(requestCode, args)

    override fun openTaskTab(requestCode: Int) = globalNavigatorView.openTaskTab(requestCode)

    override fun setTabPosition(requestCode: Int) = globalNavigatorView.setTabPosition(requestCode)

    override fun showTabCount(requestCode: Int) = globalNavigatorView.showTabCount(requestCode)

    override fun hideTab(requestCode: Int) = globalNavigatorView.hideTab(requestCode)

    override fun getLabel(): String {
        return "ProjectFileList"
    }

    override fun setDuration(duration: Int) {
        // Nothing to handle on this screen
    }

    companion object {
        @JvmField
        val TAG: String = ProjectsFileListFragment::class.java.name + "_TAG"
        /**
         * Derived from TAG, so the picker's tag is specific to this fragment class.
         */
        private val filePickerTag = TAG + "_file_picker_dialog"

        /**
         * Uses the simple class name, for example ProjectsFileListFragment_PROJECT_ID, and is
         * shared by newInstance and handleArguments.
         */
        private val projectIdKey = ProjectsFileListFragment::class.java.simpleName + "_PROJECT_ID"

        /**
         * Stores the project id in the arguments Bundle under projectIdKey. The framework keeps
         * that Bundle across recreation, while a constructor argument would be lost.
         */
        fun newInstance(projectId: Long): ProjectsFileListFragment {
            val instance = ProjectsFileListFragment()
            val arguments = Bundle()
            arguments.putLong(projectIdKey, projectId)
            instance.arguments = arguments
            return instance
        }
    }
}
