package lists

/** What a list picked for a result shows. */
class ListArgs
