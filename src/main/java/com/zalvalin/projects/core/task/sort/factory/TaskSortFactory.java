/*
 * Dagger factory that assembles a TaskConverter from a tag item converter, a dates mapper, a board
 * column mapper and a check state mapper. The constructor and create only keep the four providers.
 * Construction happens in get(), which requests one value from each provider and passes them to
 * newInstance. Every get() builds a new TaskConverter; TaskFilterFactory takes the same inputs but
 * builds a GlobalTaskConverter.
 */
package com.zalvalin.projects.core.task.sort.factory;

import com.zalvalin.projects.core.comparator.name.TagItemConverter;
import com.zalvalin.projects.core.task.item.BoardColumnMapper;
import com.zalvalin.projects.core.task.item.TaskCheckStateMapper;
import com.zalvalin.projects.core.task.item.TaskDatesMapper;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class TaskSortFactory implements Factory<TaskConverter> {
  private final Provider<TagItemConverter> tagItemConverterProvider;

  private final Provider<TaskDatesMapper> taskDatesMapperProvider;

  private final Provider<BoardColumnMapper> boardColumnMapperProvider;

  private final Provider<TaskCheckStateMapper> taskCheckStateMapperProvider;

  public TaskSortFactory(Provider<TagItemConverter> tagItemConverterProvider,
      Provider<TaskDatesMapper> taskDatesMapperProvider,
      Provider<BoardColumnMapper> boardColumnMapperProvider,
      Provider<TaskCheckStateMapper> taskCheckStateMapperProvider) {
    this.tagItemConverterProvider = tagItemConverterProvider;
    this.taskDatesMapperProvider = taskDatesMapperProvider;
    this.boardColumnMapperProvider = boardColumnMapperProvider;
    this.taskCheckStateMapperProvider = taskCheckStateMapperProvider;
  }

  public static TaskSortFactory create(Provider<TagItemConverter> tagItemConverterProvider,
      Provider<TaskDatesMapper> taskDatesMapperProvider,
      Provider<BoardColumnMapper> boardColumnMapperProvider,
      Provider<TaskCheckStateMapper> taskCheckStateMapperProvider) {
    return new TaskSortFactory(tagItemConverterProvider, taskDatesMapperProvider, boardColumnMapperProvider, taskCheckStateMapperProvider);
  }

  /**
   * Static, so a caller that already holds the four dependencies can build the converter without a
   * factory instance.
   */
  public static TaskConverter newInstance(TagItemConverter tagItemConverter,
      TaskDatesMapper taskDatesMapper, BoardColumnMapper boardColumnMapper,
      TaskCheckStateMapper taskCheckStateMapper) {
    return new TaskConverter(tagItemConverter, taskDatesMapper, boardColumnMapper, taskCheckStateMapper);
  }

  @Override
  public TaskConverter get() {
    // The providers are queried in the order the constructor declares them, so any side effects of
    // those lookups happen in that order.
    return newInstance(tagItemConverterProvider.get(), taskDatesMapperProvider.get(), boardColumnMapperProvider.get(), taskCheckStateMapperProvider.get());
  }
}
