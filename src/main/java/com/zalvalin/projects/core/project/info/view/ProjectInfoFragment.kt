/*
 * Bottom-sheet dialog that shows a project's information in a Compose view driven by
 * ProjectInfoPresenter. onAttach injects the dependencies. onCreate connects the markdown
 * configurator to the presenter and renderer, attaches the view, restores presenter state and
 * loads the project id taken from the arguments. onViewCreated binds the header views and then
 * tells the presenter the view is ready. The presenter pushes InfoState through renderInfo into a
 * Compose state field that the composition reads, while setProjectName writes to the subtitle
 * TextView directly. User actions from the Compose content go back to presenter methods.
 */
package com.zalvalin.projects.core.project.info.view

import com.zalvalin.projects.core.project.update.ProjectUpdateCreatorFragment
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.ComposeView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.zalvalin.projects.core.ProjectsApplication
import com.zalvalin.projects.core.common.bottomsheet.view.BaseBottomSheetDialogFragment
import javax.inject.Inject
import kotlin.reflect.KClass
import resources.R
import com.zalvalin.projects.core.common.view.lifecycle.viewBound
import projectupdateargs.ProjectUpdateArgs
import projectinfo.ProjectInfoPresenter
import projectinfo.ProjectInfoView
import projectinfostate.InfoState
import projectinfostate.InfoStateHolder
import app.ui.html.HtmlAdapter
import com.zalvalin.projects.core.content.RichText
import markdownconfig.MarkdownConfigurator
import images.ImageDownloader
import palette.Palette
import theme.ThemeColorKey
import fragments.FragmentCompanion
import theme.ProjectsTheme
import projectinfoui.ProjectInfoContent
import projectinfoactions.ProjectInfoActions

/**
 * Fragment displaying details such as title or description of selected project.
 */
class ProjectInfoFragment : BaseBottomSheetDialogFragment(R.id.teamworkProjectInfoCompose, R.layout.sheet_project_info),
    ProjectInfoView {

    @Inject
    lateinit var presenter: ProjectInfoPresenter

    /**
     * The same renderer is attached to the configurator in onCreate and passed to the Compose
     * content as markwon.
     */
    @Inject
    lateinit var markdownRenderer: HtmlAdapter<RichText>

    @Inject
    lateinit var markdownConfigurator: MarkdownConfigurator

    @Inject
    lateinit var imageDownloader: ImageDownloader

    /**
     * Read from the fragment arguments; onCreate takes its projectId to start loading.
     */
    private val infoStateHolder: InfoStateHolder by lazyArgs(this)

    private var subtitle by viewBound<TextView>()
    /**
     * Compose snapshot state: it is null until the first renderInfo call, so ProjectInfoContent
     * first receives null.
     */
    private var infoState: InfoState? by mutableStateOf(null)

    override fun getLabel() = "ProjectInfo"

    override fun createSheetConfig(): Palette = ThemeColorKey.defaultPalette()

    override fun getHelperState() = R.style.BottomSheetTheme

    /**
     * Injection happens in onAttach, which runs before onCreate, so presenter and
     * markdownConfigurator are set when onCreate reads them.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        ProjectsApplication.getCoreComponent().injectProjectInfoFragment(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val configurator = markdownConfigurator
        // The presenter becomes the link-click listener before the configurator is attached to the
        // renderer.
        configurator.setLinkClickListener(presenter)
        configurator.attach(markdownRenderer)

        attachView(this, ProjectInfoView::class.java, presenter)
        restorePresenters(savedInstanceState)
        // Loading is started on every onCreate, including after recreation, once the view is
        // attached and the state is restored.
        presenter.load(infoStateHolder.projectId)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The sheet views are bound before onViewReady, so subtitle exists once attachView lets
        // the presenter call setProjectName.
        bindSheetViews(view)
        // onViewReady is called explicitly here, after the sheet views are bound.
        onViewReady(view, savedInstanceState)
    }

    override fun onViewReady(view: View?, savedInstanceState: Bundle?) {
        super.onViewReady(view, savedInstanceState)
        presenter.onViewCreated(this)
    }

    private fun bindSheetViews(sheetView: View) {
        with(sheetView) {
            val headerView: View = findViewById(R.id.header)
            val sheetClose: View = findViewById(R.id.teamworkProjectInfoClose)
            // The title is a fixed string resource; only the subtitle changes later, through
            // setProjectName.
            findViewById<TextView>(R.id.teamworkProjectInfoTitle).setText(R.string.teamworkIndicatorTitleProjectInformation)
            subtitle = findViewById(R.id.teamworkProjectInfoSubtitle)

            // The generic header is hidden, and the close button dismisses the dialog.
            headerView.visibility = View.GONE
            sheetClose.setOnClickListener { dismiss() }
        }
    }

    @Suppress("MemberVisibilityCanBePrivate")
    override fun showProjectUpdate(requestCode: Int, args: ProjectUpdateArgs) {
        // The new sheet gets this fragment as its target, with the given requestCode, and is shown
        // on the parent fragment manager under ProjectUpdateCreatorFragment.TAG.
        ProjectUpdateCreatorFragment.newInstance(args).also { it.setTargetFragment(this, requestCode) }
            .show(parentFragmentManager, ProjectUpdateCreatorFragment.TAG)
    }

    override fun renderInfo(info: InfoState) {
        // Assigning the state makes Compose recompose the content that reads infoState in
        // setupComposeView.
        infoState = info

    }

    override fun setProjectName(projectName: String?) {
        // subtitle is a view-bound property, so this works only while the sheet view exists.
        subtitle.text = projectName
    }

    override val inflateRes: Int = R.layout.fragment_project_info

    /**
     * The sheet uses full height, and its content padding resource is 0.
     */
    override val isSheetFullHeight: Boolean = true

    override fun getContentPaddingRes(): Int = 0

    override fun bindContent(context: Context, container: View, layoutInflater: LayoutInflater) {
        // The Compose content is set up whenever the base class binds the content container.
        setupComposeView(container)
    }

    override fun onConfigureSheetBehavior(behavior: BottomSheetBehavior<*>) {
        with(behavior) {
            // The sheet cannot be dragged or hidden by gestures, so the close button set in
            // bindSheetViews is its visible way out.
            isDraggable = false
            isHideable = false
        }
    }

    private fun setupComposeView(container: View) {
        val view: ComposeView = container.findViewById(R.id.teamworkProjectInfoCompose)
        // The lambda reads infoState, so it runs again on each renderInfo, and
        // presenter.isRedesignEnabled() is called again each time.
        view.setContent {
            ProjectsTheme {
                // The callbacks are method references on the presenter, so every UI action goes
                // straight to ProjectInfoPresenter.
                ProjectInfoContent(
                    state = infoState,
                    isRedesignEnabled = presenter.isRedesignEnabled(),
                    markwon = markdownRenderer,
                    imageDownloader = imageDownloader,
                    actions = ProjectInfoActions(presenter),
                    onDescriptionExpandedStateChange = presenter::onDescriptionExpandedStateChange,
                    onProjectUpdateClicked = presenter::onProjectUpdateClick,
                    onAddClick = presenter::onFabClick
                )
            }
        }
    }

    companion object : FragmentCompanion<ProjectInfoFragment>() {
        override val kotlinClass: KClass<ProjectInfoFragment> = ProjectInfoFragment::class

        /**
         * Gives "ProjectInfoFragment_TAG", because simpleName is the class's simple name.
         */
        val tag: String = kotlinClass.simpleName + "_TAG"
    }
}
