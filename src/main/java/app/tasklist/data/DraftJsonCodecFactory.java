/*
 * Singleton Dagger factory for TaskListPayloadConverter. The holder class creates one shared
 * factory on first use, while each get() or provideInstance() call builds a new converter.
 */
package app.tasklist.data;

import androidx.annotation.NonNull;

import dagger.internal.Factory;

public final class DraftJsonCodecFactory implements Factory<TaskListPayloadConverter> {
    private static final class SingletonHolder {
        private static final DraftJsonCodecFactory INSTANCE = new DraftJsonCodecFactory();
    }

    public static DraftJsonCodecFactory getInstance() {
        return DraftJsonCodecFactory.SingletonHolder.INSTANCE;
    }

    public static TaskListPayloadConverter provideInstance() {
        return new TaskListPayloadConverter();
    }

    @NonNull
    @Override
    public TaskListPayloadConverter get() {
        return provideInstance();
    }
}
