/*
 * Wires ten search result converters, one per result kind from projects to comments, into a
 * SearchResultPageConverter2. The constructor and create() only capture the providers. get()
 * resolves each provider in field order and delegates to newInstance. newInstance calls the page
 * converter's constructor with the same ten values in the same positions. The class mirrors
 * SearchScreenFactory argument for argument and differs only in the page converter type it builds.
 */
package app.search.di;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds a SearchResultPageConverter2 from ten per-type converter providers. Read each
 * field by its type, not its name: stateProvider supplies the project converter, daoProvider the
 * calendar event one, cacheProvider the comment one.
 */
public final class SearchViewModelFactory implements Factory<SearchResultPageConverter2> {
  /**
   * First positional argument everywhere this class forwards converters.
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
   * Keeps the providers unresolved, so converter creation is deferred until get() runs and repeats
   * on each later call.
   */
  public SearchViewModelFactory(Provider<ProjectSearchResultConverter> stateProvider,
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
  public SearchResultPageConverter2 get() {
    // Each call makes ten provider.get() calls from left to right. If a provider throws, the later
    // providers are not queried and no page converter is built.
    return newInstance(stateProvider.get(), filterProvider.get(), eventProvider.get(), suggestionProvider.get(), resultProvider.get(), historyProvider.get(), factoryProvider.get(), daoProvider.get(), queryProvider.get(), cacheProvider.get());
  }

  public static SearchViewModelFactory create(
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
    // Returns a fresh factory per call; no instance is cached the way the dependency-free
    // converter factories cache theirs.
    return new SearchViewModelFactory(stateProvider, filterProvider, eventProvider, suggestionProvider, resultProvider, historyProvider, factoryProvider, daoProvider, queryProvider, cacheProvider);
  }

  public static SearchResultPageConverter2 newInstance(
      ProjectSearchResultConverter state, TaskListSearchResultConverter filter,
      TaskSearchResultConverter event, MessageSearchResultConverter suggestion,
      MilestoneSearchResultConverter result, NotebookSearchResultConverter history,
      FileSearchResultConverter factory, CalendarEventSearchResultConverter dao,
      PersonSearchResultConverter query, CommentSearchResultConverter cache) {
    // Positions matter: the project converter goes first and the comment converter last, matching
    // the order in which get() resolves the providers.
    return new SearchResultPageConverter2(state, filter, event, suggestion, result, history, factory, dao, query, cache);
  }
}
