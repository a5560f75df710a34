/*
 * Joins comment routing, reaction sending, file loading and file version and size handling into
 * one host contract.
 */
package app.comments.presenter;

import com.zalvalin.projects.business.entity.file.ProjectsFile;

import app.cache.holder.TickListener;
import app.comment.router.CommentRouter;
import app.file.FileContract;
import app.loader.callback.DataCallback;
import app.pagination.LoadableData;
import app.paging.listener.DataListener;
import app.reaction.ReactionSender;

public interface AttachmentHost extends CommentRouter, ReactionSender, LoadableData<ProjectsFile, AttachmentHost.PeopleInfoView>, FileContract<AttachmentHost.PeopleInfoView> {
    /**
     * The host's view gets project file data, ticks and data-listener updates through one
     * interface.
     */
    interface PeopleInfoView extends DataCallback<ProjectsFile>, TickListener, DataListener<ProjectsFile> {
    }
}
