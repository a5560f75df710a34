/*
 * Declares one parameterless error callback, onError, which passes no error details.
 */
package com.zalvalin.projects.core.login.error;

public interface ErrorCallback {
    void onError();
}
