/*
 * Hosts a multi-step trip flow in which the presenter decides which step to show, and each step is
 * a Fragment swapped into one frame. On create, the activity builds a Dagger component, injects
 * the presenter and restores its state. The presenter is attached as the view only between
 * onResume and onPause. Through the TripBaseView overrides, the presenter sets the toolbar title,
 * the done button label, the loading icon, dialogs, finishing and the background image. The back
 * icon, the done button and system back all feed clicks back to the presenter.
 */
package au.com.valrevan.banking.trip.view.activity

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.TransitionDrawable
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import au.com.afg.trip.R
import au.com.valrevan.view.BaseActivity
import app.cards.types.CardTypeMapper
import app.trip.di.TripInteractorFactory
import app.trip.di.DaggerTripPlannerComponent
import app.trip.di.TripScreenNavigator
import app.resources.HamburgerArrowDrawable
import app.util.getAppComponent
import app.util.isNightMode
import app.trip.ui.TripBaseView
import app.trip.ui.TripStep
import app.trip.presenter.BackPressPresenter
import app.trip.contact.BaseTripFragment
import app.trip.contact.CallUsFragment
import app.trip.contact.CantSetUpFragment
import app.trip.contact.CardSelectorFragment
import app.trip.contact.ConfirmationFragment
import app.trip.contact.ContactDetailsFragment
import app.trip.contact.CountrySelectorFragment
import app.trip.contact.DepartureDateFragment
import app.trip.contact.LandingFragment
import app.trip.contact.TripDateFragment
import app.wallpaper3.WallpaperCatalog
import javax.inject.Inject

class TripPlannerActivity : BaseActivity(), TripBaseView {
    // region Injections
    @Inject
    lateinit var presenter: BackPressPresenter

    /**
     * Set only by initComponent; reading it earlier throws UninitializedPropertyAccessException.
     */
    protected lateinit var component: TripScreenNavigator

    override val context: Context get() = this
    // endregion

    // region Views

    private val viewDone: TextView by lazy { findViewById<TextView>(R.id.txt_done) }
    private val imgBack: ImageView by lazy { findViewById<ImageView>(R.id.img_back) }
    private val txtTitle: TextView by lazy { findViewById<TextView>(R.id.txt_title) }
    private val imgBg: ImageView by lazy { findViewById<ImageView>(R.id.img_bg) }

    /**
     * Created in onCreate, so setLoading must not be called before then.
     */
    private lateinit var animatedCloseToTopDrawable: HamburgerArrowDrawable

    // The background bitmap takes precedence over the blurred one when both are set
    private var blurredBackgroundBitmap: Bitmap? = null
    private var backgroundBitmap: Bitmap? = null
    /**
     * The bitmap currently on screen; updateBackgroundImage compares against it to skip repeat
     * updates and to decide whether to cross-fade.
     */
    private var shownBitmap: Bitmap? = null

    // endregion

    // region Hooks

    private fun onBackButtonClicked(view: View) {
        // The toolbar back icon triggers the same presenter call as the system back key.
        presenter.onBackPressed()
    }

    private fun onDoneButtonClicked(view: View) {
        presenter.onContinueClicked()
    }
    // endregion

    // region Methods
    fun requireComponent(): TripScreenNavigator = component

    /**
     * Must run before any presenter use, because the presenter is only available after
     * injectTripPlanner fills it.
     */
    fun initComponent() {
        component = DaggerTripPlannerComponent.builder()
            .appComponent(getAppComponent(this))
            .module(TripInteractorFactory {
                CardTypeMapper.getCardType(
                    it
                )
            })
            .build()

        component.injectTripPlanner(this)
    }

    private fun showStepFragment(tag: String, fragmentFactory: () -> Fragment) {
        val fragment = supportFragmentManager.findFragmentByTag(tag)
        // The factory is invoked only when no fragment with this tag exists or it is hidden, so
        // asking for the visible step again does nothing. The same fade animations are used for
        // enter, exit, pop-enter and pop-exit.
        if (fragment == null || !fragment.isVisible) {
            supportFragmentManager.beginTransaction().setCustomAnimations(
                R.animator.trip_fade_in,
                R.animator.trip_fade_out,
                R.animator.trip_fade_in,
                R.animator.trip_fade_out
            )
                .replace(R.id.frame, fragmentFactory.invoke(), tag)
                .commit()
        }
    }

    private fun createStepFragment(tripStep: TripStep): BaseTripFragment {
        return when (tripStep) {
            TripStep.LANDING -> LandingFragment()
            TripStep.SELECT_COUNTRY -> CountrySelectorFragment()
            TripStep.DATE_FROM -> TripDateFragment()
            TripStep.DATE_TO -> DepartureDateFragment()
            TripStep.CALL_US -> CallUsFragment()
            TripStep.CANT_SET_UP -> CantSetUpFragment()
            TripStep.SELECT_CARDS -> CardSelectorFragment()
            TripStep.SELECT_CONTACT_DETAILS -> ContactDetailsFragment()
            TripStep.SUMMARY -> ConfirmationFragment()
            // FINISHED has no screen, so the presenter must leave the flow rather than pass
            // FINISHED to showStep.
            TripStep.FINISHED -> throw IllegalStateException("no fragment for this state")
        }
    }

