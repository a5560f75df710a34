package com.zalvalin.projects.core.tasks.personal.data;

/**
 * The entity of CoreComponent2.getPersonalTaskStore. No caller reads a member.
 */
public interface PersonalTask {
}
