/*
 * Factory that assembles a new TaskListPreferenceStore from five providers on each get(). Field
 * names do not match the types they supply: serializerProvider yields a TaskListApiClient and
 * preferencesManagerProvider yields a TaskListCache, so argument order is fixed by the types in
 * provideInstance. create() wraps the constructor, and provideInstance builds the store directly
 * from dependencies that are already resolved.
 */
package app.tasklist.data;

import android.content.SharedPreferences;

import androidx.annotation.NonNull;

import app.cache.annotation.TaskListApiClient;
import app.tasklist.cache.TaskListCache;

import dagger.internal.Factory;
import javax.inject.Provider;


public final class DraftPreferenceStoreFactory implements Factory<TaskListPreferenceStore> {
    private final Provider<SharedPreferences> preferencesProvider;
    private final Provider<TaskListCache> preferencesManagerProvider;
    private final Provider<TaskListApiClient> serializerProvider;
    private final Provider<TaskListConverter> draftSerializerProvider;
    private final Provider<TaskListPayloadConverter> jsonCodecProvider;

    public DraftPreferenceStoreFactory(Provider<SharedPreferences> preferencesProvider, Provider<TaskListCache> preferencesManagerProvider,
                                       Provider<TaskListApiClient> serializerProvider,
                                       Provider<TaskListConverter> draftSerializerProvider, Provider<TaskListPayloadConverter> jsonCodecProvider) {
        this.preferencesProvider = preferencesProvider;
        this.preferencesManagerProvider = preferencesManagerProvider;
        this.serializerProvider = serializerProvider;
        this.draftSerializerProvider = draftSerializerProvider;
        this.jsonCodecProvider = jsonCodecProvider;
    }

    public static DraftPreferenceStoreFactory create(Provider<SharedPreferences> preferencesProvider, Provider<TaskListCache> preferencesManagerProvider, Provider<TaskListApiClient> serializerProvider,
                                                     Provider<TaskListConverter> draftSerializerProvider, Provider<TaskListPayloadConverter> jsonCodecProvider) {
        return new DraftPreferenceStoreFactory(preferencesProvider, preferencesManagerProvider, serializerProvider, draftSerializerProvider, jsonCodecProvider);
    }

    /**
     * Arguments reach the TaskListPreferenceStore constructor in the order received: shared
     * preferences, task list cache, API client, task list converter, payload converter. Swapping
     * two of the same type would still compile, so the order must be kept by hand.
     */
    public static TaskListPreferenceStore provideInstance(SharedPreferences sharedPreferences, TaskListCache preferencesManager, TaskListApiClient serializer, TaskListConverter draftSerializer, TaskListPayloadConverter jsonCodec) {
        return new TaskListPreferenceStore(sharedPreferences,
                                           preferencesManager,
                                           serializer,
                                           draftSerializer,
                                           jsonCodec);
    }

    @NonNull
    @Override
    public TaskListPreferenceStore get() {
        // Each provider is queried once per call, in declaration order. Nothing is cached between
        // calls, so each call builds a new store from whatever the providers return at that
        // moment.
        return provideInstance(preferencesProvider.get(),
                preferencesManagerProvider.get(),
                serializerProvider.get(),
                draftSerializerProvider.get(),
                jsonCodecProvider.get());
    }
}
