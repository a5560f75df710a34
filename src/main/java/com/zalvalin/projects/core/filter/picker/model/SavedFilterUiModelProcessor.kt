package com.zalvalin.projects.core.filter.picker.model

import app.processor.reactive.SimpleModelCache
import com.zalvalin.projects.business.entity.filter.SavedFilter
import io.reactivex.Single

/**
 * A model mapping processor that can manipulate user-defined [SavedFilter]s into their [SavedFilterUiModel]
 * for listing inside views.
 */
class SavedFilterUiModelProcessor(

	converter: SavedFilterUiModelConverter

) : SimpleModelCache<SavedFilter, SavedFilterUiModel>(converter) {

	/**
	 * An ID of a [SavedFilter] that should be placed on top of the list.
	 */
	@Volatile
	var selectedId: Long? = null

	override fun mapUiModelsSingle(
		uiModelsSingle: Single<List<SavedFilterUiModel>>,
		isActive: Boolean
	): Single<List<SavedFilterUiModel>> {

		val listStream = super.mapUiModelsSingle(uiModelsSingle, isActive)

		// With no selection, the base stream is returned unreordered.
		selectedId ?: return listStream

		return listStream.map { list ->

			for (uiModel in list) {

				val entityId = uiModel.id
				// A local copy makes the null check and the comparison see one value of the
				// volatile field.
				val selectedId = selectedId
				val isSelected = selectedId != null && entityId == selectedId
				if (isSelected) {

					// The first matching item moves to index 0 and the rest keep their order, so
					// [a, b, c] with b selected becomes [b, a, c]. Only a copy is changed.
					return@map list.toMutableList().apply {

						remove(uiModel)
						add(0, uiModel)
					}
				}
			}

			list
		}
	}

	override fun reset() {
		super.reset()
		// Clearing the selection stops later lists from being reordered.
		selectedId = null
	}
}
