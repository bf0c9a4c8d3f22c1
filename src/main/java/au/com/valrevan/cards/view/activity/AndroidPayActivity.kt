/*
 * A card screen that forwards the user's taps to an injected AndroidPayPresenter and lets that
 * presenter drive the display back through the CardLockView callbacks. onCreate must run in order:
 * inject, inflate the layout, attach the presenter, then wire the click listeners; onDestroy
 * detaches it. Each state change (error details or success) first fades the current views out over
 * 300 ms. When that fade ends, it swaps text, icons and visibility, then replays an entrance
 * animation through animateErrorViews. View references are looked up lazily and cached, so they
 * are only valid after setContentView.
 */
package au.com.valrevan.cards.view.activity

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.graphics.Bitmap
import android.graphics.PorterDuff
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.DecelerateInterpolator
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidpay.card.AndroidPayPresenter
import au.com.afg.cards.R
import au.com.valrevan.view.BaseView
import au.com.valrevan.view.BaseActivity
import app.cards.injection.AndroidPayComponent2
import app.cards.injection.AndroidPayServicePresenterFactory
import javax.inject.Inject
import app.cards.view.CardLockView
import app.intent.dialFromActivity
import app.util.AnimatorEndListener
import app.util.getAppComponent
import app.util.getThemeColor
import au.com.afg.R as AppR

/**
 * Screen that acts as both the card-lock view and a base view for the presenter injected below.
 */
class AndroidPayActivity : BaseActivity(), CardLockView, BaseView {

    companion object {}

    /**
     * Set by injectDependencies before super.onCreate, so it exists when onAttach and the click
     * listeners use it.
     */
    @Inject
    lateinit var presenter: AndroidPayPresenter

    /**
     * Each lazy lookup runs findViewById once on first access and then caches the result, so none
     * of these may be read before setContentView in onCreate.
     */
    private val cardNumberLazy = lazy<TextView> { findViewById(R.id.txt_card_number) }

    private val confirmButtonLazy = lazy<Button> { findViewById(R.id.btn_confirm) }

    private val doneButtonLazy = lazy<Button> { findViewById(R.id.btn_done) }

    private val statusIconLazy = lazy<ImageView> { findViewById(R.id.img_status_icon) }

    private val titleLazy = lazy<TextView> { findViewById(R.id.txt_title) }

    private val subTitleLazy = lazy<TextView> { findViewById(R.id.txt_sub_title) }

    private val cancelButtonLazy = lazy<TextView> { findViewById(R.id.txt_cancel_and_return) }

    private val cardLayoutLazy = lazy<RelativeLayout> { findViewById(R.id.layout_card) }

    private val buttonsLayoutLazy = lazy<FrameLayout> { findViewById(R.id.layout_buttons) }

    private val errorDescriptionLazy = lazy<TextView> { findViewById(R.id.txt_error_desc) }

    private val spaceCardLayoutLazy = lazy<View> { findViewById(R.id.space_card_layout) }

    private val progressBarLazy = lazy<ProgressBar> { findViewById(R.id.progress_bar) }

    private val backgroundImageLazy = lazy<ImageView> { findViewById(R.id.img_bg) }

    /**
     * Read-only accessors that expose the cached views; every read after the first returns the
     * same instance.
     */
    val txtTitle: TextView
        get() = titleLazy.value

    val txtSubTitle: TextView
        get() = subTitleLazy.value

    val layoutCard: RelativeLayout
        get() = cardLayoutLazy.value

    val spaceCardLayout: View
        get() = spaceCardLayoutLazy.value

    val txtCardNumber: TextView
        get() = cardNumberLazy.value

    val btnConfirm: Button
        get() = confirmButtonLazy.value

    val btnDone: Button
        get() = doneButtonLazy.value

    val imgBg: ImageView
        get() = backgroundImageLazy.value

    val imageStatus: ImageView
        get() = statusIconLazy.value

