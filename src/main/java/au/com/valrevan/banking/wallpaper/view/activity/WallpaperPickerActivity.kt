/*
 * Hosts a ViewPager of wallpaper categories and routes page changes, selections and back presses
 * to an injected WallpaperDetailPresenter. The presenter pushes pages in through showCategories
 * and backgrounds through setBackgroundImage. It requests navigation through showGroupOptions,
 * which opens CustomWallpaperPickerActivity, and showGroupItem, which opens
 * WeatherPermissionWallpaperActivity, each with a shared-element scene transition. The presenter
 * is attached and the page listener registered only from onResume to onPause. The enter transition
 * is postponed in onCreate and released after 200 ms.
 */
package au.com.valrevan.banking.wallpaper.view.activity

import android.content.Intent
import android.graphics.drawable.TransitionDrawable
import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView
import androidx.core.app.ActivityCompat
import androidx.core.app.ActivityOptionsCompat
import androidx.core.content.ContextCompat
import androidx.viewpager.widget.ViewPager
import au.com.afg.R as AppR
import au.com.afg.wallpaper.R
import au.com.valrevan.repository.wallpaper.model.Wallpaper
import au.com.valrevan.view.BaseActivity
import au.com.valrevan.widget.ToastHelper
import biometric.TransitionPairs
import dashboard3.GroupSettingsView
import app.wallpaper.di.DaggerWallpaperPickerComponent
import app.wallpaper.di.WallpaperPickerModule
import app.wallpaper.picker.WallpaperPickerListener
import app.resources.HamburgerArrowDrawable
import ui.typepager.SelectedTypePagerAdapter
import app.util.getAppComponent
import javax.inject.Inject
import wallpaper.WallpaperDetailPresenter
import wallpaper.WallpaperSelectable

