package app.core.draft;

import com.zalvalin.projects.business.entity.base.DraftEntity;

/**
 * Receives a draft's state from a draft presenter: the loaded draft to show, and its dismissal.
 */
public interface DraftConsumer<Payload extends DraftEntity> {

    void showDraft(Payload draft);

    void onDraftDismissed();
}
