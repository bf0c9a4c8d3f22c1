/*
 * Displays a vertical list that the user reorders by drag and drop, with an injected presenter
 * driving its contents. The presenter is attached in onResume and detached in onPause, and it
 * reaches the list through getItemAdapter, which returns the adapter as an ItemDiffer callback.
 * Drag gestures flow two ways: the adapter gets this activity so onStartDrag can begin a drag, and
 * the ItemTouchHelper reports moves to DragCallback, which wraps the same presenter. Back presses
 * go to the presenter's onRefresh instead of closing the screen, while refresh() finishes it.
 */
package au.com.valrevan.dashboard.view.activity

import android.content.Context
import android.content.Intent
import android.graphics.PorterDuff
import android.os.Bundle
import android.view.View
import android.widget.ProgressBar
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.accounts.adapter.DashboardManagementAdapter
import app.drag.DragStartListener
import app.common.StatusBarColors
import app.di2.DashboardManagementComponent
import app.di2.DashboardOrderModule
import app.list.diff.ItemDiffer
import app.util.getAppComponent
import app.util.getThemeColor
import app.views.ItemListView
import au.com.afg.R
import au.com.valrevan.telrario.item.BaseItem
import au.com.valrevan.view.BaseActivity
import butterknife.BindView
import butterknife.ButterKnife
import dashboard4.AbstractChangePinPresenter
import app.drag.DragCallback
import javax.inject.Inject

class DashboardManagementActivity : BaseActivity(), ItemListView, DragStartListener {

    @BindView(R.id.progress_bar)
    lateinit var mProgressBar: ProgressBar

    @BindView(R.id.recycler_view)
    lateinit var mRecyclerView: RecyclerView

    @BindView(R.id.background)
    lateinit var mViewToResize: View

    @BindView(R.id.row)
    lateinit var mViewToReposition: View

    @BindView(R.id.onBoarding)
    lateinit var mOnBoardingView: View

    @Inject
    lateinit var mPresenter: AbstractChangePinPresenter

    lateinit var mLinearLayoutManager: LinearLayoutManager

    lateinit var mDragAndDropAdapter: DashboardManagementAdapter

    lateinit var mItemTouchHelper: ItemTouchHelper

    override fun refresh() {
        finish()
        activityLauncher.bindActivity(this)
    }

    public override fun onResume() {
        super.onResume()
        mPresenter.onAttach(this)
    }

    override fun onPause() {
        super.onPause()
        mPresenter.onDetach()
    }

    override fun onDestroy() {
        super.onDestroy()
        // A null token clears every pending callback and message on that handler, so nothing
        // queued runs after destruction.
        handler.removeCallbacksAndMessages(null)
        mPresenter.onDetach()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        mPresenter.saveInstanceState(outState)
    }

    public override fun onBackPressed() {
        // Does not call super, so back navigation never finishes the activity directly; the
        // presenter decides what happens.
        mPresenter.onRefresh()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection must come first because setupRecyclerView passes mPresenter into DragCallback,
        // and reading the lateinit field before injection would throw.
        injectDependencies()
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_dashboard_management)
        // Binding needs the inflated layout, so it must follow setContentView; the bound lateinit
        // views are unusable until then.
        ButterKnife.bind(this)

        setupRecyclerView()
        // Runs after setupRecyclerView so that mDragAndDropAdapter is already initialized if the
        // presenter calls getItemAdapter while restoring.
        mPresenter.restoreInstanceState(savedInstanceState)

        // The non-null assertion throws if the theme supplies no action bar.
        supportActionBar!!.title = getString(R.string.activity_manage_dashboard)
        toolbar?.let { toolbar ->
            toolbar.setNavigationOnClickListener { onBackPressed() }

            // SRC_IN tints the back icon with the theme's toolbar icon colour; if getDrawable
            // returns null the existing navigation icon is left in place.
            ContextCompat.getDrawable(this, R.drawable.ic_one_ui_back_24)?.let { drawable ->
                drawable.setColorFilter(
                    getThemeColor(this, R.attr.icon_color_on_toolbar),
                    PorterDuff.Mode.SRC_IN
                )
                toolbar.navigationIcon = drawable
            }

            toolbar.setBackgroundResource(R.color.bg_1)
        }

        StatusBarColors.applyStatusBarColors(this, R.color.bg_1, R.color.bg_1)
    }

    private fun setupRecyclerView() {
        // The adapter is given this activity, which implements DragStartListener and starts drags
        // on the ItemTouchHelper created below.
        mDragAndDropAdapter = DashboardManagementAdapter(this)
        mLinearLayoutManager = LinearLayoutManager(this)
        mItemTouchHelper = ItemTouchHelper(DragCallback(mPresenter))

        mLinearLayoutManager.orientation = LinearLayoutManager.VERTICAL

        mRecyclerView.layoutManager = mLinearLayoutManager
        mRecyclerView.adapter = mDragAndDropAdapter

        mItemTouchHelper.attachToRecyclerView(mRecyclerView)
    }

    private fun injectDependencies() {
        DashboardManagementComponent.builder()
            .applicationComponent(getAppComponent(this))
            .dashboardModule(DashboardOrderModule())
            .build()
            .inject(this)
    }

    override fun getItemAdapter(): ItemDiffer.Callback<BaseItem<*, *>> = mDragAndDropAdapter

    override fun showMessage(message: String) {
        showSnackBar(message)
    }

    override fun onStartDrag(viewHolder: RecyclerView.ViewHolder) {
        mItemTouchHelper.startDrag(viewHolder)
    }

    companion object {

        fun createIntent(context: Context): Intent {
            return Intent(context, DashboardManagementActivity::class.java)
        }

    }

}
