/*
 * Factories for resettable observable property delegates, with optional change and reset callbacks
 * and a Kotlin default-argument entry point.
 */
package app.property;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ObservableDelegates {

    /** The form Kotlin callers use with both listeners left out (their default, null). */
    public static final <T> ResettableProperty<Object,T> create() {
        return create(null, null);
    }

    public static final <T> ResettableProperty<Object,T> create(
            Function1<? super T, Unit> onChange,
            Function0<Unit> onReset
    ) {
        return new ObservableResettableProperty<>(onChange, onReset);
    }

    /**
     * Bit 1 of flags drops onChange and bit 2 drops onReset, so flags 3 gives create(null, null);
     * the last argument is never read.
     */
    public static /* synthetic */ ResettableProperty create$default(
            Function1 onChange, Function0 onReset, int flags,
            Object ignored
    ) {
        if ((flags & 1) != 0)
            onChange = null;
        if ((flags & 2) != 0)
            onReset = null;
        return create(onChange, onReset);
    }
}
