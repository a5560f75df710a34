/*
 * Shows the active account, the other accounts in a list and an add-account button, and sends
 * every user action to an injected presenter. Setup runs in order: onAttach injects the presenter,
 * onCreate registers the list binder and the presenter, and onViewCreated binds the views before
 * it attaches the presenter as the view. Logging out needs a confirmation dialog that reports back
 * to this fragment. Hiding progress and the account-switch state go through the host activity.
 */
package com.zalvalin.projects.core.account.chooser.view

import adapter.AccountChooserViewHolder
import adapter.AccountItemBinder
import adapter.ActiveAccountViewHolder
import addaccount.AddAccountButton
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.DialogFragment
import chooser.AccountChooserView
import chooser.AccountSwitchView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.zalvalin.projects.core.ProjectsApplication
import com.zalvalin.projects.core.common.bottomsheet.view.BaseBottomSheetDialogFragment
import com.zalvalin.ui.components.bottomsheet.BottomSheetDelegate
import com.zalvalin.ui.components.dialog.AlertDialogFragment
import com.zalvalin.ui.components.dialog.ProgressDialogFragment
import content.FragmentContentViewDelegate
import dataset.DataSetView
import delegates.autoCleared
import installation.IgnoreInstallations
import javax.inject.Inject
import model.AccountInfo
import app.ui.adapter.base.TypedRecyclerAdapter as PolymorphicAdapter
import presenter.AccountChooserPresenter
import res.DimenRes
import res.IdRes
import res.LayoutRes
import res.ResourceValues
import theme.AppTheme

/**
 * Bottom sheet dialog that lets the user switch between accounts.
 */
