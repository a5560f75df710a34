package app.fileversion;

import com.zalvalin.projects.business.entity.file.ProjectsFileVersion;
import com.zalvalin.projects.data.cache.database.dao.EntityRelationCache;

import java.util.List;

/**
 * Both type arguments are the version type, so each stored version acts as its own relation.
 */
public abstract class FileVersionCache extends EntityRelationCache<ProjectsFileVersion, ProjectsFileVersion> {
  // Versions of the file that are not deleted, lowest version first.
  public abstract List<ProjectsFileVersion> getByFileId(long fileId);

  // Removes every version of the file and returns the number of removed rows.
  public abstract int deleteByFileId(long fileId);
}
