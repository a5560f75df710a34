package app.stats.globaluser;

import app.data.loader.ListController;
import app.listener.StringListener;
import app.loader.callback.DataCallback;

import com.zalvalin.projects.business.entity.stats.GlobalUserStats;

/**
 * Controls a list of GlobalUserStats and also takes StringListener callbacks; its listeners are
 * DataCallbacks of the stats.
 */
public interface GlobalUserStatsListener extends ListController<GlobalUserStats, DataCallback<GlobalUserStats>>, StringListener {
}
