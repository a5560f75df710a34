package com.zalvalin.projects.core.mention;

import app.text.SafeStrings;
import text.FilterComparator;
import com.zalvalin.projects.core.mention.people.PersonEntity;

import java.util.Locale;

/**
 * Orders people for a mention query. Handles that contain the query come first. Among those that
 * tie on containment, a prefix match on the handle comes first; when neither handle contains the
 * query, a prefix match on the name counts instead. Remaining ties fall back to handle order.
 */
class MentionComparator extends FilterComparator<PersonEntity> {

    @Override
    public int compareWithText(CharSequence constraint, PersonEntity first, PersonEntity second) {
        // The query must be non-null; a null query is rejected before any comparison.
        if (constraint == null) {
            throw new IllegalArgumentException("Constraint is guaranteed to be non null");
        }

        // Handles, names and the query are all lowercased with the same default locale, so
        // matching ignores case. Null handles become strings through SafeStrings.
        final Locale primaryLocale = Locale.getDefault();
        final String firstValue = SafeStrings.toStringSafe(first.getHandle()).toLowerCase(primaryLocale);
        final String secondValue = SafeStrings.toStringSafe(second.getHandle()).toLowerCase(primaryLocale);
        final String text = constraint.toString().toLowerCase(primaryLocale);
        final int indexA = firstValue.indexOf(text);
        final int indexB = secondValue.indexOf(text);

        final boolean containsA = indexA != -1;
        final boolean containsB = indexB != -1;

        boolean startsWithA = false;
        boolean startsWithB = false;

        // Example for the query "an": "andy" comes before "dan" (both contain it, but only "andy"
        // starts with it). "dan" comes before "bob" (only "dan" contains it).
        if (containsA == containsB) {
            // note: either both handles contain the match or neither does
            if (containsA) {
                // note: both handles contain the match, checks whether the handle starts with it
                startsWithA = indexA == 0;
                startsWithB = indexB == 0;
            } else {
                // note: neither handle contains the match, checks whether the name starts with it
                startsWithA = first.getName().toLowerCase(primaryLocale).startsWith(text);
                startsWithB = second.getName().toLowerCase(primaryLocale).startsWith(text);
            }

            if (startsWithA == startsWithB) {
                // note: both match equally, ordered by handle
                return Integer.compare(firstValue.compareTo(secondValue), 0);
            }

            return !startsWithA ? 1 : -1;
        }

        return !containsA ? 1 : -1;
    }
}
