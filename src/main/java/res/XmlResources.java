package res;

/**
 * Resource ids read by the code, each field naming its resource in R.
 */
public final class XmlResources {
    private XmlResources() {
    }

    public static final int pref_staging = R.xml.pref_staging;
}
