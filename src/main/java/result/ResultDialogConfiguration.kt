package result

/** The set-up of a dialog whose answer comes back to the screen. */
class ResultDialogConfiguration
