/*
 * Fixed set of contact field kinds, from the name through the home address.
 */
package com.zalvalin.projects.core.contacts.model;

public enum ContactField {
	Name,
	PrimaryEmail,
	MobilePhone,
	Chat,
	OfficePhone,
	HomePhone,
	AltEmail1,
	AltEmail2,
	AltEmail3,
	Fax,
	Twitter,
	Linkedin,
	Facebook,
	Website,
	HomeAddress,
}
