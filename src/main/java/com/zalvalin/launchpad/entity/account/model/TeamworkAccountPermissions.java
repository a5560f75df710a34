package com.zalvalin.launchpad.entity.account.model;

import androidx.annotation.Keep;

/**
 * What an account's user may do: administer the installation, chat, use the desk, and whether the
 * user is still active (not deleted).
 */
@Keep
public class TeamworkAccountPermissions {
	private final boolean administrator;
	private final boolean chatEnabled;
	private final boolean deskEnabled;
	private final boolean active;

	public TeamworkAccountPermissions(boolean administrator, boolean chatEnabled, boolean deskEnabled, boolean active) {
		this.administrator = administrator;
		this.chatEnabled = chatEnabled;
		this.deskEnabled = deskEnabled;
		this.active = active;
	}
}
