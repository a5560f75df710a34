package com.zalvalin.projects.core.search.items

import app.search2.EntityTypeLists
import app.search2.SearchResultType
import com.zalvalin.projects.core.list.item2.ItemKey

//region Conversions
fun SearchResultType.Companion.getNamedFilters(isFeatureEnabled: Boolean): List<ItemKey> =
	EntityTypeLists.INSTANCE.getTypes(isFeatureEnabled).map(SearchResultType::toNamedFilterUiModel)
//endregion
//region Mapping

/** The heading's type id is the string resource of the type's title. */
fun SearchResultType.toTypeId(): Int = getTitleRes()

/**
 * Returns the title string resource ID for this [SearchResultType].
 *
 * This function will throw an exception on an unsupported mapping.
 */
fun SearchResultType.getTitleRes(): Int =
	checkNotNull(SearchEntityMappings.INSTANCE.typeLabelResIds[this]) { "Tried to get titleRes for unsupported `SearchType`!" }


/**
 * Returns the analytics name for the [SearchResultType].
 *
 * This function will throw an exception on an unsupported mapping.
 */
fun SearchResultType.getAnalyticsName(): String =
	checkNotNull(SearchEntityMappings.INSTANCE.typeNames[this]) {
		"Tried to get analytics name for unsupported `SearchType`"
	}

/** Returns an [ItemKey] UI model for this [SearchResultType]. */
fun SearchResultType.toNamedFilterUiModel() = ItemKey(
    this.toSearchNamedFilter(),
        getTitleRes()
)

/**
 * Covers every SearchResultType value; a null from mapping still leaves that type as a key, with a
 * null value.
 */
inline fun <Value : Any?> SearchResultType.Companion.toMap(mapping: (SearchResultType) -> Value): Map<SearchResultType, Value> =
        SearchResultType.values().map { value ->
            value to mapping(value)
        }.toMap()


/**
 * The filter id is the enum ordinal, so reordering SearchResultType changes every filter id.
 */
fun SearchResultType.toSearchNamedFilter(): SearchEntityType = SearchEntityType(ordinal.toLong())
//endregion
