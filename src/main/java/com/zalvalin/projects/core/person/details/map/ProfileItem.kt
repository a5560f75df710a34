/*
 * Base for profile list items, using each section's ordinal as the item id.
 */
package com.zalvalin.projects.core.person.details.map

import app.observable.ObservableModel

abstract class ProfileItem(itemType: ProfileSection) : ObservableModel(
    id = itemType.ordinal.toLong(),
)
