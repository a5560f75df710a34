/*
 * Observable message title; two instances count as the same when both id and title text match.
 */
package com.zalvalin.projects.core.message.convert

import app.observable.ObservableModel

class MessageTitleUiModel(id: Long, val title: String): ObservableModel(id)
{
	override fun isTracked(other: Any) = other is MessageTitleUiModel && id == other.id && title == other.title
}
