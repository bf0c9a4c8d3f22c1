/*
 * Shows a paged "what's new" walkthrough. On each resume it asks the injected presenter to load
 * items. updateContent then turns the list into a fragment ViewPager plus parallel stacks of
 * backgrounds, titles, subtitles, messages, actions and dismiss buttons, most in a light and a
 * dark variant. Zero-size empty views stand in where an item has no action, background or dismiss
 * button, so a child's index in each stack lines up with its page index. The stacks are bound to
 * the pager so they animate as pages change, and back presses, action taps and dismiss taps are
 * passed to the presenter.
 */
package au.com.valrevan.whatsnew.view.activity

import android.os.Build
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ViewFlipper

import androidx.core.view.ViewCompat
import androidx.lifecycle.LifecycleObserver
import androidx.viewpager.widget.ViewPager

import au.com.afg.R as R_app
import au.com.afg.whatsnew.R
import au.com.valrevan.view.BaseActivity
import au.com.valrevan.view.BaseView
import au.com.valrevan.view.hide
import au.com.valrevan.view.pageindicator.CirclePageIndicator
import au.com.valrevan.view.robotto.RobotoTextView
import au.com.valrevan.whatsnew.model.WhatsNewItem
import au.com.valrevan.whatsnew.model.WhatsNewUIStatusModel
import au.com.valrevan.whatsnew.view.widget.WhatsNewView.HeightListener
import au.com.valrevan.widget.ViewSwapAnimator
import au.com.valrevan.widget.ViewSwapAnimator.FadeAnimator
import au.com.valrevan.widget.ViewSwapAnimator.SlideAnimator

import app.navigation.IntentFactory

import app.util.getAppComponent
import app.util.getLayoutResId
import app.util.getStringResource

import resource.resolvePackageName

import app.whatsnew.WhatsNewPagerAdapter
import app.whatsnew.WhatsNewView
import app.whatsnew.di.WhatsNewComponent
import app.whatsnew.di.WhatsNewComponent2
import app.whatsnew.di.WhatsNewModule

import whatsnew.presenter.WhatsNewListPresenterBase

import javax.inject.Inject

/**
 * The presenter and navigator come from daggerComponent in onCreate, and presenter work is
 * bracketed by onResume (loadWhatsNew) and onPause (onDetach).
 */
class WhatsNewActivity : BaseActivity(), WhatsNewView, HeightListener, BaseView  {

    /**
     * When the launching intent has no such extra, this defaults to true, so only unseen items are
     * requested.
     */
    private val onlyUnseenWhatsNew by lazy {
        intent.getBooleanExtra("only_unseen_whats_new", true)
    }

    /**
     * Built on first access from the application component, which happens in injectDependencies
     * during onCreate.
     */
    val daggerComponent: WhatsNewComponent2 by lazy {

        WhatsNewComponent
                .newBuilder().appComponent(getAppComponent(this))
                .whatsNewModule(WhatsNewModule())
                .build()
    }

