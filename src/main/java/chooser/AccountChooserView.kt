package chooser

import model.AccountInfo

/** The account chooser sheet: the active account, the other stored accounts, and its host's switching. */
interface AccountChooserView : AccountSwitchView {
    fun showLogoutDialog()

    fun showActiveAccount(account: AccountInfo)

    fun showProgress(tag: String, progressMessage: Int)

    fun dismissDialog(tag: String)

    fun showAccounts(items: List<Any>)

    fun showContent()

    fun hideContent()

    fun hideSheet()
}
