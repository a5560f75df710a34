/*
 * Caches the TagSelectionUiModel lists built from Tags through SimpleModelCache, using
 * TagSelectionConverter for each mapping.
 */
package com.zalvalin.projects.core.tag.selection.model

import app.processor.reactive.SimpleModelCache
import com.zalvalin.projects.business.entity.tag.Tag

internal class TagSelectionProcessor(entityConverter: TagSelectionConverter)
    : SimpleModelCache<Tag, TagSelectionUiModel>(entityConverter)
