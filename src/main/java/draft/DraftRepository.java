package draft;

import com.zalvalin.data.repository.request.DataRequest.DataRequestBuilder;
import com.zalvalin.projects.business.entity.base.DraftEntity;

import com.annimon.stream.Optional;
import app.cache.Clearable;

/**
 * Drafts are keyed by string, and getDraft wraps the entity in an Optional.
 */
public interface DraftRepository<T extends DraftEntity> extends Clearable {

    DataRequestBuilder<Boolean> deleteDraft(String key);

    DataRequestBuilder<Optional<T>> getDraft(String key);

    DataRequestBuilder<Boolean> saveDraft(String key, T entity);
}
