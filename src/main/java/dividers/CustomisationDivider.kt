package dividers

/**
 * The line between two groups of the home customisation sheet.
 */
data class CustomisationDivider(val id: Long)
