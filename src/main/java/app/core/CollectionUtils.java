/*
 * Static helpers that copy, subtract and wrap collections as unmodifiable lists, plus a concurrent
 * set factory.
 */
package app.core;

import android.os.Build;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class CollectionUtils {

	public static <T> List<T> subtract(@NonNull Collection<T> first, @NonNull Collection<T> second) {
		// Copying first leaves the caller's collection untouched; removeAll drops every match, so
		// [a, a, b] minus [a] gives [b].
		List<T> remainder = new ArrayList<>(first);
		remainder.removeAll(second);
		return remainder;
	}

	public static <T> List<T> immutableCopy(Collection<? extends T> source) {
		ArrayList<T> copy = new ArrayList<>(source);
		return Collections.unmodifiableList(copy);
	}

	public static <T> Set<T> newConcurrentSet() {
		// newKeySet needs API 24; older devices get the same behavior from a map-backed set.
		if (Build.VERSION.SDK_INT >= 24) {
			return ConcurrentHashMap.newKeySet();
		} else {
			ConcurrentHashMap<T, Boolean> values = new ConcurrentHashMap<>();
			return Collections.newSetFromMap(values);
		}
	}
	
	@SafeVarargs
	public static <T> List<T> listOf(T... source) {
		return Collections.unmodifiableList(Arrays.asList(source));
	}
}
