package callbacks

/**
 * A sheet that its content can put away.
 */
interface SheetDismissal {
    fun dismissSheet()
}
