/*
 * Shows a terms-and-conditions announcement taken from the launch intent and animates it in, with
 * accept, cancel and back forwarded to the injected presenter. The presenter drives the screen
 * back through showTermsAndConditions, close, showDefaultMessage and setBlurredBackgroundImage
 * while it is attached between onResume and onPause. While the screen is alive, an
 * application-wide lifecycle callback relaunches this activity on top of any other activity that
 * resumes, except the two PIN login screens. That keeps the terms in front until they are dealt
 * with. The callback is registered in onCreate and removed once the activity is finishing.
 */
package au.com.valrevan.ui.tnc.view.activity

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.app.Activity
import android.app.Application
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.os.Bundle
import android.text.Html
import android.text.method.LinkMovementMethod
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.AccelerateInterpolator
import au.com.afg.R
import au.com.valrevan.authentication.view.activity.LoginWithPinActivity
import au.com.valrevan.authentication.view.activity.LoginWithPinBlurredActivity
import au.com.valrevan.view.BaseActivity
import com.valrevan.service.api.announcement.model.AnnouncementDto
import app.databinding.ActivityTncBinding
import javax.inject.Inject
import app.resources.LifecycleAdapter
import tnc.TncView
import app.announcements.AnnouncementPresenterFactory
import app.announcements.TncComponent
import app.announcement.presenter.AnnouncementPresenter
import app.util.getAppComponent

class TncActivity : BaseActivity(), TncView {

    @Inject
    lateinit var presenter: AnnouncementPresenter
    /**
     * Registered on the Application, so it fires for every activity in the process, not just this
     * one. It is removed in onPause/onStop when finishing and always in onDestroy.
     */
    private var resumeWatcher: Application.ActivityLifecycleCallbacks

    private lateinit var binding: ActivityTncBinding

    /**
     * Runs at construction, before onCreate registers the callback. Inside the callback, intent
     * and isFinishing are read when it fires, not here.
     */
    init {
        this.resumeWatcher = object : LifecycleAdapter() {
            override fun onActivityResumed(activity: Activity) {
                super.onActivityResumed(activity)
                // Bring the terms back on top whenever another activity resumes, unless this
                // screen is finishing or the resumed activity is a PIN login screen.
                if (activity !is TncActivity && !isFinishing && !BLOCKED_ACTIVITY_NAMES.contains(activity.javaClass.name)) {
                    // The resumed activity launches the relaunch when it is a BaseActivity;
                    // otherwise this activity does.
                    activityLauncher.startActivityForResultWithFlags(
                        activity as? BaseActivity ?: this@TncActivity,
                        intent.apply {
                            // Adds the flag to this activity's own intent, so the running instance
                            // is moved forward rather than stacked again. Repeated calls just set
                            // the same bit.
                            addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
                        },
                        R.anim.slide_in_from_bottom,
                        R.anim.fade_out_activity
                    )
                }
            }
        }
    }

    /**
     * Fails in two separate ways: a missing bundle or key means the intent was built by hand,
     * while a key holding null or a non-serializable value gives the second error.
     */
    private fun getAnnouncementFromBundle(args: Bundle?): AnnouncementDto {
        if (args == null || !args.containsKey(TERMS_AND_CONDITIONS)) {
            throw RuntimeException(
                "Please use the createIntent method to create the activity"
            )
        }
        return args.getSerializable(TERMS_AND_CONDITIONS) as AnnouncementDto?
            ?: throw RuntimeException(
                "Terms and condition can not be null"
            )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        val announcementDto = getAnnouncementFromBundle(intent.extras)
        // The presenter factory is built from the announcement, so the bundle must be read before
        // injection. Injection must finish before super.onCreate and the click handlers use
        // presenter.
        TncComponent.builder().apply {
            appComponent(getAppComponent(this@TncActivity))
            tncModule(AnnouncementPresenterFactory(announcementDto))
        }.build().onTncActivity(this)
        super.onCreate(savedInstanceState)

        binding = ActivityTncBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.termsAndConditionsTitle.setText(R.string.title_activity_show_tnc)
        binding.acceptAndContinueButton.apply {
            setOnClickListener {
                presenter.onAcknowledge()
            }
        }
        binding.cancelButton.apply {
            setOnClickListener {
                presenter.onCloseRequested()
            }
        }
        // Registered only after injection and view setup, so a relaunch cannot reach a half-built
        // screen.
        application.registerActivityLifecycleCallbacks(resumeWatcher)

        // Start states for the animation in showTermsAndConditions: the text is invisible and both
        // buttons are shrunk to nothing until content arrives.
        binding.termsAndConditions.apply {
            alpha = 0f
        }
        binding.acceptAndContinueButton.apply {
            scaleX = 0f
            scaleY = 0f
        }
        binding.cancelButton.apply {
            scaleX = 0f
            scaleY = 0f
        }
    }

