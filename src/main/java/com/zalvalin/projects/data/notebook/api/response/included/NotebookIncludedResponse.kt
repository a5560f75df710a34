package com.zalvalin.projects.data.notebook.api.response.included

import androidx.annotation.Keep

/**
 * A notebook side-loaded in a v3 response's included data.
 */
@Keep
data class NotebookIncludedResponse(
    val id: Long,
    val name: String
)
