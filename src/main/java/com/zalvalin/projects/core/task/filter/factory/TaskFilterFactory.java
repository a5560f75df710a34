package com.zalvalin.projects.core.task.filter.factory;

import com.zalvalin.projects.core.comparator.name.TagItemConverter;
import com.zalvalin.projects.core.task.item.BoardColumnMapper;
import com.zalvalin.projects.core.task.item.TaskCheckStateMapper;
import com.zalvalin.projects.core.task.item.TaskDatesMapper;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Dagger factory for GlobalTaskConverter. Each get() pulls a fresh value from all four providers
 * and builds a new converter, with no caching here.
 */
public final class TaskFilterFactory implements Factory<GlobalTaskConverter> {
  /**
   * The field names do not match their types: contextProvider supplies the TagItemConverter,
   * filterProvider the dates mapper, tasksProvider the board column mapper.
   */
  private final Provider<TagItemConverter> contextProvider;

  private final Provider<TaskDatesMapper> filterProvider;

  private final Provider<BoardColumnMapper> tasksProvider;

  private final Provider<TaskCheckStateMapper> sortProvider;

  public TaskFilterFactory(Provider<TagItemConverter> contextProvider,
      Provider<TaskDatesMapper> filterProvider, Provider<BoardColumnMapper> tasksProvider,
      Provider<TaskCheckStateMapper> sortProvider) {
    this.contextProvider = contextProvider;
    this.filterProvider = filterProvider;
    this.tasksProvider = tasksProvider;
    this.sortProvider = sortProvider;
  }

  public static TaskFilterFactory create(Provider<TagItemConverter> contextProvider,
      Provider<TaskDatesMapper> filterProvider, Provider<BoardColumnMapper> tasksProvider,
      Provider<TaskCheckStateMapper> sortProvider) {
    return new TaskFilterFactory(contextProvider, filterProvider, tasksProvider, sortProvider);
  }

  /**
   * The argument order must follow the GlobalTaskConverter constructor: tag converter, dates,
   * board column, check state.
   */
  public static GlobalTaskConverter newInstance(TagItemConverter context2,
      TaskDatesMapper filter2, BoardColumnMapper tasks, TaskCheckStateMapper sort2) {
    return new GlobalTaskConverter(context2, filter2, tasks, sort2);
  }

  @Override
  public GlobalTaskConverter get() {
    return newInstance(contextProvider.get(), filterProvider.get(), tasksProvider.get(), sortProvider.get());
  }
}
