/*
 * Connection settings for a single installation: its id, name, base endpoint URL and region.
 * Identity rests on the installation id alone, because equals and hashCode ignore the other three
 * fields, so two configs with the same id but different URLs are equal. The class also checks the
 * id against one fixed constant and a static set filled once at class load.
 */
package com.zalvalin.launchpad.entity.account.model;

import androidx.annotation.Keep;

import java.util.HashSet;
import java.util.Set;

/**
 * An object which holds all the config data about an installation which we need to be able to
 * communicate with it
 */
@Keep
public class TeamworkAccountConfig {
	private static final long DIGITALCREW_INSTALLATION_ID = 1;
	/**
	 * Filled only by the static block below and never changed afterwards. Entries are boxed Long
	 * values.
	 */
	private static final Set<Long> TEST_INSTALLATIONS = new HashSet<>();

	static {
		TEST_INSTALLATIONS.add(336629L);
		TEST_INSTALLATIONS.add(120509L);
		TEST_INSTALLATIONS.add(567452L);
		TEST_INSTALLATIONS.add(505900L);
		TEST_INSTALLATIONS.add(488737L);
	}

	private final long installationId;
	private final String installationName;
	private final String baseEndpointUrl;
	private final String region;

	public TeamworkAccountConfig(long installationId, String installationName, String baseEndpointUrl, String region) {
		this.installationId = installationId;
		this.installationName = installationName;
		this.baseEndpointUrl = baseEndpointUrl;
		this.region = region;
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) {
			return true;
		}
		if (o == null || getClass() != o.getClass()) {
			return false;
		}
		final TeamworkAccountConfig other = (TeamworkAccountConfig)o;
		// Only the id is compared, which keeps equals consistent with hashCode below.
		return installationId == other.installationId;
	}

	public String getBaseEndpointUrl() {
		return baseEndpointUrl;
	}

	public long getInstallationId() {
		return installationId;
	}

	public String getInstallationName() {
		return installationName;
	}

	public String getRegion() {
		return region;
	}

	@Override
	public int hashCode() {
		// Same XOR fold as Long.hashCode, so equal ids always give equal hashes.
		return (int)(installationId ^ (installationId >>> 32));
	}

	public boolean isDigitalCrewInstallation() {
		return DIGITALCREW_INSTALLATION_ID == installationId;
	}

	public boolean isTestInstallation() {
		// The primitive id is autoboxed to Long for the lookup. Values outside the fixed set
		// return false.
		return TEST_INSTALLATIONS.contains(installationId);
	}
}