    private fun stepName(step: TripStep): String {
        // Fragment tags are the step's toString, so each step needs a distinct string for the
        // visibility check to work.
        return step.toString()
    }

    // endregion

    // region Overrides

    override fun showError(toolbarTitle: String) {
        txtTitle.text = toolbarTitle
    }

    override fun showMessage(btnTitle: String) {
        viewDone.text = btnTitle
        // An empty label slides the button down by its own height, hiding it. For example, with a
        // height of 120 the button gets translationY 120f; any non-empty label brings it back to 0
        // over 200 ms.
        viewDone.animate()
            .translationY(if (btnTitle.isEmpty()) viewDone.height.toFloat() else 0f)
            .setDuration(200)
    }

    override fun dismissDialog() {
        finishAfterTransition()
    }

    override fun isConnected(): Boolean {
        return isNightMode()
    }

    override fun showToast(message: String) {
        showOkDialog("Error", message)
    }

    override fun showStep(matchingStep: TripStep) {
        showStepFragment(stepName(matchingStep)) { createStepFragment(matchingStep) }
    }

    override fun setLoading(loading: Boolean) {
        if (loading) {
            // True shows the arrow and false shows the cross, matching the CLOSE_CROSS state set
            // in onCreate.
            animatedCloseToTopDrawable.animateToArrow()
        } else {
            animatedCloseToTopDrawable.animateToCross()
        }
    }

    override fun onBackPressed() {
        // Super is not called, so back never finishes the activity directly; leaving the screen is
        // left to the presenter.
        presenter.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection and state restore come before super.onCreate, so the presenter already holds
        // its restored state when fragments are recreated.
        initComponent()
        presenter.restoreInstanceState(savedInstanceState)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_trip_planner)

        imgBack.setOnClickListener { onBackButtonClicked(it) }
        viewDone.setOnClickListener { onDoneButtonClicked(it) }

        animatedCloseToTopDrawable = HamburgerArrowDrawable(
            resources.getDimensionPixelOffset(au.com.afg.R.dimen.back_arrow_width),
            androidx.core.content.ContextCompat.getColor(
                this,
                au.com.afg.R.color.icon_color_on_toolbar_on_wallpaper
            ),
            resources.getDimensionPixelOffset(au.com.afg.R.dimen.back_arrow_margin)
        )
        // The drawable starts as a cross and is not animated, then the activity enter transition
        // is held for 200 ms.
        animatedCloseToTopDrawable.setRotationDegrees(270)
        imgBack.setImageDrawable(animatedCloseToTopDrawable)

        animatedCloseToTopDrawable.setState(HamburgerArrowDrawable.ArrowState.CLOSE_CROSS, false)

        androidx.core.app.ActivityCompat.postponeEnterTransition(this)
        handler.postDelayed({
            androidx.core.app.ActivityCompat.startPostponedEnterTransition(this)
        }, 200)
    }

    override fun onPause() {
        super.onPause()
        // Detaching in onPause means presenter callbacks reach this view only while it is resumed.
        presenter.onDetach()
    }

    override fun onResume() {
        super.onResume()
        presenter.onAttach(this)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        presenter.saveInstanceState(outState)
    }

    override fun showQrCode(bitmap: Bitmap?) {
        // A null here clears the primary bitmap, so the blurred one shows if it has been set.
        backgroundBitmap = bitmap
        updateBackgroundImage()
    }

    override fun setBlurredBackgroundImage(bitmap: Bitmap, blurLevel: Int) {
        blurredBackgroundBitmap = bitmap
        updateBackgroundImage()
    }

    private fun updateBackgroundImage() {
        // The primary bitmap wins over the blurred one. If both are null, an exception is logged
        // and the image is left unchanged.
        val newBitmap = backgroundBitmap ?: blurredBackgroundBitmap ?: run {
            mAnalytics.logException(NullPointerException())
            return
        }

        // The method stops early when the chosen bitmap is already on screen.
        val bitmap = newBitmap.takeIf { shownBitmap != it } ?: return
        val toDrawable = BitmapDrawable(resources, bitmap)
        // A local copy is used so that the null check smart-casts; the field itself is assigned
        // via this.shownBitmap at the end.
        val shownBitmap = shownBitmap
        if (shownBitmap == null) {
            // set without transition
            imgBg.setImageDrawable(toDrawable)
        } else if (shownBitmap != bitmap) {
            val from = BitmapDrawable(resources, shownBitmap)
            val transition = TransitionDrawable(arrayOf(from, toDrawable))
            imgBg.setImageDrawable(transition)
            // Cross-fades over 200 ms, then the posted runnable replaces the two-layer drawable
            // with the plain target.
            transition.startTransition(200)
            // Swap in the plain target drawable once the transition has finished
            imgBg.postDelayed({
                imgBg.setImageDrawable(toDrawable)
            }, 200)
        }
        this.shownBitmap = newBitmap
    }

    override fun findPosition(key: String): Int? {
        // Returns imgLayerResource of the first catalog wallpaper whose key matches, ignoring
        // case, or null if none matches.
        return key?.let { s ->
            WallpaperCatalog.wallpapers
                .firstOrNull { it.key.equals(s, ignoreCase = true) }?.imgLayerResource
        }
    }

    companion object
}
