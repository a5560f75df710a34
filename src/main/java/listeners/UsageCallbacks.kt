package listeners

import signup.PickerView

/** The usage step, as its presenter sees it. */
interface UsageCallbacks : PickerView
