package app.ui;

/**
 * Resource ids read by the code, each field naming its resource in R.
 */
public final class Layouts {
    private Layouts() {
    }

    public static final int sectionHeader = R.layout.section_header;
}
