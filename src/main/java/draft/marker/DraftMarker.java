package draft.marker;

/**
 * Carries no methods, and DraftMarkerInstance is its single shared instance.
 */
public interface DraftMarker {
    // just a marker
}
