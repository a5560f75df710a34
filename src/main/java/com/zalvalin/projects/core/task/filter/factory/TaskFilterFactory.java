/*
 * Dagger factory that builds a GlobalTaskConverter from four collaborators: a tag converter, a
 * dates mapper, a board column mapper and a check state mapper. The constructor and create only
 * store the providers, and nothing is built until get(). get() pulls one value from each provider
 * and hands them to newInstance, so each call constructs a new converter. TaskSortFactory has the
 * same shape but yields a TaskConverter.
 */
package com.zalvalin.projects.core.task.filter.factory;

import com.zalvalin.projects.core.comparator.name.TagItemConverter;
import com.zalvalin.projects.core.task.item.BoardColumnMapper;
import com.zalvalin.projects.core.task.item.TaskCheckStateMapper;
import com.zalvalin.projects.core.task.item.TaskDatesMapper;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class TaskFilterFactory implements Factory<GlobalTaskConverter> {
  private final Provider<TagItemConverter> tagConverterProvider;

  private final Provider<TaskDatesMapper> datesMapperProvider;

  private final Provider<BoardColumnMapper> boardColumnMapperProvider;

  private final Provider<TaskCheckStateMapper> checkStateMapperProvider;

  public TaskFilterFactory(Provider<TagItemConverter> tagConverterProvider,
      Provider<TaskDatesMapper> datesMapperProvider, Provider<BoardColumnMapper> boardColumnMapperProvider,
      Provider<TaskCheckStateMapper> checkStateMapperProvider) {
    this.tagConverterProvider = tagConverterProvider;
    this.datesMapperProvider = datesMapperProvider;
    this.boardColumnMapperProvider = boardColumnMapperProvider;
    this.checkStateMapperProvider = checkStateMapperProvider;
  }

  public static TaskFilterFactory create(Provider<TagItemConverter> tagConverterProvider,
      Provider<TaskDatesMapper> datesMapperProvider, Provider<BoardColumnMapper> boardColumnMapperProvider,
      Provider<TaskCheckStateMapper> checkStateMapperProvider) {
    return new TaskFilterFactory(tagConverterProvider, datesMapperProvider, boardColumnMapperProvider, checkStateMapperProvider);
  }

  public static GlobalTaskConverter newInstance(TagItemConverter tagConverter,
      TaskDatesMapper datesMapper, BoardColumnMapper boardColumnMapper, TaskCheckStateMapper checkStateMapper) {
    return new GlobalTaskConverter(tagConverter, datesMapper, boardColumnMapper, checkStateMapper);
  }

  @Override
  public GlobalTaskConverter get() {
    // The providers are queried in constructor-argument order. Because all four parameter types
    // differ, passing them in the wrong order fails to compile.
    return newInstance(tagConverterProvider.get(), datesMapperProvider.get(), boardColumnMapperProvider.get(), checkStateMapperProvider.get());
  }
}
