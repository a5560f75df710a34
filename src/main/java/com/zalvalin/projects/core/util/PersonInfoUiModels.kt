package com.zalvalin.projects.core.util

import com.zalvalin.projects.core.badge.model.PersonBaseModel

/**
 * The people of these ids, in the ids' order; ids whose person is not loaded are left out.
 */
fun <T : PersonBaseModel> List<Long>.mapToPersonInfoUiModels(people: Map<Long, T>): List<T> =
        mapNotNull(people::get)
