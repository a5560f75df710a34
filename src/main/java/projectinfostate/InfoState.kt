package projectinfostate

/** What the project info sheet shows of a project. */
data class InfoState(
    val name: String,
    val description: String?,
    val startDate: String?,
    val endDate: String?,
    val isDescriptionExpanded: Boolean = false,
)
