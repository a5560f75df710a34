/*
 * Maps a file ordering option to a column name, spelled one way for project searches and another
 * for file info queries.
 */
package app.file.cache

import app.files.ProjectsFileParams.OrderBy

object FileColumnNames {

    fun toFileColumnName(orderBy: OrderBy): String {
        return when (orderBy) {
            OrderBy.DATE_UPLOADED -> "details_uploadedAt"
        }
    }

    fun toFileInfoColumnName(orderBy: OrderBy): String {
        return when (orderBy) {
            OrderBy.DATE_UPLOADED -> "uploadedAt"
        }
    }

}
