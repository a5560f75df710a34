package com.zalvalin.projects.data.comment.api.response

/** A page of comments of any parent type. */
abstract class BaseCommentsResponse(
    open val comments: List<BaseCommentResponse>
)
