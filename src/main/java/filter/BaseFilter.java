/*
 * Base for model filters: filterList keeps, in their original order, the models for which the
 * subclass's matches returns true. The default text is toString, and no pattern or comparator is
 * provided.
 */
package filter;

import text.FilterComparator;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

public abstract class BaseFilter<M> implements ModelFilter<M> {

    @Override
    public final List<M> filterList(CharSequence constraint, List<M> models) {
        // A new list is always returned; an empty input gives an empty list.
        List<M> filteredModels = new ArrayList<>();

        for (M model : models) {
            // check if the item matches the typed text
            if (matches(model, constraint)) {
                filteredModels.add(model);
            }
        }
        return filteredModels;
    }

    protected abstract boolean matches(M model, CharSequence constraint);

    @Override
    public CharSequence toText(M model) {
        return model.toString();
    }

    @Override
    public Pattern getPattern() {
        return null;
    }

    @Override
    public FilterComparator<M> getComparator() {
        return null;
    }
}
