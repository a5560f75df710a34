/*
 * Dagger factory that builds a CommentUiModelConverter from four injected dependencies. It holds
 * one Provider per dependency, and each get() resolves them and passes the values to newInstance,
 * which calls the converter's constructor, so every get() returns a new converter. The static of
 * method creates the factory from providers, while newInstance lets callers build the converter
 * straight from already-resolved values. Both keep the constructor's argument order.
 */
package com.zalvalin.projects.core.comment.processor;

import com.zalvalin.projects.core.people.converter.PersonInfoConverter;
import com.zalvalin.projects.core.file.convert.ProjectsFileInfoConverter;
import com.zalvalin.projects.core.reaction.ReactionUiModelConverter;

import javax.inject.Provider;

import dagger.internal.Factory;
import app.locale.ExtendedContract;

public final class CommentViewFactory implements Factory<CommentUiModelConverter> {

  private final Provider<ExtendedContract> extendedContract;

  private final Provider<PersonInfoConverter> personInfoConverter;

  private final Provider<ReactionUiModelConverter> reactionsConverter;

  private final Provider<ProjectsFileInfoConverter> filesConverter;

  public CommentViewFactory(
      Provider<ExtendedContract> extendedContract,
      Provider<PersonInfoConverter> personInfoConverter,
      Provider<ReactionUiModelConverter> reactionsConverter,
      Provider<ProjectsFileInfoConverter> filesConverter) {
    this.extendedContract = extendedContract;
    this.personInfoConverter = personInfoConverter;
    this.reactionsConverter = reactionsConverter;
    this.filesConverter = filesConverter;
  }

  public static CommentViewFactory of(
      Provider<ExtendedContract> extendedContract,
      Provider<PersonInfoConverter> personInfoConverter,
      Provider<ReactionUiModelConverter> reactionsConverter,
      Provider<ProjectsFileInfoConverter> filesConverter) {
    return new CommentViewFactory(extendedContract,
        personInfoConverter,
        reactionsConverter,
        filesConverter);
  }

  public static CommentUiModelConverter newInstance(
      ExtendedContract extendedContract,
      PersonInfoConverter personInfoConverter,
      ReactionUiModelConverter reactionsConverter,
      ProjectsFileInfoConverter filesConverter) {
    return new CommentUiModelConverter(extendedContract,
        personInfoConverter,
        reactionsConverter,
        filesConverter);
  }

  @Override
  public CommentUiModelConverter get() {
    // Providers are resolved on each call rather than at construction, so whatever scoping they
    // apply decides whether the converters share dependencies.
    return newInstance(extendedContract.get(),
        personInfoConverter.get(),
        reactionsConverter.get(),
        filesConverter.get());
  }
}
