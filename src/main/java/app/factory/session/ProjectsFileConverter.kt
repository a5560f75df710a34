/*
 * Turns a files response into file entities in two stages. mapList splits the response's shared
 * included data per file, keeping only the tags, permissions and uploader that file refers to, and
 * wraps each file with that slice. convert then builds the file from one wrapper: it resolves the
 * uploader and tags from the slice, reads permissions from it, and converts each version through
 * FileVersionConverter. convert throws if the slice lacks the file's permissions or its uploader,
 * so wrappers should come from wrapFiles or carry the same included data.
 */
package app.factory.session

import app.api.query.IncludedResponseConverter
import app.people.cache.PersonInfoMapper
import app.tag.factory.TagConverter
import com.zalvalin.projects.business.entity.file.ProjectsFile
import com.zalvalin.projects.business.entity.file.ProjectsFileDetails
import com.zalvalin.projects.business.entity.file.ProjectsFilePermissions
import com.zalvalin.projects.business.entity.file.ProjectsFileVersion
import com.zalvalin.projects.data.api.util.api.included.IncludedResponseMapper
import com.zalvalin.projects.data.common.api.response.PrivacyLevel
import com.zalvalin.projects.data.file.api.response.FileResponse
import com.zalvalin.projects.data.file.api.response.FilesResponse

/**
 * A converter from [FileResponse.Wrapper] to [ProjectsFile].
 */
class ProjectsFileConverter(
  private val versionConverter: FileVersionConverter,
  private val tagConverter: TagConverter,
  private val personInfoConverter: PersonInfoMapper
) : IncludedResponseMapper<FileResponse.Wrapper, FilesResponse, ProjectsFile> {

  /**
   * Returns a [List] of [FileResponse.Wrapper]s.
   */
  override fun mapList(response: FilesResponse): List<FileResponse.Wrapper> = response.wrapFiles()

  fun FilesResponse.wrapFiles(): List<FileResponse.Wrapper> {
    return files.map {
      // Each file gets its own IncludedData, filtered by the tag ids that file lists.
      val includedTagsWrapper =
        IncludedResponseConverter.filterMapByIds(included.tags, it.tagIds)
      // Permissions are keyed by file id, so the file's own id is the only id passed.
      val includedPermissionsWrapper =
        IncludedResponseConverter.filterMapByIds(included.permissions, listOf(it.id))
      // Only the uploader is kept from the included users, and convert later requires that entry.
      val includedUserWrapper =
        IncludedResponseConverter.filterMapByIds(included.users, listOf(it.uploadedByUserId))
      val includedWrapper = FileResponse.IncludedData(
        users = includedUserWrapper,
        tags = includedTagsWrapper,
        permissions = includedPermissionsWrapper
      )
      // The labelled return yields the wrapper from the map lambda, not from wrapFiles.
      return@map FileResponse.Wrapper(file = it, included = includedWrapper)
    }
  }

  /**
   * Converts a [FileResponse] into a [ProjectsFileDetails].
   */
  fun FileResponse.toDetails(): ProjectsFileDetails {
    // The arguments are positional, so their order must match the ProjectsFileDetails constructor.
    // A null downloadUrl becomes an empty string.
    return ProjectsFileDetails(
      originalName, displayName, description, thumbUrl, downloadUrl ?: "", latestFileVersionNo,
      size, status, uploadedDate, updatedAt
    )
  }

  /**
   * Converts a [FileResponse.Wrapper] into a [ProjectsFilePermissions].
   * Throws an [IllegalArgumentException] if the included permissions for the file are not found.
   */
  fun FileResponse.Wrapper.toPermissions(): ProjectsFilePermissions {
    val fileId = file.id
    // A wrapper without permissions is rejected with an IllegalArgumentException naming the file
    // id.
    val permissions = included.permissions
      ?: throw IllegalArgumentException("Permissions for the file with id=$fileId are not found in included data")
    // The entry is looked up by the file id as a string. getValue throws NoSuchElementException if
    // that key is missing, and the cast throws ClassCastException if the entry has another type.
    val fileAbilities = permissions.getValue(fileId.toString()) as FileResponse.PermissionResponse

    // The locked and private flags come from the file itself, not from the permissions entry.
    // Privacy is judged by PrivacyLevel.VALIDATOR from the raw isPrivate value.
    return ProjectsFilePermissions(
      canEdit = fileAbilities.canEdit,
      canDelete = fileAbilities.canDelete,
      canAddFiles = fileAbilities.canAddFiles,
      isLocked = file.isLocked,
      isPrivate = PrivacyLevel.VALIDATOR.isPrivateLevel(file.isPrivate)
    )
  }

  /**
   * Converts a [List] of [FileResponse.Version]s to a [List] of [ProjectsFileVersion]s.
   */
  fun List<FileResponse.Version>.toVersions(filePrivate: Boolean): List<ProjectsFileVersion> {
    return map {
      val fileVersion = versionConverter.convert(it)
      // FileVersionConverter never sets this flag, so each version takes the parent file's privacy
      // here.
      fileVersion.details.isFilePrivate = filePrivate
      fileVersion
    }
  }

  /**
   * Converts a [FileResponse.Wrapper] to a [ProjectsFile].
   */
  override fun mapEntity(model: FileResponse.Wrapper): ProjectsFile = convert(model)

  fun convert(model: FileResponse.Wrapper): ProjectsFile {
    val response = model.file
    // Resolves the uploader from the included users. If no person results, error throws
    // IllegalStateException.
    val creator = IncludedResponseConverter.convertIncludedResponses(
      personInfoConverter,
      listOf(response.uploadedByUserId),
      model.included.users
    ).firstOrNull() ?: error("file should have uploadedByUserId user")
    // toPermissions runs inside this call, so a missing permissions entry fails the whole
    // conversion.
    val file = ProjectsFile(
      id = response.id,
      projectId = response.projectId,
      uploaderId = response.uploadedByUserId,
      versionId = response.versionId,
      details = response.toDetails(),
      permissions = model.toPermissions(),
      uploader = creator
    )
    // A null userIds list becomes an empty list.
    file.followerIds = response.changeFollowers.userIds.orEmpty()
    // This must come after construction, because version privacy is read from the file's already
    // computed permissions.
    file.versions = model.file.versions.toVersions(file.permissions.isPrivate)
    // Tags are resolved from the file's tag ids against its own included slice.
    file.tags = IncludedResponseConverter.convertIncludedResponses(
      tagConverter, response.tagIds, model.included.tags
    )
    return file
  }
}
