package com.zalvalin.data.api.network.adapter;

import data.network.ApiModel;

/**
 * Defines a base class that can accept a service instance set before it is used.
 */
public abstract class ServiceHolder<T> implements ApiModel {
    /**
     * Volatile so a service set on one thread is visible to requests made on another.
     */
    private volatile T service;

    /**
     * Gets a service instance required to perform network communication requests.
     *
     * @return Service instance to use for network operations.
     */
    protected final T getService() {
        // Read once into a local so the null check and the return see the same value even if
        // setService runs concurrently.
        final T requireService = service;
        if (requireService == null) {
            throw new IllegalStateException("Accessing service for " + getClass().getName() + " when null");
        }

        return requireService;
    }

    /**
     * Sets the service instance to be later used when performing requests.
     *
     * @param service Service instance to use for network operations.
     */
    public void setService(T service) {
        // null is accepted; getService then throws until a non-null service is set.
        this.service = service;
    }
}
