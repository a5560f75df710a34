/*
 * Immutable pair holding an auth token's type and its value.
 */
package app.auth.token

data class AuthTokenPair(
    val authTokenType: String,
    val authTokenValue: String,
)
