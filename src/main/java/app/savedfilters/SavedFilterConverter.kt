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
  override fun convert(model: SavedFilterResponse): SavedFilter {
    // Field-for-field copy; only createdAt is renamed, from dateCreated. Deleted filters are kept
    // and carry their deleted flag.
    return SavedFilter(
      id = model.id,
      userId = model.userId,
      projectId = model.projectId,
      title = model.title,
      description = model.description,
      color = model.color,
      createdAt = model.dateCreated,
      section = model.section,
      shareLink = model.shareLink,
      isDefault = model.isDefault,
      isProjectSpecific = model.isProjectSpecific,
      deleted = model.deleted,
    )
  }
}