    /**
     * Set by daggerComponent.inject; reading it before onCreate has injected throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var presenter: WhatsNewListPresenterBase
    @Inject
    lateinit var navigator: IntentFactory
    /**
     * Each view is looked up once, on first access, and the result is cached, so these are only
     * meaningful after setContentView in onCreate.
     */
    private val circlePageIndicator by lazy { findViewById<CirclePageIndicator>(R.id.view_indicator) }
    private val viewPagerForeground by lazy { findViewById<ViewPager>(R.id.viewpager_foreground) }
    private val flipperBackground by lazy { findViewById<ViewFlipper>(R.id.flipper_bg) }
    private val viewBackground by lazy { findViewById<ViewSwapAnimator>(R.id.viewpager_background) }
    private val layoutWhatsNewDetails by lazy { findViewById<View>(R.id.layout_whats_new_details) }
    private val flipperTitle by lazy { findViewById<ViewFlipper>(R.id.flipper_title) }
    private val flipperSubTitle by lazy { findViewById<ViewFlipper>(R.id.flipper_sub_title) }
    private val flipperMessage by lazy { findViewById<ViewFlipper>(R.id.flipper_message) }
    private val flipperDismiss by lazy { findViewById<ViewFlipper>(R.id.flipper_dismiss) }
    private val viewSwapperTitle by lazy { findViewById<ViewSwapAnimator>(R.id.view_swap_title) }
    private val viewSwapperTitleDark by lazy { findViewById<ViewSwapAnimator>(R.id.view_swap_title_dark) }
    private val viewSwapperSubTitle by lazy { findViewById<ViewSwapAnimator>(R.id.view_swap_sub_title) }
    private val viewSwapperSubTitleDark by lazy { findViewById<ViewSwapAnimator>(R.id.view_swap_sub_title_dark) }
    private val viewSwapperMessage by lazy { findViewById<ViewSwapAnimator>(R.id.view_swap_message) }
    private val viewSwapperMessageDark by lazy { findViewById<ViewSwapAnimator>(R.id.view_swap_message_dark) }
    private val viewSwapperAction by lazy { findViewById<ViewSwapAnimator>(R.id.view_swap_action) }
    private val viewSwapperDismiss by lazy { findViewById<ViewSwapAnimator>(R.id.view_swap_dismiss) }
    private val viewSwapperDismissDark by lazy { findViewById<ViewSwapAnimator>(R.id.view_swap_dismiss_dark) }

    /**
     * Read once, the first time onHeightChanged resizes the layout, and kept as the base height
     * for every later resize.
     */
    private val layoutHeight by lazy { layoutWhatsNewDetails.height }
    /**
     * -1 means no height has been reported yet, so the first report is always accepted.
     */
    private var minHeight = -1

    companion object

    /**
     * The style attribute is passed as the RobotoTextView's default style. Height always wraps
     * content, and the view is centred horizontally in its FrameLayout parent.
     */
    private fun createTextView(text: String, style: Int, width: Int = FrameLayout.LayoutParams.WRAP_CONTENT) : View {
        val textView= (RobotoTextView(this, null, style))
        val flp = FrameLayout.LayoutParams(width, FrameLayout.LayoutParams.WRAP_CONTENT)
        flp.gravity = Gravity.CENTER_HORIZONTAL
        textView.layoutParams = flp

        textView.text = text
        return textView
    }

