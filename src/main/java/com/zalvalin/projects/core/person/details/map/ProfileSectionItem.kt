/*
 * Adds no members to ProfileItem; ContactDetailsItem extends it.
 */
package com.zalvalin.projects.core.person.details.map

abstract class ProfileSectionItem(itemType: ProfileSection) : ProfileItem(itemType)
