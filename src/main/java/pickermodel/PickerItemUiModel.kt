package pickermodel

/** A choice row of a sign-up picker; [id] is what the step records. */
data class PickerItemUiModel(val id: Long, val title: String, var isSelected: Boolean = false)
