/*
 * Binds TagItemConverter into a ListStreamPresenter so that Tag lists become TagItemUiModel lists.
 */
package com.zalvalin.projects.core.comparator.name

import app.processor.reactive.ListStreamPresenter
import com.zalvalin.projects.business.entity.tag.Tag

class TagItemProcessor(converter: TagItemConverter)
    : ListStreamPresenter<Tag, TagItemUiModel>(converter)
