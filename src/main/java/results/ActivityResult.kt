package results

import android.os.Bundle

/** What a screen hands back to the one that opened it. */
typealias ActivityResult = Bundle
