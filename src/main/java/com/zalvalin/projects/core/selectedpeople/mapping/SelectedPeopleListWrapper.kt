/*
 * Wraps a people list as a PageSource, with equality and hashing that follow the list.
 */
package com.zalvalin.projects.core.selectedpeople.mapping

import app.core.paging.PageSource

data class SelectedPeopleListWrapper<PersonEntity : Any>(val peopleList: List<PersonEntity>) : PageSource
