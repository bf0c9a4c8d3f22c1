/*
 * Builds a contact-us screen with a horizontal pager of product cards above a vertical list of
 * contact rows. Card, phone, email and toolbar-close clicks go to the presenter, which calls back
 * through the ContactUsView methods below to dial, compose an email, move the pager or push new
 * items. The presenter is attached in onResume and detached in onPause. Pager pages are shrunk by
 * a page transformer and narrowed by an item decoration so that neighbouring cards peek in. On the
 * first page-selected event, the product category passed in the intent extras picks the starting
 * page.
 */
package au.com.valrevan.banking.contactus.view.activity

import android.graphics.Rect
import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import au.com.afg.contactus.R
import app.common.AppException
import app.common.applyStatusBarColors
import contactus.ContactUsPresenter
import app.dashboard.view.ContactUsView
import app.dashboard.view.DashboardItemListener
import app.dashboard5.NoOpDashboardItemClickListener
import app.di.ContactUsComponent
import app.di.ContactUsInjector
import app.di.ContactUsModule
import app.intent.dialFromActivity
import app.intent.sendEmail
import app.list.diff.ItemDiffer
import app.navigation.ProductCategory
import app.navigation.ProductCategory.BANK_ACCOUNT
import app.navigation.ProductCategory.CREDIT_CARD
import app.navigation.ProductCategory.HOME_LOAN
import app.navigation.ProductCategory.WEALTH_PRODUCT
import app.util.getAppComponent
import app.util.toArrayList
import au.com.valrevan.banking.contactus.view.item.ContactProductItem
import au.com.valrevan.telrario.item.BaseItem
import au.com.valrevan.recyclerview.adapter.ItemAdapter
import au.com.valrevan.view.BaseActivity
import au.com.valrevan.widget.applyToolbarStyle
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlin.math.abs
import kotlin.math.min
import kotlin.math.roundToInt

class ContactUsActivity : BaseActivity(), ContactUsView {

    @Inject
    lateinit var presenter: ContactUsPresenter

    private lateinit var component: ContactUsInjector
    private lateinit var viewPager: ViewPager2
    private lateinit var recyclerView: RecyclerView

    private val contactAdapter = ItemAdapter()
    private val pagerAdapter = ItemAdapter()
    private val itemDiffer = ItemDiffer()

