/*
 * Page of Person items, passing all four arguments to Page and also acting as a PageSource.
 */
package com.zalvalin.projects.business.entity.people

import app.core.paging.Page
import app.core.paging.PageSource

class PersonPage(
    itemsList: List<Person>,
    index: Int,
    size: Int,
    total: Int
) : Page<Person>(itemsList, index, size, total), PageSource
