package com.zalvalin.projects.core.field.detail

import java.util.Comparator

/**
 * Sorts [TypedField] instances by the index of their [TaskSection].
 */
class TypeOrderComparator : Comparator<TypedField> {
    /**
     * Order follows TaskSection declaration order. If either side is null, the pair compares as
     * equal.
     */
    public override fun compare(t1: TypedField?, t2: TypedField?): Int =
        if (t1 != null && t2 != null) t1.type.ordinal.compareTo(t2.type.ordinal) else 0
}
