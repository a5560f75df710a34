package filterbar

/** A bar of filters that can be picked together: their titles, which are on, and a tap on one. */
interface FilterBarView {
    fun filterTitles(): List<String>
    fun isFilterSelected(index: Int): Boolean
    fun onFilterTapped(index: Int)
}
