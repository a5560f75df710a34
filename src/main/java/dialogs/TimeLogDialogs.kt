package dialogs

/**
 * The tag and extras key of the time log lists' delete dialog, shared by the list screen that
 * shows it and the presenter that reads its result.
 */
object TimeLogDialogs {
    private const val TAG = "TimeLogDialogs_DELETE"

    fun dialogTag(): String = TAG

    fun timeLogIdKey(): String = TAG + "_TIME_LOG_ID"
}
