package app.clockin;

import app.cache.draft.listener.DraftItemListener;
import app.data.loader.ListController;
import app.interactor.params.DataParams;
import com.zalvalin.projects.business.entity.clockin.ClockInSummary;
import kotlin.b0;

public interface ClockInController extends ListController<ClockInSummary, ClockInController.ClockInCallback> {
    void clearSummary();
    void refreshSummary();

    /**
     * Items reach this draft listener keyed by b0, with the summary as the value.
     */
    interface ClockInCallback extends DraftItemListener<b0, ClockInSummary> {
        void onSummaryLoaded(ClockInSummary summary);
        /**
         * Errors arrive as DataParams rather than as an exception.
         */
        void onError(DataParams params);
    }
}
