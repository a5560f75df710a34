package app.core;

import java.lang.ref.WeakReference;

import com.annimon.stream.Optional;
import com.annimon.stream.function.Consumer;

/**
 * Holds an object weakly and exposes it as a {@link Optional}.
 */
public class WeakObservable<T> {
	private final WeakReference<T> ref;

	public WeakObservable(T object) {
		this.ref = new WeakReference<>(object);
	}

	public Optional<T> observe(Consumer<? super T> act) {
		// The snapshot is taken once. act runs only if the object is still reachable, and that
		// same snapshot is returned.
		Optional<T> source = observable();
		source.ifPresent(act);
		return source;
	}

	public Optional<T> observable() {
		return Optional.ofNullable(this.ref.get());
	}
}
