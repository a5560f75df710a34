package app.analytics.tracking

/**
 * Formats view states as labels for analytics properties.
 */
object StateLabelFormatter {

    /**
     * @param pillName The name of the current view filter.
     */
    fun formatPillName(pillName: String): String = format("pillName", pillName)

    /**
     * @param state The state of the Calendar view size.
     */
    fun formatState(state: String): String = format("state", state)

    /**
     * Example: format("state", "Week") gives "{ state: Week }"; the value is neither quoted nor
     * escaped.
     */
    private fun format(key: String, value: String): String = "{ $key: $value }"
}
