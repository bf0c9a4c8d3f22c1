/*
 * Shows the details of one asset and acts as the view for an injected presenter. The screen reads
 * ids and a colour from intent extras and builds the presenter from them. The presenter is
 * attached in onResume and detached in onPause. In between, it pushes item lists into the
 * sticky-header adapter and sets header texts, colours, totals and sort options through the view
 * callbacks. Refresh pulls, item taps and sort choices flow back into the presenter. Starting the
 * screen needs the extras that createIntent writes, because loadAsset throws without them.
 */
package au.com.valrevan.banking.wealth.view.activity

import app.accounts.formatAmountOrDefault
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import au.com.afg.wealth.R
import au.com.valrevan.telrario.item.BaseItem
import au.com.valrevan.dashboard.view.OnAssetClickListenerItem
import au.com.valrevan.recyclerview.adapter.StickHeaderAdapter
import au.com.valrevan.view.SwipeRefreshStyler
import au.com.valrevan.widget.bottomsheet.BaseBottomSheetItem
import au.com.valrevan.view.BaseActivity
import bottomsheet.BottomSheetHelper
import bottomsheet.DefaultDashboardListener
import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersDecoration
import app.wealth.history.AccountDetailsView
import app.divider.DividerItemDecoration
import java.math.BigDecimal
import javax.inject.Inject
import app.wealth.details.AssetHoldingsPresenter
import app.common.StatusBarColors
import sticky.header.StickyHeaderItemClickListener
import app.util.getAppComponent
import app.util.setAnimatedText
import app.wiring.AssetDetailsComponent
import app.wiring.SmaPresenterFactory

