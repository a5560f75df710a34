/*
 * Marker type that bounds which result classes a ContainerResponse may hold.
 */
package com.zalvalin.projects.data.search.api.response

import androidx.annotation.Keep

@Keep
interface SearchResultResponse
