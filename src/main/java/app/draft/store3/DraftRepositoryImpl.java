/*
 * Stores typed draft entities as encoded strings in the draft table and offers get, save and
 * delete as DataRequest builders. Each public method wraps a private worker in a
 * CacheRequestBuilder, and the worker runs only when the caller executes the returned request.
 * Reads go through load(), which getRemoteSource() exposes by returning this object as the loader.
 * The stored string is then decoded with a converter chosen per entity class and kept in the
 * serializers map. Saves encode the entity with encoder and write a RoomDraft stamped with the
 * current time; an empty entity is deleted instead.
 */
package app.draft.store3;

import androidx.annotation.NonNull;

import com.annimon.stream.Optional;
import com.zalvalin.data.repository.request.DataRequest;
import com.zalvalin.data.repository.request.DataRequestProcessor;
import com.zalvalin.data.repository.request.DataRequest2;
import com.zalvalin.projects.business.entity.base.DraftEntity;
import com.zalvalin.projects.data.draft.storage.entity.DraftKey;
import com.zalvalin.projects.data.draft.storage.entity.RoomDraft;

import app.cache.loader.Loader;
import app.repository.base.BaseRepository;
import app.converter.Converter;
import app.converter.ConverterFactory;
import app.converter.Encoder;
import draft.storage.DraftCache;
import app.concurrent.Threads;
import app.text.SafeStrings;


import java.io.IOException;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;
import timber.log.Timber;