class AccountChooserFragment(
    override val fragmentContentViewDelegate: FragmentContentViewDelegate = FragmentContentViewDelegate()
) : BaseBottomSheetDialogFragment(fragmentContentViewDelegate), AccountChooserView, DataSetView by fragmentContentViewDelegate,
    AlertDialogFragment.ClickListener {
    companion object {
        /**
         * The tag is used to show the dialog, and onButtonClick uses it to know where a click came
         * from.
         */
        private const val LOGOUT_DIALOG_FRAGMENT_TAG = "tag:logout_dialog_fragment"
    }

    /**
     * Assigned in onViewCreated, so it must not be read before the view exists.
     */
    private var activeAccountViewHolder: AccountChooserViewHolder by autoCleared(this)
    private var divider: View by autoCleared(this)
    /**
     * The cast runs on every access and throws ClassCastException if the host activity does not
     * implement AccountSwitchView.
     */
    private val accountSwitchView: AccountSwitchView
        get() = requireActivity() as AccountSwitchView

    override val contentDelegate: FragmentContentViewDelegate
        get() = fragmentContentViewDelegate

    override fun getLabel(): String = "AccountChooser"

    protected override val backgroundRes: Int
        get() = LayoutRes.accountChooserBackground

    protected override val inflateRes: Int
        get() = LayoutRes.fragmentAccountChooser

    @Inject
    lateinit var presenter: AccountChooserPresenter

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        presenter.onActivityResult(requestCode, resultCode, data)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Injection runs here, before onCreate, so presenter is set by the time onCreate uses it.
        ProjectsApplication.getCoreComponent().injectAccountChooserFragment(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binder callback is set before the content view is made, so the adapter can bind
        // AccountInfo items.
        contentDelegate.setOnRegisterTypeAdapters(::onRegisterTypeAdapters)
        registerPresenter(this, AccountChooserView::class.java, presenter)
        attachPresenterView(savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // A logout click on the active account row only tells the presenter; the dialog appears if
        // the presenter calls showLogoutDialog.
        activeAccountViewHolder = ActiveAccountViewHolder(view.findViewById(IdRes.activeAccount)) {
            presenter.onLogoutClick()
        }
        divider = view.findViewById(IdRes.divider)

        bindAddAccount(view)

        // Called last so the presenter attaches only after the holder and divider, which the show
        // methods read, are assigned.
        onContentViewCreated(view, savedInstanceState)
    }

    protected override fun onContentViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onContentViewCreated(view, savedInstanceState)

        presenter.attachView(this)
    }

    override fun showLogoutDialog() {
        createLogoutDialog().run {
            // The target fragment lets the dialog send its button clicks back to onButtonClick
            // here.
            setTargetFragment(this@AccountChooserFragment, 0)
            show(this@AccountChooserFragment.parentFragmentManager, LOGOUT_DIALOG_FRAGMENT_TAG)
        }
    }

    override fun onButtonClick(fragmentTag: String, which: Int, extraBundle: Bundle?) {
        when (fragmentTag) {
            // Only the positive button of the logout dialog acts; other buttons and other tags are
            // ignored.
            LOGOUT_DIALOG_FRAGMENT_TAG -> when (which) {
                DialogInterface.BUTTON_POSITIVE -> presenter.onLogoutConfirmed()
            }
        }
    }

    override fun showActiveAccount(account: AccountInfo) {
        activeAccountViewHolder.bind(account)
    }

    override fun showProgress(tag: String, progressMessage: Int) {
        // The dialog goes into the parent fragment manager under the given tag, so dismissDialog
        // with the same tag can find it.
        ProgressDialogFragment.findOrCreate(
            parentFragmentManager,
            tag,
            null,
            getString(progressMessage),
            true
        )
    }

    override fun dismissDialog(tag: String) {
        (parentFragmentManager.findFragmentByTag(tag) as DialogFragment?)
            ?.dismiss()
    }

    override fun showAccounts(items: List<Any>) {
        // The divider shows only when there are other accounts to list.
        divider.visibility = if (!items.isEmpty()) View.VISIBLE else View.GONE
        contentDelegate.showAccounts(items)
    }

    override fun handleIgnoreInstallations(requestCode: Int, ignoreInstallations: IgnoreInstallations) {
        accountSwitchView.handleIgnoreInstallations(requestCode, ignoreInstallations)
    }

    override fun showContent() {
        fragmentContentViewDelegate.showContent()
    }

    override fun hideSheet() {
        dismiss()
    }

    override fun onConfigureSheetBehavior(behavior: BottomSheetBehavior<*>) {
        // With skipCollapsed set, a drag down hides the sheet fully and does not stop at the
        // collapsed state.
        behavior.skipCollapsed = true
    }

    override fun onSheetDelegateReady(delegate: BottomSheetDelegate) {
        // The minimum height is read from resources in pixels and set on the sheet view.
        resources.getDimensionPixelSize(DimenRes.accountChooserMinHeight).let {
            delegate.getBottomSheetView().minimumHeight = it
        }
    }

    override fun hideProgress() {
        // Progress is hidden through the host activity, not through dismissDialog.
        accountSwitchView.hideProgress()
    }

    override fun hideContent() {
        fragmentContentViewDelegate.hideContent()
    }

    override fun isAccountSwitchEnabled(): Boolean {
        return accountSwitchView.isAccountSwitchEnabled()
    }

    override fun onAccountSwitchStarted() {
        accountSwitchView.onAccountSwitchStarted()
    }

    override fun onAccountSwitchCancelled() {
        accountSwitchView.onAccountSwitchCancelled()
    }

    override fun finish() {
        accountSwitchView.finish()
    }

    private fun bindAddAccount(view: View) {
        view.findViewById<ComposeView>(IdRes.addAccountComposeView)
            .setContent {
                // AppTheme wraps the Compose button, and its click goes to
                // presenter.onAddAccountClick.
                AppTheme {
                    AddAccountButton(presenter::onAddAccountClick)
                }
            }
    }

    private fun createLogoutDialog(): AlertDialogFragment {
        // The logout string is used both as the title and as the positive button text.
        return AlertDialogFragment.newInstance(
            resources.getString(ResourceValues.logout),
            resources.getString(ResourceValues.logoutMessage),
            resources.getString(ResourceValues.logout),
            resources.getString(ResourceValues.cancel)
        )
    }

    private fun onRegisterTypeAdapters(typeAdapter: PolymorphicAdapter) {
        // Each AccountInfo row is bound by AccountItemBinder, and a click passes only its
        // accountKey to the presenter.
        typeAdapter.registerTypeAdapter(AccountInfo::class.java, AccountItemBinder { _, item ->
            presenter.onAccountSelected(item.accountKey)
        })
    }
}
