package filter;

import text.FilterComparator;

import java.util.List;
import java.util.regex.Pattern;

public interface ModelFilter<M> {
    // filter: Returns a filtered list of models based on a constraint.
    List<M> filterList(CharSequence constraint, List<M> models);

    // convert an item of this type to text
    CharSequence toText(M model);

    // remove prefix from the query
    CharSequence stripLeading(CharSequence prefix);

    /**
     * Implementations may return null here and from getComparator, as BaseFilter does.
     */
    Pattern getPattern();

    FilterComparator<M> getComparator();

    boolean startsWith(CharSequence query);
}
