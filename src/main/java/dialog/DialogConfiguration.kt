package dialog

/** The set-up of a dialog that a list screen asks its navigation to show. */
class DialogConfiguration
