package app.analytics.tracking;

import app.base.callbacks.UnitCallback;
import app.data.loader.ListController;

import kotlin.b0;

/**
 * List controller of b0 with a UnitCallback, plus read-only feature properties.
 */
public interface FeatureConfig extends ListController<b0, UnitCallback> {
    long getTimestamp();
    String getName();
    boolean isVisible();
    boolean isEnabled();
}
