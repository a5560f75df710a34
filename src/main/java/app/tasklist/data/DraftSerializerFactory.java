/*
 * Singleton Dagger factory for TaskListConverter. One factory instance lives in the lazily loaded
 * holder, yet each get() or provideInstance() call creates a new converter.
 */
package app.tasklist.data;

import androidx.annotation.NonNull;

import dagger.internal.Factory;

public final class DraftSerializerFactory implements Factory<TaskListConverter> {
    private static final class SingletonHolder {
        private static final DraftSerializerFactory INSTANCE = new DraftSerializerFactory();
    }

    public static DraftSerializerFactory getInstance() {
        return DraftSerializerFactory.SingletonHolder.INSTANCE;
    }

    public static TaskListConverter provideInstance() {
        return new TaskListConverter();
    }

    @NonNull
    @Override
    public TaskListConverter get() {
        return provideInstance();
    }
}
