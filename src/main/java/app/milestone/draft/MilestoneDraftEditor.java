package app.milestone.draft;

/**
 * The account component's milestone draft editor; no caller uses a member of it yet.
 */
public interface MilestoneDraftEditor { }
