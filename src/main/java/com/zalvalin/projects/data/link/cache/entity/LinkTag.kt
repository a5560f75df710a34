/*
 * Pairs a link id with a tag id as a paging source entry.
 */
package com.zalvalin.projects.data.link.cache.entity

import androidx.annotation.Keep
import app.core.paging.PageSource

@Keep
data class LinkTag(val linkId: Long,
         val tagId: Long) : PageSource
