package app.account.preferences;

import app.base.callbacks.UnitCallback;
import app.data.loader.ListController;

import kotlin.b0;

public interface UserSessionLabels extends ListController<b0, UnitCallback> {
    String getLabel();

    /**
     * Returned as a String; this interface fixes no format for the colour value.
     */
    String getColor();
}
