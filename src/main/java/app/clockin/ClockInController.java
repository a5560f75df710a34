package app.clockin;

import app.cache.draft.listener.DraftItemListener;
import app.data.loader.ListController;
import app.interactor.params.DataParams;
import com.zalvalin.projects.business.entity.clockin.ClockInSummary;
import kotlin.Unit;

public interface ClockInController extends ListController<ClockInSummary, ClockInController.ClockInCallback> {
    void toggleClockIn();
    void stopPolling();

    /**
     * Items reach this draft listener keyed by Unit, with the summary as the value.
     */
    interface ClockInCallback extends DraftItemListener<Unit, ClockInSummary> {
        void onSummaryLoaded(ClockInSummary summary);
        /**
         * Errors arrive as DataParams rather than as an exception.
         */
        void onError(DataParams params);
    }
}
