/*
 * Filter whose query prefix is a single separator char; stripLeading and startsWith defer to
 * PrefixUtils.
 */
package filter;

import text.PrefixUtils;

public class CharFilter<M> extends BaseFilter<M> {

    protected final char separator;

    public CharFilter(char separator) {
        this.separator = separator;
    }

    protected boolean matches(M model, CharSequence query) {
        // Subclasses must override matches; calling this version throws AbstractMethodError.
        throw new AbstractMethodError();
    }

    @Override
    public CharSequence stripLeading(CharSequence input) {
        return PrefixUtils.stripLeading(separator, input);
    }

    @Override
    public boolean startsWith(CharSequence input) {
        return PrefixUtils.startsWith(separator, input);
    }


}
