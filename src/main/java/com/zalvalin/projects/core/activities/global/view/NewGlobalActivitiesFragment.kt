/*
 * Shows a paginated list of activities from all projects, with named filters and a person filter,
 * drawn in Compose while each activity row reuses an inflated view binding. onCreate injects
 * dependencies, attaches the navigation delegate to the view model and sets up the named filter
 * delegate before initPresenters runs. The view model drives the list content, and row clicks and
 * filter choices are forwarded to it. The navigation and filter interfaces are handed to the two
 * constructor delegates, and the toolbar's filter bar reads the same filter delegate. Activity
 * results reach the named filter presenter first, then the base class.
 */
package com.zalvalin.projects.core.activities.global.view

import com.zalvalin.projects.core.productactivity.ProductActivityUiModel as ActivityUiModel
import com.zalvalin.projects.core.activities.global.view.activitylist.GlobalActivityViewHolder as ActivityViewHolder
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.viewinterop.AndroidView
import androidx.fragment.app.viewModels
import com.zalvalin.projects.core.common.view.android.fragment.delegate.ProjectsFragmentDelegate as ProjectsFragmentConfig
import basefragment.ProjectsView
import com.zalvalin.projects.core.ProjectsApplication
import com.zalvalin.projects.core.comment.people.AvailablePeoplePickerDialogFragment
import com.zalvalin.projects.core.common.view.BaseProjectsFragment
import com.zalvalin.projects.core.common.view.toolbar.TeamworkToolbar
import com.zalvalin.projects.core.databinding.ActivityListItemBinding as ItemGlobalActivityBinding
import filterbar.FilterBarView
import globalactivities.GlobalActivitiesView
import globalactivitiesviewmodel.GlobalActivitiesViewModel
import javax.inject.Inject
import listitems.ListSectionTitle
import namedfilteradapter.NamedFilterAdapter
import namedfilterdelegate.NamedFilterDelegate
import namedfilterpresenter.NamedFilterListPresenter
import namedfilterview.NamedFilterListView
import navigation.ScreenNavigator
import navigationdelegate.NavigationViewDelegate
import paging.DefaultPaginatedColumn
import paging.DefaultPaginatedScreen
import com.zalvalin.projects.core.picker.result.PickerState
import com.zalvalin.projects.core.R
import sectionheader.SectionHeaderUiModel
import toolbars.ToolbarMenuItem
import toolbars.ToolbarMenuItems
import toolbars.ToolbarWithMultiSelectFilterBar
import viewmodelfactory.ViewModelFactory

/**
 * Each default argument creates a new delegate, and calls on the three delegated interfaces land
 * on these objects, so the fragment and its toolbar share the same filter state.
 */
