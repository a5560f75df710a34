/*
 * Shows a bottom sheet of options for one project, with rows drawn by Compose from state that the
 * presenter pushes in. The presenter is injected in onAttach and attached in onCreate. It then
 * loads the project whose id comes from the fragment arguments. Once the sheet header is bound it
 * is told the view exists, and it calls updateState. updateState writes a snapshot state that the
 * composable reads. Row clicks go back to the presenter, which answers through the navigation,
 * shortcut or snackbar methods.
 */
package com.zalvalin.projects.core.project.options.view

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.platform.ComposeView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.snackbar.Snackbar
import com.zalvalin.projects.core.ProjectsApplication
import com.zalvalin.projects.core.common.bottomsheet.view.BaseBottomSheetDialogFragment
import com.zalvalin.projects.core.shortcut.creator.view.ProductShortcutCreatorFragment
import fragment.FragmentCompanion
import javax.inject.Inject
import navigation.NavigationViewDelegate
import options.ProjectOptionsPresenter
import options.ProjectOptionsView
import optionsmodel.ProjectOptionsArguments
import optionsmodel.ProjectOptionsState
import optionsui.ProjectOptionsList
import resources.R
import screenargs.ScreenArguments
import shortcut.PrefilledShortcutValues
import shortcutcreator.ShortcutCreatorScreen
import theme.ThemeColorKey

/**
 * The internal constructor lets a caller supply the navigation delegate. The framework recreates
 * fragments through the no-argument constructor below, which builds a fresh delegate instead.
 */
class ProjectOptionsFragment internal constructor(
    private val navigationDelegate: NavigationViewDelegate,
) : BaseBottomSheetDialogFragment(R.id.fragmentContainer, R.layout.fragment_bottom_sheet_dialog), ProjectOptionsView {

    companion object : FragmentCompanion<ProjectOptionsFragment, ProjectOptionsArguments>() {
        override val screenClass = ProjectOptionsFragment::class
        /**
         * Tag used when this sheet is shown, for example "ProjectOptionsFragment_TAG"; the feature
         * selector passes it to show().
         */
        val screenTag = screenClass.simpleName + "_TAG"
    }

    override fun getLabel(): String = "ProjectOptions"

    override fun createSheetConfig() = ThemeColorKey.defaultPalette()

    /**
     * Set by the injection in onAttach, so it is only usable from onAttach onward. onCreate
     * depends on the framework calling onAttach before it.
     */
    @Inject
    public lateinit var presenter: ProjectOptionsPresenter

    /**
     * Arguments are read lazily; the first access is in onCreate, when the project id is handed to
     * load.
     */
    private val viewModel: ProjectOptionsArguments by lazyArguments(this)

    /**
     * Compose snapshot state that starts as null. The list composable reads it through
     * currentState(), so each updateState write makes the list recompose.
     */
    private val stateHolder = mutableStateOf<ProjectOptionsState?>(null)

    constructor() : this(NavigationViewDelegate())

    private fun bindSheetViews(sheetView: View) {
        val closeButton: View = sheetView.findViewById(R.id.buttonClose)
        val titleView: TextView = sheetView.findViewById(R.id.textViewTitle)
        closeButton.setOnClickListener {
            dismiss()
        }
        titleView.setText(R.string.project_options_title)
    }

    private fun setupComposeView(container: View) {
        container.findViewById<ComposeView>(R.id.fragmentContainer).setContent {
            // Pill clicks are passed unchanged to the presenter, which decides which view callback
            // to invoke.
            ProjectOptionsList(
                state = currentState(),
                onPillClicked = { presenter.onOptionClicked(it) },
            )
        }
    }

    override fun onConfigureSheetBehavior(behavior: BottomSheetBehavior<*>) {
        with(behavior) {
            skipCollapsed = true
            // 3 is BottomSheetBehavior.STATE_EXPANDED. With skipCollapsed set, the sheet opens
            // fully and skips the collapsed step when it is dragged away.
            state = 3
        }
    }

    override fun getContentPaddingRes(): Int = 0

    override val inflateRes: Int
        get() = R.layout.fragment_composable_dialog

    override fun bindContent(
        context: Context,
        container: View,
        layoutInflater: LayoutInflater,
    ) {
        setupComposeView(container)
    }

    override fun showProjectShortcutCreator(arguments: PrefilledShortcutValues) {
        // Shown on the parent manager, so the shortcut creator sits alongside this sheet rather
        // than inside it, and this sheet is not dismissed.
        ProductShortcutCreatorFragment.newInstance<ProductShortcutCreatorFragment>(arguments)
            .show(parentFragmentManager, ShortcutCreatorScreen.screenTag)
    }

    public override fun onAttach(context: Context) {
        super.onAttach(context)
        ProjectsApplication.getCoreComponent().injectProjectOptionsFragment(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the delegate that this fragment owns; onCreate registered it through
        // observeShowFragment.
        navigationDelegate.release()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The view is attached and any saved presenter state is restored before load runs for the
        // argument project id.
        attachView(this, ProjectOptionsView::class.java, presenter)
        restorePresenters(savedInstanceState)
        presenter.load(viewModel.projectId)
        NavigationViewDelegate.observeShowFragment(this, navigationDelegate)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindSheetViews(view)
        // Called here after the header is bound, so by the time the presenter's onViewCreated
        // runs, the close button and title are already set up.
        onViewReady(view, savedInstanceState)
    }

    override fun onViewReady(view: View?, savedInstanceState: Bundle?) {
        super.onViewReady(view, savedInstanceState)
        presenter.onViewCreated(this)
    }

    override fun updateState(state: ProjectOptionsState?) {
        stateHolder.value = state
    }

    override fun currentState(): ProjectOptionsState? = stateHolder.value

    override fun showShortcutRemovedMessage(objectTypeRes: Int) {
        val objectType = getString(objectTypeRes)
        val message = getString(R.string.shortcut_removed_message, objectType)
        // The object type string is resolved first and inserted as the format argument of the
        // removal message.
        makeSnackbar(message, Snackbar.LENGTH_LONG)
    }

    override fun openScreenForResult(requestCode: Int, args: ScreenArguments) {
        navigationDelegate.openScreenForResult(requestCode, args)
    }

    override fun openProjectForResult(requestCode: Int, projectId: Long) {
        navigationDelegate.openProjectForResult(requestCode, projectId)
    }

    override fun openProjectDetailsForResult(requestCode: Int, projectId: Long) {
        navigationDelegate.openProjectDetailsForResult(requestCode, projectId)
    }

}
