package paging

/** A list that loads by pages: its rows so far, whether a page is loading or failed, and its next page and refresh. */
interface PaginatedSource {
    val uiModels: List<Any>
    val isLoading: Boolean
    val loadFailed: Boolean
    fun loadMore()
    fun refresh()
}
