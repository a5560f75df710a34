package com.zalvalin.projects.data.task.api.request

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class PostTaskRequest(@Json(name = "todo-item") val todoItem: TaskRequestPayload) {
    /**
     * This also runs when the adapter builds the request, so null or empty content fails there
     * too.
     */
    init {
        require(!todoItem.content.isNullOrEmpty()) {
            "'content' must not be null in a POST task payload"
        }
    }
}
