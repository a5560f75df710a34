package app.stats.globaluser;

import app.data.loader.ListController;
import app.listener.StringListener;

import com.zalvalin.projects.business.entity.stats.GlobalUserStats;

/**
 * Controls a list of GlobalUserStats and also takes StringListener callbacks; its listener type is
 * Object.
 */
public interface GlobalUserStatsListener extends ListController<GlobalUserStats, Object>, StringListener {
}
