/*
 * Shared argument object for deletions that need no extra data.
 */
package app.cache.entity;

public final class NoDeleteArgs implements DeleteArgs {

    public static final NoDeleteArgs INSTANCE = new NoDeleteArgs();

    private NoDeleteArgs() {

    }

}
