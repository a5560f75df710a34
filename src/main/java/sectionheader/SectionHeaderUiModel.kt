package sectionheader

/** The title row above a list's section, such as a day's activity. */
data class SectionHeaderUiModel(val title: CharSequence)