    val txtCancel: TextView
        get() = cancelButtonLazy.value

    val buttonsLayout: FrameLayout
        get() = buttonsLayoutLazy.value

    val txtErrorDescription: TextView
        get() = errorDescriptionLazy.value

    val progressBar: ProgressBar
        get() = progressBarLazy.value

    override fun showLockSuccess() {
        super.showAnswerError("login", null)
    }

    /**
     * Replays the entrance on the original views: title, subtitle and card fade in, then the
     * confirm button and cancel link scale up.
     */
    override fun showLockError() {
        animateErrorViews(txtTitle, txtSubTitle, layoutCard, btnConfirm, txtCancel)
    }

    /**
     * Back is handed to the presenter, and super is not called, so the activity only closes if the
     * presenter makes it close.
     */
    override fun onBackPressed() {
        presenter.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection comes before super.onCreate so the presenter field is filled before any later
        // step in this method touches it.
        injectDependencies()
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_android_pay)

        // Attached after setContentView, so presenter callbacks that arrive during attach can
        // already reach the views.
        presenter.onAttach(this)

        setTitleText()

        window.setBackgroundDrawable(resources.getDrawable(AppR.drawable.bg_app))

        // SRC_IN keeps the spinner's shape and replaces its colour with white.
        progressBar.indeterminateDrawable.setColorFilter(
                android.graphics.Color.WHITE,
                PorterDuff.Mode.SRC_IN)

        // Confirm maps to onConfirm, the cancel link to onDismiss and the done button to onCancel;
        // these look up the same ids as the lazy properties.
        findViewById<View>(R.id.btn_confirm).setOnClickListener {
            presenter.onConfirm()
        }

        findViewById<View>(R.id.txt_cancel_and_return).setOnClickListener {
            presenter.onDismiss()
        }

        findViewById<View>(R.id.btn_done).setOnClickListener {
            presenter.onCancel()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        presenter.onDetach()
    }

    /**
     * Swaps the confirm button for the spinner while the lock request is running.
     */
    override fun showLockProgress() {
        btnConfirm.visibility = View.GONE
        progressBar.visibility = View.VISIBLE
    }

    /**
     * Waits for the fade-out to finish before changing the content, so the swap isn't seen. The
     * error text gets a tappable support number, the subtitle and buttons are hidden, and the
     * cancel link is re-enabled as the way back.
     */
    override fun showLockDetails(
            title: String,
            error: String,
            customerSupportNumber: String) {

        fadeOutViews(object : AnimatorEndListener() {
            override fun onAnimationEnd(animator: Animator) {
                imageStatus.setImageResource(AppR.drawable.ic_one_ui_warning_24)
                txtTitle.text = title

                txtErrorDescription.text = buildSupportText(error, customerSupportNumber)
                // Without LinkMovementMethod the ClickableSpan from buildSupportText would not
                // receive taps.
                txtErrorDescription.movementMethod = LinkMovementMethod.getInstance()

                txtCancel.setText(AppR.string.android_pay_return_to_android_pay)
                txtCancel.isEnabled = true
                txtCancel.setTextColor(getThemeColor(txtCancel.context, AppR.attr.one_ui_primary))

                txtSubTitle.visibility = View.GONE
                // Removes the confirm button and spinner container together from the layout.
                buttonsLayout.visibility = View.GONE

                spaceCardLayout.visibility = View.VISIBLE
                animateErrorViews(
                        imageStatus,
                        txtTitle,
                        layoutCard,
                        txtErrorDescription,
                        txtCancel)
            }
        })
    }

    /**
     * Ends the screen outright rather than just hiding the spinner.
     */
    override fun hideLockProgress() {
        finish()
    }

    override fun showLockMessage(cardNumber: String) {
        txtCardNumber.text = cardNumber
    }

    override fun setBlurredBackgroundImage(bitmap: Bitmap, radius: Int) {
        imgBg.setImageBitmap(bitmap)
    }

