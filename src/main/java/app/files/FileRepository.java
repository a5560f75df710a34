/*
 * Offers file lookups by id, by version id and by paged params, and attaches a file reference to a
 * project, each returned as a DataRequest builder. A static field initializer calls initialize
 * when the interface is initialized, and that call loads the nested holder class.
 */
package app.files;

import app.cache.Clearable;

import com.zalvalin.data.repository.request.DataRequest;
import com.zalvalin.projects.business.entity.file.ProjectsFile;
import com.zalvalin.projects.business.entity.file.ProjectsFilePage;

import java.util.List;

public interface FileRepository extends Clearable {

    DataRequest.DataRequestBuilder<ProjectsFilePage> getFilePage(ProjectsFileParams params);

    DataRequest.DataRequestBuilder<List<ProjectsFile>> listFiles(ProjectsFileParams params);

    DataRequest.DataRequestBuilder<ProjectsFile> getFile(
            long fileId);

    /**
     * Both yield a ProjectsFile, not an id.
     */
    DataRequest.DataRequestBuilder<ProjectsFile> getFileForVersion(long fileVersionId);

    DataRequest.DataRequestBuilder<ProjectsFile> addFileToProject(long projectId, String fileRef);

    /**
     * This is not a constant expression, so reading it forces interface initialization and runs
     * initialize.
     */
    boolean initialized = initialize();

    // Loads the holder class together with the interface.
    static boolean initialize() {
        // Touching INSTANCE initializes the holder class, which creates its single instance.
        FileRepositoryHolder holder = FileRepositoryHolder.INSTANCE;
        return true;
    }

    public static final class FileRepositoryHolder {
        static final FileRepositoryHolder INSTANCE = new FileRepositoryHolder();

        private FileRepositoryHolder() {
        }
    }
}
