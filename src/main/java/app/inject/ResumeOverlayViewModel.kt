/*
 * Holds one nullable ResumeOverlay in a view model, unset until assigned.
 */
package app.inject

import app.util.RxViewModel
import javax.inject.Inject

class ResumeOverlayViewModel @Inject constructor() : RxViewModel() {

    var overlay: ResumeOverlay? = null
}