    override fun showTermsAndConditions(announcementDto: AnnouncementDto) {
        binding.termsAndConditions.apply {
            text = Html.fromHtml(announcementDto.body)
            // Makes links in the HTML body tappable.
            movementMethod = LinkMovementMethod.getInstance()
        }

        val tncFade = ObjectAnimator.ofFloat(binding.termsAndConditions, "alpha", 1f)
        val acceptContinueScaleX =
            ObjectAnimator.ofFloat(binding.acceptAndContinueButton, "scaleX", 1f)
        val acceptContinueScaleY =
            ObjectAnimator.ofFloat(binding.acceptAndContinueButton, "scaleY", 1f)
        val cancelScaleX = ObjectAnimator.ofFloat(binding.cancelButton, "scaleX", 1f)
        val cancelScaleY = ObjectAnimator.ofFloat(binding.cancelButton, "scaleY", 1f)

        val tncSet = AnimatorSet().apply {
            duration = 300L
            interpolator = AccelerateInterpolator()
            play(tncFade)
        }

        val cancelSet = AnimatorSet().apply {
            startDelay = 150L
            duration = 300L
            interpolator = AccelerateDecelerateInterpolator()
            playTogether(cancelScaleX, cancelScaleY)
        }

        val acceptContinueSet = AnimatorSet().apply {
            duration = 300L
            interpolator = AccelerateDecelerateInterpolator()
            playTogether(acceptContinueScaleX, acceptContinueScaleY)
        }

        // Timeline: text fades in over 0–300 ms, cancel waits 150 ms and then grows over 450–750
        // ms, and accept grows over 750–1050 ms.
        AnimatorSet().apply {
            playSequentially(tncSet, cancelSet, acceptContinueSet)
            start()
        }
    }

    override fun close() {
        finish()
    }

    override fun onBackPressed() {
        // Back is handed to the presenter instead of finishing directly, so leaving follows the
        // same path as the buttons.
        presenter.onBackPressed()
    }

    override fun showDefaultMessage() {
        showDefaultSnackBar()
    }

    override fun setBlurredBackgroundImage(image: Bitmap, blurRadius: Int) {
        window.setBackgroundDrawable(BitmapDrawable(resources, image))
    }

    override fun onResume() {
        super.onResume()
        // The presenter can only reach the view while it is resumed; onPause detaches it.
        presenter.onAttach(this)
    }

    override fun onPause() {
        super.onPause()
        presenter.onDetach()
        // Removing the callback as soon as finishing is known stops it pulling this screen back to
        // the front as it leaves.
        if (isFinishing) {
            application.unregisterActivityLifecycleCallbacks(resumeWatcher)
        }
    }

    override fun onStop() {
        super.onStop()
        if (isFinishing) {
            application.unregisterActivityLifecycleCallbacks(resumeWatcher)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        application.unregisterActivityLifecycleCallbacks(resumeWatcher)
    }

    companion object {
        private const val TERMS_AND_CONDITIONS = "tnc"

        /**
         * Compared by class name against the resumed activity, so these screens can show over the
         * terms without being covered again.
         */
        private val BLOCKED_ACTIVITY_NAMES = listOf(
            LoginWithPinActivity::class.java.name,
            LoginWithPinBlurredActivity::class.java.name
        )
    }
}
