/*
 * Handles events from a reactions source and navigates given a comment observer and a person
 * selection view.
 */
package app.comment.router;

import app.comment.observer.CommentObserver;
import app.people.selection.PersonSelectionView;
import app.reaction.data.ReactionsDataSource;

public interface CommentRouter {
    void handleEvent(ReactionsDataSource callback);

    void navigateTo(CommentObserver state, PersonSelectionView repository);
}
