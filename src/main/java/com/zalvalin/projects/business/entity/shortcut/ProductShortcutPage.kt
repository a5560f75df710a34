package com.zalvalin.projects.business.entity.shortcut

import androidx.annotation.Keep

import app.core.paging.Page

/**
 * [ProductShortcutPage] is a wrapper for a page of product shortcuts.
 */
@Keep
class ProductShortcutPage(
    itemsList: List<ProductShortcut>,
    offset: Int,
    limit: Int,
    total: Int
) : Page<ProductShortcut>(itemsList, offset, limit, total)