class AssetDetailsActivity : BaseActivity(), AccountDetailsView,
    SwipeRefreshLayout.OnRefreshListener {

    companion object {

        private const val ASSET_ID = "asset_id"

        private const val ACCOUNT_ID = "account_id"

        private const val SMA_ID = "sma_id"

        private const val ASSET_COLOR = "asset_color"

        /**
         * Packs the asset id, account id, optional SMA id and colour into one bundle under the
         * keys that loadAsset reads back; a null smaId is stored as null and stays optional.
         */
        fun createIntent(
            context: Context,
            assetId: Long,
            smaId: String? = null,
            accountId: String,
            assetColor: Int
        ): Intent {

            return Intent(
                context,
                AssetDetailsActivity::class.java
            ).apply {
                val bundle = Bundle()
                bundle.putLong(ASSET_ID, assetId)
                bundle.putString(ACCOUNT_ID, accountId)
                bundle.putString(SMA_ID, smaId)
                bundle.putInt(ASSET_COLOR, assetColor)
                this.putExtras(bundle)
            }
        }
    }

    /**
     * Provides [AssetHoldingsPresenter] using dependency injection
     */
    @Inject
    lateinit var mAssetDetailsPresenter: AssetHoldingsPresenter


    /**
     * The views below are looked up on first access, so they must not be touched before
     * setContentView in onCreate.
     */
    val mRecyclerView: RecyclerView by lazy {
        findViewById<RecyclerView>(R.id.recycler_view)
    }

    val swipeRefreshLayout: SwipeRefreshLayout by lazy {
        findViewById<SwipeRefreshLayout>(R.id.swipeContainer)
    }

    val headerTitle: TextView by lazy {
        findViewById<TextView>(R.id.txt_header_title)
    }

    val headerSubTitle: TextView by lazy {
        findViewById<TextView>(R.id.txt_header_sub_title)
    }

    val txtInfo: TextView by lazy {
        findViewById<TextView>(R.id.txt_info)
    }


    val txtInitials: TextView by lazy {
        findViewById<TextView>(R.id.txt_asset_class_initials)
    }

    val txtAssetName: TextView by lazy {
        findViewById<TextView>(R.id.txt_asset_name)
    }

    val layoutSubTitle: LinearLayout by lazy {
        findViewById<LinearLayout>(R.id.layout_sub_title)
    }

    val layoutInitials: CardView by lazy {
        findViewById<CardView>(R.id.layout_initials)
    }

    val viewAssetBg: View by lazy {
        findViewById<View>(R.id.view_asset_bg)
    }

    val bgImageView: ImageView by lazy {
        findViewById<ImageView>(R.id.background_image_view)
    }

    val txtToolbarTitle: TextView by lazy {
        findViewById<TextView>(R.id.txt_toolbar_title)
    }

    val txtToolbarSubTitle: TextView by lazy {
        findViewById<TextView>(R.id.txt_toolbar_subtitle)
    }

    private val bottomSheet: BottomSheetHelper = BottomSheetHelper()

    /**
     * Filled by showTags and read each time the sort sheet opens; until then the sheet has no
     * options.
     */
    private var sortOptions: List<String> = emptyList()

    private val adapter = StickHeaderAdapter()

    private var layoutManager: LinearLayoutManager? = null

    override fun setBlurredBackgroundImage(bitmap: Bitmap, radius: Int) {
        bgImageView.setImageBitmap(bitmap)
    }

    /**
     * The default back handling runs first, then the activity launcher is bound to this activity.
     */
    override public fun onBackPressed() {
        super.onBackPressed()
        activityLauncher.bindActivity(this)
    }

    /**
     * Reads the extras and injects the presenter through a component built with them. getLong and
     * getInt return 0 when a key is absent, so those two throw only when the intent has no extras
     * at all. A missing account id does throw, since getString returns null.
     */
    private fun loadAsset() {

        val id = intent.extras?.getLong(ASSET_ID)
            ?: throw IllegalStateException("asset_id is missing in extras")

        val accountId = intent.extras?.getString(ACCOUNT_ID)
            ?: throw IllegalStateException("account_id is missing in extras")

        val smaId = intent.extras?.getString(SMA_ID)

        val assetColor = intent.extras?.getInt(ASSET_COLOR)
            ?: throw IllegalStateException("asset_color is missing in extras")

        // The header height is passed to the presenter factory together with the ids and colour.
        val headerHeight = resources.getDimensionPixelOffset(au.com.afg.R.dimen.header_asset_details)

        // After inject, mAssetDetailsPresenter is set, so it must run before onResume attaches the
        // presenter.
        AssetDetailsComponent
            .builder()
            .appComponent(getAppComponent())
            .assetModule(SmaPresenterFactory(id, accountId, smaId, assetColor, headerHeight))
            .build()
            .inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate, so the presenter exists before anything else in
        // the creation of the activity uses it.
        loadAsset()
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_asset_details)
        findViewById<View>(R.id.view_back).setOnClickListener { onBackPressed() }
        layoutManager = LinearLayoutManager(this).apply {
            setOrientation(RecyclerView.VERTICAL)
        }
        mRecyclerView.apply {
            setLayoutManager(this@AssetDetailsActivity.layoutManager)
            setAdapter(this@AssetDetailsActivity.adapter)
            // Add and remove animations take 250 ms and change animations 150 ms when the adapter
            // updates rows.
            setItemAnimator(DefaultItemAnimator().apply {
                setRemoveDuration(250L)
                setAddDuration(250L)
                setChangeDuration(150L)
            })
            // The same decoration instance is given to the click listener below, so taps on the
            // sticky headers it draws can be mapped to an adapter position.
            val itemObserver = StickyRecyclerHeadersDecoration(this@AssetDetailsActivity.adapter)
            this.addItemDecoration(itemObserver)
            this.addItemDecoration(DividerItemDecoration(ContextCompat.getDrawable(this@AssetDetailsActivity,
                au.com.afg.R.drawable.acc_details_divider)))
            addOnItemTouchListener(
                StickyHeaderItemClickListener(this@AssetDetailsActivity.adapter, itemObserver) { _, position ->
                    // the sort header sits at position 1
                    if (position == 1) {
                        showSortSheet()
                    }
                }
            )
        }

        // The refresh spinner starts below the header and travels one pullable distance further;
        // with a 200 px header and 64 px distance it moves from 200 to 264.
        swipeRefreshLayout.apply {
            SwipeRefreshStyler.applyRefreshColors(this)
            val swipeProgressStartOffset =
                resources.getDimensionPixelOffset(au.com.afg.R.dimen.header_asset_details)
            val swipeProgressEndOffset = swipeProgressStartOffset + resources.getDimensionPixelOffset(
                au.com.afg.R.dimen.pullable_distance_default
            )
            setProgressViewOffset(false, swipeProgressStartOffset, swipeProgressEndOffset)
        }

        StatusBarColors.applyStatusBarColors(
            this,
            au.com.afg.R.color.bg,
            au.com.afg.R.color.transparent
        )
    }

    /**
     * Mirrors onResume: the spinner is cleared, the presenter detached, and the refresh and item
     * listeners removed, so no callbacks reach a paused screen.
     */
    override fun onPause() {
        super.onPause()
        hideLoadingIndicator()
        mAssetDetailsPresenter.onDetach()
        swipeRefreshLayout.setOnRefreshListener(null)
        adapter.removeOnItemClickListener()
    }

    /**
     * A fresh item listener is set on every resume and forwards the tapped position to the
     * presenter, which decides what opens.
     */
    override fun onResume() {
        super.onResume()
        swipeRefreshLayout.setOnRefreshListener(this)
        mAssetDetailsPresenter.onAttach(this)
        adapter.setOnItemClickListener(object : OnAssetClickListenerItem() {
            override fun onClick(position: Int) {
                mAssetDetailsPresenter.onClick(position)
            }
        })
    }

    override fun updateContent(itemList: List<BaseItem<*, *>>) {
        adapter.update(itemList)
    }

    override fun onRefresh() {
        mAssetDetailsPresenter.onRefresh()
    }

    /**
     * Builds one sheet entry per stored sort option, using its list index as the sheet id; the
     * chosen index goes to the presenter and the sheet is then closed.
     */
    private fun showSortSheet() {
        bottomSheet.show(
            activity = this,
            title = getString(R.string.sort_by),
            sheetModelList = sortOptions.mapIndexed { index, item ->
                BaseBottomSheetItem(
                    sheetId = index,
                    titleString = item,
                    textColor = au.com.afg.R.color.generic_action,
                    gravity = 17
                )
            },
            item = object : DefaultDashboardListener() {
                override fun onItemSelected(index: Int) {
                    mAssetDetailsPresenter.onItemSelected(index)
                    bottomSheet.dismiss()
                }
            }
        )
    }

    override fun openSmaScreen(accountId: String, code: String, amount: BigDecimal) {
        val intent = SmaActivity.newIntent(this, accountId, code, amount)
        activityLauncher.startActivity(this, intent)
    }

    /**
     * Returns early while a refresh is already showing, so repeated calls do not restart the
     * spinner.
     */
    override fun showLoadingIndicator() {
        if (swipeRefreshLayout.isRefreshing()) {
            return
        }
        swipeRefreshLayout.setRefreshing(true)
    }

    override fun hideLoadingIndicator() {
        swipeRefreshLayout.setRefreshing(false)
    }

    override fun scrollBackToTop() {
        mRecyclerView.smoothScrollToPosition(0)
    }

    /**
     * Hands the presenter the same adapter that backs the list.
     */
    override fun getSmootherImpl(): StickHeaderAdapter = adapter

    override fun getThemeColor() = au.com.afg.R.color.theme_primary

    /**
     * A null subtitle leaves the info text as it was; it is not hidden.
     */
    override fun showSubtitle(subTitle: String?) {
        subTitle?.let {
            txtInfo.visibility = View.VISIBLE
            txtInfo.text = subTitle
        }

    }

    override fun showTotals(
        previousAmount: BigDecimal?,
        currentAmount: BigDecimal
    ) {
        // The header is first set to the activity title, then setAnimatedText gets both
        // amounts, formatted by AmountFormatter. previousAmount may be null.
        headerTitle.text = title
        headerTitle.setAnimatedText(
            previousAmount,
            currentAmount,
            AmountFormatter
        )
    }

    /**
     * One shared function object that turns each amount into display text with
     * formatAmountOrDefault during the animation.
     */
    private object AmountFormatter : (BigDecimal) -> String {
        override fun invoke(bigDecimal: BigDecimal): String {
            return bigDecimal.formatAmountOrDefault()
        }
    }

    override fun showInfoMessage(title: String) {
        txtToolbarTitle.text = title
    }

    /**
     * A null message leaves the subtitle row unchanged; otherwise the row is shown with the text.
     */
    override fun showWarningMessage(message: String?) {
        message?.let {
            layoutSubTitle.visibility = View.VISIBLE
            headerSubTitle.text = message
        }

    }

    override fun showBalanceLabel(assetAcronym: String) {
        txtInitials.text = assetAcronym
    }

    override fun showErrorMessage(assetName: String) {
        txtAssetName.text = assetName
    }

    /**
     * colorRes is a colour resource id, resolved here and applied to both the initials card and
     * the asset background.
     */
    override fun showItemCount(colorRes: Int) {
        val color = ContextCompat.getColor(this, colorRes)
        layoutInitials.setCardBackgroundColor(color)
        viewAssetBg.setBackgroundColor(color)
    }

    override fun showSnackBarMessage(message: String) {
        showSnackBar(message)
    }

    override fun showTitle(title: String) {
        txtToolbarSubTitle.text = title
    }

    /**
     * Only stores the list; a sort sheet already open keeps its old entries until it is shown
     * again.
     */
    override fun showTags(sortOptions: List<String>) {
        this.sortOptions = sortOptions
    }
}
