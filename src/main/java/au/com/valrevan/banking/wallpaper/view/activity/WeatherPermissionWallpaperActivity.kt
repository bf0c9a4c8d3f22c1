/*
 * Shows a wallpaper detail screen built from a WallpaperSelectable that arrives in the launching
 * intent, with its actions handed to an injected presenter. newIntent stores the wallpaper under a
 * key that injectDependencies reads back in onCreate. There a Dagger component is built, and it
 * injects the presenter before the layout is set. The presenter is attached in onResume and
 * detached in onPause, and while attached it fills the screen through callbacks such as
 * showAccountHeader. Back, next and skip taps go straight to the presenter.
 */
package au.com.valrevan.banking.wallpaper.view.activity

import androidx.core.content.ContextCompat
import au.com.valrevan.view.BaseActivity
import au.com.valrevan.widget.ToastHelper
import app.util.getAppComponent
import app.wallpaper3.toAppWallpaper
import app.wallpaper.di.DaggerWeatherPermissionWallpaperComponent
import app.wallpaper.di.WeatherPermissionWallpaperModule
import app.resources.HamburgerArrowDrawable

class WeatherPermissionWallpaperActivity : BaseActivity(),
    dashboard3.DashboardHeaderView {
    /**
     * Set by component.inject in injectDependencies. Because it is lateinit, reading it before
     * onCreate has run throws.
     */
    @javax.inject.Inject internal lateinit var presenter: wallpaper.WallpaperDetailPresenter2

    /**
     * Each view below is looked up on first access, so none may be touched before setContentView
     * in onCreate, or the lookup fails.
     */
    private val imgBack: android.widget.ImageView by lazy {
        findViewById<android.widget.ImageView>(au.com.afg.wallpaper.R.id.img_back)
    }

    private val txtTitle: android.widget.TextView by lazy {
        findViewById<android.widget.TextView>(au.com.afg.wallpaper.R.id.txt_toolbar_title)
    }

    private val imgBg: android.widget.ImageView by lazy {
        findViewById<android.widget.ImageView>(au.com.afg.wallpaper.R.id.img_bg)
    }

    private val txtCard: android.widget.TextView by lazy {
        findViewById<android.widget.TextView>(au.com.afg.wallpaper.R.id.txt_wallpaper_title)
    }

    private val txt2Card: android.widget.TextView by lazy {
        findViewById<android.widget.TextView>(au.com.afg.wallpaper.R.id.txt_wallpaper_body)
    }

    private val imgCard: android.widget.ImageView by lazy {
        findViewById<android.widget.ImageView>(au.com.afg.wallpaper.R.id.img)
    }

    private val txtNext: android.widget.TextView by lazy {
        findViewById<android.widget.TextView>(au.com.afg.wallpaper.R.id.txt_next)
    }

    private val txtSkip: android.widget.TextView by lazy {
        findViewById<android.widget.TextView>(au.com.afg.wallpaper.R.id.txt_skip)
    }

    /**
     * Assigned in onCreate and shown in the back button.
     */
    private lateinit var animatedCloseToTopDrawable: app.resources.HamburgerArrowDrawable

    override fun showEmptyState() {
        showError("Feature not implemented yet!")
    }

    override fun hideLoading() {
        hideProgressDialog()
    }

    override fun showLoading() {
        supportFinishAfterTransition()
    }

    override fun applyWindowStyle() {
        applyStatusBarStyle()
    }

    override fun showError(message: String) {
        ToastHelper.showToast(
            this,
            message,
            au.com.afg.R.drawable.ic_one_ui_status_success_24,
            au.com.afg.R.color.toast_success
        )
    }

    /**
     * Customised back button behaviour, handled by the presenter.
     */
    override fun onBackPressed() {
        // Does not call super, so the default of finishing the activity does not run here, and the
        // presenter decides what back does.
        presenter.onBackPressed()
    }

    override fun onCreate(bundle: android.os.Bundle?) {
        // Runs before super.onCreate so the presenter exists before any lifecycle or click code
        // needs it, and so a missing intent extra fails before any layout work.
        injectDependencies()
        super.onCreate(bundle)

        setContentView(au.com.afg.wallpaper.R.layout.activity_wallpaper_weather_permission)
        setNavigationIcon()

        this.txtTitle.setText(au.com.afg.R.string.settings_app_wallpaper)

        this.imgBack.setOnClickListener {
            presenter.onBackPressed()
        }

        this.txtNext.setOnClickListener {
            presenter.saveWallpaper()
        }

        this.txtSkip.setOnClickListener {
            presenter.openPreview()
        }

        animatedCloseToTopDrawable = HamburgerArrowDrawable(
            resources.getDimensionPixelOffset(au.com.afg.R.dimen.back_arrow_width),
            ContextCompat.getColor(this, au.com.afg.R.color.white),
            resources.getDimensionPixelOffset(au.com.afg.R.dimen.back_arrow_margin)
        )
        // Turned 270 degrees and put in its ARROW state, so the back button shows the arrow.
        animatedCloseToTopDrawable.setRotationDegrees(270)
        imgBack.setImageDrawable(animatedCloseToTopDrawable)
        animatedCloseToTopDrawable.setState(
            app.resources.HamburgerArrowDrawable.ArrowState.ARROW, false)

        // Resumes the enter transition 200 ms after onCreate, which leaves time for the first
        // layout pass before the animation starts.
        handler.postDelayed(
            {
                androidx.core.app.ActivityCompat.startPostponedEnterTransition(this)
            }, 200L)
    }

    override fun onPause() {
        super.onPause()
        // Paired with onAttach in onResume, so the presenter only holds this view while the screen
        // is in the foreground.
        presenter.onDetach()
    }

    override fun onResume() {
        super.onResume()
        presenter.onAttach(this)
    }

    override fun showAccountHeader(wallpaperSelectable: wallpaper.WallpaperSelectable) {
        // toAppWallpaper maps the selectable to drawable resources: the layer image fills the
        // background and the main image goes on the card. The title and message come from string
        // resource ids on the selectable itself.
        val wallpaper = wallpaperSelectable.wallpaper.toAppWallpaper()
        this.imgBg.setImageResource(wallpaper.imgLayerResource)
        this.imgCard.setImageResource(wallpaper.imgResource)

        this.txtCard.text = resources.getString(wallpaperSelectable.titleResId)
        this.txt2Card.text = resources.getString(wallpaperSelectable.messageResId)
    }

    /**
     * Builds this screen's component from the wallpaper passed in the intent and injects this activity.
     */
    internal fun injectDependencies() {
        // The key must match newIntent. A null or non-WallpaperSelectable extra becomes an
        // IllegalArgumentException.
        val wallpaperSelectable =
            intent.getSerializableExtra("wallpaper_details") as? wallpaper.WallpaperSelectable
            ?: throw IllegalArgumentException("Missing parameter")
        val component = DaggerWeatherPermissionWallpaperComponent.builder()
            .setAppComponent(getAppComponent())
            .setModule(
                WeatherPermissionWallpaperModule(wallpaperSelectable)
            )
            .build()
        component.inject(this)
    }

    companion object {
        /**
         * Builds the launch intent. injectDependencies reads this same extra key, so renaming it
         * on one side only makes onCreate throw.
         */
        public fun newIntent(context: android.content.Context,
                             wallpaperSelectable: wallpaper.WallpaperSelectable): android.content.Intent {
            val intent = android.content.Intent(context, WeatherPermissionWallpaperActivity::class.java)
            intent.putExtra("wallpaper_details", wallpaperSelectable)
            return intent
        }
    }
}
