package com.zalvalin.projects.business.entity.push;

/**
 * T is the type returned by getExtraInfo.
 */
public interface PushPayload<T> {
    long getId();

    long getInstallationId();

    long getUserId();

    String getType();

    T getExtraInfo();
}
