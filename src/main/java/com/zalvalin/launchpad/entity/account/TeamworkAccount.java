/*
 * Immutable account aggregate combining installation config, permissions, user info and company,
 * created through TeamworkAccountBuilder via its package-private constructor. Equality and hashing
 * use the id, the account config (which compares only the installation id) and the user company,
 * while permissions and base info are ignored. validate is a separate step that checks the
 * identifiers the builder does not check.
 */
package com.zalvalin.launchpad.entity.account;

import androidx.annotation.Keep;

import app.core.paging.PageSource;

import com.zalvalin.launchpad.entity.account.model.TeamworkAccountConfig;
import com.zalvalin.launchpad.entity.account.model.TeamworkAccountPermissions;
import com.zalvalin.launchpad.entity.account.model.TeamworkUserBaseInfo;
import com.zalvalin.launchpad.entity.account.model.TeamworkUserCompany;

/**
 * A combination of objects, representing accounts, to form a complete Teamwork account object
 */
@Keep
public class TeamworkAccount implements PageSource {
	public static final String REGION_AU = "AU";
	public static final String REGION_EU = "EU";
	public static final String REGION_GOV = "GOV";
	public static final String REGION_US = "US";
	private final TeamworkAccountConfig accountConfig;
	private final TeamworkAccountPermissions accountPermissions;
	private final long id;
	private final TeamworkUserBaseInfo userBaseInfo;
	private final TeamworkUserCompany userCompany;

	/**
	 * Package-private so construction goes through the builder, whose build rejects null
	 * components but leaves the id unchecked.
	 */
	TeamworkAccount(TeamworkAccountBuilder builder) {
		this.id = builder.id;
		this.accountConfig = builder.accountConfig;
		this.accountPermissions = builder.accountPermissions;
		this.userBaseInfo = builder.userBaseInfo;
		this.userCompany = builder.userCompany;
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) {
			return true;
		}
		if (o == null || getClass() != o.getClass()) {
			return false;
		}
		final TeamworkAccount other = (TeamworkAccount)o;
		if (id != other.id) {
			return false;
		}
		// Safe to dereference because the builder refuses a null config or company.
		if (!accountConfig.equals(other.accountConfig)) {
			return false;
		}
		return userCompany.equals(other.userCompany);
	}

	public TeamworkAccountConfig getAccountConfig() {
		return accountConfig;
	}

	public TeamworkAccountPermissions getAccountPermissions() {
		return accountPermissions;
	}

	public long getId() {
		return id;
	}

	public long getInstallationId() {
		return accountConfig.getInstallationId();
	}

	public TeamworkUserBaseInfo getUserBaseInfo() {
		return userBaseInfo;
	}

	public TeamworkUserCompany getUserCompany() {
		return userCompany;
	}

	@Override
	public int hashCode() {
		// Folds the 64-bit id into an int by XORing its high and low halves, matching
		// Long.hashCode, and then mixes in the other two fields with the usual multiplier 31. For
		// example, id 5 gives 5 before mixing.
		int result = (int)(id ^ (id >>> 32));
		result = 31*result + accountConfig.hashCode();
		result = 31*result + userCompany.hashCode();
		return result;
	}

	public boolean isUserInOwnerCompany() {
		return userCompany.isOwner();
	}

	/**
	 * Zero counts as unset here because the builder's id defaults to 0. The check needs
	 * userBaseInfo to be non-null, which build guarantees. Any zero identifier or a null email
	 * throws.
	 */
	public void validate() throws IllegalStateException {
		if (id == 0 || accountConfig.getInstallationId() == 0 || userCompany.getId() == 0 || userBaseInfo.getEmail() == null) {
			throw new IllegalStateException("TeamworkAccount does not include all required fields");
		}
	}
}
