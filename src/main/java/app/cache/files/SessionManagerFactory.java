/*
 * Builds a FileInfoRepository from a FilesApiDelegate, a FileInfoConverter and a
 * ProjectsFileCache. get() resolves the three providers in that order, and newInstance constructs
 * a new repository from them on each call. The FilesApiDelegate it needs is the type
 * SessionStoreFactory produces.
 */
package app.cache.files;

import app.file.cache.ProjectsFileCache;
import app.factory.session.FileInfoConverter;

import dagger.internal.Factory;
import javax.inject.Provider;


public final class SessionManagerFactory implements Factory<FileInfoRepository> {
    private final Provider<FilesApiDelegate> storeProvider;
    /**
     * preferencesProvider supplies the FileInfoConverter and clockProvider supplies the
     * ProjectsFileCache.
     */
    private final Provider<FileInfoConverter> preferencesProvider;
    private final Provider<ProjectsFileCache> clockProvider;

    public SessionManagerFactory(Provider<FilesApiDelegate> storeProvider,
                                 Provider<FileInfoConverter> preferencesProvider,
                                 Provider<ProjectsFileCache> clockProvider) {
        this.storeProvider = storeProvider;
        this.preferencesProvider = preferencesProvider;
        this.clockProvider = clockProvider;
    }

    public static SessionManagerFactory create(Provider<FilesApiDelegate> storeProvider, Provider<FileInfoConverter> preferencesProvider, Provider<ProjectsFileCache> clockProvider) {
        return new SessionManagerFactory(storeProvider, preferencesProvider, clockProvider);
    }

    public static FileInfoRepository newInstance(FilesApiDelegate store, FileInfoConverter preferences, ProjectsFileCache clock) {
        return new FileInfoRepository(store, preferences, clock);
    }

    @Override
    public FileInfoRepository get() {
        return newInstance(storeProvider.get(), preferencesProvider.get(), clockProvider.get());
    }
}
