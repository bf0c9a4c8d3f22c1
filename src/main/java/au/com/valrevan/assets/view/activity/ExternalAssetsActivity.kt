/*
 * Shows a list of items in a RecyclerView under a collapsing header, and passes item taps to an
 * injected presenter, which updates the screen through the ListProgressView callbacks. Injection
 * runs in onCreate before the superclass runs, and initialize also calls inject. The presenter is
 * attached and the click listener set in onResume, and both are released in onPause, so taps reach
 * the presenter only while the activity is resumed. Height changes from the app bar feed
 * OffsetChangeListener, which recomputes margins and heights for the header, app bar, slide view
 * and wrapper.
 */
package au.com.valrevan.assets.view.activity

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import au.com.afg.R

import accounts.presenter.ItemSelectionPresenter

import app.accounts.view.ListProgressView
import app.dashboard.ui.DashboardItemClickListener
import di.NetworkActivitiesInterceptor
import app.di3.SummaryModule
import app.util.getAppComponent

import au.com.valrevan.telrario.item.BaseItem
import au.com.valrevan.recyclerview.adapter.ItemAdapter
import au.com.valrevan.view.setHeightListener
import au.com.valrevan.view.setTopMargin
import au.com.valrevan.widget.FixCustomAppBarLayout
import au.com.valrevan.widget.SlideToTopViewViewGroup
import au.com.valrevan.widget.applyToolbarStyle

import butterknife.BindView
import butterknife.ButterKnife

import javax.inject.Inject

import au.com.valrevan.view.BaseActivity

class ExternalAssetsActivity : BaseActivity(), ListProgressView {
    @BindView(R.id.appbar) lateinit var appBar: FixCustomAppBarLayout
    @BindView(R.id.bg_image) lateinit var bgImage: ImageView
    @BindView(R.id.layout_header) lateinit var layoutHeader: LinearLayout
    @BindView(R.id.recycler_view) lateinit var mRecyclerView: RecyclerView
    @BindView(R.id.txt_available_balance) lateinit var mTxtAvailableBalance: TextView
    @BindView(R.id.txt_available_funds_label) lateinit var mTxtTitleLabel: TextView
    @BindView(R.id.pull_refresh_layout) lateinit var pullRefreshLayout: FrameLayout
    @BindView(R.id.slide_to_top_view) lateinit var slideToTopView: SlideToTopViewViewGroup
    @BindView(R.id.wrapper) lateinit var wrapperView: FrameLayout
    @Inject lateinit var mExternalAssetsPresenter: ItemSelectionPresenter
    private val adapter = ItemAdapter()
    private var layoutManager: LinearLayoutManager? = null

    companion object {
        fun createIntent(context: Context) : Intent {
            return Intent(context, ExternalAssetsActivity::class.java)
        }
    }

    /**
     * Closing goes through onBackPressed, so the activity launcher is rebound here as well.
     */
    override fun clearContent() = onBackPressed()

    override fun initialize() = inject()

    override fun setBlurredBackgroundImage(bitmap: Bitmap, blurRadius: Int) {
        bgImage.setImageBitmap(bitmap)
    }

    /**
     * The text is written into the available-balance view.
     */
    override fun showErrorMessage(netPosition: String) {
        mTxtAvailableBalance.text = netPosition
    }

    override fun showTitle(message: String) {
        Toast.makeText(this, message, Toast.LENGTH_LONG).show()
    }

    override fun showWarning(label: String) {
        mTxtTitleLabel.text = label
    }

    override fun updateContent(items: List<BaseItem<*, *>>) {
        adapter.update(items)
    }

    override fun updateItemChanged(items: List<BaseItem<*, *>>, position: Int) {
        adapter.updateItem(items, position)
    }

    override fun updateItemInserted(items: List<BaseItem<*, *>>, position: Int) {
        adapter.updateItemInserted(items, position)
    }

    override fun updateItemMoved(items: List<BaseItem<*, *>>, fromPosition: Int, toPosition: Int) {
        adapter.updateItemMoved(items, fromPosition, toPosition)
    }

