/*
 * Shows the holdings of one SMA in a sticky-header list with swipe-to-refresh, driven by an
 * injected TransferPresenter. newIntent stores the SMA id, account id and amount. onCreate first
 * reads those extras and builds the component that injects the presenter, then sets up the layout,
 * list, animator, decorations and toolbar. onResume attaches the presenter and registers the
 * refresh and click listeners, and onPause undoes each of these, so user input reaches the
 * presenter only while the screen is resumed. The presenter pushes items through updateContent and
 * toolbar text through showTitle and showInfoMessage, and requests navigation through
 * openAssetDetails.
 */
package au.com.valrevan.banking.wealth.view.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import au.com.afg.R
import au.com.valrevan.banking.wealth.view.OnPortfolioClickListenerItem
import au.com.valrevan.telrario.item.BaseItem
import au.com.valrevan.recyclerview.adapter.StickHeaderAdapter
import au.com.valrevan.view.BaseActivity
import au.com.valrevan.view.SwipeRefreshStyler
import app.wealth.history.AssetDetailsView
import app.divider.DividerItemDecoration
import app.util.getAppComponent
import java.math.BigDecimal
import javax.inject.Inject
import app.wealth.details.TransferPresenter
import app.common.applyStatusBarColors
import app.wiring.SmaComponent
import app.wiring.SmaDetailsPresenterFactory

