/*
 * Builds TaskDetailConverter objects for Dagger from eight providers: resources, the check-state,
 * tag, date, file-info and board-column mappers, an ExtendedContract, and an HTML adapter for
 * TaskDetailHeader. create() and the constructor only store the providers, and nothing is fetched
 * until get() asks each provider once per call and hands the results to newInstance in the
 * converter's constructor order.
 */
package com.zalvalin.projects.core.task.detail2;

import android.content.res.Resources;

import com.zalvalin.projects.core.file.convert.ProjectsFileInfoConverter;
import com.zalvalin.projects.core.comparator.name.TagItemConverter;
import com.zalvalin.projects.core.task.item.BoardColumnMapper;
import com.zalvalin.projects.core.task.item.TaskCheckStateMapper;
import com.zalvalin.projects.core.task.item.TaskDatesMapper;

import dagger.internal.Factory;

import javax.inject.Provider;

import app.locale.ExtendedContract;
import app.ui.html.HtmlAdapter;

public final class DetailPresenterFactory implements Factory<TaskDetailConverter> {
  private final Provider<Resources> resources;

  /**
   * Supplies the TaskCheckStateMapper, the converter's second argument.
   */
  private final Provider<TaskCheckStateMapper> detailProvider;

  /**
   * Supplies the TagItemConverter, the third argument.
   */
  private final Provider<TagItemConverter> timeLogProvider;

  /**
   * Supplies the TaskDatesMapper, the fourth argument.
   */
  private final Provider<TaskDatesMapper> assigneeProvider;

  /**
   * Supplies the ProjectsFileInfoConverter, the fifth argument.
   */
  private final Provider<ProjectsFileInfoConverter> userProvider;

  /**
   * Supplies the BoardColumnMapper, the sixth argument.
   */
  private final Provider<BoardColumnMapper> contextProvider;

  /**
   * Supplies the ExtendedContract, the seventh argument.
   */
  private final Provider<ExtendedContract> analyticsProvider;

  /**
   * Supplies the HtmlAdapter for TaskDetailHeader, the last argument.
   */
  private final Provider<HtmlAdapter<TaskDetailHeader>> eventBusProvider;

  public DetailPresenterFactory(Provider<Resources> resourcesProvider, Provider<TaskCheckStateMapper> checkStateMapperProvider, Provider<TagItemConverter> tagItemConverterProvider, Provider<TaskDatesMapper> datesMapperProvider, Provider<ProjectsFileInfoConverter> fileInfoConverterProvider, Provider<BoardColumnMapper> boardColumnMapperProvider, Provider<ExtendedContract> extendedContractProvider, Provider<HtmlAdapter<TaskDetailHeader>> htmlAdapterProvider) {
    this.resources = resourcesProvider;
    this.detailProvider = checkStateMapperProvider;
    this.timeLogProvider = tagItemConverterProvider;
    this.assigneeProvider = datesMapperProvider;
    this.userProvider = fileInfoConverterProvider;
    this.contextProvider = boardColumnMapperProvider;
    this.analyticsProvider = extendedContractProvider;
    this.eventBusProvider = htmlAdapterProvider;
  }

  public static DetailPresenterFactory create(Provider<Resources> resourcesProvider, Provider<TaskCheckStateMapper> checkStateMapperProvider, Provider<TagItemConverter> tagItemConverterProvider, Provider<TaskDatesMapper> datesMapperProvider, Provider<ProjectsFileInfoConverter> fileInfoConverterProvider, Provider<BoardColumnMapper> boardColumnMapperProvider, Provider<ExtendedContract> extendedContractProvider, Provider<HtmlAdapter<TaskDetailHeader>> htmlAdapterProvider) {
    return new DetailPresenterFactory(resourcesProvider, checkStateMapperProvider, tagItemConverterProvider, datesMapperProvider, fileInfoConverterProvider, boardColumnMapperProvider, extendedContractProvider, htmlAdapterProvider);
  }

  public static TaskDetailConverter newInstance(Resources resources, TaskCheckStateMapper checkStateMapper, TagItemConverter tagItemConverter, TaskDatesMapper datesMapper, ProjectsFileInfoConverter fileInfoConverter, BoardColumnMapper boardColumnMapper, ExtendedContract extendedContract, HtmlAdapter<TaskDetailHeader> htmlAdapter) {
    return new TaskDetailConverter(resources, checkStateMapper, tagItemConverter, datesMapper, fileInfoConverter, boardColumnMapper, extendedContract, htmlAdapter);
  }

  @Override
  public TaskDetailConverter get() {
    // Every call fetches all eight dependencies again and builds a new converter. The arguments
    // follow the constructor's parameter order, not the field names, so keep this list in that
    // order when adding a dependency.
    return newInstance(this.resources.get(), this.detailProvider.get(), this.timeLogProvider.get(), this.assigneeProvider.get(), this.userProvider.get(), this.contextProvider.get(), this.analyticsProvider.get(), this.eventBusProvider.get());
  }
}
