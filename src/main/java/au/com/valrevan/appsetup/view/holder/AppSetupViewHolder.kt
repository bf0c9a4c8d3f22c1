/*
 * Shows one setup step as a list row: it picks the title and body text from the step id, and it
 * shows either an action button or a finished-state Lottie animation.
 * AppSetupItem.onBindViewHolder calls setContent each time the row is bound. Row and action clicks
 * are resolved through itemAdapterListener.get() when the click happens. They reach the host only
 * if that object implements AppSetupClickListener, and colouring applies only if it implements
 * AnimationColorUpdater.
 */
package au.com.valrevan.appsetup.view.holder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import au.com.afg.R
import au.com.valrevan.appsetup.view.item.AppSetupItem
import au.com.valrevan.telrario.listener.ItemAdapterListener
import butterknife.BindView
import butterknife.ButterKnife
import com.airbnb.lottie.LottieAnimationView
import app.recycler.BaseViewHolder
import app.util.setVisibleIf

class AppSetupViewHolder(inflater: LayoutInflater, parent: ViewGroup) : BaseViewHolder<AppSetupItem>(inflater, R.layout.item_setup, parent) {

    @BindView(R.id.root)
    lateinit var root: View

    @BindView(R.id.divider)
    lateinit var divider: View

    @BindView(R.id.txt_title)
    lateinit var txtTitle: TextView

    @BindView(R.id.txt_sub)
    lateinit var txtSubTitle: TextView

    @BindView(R.id.txt_action)
    lateinit var txtAction: TextView

    @BindView(R.id.lottie_img)
    lateinit var imgLottie: LottieAnimationView

    init {
        // The @BindView fields are lateinit, so this binding must run before setContent touches
        // them.
        ButterKnife.bind(this, itemView)
    }

    internal fun setContent(
        appSetupItem: AppSetupItem,
        itemAdapterListener: ItemAdapterListener
    ) {
        val step = appSetupItem.item
        val showDivider = appSetupItem.showDivider

        divider.setVisibleIf(showDivider)

        // Only ids 2, 4, 5, 6 and 7 are mapped, and any other step id throws, so the list must
        // hold only those steps.
        val titleRes = when (step.id) {
            4L -> R.string.app_setup_title_register_device
            2L -> R.string.app_setup_title_quickview
            6L -> R.string.app_setup_title_download_authenticator
            5L -> R.string.app_setup_title_push_notifications
            7L -> R.string.app_setup_title_biometric
            else -> throw IllegalArgumentException("${step.id} not supported")
        }
        txtTitle.setText(titleRes)

        // This must list the same ids as the title mapping above, or a step could get a title and
        // then throw here.
        val bodyRes = when (step.id) {
            4L -> R.string.app_setup_body_register_device
            2L -> R.string.app_setup_body_quickview
            6L -> R.string.app_setup_body_download_authenticator
            5L -> R.string.app_setup_body_push_notifications
            7L -> R.string.app_setup_body_biometric
            else -> throw IllegalArgumentException("${step.id} not supported")
        }
        txtSubTitle.setText(bodyRes)

        // For example, a step neither done nor skipped shows the action. A step with isSkipped
        // true hides the action and falls through to the skip animation.
        val showAction = !step.isDone && !step.isSkipped
        txtAction.setVisibleIf(showAction)

        if (showAction) {
            // The listener is fetched at click time, so the click uses whatever get() returns
            // then, and the click is ignored if it is not an AppSetupClickListener.
            txtAction.setOnClickListener {
                val listener = itemAdapterListener.get()
                if (listener is AppSetupClickListener) {
                    listener.onActionClick(step.id)
                }
            }
        } else {
            // A recycled row could otherwise keep the previous step's action handler.
            txtAction.setOnClickListener(null)
        }

        imgLottie.setVisibleIf(!showAction)
        if (!showAction) {
            // isDone is checked first, so a step that is both done and skipped shows the tick.
            val animation = if (step.isDone) "animation/app_setup/tick.json" else "animation/app_setup/skip.json"

            imgLottie.setImageAssetsFolder("assets/animation")
            imgLottie.setAnimation(animation)
            val animationColorUpdater = itemAdapterListener.get()
            (animationColorUpdater as? AnimationColorUpdater)?.updateColors(imgLottie, animation)

            imgLottie.loop(false)

            // When animateState is true, the animation restarts from frame zero and plays after
            // 400 ms. Otherwise it jumps straight to its last frame, showing the finished state
            // with no motion.
            if (appSetupItem.animateState) {
                imgLottie.progress = 0f

                imgLottie.postDelayed({
                    imgLottie.playAnimation()
                }, 400L)

            } else {
                imgLottie.progress = 1f
            }
        }

        // The whole row forwards its step id on every bind, whether the step is pending, done or
        // skipped.
        root.setOnClickListener {
            val listener = itemAdapterListener.get()
            if (listener is AppSetupClickListener) {
                listener.onItemClick(step.id)
            }
        }
    }

    interface AppSetupClickListener {
        fun onItemClick(stepId: Long)
        fun onActionClick(stepId: Long)
    }

    interface AnimationColorUpdater {
        fun updateColors(view: LottieAnimationView, path: String)
    }
}
