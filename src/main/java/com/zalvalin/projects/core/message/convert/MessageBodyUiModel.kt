/*
 * Holds a message body's rich text along with its reactions model, and treats two bodies as the
 * same when the base text matches and id, content type and reactions model also match.
 */
package com.zalvalin.projects.core.message.convert

import com.zalvalin.projects.core.content.RichText
import com.zalvalin.projects.core.reaction.ReactionsUiModel
import app.markdown.render.MarkdownRenderer
import app.observable.isModelEqual

class MessageBodyUiModel(id: Long, rawBody: String, private val contentType: String, reactionsContainerUiModel: ReactionsUiModel):
		RichText(id, rawBody, contentType)
{
	private val reactionsContainerUiModelDelegate = createModelProperty(reactionsContainerUiModel)

	val reactionsContainerUiModel by reactionsContainerUiModelDelegate

	override fun isTracked(other: Any) =
			other is MessageBodyUiModel && super.isTracked(other) && id == other.id && contentType == other.contentType &&
					reactionsContainerUiModel.isModelEqual(other.reactionsContainerUiModel)

	/**
	 * Only content type "HTML" goes through the markdown renderer; any other type, even "html", is
	 * shown as the raw string.
	 */
	override fun render(markdownRenderer: MarkdownRenderer<RichText>) =
			if (contentType == "HTML") super.render(markdownRenderer) else getRaw()
}
