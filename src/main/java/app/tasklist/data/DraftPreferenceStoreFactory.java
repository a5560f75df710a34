package app.tasklist.data;

import android.content.SharedPreferences;

import androidx.annotation.NonNull;

import app.cache.annotation.TaskListApiClient;
import app.core.feature.data.tasklist.cache.TaskListCache;

import h.b.c;

import i.a.a;

/**
 * Builds a new TaskListPreferenceStore on each get(). Field names do not match the supplied types,
 * so go by the type parameters.
 */
public final class DraftPreferenceStoreFactory implements c<TaskListPreferenceStore> {
    private final a<SharedPreferences> preferencesProvider;
    /**
     * Supplies the TaskListCache, not a preferences manager.
     */
    private final a<TaskListCache> preferencesManagerProvider;
    /**
     * Supplies the TaskListApiClient, passed where the store expects its serializer argument.
     */
    private final a<TaskListApiClient> serializerProvider;
    private final a<TaskListConverter> draftSerializerProvider;
    private final a<TaskListPayloadConverter> jsonCodecProvider;

    public DraftPreferenceStoreFactory(a<SharedPreferences> preferencesProvider, a<TaskListCache> preferencesManagerProvider,
                                       a<TaskListApiClient> serializerProvider,
                                       a<TaskListConverter> draftSerializerProvider, a<TaskListPayloadConverter> jsonCodecProvider) {
        this.preferencesProvider = preferencesProvider;
        this.preferencesManagerProvider = preferencesManagerProvider;
        this.serializerProvider = serializerProvider;
        this.draftSerializerProvider = draftSerializerProvider;
        this.jsonCodecProvider = jsonCodecProvider;
    }

    public static DraftPreferenceStoreFactory create(a<SharedPreferences> preferencesProvider, a<TaskListCache> preferencesManagerProvider, a<TaskListApiClient> serializerProvider,
                                                     a<TaskListConverter> draftSerializerProvider, a<TaskListPayloadConverter> jsonCodecProvider) {
        return new DraftPreferenceStoreFactory(preferencesProvider, preferencesManagerProvider, serializerProvider, draftSerializerProvider, jsonCodecProvider);
    }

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
        // Argument order must match the TaskListPreferenceStore constructor: preferences, cache,
        // API client, converter, payload converter.
        return provideInstance(preferencesProvider.get(),
                preferencesManagerProvider.get(),
                serializerProvider.get(),
                draftSerializerProvider.get(),
                jsonCodecProvider.get());
    }
}
