package app.account.auth

/**
 * Loads the signed-in user's account data from a site, with the access token of the login.
 */
interface LoginClient<R> {

    fun login(baseUrl: String, token: String?): R
}
