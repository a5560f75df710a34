package com.zalvalin.projects.business.entity.people

/**
 * Generates full handle for Person
 */
internal object FullHandleGenerator : (Person) -> String {
    /**
     * Builds the handle from first and last name, passing true to buildHandle.
     */
    override fun invoke(person: Person): String =
        person.info.let { info -> Person.buildHandle(info.firstName, info.lastName, true) }
}
