package app.home;

import kotlin.b0;

import app.base.callbacks.UnitCallback;
import app.data.loader.ListController;

public interface HomeVisibility extends ListController<b0,UnitCallback> {

    /**
     * Answered directly, apart from updates delivered through the UnitCallback listener.
     */
    boolean isStatusesVisible();
}
