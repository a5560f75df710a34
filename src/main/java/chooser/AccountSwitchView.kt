package chooser

import installation.IgnoreInstallations

/** The screen that hosts the account chooser and switches its own content to the account picked. */
interface AccountSwitchView {
    fun handleIgnoreInstallations(requestCode: Int, ignoreInstallations: IgnoreInstallations)

    fun hideProgress()

    fun isAccountSwitchEnabled(): Boolean

    fun onAccountSwitchStarted()

    fun onAccountSwitchCancelled()

    fun finish()
}
