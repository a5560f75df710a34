/*
 * Joins two path segments so that exactly one slash separates them.
 */
package app.registry;

public class PathUtils {

    /**
     * For example, "a" and "b" give "a/b", "a/" and "/b" give "a/b", and "a/" and "b" fall through
     * to plain concatenation.
     */
    public static String joinPaths(String base, String child) {
        boolean baseEndsWith = base.endsWith("/");
        boolean childStartsWith = child.startsWith("/");
        if (!baseEndsWith && !childStartsWith) {
            return base + "/" + child;
        }
        if (baseEndsWith && childStartsWith) {
            return base.substring(0, base.length() - 1) + child;
        }
        return base + child;
    }

}
