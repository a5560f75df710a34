/*
 * Holds one fixed integer resource id as a compile-time constant.
 */
package app.account;

public final class ResourceIds {
    public static final int THEME_RESOURCE_ID = 2131821693;
}
