/*
 * Runs a Callable once on a chosen scheduler, on the IO scheduler by default, and delivers its
 * result or error to consumers on the Android main thread.
 */
package app.rx;

import io.reactivex.Scheduler;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.Callable;

public class Tasks {

    public static <V> void runAsync(Callable<V> callable, Consumer<V> success, Consumer<Throwable> error) {
        runOn(Schedulers.io(), callable, success, error);
    }

    public static <V> void runOn(
            Scheduler runOn,
            Callable<V> callable,
            Consumer<V> success,
            Consumer<Throwable> error
    ) {
        // subscribeOn picks the thread the callable runs on; observeOn moves delivery of success
        // or error to the main thread.
        Single<V> single = Single.fromCallable(callable)
                .subscribeOn(runOn)
                .observeOn(AndroidSchedulers.mainThread());

        // When no error consumer is given, a failure goes to RxJava's global error handler instead
        // of a callback.
        if (error != null) {
            single.subscribe(success, error);
        } else {
            single.subscribe(success);
        }
    }
}
