/*
 * String constants naming each account type, with one release value and one debug value per
 * product; AccountTableNames maps both values of a pair to the same table.
 */
package com.zalvalin.auth.accountmanager;

import androidx.annotation.Keep;

@Keep
public interface AccountType {

    String CHAT = "com.zalvalin.account";
    String CHAT_DEBUG = "com.zalvalin.account.debug";

    String CRM = "com.zalvalin.account.crm";
    String CRM_DEBUG = "com.zalvalin.account.crm.debug";

    String PROJECTS = "com.zalvalin.account.projects";
    String PROJECTS_DEBUG = "com.zalvalin.account.projects.debug";

    String TEMPUS = "com.zalvalin.account.tempus";
    String TEMPUS_DEBUG = "com.zalvalin.account.tempus.debug";
}
