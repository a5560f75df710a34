package analytics

/**
 * A screen or view that names itself for screen tracking.
 */
interface ScreenTracked {
    val screenName: String
}
