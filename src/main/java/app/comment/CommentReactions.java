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
    void setCount(int count);
    void setFilter(PersonSelectionView personFilter);
    /**
     * The owner id is a String here, while ReactionSender takes a long.
     */
    void setOwner(String ownerId, String ownerType);
    void setParentId(long parentId);
    void setReactionsOwnerType(String ownerType);
}
