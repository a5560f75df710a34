/*
 * Assembles a ProjectsFileRepository from six collaborators: a DataRequestProcessor, a
 * ProjectsFileCache, a FilesPageSource, a FileInfoRepository, a FilesApiDelegate and an event
 * BroadcastDispatcher. The fields hold providers rather than instances, so nothing is resolved
 * until get() runs, and each call resolves all six again. get() then passes them through
 * newInstance, which creates a new repository. Three of the inputs have factories in this package:
 * TimerServiceFactory builds FilesPageSource, SessionManagerFactory builds FileInfoRepository and
 * SessionStoreFactory builds FilesApiDelegate.
 */
package app.cache.files;

import app.file.cache.ProjectsFileCache;
import app.events.AppEventType;
import app.broadcast.BroadcastDispatcher;

import com.zalvalin.data.repository.request.DataRequestProcessor;

import dagger.internal.Factory;
import javax.inject.Provider;


public final class ProjectSessionFactory implements Factory<ProjectsFileRepository> {
    private final Provider<DataRequestProcessor> processorProvider;
    /**
     * clockProvider supplies the ProjectsFileCache, timerServiceProvider the FilesPageSource,
     * sessionManagerProvider the FileInfoRepository and storeProvider the FilesApiDelegate, so go
     * by the generic type when rewiring.
     */
    private final Provider<ProjectsFileCache> clockProvider;
    private final Provider<FilesPageSource> timerServiceProvider;
    private final Provider<FileInfoRepository> sessionManagerProvider;
    private final Provider<FilesApiDelegate> storeProvider;
    private final Provider<BroadcastDispatcher<AppEventType>> eventProvider;

    public ProjectSessionFactory(Provider<DataRequestProcessor> processorProvider,
                                 Provider<ProjectsFileCache> clockProvider,
                                 Provider<FilesPageSource> timerServiceProvider,
                                 Provider<FileInfoRepository> sessionManagerProvider,
                                 Provider<FilesApiDelegate> storeProvider,
                                 Provider<BroadcastDispatcher<AppEventType>> eventProvider) {
        this.processorProvider = processorProvider;
        this.clockProvider = clockProvider;
        this.timerServiceProvider = timerServiceProvider;
        this.sessionManagerProvider = sessionManagerProvider;
        this.storeProvider = storeProvider;
        this.eventProvider = eventProvider;
    }

    public static ProjectSessionFactory create(Provider<DataRequestProcessor> processorProvider, Provider<ProjectsFileCache> clockProvider, Provider<FilesPageSource> timerServiceProvider, Provider<FileInfoRepository> sessionManagerProvider, Provider<FilesApiDelegate> storeProvider, Provider<BroadcastDispatcher<AppEventType>> eventProvider) {
        return new ProjectSessionFactory(processorProvider, clockProvider, timerServiceProvider, sessionManagerProvider, storeProvider, eventProvider);
    }

    /**
     * Argument order must match the ProjectsFileRepository constructor. The store
     * (FilesApiDelegate) and sessionManager (FileInfoRepository) parameters are distinct types, so
     * swapping them fails to compile rather than miswiring silently.
     */
    public static ProjectsFileRepository newInstance(DataRequestProcessor processor,
                                                     ProjectsFileCache clock,
                                                     FilesPageSource timerService,
                                                     FileInfoRepository sessionManager,
                                                     FilesApiDelegate store,
                                                     BroadcastDispatcher<AppEventType> event) {
        return new ProjectsFileRepository(processor, clock, timerService, sessionManager, store, event);
    }

    @Override
    public ProjectsFileRepository get() {
        return newInstance(processorProvider.get(), clockProvider.get(), timerServiceProvider.get(), sessionManagerProvider.get(), storeProvider.get(), eventProvider.get());
    }
}
