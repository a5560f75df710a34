/*
 * Builds a FilesApiDelegate from Android SharedPreferences, a FilesApiAdapter and a
 * ProjectsFileConverter. get() resolves each provider once per call and passes the values
 * positionally to newInstance, so every call returns a new delegate. FilesApiDelegate is also an
 * input to the factories for FileInfoRepository, FilesPageSource and ProjectsFileRepository in
 * this package.
 */
package app.cache.files;

import android.content.SharedPreferences;

import app.files.repository.api.FilesApiAdapter;
import app.factory.session.ProjectsFileConverter;

import dagger.internal.Factory;
import javax.inject.Provider;


public final class SessionStoreFactory implements Factory<FilesApiDelegate> {
    private final Provider<SharedPreferences> preferencesProvider;
    private final Provider<FilesApiAdapter> jsonProvider;
    private final Provider<ProjectsFileConverter> listenerProvider;

    public SessionStoreFactory(Provider<SharedPreferences> preferencesProvider,
                               Provider<FilesApiAdapter> jsonProvider,
                               Provider<ProjectsFileConverter> listenerProvider) {
        this.preferencesProvider = preferencesProvider;
        this.jsonProvider = jsonProvider;
        this.listenerProvider = listenerProvider;
    }

    public static SessionStoreFactory create(Provider<SharedPreferences> preferencesProvider, Provider<FilesApiAdapter> jsonProvider, Provider<ProjectsFileConverter> listenerProvider) {
        return new SessionStoreFactory(preferencesProvider, jsonProvider, listenerProvider);
    }

    /**
     * Parameters keep the provider names: json is the FilesApiAdapter and listener is the
     * ProjectsFileConverter. Their order matches the FilesApiDelegate constructor.
     */
    public static FilesApiDelegate newInstance(SharedPreferences preferences,
                                               FilesApiAdapter json,
                                               ProjectsFileConverter listener) {
        return new FilesApiDelegate(preferences, json, listener);
    }

    @Override
    public FilesApiDelegate get() {
        return newInstance(preferencesProvider.get(), jsonProvider.get(), listenerProvider.get());
    }
}
