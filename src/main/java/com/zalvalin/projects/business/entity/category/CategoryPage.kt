/*
 * Page of Category items carrying the offset, limit and total count passed to Page.
 */
package com.zalvalin.projects.business.entity.category

import androidx.annotation.Keep
import app.core.paging.Page

@Keep
class CategoryPage(itemsList: List<Category>, offset: Int, limit: Int, total: Int) :
    Page<Category>(itemsList, offset, limit, total)
