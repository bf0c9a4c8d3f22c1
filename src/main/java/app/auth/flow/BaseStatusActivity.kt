/*
 * Hosts a change-password fragment in fragment_container and overlays a status fragment in
 * status_container whenever showOkDialog or showError is called. Subclasses supply the component
 * through injectDependencies and build both fragments. The Next text forwards to the password
 * fragment, which is found by its tag. The back image finishes the activity. The enter transition
 * is postponed in onCreate and started 100 ms later on handler. Back and any status action
 * reported through StatusListener remove the overlay, using the same enter/exit animations that
 * added it.
 */
package app.auth.flow

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.common.applyStatusBarColors
import app.password.ui.PasswordBaseFragment
import app.resources.HamburgerArrowDrawable
import app.status.fragment.BaseStatusFragment
import app.status.fragment.BaseStatusFragment.StatusBtn
import app.status.fragment.BaseStatusFragment.StatusData
import app.status.fragment.BaseStatusFragment.StatusListener
import app.util.getThemeColor
import app.util.setVisibleIf
import au.com.valrevan.view.BaseActivity
import resource.ids.R
import resource.ids.ColorIds
import resource.ids.LayoutIds
import resource.ids.StatusBarIds
import resource.ids.StringIds

/**
 * Base activity hosting the change-password fragment and showing a status
 * fragment on top of it when an error is reported.
 */
abstract class BaseStatusActivity<T : Any> : BaseActivity(), StatusListener {

    /**
     * Returns component; because the property is lateinit, calling this before a subclass assigns
     * it throws UninitializedPropertyAccessException.
     */
    fun requireComponent(): T = component

    protected lateinit var component: T

    private lateinit var animatedCloseToTopDrawable: HamburgerArrowDrawable
    /**
     * These lazy lookups cache their first result, so they must first be read after setContentView
     * in onCreate.
     */
    val imgBack: ImageView by lazy { findViewById(R.id.img_back) }
    val txtNext: TextView by lazy { findViewById(R.id.txt_next) }
    val txtTitle: TextView by lazy { findViewById(R.id.txt_title) }

    abstract fun injectDependencies()
    abstract fun createStatusFragment(data: StatusData): BaseStatusFragment
    abstract fun createChangePasswordFragment(): PasswordBaseFragment

    override fun onCreate(savedInstanceState: Bundle?) {
        // Runs before super.onCreate, so the subclass can set component before any other setup in
        // this method.
        injectDependencies()
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_status)

        findViewById<View>(R.id.img_back).setOnClickListener { onImgBackClicked(it) }
        findViewById<View>(R.id.txt_next).setOnClickListener { onNextClicked(it) }

        // The drawable is built from two dimension resources and the theme primary colour, rotated
        // 270 degrees, and then put in the CLOSE_CROSS state once attached.
        animatedCloseToTopDrawable = HamburgerArrowDrawable(
            resources.getDimensionPixelOffset(LayoutIds.FOOTER_LAYOUT),
            getThemeColor(this, ColorIds.PRIMARY_COLOR),
            resources.getDimensionPixelOffset(LayoutIds.HEADER_LAYOUT)
        ).apply { setRotationDegrees(270) }
        imgBack.setImageDrawable(animatedCloseToTopDrawable)
        animatedCloseToTopDrawable.setState(HamburgerArrowDrawable.ArrowState.CLOSE_CROSS, false)
        // The postponed transition is released by dismissAfterDelay after 100 ms, so it starts
        // even if nothing else calls startPostponedEnterTransition.
        setAnimation()
        handler.postDelayed({ dismissAfterDelay() }, 100)

        txtTitle.text = "Update password"
        txtNext.setVisibleIf(true)
        // This tag must match the lookup in onNextClicked exactly, misspelling included; replace
        // drops whatever fragment the container already held.
        supportFragmentManager.beginTransaction().replace(R.id.fragment_container, createChangePasswordFragment(),
            "changePaswordFragment").commit()

        // The same status bar value is passed for both colour arguments.
        val statusBarColor = StatusBarIds.status_bar
        applyStatusBarColors(statusBarColor, statusBarColor)
    }

    /**
     * Back from the status fragment and every status action both only remove the overlay; the
     * action number is ignored.
     */
    override fun onBackClicked() = removeStatusFragment()

    override fun onStatusAction(action: Int) = removeStatusFragment()

    /**
     * Does nothing when no fragment carries Tag_STATUS, so repeated calls are harmless.
     */
    private fun removeStatusFragment() {
        supportFragmentManager
            .findFragmentByTag(Tag_STATUS)
            ?.let {
                supportFragmentManager.beginTransaction()
                    .setCustomAnimations(R.anim.enter, R.anim.exit,
                        R.anim.enter, R.anim.exit)
                    .remove(it).commit()
            }
    }

    private fun onImgBackClicked(view: View) = close()

    /**
     * The as? cast yields null when the tag is missing or the fragment has another type, and then
     * the click does nothing.
     */
    private fun onNextClicked(view: View) {
        val fragment = supportFragmentManager.findFragmentByTag("changePaswordFragment") as? PasswordBaseFragment
        fragment?.onClickNext()
    }

    fun close() {
        finishAndNotify()
    }

    /**
     * A null title falls back to something_went_wrong. The single Close button carries action 1,
     * which reaches onStatusAction and removes the overlay. Because replace uses Tag_STATUS, a
     * second dialog takes the place of the first rather than stacking on it.
     */
    override fun showOkDialog(title: String?, message: String) {
        val safeTitle = title ?: getString(R.string.something_went_wrong)
        val status = createStatusFragment(
            StatusData(
                title = safeTitle,
                lottieImageRes = StringIds.SUBTITLE_STRING,
                lottieColorRes = StringIds.ERROR_STRING,
                subtitle = message,
                buttons = listOf(
                    StatusBtn("Close", 1)
                )
            )
        )
        supportFragmentManager.beginTransaction()
            .setCustomAnimations(R.anim.enter, R.anim.exit,
                R.anim.enter, R.anim.exit)
            .replace(R.id.status_container, status, Tag_STATUS).commit()
    }

    override fun showError(message: String) {
        showOkDialog(getString(R.string.something_went_wrong), message)
    }

    private fun setAnimation() {
        androidx.core.app.ActivityCompat.postponeEnterTransition(this)
    }

    private fun dismissAfterDelay() {
        androidx.core.app.ActivityCompat.startPostponedEnterTransition(this@BaseStatusActivity)
    }

    companion object {
        /**
         * This one tag links showOkDialog, which adds the overlay, to removeStatusFragment, which
         * looks it up.
         */
        private const val Tag_STATUS = "status_fragment"
    }
}
