/*
 * Supplies TaskListApiClient objects: get() and createMarker() both build a new one per call,
 * while getInstance() returns one shared provider that the Holder class creates on first use.
 */
package app.cache.annotation;

import dagger.internal.Factory;

public final class MarkerProvider implements Factory<TaskListApiClient> {
    public static MarkerProvider getInstance() {
        return Holder.INSTANCE;
    }

    public static TaskListApiClient createMarker() {
        return new TaskListApiClient();
    }

    @Override
    public TaskListApiClient get() {
        return createMarker();
    }

    private static final class Holder {
        private static final MarkerProvider INSTANCE = new MarkerProvider();
    }
}
