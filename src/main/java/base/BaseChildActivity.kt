package base

import androidx.core.app.ActivityCompat
import au.com.valrevan.view.BaseActivity

/**
 * Base of a screen that another screen opens with a shared-element transition: the subclass holds
 * the enter transition back until its content is ready, then starts it itself.
 */
abstract class BaseChildActivity : BaseActivity() {

    fun postponeTransition() {
        ActivityCompat.postponeEnterTransition(this)
    }
}
