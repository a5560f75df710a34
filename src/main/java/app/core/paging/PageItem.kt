package app.core.paging

/**
 * An item of a page which can be deleted
 */
interface PageItem : PageSource {
    /**
     * @return true when deleted
     */
    val isDeleted: Boolean
}
