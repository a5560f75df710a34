package app.fileversion

import app.reactions.data.dao.ReactionsCache
import com.zalvalin.projects.business.entity.file.ProjectsFileVersion
import com.zalvalin.projects.data.cache.database.ProjectsCacheDatabase
import com.zalvalin.projects.data.cache.database.dao.SyncRepository
import com.zalvalin.projects.data.reaction.cache.entity.ReactionsKey

/**
 * A database cache for [ProjectsFileVersion]s.
 */
class FileVersionCache2(
  projectsDb: ProjectsCacheDatabase,
  private val versionsDao: FileVersionCache,
  private val reactionsCache: ReactionsCache
) : SyncRepository<Long, ProjectsFileVersion, ProjectsFileVersion>(projectsDb, versionsDao) {

  /**
   * A flag for skipping loading reactions.
   */
  @Volatile
  private var reactionsEnabled = true

  /**
   * [ReactionsKey] for a [ProjectsFileVersion].
   */
  private fun ProjectsFileVersion.reactionsKey() = ReactionsKey.keyFrom(this, "file_version")

  /**
   * Attaches reactions to the [ProjectsFileVersion].
   */
  private fun ProjectsFileVersion.attachReactions() {
    // When the flag is off, reactions is left as it was, so a loaded item keeps any reactions it
    // already held instead of having them replaced.
    if (!reactionsEnabled) return
    reactions = reactionsCache.read(reactionsKey())
  }

  /**
   * Stores reactions of the [ProjectsFileVersion] separately.
   */
  private fun ProjectsFileVersion.storeReactions() {
    // Runs on every save, so the reactions cache tracks the last saved value. The key uses the
    // same "file_version" type string that FileVersionConverter uses when it builds reactions.
    reactionsCache.putOrRemove(reactionsKey(), reactions)
  }

  /**
   * Passes the file id to [FileVersionCache.deleteByFileId] and returns its result.
   */
  fun countVersions(fileId: Long): Int =
    versionsDao.deleteByFileId(fileId)

  /**
   * Returns [ProjectsFileVersion]s of the File by its id.
   *
   * @param fileId The file id.
   * @return The list of [ProjectsFileVersion]s of the File.
   */
  fun listVersions(fileId: Long): List<ProjectsFileVersion> =
    versionsDao.getByFileId(fileId)?.apply { forEach { loadRelations(it) } } ?: emptyList()

  /**
   * Attach reactions to the file version.
   */
  override fun loadRelations(item: ProjectsFileVersion) {
    // SyncRepository hook; listVersions also calls it for each version of a file, so every loaded
    // version gets reactions.
    item.attachReactions()
  }

  /**
   * Store reactions of the file version.
   */
  override fun insertRelated(item: ProjectsFileVersion) {
    // Keeps reactions out of the versions table and in the reactions cache.
    item.storeReactions()
  }

}
