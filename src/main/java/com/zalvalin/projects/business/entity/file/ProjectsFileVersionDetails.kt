/*
 * Version number, names, size, status and comment counts of a file version.
 */
package com.zalvalin.projects.business.entity.file

import androidx.annotation.Keep

@Keep
data class ProjectsFileVersionDetails(
        val version: Long,
        val originalName: String,
        val displayName: String,
        val size: Long,
        val status: String,
        val commentsCount: Int,
        val commentsCountRead: Int) {

    /**
     * Not a constructor property, so equals and hashCode ignore it.
     */
    @Volatile
    var isFilePrivate = false
}
