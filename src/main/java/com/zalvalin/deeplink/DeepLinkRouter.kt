package com.zalvalin.deeplink

import android.net.Uri
import app.teamwork.belongsToTeamworkInstallation as belongsToInstallation
import app.teamwork.isTeamworkSubdomain
import app.presenter.BasePresenter
import timber.log.Timber

/**
 * The purpose of this class is to help us handle deep links in our apps.
 *
 * To add routes for this router, we should override [defineRoutes] and use [deepLinksTo].
 *
 * You can then initiate navigation with [navigate] - this will validate the Uri, find the handler for the Uri and invoke
 * the lambda passed into [deepLinksTo].
 *
 * When [handleDeepLink] is used, a [DeepLinkException] is sent to [reportError] and also to [onDeepLinkFailed];
 * any other exception is only logged.
 *
 * [defineRoutes] is only called while no routes have been added.
 */
abstract class DeepLinkRouter<View : Any> : BasePresenter<View>() {

    /**
     * A [MutableList] of [Pair] where the first is a [String] regex and the second is a lambda.
     * The regex is used to find a route that allows us to invoke the lambda so that we can navigate to the destination.
     */
    private val routes = mutableListOf<Pair<String, (Uri, MatchResult.Destructured) -> Unit>>()

    protected abstract fun defineRoutes()

    /**
     * Called to normalise the Uri before its path is matched against the routes.
     */
    protected abstract fun normalizeUri(uri: Uri): Uri

    protected abstract fun onDeepLinkFailed(deepLinkUri: Uri, exception: Exception)

    /**
     * The account key the Uri must belong to; null when no user is authenticated.
     */
    protected abstract val accountKey: String?

    /**
     * Adds a route; the lambda is passed with the trailing lambda syntax.
     */
    protected fun deepLinksTo(pattern: String, handler: (Uri, MatchResult.Destructured) -> Unit) = addRoute(pattern, handler)

    fun addRoute(pattern: String, routeHandler: (Uri, MatchResult.Destructured) -> Unit) {
        routes.add(pattern to routeHandler)
    }

    open fun handleDeepLink(uri: Uri) {
        try {
            navigate(uri)
        }
        catch (e: DeepLinkException) {
            handleError(uri, e)
        }
        catch (e: Exception) {
            // Non-routing failures, for example from normalizeUri or accountKey, skip
            // onDeepLinkFailed.
            Timber.e(e, "Unexpected exception occurred while handling deep link: '$uri'")
        }
    }

    fun navigate(uri: Uri) {
        // Host and account checks run on the Uri as received, before normalizeUri, so normalizing
        // cannot make a foreign link pass.
        validateUri(uri)
        val deepLinkUri = toDeepLinkUri(uri)

        // Routes load only after validation succeeds. If defineRoutes adds nothing, it is called
        // again on every later navigate.
        loadRoutesIfEmpty()
        val destination = findDestination(deepLinkUri) ?: throw DeepLinkException.RouteNotFoundException()

        dispatch(deepLinkUri, destination)
    }

    private fun loadRoutesIfEmpty() {
        if (routes.isEmpty()) {
            defineRoutes()
        }
    }

    private fun dispatch(deepLinkUri: DeepLinkUri, destination: DeepLinkDestination) {
        val (pattern, routeHandler, matchResult) = destination
        try {
            // Handlers receive the normalized Uri, not the original.
            routeHandler.invoke(deepLinkUri.normalized, matchResult.destructured)
        }
        catch (e: Exception) {
            // Wrapping handler failures makes them reach handleError through the DeepLinkException
            // clause instead of only being logged.
            throw DeepLinkException.DispatchException(
                "Failed to handle route for regex '$pattern' for path '${deepLinkUri.path}' and Uri '${deepLinkUri.original}'",
                e
            )
        }
    }

    private fun findDestination(deepLinkUri: DeepLinkUri): DeepLinkDestination? {
        if (routes.isEmpty()) {
            Timber.d("No routes defined for deep links")
            return null
        }
        // Routes are tried in the order they were added, and the first match wins. find matches
        // anywhere in the path unless the pattern is anchored.
        return routes.asSequence()
            .mapNotNull { it.tryMatch(deepLinkUri.path) }
            .firstOrNull()
    }

    private fun Pair<String, (Uri, MatchResult.Destructured) -> Unit>.tryMatch(path: String): DeepLinkDestination? {
        val (pattern, routeHandler) = this
        return pattern.toRegex().find(path)?.let { DeepLinkDestination(pattern, routeHandler, it) }
    }

    private fun toDeepLinkUri(uri: Uri): DeepLinkUri {
        val normalizedUri = normalizeUri(uri)
        // A Uri with no path after normalizing cannot be matched, so it is rejected as invalid.
        val path = normalizedUri.path ?: throw DeepLinkException.InvalidUrlException()

        return DeepLinkUri(uri, normalizedUri, path)
    }

    protected open fun handleError(deepLinkUri: Uri, exception: Exception) {
        reportError(exception)
        onDeepLinkFailed(deepLinkUri, exception)
    }

    protected open fun validateUri(uri: Uri) {
        if (!uri.isTeamworkSubdomain()) throw DeepLinkException.InvalidHostException()

        // A null key means no user is authenticated, so installation ownership cannot be checked.
        val accountKey = this.accountKey ?: throw DeepLinkException.UserAuthenticationException()

        if (!uri.belongsToInstallation(accountKey)) {
            throw DeepLinkException.InvalidInstallationException()
        }
    }

    protected open fun reportError(e: Exception) {
        // Only these three types are logged. Host, installation and route-not-found failures still
        // reach onDeepLinkFailed but are not reported.
        when (e) {
            is DeepLinkException.InvalidUrlException,
            is DeepLinkException.DispatchException,
            is DeepLinkException.UserAuthenticationException -> { Timber.e(e, "An exception occurred when handling a deep link") }
        }
    }
}

private data class DeepLinkDestination(
    val pattern: String,
    val routeHandler: (Uri, MatchResult.Destructured) -> Unit,
    val matchResult: MatchResult,
)

private data class DeepLinkUri(
    val original: Uri,
    val normalized: Uri,
    val path: String,
)
