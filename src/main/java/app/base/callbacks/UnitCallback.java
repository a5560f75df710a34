package app.base.callbacks;

import kotlin.b0;

/**
 * The private constructor leaves INSTANCE as the only object, so share it.
 */
public final class UnitCallback extends NoOpListener<b0> {
    public static final UnitCallback INSTANCE = new UnitCallback();

    private UnitCallback() {
        super();
    }
}
