package app.message.compose;

import app.people.PeoplePresenterBase;

public interface DraftMessageActions extends PeoplePresenterBase<Object> {
    /**
     * Ids are boxed Long values, so a null argument compiles; what happens then is up to the
     * implementation.
     */
    void addDraft(Long id);

    void removeDraft(Long id);
}
