/*
 * Interface for Android screen navigation. It binds to an Activity, registers result listeners by
 * request key and finishes all screens. It starts activities from a fragment or a BaseActivity
 * with request codes, flags, animation options or an ActivityResultLauncher. It also shows the
 * login PIN screen and answers questions about permissions, back navigation and whether an
 * activity is in the foreground.
 */
package app.navigation2

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import androidx.activity.result.ActivityResultLauncher
import au.com.valrevan.view.BaseActivity
import au.com.valrevan.view.MvpFragment
import app.resources.Margins

interface Navigator {
    fun setResultListener(requestKey: String, listener: Margins)

    fun bindActivity(activity: Activity)

    fun finishAll()

    fun startFragmentActivity(fragment: MvpFragment, intent: Intent, requestCode: Int)

    fun startActivityForResult(activity: BaseActivity, intent: Intent, requestCode: Int)

    fun startActivityForResultWithFlags(activity: BaseActivity, intent: Intent, requestCode: Int, flags: Int)

    fun launchForResult(baseActivity: BaseActivity, intent: Intent, activityResultLauncher: ActivityResultLauncher<Intent>)

    fun startActivity(baseActivity: BaseActivity, intent: Intent)

    /**
     * When options are omitted, the default builds a fresh scene-transition animation bundle from
     * the given activity on each call.
     */
    fun startActivityWithAnimation(activity: BaseActivity, intent: Intent, options: Bundle? = androidx.core.app.ActivityOptionsCompat.makeSceneTransitionAnimation(activity).toBundle())

    fun startActivityForResultWithAnimation(activity: BaseActivity, intent: Intent, options: Bundle?, requestCode: Int, flags: Int)

    /**
     * Starts the activity with the given enter and exit animations, as startActivityForResultWithFlags.
     */
    fun startActivityWithAnimation(activity: BaseActivity, intent: Intent, inAnimation: Int, outAnimation: Int) =
        startActivityForResultWithFlags(activity, intent, inAnimation, outAnimation)

    /**
     * The intent may be null, and by default the login PIN screen is shown without animation and
     * with the back stack cleared.
     */
    fun showLoginPin(activity: BaseActivity, intent: Intent?, animated: Boolean = false, clearBackStack: Boolean = true)

    fun startChildActivity(baseActivity: BaseActivity, intent: Intent, options: Bundle? = null)

    fun hasPermission(permission: String): Boolean

    fun canNavigateBack(activity: Activity): Boolean

    val bitmap: Bitmap?

    fun isInForeground(activity: Activity): Boolean
}
