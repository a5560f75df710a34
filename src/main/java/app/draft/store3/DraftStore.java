/*
 * Contract for keyed draft storage in which each operation returns a DataRequest builder instead
 * of a result, so the caller decides when it runs. Reads yield an Optional of the requested
 * DraftEntity subtype, writes and deletes yield a Boolean, and clearing comes from Clearable.
 */
package app.draft.store3;

import androidx.annotation.NonNull;

import com.annimon.stream.Optional;
import com.zalvalin.data.repository.request.DataRequest;
import com.zalvalin.projects.business.entity.base.DraftEntity;
import com.zalvalin.projects.data.draft.storage.entity.DraftKey;

import app.cache.Clearable;


public interface DraftStore extends Clearable {
    @NonNull
    <T extends DraftEntity>
    DataRequest.DataRequestBuilder<Optional<T>> getDraft(@NonNull DraftKey draftKey,
                                                    @NonNull Class<T> clazz);

    @NonNull
    DataRequest.DataRequestBuilder<Boolean> deleteDraft(@NonNull DraftKey draftKey);

    @NonNull
    <T extends DraftEntity>
    DataRequest.DataRequestBuilder<Boolean> saveDraft(@NonNull DraftKey draftKey,
                                                      @NonNull T payload,
                                                      @NonNull Class<T> clazz);
}
