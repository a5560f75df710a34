package timeractions

/**
 * What a timer screen's actions ask of its presenter.
 */
interface TimerActionHost {

    /** Starts the timer that the screen describes. */
    fun confirmTimer()
}
