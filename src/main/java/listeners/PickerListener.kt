package listeners

/** Told when a multiple-choice picker's selection changes. */
interface PickerListener {
    fun onSelectionChanged(ids: Collection<Any>)
}
