/*
 * Holds a user's company as an immutable value. The id, name and owner flag are set once, and
 * equals and hashCode compare all three, so two copies built from different responses match as map
 * keys or set members.
 */
package com.zalvalin.launchpad.entity.account.model;

import androidx.annotation.Keep;

/**
 * The company of an account's user, and whether it is the installation's owner company.
 */
@Keep
public class TeamworkUserCompany {
	private final long id;
	private final String name;
	private final boolean owner;

	public TeamworkUserCompany(long id, String name, boolean owner) {
		this.id = id;
		this.name = name;
		this.owner = owner;
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) {
			return true;
		}
		if (o == null || getClass() != o.getClass()) {
			return false;
		}
		final TeamworkUserCompany other = (TeamworkUserCompany)o;
		return id == other.id && owner == other.owner && (name == null ? other.name == null : name.equals(other.name));
	}

	@Override
	public int hashCode() {
		// Folds the 64-bit id into an int by XOR of its two halves; for example, id 5 gives 5.
		int result = (int)(id ^ (id >>> 32));
		result = 31*result + (name == null ? 0 : name.hashCode());
		return 31*result + (owner ? 1 : 0);
	}

	public long getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public boolean isOwner() {
		return owner;
	}
}
