package toolbars

/** A toolbar action: its menu id and its title. */
data class ToolbarMenuItem(val id: Int, val title: String)
