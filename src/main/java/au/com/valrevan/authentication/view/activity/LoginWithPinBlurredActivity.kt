/*
 * Shows PIN login over a blurred background and changes how the screen exits. onCreate takes the
 * launcher's bitmap, or a bundled drawable when there is none, transforms it on the io scheduler
 * and fades it in on the main thread. On success, navigateToHome starts background data loading,
 * then either opens the forwarded intent or just finishes. Every finish through this class rebinds
 * the launcher, and onDestroy calls finishAll on it.
 */
package au.com.valrevan.authentication.view.activity

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Bundle
import android.widget.ImageView
import au.com.afg.R
import au.com.valrevan.service.LoadDataBackgroundWorker
import butterknife.BindView
import butterknife.ButterKnife
import app.authentication.di.BlurPresenterFactory
import app.authentication.di.LoginWithPinComponent2
import app.blur.BitmapTransform
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import app.reactive.SwallowingSingleObserver
import app.util.BitmapUtils
import app.util.getAppComponent
import javax.inject.Inject

class LoginWithPinBlurredActivity : LoginWithPinActivity() {

    @Inject
    lateinit var mBitmapTransformer: BitmapTransform

    /**
     * Bound by ButterKnife in setUpLayout, which the parent's onCreate calls before this class's
     * onCreate body subscribes for the bitmap.
     */
    @BindView(R.id.video_fragment) lateinit var mImgBg: ImageView

    override fun navigateToHome() {
        startBackgroundLoad()
        // Present only if createIntent was given a forward intent; without one the activity just
        // finishes.
        val forwardIntent = intent.getParcelableExtra<Intent>("intent to forward")
        if (forwardIntent != null) {
            activityLauncher.startActivityWithAnimation(this, forwardIntent, R.anim.abc_fade_in, R.anim.abc_fade_out)
            // Skips this class's finish(), so the launcher is not notified
            super.finish()
        } else {
            finish()
        }
    }

    override fun applyWindowStyle() {
        applyStatusBarStyle()
    }

    override fun finish() {
        super.finish()
        // Rebinds the launcher after finishing; the forwarding branch of navigateToHome bypasses
        // this step.
        activityLauncher.bindActivity(this)
    }

    override fun onBackPressed() {
        // When launched from the dashboard, back behaves normally; otherwise it calls
        // moveToDashboard instead.
        if (intent.getBooleanExtra("coming from dashboard", false)) {
            super.onBackPressed()
        } else {
            moveToDashboard()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val image = activityLauncher.bitmap
            ?: BitmapFactory.decodeResource(resources, R.drawable.bg_app_onboarding_vector)
        // Only onSuccess is handled: the image view starts fully transparent, gets the transformed
        // bitmap and fades to opaque over 100 ms.
        Single.just(image)
            .flatMap { bitmap -> BitmapUtils.transformLazily(resources, bitmap, mBitmapTransformer) }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : SwallowingSingleObserver<Bitmap>() {
                override fun onSuccess(bitmap: Bitmap) {
                    mImgBg.alpha = 0f
                    mImgBg.setImageBitmap(bitmap)
                    mImgBg.animate().alpha(1f).setDuration(100)
                }
            })
    }

    override fun onDestroy() {
        super.onDestroy()
        activityLauncher.finishAll()
    }

    /**
     * Replaces the stored intent so navigateToHome and onBackPressed read the newest extras rather
     * than the ones from the first launch.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        setIntent(intent)
    }

    override fun injectDependencies() {
        LoginWithPinComponent2.newBuilder().setDependencies(getAppComponent(this))
            .setModule(BlurPresenterFactory(this)).build().inject(this)
    }

    override fun setUpLayout() {
        setContentView(R.layout.activity_login_pin_fingerprint)
        ButterKnife.bind(this)
    }

    private fun startBackgroundLoad() {
        LoadDataBackgroundWorker.enqueue(this)
    }

    companion object {
        /**
         * The dashboard flag is always written, but the forward intent is written only when
         * non-null.
         */
        fun createIntent(context: Context, intentToForward: Intent?, comingFromDashboard: Boolean): Intent =
            Intent(context, LoginWithPinBlurredActivity::class.java).apply {
                val extras = Bundle().apply {
                    intentToForward?.let {
                        putParcelable("intent to forward", it)
                    }
                    putBoolean("coming from dashboard", comingFromDashboard)
                }
                putExtras(extras)
            }
    }
}