    /**
     * Switches to the success state after the same fade-out: card, error text and confirm button
     * are removed, and the title and subtitle are replaced.
     */
    override fun dismissLockDialog() {
        fadeOutViews(object : AnimatorEndListener() {
            override fun onAnimationEnd(animator: Animator) {
                // Hide views that are no longer needed.
                layoutCard.visibility = View.GONE
                spaceCardLayout.visibility = View.GONE
                txtErrorDescription.visibility = View.GONE
                btnConfirm.visibility = View.GONE

                txtTitle.setText(AppR.string.android_pay_success_title)
                txtSubTitle.text = getString(
                        AppR.string.android_pay_success_sub_title,
                        getString(AppR.string.institution_name))
                txtCancel.setText(AppR.string.android_pay_return_to_android_pay)
                // The link is disabled here, so it is shown in the primary colour but does not
                // call onDismiss.
                txtCancel.isEnabled = false
                txtCancel.setTextColor(
                        getThemeColor(this@AndroidPayActivity, AppR.attr.one_ui_primary))

                animateErrorViews(imageStatus, txtTitle, txtSubTitle, btnDone, txtCancel)
            }
        })
    }

    /**
     * Fades six views from 1 to 0 together. The listener sits only on the cancel link's animator;
     * because the set's duration applies to every child, that animator ends with the whole fade,
     * so the callback fires once at the end. The status icon, error text and done button are not
     * faded.
     */
    private fun fadeOutViews(listener: AnimatorEndListener) {
        val transitions = ArrayList<Animator>()
        transitions.add(ObjectAnimator.ofFloat(txtTitle, "alpha", 1f, 0f))
        transitions.add(ObjectAnimator.ofFloat(txtSubTitle, "alpha", 1f, 0f))
        transitions.add(ObjectAnimator.ofFloat(layoutCard, "alpha", 1f, 0f))
        transitions.add(ObjectAnimator.ofFloat(btnConfirm, "alpha", 1f, 0f))
        transitions.add(ObjectAnimator.ofFloat(progressBar, "alpha", 1f, 0f))
        val animator = ObjectAnimator.ofFloat(txtCancel, "alpha", 1f, 0f)
        transitions.add(animator)

        animator.addListener(listener)

        val animatorSet = AnimatorSet()
        // A duration set on the AnimatorSet overrides each child's own duration.
        animatorSet.duration = 300
        animatorSet.interpolator = DecelerateInterpolator()
        animatorSet.playTogether(transitions)
        animatorSet.start()
    }

    private fun injectDependencies() {
         AndroidPayComponent2
                 .newBuilder()
                        .appComponent(getAppComponent(this))
                        .presenterFactory(AndroidPayServicePresenterFactory())
                        .build()
                        .inject(this)
    }

    private fun setTitleText() {
        // The institution name is inserted into both the title and subtitle format strings.
        val institutionName = getString(AppR.string.institution_name)
        txtTitle.text = getString(AppR.string.android_pay_title, institutionName)
        txtSubTitle.text = getString(AppR.string.android_pay_sub_title, institutionName)
    }

