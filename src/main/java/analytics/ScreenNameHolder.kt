package analytics

/** Names the screen that a view reports its events under. */
interface ScreenNameHolder {
    val screenName: String
}
