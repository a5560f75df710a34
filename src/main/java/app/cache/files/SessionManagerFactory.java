package app.cache.files;

import app.file.cache.ProjectsFileCache;
import app.factory.session.FileInfoConverter;

import h.b.c;

import i.a.a;

/**
 * Depends on FilesApiDelegate, the type SessionStoreFactory builds. By type, preferencesProvider
 * supplies the FileInfoConverter and clockProvider the ProjectsFileCache.
 */
public final class SessionManagerFactory implements c<FileInfoRepository> {
    private final a<FilesApiDelegate> storeProvider;
    private final a<FileInfoConverter> preferencesProvider;
    private final a<ProjectsFileCache> clockProvider;

    public SessionManagerFactory(a<FilesApiDelegate> storeProvider,
                                 a<FileInfoConverter> preferencesProvider,
                                 a<ProjectsFileCache> clockProvider) {
        this.storeProvider = storeProvider;
        this.preferencesProvider = preferencesProvider;
        this.clockProvider = clockProvider;
    }

    public static SessionManagerFactory create(a<FilesApiDelegate> storeProvider, a<FileInfoConverter> preferencesProvider, a<ProjectsFileCache> clockProvider) {
        return new SessionManagerFactory(storeProvider, preferencesProvider, clockProvider);
    }

    public static FileInfoRepository newInstance(FilesApiDelegate store, FileInfoConverter preferences, ProjectsFileCache clock) {
        return new FileInfoRepository(store, preferences, clock);
    }

    /**
     * Argument order is store, converter, then cache, as the constructor expects. All three are
     * fetched again on each call.
     */
    @Override
    public FileInfoRepository get() {
        return newInstance(storeProvider.get(), preferencesProvider.get(), clockProvider.get());
    }
}
