package app.account.preferences;

import app.base.callbacks.UnitCallback;
import app.data.loader.ListController;
import kotlin.Unit;


public interface UserSessionLabels extends ListController<Unit, UnitCallback> {
    String getCommentSortOrder();

    /**
     * Returned as a String; this interface fixes no format for the sort order value.
     */
    String getReplySortOrder();
}
