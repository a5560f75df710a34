/*
 * Produces random ids in [0, Long.MAX_VALUE) from a per-thread generator.
 */
package app.core;

import java.util.concurrent.ThreadLocalRandom;

public final class RandomIds {
	public final static long nextId() {
		return ThreadLocalRandom.current().nextLong(Long.MAX_VALUE);
	}
}
