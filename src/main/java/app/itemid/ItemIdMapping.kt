/*
 * Maps an item type and URI to a numeric id. File and comment types parse the id from the URI, and
 * every other type gives null.
 */
package app.itemid

import app.entity2.UriIdParser

@Retention(AnnotationRetention.SOURCE)
annotation class ItemIdMapping {

    companion object ItemIdResolver {

        fun resolve(itemType: String, itemUri: String?): Long? = when (itemType) {
            "fileVersion", "file",
            "link_comment", "comment", "milestone_comment", "task_comment", "file_comment", "notebook_comment" -> {
                UriIdParser.parseLongFromUri(itemUri)
            }
            else -> null
        }
    }
}
