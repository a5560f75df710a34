package app.savedfilters

import app.network.mapper.ResponseMapper
import com.zalvalin.projects.business.entity.filter.SavedFilter
import com.zalvalin.projects.data.filter.api.response.SavedFilterResponse

/**
 * Converts [SavedFilterResponse] to [SavedFilter].
 */
class SavedFilterConverter : ResponseMapper<SavedFilterResponse, SavedFilter> {
  /**
   * Converts the response to a model.
   */
  override fun mapEntity(model: SavedFilterResponse): SavedFilter = convert(model)

  fun convert(model: SavedFilterResponse): SavedFilter {
    // Field-for-field copy. Deleted filters are kept and carry their deleted flag.
    return SavedFilter(
      id = model.id,
      userId = model.userId,
      projectId = model.projectId,
      title = model.title,
      description = model.description,
      color = model.color,
      dateCreated = model.dateCreated,
      section = model.section,
      shareLink = model.shareLink,
      isDefault = model.isDefault,
      isProjectSpecific = model.isProjectSpecific,
      deleted = model.deleted,
    )
  }
}
