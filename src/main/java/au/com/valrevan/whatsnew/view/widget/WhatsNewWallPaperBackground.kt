/*
 * Shows the wall-paper background as three ViewFlippers: a light-mode and a dark-mode stack with
 * one picture per wall-paper id, and one flipper that switches the wall-paper on and off. After
 * inflation it injects its presenter through a lazily built component, fills both mode stacks from
 * the presenter's ids, and from then on is driven through showPage and setWallPaperVisible. The
 * presenter is attached on resume and detached on pause, which only happens once the view is added
 * as an observer to a lifecycle.
 */
package au.com.valrevan.whatsnew.view.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.ViewFlipper
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import au.com.afg.whatsnew.R
import au.com.valrevan.view.removePreviews
import au.com.valrevan.whatsnew.model.WhatsNewItem
import au.com.valrevan.whatsnew.model.WhatsNewUIStatusModel
import au.com.valrevan.whatsnew.view.activity.WhatsNewActivity
import app.whatsnew.di.WhatsNewPresenterModule
import app.whatsnew.di.WhatsNewWallPaperInjector
import app.whatsnew.di.WhatsNewWidgetComponent
import javax.inject.Inject
import whatsnew.presenter.WallPaperPresenterBase
import resource.resolvePackageName
import app.util.getDrawableResId

class WhatsNewWallPaperBackground(context: Context, attrs: AttributeSet) :
    ConstraintLayout(context, attrs),
    whatsnew2.WhatsNewView,
    LifecycleObserver {

    @Inject
    lateinit var presenter: WallPaperPresenterBase

    /**
     * Built on first use in onFinishInflate; the context must be a WhatsNewActivity or the cast
     * throws.
     */
    private val daggerWhatsNewViewComponent: WhatsNewWallPaperInjector by lazy {
        WhatsNewWidgetComponent.newBuilder()
            .component((context as WhatsNewActivity).daggerComponent)
            .presenterModule(WhatsNewPresenterModule())
            .build()
    }

    /**
     * Looked up lazily so the lookup runs after inflation, when the child views exist.
     */
    private val flipperLightMode: ViewFlipper by lazy { findViewById<ViewFlipper>(R.id.flipper_light_mode) }

    private val flipperDarkMode: ViewFlipper by lazy { findViewById<ViewFlipper>(R.id.flipper_dark_mode) }

    private val flipperWallPaper: ViewFlipper by lazy { findViewById<ViewFlipper>(R.id.flipper_wall_paper) }


    /**
     * Writes displayedChild only when it differs, so repeated calls with the same value leave the
     * flipper untouched.
     */
    private fun updateWallPaperFlipper(visible: Boolean) {
        // child 1 is shown while the wall paper is visible, child 0 otherwise
        (if (visible) 1 else 0)
            .apply { if (this != flipperWallPaper.displayedChild) flipperWallPaper.displayedChild = this }
    }

    /**
     * Keeps the light and dark stacks on the same index, so switching mode shows the matching
     * picture; ViewFlipper wraps out-of-range values, e.g. with 3 pictures index 3 shows child 0.
     */
    override fun showPage(index: Int) {
        if (flipperLightMode.displayedChild != index) flipperLightMode.displayedChild = index
        if (flipperDarkMode.displayedChild != index) flipperDarkMode.displayedChild = index
    }

    /**
     * The fades are set before any child changes, so every later switch cross-fades.
     */
    override fun onFinishInflate() {
        super.onFinishInflate()
        flipperLightMode.setInAnimation(context, R.anim.whats_new_fade_in)
        flipperLightMode.setOutAnimation(context, R.anim.whats_new_fade_out)
        flipperDarkMode.setInAnimation(context, R.anim.whats_new_fade_in)
        flipperDarkMode.setOutAnimation(context, R.anim.whats_new_fade_out)
        flipperWallPaper.setInAnimation(context, R.anim.whats_new_fade_in)
        flipperWallPaper.setOutAnimation(context, R.anim.whats_new_fade_out)

        // Skipped in the layout editor, where there is no activity component or presenter to
        // inject.
        if (!isInEditMode) {
            daggerWhatsNewViewComponent.injectWallPaperBackground(this)
            // Adds one light and one dark picture per id in the same order, so child i of both
            // stacks belongs to the same wall-paper, which showPage relies on.
            presenter.getWallPaperIds().forEach {
                val lightModeResId = context.getDrawableResId(
                    WhatsNewUIStatusModel.getLightDarkModeResName(it, false),
                    resources.resolvePackageName()
                )
                val darkModeResId = context.getDrawableResId(
                    WhatsNewUIStatusModel.getLightDarkModeResName(it, true),
                    resources.resolvePackageName()
                )
                // with brings the foreground's createImageView extension into scope.
                with(WhatsNewWallPaperForeground) {
                    flipperLightMode.addView(context.createImageView(lightModeResId))
                    flipperDarkMode.addView(context.createImageView(darkModeResId))
                }
            }
            flipperLightMode.removePreviews()
            flipperDarkMode.removePreviews()
        }
    }

    /**
     * presenter is injected in onFinishInflate, so this event must arrive after inflation or the
     * lateinit access throws.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    fun onPause() {
        presenter.onDetach()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onResume() {
        presenter.onAttach(this)
    }

    /**
     * Item changes do not affect this widget; only page and visibility updates change it.
     */
    override fun setWhatsNewItem(whatsNewItem: WhatsNewItem) { /* do nothing */
    }

    override fun setWallPaperVisible(visible: Boolean) {
        updateWallPaperFlipper(visible)
    }

    /**
     * Resource lookups required by the view contract go straight to this view's resources.
     */
    override fun getQuantityString(res: Int, quantity: Int): String =
        resources.getQuantityString(res, quantity)

    override fun getResourceString(res: Int): String = resources.getString(res)

    override fun getStringArray(id: Int): Array<String> = resources.getStringArray(id)

    override fun getQuantityString(res: Int, quantity: Int, vararg args: Any): String =
        resources.getQuantityString(res, quantity, *args)

    override fun getResourceString(res: Int, vararg formArgs: Any): String =
        resources.getString(res, *formArgs)

}
