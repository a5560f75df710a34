/*
 * Pairs one file id with one tag id and can serve as a PageSource.
 */
package com.zalvalin.projects.data.file.cache.entity

import androidx.annotation.Keep
import app.core.paging.PageSource

@Keep
data class FileTag(

    val fileId: Long,

    val tagId: Long

) : PageSource