public class DraftRepositoryImpl extends BaseRepository<DraftKey, RoomDraft>
        implements DraftStore, Loader<DraftKey, RoomDraft> {

    /**
     * Holds one converter per entity class and is filled lazily by getSerializer. It is a
     * concurrent map, so lookups and inserts from different threads need no outside locking.
     */
    @NonNull
    private final ConcurrentMap<Class, Converter> serializers = new ConcurrentHashMap<>();
    @NonNull
    private final Encoder encoder;
    @NonNull
    private final ConverterFactory serializerFactory;
    @NonNull
    private final DraftCache draftCache;

    DraftRepositoryImpl(@NonNull DataRequestProcessor dataRequestProcessor,
                        @NonNull DraftCache cache,
                        @NonNull Encoder encoder,
                        @NonNull ConverterFactory serializerFactory) {
        // The same DraftCache goes to the base class and is also kept in draftCache for direct
        // reads and removes.
        super(dataRequestProcessor, null, cache);

        this.encoder = encoder;
        this.serializerFactory = serializerFactory;
        this.draftCache = cache;
    }

    /**
     * Runs after an IOException during loading. It asks the base class to drop the key and logs
     * the exception only when removeItemFromCache returns false. The exception is not rethrown, so
     * loadEntity still returns an empty result.
     */
    private void handleStorageError(@NonNull DraftKey draftKey,
                                    @NonNull IOException e) throws IOException {
        if (!removeItemFromCache(draftKey)) {
            Timber.i(e, "Something went wrong while removing draft '%s' from storage", draftKey);
        }
    }

    /**
     * A missing draft and a storage failure both return Optional.empty(); any other exception propagates.
     * Only the IOException path also deletes the stored row.
     */
    @NonNull
    private <T extends DraftEntity> Optional<T>
    loadEntity(@NonNull DraftKey draftKey, @NonNull Class<T> clazz) throws Exception {
        try {
            RoomDraft draft = load(draftKey);
            final T value = getSerializer(clazz).convertString(draft.getContent());
            return Optional.of(value);
        } catch (DataRequestProcessor.CacheItemNotFoundException e) {
            return Optional.empty();
        } catch (IOException e) {
            handleStorageError(draftKey, e);
            return Optional.empty();
        }
    }

    /**
     * For an empty entity this returns TRUE even when no row existed, because the result of
     * draftCache.remove is ignored.
     */
    @NonNull
    private <T extends DraftEntity>
    Boolean saveEntity(@NonNull DraftKey draftKey, @NonNull T entity,
                       @NonNull Class<T> type) throws Exception {
        if (entity.isEmpty()) {
            Timber.v("Request to save empty draft for key '%s', deleting it instead",
                    draftKey);
            draftCache.remove(draftKey);
            return Boolean.TRUE;
        }

        // This string is what load later hands to the converter's convertString, so the encoder
        // and the converter for one class must agree on the format.
        String draftContent = SafeStrings.toStringSafe(encoder.encode(entity, type));
        // Key and type come from draftKey, and updatedAt is set to the time of this save, so every
        // save refreshes the timestamp.
        DataRequest.DataRequestBuilder<Boolean> request =
                createSaveRequest(draftKey,
                        new RoomDraft(draftKey.getKey(),
                                draftKey.getType(),
                                new Date(),
                                draftContent));
        request.useDefaultContext();
        return request.fetch().get();
    }

    /**
     * Returns the converter stored for the class and creates one through serializerFactory only
     * when none is stored. The map holds raw Converters and the result is returned as
     * Converter<T>, so the factory must build a converter for exactly that class.
     */
    @NonNull
    private <T extends DraftEntity> Converter<T>
    getSerializer(@NonNull Class<T> clazz) {
        return Threads.getOrComputeIfAbsent(serializers, clazz, aClass -> createSerializer(clazz, aClass));
    }


    @NonNull
    private Boolean deleteEntity(@NonNull DraftKey draftKey) throws Exception {
        return draftCache.remove(draftKey);
    }

    /**
     * Raw-typed pass-through to loadEntity; the annotation silences the unchecked conversion of
     * the raw Class and Optional.
     */
    @SuppressWarnings("unchecked")
    @NonNull
    private Optional loadDraftEntity(@NonNull final DraftKey draftKey, @NonNull Class type)
            throws Exception {
        return loadEntity(draftKey, type);
    }

    @NonNull
    private Converter createSerializer(@NonNull Class clazz,
                                       @NonNull Class klass) {
        return serializerFactory.createConverter(clazz);
    }

    /**
     * Raw-typed pass-through to saveEntity, with the same unchecked conversion as loadDraftEntity.
     */
    @NonNull
    @SuppressWarnings("unchecked")
    private Boolean saveDraftEntity(@NonNull final DraftKey draftKey,
                                    @NonNull DraftEntity entity,
                                    @NonNull Class type)
            throws Exception {
        return saveEntity(draftKey, entity, type);
    }

    /**
     * Nothing is read here: the lambda given to setSourceAction runs loadDraftEntity only when the
     * returned request executes. A missing or unreadable draft yields Optional.empty() rather than
     * an error. The context name is formatted with Locale.US, so it does not change with the
     * device locale.
     */
    @NonNull
    @Override
    public <T extends DraftEntity>
    DataRequest.DataRequestBuilder<Optional<T>> getDraft(
            @NonNull final DraftKey draftKey,
            @NonNull final Class<T> clazz) {
        final DataRequest2.CacheRequestBuilder<Optional<T>> builder =
                new DataRequest2.CacheRequestBuilder<>();
        builder.setContextName(
                String.format(Locale.US, "getDraft('%s')", draftKey));
        builder.withCacheModeCheck();
        builder.setSourceAction(() -> loadDraftEntity(draftKey, clazz));
        DataRequest.DataRequestBuilder<Optional<T>> request = requestBuilder(builder);
        request.useDefaultContext();
        return request;
    }

    /**
     * Uses the same request shape as getDraft. The Boolean is true only when the DAO deleted at
     * least one row for the key and type.
     */
    @NonNull
    @Override
    public DataRequest.DataRequestBuilder<Boolean> deleteDraft(
            @NonNull final DraftKey draftKey) {
        final DataRequest2.CacheRequestBuilder<Boolean> builder =
                new DataRequest2.CacheRequestBuilder<>();
        builder.setContextName(String.format(Locale.US, "deleteDraft('%s')", draftKey));
        builder.withCacheModeCheck();
        builder.setSourceAction(() -> deleteEntity(draftKey));
        DataRequest.DataRequestBuilder<Boolean> request = requestBuilder(builder);
        request.useDefaultContext();
        return request;
    }

    /**
     * A null read becomes CacheItemNotFoundException, which loadEntity maps to Optional.empty(). A
     * row that is found is returned as stored, still encoded.
     */
    @Override
    public RoomDraft load(@NonNull DraftKey draftKey)
            throws Exception {
        RoomDraft storageEntity = draftCache.read(draftKey);
        if (storageEntity == null) {
            throw new DataRequestProcessor.CacheItemNotFoundException(
                    String.format(Locale.US, "Can't find draft item for '%s'", draftKey));
        }
        return storageEntity;
    }

    /**
     * Keys with equal getUniqueId() values produce equal strings here.
     */
    @NonNull
    @Override
    public String keyToString(@NonNull DraftKey key) {
        return key.getUniqueId();
    }

    /**
     * The lambda captures payload and clazz, so the entity is encoded when the request runs, not
     * when this method is called. Changes made to payload before execution are therefore saved.
     */
    @NonNull
    @Override
    public <T extends DraftEntity>
    DataRequest.DataRequestBuilder<Boolean> saveDraft(
            @NonNull final DraftKey draftKey,
            @NonNull final T payload,
            @NonNull final Class<T> clazz) {
        final DataRequest2.CacheRequestBuilder<Boolean> builder =
                new DataRequest2.CacheRequestBuilder<>();
        builder.setContextName(String.format(Locale.US, "saveDraft('%s')", draftKey));
        builder.withCacheModeCheck();
        builder.setSourceAction(() -> saveDraftEntity(draftKey, payload, clazz));
        DataRequest.DataRequestBuilder<Boolean> request = requestBuilder(builder);
        request.useDefaultContext();
        return request;
    }

    /**
     * Returns this object, so the loader the base class receives is load() above, which reads
     * through draftCache.
     */
    @NonNull
    @Override
    protected Loader<DraftKey, RoomDraft> getRemoteSource() {
        return this;
    }
}
