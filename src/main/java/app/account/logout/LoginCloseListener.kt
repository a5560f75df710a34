package app.account.logout

/**
 * Started once the global component is built; from then on it ends the session when the active
 * account goes away.
 */
interface LoginCloseListener {

    fun start()
}
