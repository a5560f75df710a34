/*
 * Profile sections whose ordinals serve as RichText ids, so their order matters.
 */
package com.zalvalin.projects.core.person.details.map;

public enum ProfileSection {
  BasicDetailsHeader,
  Description,
  ContactDetails,
  PrivateNote;
}
