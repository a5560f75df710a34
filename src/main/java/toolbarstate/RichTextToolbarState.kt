package toolbarstate

/**
 * What the composer's toolbar shows: the counts on its buttons and whether send is on.
 */
data class RichTextToolbarState(
    val notifyPeopleCount: Int = 0,
    val attachmentCount: Int = 0,
    val isSendEnabled: Boolean = false,
)
