package app.core;

import java.lang.ref.WeakReference;

import app.support.value.ValueSource;
import app.support.value.function.Consumer;

/**
 * Holds an object weakly and exposes it as a {@link ValueSource}.
 */
public class WeakObservable<T> {
	private final WeakReference<T> ref;

	public WeakObservable(T object) {
		this.ref = new WeakReference<>(object);
	}

	public ValueSource<T> observe(Consumer<? super T> act) {
		// The snapshot is taken once. act runs only if the object is still reachable, and that
		// same snapshot is returned.
		ValueSource<T> source = observable();
		source.ifPresent(act);
		return source;
	}

	public ValueSource<T> observable() {
		return ValueSource.ofNullable(this.ref.get());
	}
}
