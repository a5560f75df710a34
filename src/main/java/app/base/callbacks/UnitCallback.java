/*
 * Shared NoOpListener typed for Kotlin Unit; the private constructor blocks outside instances.
 */
package app.base.callbacks;

import kotlin.Unit;


public final class UnitCallback extends NoOpListener<Unit> {
    public static final UnitCallback INSTANCE = new UnitCallback();

    private UnitCallback() {
        super();
    }
}
