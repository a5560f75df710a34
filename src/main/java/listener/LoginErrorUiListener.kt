package listener

/** The screen that hosts the login error screen and acts on its one action. */
interface LoginErrorUiListener {
    fun onErrorActionClicked()
}
