/*
 * Holds the list of links read from a "links" JSON object.
 */
package com.zalvalin.projects.data.link.api.response

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class LinksResponse(val links : List<LinkResponse>)
