/*
 * Turns a DraftTask into a task-creation request. The subclass binds the draft under its id, the
 * draft becomes a CreateTaskPayload, and the repository builds the request. The base class's
 * sendUpdateRequest receives the request together with repository::getTaskById and a tag. On final
 * success the created task id reaches the onTaskCreated hook.
 */
package app.task.creator;

import com.zalvalin.data.repository.request.DataRequest;
import com.zalvalin.data.repository.request.DataStrategy;
import com.zalvalin.projects.business.entity.task.Task;
import com.zalvalin.projects.business.entity.task.creator.DraftTask;

import app.broadcast.BroadcastDispatcher;
import app.cache.Resource;
import app.cache.draft.DataSender;
import app.cache.draft.listener.DraftItemListener;
import app.events.AppEventType;
import task.TaskRepository;
import g.f.h.b.a.h0.payloads.CreateTaskPayload;

public abstract class DraftTaskCreator<T extends DraftItemListener<Long, Task>> extends DataSender<DraftTask, Long, Task, T> {
    protected final TaskRepository repository;

    protected DraftTaskCreator(TaskRepository repository, BroadcastDispatcher<AppEventType> broadcastDispatcher) {
        super(broadcastDispatcher);

        this.repository = repository;
    }

    /**
     * Unboxes the request output as a Long task id: a non-Long output throws ClassCastException,
     * and a null output throws NullPointerException at longValue.
     */
    private void handleCreatedTaskId(DataStrategy dataStrategy, Resource output) {
        Object it = output.get();
        Long taskId = (Long) it;
        onTaskCreated(taskId.longValue());
    }

    @Override
    public void saveDraft(DraftTask request) {
        long requestId = getDraftId(request);
        CreateTaskPayload payload = CreateTaskPayload.fromDraft(request);
        // The subclass binds the draft under requestId before the create request is built and
        // sent.
        bindDraftTask(requestId, request);

        DataRequest.DataRequestBuilder taskIdRequest = repository.createTask(payload);
        taskIdRequest.setFinalSuccessAction((dataStrategy, output) -> handleCreatedTaskId(dataStrategy, output));
        // The tag comes from buildRequestTag, so draft id 42 gives "create_task-42".
        sendUpdateRequest(
                taskIdRequest,
                repository::getTaskById,
                null,
                null,
                null,
                requestId,
                buildRequestTag(requestId));
    }

    /**
     * Hook that receives the new task id on final success and does nothing by default.
     */
    protected void onTaskCreated(long taskId) {
    }

    protected String buildRequestTag(long requestId) {
        return String.format("create_task-%s", requestId);
    }

    protected abstract void bindDraftTask(long draftId, DraftTask draftTask);

    protected abstract long getDraftId(DraftTask draftTask);
}
