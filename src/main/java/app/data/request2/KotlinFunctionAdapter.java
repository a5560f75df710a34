/*
 * Lets a Kotlin one-argument function act as an RxJava Function: apply hands its value to invoke
 * and returns that result unchanged.
 */
package app.data.request2;

import io.reactivex.annotations.NonNull;
import kotlin.jvm.functions.Function1;

final class KotlinFunctionAdapter implements io.reactivex.functions.Function {

    private final Function1 function;

    KotlinFunctionAdapter(Function1 function) {
        this.function = function;
    }

    @Override
    public final Object apply(@NonNull Object value) {
        return function.invoke(value);
    }
}
