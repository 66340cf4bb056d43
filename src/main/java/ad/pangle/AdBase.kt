package ad.pangle

import android.view.View
import android.view.ViewGroup

/**
 * Base of the Pangle loaders: readies an ad view before a loader puts it into its container.
 */
abstract class AdBase {

    /**
     * Detaches the view from any earlier parent, so the container can add it.
     */
    fun prepareAdView(view: View?) {
        (view?.parent as? ViewGroup)?.removeView(view)
    }
}
