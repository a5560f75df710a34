/*
 * Shows a task list's title and description in a bottom-sheet dialog. onAttach injects
 * dependencies and prepares the markdown configurator. onCreate attaches the presenter and hands
 * it the task list id from the typed arguments. onCreateView builds the sheet through
 * BottomSheetDelegate, and onViewCreated wires the header, text views and sheet height before
 * onViewReady notifies the presenter. showInfo, the view callback, fills the bound views, and
 * onDestroyView clears the binding and delegate that were set up for the view.
 */
package com.zalvalin.projects.core.tasklist.info.view

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.fresco.controller.ImageLoader
import app.image.gif.HtmlImageGetter
import app.ui.util.setVisibleState
import app.property.ObservableDelegates
import app.property.ResettableProperty
import app.property.createLazy
import com.zalvalin.projects.core.ProjectsApplication
import com.zalvalin.projects.core.R
import com.zalvalin.projects.core.common.view.BaseProjectsDialogFragment
import com.zalvalin.projects.core.common.view.arguments.TypedFragmentArguments
import com.zalvalin.projects.core.binding.ButtonPairBinding
import com.zalvalin.projects.core.databinding.TaskListInfoBinding
import com.zalvalin.projects.core.tasklist.info.TaskListInfoArguments
import com.zalvalin.projects.core.tasklist.info.TaskListInfoContract
import com.zalvalin.projects.core.tasklist.info.TaskListInfoView
import com.zalvalin.projects.core.account.MentionTextPresenter
import com.zalvalin.projects.core.content.RichText
import com.zalvalin.projects.core.tasklist.info.render.TaskListMarkdownRenderers
import com.zalvalin.projects.core.tasklist.info.ui.TaskListInfoUiModel
import com.zalvalin.projects.core.util.configureLinks
import com.zalvalin.projects.core.util.textlink.ClickableSpanFinder
import com.zalvalin.ui.components.bottomsheet.BottomSheetDelegate
import javax.inject.Inject

class TaskListInfoFragment : BaseProjectsDialogFragment(), TaskListInfoView {

    @Inject
    lateinit var presenter: TaskListInfoContract

    @Inject
    lateinit var markdownConfigurator: MentionTextPresenter<RichText>

    @Inject
    lateinit var frescoImageDownloader: ImageLoader

    private val insetTopViewId = R.id.task_list_info

    private val insetBottomViewId = R.id.bottom_sheet_content

    private val presenterArgs by typedArguments()

    /**
     * Built on first access, which happens in showInfo; binding must already be assigned by then,
     * because the getter is tied to binding.description.
     */
    private val markdownImageLoader by createLazy {
        HtmlImageGetter(frescoImageDownloader, binding.description)
    }

    /**
     * Backs binding; reset in onDestroyView so it does not hold views after the view is destroyed.
     */
    private val bindingProperty: ResettableProperty<Any, TaskListInfoBinding> = ObservableDelegates.create()

    /**
     * Backs sheetDelegate, which is assigned in onCreateView and reset in onDestroyView.
     */
    private val sheetDelegateProperty: ResettableProperty<Any, BottomSheetDelegate> = ObservableDelegates.create()

    private var binding by bindingProperty

    private var sheetDelegate by sheetDelegateProperty

    // region BaseProjectsDialogFragment

    override fun getInsetTop() = insetTopViewId

    override fun getInsetBottom() = insetBottomViewId

    override fun onViewReady(view: View?, savedInstanceState: Bundle?) {
        super.onViewReady(view, savedInstanceState)
        presenter.onViewCreated(this)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Injection has to happen first, because presenter and markdownConfigurator are used right
        // below, and presenter is used again in onCreate, which runs after onAttach.
        ProjectsApplication.getCoreComponent()
                .createCommentsInjector(TaskListMarkdownRenderers())
                .inject(this)
        // Callbacks are set before render so the presenter is already registered when rendering
        // starts.
        markdownConfigurator.setCallbacks(presenter)
        markdownConfigurator.render(context)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.TransparentDialog)
        // The presenter is attached before saved state is restored, and the task list id is set
        // only after the restore.
        attachPresenter(this, TaskListInfoView::class.java, presenter)
        restorePresenters(savedInstanceState)
        presenter.setSelectedTaskListId(presenterArgs.taskListId)
    }

    @SuppressLint("InflateParams")
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View = BottomSheetDelegate(
            viewLifecycle = viewLifecycleOwner.lifecycle,
            contentLayout = R.layout.layout_scroll_text,
            bottomBarLayout = R.layout.item_button_pair,
            emptyScreenLayout = R.layout.task_list_info_empty,
            bottomBarPinViewId = R.id.title,
            headerLayout = R.layout.include_button_pair,
            isFullScreen = false,
            onSheetDismissed = { dismiss() },
            onConfigureSheetBehavior = ExpandSheetAction,
            onStateChange = null,
            isHeaderLiftedOnScroll = true
    ).also {
        // Stored before createView so setupSheetHeight can read the sheet view once the view
        // exists.
        sheetDelegate = it
    }.createView(inflater, container, savedInstanceState)

    override fun onDestroyView() {
        super.onDestroyView()
        // Both resets run after super, so references to this view's binding and sheet are dropped
        // once the view is torn down.
        bindingProperty.reset()
        sheetDelegateProperty.reset()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The order matters: setupTextViews assigns binding, and onViewReady runs last, so the
        // presenter only gets the view once showInfo can read binding.
        setupHeader(view)
        setupTextViews(view)
        setupSheetHeight()
        onViewReady(view, savedInstanceState)
    }

    // endregion

    private fun setupTextViews(sheetView: View) {
        with(sheetView.findViewById<View>(R.id.task_list_info)) {
            binding = TaskListInfoBinding.bind(this)
        }
        binding.title.movementMethod = ClickableSpanFinder
        binding.description.movementMethod = ClickableSpanFinder
    }

    private fun setupHeader(sheetView: View) {
        with(sheetView.findViewById<View>(R.id.bottom_sheet_header)) {
            // The close button hides the sheet through the delegate instead of calling dismiss;
            // dismiss is wired to the delegate's onSheetDismissed lambda.
            ButtonPairBinding.bind(this as ViewGroup).button.setOnClickListener { sheetDelegate.hide() }
        }
    }

    private fun setupSheetHeight() {
        // Uses integer division, so a 2400 px tall screen gives the sheet a minimum height of 1200
        // px.
        sheetDelegate.getBottomSheetView().minimumHeight = resources.displayMetrics.heightPixels / 2
    }

    override fun getLabel(): String = "TasklistInfo"

    override fun showInfo(model: TaskListInfoUiModel) {
        binding.run {
            title.text = model.title
            title.configureLinks()
            // Both branches set both views, so exactly one of the rendered description and the
            // empty placeholder is visible.
            if (model.hasDescription) {
                model.description.renderInto(markdownConfigurator.items, into = description, imageGetter = markdownImageLoader)
                description.setVisibleState(true)
                emptyDescription.setVisibleState(false)
            } else {
                description.setVisibleState(false)
                emptyDescription.setVisibleState(true)
            }
        }
    }

    /**
     * Supplies the fragment class for the typed arguments that presenterArgs reads through
     * typedArguments().
     */
    companion object : TypedFragmentArguments<TaskListInfoFragment, TaskListInfoArguments>() {
        override val fragmentKClass = TaskListInfoFragment::class
    }

}
