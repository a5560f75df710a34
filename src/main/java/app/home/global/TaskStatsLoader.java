/*
 * Controls GlobalHomeData for a DataCallback, and also accepts StatusCallback listeners typed on
 * the separate GlobalHomeHeaderData.
 */
package app.home.global;

import app.data.loader.ListController;
import app.loader.callback.DataCallback;
import app.loader.callback.StatusCallback;
import app.stats.calc.GlobalHomeData;
import app.stats.calc.GlobalHomeHeaderData;

public interface TaskStatsLoader extends ListController<GlobalHomeData, DataCallback<GlobalHomeData>>{
    void addListener(StatusCallback<GlobalHomeHeaderData> listener);
}
