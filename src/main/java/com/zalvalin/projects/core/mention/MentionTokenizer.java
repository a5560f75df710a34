/*
 * Filters people for '@' mentions. The typed fragment is checked against the person's handle, then
 * first name, then last name, case-insensitively in the default locale. Matches are ranked by
 * MentionComparator, and a chosen person is written back as '@' followed by the handle.
 */
package com.zalvalin.projects.core.mention;

import app.text.mention.MentionParser;
import text.FilterComparator;
import filter.CharFilter;
import com.zalvalin.projects.core.mention.people.PersonEntity;

import java.util.Locale;
import java.util.regex.Pattern;

public class MentionTokenizer extends CharFilter<PersonEntity> {

    public final Pattern pattern = MentionParser.Companion.getPATTERN();

    private final MentionComparator comparator;

    public MentionTokenizer() {
        // '@' is the trigger character handed to CharFilter.
        super('@');

        comparator = new MentionComparator();
    }

    @Override
    public Pattern getPattern() {
        return pattern;
    }

    @Override
    public FilterComparator<PersonEntity> getComparator() {
        return comparator;
    }

    @Override
    public boolean matches(PersonEntity item, CharSequence text) {
        boolean matches;
        Locale primaryLocale = Locale.getDefault();
        String lowerText = text.toString().toLowerCase(primaryLocale);
        String firstName = item.getFirstName();
        String lastName = item.getLastName();

        // The handle must be non-null at this point, while either name may be null and is then
        // skipped.
        matches = item.getHandle().toLowerCase(primaryLocale).contains(lowerText);

        // Each later check runs only if nothing has matched so far. For example, the text "ann"
        // with handle "bob" and first name "Anna" fails on the handle and matches on the first
        // name.
        if (!matches && firstName != null)
            matches = firstName.toLowerCase(primaryLocale).contains(lowerText);

        if (!matches && lastName != null)
            matches = lastName.toLowerCase(primaryLocale).contains(lowerText);

        return matches;
    }

    @Override
    public CharSequence toText(PersonEntity item) {
        return "@" + item.getHandle();
    }
}
