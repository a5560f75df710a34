package com.zalvalin.launchpad.entity.account.contract;

/**
 * A marker to enable strict type checking for all entities representing a collection of account
 * properties
 */
public interface AccountMarker {
}
