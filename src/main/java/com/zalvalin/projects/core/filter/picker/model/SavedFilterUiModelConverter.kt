/*
 * Maps a SavedFilter entity to its picker item by copying only its id and title.
 */
package com.zalvalin.projects.core.filter.picker.model

import converter.EntityMapper
import com.zalvalin.projects.business.entity.filter.SavedFilter

class SavedFilterUiModelConverter : EntityMapper<SavedFilter, SavedFilterUiModel> {

	override fun map(entity: SavedFilter): SavedFilterUiModel {

		return SavedFilterUiModel(entity.id, entity.title)
	}
}
