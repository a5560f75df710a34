/*
 * An RxJava observer that ignores every value, error and completion, but can still be disposed.
 */
package app.observers;

import io.reactivex.observers.DisposableObserver;

public class NoOpObserver<T> extends DisposableObserver<T> {

    @Override
    public void onNext(T value) { }

    @Override
    public void onError(Throwable e) { }

    @Override
    public void onComplete() { }
}
