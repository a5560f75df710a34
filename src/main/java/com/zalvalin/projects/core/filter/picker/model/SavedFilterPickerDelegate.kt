/*
 * Lazily builds the list processor for saved filters. It wraps the item processor so that
 * SavedFilter lists map to SavedFilterUiModel lists, then adds the secondary processors.
 */
package com.zalvalin.projects.core.filter.picker.model

import app.processor.secondary.CompoundProcessor
import app.ui.model.processor.delegate.ListUiModelProcessor
import app.ui.model.processor.delegate.lazy.LazyListProcessorDelegate
import com.zalvalin.projects.business.entity.filter.SavedFilter

/**
 * A saved filter picker list delegate that lazily builds its list processor
 * around a [SavedFilterUiModelProcessor].
 */
class SavedFilterPickerDelegate constructor(

	private val itemProcessor: SavedFilterUiModelProcessor

) : LazyListProcessorDelegate<SavedFilter, SavedFilterUiModel>() {

	override fun createDelegate(): ListUiModelProcessor<SavedFilter, SavedFilterUiModel> {
		return ListUiModelProcessor.Wrapper<SavedFilter, SavedFilterUiModel>(itemProcessor).withSecondaryProcessors()
	}

	/**
	 * Each call builds a new wrapper through createDelegate.
	 */
	override fun awaitLatch(): CompoundProcessor<List<SavedFilter>, List<SavedFilterUiModel>> = createDelegate()
}