    /**
     * Returns false below Android P or when no cutout is reported. Otherwise it is true only when
     * the bottom and top safe insets differ. For example, top 80 and bottom 0 gives true, while 0
     * and 0 gives false.
     */
    private fun hasDisplayCutout(): Boolean {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            val cutout = window?.decorView?.rootView?.rootWindowInsets?.displayCutout
            if (cutout != null) {
                if (cutout.safeInsetBottom == cutout.safeInsetTop)
                    return false
                return true
            }
        }
        return false
    }

    private fun injectDependencies() {
        daggerComponent.inject(this)
    }

    /**
     * Gives a flipper the shared fade-in and fade-out animations used whenever its displayed child
     * changes.
     */
    private fun setFadeAnimations(viewFlipper : ViewFlipper) {
        with(viewFlipper) {
            setInAnimation(viewFlipper.context, R.anim.whats_new_fade_in)
            setOutAnimation(viewFlipper.context, R.anim.whats_new_fade_out)
        }
    }
    /**
     * Pages are fragments supplied through the support fragment manager.
     */
    private fun setupPager(whatsNewItemList: List<WhatsNewItem>) {
        viewPagerForeground.adapter = WhatsNewPagerAdapter(supportFragmentManager, whatsNewItemList)
        // Keeps up to two pages on each side of the current one alive instead of destroying them.
        viewPagerForeground.offscreenPageLimit = 2
    }

    /**
     * Binds every indicator and swapper to the same pager so they all follow the current page. The
     * background fades between children, while text, action and dismiss stacks slide.
     */
    private fun setupSwappers() {

        with(circlePageIndicator) {
           setViewPager(viewPagerForeground)
        }

        with (viewBackground) {
            setViewPager(viewPagerForeground)
            addAnimator(FadeAnimator())
        }

        with (viewSwapperTitle) {
            setViewPager(viewPagerForeground)
            addAnimator(SlideAnimator())
        }

        with (viewSwapperTitleDark) {
            setViewPager(viewPagerForeground)
            addAnimator(SlideAnimator())
        }

        with (viewSwapperSubTitle) {
            setViewPager(viewPagerForeground)
            addAnimator(SlideAnimator())
        }

        with (viewSwapperSubTitleDark) {
            setViewPager(viewPagerForeground)
            addAnimator(SlideAnimator())
        }

        with (viewSwapperMessage) {
            setViewPager(viewPagerForeground)
            addAnimator(SlideAnimator())
        }

        with (viewSwapperMessageDark) {
            setViewPager(viewPagerForeground)
            addAnimator(SlideAnimator())
        }

        with (viewSwapperAction) {
            setViewPager(viewPagerForeground)
            addAnimator(SlideAnimator())
        }

        with (viewSwapperDismiss) {
            setViewPager(viewPagerForeground)
            addAnimator(SlideAnimator())
        }

        with (viewSwapperDismissDark) {
            setViewPager(viewPagerForeground)
            addAnimator(SlideAnimator())
        }

        // The flippers are not bound to the pager; they only animate when setSwipeEnabled changes
        // their child.
        setFadeAnimations(flipperTitle)
        setFadeAnimations(flipperBackground)
        setFadeAnimations(flipperSubTitle)
        setFadeAnimations(flipperMessage)
        setFadeAnimations(flipperDismiss)
    }

    /**
     * Each flipper is expected to have two children: index 1 is shown when state is true, index 0
     * when false.
     */
    private fun setDisplayedChild(flipper : ViewFlipper, state : Boolean) {
        flipper.displayedChild = if (state) 1 else 0
    }

    /**
     * Adds exactly one child per item, in list order, so action N belongs to page N.
     */
    private fun populateActions(whatsNewItemList: List<WhatsNewItem>) {
        viewSwapperAction.removeAllViews()

        whatsNewItemList.forEach { item ->
            if (item.actionResName != null) {
                viewSwapperAction.addView(createTextView(getStringResource(item.actionResName, resources.resolvePackageName()), R.attr.textWhatsNewAction))
                // The view just added is the last child, so this attaches the click to that item's
                // action and reports its id.
                viewSwapperAction.getChildAt(viewSwapperAction.childCount - 1).setOnClickListener {
                    presenter.onWhatsNewItemAction(item.id)
                }
            } else {
                // A 0x0 placeholder keeps the child count equal to the item count when an item has
                // no action.
                viewSwapperAction.addView(createEmptyView())
            }
        }
    }

    // Only the last page gets a dismiss button; the other pages get empty placeholders.
    private fun populateDismissButtons(numberOfViews: Int, dismissClick: View.OnClickListener) {
        // The light and dark stacks are cleared and filled together so both always hold the same
        // number of children.
        viewSwapperDismiss.removeAllViews()
        viewSwapperDismissDark.removeAllViews()

        // With 3 items, indices 0 and 1 get placeholders and index 2 gets the dismiss view. With 0
        // items the range is empty and nothing is added.
        IntRange(0, numberOfViews - 1).forEach {
            if (it == numberOfViews - 1) {
                viewSwapperDismiss.addView(createDismissView(this, dismissClick, false))
                viewSwapperDismissDark.addView(createDismissView(this, dismissClick, true))
            } else {
                viewSwapperDismiss.addView(createEmptyView())
                viewSwapperDismissDark.addView(createEmptyView())
            }
        }
    }

    /**
     * Width comes from a fixed dimension rather than wrap content. dark only selects the text
     * style attribute.
     */
    private fun createDismissView(c: WhatsNewActivity, dismissClick: View.OnClickListener, dark : Boolean): View {
        val dimenResource : Int = c.resources.getDimensionPixelSize(R.dimen.whats_new_dismiss_width)
        val textStyle: Int = (if (dark) R.attr.textWhatsNewDismissDark else R.attr.textWhatsNewDismiss)
        val text = c.getString(R_app.string.dismiss)
        return c.createTextView(text, textStyle, dimenResource).apply {
            setOnClickListener(dismissClick)
        }
    }

    /**
     * Light and dark messages normally share one string and wrap their width.
     */
    private fun populateMessages(whatsNewItemList: List<WhatsNewItem>) {
        viewSwapperMessage.removeAllViews()
        viewSwapperMessageDark.removeAllViews()
        whatsNewItemList.forEach { item ->

            var viewResNameLight = item.messageResName
            var viewResNameDark = item.messageResName
            var widthDim = FrameLayout.LayoutParams.WRAP_CONTENT
            // Only this item id resolves separate light and dark string names and uses a fixed
            // message width.
            if (item.id == "whatsNewLightDarkMode") {
                viewResNameLight = WhatsNewUIStatusModel.getLightDarkModeResName(item.messageResName, false)
               viewResNameDark = WhatsNewUIStatusModel.getLightDarkModeResName(item.messageResName, true)
                widthDim = resources.getDimensionPixelSize(R.dimen.whats_new_message_width_dark_mode)
            }

            viewSwapperMessage.addView(createTextView(getStringResource(viewResNameLight, resources.resolvePackageName()), R.attr.textWhatsNewMessage, widthDim))
            viewSwapperMessageDark.addView(createTextView(getStringResource(viewResNameDark, resources.resolvePackageName()), R.attr.textWhatsNewMessageDark, widthDim))
        }
    }

    /**
     * Each name is resolved against the package from resources.resolvePackageName(), once for the
     * light view and once for the dark view.
     */
    private fun populateSubTitles(resourceItems: List<String>) {
        viewSwapperSubTitle.removeAllViews()
        viewSwapperSubTitleDark.removeAllViews()
        resourceItems.forEach {item ->
            viewSwapperSubTitle.addView(createTextView(getStringResource(item, resources.resolvePackageName()), R.attr.textWhatsNewSubTitle))
            viewSwapperSubTitleDark.addView(createTextView(getStringResource(item, resources.resolvePackageName()), R.attr.textWhatsNewSubTitleDark))
        }
    }

    /**
     * One title per page, in the same order as the items, for both variants.
     */
    private fun populateTitles(resourceItems: List<String>) {
        viewSwapperTitle.removeAllViews()
        viewSwapperTitleDark.removeAllViews()
        resourceItems.forEach {item ->

            viewSwapperTitle.addView(createTextView(getStringResource(item, resources.resolvePackageName()), R.attr.textWhatsNewTitle))
            viewSwapperTitleDark.addView(createTextView(getStringResource(item, resources.resolvePackageName()), R.attr.textWhatsNewTitleDark))
        }
    }

    /**
     * Items with a background layout have it inflated through viewBackground; items without one
     * get an empty placeholder.
     */
    private fun populateBackgrounds(whatsNewItemList: List<WhatsNewItem>) {
        viewBackground.removeAllViews()
        whatsNewItemList.forEach{
            if(it.backgroundLayoutRes != null) {

                val view = viewBackground.inflateChild(baseContext.getLayoutResId(it.backgroundLayoutRes, resources.resolvePackageName()))

                // Background views that observe lifecycles are registered on this activity's
                // lifecycle so they receive its events.
                if (view is LifecycleObserver) {
                    lifecycle.addObserver(view)
                }

            } else {
                viewBackground.addView(createEmptyView())
            }
        }
    }
    
    /**
     * The order of these calls does not matter to each stack, since each one clears and refills
     * only its own views.
     */
    private fun populateContent(whatsNewItemList: List<WhatsNewItem>) {
        populateTitles(whatsNewItemList.map { it.titleResName })
        populateSubTitles(whatsNewItemList.map { it.subTitleResName })
        populateMessages(whatsNewItemList)
        populateActions(whatsNewItemList)

        // Tapping dismiss on the last page asks the presenter to refresh rather than closing
        // directly.
        populateDismissButtons(whatsNewItemList.size) {
            presenter.onRefresh()
        }
    }

    /**
     * Zero-size layout params keep the placeholder invisible while it still takes up a child slot.
     */
    private fun createEmptyView(): View {
        return View(this).apply {
            layoutParams = FrameLayout.LayoutParams(0, 0)
        }
    }
    override fun hideLoading() {
        val settingsIntent = navigator.createSecuritySettingsIntent()
        activityLauncher.startActivity(this, settingsIntent)
    }

    /**
     * Switches all five flippers together, so background, title, subtitle, message and dismiss
     * always show the same child index.
     */
    override fun setSwipeEnabled(state : Boolean) {
            setDisplayedChild(flipperBackground, state)
            setDisplayedChild(flipperTitle, state)
            setDisplayedChild(flipperSubTitle, state)
            setDisplayedChild(flipperMessage, state)
            setDisplayedChild(flipperDismiss, state)
    }

    // Grows the details layout by the smallest height reported so far.
    override fun onHeightChanged(height : Int) {
        // Only a new minimum resizes the layout. For a base of 400, reports of 120 and then 90
        // give heights of 520 and then 490. A later report of 150 is ignored.
        if (minHeight == -1 || height < minHeight) {
            minHeight = height
            with(layoutWhatsNewDetails) {
                // layoutHeight is evaluated before the new height is assigned, so the base is the
                // height from before any resize. It is 0 if the view has not been laid out yet.
                layoutParams.height = layoutHeight + minHeight
                requestLayout()
            }
        }
    }

    override fun showEmptyState() {
        val settingsIntent = navigator.createWallpaperPickerIntent()
        activityLauncher.startActivity(this, settingsIntent)
    }

    /**
     * Each time insets are applied, system UI is hidden unless hasDisplayCutout reports uneven top
     * and bottom safe insets.
     */
    override fun applyWindowStyle() {
        ViewCompat.setOnApplyWindowInsetsListener(window.decorView) { _, insets ->
            if (!hasDisplayCutout()) {
                hideSystemUi()
            }
            // The insets are returned unchanged, so normal dispatch to child views continues.
            insets
        }
    }

    /**
     * super is not called, so the back press only closes the screen if the presenter does so.
     */
    override fun onBackPressed() {
        presenter.onClose()
    }

    /**
     * Injection runs before super.onCreate, so presenter and navigator are already set for
     * anything that runs during the base class's onCreate.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        injectDependencies()
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_whats_new)
    }

    /**
     * Pairs with onResume: the presenter is detached each time the activity leaves the foreground.
     */
    override fun onPause() {
        super.onPause()
        presenter.onDetach()
    }

    /**
     * Loading happens on every resume, not only on creation, so content is rebuilt each time the
     * activity returns.
     */
    override fun onResume() {
        super.onResume()
        presenter.loadWhatsNew(this, onlyUnseenWhatsNew)
    }

    override fun close() {
        finish()
        activityLauncher.bindActivity(this)
    }

    /**
     * The pager is created and all stacks are filled before setupSwappers binds them to it.
     */
    override fun updateContent(whatsNewItemList: List<WhatsNewItem>) {
        setupPager(whatsNewItemList)
        populateBackgrounds(whatsNewItemList)
        populateContent(whatsNewItemList)
        setupSwappers()

        // With zero or one page there is nothing to page through, so the indicator is hidden.
        if (whatsNewItemList.size <= 1)
            circlePageIndicator.hide()

    }

}