class SmaActivity : BaseActivity(), AssetDetailsView,
    SwipeRefreshLayout.OnRefreshListener {

    /**
     * state
     * */

    private lateinit var layoutManager: LinearLayoutManager
    /**
     * The lazy lookups run on first access, which must come after setContentView, and the found
     * view is cached from then on.
     */
    private val recyclerViewLazy = lazy { findViewById<RecyclerView>(au.com.afg.wealth.R.id.recyclerView) }
    private val swipeRefreshLazy = lazy { findViewById<SwipeRefreshLayout>(au.com.afg.wealth.R.id.swipeContainer) }

    /**
     * assets
     * */

    private val adapter: StickHeaderAdapter = StickHeaderAdapter()

    /**
     * Exposed as read-only properties so callers always get the cached view from the lazy holder.
     */
    val recyclerView: RecyclerView get() = recyclerViewLazy.value
    val swipeRefreshLayout: SwipeRefreshLayout get() = swipeRefreshLazy.value

    @Inject
    lateinit var smaPresenter: TransferPresenter

    /**
     * functions
     * */

    private fun extractArguments() {

        // Each missing extra throws IllegalStateException, so the screen cannot start without all
        // three values.
        val smaId = intent.extras?.getString("sma_id")
            ?: throw IllegalStateException("sma_id is missing from extras")

        val accountId = intent.extras?.getString("account_id")
            ?: throw IllegalStateException("account_id is missing from extras")

        // The safe cast turns a value of the wrong type into null too, so a missing amount and one
        // that is not a BigDecimal both throw.
        val smaAmount = intent.extras?.getSerializable("sma_amount")
            .let { it as? BigDecimal }
            ?: throw IllegalStateException("sma_amount is missing from extras")

        //sma details dependency
        SmaComponent.builder()
            .appComponent(getAppComponent(this))
            .smaModule(SmaDetailsPresenterFactory(smaId, smaAmount, accountId))
            .build()
            .inject(this)
    }

    /**
     * lifecycle
     * */

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate so the presenter is bound to these ids and this
        // amount before any setup code runs.
        extractArguments()

        super.onCreate(savedInstanceState)

        setContentView(au.com.afg.wealth.R.layout.activity_sma)
        toolbar?.setNavigationIcon(2131231744)

        toolbar?.setNavigationOnClickListener {
            onBackPressed()
        }
        toolbar?.setBackgroundColor(ContextCompat.getColor(this, R.color.theme_primary))

        layoutManager = LinearLayoutManager(this)
        layoutManager.setOrientation(RecyclerView.VERTICAL)

        // Setup RecyclerView with Adapter and Layout Manager
        recyclerView.setLayoutManager(layoutManager)
        recyclerView.setAdapter(adapter)

        //Set the item animator
        val itemAnimator = DefaultItemAnimator()
        // DefaultItemAnimator durations are in milliseconds, so removals and additions animate for
        // 250 ms and changes for 150 ms.
        itemAnimator.setRemoveDuration(250)
        itemAnimator.setAddDuration(250)
        itemAnimator.setChangeDuration(150)
        recyclerView.setItemAnimator(itemAnimator)

        // Item decoration backed by the adapter
        val observer = com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersDecoration(adapter)
        recyclerView.addItemDecoration(observer)

        //dividers
        val dividerItemDecoration = DividerItemDecoration(
            ContextCompat.getDrawable(this, R.drawable.acc_details_divider)
        )
        recyclerView.addItemDecoration(dividerItemDecoration)

        //swipe and refresh
        SwipeRefreshStyler.applyRefreshColors(swipeRefreshLayout)

        //Set the colour of the status bar
        applyStatusBarColors(R.color.toolbar_white)
    }

    override fun onResume() {
        super.onResume()
        // Registered here and cleared in onPause, so a swipe only triggers a refresh while the
        // presenter is attached.
        swipeRefreshLayout.setOnRefreshListener(this)
        smaPresenter.onAttach(this)

        // A fresh listener is set on every resume and removed in onPause, so clicks are forwarded
        // to the presenter only while it is attached.
        adapter.setOnItemClickListener(object : OnPortfolioClickListenerItem() {
            override fun onClickAsset(smaId: Long, position: Int) {
                smaPresenter.onItemSelected(smaId, position)
            }

            override fun onClick(position: Int) {
                smaPresenter.onClick(position)
            }

            // Graph show and hide requests are ignored on this screen.
            override fun hideGraph() {}

            override fun showGraph() {}
        })
    }

    override fun onPause() {
        super.onPause()
        // The spinner is stopped before the presenter detaches, so a refresh still in progress
        // does not leave it spinning after the screen comes back.
        hideLoadingIndicator()
        smaPresenter.onDetach()
        swipeRefreshLayout.setOnRefreshListener(null)
        adapter.removeOnItemClickListener()
    }

    /**
     * Returns the adapter itself as the implementation the presenter updates.
     */
    override fun getSmootherImpl(): StickHeaderAdapter {
        return adapter
    }

    override fun scrollBackToTop() {
        recyclerView.smoothScrollToPosition(0)
    }

    override fun showSnackBarMessage(message: String) {
        showSnackBar(message)
    }

    override fun updateContent(itemList: List<BaseItem<*, *>>) {
        adapter.update(itemList)
    }

    override fun showLoadingIndicator() {
        // Returns early so an already running refresh animation is not set again.
        if (swipeRefreshLayout.isRefreshing) return
        swipeRefreshLayout.setRefreshing(true)
    }

    override fun hideLoadingIndicator() {
        swipeRefreshLayout.setRefreshing(false)
    }

    /**
     * The asset id, SMA id, account id and list position are forwarded unchanged to
     * AssetDetailsActivity.
     */
    override fun openAssetDetails(assetId: Long, smaId: String, accountId: String, position: Int) {
        val intent =
            AssetDetailsActivity.createIntent(
                this,
                assetId,
                smaId,
                accountId,
                position
            )
        activityLauncher.startActivity(this, intent)
    }

    override fun showTitle(title: String) {
        toolbar?.setSubtitle(title)
    }

    override fun showInfoMessage(title: String) {
        toolbar?.setTitle(title)
    }

    override fun onRefresh() {
        smaPresenter.onRefresh()
    }

    override fun getBackgroundColorRes(): Int {
        return R.color.theme_primary
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // activityLauncher.bindActivity runs after the base back handling.
        activityLauncher.bindActivity(this)
    }

    companion object {
        /**
         * The keys must match the ones read in extractArguments; the amount goes in with
         * putSerializable because BigDecimal is Serializable.
         */
        fun newIntent(context: Context, accountId: String, smaId: String, amount: BigDecimal): Intent {

            val intent = Intent(context, SmaActivity::class.java)
            val bundle = Bundle()
            bundle.putString("sma_id", smaId)
            bundle.putString("account_id", accountId)
            bundle.putSerializable("sma_amount", amount)
            intent.putExtras(bundle)
            return intent
        }
    }
}
