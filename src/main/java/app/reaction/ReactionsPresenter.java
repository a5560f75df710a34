/*
 * List controller over Reactions fed to a ReactionsDataSource, whose owner id and type are set
 * before loading.
 */
package app.reaction;

import app.data.loader.ListController;
import app.reaction.data.ReactionsDataSource;
import com.zalvalin.projects.business.entity.reaction.Reactions;

public interface ReactionsPresenter extends ListController<Reactions, ReactionsDataSource>, ReactionSender {
    void setOwnerId(long ownerId);
    void setOwnerType(String ownerType);
}
