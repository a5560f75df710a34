package com.zalvalin.projects.core.search.items;

import java.util.Map;

import app.search2.SearchResultType;

import com.zalvalin.projects.core.StringIds;

import kotlin.d0.p0;
import kotlin.x;

public final class SearchEntityMappings {

	public static final SearchEntityMappings INSTANCE = new SearchEntityMappings();

	/**
	 * Maps each result type to a string resource id for its label. It lists the same eleven types
	 * as typeNames.
	 */
	private static final Map<SearchResultType, Integer> typeLabelResIds = p0
		.k(x.a(SearchResultType.TOP_RESULTS, StringIds.search_type_top_results), x
			.a(SearchResultType.TASK, StringIds.search_type_tasks), x
			.a(SearchResultType.MESSAGE, StringIds.search_type_messages), x
			.a(SearchResultType.EVENT, StringIds.search_type_events), x
			.a(SearchResultType.COMMENT, StringIds.search_type_comments), x
			.a(SearchResultType.TASKLIST, StringIds.search_type_task_lists), x
			.a(SearchResultType.PROJECT, StringIds.search_type_projects), x
			.a(SearchResultType.MILESTONE, StringIds.search_type_milestones), x
			.a(SearchResultType.FILE, StringIds.search_type_files), x
			.a(SearchResultType.NOTEBOOK, StringIds.search_type_notebooks), x
			.a(SearchResultType.PERSON, StringIds.search_type_people)
		);
	/**
	 * Maps each result type to a fixed lower-case name. A type added to SearchResultType needs an
	 * entry here and in typeLabelResIds, or lookups for it find nothing.
	 */
	private static final Map<SearchResultType, String> typeNames = p0
		.k(x.a(SearchResultType.COMMENT, "comments"), x.a(SearchResultType.EVENT, "events"), x
				.a(SearchResultType.FILE, "files"), x.a(SearchResultType.MESSAGE, "messages"), x
				.a(SearchResultType.MILESTONE, "milestones"), x.a(SearchResultType.NOTEBOOK, "notebooks"),
			x.a(SearchResultType.PERSON, "people"), x.a(SearchResultType.PROJECT, "projects"), x
				.a(SearchResultType.TASK, "tasks"), x.a(SearchResultType.TASKLIST, "task_lists"), x
				.a(SearchResultType.TOP_RESULTS, "top_results"));

	private SearchEntityMappings() {
	}

	/**
	 * Returns the one shared map; every caller sees the same instance.
	 */
	public final Map<SearchResultType, String> getTypeNames() {
		return typeNames;
	}

	public final Map<SearchResultType, Integer> getTypeLabelResIds() {
		return typeLabelResIds;
	}

}