    /**
     * Fades in the first three views, then scales up the last two one after the other.
     */
    private fun animateErrorViews(
            first: View,
            second: View,
            third: View,
            scaledFirst: View,
            scaledSecond: View) {
        // Fading views start transparent but visible, so they never flash at full opacity. Only
        // their scaleX is reset to 1; scaleY is left as it was.
        first.alpha = 0f
        second.alpha = 0f
        third.alpha = 0f
        first.visibility = View.VISIBLE
        second.visibility = View.VISIBLE
        third.visibility = View.VISIBLE
        first.scaleX = 1f
        second.scaleX = 1f
        third.scaleX = 1f
        // Scaled views start at zero size but full opacity, so they appear by growing rather than
        // fading.
        scaledFirst.scaleX = 0f
        scaledFirst.scaleY = 0f
        scaledSecond.scaleX = 0f
        scaledSecond.scaleY = 0f
        scaledFirst.alpha = 1f
        scaledSecond.alpha = 1f
        scaledFirst.visibility = View.VISIBLE
        scaledSecond.visibility = View.VISIBLE

        val transitions = ArrayList<Animator>()
        transitions.add(ObjectAnimator.ofFloat(first, "alpha", 0f, 1f))
        transitions.add(ObjectAnimator.ofFloat(second, "alpha", 0f, 1f))
        transitions.add(ObjectAnimator.ofFloat(third, "alpha", 0f, 1f))

        val viewsAnimator = AnimatorSet()
        // Timeline: the fade runs from 0 to 1000 ms. After the 300 ms start delay, the first scale
        // pair runs from 300 to 600 ms and the second from 600 to 900 ms, so both finish inside
        // the fade.
        viewsAnimator.duration = 1000
        viewsAnimator.interpolator = AccelerateDecelerateInterpolator()
        viewsAnimator.playTogether(transitions)
        viewsAnimator.start()

        val firstScalerX = ObjectAnimator.ofFloat(scaledFirst, "scaleX", 0f, 1f)
        val firstScalerY = ObjectAnimator.ofFloat(scaledFirst, "scaleY", 0f, 1f)
        val secondScalerX = ObjectAnimator.ofFloat(scaledSecond, "scaleX", 0f, 1f)
        val secondScalerY = ObjectAnimator.ofFloat(scaledSecond, "scaleY", 0f, 1f)

        val scaleAnimatorSet = AnimatorSet()
        scaleAnimatorSet.duration = 300
        scaleAnimatorSet.interpolator = AccelerateDecelerateInterpolator()
        scaleAnimatorSet.play(firstScalerX).with(firstScalerY)
        // The second view's scale begins when the first view's Y scale ends, which makes the two
        // pops sequential.
        scaleAnimatorSet.play(firstScalerY).before(secondScalerX)
        scaleAnimatorSet.play(secondScalerX).with(secondScalerY)
        scaleAnimatorSet.startDelay = 300
        scaleAnimatorSet.start()
    }

    /**
     * If the message begins with the support number, every occurrence of that number is removed
     * and the number is appended at the end as a tap-to-dial link. For example, number "N" and
     * message "N is open" give " is open" followed by a clickable "N".
     */
    private fun buildSupportText(
            messageText: String,
            customerSupportText: String): SpannableStringBuilder {
        val supportText = SpannableStringBuilder()

        if (messageText.startsWith(customerSupportText)) {
            val replaceText = messageText.replace(customerSupportText, "")

            supportText.append(SpannableString(replaceText))

            val supportTextSpannable = SpannableString(customerSupportText)
            val clickable = ContactLinkSpan(customerSupportText)
            // The span covers exactly the number; exclusive bounds stop text added later at either
            // edge from joining the link.
            supportTextSpannable.setSpan(
                    clickable,
                    0,
                    customerSupportText.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            supportText.append(supportTextSpannable)
        } else {
            // When there is no leading number, the message is shown as plain text with no link.
            supportText.append(SpannableString(messageText))
        }

        return supportText
    }

    /**
     * Inner class, so it can use the activity as the context for its colour and for dialling.
     */
    inner class ContactLinkSpan(private val contactNumber: String) : ClickableSpan() {
        override fun onClick(tv: View) {
            dialPhone(contactNumber)
        }

        override fun updateDrawState(ds: TextPaint) {
            // Removes the default link underline and uses the app's generic action colour instead.
            ds.isUnderlineText = false
            ds.color = ContextCompat.getColor(this@AndroidPayActivity,
                    AppR.color.generic_action)
        }
    }

    /**
     * Hands the number to the dialFromActivity helper.
     */
    private fun dialPhone(phoneNumber: String) {
        dialFromActivity(phoneNumber)
    }
}
