/*
 * Singleton Dagger factory for TaskListInfoConverter. The factory object is shared through a
 * lazily loaded holder class, but each get() or provideInstance() call returns a new converter.
 */
package app.tasklist.data;

import androidx.annotation.NonNull;

import dagger.internal.Factory;

public final class DraftConverterFactory implements Factory<TaskListInfoConverter> {
    private static final class SingletonHolder {
        private static final DraftConverterFactory INSTANCE = new DraftConverterFactory();
    }

    public static DraftConverterFactory getInstance() {
        return DraftConverterFactory.SingletonHolder.INSTANCE;
    }

    public static TaskListInfoConverter provideInstance() {
        return new TaskListInfoConverter();
    }

    @NonNull
    @Override
    public TaskListInfoConverter get() {
        return provideInstance();
    }
}
