/*
 * Controls Unit-valued data through a UnitCallback and reports whether statuses are visible.
 */
package app.home;


import app.base.callbacks.UnitCallback;
import app.data.loader.ListController;
import kotlin.Unit;

public interface HomeVisibility extends ListController<Unit,UnitCallback> {

    boolean isStatusesVisible();
}