    override fun updateItemRemoved(items: List<BaseItem<*, *>>, position: Int) {
        // A removal is passed as a one-item range starting at position, together with the updated
        // list.
        adapter.removeItemRange(position, 1, items)
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // Once the superclass has handled back, the launcher is bound to this activity again.
        this.activityLauncher.bindActivity(this)
    }

    override fun onPause() {
        super.onPause()
        // Clearing the listener before detaching means a tap while paused never calls
        // onItemSelected on a detached presenter.
        adapter.removeOnItemClickListener()
        mExternalAssetsPresenter.onDetach()
    }

    override fun onResume() {
        super.onResume()
        // Attaching before the listener is set means any tap finds the presenter attached.
        mExternalAssetsPresenter.onAttach(this)
        adapter.setOnItemClickListener(object : DashboardItemClickListener() {
            override fun onClick(position: Int) = mExternalAssetsPresenter.onItemSelected(position)
        })
    }

    override fun onDestroy() = super.onDestroy()

    override fun onCreate(savedInstanceState: Bundle?) {
        // The presenter must be injected before super.onCreate, so that the base class setup
        // already sees the @Inject field filled.
        inject()
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_external_assets)
        // The @BindView fields are filled only after setContentView, so every view use must come
        // after this call.
        ButterKnife.bind(this)
        // If there is no toolbar, the title, style and navigation setup are all skipped.
        toolbar?.let { toolbar ->
            toolbar.setTitle(R.string.title_activity_external_assets)
            toolbar.applyToolbarStyle()
            toolbar.setNavigationOnClickListener { onNavigationClick() }
        }
        layoutManager = LinearLayoutManager(this).apply {
            this.orientation = LinearLayoutManager.VERTICAL
        }
        mRecyclerView.layoutManager = layoutManager
        mRecyclerView.adapter = adapter
        // Each offset reported by the app bar is handed to applyScrollOffset.
        appBar.setHeightListener(ExternalAssetsActivity@OffsetChangeListener())
    }

    private fun onNavigationClick() {
        onBackPressed()
    }

    // Resizes and shifts the header, app bar and content views as the app bar offset changes.
    private inner class OffsetChangeListener : (Int) -> Unit {
        /**
         * Implementing invoke lets the instance be passed wherever an (Int) -> Unit is expected.
         */
        override fun invoke(offset: Int) = applyScrollOffset(offset)

        private fun applyScrollOffset(offset: Int) {
            // Example with toolbar 56, header 200 and offset -40: the app bar margin is -40 and
            // the refresh layout margin is 16. The header is fixed at 200 tall with a 56 margin,
            // and the app bar is 256 tall. The slide view height and the wrapper margin are both
            // 216.
            val toolbarHeight = resources.getDimensionPixelOffset(R.dimen.dashboard_toolbar_bar)
            appBar.setTopMargin(offset)
            pullRefreshLayout.setTopMargin(toolbarHeight  + offset)
            val headerHeight = resources.getDimensionPixelOffset(R.dimen.external_assets_header)
            // Keep the current params so setTopMargin gets them after the fixed-height
            // params below replace them.
            val layoutParams = layoutHeader.layoutParams
            layoutHeader.layoutParams = RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, headerHeight)
            layoutHeader.setTopMargin(toolbarHeight, layoutParams)

            // This is where the bottom of the toolbar and header sits after the shift.
            val _offset = offset + headerHeight + toolbarHeight

            // The old params are kept, as with the header, so that setTopMargin still receives
            // them after the fixed-size params replace them.
            val _layoutParams = appBar.layoutParams
            appBar.layoutParams = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, headerHeight + toolbarHeight)
            appBar.setTopMargin(offset, _layoutParams)

            slideToTopView.layoutParams = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, _offset)
            wrapperView.setTopMargin(_offset)
        }
    }

    private fun inject() {
        // The header height dimension is passed to SummaryModule as the y offset.
        val yOffset = resources.getDimensionPixelOffset(R.dimen.external_assets_header)
        NetworkActivitiesInterceptor.builder()
                .appComponent(getAppComponent(this))
                .summaryModule(SummaryModule(yOffset))
                .build()
                .inject(this)
    }
}