    /**
     * Makes the preselection run only once. It is set after the first onPageSelected even when no
     * jump was needed, so later swipes are never overridden.
     */
    private var pageSelected: Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        component = ContactUsComponent.builder()
                .appComponent(getAppComponent())
                .module(ContactUsModule())
                .build()
        // The presenter is injected here, ahead of super.onCreate, so it is set before any
        // listener below can call it.
        component.inject(this)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_contact_us)
        viewPager = findViewById(R.id.viewPager)
        viewPager.adapter = pagerAdapter
        // Keeps two pages on each side laid out, so the scaled neighbours stay drawn beside the
        // current card.
        viewPager.offscreenPageLimit = 2
        pagerAdapter.setOnItemClickListener(object : NoOpDashboardItemClickListener() {
            override fun onClick(positionInList: Int) {
                presenter.onProductClicked(positionInList)
            }
        })
        val itemMarginLeft = resources.getDimensionPixelOffset(R.dimen.view_pager_item_margin_left)
        val itemMarginRight = resources.getDimensionPixelOffset(R.dimen.view_pager_item_margin_right)
        val itemMarginBetween = resources.getDimensionPixelOffset(R.dimen.view_pager_item_margin_between)
        val itemMarginTop = resources.getDimensionPixelOffset(R.dimen.view_pager_item_margin_top)
        val itemMarginBottom = resources.getDimensionPixelOffset(R.dimen.view_pager_item_margin_bottom)
        // PAGE_SCALE is passed as nextItemVisibility, so the transformer and the decoration use
        // the same scale.
        viewPager.setPageTransformer { page, position -> applyPageTransform(PAGE_SCALE, itemMarginLeft, itemMarginRight, page, position) }
        viewPager.addItemDecoration(PagerItemDecoration(itemMarginLeft, itemMarginRight, itemMarginBetween, PAGE_SCALE, itemMarginTop, itemMarginBottom))
        viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                // The presenter hears of the new page first; only then is the one-time
                // preselection tried.
                presenter.onPageChanged(position)
                updateSelectedPage()
            }
        })

        recyclerView = findViewById(R.id.recyclerView)
        val layoutManager = LinearLayoutManager(this)
        layoutManager.orientation = LinearLayoutManager.VERTICAL
        recyclerView.layoutManager = layoutManager
        contactAdapter.setOnItemClickListener(object : DashboardItemListener() {
            // In this listener, showMessage carries a phone number and showError carries an email
            // address; each is forwarded to the presenter unchanged.
            override fun showMessage(phoneNumber: String) {
                presenter.onPhoneClicked(phoneNumber)
            }

            override fun showError(email: String) {
                presenter.onEmailClicked(email)
            }
        })
        recyclerView.adapter = contactAdapter
        // With no item animator, diffs applied to the contact list show without change animations.
        recyclerView.itemAnimator = null

        toolbar?.apply {
            title = getString(au.com.afg.R.string.title_activity_contact_us)
            applyToolbarStyle(backIconResId = au.com.afg.R.drawable.ic_one_ui_close_24)
            setNavigationOnClickListener {
                presenter.onCloseClicked()
            }

        }
        applyStatusBarColors(au.com.afg.R.color.bg_1, au.com.afg.R.color.bg_1)
    }

    private fun updateSelectedPage() {
        if (!pageSelected) {
            // HOME_LOAN maps to page 0, BANK_ACCOUNT to 1, CREDIT_CARD to 2 and WEALTH_PRODUCT to
            // 3. A missing extra or any other category gives -1, and no jump happens.
            val itemPosition = when (getPreselectedPage(intent.extras)) {
                HOME_LOAN -> 0
                BANK_ACCOUNT -> 1
                CREDIT_CARD -> 2
                WEALTH_PRODUCT -> 3
                else -> -1
            }
            if (itemPosition != -1 && itemPosition != viewPager.currentItem) {
                // Launching on Dispatchers.Main dispatches the jump to a later main-thread turn,
                // rather than changing the page from inside the page-change callback.
                lifecycleScope.launch(Dispatchers.Main) {
                    viewPager.setCurrentItem(itemPosition, true)
                }
            }
            pageSelected = true
        }
    }

    private fun getPreselectedPage(extras: Bundle?): ProductCategory? {
        // Returns null when there are no extras or nothing is stored under the key.
        return extras?.getSerializable(KEY_PRESELECTED_PAGE) as ProductCategory?
    }


    private class PagerItemDecoration(
            private val marginStart: Int,
            private val marginEnd: Int,
            private val interpageDistance: Int,
            private val pageScale: Float,
            private val marginTop: Int,
            private val marginBottom: Int
    ) : RecyclerView.ItemDecoration() {

        /**
         * The right offset leaves each page exactly itemWidth wide, so a page and a scaled
         * neighbour fill the width. Example: width 1000, margins 20 and 20, gap 16 gives 944
         * available; 944 / 1.88 rounds to 502; 502 * 0.88 = 441.76, plus 36 rounds to 478; 1000 -
         * 20 - 478 = 502.
         */
        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            val availableRelativeContainerWith: Int = parent.width - marginStart - marginEnd - interpageDistance
            val itemWidth = (availableRelativeContainerWith / (1 + pageScale)).roundToInt()
            val itemSpecCompatibleScale = itemWidth.toFloat() * pageScale
            outRect.set(marginStart, marginTop, (itemSpecCompatibleScale + marginEnd + interpageDistance).roundToInt(), marginBottom)
        }
    }

    override fun onPause() {
        super.onPause()
        presenter.onDetach()
    }

    override fun onResume() {
        super.onResume()
        presenter.onAttach(this)
    }

    override fun close() {
        // Closing goes through the normal back handling, the same as a system back press.
        onBackPressed()
    }

    override fun showSubtitle(phoneNumber: String) {
        // The view method named showSubtitle is where the presenter's phone number is dialled.
        dialFromActivity(phoneNumber)
    }

    override fun showMessage(emailAddress: String) {
        // The trailing lambda builds an AppException only to take its message and show it in a
        // snackbar.
        sendEmail(emailAddress) {
            AppException("Sorry, there are no email clients installed on this device").message?.let { showSnackBar(it) }
        }
    }

    override fun showProductAt(index: Int) {
        viewPager.currentItem = index
    }

    /**
     * Hands the contact-list adapter to the presenter as the diff target, so contact-row updates
     * land in the vertical list and not the pager.
     */
    override fun getSmootherImpl(): ItemDiffer.Callback<BaseItem<*, *>> = contactAdapter

    override fun showProducts(items: MutableList<ContactProductItem>) {
        // Diffs a copy of the current pager items against the new list and applies the changes to
        // the pager adapter.
        itemDiffer.applyDiff(pagerAdapter.items.toArrayList(), items, pagerAdapter)
    }

    override fun getToolbarId(): Int = R.id.toolbar_actionbar

    companion object {

        private const val KEY_PRESELECTED_PAGE = "preselected_page"
        /**
         * Scale of a card one full page away from the centre. The transformer and the decoration
         * must use the same value, or the peeking widths will not line up.
         */
        private const val PAGE_SCALE = 0.88f
        private const val ITEM_OFFSCREEN_EFFECT_MAX = 1.0f

        // Scales pages down as they move off centre and pulls them towards the current page so neighbours peek in.
        private fun applyPageTransform(nextItemVisibility: Float, itemMarginStart: Int, itemMarginEnd: Int, page: View, position: Float) {
            // The effect is capped at 1, so pages a page or more away stay at PAGE_SCALE. Example:
            // position 0.5 gives effect 0.5 and scale 1 - 0.5 + 0.5 * 0.88 = 0.94.
            val offscreenEffect = min(abs(position), ITEM_OFFSCREEN_EFFECT_MAX)
            val scale = 1 - offscreenEffect + offscreenEffect * nextItemVisibility
            page.scaleX = scale
            page.scaleY = scale

            val pageWidth: Int = page.width

            // pageWidth / 2 is integer division before the float multiply. Example: width 502 with
            // margins 20 and 20 gives 20 + 251 + 220.88 + 20 = 511.88, so a page at position 1
            // moves 511.88 px left.
            val hMargin = itemMarginStart + pageWidth / 2 + pageWidth / 2 * nextItemVisibility + itemMarginEnd
            page.translationX = -hMargin * position
        }
    }
}
