package listmodel

/**
 * An item of a Compose list; its id keys the item's row.
 */
interface ListItemModel {
    val id: Long
}
