/*
 * Credential contract: it stores a username and password pair and reads each value back.
 */
package com.zalvalin.projects.core.login2;

public interface LoginCredentials {

    void storeCredentials(String username, String password);

    String getPassword();

    String getUsername();
}
