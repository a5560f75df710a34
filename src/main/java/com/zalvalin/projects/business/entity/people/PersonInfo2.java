package com.zalvalin.projects.business.entity.people;

/**
 * Basic identity and display fields of a person.
 */
public interface PersonInfo2 {
    long getId();

    String getAvatarUrl();

    String getFirstName();

    String getLastName();
}
