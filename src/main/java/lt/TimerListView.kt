package lt

import listmodel.ListItemModel

/**
 * The list of all the user's timers.
 */
interface TimerListView {
    fun showTimers(items: List<ListItemModel>)

    fun onTimerSelected(timerId: Long)

    fun onItemRemoved(itemId: Long)

    /** Opens the timer editor on a timer. */
    fun onTimerRequest(requestCode: Int, projectId: Long, taskId: Long, timerId: Long)

    /** Asks before the timer's action (its delete) runs. */
    fun onTimerAction(requestCode: Int, projectId: Long, taskId: Long, timerId: Long)

    /** Asks before every timer is logged as time. */
    fun onAllTimersRequest()
}
