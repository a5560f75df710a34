/*
 * Compares nullable Ints. Two nulls are equal, and nulls sort last unless nullsFirst is true.
 */
package com.zalvalin.projects.core.util

object NullSafeComparator {

  fun compareNullable(o1: Int?, o2: Int?, nullsFirst: Boolean = false): Int {
    return when {
      o1 == null && o2 == null -> 0
      o1 != null && o2 == null -> if (nullsFirst) 1 else -1
      o1 == null && o2 != null -> if (nullsFirst) -1 else 1
      else -> o1!!.compareTo(o2!!)
    }
  }
}
