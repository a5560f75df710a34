/*
 * Load statuses: default, offline, or filtered by text.
 */
package com.zalvalin.projects.core.status;

public enum LoadStatus {

    /**
     * Default status
     */
    DEFAULT,

    OFFLINE,

    TEXT_FILTER
}
