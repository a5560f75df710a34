/*
 * Turns page keys and counts into offsets, page totals and query limits; -1 is passed through or
 * widened to Int.MAX_VALUE.
 */
package app.paging

import app.cache.key2.PageKey

fun computeOffset(params: PageKey): Int {
  return (params.startPage - 1) * params.endPage
}

@JvmName("offsetOf")
fun PageKey.computeOffset(): Int = computeOffset(this)

fun pageCount(
  pageSize: Int,
  itemCount: Int
): Int {
  return if (itemCount == 0) {
    1
  } else if (pageSize == -1 || itemCount == -1) {
    -1
  } else {
    require(pageSize != 0) { "page size can't be zero!" }
    // Example: 45 items at 20 per page gives ceil(2.25) = 3.
    Math.ceil(itemCount.toDouble() / pageSize.toDouble()).toInt()
  }
}

fun Int.toLimit(): Int {
  return if (this <= -1) Int.MAX_VALUE
  else this
}
