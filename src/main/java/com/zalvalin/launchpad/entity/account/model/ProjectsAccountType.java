package com.zalvalin.launchpad.entity.account.model;

import androidx.annotation.StringDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * The kinds of Projects user: a full account, a collaborator or a contact.
 */
@Retention(RetentionPolicy.SOURCE)
@StringDef({"account", "collaborator", "contact"})
public @interface ProjectsAccountType {
}
