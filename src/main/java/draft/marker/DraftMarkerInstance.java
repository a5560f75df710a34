/*
 * The single DraftMarker instance; the private constructor keeps any other from being created.
 */
package draft.marker;

public final class DraftMarkerInstance implements DraftMarker {

    public static final DraftMarkerInstance INSTANCE = new DraftMarkerInstance();

    private DraftMarkerInstance() { }
}
