package resources;

/**
 * Resource ids read by the code, each field naming its resource in R.
 */
public final class Menus {
    private Menus() {
    }

    public static final int sign_up_steps_menu = R.menu.sign_up_steps_menu;
}
