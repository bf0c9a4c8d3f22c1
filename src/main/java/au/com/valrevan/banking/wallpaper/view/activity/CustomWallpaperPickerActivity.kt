/*
 * Shows a two-column grid of custom wallpaper items that a BaseCustomWallpaperPresenter supplies
 * to an ItemAdapter through showItems. Dagger injects the presenter before super.onCreate. The
 * presenter is attached, and the item click listener set, only between onResume and onPause, so a
 * tapped wallpaper name reaches saveCustomWallpaper only while the presenter is attached. System
 * back and the toolbar arrow both go to the presenter. Entry runs a postponed shared-element
 * transition and then fades the grid in.
 */
package au.com.valrevan.banking.wallpaper.view.activity

import android.graphics.Bitmap
import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView
import androidx.core.app.ActivityCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import au.com.afg.R as AppR
import au.com.afg.wallpaper.R
import au.com.valrevan.telrario.item.BaseItem
import au.com.valrevan.recyclerview.adapter.ItemAdapter
import au.com.valrevan.widget.ToastHelper
import base.BaseChildActivity
import dashboard3.DashboardItemClickAdapter
import dashboard3.DashboardItemsView
import app.wallpaper.di.CustomWallpaperPickerModule
import app.wallpaper.di.DaggerCustomWallpaperPickerComponent
import app.resources.HamburgerArrowDrawable
import app.util.getAppComponent
import app.util.getThemeColor
import wallpaper.BaseCustomWallpaperPresenter
import javax.inject.Inject

class CustomWallpaperPickerActivity : BaseChildActivity(), DashboardItemsView {

    @Inject
    lateinit var presenter: BaseCustomWallpaperPresenter


    /**
     * Lives as long as the activity. Only its click listener is set and removed with the
     * lifecycle.
     */
    private val adapter = ItemAdapter()

    private lateinit var animatedCloseToTopDrawable: HamburgerArrowDrawable
    /**
     * Each view is looked up on first access and then cached, so that first access must come after
     * setContentView.
     */
    private val recyclerView by lazy {

        findViewById<RecyclerView>(R.id.recycleview)
    }

    private val imgBack by lazy {
        findViewById<ImageView>(R.id.img_back)
    }
    private val txtTitle by lazy {
        findViewById<TextView>(R.id.txt_toolbar_title)
    }
    private val imgBg by lazy { findViewById<ImageView>(R.id.img_bg) }

    override fun hideLoading() {

        hideProgressDialog()
    }

    /**
     * Fades the grid out and finishes through supportFinishAfterTransition, so the shared element
     * animates back to the calling screen. No progress indicator is shown.
     */
    override fun showLoading() {
        recyclerView.animate().alpha(0f)
        supportFinishAfterTransition()
    }


    override fun showItems(items: List<BaseItem<*, *>>) {
        adapter.update(items)
    }

    override fun applyWindowStyle() {
        applyStatusBarStyle()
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
     * super is never called, so system back alone does not finish this activity; what happens is
     * left to the presenter.
     */
    override fun onBackPressed() {
        presenter.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection happens first so that presenter is set before the click listeners and
        // lifecycle callbacks can use it.
        injectDependencies()
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_custom_wallpaper_picker)
        txtTitle.setText(R.string.activity_pick_custom_wallpaper)
        imgBack.setOnClickListener {
            presenter.onBackPressed()
        }
        animatedCloseToTopDrawable = HamburgerArrowDrawable(
            resources.getDimensionPixelOffset(AppR.dimen.back_arrow_width),
            getThemeColor(AppR.attr.icon_color_on_toolbar),
            resources.getDimensionPixelOffset(AppR.dimen.back_arrow_margin)
        )
        animatedCloseToTopDrawable.setRotationDegrees(270)
        imgBack.setImageDrawable(animatedCloseToTopDrawable)
        animatedCloseToTopDrawable.setState(HamburgerArrowDrawable.ArrowState.CLOSE_CROSS, false)

        val gridLayoutManager = GridLayoutManager(this, 2)
        gridLayoutManager.setOrientation(1)
        recyclerView.layoutManager = gridLayoutManager
        recyclerView.adapter = adapter
        // The enter transition is held and released 200 ms later. The grid is animated to full
        // opacity at 400 ms, 200 ms after that release.
        postponeTransition()
        handler.postDelayed({
            ActivityCompat.startPostponedEnterTransition(this)
        }, 200)
        handler.postDelayed(
            {
                recyclerView.animate().alpha(1f)
            },
            400
        )
    }

    fun injectDependencies() {
        DaggerCustomWallpaperPickerComponent.builder().setAppComponent(getAppComponent())
            .setModule(CustomWallpaperPickerModule()).build().inject(this)
    }

    override fun onPause() {
        super.onPause()
        // Mirrors onResume, so clicks made while paused do not reach a detached presenter.
        adapter.removeOnItemClickListener()
        presenter.onDetach()
    }

    override fun onResume() {
        super.onResume()
        presenter.onAttach(this)
        // A new listener is set on each resume; a tapped wallpaper's name goes straight to
        // saveCustomWallpaper.
        adapter.setOnItemClickListener(object : DashboardItemClickAdapter(), listener.WallpaperClickListener {
            override fun onWallpaperClick(name: String) {
                presenter.saveCustomWallpaper(name)
            }
        })
    }

    override fun setBlurredBackgroundImage(bitmap: Bitmap, blurRadius: Int) {
        imgBg.setImageBitmap(bitmap)
    }
}
