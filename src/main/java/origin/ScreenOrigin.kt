package origin

/** The screen an item was opened from. */
class ScreenOrigin
