/*
 * Adapts a Kotlin Function1 to an RxJava Function so a Kotlin lambda can be used in Rx operators.
 */
package app.cache.sync;

import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Function;

import kotlin.jvm.functions.Function1;

final class InvokeFunctionAdapter implements Function {

    private final Function1 function;

    InvokeFunctionAdapter(Function1 function) {
        this.function = function;
    }

    @Override public final Object apply(@NonNull Object value) {
        // The value is passed through unchanged to invoke.
        return function.invoke(value);
    }
}
