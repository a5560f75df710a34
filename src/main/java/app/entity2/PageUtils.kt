package app.entity2

import app.core.paging.Page

/**
 * @return True when [Page.offset] is `0`.
 */
fun Page<*>.isFirstPage() = offset() == 0
