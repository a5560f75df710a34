/*
 * Two person lists, followers and people in privacy, offered as a PageSource.
 */
package com.zalvalin.projects.business.entity.people

import androidx.annotation.Keep
import app.core.paging.PageSource

@Keep
data class CommentPeople(val followers: List<Person>, val peopleInPrivacy: List<Person>) : PageSource
