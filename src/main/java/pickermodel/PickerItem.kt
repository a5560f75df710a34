package pickermodel

/** The header row of a sign-up picker: its title and subtitle. */
data class PickerItem(val title: String, val subtitle: String)
