package app.cache.files;

import android.content.SharedPreferences;

import app.files.repository.api.FilesApiAdapter;
import app.factory.session.ProjectsFileConverter;

import h.b.c;

import i.a.a;

/**
 * Builds FilesApiDelegate. By type, jsonProvider supplies the FilesApiAdapter and listenerProvider
 * the ProjectsFileConverter.
 */
public final class SessionStoreFactory implements c<FilesApiDelegate> {
    private final a<SharedPreferences> preferencesProvider;
    private final a<FilesApiAdapter> jsonProvider;
    private final a<ProjectsFileConverter> listenerProvider;

    public SessionStoreFactory(a<SharedPreferences> preferencesProvider,
                               a<FilesApiAdapter> jsonProvider,
                               a<ProjectsFileConverter> listenerProvider) {
        this.preferencesProvider = preferencesProvider;
        this.jsonProvider = jsonProvider;
        this.listenerProvider = listenerProvider;
    }

    public static SessionStoreFactory create(a<SharedPreferences> preferencesProvider, a<FilesApiAdapter> jsonProvider, a<ProjectsFileConverter> listenerProvider) {
        return new SessionStoreFactory(preferencesProvider, jsonProvider, listenerProvider);
    }

    public static FilesApiDelegate newInstance(SharedPreferences preferences,
                                               FilesApiAdapter json,
                                               ProjectsFileConverter listener) {
        return new FilesApiDelegate(preferences, json, listener);
    }

    /**
     * All three providers are queried on every call, so each call returns a new FilesApiDelegate
     * with no state shared between them.
     */
    @Override
    public FilesApiDelegate get() {
        return newInstance(preferencesProvider.get(), jsonProvider.get(), listenerProvider.get());
    }
}
