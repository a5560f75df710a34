/*
 * Gives every person who shares a handle the full handle from FullHandleGenerator, changing
 * profile data in place and returning the same list. The first pass renames each repeat and
 * records the first holder's id, and the second pass renames those first holders.
 */
package com.zalvalin.projects.business.entity.people

/**
 * Set proper handles, as needed
 */
fun List<Person>.generatePeopleWithUniqueHandles(): List<Person> {
    val occurred: HashMap<String, Long> = hashMapOf()
    val conflicts: HashSet<Long> = hashSetOf()
    forEach { person ->
        if (occurred.containsKey(person.handle)) {
            conflicts.add(occurred.getValue(person.handle))
            person.profileData.handle = FullHandleGenerator(person)
        } else {
            occurred[person.handle] = person.id
        }
    }
    if (conflicts.isNotEmpty()) {
        forEach { person ->
            if (conflicts.contains(person.id)) {
                person.profileData.handle = FullHandleGenerator(person)
            }
        }
    }
    return this
}
