package timerbar

/**
 * The screen that holds the global timer bar; it moves the bar when a snackbar pushes it up.
 */
interface TimerBarOwner {
    fun setBarTranslation(translationY: Float)
}
