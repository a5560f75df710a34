/*
 * Immutable snapshot of a Projects user's account type and permission flags, built either by the
 * full constructor or by the nested Builder, where any flag left unset defaults to false.
 * getAccountType substitutes "account" for a null type. isCollaborator and isContact compare the
 * raw field instead, so with a null type both return false.
 */
package com.zalvalin.launchpad.entity.account.application.projects;

import androidx.annotation.Keep;

import app.core.paging.PageSource;

import com.zalvalin.launchpad.entity.account.model.ProjectsAccountType;

/**
 * Projects User permissions model object that maintains  permission state
 */
@Keep
public class UserPermissions implements PageSource {

	@ProjectsAccountType
	private final String accountType;

	private final boolean isInOwnerCompany;
	private final boolean isAdministrator;
	private final boolean isSiteOwner;
	private final boolean hasAccessToNewProjects;
	private final boolean canManagePeople;
	private final boolean canAddProjects;
	private final boolean canAccessTemplates;
	/**
	 * Declared as boxed Boolean, but the constructor takes a primitive and autoboxes it, so the
	 * field is never null.
	 */
	private final Boolean canAccessCalendar;

	public UserPermissions(@ProjectsAccountType String accountType, boolean isInOwnerCompany, boolean isAdministrator, boolean isSiteOwner
		, boolean hasAccessToNewProjects, boolean canManagePeople, boolean canAddProjects, boolean canAccessTemplates, boolean canAccessCalendar) {
		this.accountType = accountType;
		this.isInOwnerCompany = isInOwnerCompany;
		this.isAdministrator = isAdministrator;
		this.isSiteOwner = isSiteOwner;
		this.hasAccessToNewProjects = hasAccessToNewProjects;
		this.canManagePeople = canManagePeople;
		this.canAddProjects = canAddProjects;
		this.canAccessTemplates = canAccessTemplates;
		this.canAccessCalendar = canAccessCalendar;
	}

	/**
	 * Returns the boxed value, which is never null for the reason given on the field.
	 */
	public Boolean canAccessCalendar() {
		return canAccessCalendar;
	}

	public boolean canAccessTemplates() {

		return canAccessTemplates;
	}

	public boolean canAddProjects() {

		return canAddProjects;
	}

	public boolean canManagePeople() {

		return canManagePeople;
	}

	@ProjectsAccountType
	public String getAccountType() {
		// Falls back to a regular account when no type is set
		if (accountType == null) {
			return "account";
		}
		return accountType;
	}

	public boolean hasAccessToNewProjects() {

		return hasAccessToNewProjects;
	}

	public boolean isAdministrator() {

		return isAdministrator;
	}

	public boolean isCollaborator() {

		// Putting the constant first avoids a NullPointerException when accountType is null.
		return "collaborator".equals(accountType);
	}

	public boolean isContact() {

		return "contact".equals(accountType);
	}

	public boolean isInOwnerCompany() {

		return isInOwnerCompany;
	}

	public boolean isSiteOwner() {

		return isSiteOwner;
	}

	/**
	 * Mutable staging area for UserPermissions. The flags start false and the type starts null,
	 * and each setter returns this for chaining.
	 */
	public static class Builder {
		@ProjectsAccountType
		private String accountType;
		private boolean isInOwnerCompany;
		private boolean isAdministrator;
		private boolean isSiteOwner;
		private boolean hasAccessToNewProjects;
		private boolean canManagePeople;
		private boolean canAddProjects;
		private boolean canAccessTemplates;
		private boolean canAccessCalendar;

		public Builder accountType(@ProjectsAccountType String accountType) {
			this.accountType = accountType;
			return this;
		}

		public UserPermissions build() {
			// Arguments are positional and all flags are boolean, so the compiler would not catch
			// a swap. This order must match the constructor's parameter order exactly.
			return new UserPermissions(accountType, isInOwnerCompany, isAdministrator, isSiteOwner, hasAccessToNewProjects
				, canManagePeople, canAddProjects, canAccessTemplates, canAccessCalendar);
		}

		public Builder canAccessCalendar(boolean canAccessCalendar) {
			this.canAccessCalendar = canAccessCalendar;
			return this;
		}

		public Builder canAccessTemplates(boolean canAccessTemplates) {
			this.canAccessTemplates = canAccessTemplates;
			return this;
		}

		public Builder canAddProjects(boolean canAddProjects) {
			this.canAddProjects = canAddProjects;
			return this;
		}

		public Builder canManagePeople(boolean canManagePeople) {
			this.canManagePeople = canManagePeople;
			return this;
		}

		public Builder hasAccessToNewProjects(boolean hasAccessToNewProjects) {
			this.hasAccessToNewProjects = hasAccessToNewProjects;
			return this;
		}

		public Builder isAdministrator(boolean isAdministrator) {
			this.isAdministrator = isAdministrator;
			return this;
		}

		public Builder isInOwnerCompany(boolean isInOwnerCompany) {
			this.isInOwnerCompany = isInOwnerCompany;
			return this;
		}

		/**
		 * The parameter name differs from the field, so the assignment targets the field without
		 * needing this.
		 */
		public Builder isSiteOwner(boolean siteOwner) {
			isSiteOwner = siteOwner;
			return this;
		}
	}
}
