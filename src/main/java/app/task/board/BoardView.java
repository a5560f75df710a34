/*
 * Board view that loads TaskPage data for DataListener listeners and also exposes project
 * identity.
 */
package app.task.board;

import app.paging.listener.DataListener;
import com.zalvalin.projects.business.entity.task.TaskPage;

import app.pagination.LoadableData;
import project.details.ProjectIdentified;

public interface BoardView extends LoadableData<TaskPage, DataListener<TaskPage>>, ProjectIdentified {
}
