/*
 * Builds a configurable alert dialog from a serializable DialogData passed through newInstance.
 * onCreateDialog reads that data from the arguments, inflates the layout it names and binds the
 * views. It then uses the DialogData presence checks to show or hide the static icon, the Lottie
 * animation and the second message line. A hosting context that implements DismissListener is
 * captured on attach and released on detach, and it is told when the dialog is cancelled,
 * dismissed or its button is tapped.
 */
package au.com.valrevan.dashboard.view.fragment

import android.animation.Animator
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import app.resources.BaseFragment
import au.com.afg.R
import au.com.valrevan.view.AlertDialogFactory
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick
import com.airbnb.lottie.LottieAnimationView
import java.io.Serializable

class MacInfoDialogFragment : BaseFragment() {

    @BindView(R.id.img) lateinit var img: ImageView
    @BindView(R.id.lottie_img) lateinit var imgLottie: LottieAnimationView
    @BindView(R.id.txt_message) lateinit var txtMessage: TextView
    @BindView(R.id.txt_message_2) lateinit var txtMessage2: TextView
    @BindView(R.id.txt_title) lateinit var txtTitle: TextView
    @BindView(R.id.txt_btn) lateinit var txtButton: TextView

    @BindView(R.id.layout_img) lateinit var layoutImage: FrameLayout

    private var dismissListener: DismissListener? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val data = dialogData

        val builder = AlertDialogFactory.createDialog(requireActivity())
        val v = LayoutInflater.from(activity).inflate(data.layout, null, false)
        // The lateinit view fields are set only by this bind call, so it must run before any of
        // them is touched below.
        ButterKnife.bind(this, v)

        if (data.hasIcon()) {
            img.setImageResource(data.iconId)
            img.visibility = View.VISIBLE
        } else {
            img.visibility = View.GONE
        }

        if (data.hasLottieFile()) {
            imgLottie.imageAssetsFolder = "assets/animation"
            imgLottie.setAnimation(data.lottieAnnimationFilePath)
            imgLottie.loop(false)
            // Looping is off, so the first animation plays once, starting 200 ms after setup.
            imgLottie.postDelayed({ imgLottie.playAnimation() }, 200)
            imgLottie.visibility = View.VISIBLE

            if (data.hasLottieClickedFile()) {
                imgLottie.addAnimatorListener(object: Animator.AnimatorListener {
                    override fun onAnimationStart(animation: Animator) {
                    }

                    // After the first run ends, the clicked file is swapped in and rewound to 0,
                    // so later taps on the image replay the clicked animation instead of the
                    // intro.
                    override fun onAnimationEnd(animation: Animator) {
                        imgLottie.setAnimation(data.lottieAnnimationClickedFilePath)
                        imgLottie.progress = 0.0f
                        imgLottie.setOnClickListener {
                            // Replay only when the animation is idle at its start or end
                            if (imgLottie.progress == 1.0f || imgLottie.progress == 0.0f) {
                                imgLottie.progress = 0.0f
                                imgLottie.playAnimation()
                            }
                        }
                    }

                    override fun onAnimationCancel(animation: Animator) {
                    }

                    override fun onAnimationRepeat(animation: Animator) {
                    }
                })
            }

        } else {
            imgLottie.visibility = View.GONE
        }

        if (data.hasMessageLine2()) {
            txtMessage2.visibility = View.VISIBLE
            txtMessage2.setText(data.messageLine2)
        } else {
            txtMessage2.visibility = View.GONE
        }

        txtTitle.setText(data.titleId)
        txtMessage.setText(data.messageId)
        txtButton.setText(data.btnId)

        // Only a null imgLayoutBg skips this; the default 0 still reaches setBackgroundResource,
        // which treats 0 as no background.
        data.imgLayoutBg?.let {
            layoutImage.setBackgroundResource(it)
        }

        builder.setView(v)
        return builder.create().apply {
            this.window?.let {
                // With a transparent window background, only the inflated layout's own drawing
                // shows, and the style supplies the window animations.
                it.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                it.attributes.windowAnimations = R.style.AppAlertDialogAnimation
            }
        }
    }

    override fun onAttachToContext(context: Context) {
        super.onAttachToContext(context)
        // A context that does not implement DismissListener leaves the listener null, and every
        // later notify call does nothing.
        dismissListener = context as? DismissListener
    }

    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        dismissListener?.onDismissed()
    }

    override fun onDetach() {
        super.onDetach()
        dismissListener = null
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        dismissListener?.onDismissed()
    }

    @OnClick(R.id.txt_btn)
    fun onClickDismiss() {
        dismiss()
        dismissListener?.onDismissed()
    }

    /**
     * Read from the arguments on each access; requireArguments throws if no arguments were set,
     * and a missing DATA entry throws UnsupportedOperationException.
     */
    private val dialogData: DialogData
        get() {
            return requireArguments().getSerializable(DATA) as DialogData?
                    ?: throw UnsupportedOperationException("Make sure you provide a data through newInstance")
        }

    /**
     * Serializable, so the whole configuration can travel in the arguments bundle; a 0 iconId or a
     * null string makes the matching view hidden.
     */
    data class DialogData(
        val layout: Int = R.layout.fragment_mac_info_dialog,
        @DrawableRes val iconId: Int = 0,
        val lottieAnnimationFilePath: String? = null,
        val lottieAnnimationClickedFilePath: String? = null,
        @StringRes val titleId: Int = 0, @StringRes val messageId: Int = 0,
        val messageLine2: String? = null,
        @StringRes val btnId: Int = R.string.done,
        @DrawableRes val imgLayoutBg: Int? = 0
    ) : Serializable

    /**
     * Implemented by the host context to learn when the dialog goes away.
     */
    interface DismissListener {
        fun onDismissed()
    }

    companion object Factory {
        private const val DATA = "data"

        /**
         * Sets the arguments that dialogData expects, so this is the supported way to create the
         * fragment.
         */
        fun newInstance(data: DialogData): MacInfoDialogFragment {
            var f = MacInfoDialogFragment()
            val bundle = Bundle()
            bundle.putSerializable(DATA, data)
            f.arguments = bundle
            return f
        }
    }

}
