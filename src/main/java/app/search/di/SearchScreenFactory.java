/*
 * Assembles a FlatSearchResultPageConverter from ten per-type result converters: project, task
 * list, task, message, milestone, notebook, file, calendar event, person and comment. The factory
 * only stores the providers, and nothing is resolved until get(). get() pulls one converter from
 * each provider and hands all ten to newInstance. create() and the constructor take the same
 * arguments in the same order.
 */
package app.search.di;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SearchScreenFactory implements Factory<FlatSearchResultPageConverter> {
  /**
   * Field names don't describe what each provider supplies, so rely on the generic type: for
   * example, daoProvider yields the calendar event converter and cacheProvider the comment
   * converter.
   */
  private final Provider<ProjectSearchResultConverter> stateProvider;

  private final Provider<TaskListSearchResultConverter> filterProvider;

  private final Provider<TaskSearchResultConverter> eventProvider;

  private final Provider<MessageSearchResultConverter> suggestionProvider;

  private final Provider<MilestoneSearchResultConverter> resultProvider;

  private final Provider<NotebookSearchResultConverter> historyProvider;

  private final Provider<FileSearchResultConverter> factoryProvider;

  private final Provider<CalendarEventSearchResultConverter> daoProvider;

  private final Provider<PersonSearchResultConverter> queryProvider;

  private final Provider<CommentSearchResultConverter> cacheProvider;

  /**
   * Providers are stored without calling get(), so building the factory never triggers creation of
   * any converter.
   */
  public SearchScreenFactory(Provider<ProjectSearchResultConverter> stateProvider,
      Provider<TaskListSearchResultConverter> filterProvider,
      Provider<TaskSearchResultConverter> eventProvider,
      Provider<MessageSearchResultConverter> suggestionProvider,
      Provider<MilestoneSearchResultConverter> resultProvider,
      Provider<NotebookSearchResultConverter> historyProvider,
      Provider<FileSearchResultConverter> factoryProvider,
      Provider<CalendarEventSearchResultConverter> daoProvider,
      Provider<PersonSearchResultConverter> queryProvider,
      Provider<CommentSearchResultConverter> cacheProvider) {
    this.stateProvider = stateProvider;
    this.filterProvider = filterProvider;
    this.eventProvider = eventProvider;
    this.suggestionProvider = suggestionProvider;
    this.resultProvider = resultProvider;
    this.historyProvider = historyProvider;
    this.factoryProvider = factoryProvider;
    this.daoProvider = daoProvider;
    this.queryProvider = queryProvider;
    this.cacheProvider = cacheProvider;
  }

  @Override
  public FlatSearchResultPageConverter get() {
    // Providers are queried in declaration order on every call. Whether converters are shared
    // between pages depends on how each provider is bound, not on this class.
    return newInstance(stateProvider.get(), filterProvider.get(), eventProvider.get(), suggestionProvider.get(), resultProvider.get(), historyProvider.get(), factoryProvider.get(), daoProvider.get(), queryProvider.get(), cacheProvider.get());
  }

  public static SearchScreenFactory create(
      Provider<ProjectSearchResultConverter> stateProvider,
      Provider<TaskListSearchResultConverter> filterProvider,
      Provider<TaskSearchResultConverter> eventProvider,
      Provider<MessageSearchResultConverter> suggestionProvider,
      Provider<MilestoneSearchResultConverter> resultProvider,
      Provider<NotebookSearchResultConverter> historyProvider,
      Provider<FileSearchResultConverter> factoryProvider,
      Provider<CalendarEventSearchResultConverter> daoProvider,
      Provider<PersonSearchResultConverter> queryProvider,
      Provider<CommentSearchResultConverter> cacheProvider) {
    // Returns a new factory per call, unlike the no-argument converter factories, which hand out a
    // shared instance.
    return new SearchScreenFactory(stateProvider, filterProvider, eventProvider, suggestionProvider, resultProvider, historyProvider, factoryProvider, daoProvider, queryProvider, cacheProvider);
  }

  public static FlatSearchResultPageConverter newInstance(
      ProjectSearchResultConverter state, TaskListSearchResultConverter filter,
      TaskSearchResultConverter event, MessageSearchResultConverter suggestion,
      MilestoneSearchResultConverter result, NotebookSearchResultConverter history,
      FileSearchResultConverter factory, CalendarEventSearchResultConverter dao,
      PersonSearchResultConverter query, CommentSearchResultConverter cache) {
    // Lets callers build the page converter directly from converters they have already resolved,
    // bypassing the providers.
    return new FlatSearchResultPageConverter(state, filter, event, suggestion, result, history, factory, dao, query, cache);
  }
}
