/*
 * Wraps an object in a holder that keeps it strongly or weakly behind one get and clear interface;
 * the factories return a shared empty holder for null input, whose get always yields null.
 */
package app.core;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.lang.ref.WeakReference;
import java.util.concurrent.atomic.AtomicReference;

public abstract class ReferenceHolder<T> {
	@Nullable
	public abstract T get();

	public abstract void clear();

	public static <T> ReferenceHolder<T> create(T object, boolean weak) {
		return weak ? weak(object) : strong(object);
	}

	/**
	 * One shared instance serves every type parameter because it never stores a value; the raw
	 * cast is unchecked.
	 */
	private static <T> ReferenceHolder<T> empty() {
		//noinspection unchecked
		return EmptyHolder.INSTANCE;
	}

	public static <T> ReferenceHolder<T> strong(@Nullable T object) {
		if (object == null) {
			return empty();
		}

		return new StrongHolder<>(object);
	}

	public static <T> ReferenceHolder<T> weak(@Nullable T object) {
		if (object == null) {
			return empty();
		}

		return new WeakHolder<>(object);
	}

	private static class EmptyHolder extends ReferenceHolder {
		private static final EmptyHolder INSTANCE = new EmptyHolder();

		@Nullable
		@Override
		public Object get() {
			return null;
		}

		@Override
		public void clear() {

		}
	}

	private static class StrongHolder<T> extends ReferenceHolder<T> {
		private final AtomicReference<T> ref;

		@Nullable
		@Override
		public T get() {
			return ref.get();
		}

		@Override
		public void clear() {
			// Dropping the strong reference lets the object be collected; the AtomicReference
			// keeps set and get visible across threads.
			ref.set(null);
		}

		private StrongHolder(T object) {
			this.ref = new AtomicReference<>(object);
		}
	}

	private static class WeakHolder<T> extends ReferenceHolder<T> {
		@NonNull
		private final WeakReference<T> ref;

		@Nullable
		@Override
		public T get() {
			// Yields null once the object has been collected or cleared.
			return ref.get();
		}

		@Override
		public void clear() {
			ref.clear();
		}

		private WeakHolder(T object) {
			this.ref = new WeakReference<>(object);
		}
	}
}
