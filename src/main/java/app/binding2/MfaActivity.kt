/*
 * Shows a swipe-to-refresh list of devices that an injected DeviceListPresenter fills through the
 * ItemListView callbacks. Subclasses supply injectDependencies, and onCreate calls it first so the
 * lateinit presenter is set before any lifecycle code uses it. In onResume the presenter is
 * attached and the refresh and item-click listeners are installed, and in onPause they are removed
 * again, so user actions only reach the presenter while the screen is resumed. Item callbacks
 * become presenter dialogs, and confirming a dialog sends the chosen install ids to
 * verifyInstallIds.
 */
package app.binding2

import android.app.Activity
import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import android.view.ViewStub
import android.widget.Button
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.R
import app.common.applyStatusBarColors
import app.listeners.NoOpDashboardListener
import app.util.createAlertDialog
import au.com.valrevan.telrario.item.BaseItem
import au.com.valrevan.recyclerview.adapter.ItemAdapter
import au.com.valrevan.repository.mfa.model.MfaRequestResult
import au.com.valrevan.view.BaseActivity
import au.com.valrevan.view.SwipeRefreshStyler
import devicemanagement.DeviceListPresenter
import itemlist.ItemListView
import javax.inject.Inject

/**
 * Mfa Device List Activity
 *
 */
abstract class MfaActivity : BaseActivity(), ItemListView, SwipeRefreshLayout.OnRefreshListener {

    /**
     * These lazy lookups resolve on first access, so they must not be read before setContentView
     * in onCreate, or the lookup finds no view.
     */
    val recyclerView: RecyclerView by lazy { findViewById<RecyclerView>(R.id.list) }
    val swipeRefreshLayout: SwipeRefreshLayout by lazy { findViewById<SwipeRefreshLayout>(R.id.swipe_refresh_layout) }
    /**
     * The cached reference stays the ViewStub object even after inflation, and dismissDialog
     * relies on its parent turning null to inflate only once.
     */
    val viewStubEmpty: ViewStub by lazy { findViewById<ViewStub>(R.id.stub_error)}

    override fun getHostActivity(): Activity = this

    @Inject
    lateinit var presenter: DeviceListPresenter

    private val adapter = ItemAdapter()
    /**
     * Starts at Pending, and because it is a BehaviorSubject each new subscriber from
     * observeMfaResult immediately gets the latest state.
     */
    val requestState: reactive.subject.BehaviorSubject<MfaRequestResult> = reactive.subject.BehaviorSubject.createDefault(MfaRequestResult.Pending)

    override fun getSmootherImpl(): ItemAdapter = adapter

    abstract fun injectDependencies()

    override fun onBackPressed() {
        super.onBackPressed()
        // The default back handling runs first, and this activity is then bound to
        // activityLauncher.
        activityLauncher.bindActivity(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Called before super.onCreate so that injection has filled presenter before anything else
        // in the lifecycle runs.
        injectDependencies()

        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_device_list)
        val layoutManager = LinearLayoutManager(this)
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL)

        recyclerView.layoutManager = layoutManager
        recyclerView.adapter = adapter

        var itemAnimator: RecyclerView.ItemAnimator = DefaultItemAnimator()
        // Durations are in milliseconds: 250 for adds and removals, 150 for changes.
        itemAnimator.setRemoveDuration(250)
        itemAnimator.setAddDuration(250)
        itemAnimator.setChangeDuration(150)
        recyclerView.itemAnimator = itemAnimator
        recyclerView.adapter = adapter

        SwipeRefreshStyler.applyRefreshColors(swipeRefreshLayout)

        // The block is skipped when there is no toolbar, and its navigation icon goes through
        // onBackPressed, the same path as the system back.
        toolbar?.apply {
            title = getString(R.string.devices_list_title)
            setNavigationIcon(R.drawable.ic_back_arrow_black)
            setNavigationOnClickListener { onBackPressed() }
        }

        applyStatusBarColors(R.color.safeHouseStatusBarColorDefault)
    }

    override fun onPause() {
        super.onPause()
        // Clears the refresh spinner before detaching, and unregisters the listeners so a refresh
        // or click cannot reach a detached presenter.
        showProgress()
        presenter.onDetach()
        swipeRefreshLayout.setOnRefreshListener(null)
        adapter.removeOnItemClickListener()
    }

    override fun onResume() {
        super.onResume()
        swipeRefreshLayout.setOnRefreshListener(this)
        presenter.onAttach(this)
        adapter.setOnItemClickListener(object : NoOpDashboardListener() {
            // toMutableList hands the presenter a new list, because its dialog methods take a
            // MutableList.
            override fun onAccountIdsChanged(installIds: List<String>) {
                presenter.showActivateDialog(installIds.toMutableList())
            }

            override fun onRulesChanged(installIds: List<String>) {
                presenter.showDeactivateDialog(installIds.toMutableList())
            }

            override fun onCategoryToggled(deviceId: String, enable: Boolean) {
                presenter.onDeviceToggled(deviceId, enable)
            }
        })
    }

    override fun updateContent(itemList: List<BaseItem<*, *>>) {
        adapter.update(itemList)
    }

    override fun refreshItems() {
        // Hiding an uninflated stub keeps it uninflated.
        viewStubEmpty.visibility = View.GONE
    }

    override fun showSelectedItems(titleRes: Int, messageRes: Int, installIds: MutableList<String>) {
        createAlertDialog(titleRes, messageRes,
            positiveListener = DialogInterface.OnClickListener { dialogInterface, _ ->
                dialogInterface.dismiss()
                // The dialog is dismissed first, and the same installIds it was built with are
                // then passed on for verification.
                presenter.verifyInstallIds(installIds)
            }).show()
    }

    override fun observeMfaResult(): reactive.subject.BehaviorSubject<MfaRequestResult> {
        return requestState
    }

    override fun dismissDialog() {
        // A ViewStub has a parent only until it is inflated, so the layout and retry listener are
        // set up on the first call alone, while later calls just make the inflated view visible.
        if (viewStubEmpty.parent != null) {
            viewStubEmpty.apply {
                setLayoutResource(R.layout.layout_simple_empty)
                inflate().findViewById<Button>(R.id.retryButton).setOnClickListener {
                    presenter.onRetry()
                }
            }
        }
        viewStubEmpty.visibility = View.VISIBLE
    }

    override fun showProgress() {
        swipeRefreshLayout.isRefreshing = false
    }

    override fun showLoading() {
        // Returns early when already refreshing, leaving the refresh state as it is.
        if (swipeRefreshLayout.isRefreshing) return
        swipeRefreshLayout.isRefreshing = true
    }

    override fun hideLoading() {
        showError(getString(R.string.generic_error))
    }

    override fun showToast(message: String?) {
        showAnswerError("login", message)
    }

    override fun onRefresh() {
        // Reached only between onResume and onPause, while this activity is the registered refresh
        // listener.
        presenter.onRefresh()
    }

    companion object

}
