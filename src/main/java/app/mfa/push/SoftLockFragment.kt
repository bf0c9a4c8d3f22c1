/*
 * Shows a soft-lock countdown made of a time label and a Lottie animation, both driven by the
 * injected presenter through showValue and showProgressAnimation. The start and end times come
 * from fragment arguments built by getBundle, and they are handed to the subclass's setTimeRange
 * while the fragment attaches. The presenter is attached in onResume and detached in onPause. When
 * the animation ends, finishedSubject turns true, and getEnabledState exposes that value.
 * resetSlider asks the host activity, which must implement ChallengeRetryListener, to retry.
 */
package app.mfa.push

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.animation.Animator
import animation.AnimationFinishedListener
import au.com.valrevan.view.MvpFragment
import com.airbnb.lottie.LottieAnimationView
import javax.inject.Inject
import mfa.MfaSliderView
import app.mfa2.MfaBasePresenter
import mfaresources.R

abstract class SoftLockFragment : MvpFragment(), MfaSliderView, AnimationFinishedListener {

    lateinit var txtTime: TextView
    lateinit var imgLottie: LottieAnimationView

    @Inject lateinit var presenter: MfaBasePresenter

    private var softLockListener: ChallengeRetryListener? = null

    /**
     * Starts at false and, as a BehaviorSubject, replays its latest value, so a late subscriber to
     * getEnabledState still sees true once the animation has ended.
     */
    private val finishedSubject: reactive.subject.BehaviorSubject<Boolean> = reactive.subject.BehaviorSubject.createDefault(false)

    override fun onAttachToContext(context: Context) {
        // A missing key or a zero value throws, so the arguments must come from getBundle with
        // non-zero times; the range is set before the base attach runs.
        setTimeRange(
            requireArguments().getLong("time_start").takeIf { it != 0L } ?: throw IllegalArgumentException("use getBundle"),
            requireArguments().getLong("time_end").takeIf { it != 0L } ?: throw IllegalArgumentException("use getBundle")
        )
        super.onAttachToContext(context)

        try {
            // The host activity must implement ChallengeRetryListener. Otherwise attaching fails at once
            // rather than later, when retry is needed.
            softLockListener = activity as ChallengeRetryListener
        } catch (e: ClassCastException) {
            throw ClassCastException("Make sure your parent fragment/activity implements ${ChallengeRetryListener::class.java.simpleName}")
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_soft_lock, container, false).apply {
            txtTime = findViewById(R.id.txt_time_left)
            imgLottie = findViewById(R.id.img_lottie)
            imgLottie.setImageAssetsFolder("assets/animation")
            imgLottie.setAnimation("animation/mfa/mfa_soft_lock.json")
            // With a repeat count of zero the animation plays once, so the end callback fires once
            // for each play.
            imgLottie.repeatCount = 0
            imgLottie.addAnimatorListener(this@SoftLockFragment)
        }
    }

    override fun onDetach() {
        super.onDetach()
        softLockListener = null
    }

    override fun onPause() {
        super.onPause()
        presenter.onDetach()
    }

    override fun onResume() {
        super.onResume()
        presenter.onAttach(this)
    }

    abstract fun setTimeRange(start: Long, end: Long)

    override fun getEnabledState(): io.reactivex.Observable<Boolean> =
        finishedSubject

    override fun showValue(displayTime: String,  progress: Float) {
        txtTime.text = displayTime
    }

    override fun showProgressAnimation(startProgress: Float, duration: Long) {
        // A start of 1f means the animation is already at its end, so nothing plays. The speed is
        // the composition length divided by the requested duration: a 2000 ms composition with a
        // duration of 10000 gives 0.2, so playing from 0.5 to 1 takes 5000 ms.
        if (startProgress != 1f) {
            imgLottie.pauseAnimation()
            imgLottie.speed = (imgLottie.duration.toDouble() / duration).toFloat()
            imgLottie.setMinAndMaxProgress(startProgress, 1f)
            imgLottie.playAnimation()
        }
    }

    override fun onAnimationFinished(animation: Animator) {
        finishedSubject.onNext(true)
        // The listener is removed after the first finish, so later plays do not emit again.
        imgLottie.removeAnimatorListener(this)
    }

    override fun resetSlider() {
        softLockListener?.retry()
    }

    override fun showProgress() {
        requireActivity().finish()
        activityLauncher.bindActivity(requireActivity())
    }

    companion object {
        fun getBundle(start: Long, end: Long): Bundle =
            Bundle().apply {
                putLong("time_start", start)
                putLong("time_end", end)
            }
    }
}
