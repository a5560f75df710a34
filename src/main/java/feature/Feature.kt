package feature

/** A project feature that a screen asks its navigation to show. */
class Feature
