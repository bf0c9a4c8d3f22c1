package base

import android.app.Activity
import android.content.Intent
import android.os.Handler
import au.com.valrevan.view.BaseActivity

/**
 * Base of a screen that a presenter drives through its view contract: the presenter reaches the
 * host activity, sets the title, and switches between the loading state and the content. The
 * subclass shows the counter, the backgrounds and starts the screens the presenter asks for.
 */
abstract class PresenterActivity : BaseActivity() {

    fun mainHandler(): Handler = handler

    fun getHostActivity(): Activity = this

    fun showTitle(title: String) {
        setTitle(title)
    }

    fun showLoading() {
        showProgressDialog()
    }

    /**
     * The presenter has done with this screen (its amount saved, or back with nothing to start):
     * it closes, and the screen below shows the saved template again.
     */
    fun showContentView() {
        hideProgressDialog()
        finish()
    }

    abstract fun setCounter(counter: String)

    abstract fun setBackgroundImage(drawable: Int)

    abstract fun navigate(intent: Intent)
}
