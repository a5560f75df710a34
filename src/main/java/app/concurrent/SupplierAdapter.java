/*
 * get() invokes the wrapped Kotlin function on every call and returns its result unchanged, so
 * nothing is cached.
 */
package app.concurrent;

import java.util.function.Supplier;

import kotlin.jvm.functions.Function0;

// adapts a Kotlin Function0 to a java.util.function.Supplier
final class SupplierAdapter implements Supplier {
    private final Function0 function;

    SupplierAdapter(Function0 function) {
        this.function = function;
    }

    @Override
    public final Object get() {
        return function.invoke();
    }
}
