package app.analytics.tracking;

import app.base.callbacks.UnitCallback;
import app.data.loader.ListController;
import kotlin.Unit;


/**
 * List controller of Unit with a UnitCallback, plus read-only feature properties.
 */
public interface FeatureConfig extends ListController<Unit, UnitCallback> {
    long getTimestamp();
    String getName();
    boolean isVisible();
    boolean isEnabled();
}
