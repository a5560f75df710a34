/*
 * An identifiable contact with a company flag, a company name, and first and last names.
 */
package com.zalvalin.projects.core.badge.model

import app.observable.Identifiable

interface ContactView : Identifiable {

    fun isCompany(): Boolean
    val companyName: String

    val firstName: String
    val lastName: String

}
