package app.account.key

import java.util.Locale

/**
 *
 * Build Key for the account from the username and installation
 *
 */

fun buildKey(username: String, installation: String): String {
    // check throws IllegalStateException, so an empty part fails here instead of producing a key
    // like ":x".
    check(username.isNotEmpty() && installation.isNotEmpty()) { "Username and installation must not be empty" }

    // Only the username is lowercased: "Bob" and "Eu" give "bob:Eu".
    return "${username.lowercase(Locale.US)}:$installation"
}
