package screenstate

/**
 * A list screen's state for its empty-view texts (default, offline, text filter): the app's
 * [com.zalvalin.projects.core.status.LoadStatus].
 */
typealias ScreenState = com.zalvalin.projects.core.status.LoadStatus
