/*
 * Assigns the service's authenticatorActivityClass field directly, replacing any earlier value; a
 * null service fails with NullPointerException, while a null class is stored as given.
 */
package com.zalvalin.projects.business.launchpad.service;

import com.zalvalin.auth.accountmanager.AccountAuthenticatorActivity;

/**
 * Injects the authenticator activity class into a {@link ProjectsAuthenticatorService}.
 */
public final class AuthenticatorActivityLinker {
    public static void setAuthenticatorActivity(ProjectsAuthenticatorService authenticatorService,
        Class<? extends AccountAuthenticatorActivity> authenticatorActivityClass) {
        authenticatorService.authenticatorActivityClass = authenticatorActivityClass;
    }
}
