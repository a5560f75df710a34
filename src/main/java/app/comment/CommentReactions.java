/*
 * Loads CommentPage data for a DataListener and sends reactions through ReactionSender; setters
 * supply the reactions source, page size, person filter, the two parent types, parent id and
 * reaction owner type.
 */
package app.comment;

import app.paging.listener.DataListener;
import app.pagination.LoadableData;
import app.paging.listener.DataListener;
import app.people.selection.PersonSelectionView;
import app.reaction.ReactionSender;
import app.reaction.data.ReactionsDataSource;
import com.zalvalin.projects.business.entity.comment.CommentPage;

public interface CommentReactions extends LoadableData<CommentPage, DataListener<CommentPage>>, ReactionSender {
    void setReactions(ReactionsDataSource reactions);
    void setPageSize(int pageSize);
    void setFilter(PersonSelectionView personFilter);
    /**
     * Takes the comments' parent type and the people interactor's parent type.
     */
    void setOwner(String parentType, String peopleParentType);
    void setParentId(long parentId);
    void setReactionsOwnerType(String ownerType);
}
