/*
 * Sends a DraftStatus to the status repository and keeps the coordinator's stored draft in step
 * with its listeners. After onInitialized attaches the loader, a draft that the coordinator loads
 * reaches each listener through save. createStatus runs a no-cache request whose tag is built from
 * the draft's hash code. Its success callback reloads the default status page and passes the
 * result to listeners through updateDraft, while the final success action deletes the stored draft
 * and its files and clears each listener. Failures go to onSendError with the same params and tag.
 */
package app.status.draft;

import android.annotation.SuppressLint;

import app.broadcast.BroadcastDispatcher;
import app.cache.Resource;
import app.cache.draft.DataSender;
import app.events.AppEventType;
import app.interactor.params.DataParams;
import app.loader.callback.DataCallback;

import com.annimon.stream.Optional;
import com.zalvalin.data.repository.request.DataRequest;
import com.zalvalin.data.repository.request.DataStrategy;
import com.zalvalin.projects.business.entity.status.Status;
import com.zalvalin.projects.business.entity.status.StatusPage;
import com.zalvalin.projects.business.entity.status.creator.DraftStatus;


import kotlin.Unit;

import status.StatusRange;
import status.StatusRepository;

public class DraftStatusPresenter extends DataSender<DraftStatus, Unit, Status, DraftStatusContract.DraftStatusListener>
		implements DraftStatusContract {

	private final DraftStatusCoordinator coordinator;
	private final StatusRepository statusService;
	/**
	 * Gets the coordinator's data once onInitialized attaches it; an empty Optional leaves
	 * listeners untouched.
	 */
	private final DataCallback<Optional<DraftStatus>> statusListener;

	public DraftStatusPresenter(StatusRepository statusService,
								DraftStatusCoordinator coordinator,
								BroadcastDispatcher<AppEventType> broadcastDispatcher) {

		super(broadcastDispatcher);

		this.statusService = statusService;
		this.coordinator = coordinator;
		this.statusListener = new DraftStatusLoader();

	}

	private class DraftStatusLoader implements DataCallback<Optional<DraftStatus>> {
		private void addDraftToList(DraftStatus draft) {
			notifyListeners(listener -> {
				listener.save(draft);
				return Unit.INSTANCE;
			});
		}

		@Override
		public void onData(Optional<DraftStatus> drafts, DataParams params) {
			drafts.ifPresent(this::addDraftToList);
		}

		@Override
		public void showErrorWithParams(boolean requestWasCanceled, DataParams params) {

		}
	}

	@Override
	public void saveDraft(DraftStatus draft) {
		// Draft storage is handed entirely to the coordinator.
		coordinator.saveDraft(draft);
	}

	@Override
	public void createStatus(DraftStatus status) {
		// The int hash code is widened to serve as both the request id and the tag suffix, so a
		// hash of 42 gives "create_status-42"; equal drafts therefore get the same tag.
		long requestHashId = status.hashCode();
		String createStatusTag = String.format("create_status-%s", requestHashId);
		DataParams createStatusParams = DataParams.create(true, requestHashId);
		String tag = buildRequestKey(createStatusTag, createStatusParams);


		DataRequest.DataRequestBuilder createDiscussionRequest =
				statusService.saveDraftStatus(status);

		createDiscussionRequest.useDefaultContext();

			// The Unit result starts a reload of the default status page and an updateDraft on
			// each listener.
			createDiscussionRequest.setSimpleSuccessCallback(
					(DataRequest.SuccessCallback<Unit>) result -> submitStatus(createStatusParams, result));

			// Deletes the draft and its files, then clears each listener.
			createDiscussionRequest.setFinalSuccessAction(
					(strategy, destination) -> handleCreateSuccess(strategy, destination));

			// The error path reuses the params and the unbuilt tag from above; the builder's own
			// result is not passed on.
			createDiscussionRequest.setErrorCallback(error -> handleCreateError(createStatusParams, createStatusTag, error));

		createDiscussionRequest.setStrategy(DataStrategy.NO_CACHE);

		// execute the request and keep its handle under the tag
		storeCallback(tag, createDiscussionRequest.execute());

	}

	private void handleCreateError(DataParams createStatusParams, String tag, Exception error) {
		onSendError(error, createStatusParams, tag, null, null, null);
	}

	private void handleCreateSuccess(DataStrategy strategy, Resource destination) {
		notifyStatusCreated();
	}

	/**
	 * The stored draft is deleted with its files before listeners are told to clear.
	 */
	private void notifyStatusCreated() {
		deleteDraft(true);
		notifyListeners(listener -> {
			listener.clear();
			return Unit.INSTANCE;
		});
	}

	private void submitStatus(DataParams params, Unit draft) {
		requestStatusCreation(params, draft);
	}

	/**
	 * Runs the status page request under this presenter's context key without keeping its handle,
	 * then passes the Unit result and the request id from params to each listener's updateDraft.
	 */
	@SuppressLint("CheckResult")
	private void requestStatusCreation(DataParams params, Unit status) {
		DataRequest.DataRequestBuilder<StatusPage> request =
				statusService.getStatusPage(StatusRange.DEFAULT);

		request.setContextKey(getTagForRequest());

		request.execute();

		notifyListeners(listener -> {
			listener.updateDraft(status, params.requestId);
			return Unit.INSTANCE;
		});
	}

	@Override
	protected void onInitialized() {
		// Connects the coordinator to the loader callback, so that drafts it loads are forwarded
		// to listeners.
		attachInteractor(coordinator, statusListener);
	}

	@Override
	public void setEnabled(boolean enabled) {
		// The flag is applied to this presenter first and then to the coordinator.
		super.setEnabled(enabled);
		coordinator.setEnabled(enabled);
	}

	@Override
	public void deleteDraft(boolean deleteFiles) {
		coordinator.deleteDraft(deleteFiles);
	}
}