class NewGlobalActivitiesFragment(
    private val navigationViewDelegate: NavigationViewDelegate = NavigationViewDelegate(),
    private val namedFilterDelegate: NamedFilterDelegate = NamedFilterDelegate()
) :
    BaseProjectsFragment(ProjectsFragmentConfig()),
    GlobalActivitiesView,
    NamedFilterListView by namedFilterDelegate,
    FilterBarView by namedFilterDelegate,
    ScreenNavigator by navigationViewDelegate {

    companion object {
        private val TAG: String = NewGlobalActivitiesFragment::class.java.name + "_TAG"

        fun newInstance(): NewGlobalActivitiesFragment = NewGlobalActivitiesFragment()
    }

    /**
     * Set by the inject call in onCreate, so it must not be read before onCreate runs.
     */
    @Inject
    lateinit var namedFilterListPresenter: NamedFilterListPresenter

    private val unsetId = -1L
    /**
     * Always returns -1, so this screen is not tied to one project.
     */
    override fun filterProjectId(): Long = unsetId

    override fun getLabel(): String = "GlobalActivityList"

    private val pageParam = "page"
    override fun pageParameter(): String = pageParam

    override fun subtitle(): String = resources.getString(R.string.global_activities_subtitle)

    override fun provideView(): ProjectsView = this

    /**
     * viewModels keeps one instance per fragment store, so this factory runs only when no view
     * model exists there yet.
     */
    private val viewModelFactory = ViewModelFactory {
        ProjectsApplication.appComponent().globalActivitiesViewModel()
    }

    private val viewModel: GlobalActivitiesViewModel by viewModels { viewModelFactory }

    /**
     * Reading viewModel here creates it lazily, which needs the fragment to be attached.
     */
    override fun getLinkPath(): String = viewModel.linkPath

    //<editor-fold desc="Lifecycle">
    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection comes first so namedFilterListPresenter is set before setUp below passes it
        // on.
        ProjectsApplication.appComponent().inject(this)
        super.onCreate(savedInstanceState)
        // This is the first use of viewModel in onCreate, so the view model is created at this
        // point.
        NavigationViewDelegate.attach(this, navigationViewDelegate, viewModel)
        // The fragment is passed twice, and a selected named filter goes straight to the view
        // model.
        namedFilterDelegate.setUp(
            this,
            this,
            namedFilterListPresenter,
            NamedFilterAdapter.OnNamedFilterSelectedListener { viewModel.onNamedFilterSelected(it) },
            NamedFilterListView::class.java,
            resources
        )
        // Runs after both delegates are ready.
        initPresenters(savedInstanceState)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Detaching the navigation delegate here pairs with the attach in onCreate.
        navigationViewDelegate.detach()
    }
    //</editor-fold>

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The ComposeView is passed down so row layouts can be inflated with it as their parent.
        return ComposeView(requireContext()).apply {
            setContent {
                ScreenContent(this@apply)
            }
        }
    }

    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    private fun ScreenContent(composeView: ComposeView) {
        // The view model fills all four leading parameters, and the trailing lambda maps the
        // current ui models to rows.
        DefaultPaginatedScreen(
            viewModel,
            viewModel,
            viewModel,
            viewModel,
            topBar = { scrollBehavior ->
                val menuItems = listOf(
                    ToolbarMenuItem(R.id.toolbar_action, stringResource(R.string.toolbar_action_title))
                )
                ToolbarWithMultiSelectFilterBar(
                    getString(R.string.global_activities_title),
                    TeamworkToolbar.NavigationIcon.Menu,
                    { ToolbarMenuItems(menuItems, ::onToolbarMenuItem) },
                    scrollBehavior,
                    namedFilterDelegate
                )
            }
        ) { uiModels ->
            DefaultPaginatedColumn(viewModel) {
                // Each ui model becomes one lazy item. Headers have no key, while activity rows
                // are keyed by id, and a lazy list rejects two rows with the same key.
                for (item in uiModels) {
                    when (item) {
                        is SectionHeaderUiModel -> {
                            item {
                                ListSectionTitle(item.title.toString())
                            }
                        }

                        is ActivityUiModel -> {
                            // The shared contentType lets activity rows be reused for one another.
                            item(
                                key = item.id,
                                contentType = ActivityUiModel::class.simpleName
                            ) {
                                // factory inflates and binds once per created view. update rebinds
                                // on recomposition and resets the click listener, so a click
                                // always sends the current item and not the one captured when the
                                // view was created.
                                AndroidView(factory = {
                                    val binding = ItemGlobalActivityBinding.inflate(layoutInflater, composeView, false)
                                    ActivityViewHolder(binding).bind(item)
                                    binding.root.apply {
                                        setOnClickListener {
                                            viewModel.onActivityClicked(this@NewGlobalActivitiesFragment, item)
                                        }
                                    }
                                }, update = { view ->
                                    ActivityViewHolder(ItemGlobalActivityBinding.bind(view)).bind(item)
                                    view.setOnClickListener {
                                        viewModel.onActivityClicked(this@NewGlobalActivitiesFragment, item)
                                    }
                                })
                            }
                        }

                        else -> {
                            // Any ui model type other than header or activity fails here.
                            throw IllegalArgumentException("Unknown ui model: ${item::class.java.simpleName}")
                        }
                    }
                }
            }
        }
    }

    private fun onToolbarMenuItem(itemId: Int) {
        // Only toolbar_action is handled, and any other id is ignored.
        when (itemId) {
            R.id.toolbar_action -> performToolbarAction(this)
        }
    }

    override fun showPersonPicker(requestCode: Int, projectId: Long, parentType: String, selectedId: Long) {
        val title = getString(R.string.person_picker_title)
        // The current selectedId preselected.
        val pickerArgs = PickerState(projectId, parentType, title, listOf(selectedId))
        // The chosen person returns through the result of this request code.
        val dialog = AvailablePeoplePickerDialogFragment.newInstance(pickerArgs)
        showDialogForResult(requestCode, dialog, "TAG_PERSON_PICKER_DIALOG")
    }

    override fun showPersonFilter(personId: Long) {
        // The filter bar shows the person before the view model is told, so both use the same id.
        namedFilterDelegate.showPersonFilter(personId)
        viewModel.onPersonSelected(personId)
    }

    //<editor-fold desc="Activity Result">
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // The presenter sees every result before the base class does.
        namedFilterListPresenter.onActivityResult(requestCode, resultCode, data)
        super.onActivityResult(requestCode, resultCode, data)
    }
    //</editor-fold>
}
