/*
 * Fluent builder for TeamworkAccount. Each setter stores its value and returns this so calls can
 * chain. build passes the builder itself to the package-private constructor, which reads these
 * package-private fields directly.
 */
package com.zalvalin.launchpad.entity.account;

import com.zalvalin.launchpad.entity.account.model.TeamworkAccountConfig;
import com.zalvalin.launchpad.entity.account.model.TeamworkAccountPermissions;
import com.zalvalin.launchpad.entity.account.model.TeamworkUserBaseInfo;
import com.zalvalin.launchpad.entity.account.model.TeamworkUserCompany;

public class TeamworkAccountBuilder {
	TeamworkAccountConfig accountConfig;
	TeamworkAccountPermissions accountPermissions;
	long id;
	TeamworkUserBaseInfo userBaseInfo;
	TeamworkUserCompany userCompany;

	public TeamworkAccount build() {
		// The id is not checked here, so a missing id stays 0 and is caught only by a later call
		// to TeamworkAccount.validate.
		if (accountConfig == null || accountPermissions == null || userBaseInfo == null || userCompany == null) {
			throw new IllegalArgumentException("Missing data not set in builder for TeamworkAccount");
		}
		return new TeamworkAccount(this);
	}

	public TeamworkAccountBuilder accountConfig(TeamworkAccountConfig accountConfig) {
		this.accountConfig = accountConfig;
		return this;
	}

	public TeamworkAccountBuilder accountPermissions(TeamworkAccountPermissions accountPermissions) {
		this.accountPermissions = accountPermissions;
		return this;
	}

	public TeamworkAccountBuilder id(long id) {
		this.id = id;
		return this;
	}

	public TeamworkAccountBuilder userBaseInfo(TeamworkUserBaseInfo userBaseInfo) {
		this.userBaseInfo = userBaseInfo;
		return this;
	}

	public TeamworkAccountBuilder userCompany(TeamworkUserCompany userCompany) {
		this.userCompany = userCompany;
		return this;
	}
}
