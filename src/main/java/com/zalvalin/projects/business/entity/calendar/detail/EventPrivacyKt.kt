/*
 * Classifies a privacy by its type string; only project privacy whose id Project.isValidId rejects
 * counts as invalid.
 */
package com.zalvalin.projects.business.entity.calendar.detail

import com.zalvalin.projects.business.entity.project.Project

fun EventPrivacy.isPersonal(): Boolean = type == "personal"

fun EventPrivacy.isProject(): Boolean = type == "project"

fun EventPrivacy.isInvalidProjectPrivacy(): Boolean = isProject() && !Project.isValidId(projectId)