class WallpaperPickerActivity : BaseActivity(), GroupSettingsView, WallpaperPickerListener,
    ViewPager.OnPageChangeListener {

    @Inject
    lateinit var presenter: WallpaperDetailPresenter

    private lateinit var animatedCloseToTopDrawable: HamburgerArrowDrawable
    /**
     * Replaced by a new adapter on every showCategories call.
     */
    private var pagerAdapter: SelectedTypePagerAdapter? = null

    /**
     * Holds the drawable resource id last passed to setBackgroundImage. It is null until the first
     * call, so the first image is set without a crossfade.
     */
    private var backgroundColor: Int? = null
    private val viewPager: ViewPager by lazy { findViewById<ViewPager>(R.id.viewpager) }


    private val imgBack by lazy {
        findViewById<ImageView>(R.id.img_back)
    }
    private val txtTitle by lazy {
        findViewById<TextView>(R.id.txt_toolbar_title)
    }
    private val imgBg by lazy { findViewById<ImageView>(R.id.img_bg) }

    /**
     * Runs on user swipes only; showCategories removes this listener while it sets the page from
     * code.
     */
    override fun onPageSelected(position: Int) {
        presenter.selectWallpaper(position)
    }

    override fun onPageScrollStateChanged(state: Int) {
    }

    override fun showGroupOptions(helper: WallpaperPickerListener.ViewWrapper?) {
        val intent = Intent(this, CustomWallpaperPickerActivity::class.java)
        // helper must not be null; a null one throws NullPointerException at the !! before
        // anything is launched. Its single card view becomes the shared element.
        val options = ActivityOptionsCompat.makeSceneTransitionAnimation(
            this,
            *TransitionPairs.createPairsForViews(this, listOf(helper!!.card))
        )
        activityLauncher.startActivityWithAnimation(
            this,
            intent,
            options.toBundle()
        )
    }

    override fun hideLoading() {
        hideProgressDialog()
    }

    override fun showLoading() {
        // Finishes the activity with its return transition; no progress indicator is shown.
        supportFinishAfterTransition()
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
    }

    override fun applyWindowStyle() {
        applyStatusBarStyle()
    }


    override fun showGroupItem(selectable: WallpaperSelectable, helper: WallpaperPickerListener.ViewWrapper?) {
        val intent = WeatherPermissionWallpaperActivity.newIntent(this, selectable)
        // Every view in helper.views is paired for the transition into the detail screen that
        // newIntent builds from the selectable.
        val options = ActivityOptionsCompat.makeSceneTransitionAnimation(
            this,
            *TransitionPairs.createPairsForViews(this, helper!!.views)
        )
        activityLauncher.startActivityWithAnimation(
            this,
            intent,
            options.toBundle()
        )
    }

    override fun showError(message: String) {
        ToastHelper.showToast(
            this,
            message,
            AppR.drawable.ic_one_ui_status_success_24,
            AppR.color.toast_success
        )
    }

    /**
     * super is not called, so the presenter decides whether pressing back closes the screen.
     */
    override fun onBackPressed() {
        presenter.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        injectDependencies()
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_wallpaper_picker)
        // Released by the handler post at the end of onCreate, 200 ms later.
        postponeEnterTransition()
        txtTitle.setText(AppR.string.settings_app_wallpaper)
        imgBack.setOnClickListener {
            presenter.onBackPressed()
        }
        animatedCloseToTopDrawable = HamburgerArrowDrawable(
            resources.getDimensionPixelOffset(AppR.dimen.back_arrow_width),
            ContextCompat.getColor(this, AppR.color.icon_color_on_toolbar_on_wallpaper),
            resources.getDimensionPixelOffset(AppR.dimen.back_arrow_margin)
        )
        animatedCloseToTopDrawable.setRotationDegrees(270)
        imgBack.setImageDrawable(animatedCloseToTopDrawable)
        animatedCloseToTopDrawable.setState(HamburgerArrowDrawable.ArrowState.CLOSE_CROSS, false)
        handler.postDelayed({
            ActivityCompat.startPostponedEnterTransition(this)
        }, 200)
    }

    fun injectDependencies() {
        DaggerWallpaperPickerComponent.builder().setAppComponent(getAppComponent())
            .setModule(WallpaperPickerModule()).build().inject(this)
    }

    /**
     * Mirrors onResume, so page changes made while paused never reach a detached presenter.
     */
    override fun onPause() {
        super.onPause()
        presenter.onDetach()
        viewPager.removeOnPageChangeListener(this)
    }

    override fun onResume() {
        super.onResume()
        presenter.onAttach(this)
        viewPager.addOnPageChangeListener(this)
    }

    /**
     * Passes the picker's selection and its ViewWrapper to the presenter unchanged.
     */
    override fun onWallpaperSelected(
        wallpaper: Wallpaper,
        helper: WallpaperPickerListener.ViewWrapper
    ) {
        presenter.applyWallpaper(wallpaper, helper)
    }


    override fun showCategories(
        position: Int,
        selectedType: String,
        wallpaperList: List<WallpaperSelectable>
    ) {
        // The listener is removed while the adapter is swapped and the pager jumps to position
        // without smooth scrolling. Without that, this change made from code would call
        // onPageSelected and feed back into presenter.selectWallpaper.
        viewPager.removeOnPageChangeListener(this)
        pagerAdapter = SelectedTypePagerAdapter(supportFragmentManager, wallpaperList, selectedType)
        viewPager.adapter = pagerAdapter
        viewPager.setCurrentItem(position, false)
        viewPager.addOnPageChangeListener(this)
    }


    /**
     * Example: a first call with A shows A directly. A later call with B crossfades from A to B
     * over 200 ms. Calling with B again changes nothing on screen, and B stays stored.
     */
    override fun setBackgroundImage(resId: Int) {
        val newDrawable = ContextCompat.getDrawable(this, resId)
        if (backgroundColor == null) {
            imgBg.setImageDrawable(newDrawable)
        } else if (resId != backgroundColor) {
            val oldDrawable = ContextCompat.getDrawable(this, backgroundColor!!)
            val transition = TransitionDrawable(arrayOf(oldDrawable, newDrawable))
            imgBg.setImageDrawable(transition)
            transition.startTransition(200)
        }
        backgroundColor = resId
    }


}
