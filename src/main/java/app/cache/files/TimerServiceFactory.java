/*
 * Builds a FilesPageSource from a ProjectsFileCache, a ProjectsFileConverter and a
 * FilesApiDelegate. get() pulls all three from their providers on each call and passes them to
 * newInstance, which creates a new FilesPageSource. ProjectSessionFactory takes a FilesPageSource
 * as one of its inputs.
 */
package app.cache.files;

import app.file.cache.ProjectsFileCache;
import app.factory.session.ProjectsFileConverter;

import dagger.internal.Factory;
import javax.inject.Provider;


public final class TimerServiceFactory implements Factory<FilesPageSource> {
    private final Provider<ProjectsFileCache> clockProvider;
    private final Provider<ProjectsFileConverter> preferencesProvider;
    private final Provider<FilesApiDelegate> storeProvider;

    public TimerServiceFactory(Provider<ProjectsFileCache> clockProvider,
                               Provider<ProjectsFileConverter> preferencesProvider,
                               Provider<FilesApiDelegate> storeProvider) {
        this.clockProvider = clockProvider;
        this.preferencesProvider = preferencesProvider;
        this.storeProvider = storeProvider;
    }

    public static TimerServiceFactory create(Provider<ProjectsFileCache> clockProvider, Provider<ProjectsFileConverter> preferencesProvider, Provider<FilesApiDelegate> storeProvider) {
        return new TimerServiceFactory(clockProvider, preferencesProvider, storeProvider);
    }

    /**
     * clock is the ProjectsFileCache, preferences is the ProjectsFileConverter and store is the
     * FilesApiDelegate. They are passed by position to the FilesPageSource constructor.
     */
    public static FilesPageSource newInstance(ProjectsFileCache clock, ProjectsFileConverter preferences, FilesApiDelegate store) {
        return new FilesPageSource(clock, preferences, store);
    }

    @Override
    public FilesPageSource get() {
        return newInstance(clockProvider.get(), preferencesProvider.get(), storeProvider.get());
    }
}
