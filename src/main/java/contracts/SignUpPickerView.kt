package contracts

/** The view a sign-up picker's presenter talks to. */
typealias SignUpPickerView = signup.PickerView
