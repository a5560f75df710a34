/*
 * A Kotlin property delegate whose value can be cleared again, with optional callbacks for each
 * assignment and each reset. Only the set flag says whether it holds a value, so null is a valid
 * stored value: after setValue with null, getValue returns null instead of throwing.
 */
package app.property;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.reflect.KProperty;

/**
 * Holds one value: onChange hears each value assigned, onReset each reset. Reading it before a
 * value is set, or after a reset, throws.
 */
final class ObservableResettableProperty<T> implements ResettableProperty<Object, T> {

    private final Function1<? super T, Unit> onChange;
    private final Function0<Unit> onReset;
    private volatile boolean set;
    private volatile T value;

    ObservableResettableProperty(Function1<? super T, Unit> onChange, Function0<Unit> onReset) {
        this.onChange = onChange;
        this.onReset = onReset;
    }

    @Override
    public T getValue(Object thisRef, KProperty<?> property) {
        if (!set) {
            throw new IllegalStateException("Property " + property.getName() + " has no value");
        }
        return value;
    }

    @Override
    public void setValue(Object thisRef, KProperty<?> property, T value) {
        // The value is written before the volatile flag, so a thread that reads set as true also
        // sees this value.
        this.value = value;
        set = true;
        // Either callback may be null. onChange runs after both fields are written, so it can read
        // the property back.
        if (onChange != null) {
            onChange.invoke(value);
        }
    }

    @Override
    public boolean hasValue() {
        return set;
    }

    @Override
    public void reset() {
        set = false;
        value = null;
        if (onReset != null) {
            onReset.invoke();
        }
    }
}
