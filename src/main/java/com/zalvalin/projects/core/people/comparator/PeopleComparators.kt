/*
 * Builds one shared ordering for contacts from a boolean key and three field comparators, where
 * each later comparator is consulted only when all earlier ones tie. The comparator is built once,
 * when the object is first initialised, and the same instance is handed to every caller.
 */
package com.zalvalin.projects.core.people.comparator

import com.zalvalin.projects.core.badge.model.ContactView
import com.zalvalin.projects.core.util.compareWithoutAccents

object PeopleComparators {
    private val companyNameComparator: Comparator<ContactView> = CompanyNameComparator()
    private val firstNameComparator: Comparator<ContactView> = FirstNameComparator()
    private val lastNameComparator: Comparator<ContactView> = LastNameComparator()

    // isCompany() entries first, then by company name, first name and last name
    private val comparator =
        compareBy<ContactView> { !it.isCompany() }.then(companyNameComparator)
            .then(firstNameComparator).then(lastNameComparator)

    /**
     * The in-projection lets the single Comparator<ContactView> sort lists of any Model subtype
     * without a cast.
     */
    fun <Model : ContactView> getComparator(): Comparator<in Model> {
        return comparator
    }

    private class FirstNameComparator : Comparator<ContactView> {
        override fun compare(o1: ContactView, o2: ContactView): Int {
            return compareWithoutAccents(o1.firstName, o2.firstName)
        }
    }

    private class LastNameComparator : Comparator<ContactView> {
        override fun compare(o1: ContactView, o2: ContactView): Int {
            return compareWithoutAccents(o1.lastName, o2.lastName)
        }
    }

    /**
     * Unlike the two name comparators, this one uses String.compareTo with ignoreCase true by
     * default, so "acme" and "Acme" tie and fall through to the first-name comparison.
     */
    private class CompanyNameComparator(private val ignoreCase: Boolean = true) :
        Comparator<ContactView> {
        override fun compare(o1: ContactView, o2: ContactView): Int {
            return o1.companyName.compareTo(o2.companyName, ignoreCase)
        }
    }
}
