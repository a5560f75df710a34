/*
 * Adapts a Kotlin Function1 into an Rx Function: apply passes its single argument to invoke and
 * returns whatever invoke returns, unchanged.
 */
package account.credentials.store;

import io.reactivex.rxjava3.functions.Function;

import kotlin.jvm.functions.Function1;

/**
 * 将 Kotlin 函数适配为 Rx Function
 */
final class FunctionMapper implements Function {
    private final Function1 function;

    FunctionMapper(Function1 function) {
        this.function = function;
    }

    @Override
    public final Object apply(Object p1) {
        return function.invoke(p1);
    }
}
