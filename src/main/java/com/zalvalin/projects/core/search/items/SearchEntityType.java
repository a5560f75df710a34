/*
 * Wraps a long id that, read as an ordinal, maps back to a SearchResultType.
 */
package com.zalvalin.projects.core.search.items;

import app.search2.SearchResultType;

import com.zalvalin.projects.core.list.item2.CommentIdentity;

public final class SearchEntityType implements CommentIdentity {

	private final long entityId;

	public SearchEntityType(long id) {
		this.entityId = id;
	}

	// The id holds the ordinal of the result type.
	public final SearchResultType toEntityType() {
		// The id is narrowed to int before indexing, so id 2 yields the third constant, while a
		// negative id or one at or past the number of types throws ArrayIndexOutOfBoundsException.
		return SearchResultType.values()[(int) getId()];
	}

	@Override
	public long getId() {
		return this.entityId;
	}
}
