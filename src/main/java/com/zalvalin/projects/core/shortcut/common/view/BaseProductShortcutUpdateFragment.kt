/*
 * Shows a full-height bottom sheet with a header action button and a Compose form for a shortcut
 * title and pinned flag, driven by a presenter that a subclass supplies. The fragment gets its
 * presenter during onAttach and registers itself with it as a SendButtonHost in onCreate. Once the
 * view exists, it binds the header and then hands itself to the presenter. Form edits and header
 * clicks go to the presenter, which controls the button through the SendButtonHost methods and
 * closes the sheet through finishWithResult.
 */
package com.zalvalin.projects.core.shortcut.common.view

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.compose.ui.platform.ComposeView
import com.zalvalin.projects.core.ProjectsApplication
import com.zalvalin.projects.core.common.bottomsheet.view.BaseBottomSheetDialogFragment
import com.zalvalin.projects.core.common.components.AsyncActionButtonComposeView
import content.ProductShortcutUpdateContent
import contract.SendButtonHost
import databinding.BottomsheetHeaderLayoutBinding
import delegates.autoCleared
import injection.ActivityInjector
import presenter.ProductShortcutUpdatePresenter
import res.Ids
import res.ResourceValues
import res.Styles
import results.ActivityResult

abstract class BaseProductShortcutUpdateFragment<Presenter : ProductShortcutUpdatePresenter> :
    BaseBottomSheetDialogFragment(Ids.product_shortcut_compose, Styles.bottom_sheet_dialog),
    SendButtonHost {

    /**
     * Assigned only in setupSheetView, and actionButton reads through it, so anything touching the
     * button must run after the sheet view is set up.
     */
    private var headerBinding: BottomsheetHeaderLayoutBinding by autoCleared()

    private val actionButton: AsyncActionButtonComposeView
        get() = headerBinding.actionButton

    /**
     * Must be set by a subclass's injectDependencies, which runs in onAttach before onCreate reads
     * this; if it is left unset, the lateinit access throws.
     */
    lateinit var presenter: Presenter

    /** Sets [presenter]; the creator and the editor each ask the injector for theirs. */
    open fun injectDependencies(injector: ActivityInjector) = Unit

    override fun onAttach(context: Context) {
        super.onAttach(context)
        injectDependencies(ProjectsApplication.getCoreComponent())
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        attachView(this, SendButtonHost::class.java, presenter)
        restorePresenters(savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The header is bound before onViewReady attaches the presenter, so headerBinding
        // exists before the presenter can reach actionButton.
        setupSheetView(view)
        onViewReady(view, savedInstanceState)
    }

    override fun onViewReady(view: View?, savedInstanceState: Bundle?) {
        super.onViewReady(view, savedInstanceState)
        presenter.onViewCreated(this)
    }

    override fun getContentPaddingRes(): Int = 0

    override fun stopLoading() {
        actionButton.loading = false
    }

    /**
     * A null result is replaced by an empty Bundle, so the sheet is always dismissed with a bundle
     * along with the given code.
     */
    override fun finishWithResult(resultCode: Int, result: ActivityResult?) =
        dismissWithResult(result ?: Bundle(), resultCode)

    override fun onSendSucceeded() = Unit

    override fun onSendFailed() = Unit

    /**
     * No animation is awaited here: the callback runs at once, inside this call.
     */
    override fun setOnSendButtonAnimationCompletedListener(onAnimationComplete: () -> Unit) =
        onAnimationComplete()

    override fun setSendButtonEnabled(isEnabled: Boolean) {
        // While the button shows loading, its enabled state is not changed, so a call made before
        // stopLoading has no effect on the button.
        if (!actionButton.loading) {
            actionButton.isEnabled = isEnabled
        }
    }

    override val isSheetFullHeight: Boolean = true

    override fun bindContent(context: Context, container: View, layoutInflater: LayoutInflater) =
        setupComposeView(container)

    private fun setupSheetView(sheetView: View) {
        val binding = BottomsheetHeaderLayoutBinding.bind(sheetView.findViewById(Ids.bottomsheet_header))
        stateHelper.setupHeader(
            binding,
            ResourceValues.shortcut_header_action,
            presenter::onSendButtonClicked
        )
        // The click handler passed above is a bound reference to the presenter's
        // onSendButtonClicked, so header clicks go straight to the presenter.
        headerBinding = binding
    }

    private fun setupComposeView(container: View) {
        val composeView = container.findViewById<ComposeView>(Ids.product_shortcut_compose)

        // The form reads the title and pin state from the presenter and sends each edit back
        // through onTitleChanged and onPinnedChanged, so the fragment itself keeps no copy of
        // these values.
        composeView.setContent {
            val title = presenter.title
            val tmpIsPinned = presenter.isPinned()

            ProductShortcutUpdateContent(
                title,
                tmpIsPinned,
                { presenter.onTitleChanged(it) },
                { presenter.onPinnedChanged(it) }
            )
        }
    }
}
