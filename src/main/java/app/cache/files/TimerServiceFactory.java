package app.cache.files;

import app.file.cache.ProjectsFileCache;
import app.factory.session.ProjectsFileConverter;

import h.b.c;

import i.a.a;

/**
 * Builds FilesPageSource. By type, clockProvider supplies the ProjectsFileCache and
 * preferencesProvider the ProjectsFileConverter. The cache comes first and the delegate last,
 * unlike the order in SessionManagerFactory.
 */
public final class TimerServiceFactory implements c<FilesPageSource> {
    private final a<ProjectsFileCache> clockProvider;
    private final a<ProjectsFileConverter> preferencesProvider;
    private final a<FilesApiDelegate> storeProvider;

    public TimerServiceFactory(a<ProjectsFileCache> clockProvider,
                               a<ProjectsFileConverter> preferencesProvider,
                               a<FilesApiDelegate> storeProvider) {
        this.clockProvider = clockProvider;
        this.preferencesProvider = preferencesProvider;
        this.storeProvider = storeProvider;
    }

    public static TimerServiceFactory create(a<ProjectsFileCache> clockProvider, a<ProjectsFileConverter> preferencesProvider, a<FilesApiDelegate> storeProvider) {
        return new TimerServiceFactory(clockProvider, preferencesProvider, storeProvider);
    }

    public static FilesPageSource newInstance(ProjectsFileCache clock, ProjectsFileConverter preferences, FilesApiDelegate store) {
        return new FilesPageSource(clock, preferences, store);
    }

    /**
     * All three providers are queried on every call, and each call returns a new FilesPageSource.
     */
    @Override
    public FilesPageSource get() {
        return newInstance(clockProvider.get(), preferencesProvider.get(), storeProvider.get());
    }
}
