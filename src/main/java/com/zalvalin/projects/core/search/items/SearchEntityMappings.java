/*
 * Holds two fixed lookup tables keyed by SearchResultType: one maps each type to the string
 * resource id of its label, and the other maps it to a lowercase name. Both list the same eleven
 * types, so a type found in one is found in the other. Kotlin's mapOf keeps the order in which the
 * pairs are listed, so iteration follows that order.
 */
package com.zalvalin.projects.core.search.items;

import java.util.Map;

import app.search2.SearchResultType;

import com.zalvalin.projects.core.StringIds;
import kotlin.TuplesKt;
import kotlin.collections.MapsKt;


public final class SearchEntityMappings {

	public static final SearchEntityMappings INSTANCE = new SearchEntityMappings();

	/**
	 * Listed starting with TOP_RESULTS, so iterating this map visits the types in that order
	 * rather than the alphabetical order used by typeNames.
	 */
	private static final Map<SearchResultType, Integer> typeLabelResIds = MapsKt
		.mapOf(TuplesKt.to(SearchResultType.TOP_RESULTS, StringIds.search_type_top_results), TuplesKt
			.to(SearchResultType.TASK, StringIds.search_type_tasks), TuplesKt
			.to(SearchResultType.MESSAGE, StringIds.search_type_messages), TuplesKt
			.to(SearchResultType.EVENT, StringIds.search_type_events), TuplesKt
			.to(SearchResultType.COMMENT, StringIds.search_type_comments), TuplesKt
			.to(SearchResultType.TASKLIST, StringIds.search_type_task_lists), TuplesKt
			.to(SearchResultType.PROJECT, StringIds.search_type_projects), TuplesKt
			.to(SearchResultType.MILESTONE, StringIds.search_type_milestones), TuplesKt
			.to(SearchResultType.FILE, StringIds.search_type_files), TuplesKt
			.to(SearchResultType.NOTEBOOK, StringIds.search_type_notebooks), TuplesKt
			.to(SearchResultType.PERSON, StringIds.search_type_people)
		);
	/**
	 * Listed in alphabetical order of the type constants. Each value is the plural in lowercase
	 * with underscores between words, for example TASKLIST maps to task_lists. A get for an
	 * unlisted type returns null.
	 */
	private static final Map<SearchResultType, String> typeNames = MapsKt
		.mapOf(TuplesKt.to(SearchResultType.COMMENT, "comments"), TuplesKt.to(SearchResultType.EVENT, "events"), TuplesKt
				.to(SearchResultType.FILE, "files"), TuplesKt.to(SearchResultType.MESSAGE, "messages"), TuplesKt
				.to(SearchResultType.MILESTONE, "milestones"), TuplesKt.to(SearchResultType.NOTEBOOK, "notebooks"),
			TuplesKt.to(SearchResultType.PERSON, "people"), TuplesKt.to(SearchResultType.PROJECT, "projects"), TuplesKt
				.to(SearchResultType.TASK, "tasks"), TuplesKt.to(SearchResultType.TASKLIST, "task_lists"), TuplesKt
				.to(SearchResultType.TOP_RESULTS, "top_results"));

	private SearchEntityMappings() {
	}

	/**
	 * Returns the shared static map itself, so every caller sees the same instance.
	 */
	public final Map<SearchResultType, String> getTypeNames() {
		return typeNames;
	}

	public final Map<SearchResultType, Integer> getTypeLabelResIds() {
		return typeLabelResIds;
	}

}
