/*
 * Lists app setup steps in a RecyclerView and forwards taps and refreshes to AppSetUpPresenter.
 * The presenter calls back through the AppSetUpView methods to show progress, errors or a success
 * dialog, or to navigate. Dagger injects dependencies before the layout is bound with ButterKnife.
 * The presenter, the refresh listener and the item click listener are attached in onResume and
 * removed in onPause, so user actions only reach the presenter while the screen is resumed.
 * Dismissing the success dialog finishes the activity after a short delay.
 */
package au.com.valrevan.appsetup.view.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView

import androidx.annotation.ColorRes
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import au.com.afg.R
import au.com.valrevan.dashboard.view.fragment.MacInfoDialogFragment
import au.com.valrevan.lottie.model.LottieHelper
import au.com.valrevan.recyclerview.adapter.ItemAdapter
import au.com.valrevan.ui.Accounts.view.activity.SelectQuickBalanceActivity
import au.com.valrevan.view.BaseActivity
import au.com.valrevan.view.SwipeRefreshStyler

import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick

import com.airbnb.lottie.LottieAnimationView

import app.common.setStatusBarColorRes

import appsetup.AppSetUpPresenterFactory
import di.DaggerAppSetUpComponent

import app.navigation.IntentFactory

import app.util.getAppComponent

import javax.inject.Inject

import appsetup2.AppSetUpPresenter
import appsetup.AppSetUpView
import app.setup.binding.AbstractDashboardListener

class AppSetUpActivity : BaseActivity(), AppSetUpView, SwipeRefreshLayout.OnRefreshListener, MacInfoDialogFragment.DismissListener {

  @Inject
  lateinit var presenter: AppSetUpPresenter

  @Inject
  lateinit var mBankingAppNavigator: IntentFactory

  @Inject
  lateinit var lottieHelper: LottieHelper

  @BindView(R.id.rv_appset_up_list)
  lateinit var recyclerView: RecyclerView

  @BindView(R.id.txt_header_sub_title)
  lateinit var txtHeaderSubTitle: TextView

  @BindView(R.id.header_layout)
  lateinit var headerLayout: View

  @BindView(R.id.swipe_refresh_layout)
  lateinit var swipeRefreshLayout: SwipeRefreshLayout

  @BindView(R.id.drawer_toggle)
  lateinit var txtToolbarTitle: TextView

  /**
   * Created with the activity and also exposed through smootherImpl, so both refer to the same
   * adapter.
   */
  private val adapter: ItemAdapter = ItemAdapter()

  override val smootherImpl: ItemAdapter
    get() = adapter

  @OnClick(R.id.drawer_toggle)
  public fun onClickBack() {
    onBackPressed()
  }

  /**
   * The default back handling runs first, then activityLauncher is bound to this activity.
   */
  override fun onBackPressed() {
    super.onBackPressed()
    activityLauncher.bindActivity(this)
  }

  /**
   * The header height dimension goes into the presenter factory; onCreate uses the same value as
   * the refresh spinner offset.
   */
  private fun injectDependencies() {
    DaggerAppSetUpComponent.builder()
        .appComponent(getAppComponent(this))
        .appSetUpPresenterFactory(
            AppSetUpPresenterFactory(resources.getDimensionPixelOffset(R.dimen.header_app_set_up)))
        .build()
        .inject(this)
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    // Runs before super.onCreate so the injected fields are already set when BaseActivity.onCreate
    // runs.
    injectDependencies()
    super.onCreate(savedInstanceState)
    setContentView(R.layout.activity_app_setup)
    // Must follow setContentView so the bound view ids exist; using a lateinit view before binding
    // throws.
    ButterKnife.bind(this)

    val layoutManager = LinearLayoutManager(this)
    layoutManager.setOrientation(RecyclerView.VERTICAL)
    recyclerView.layoutManager = layoutManager
    recyclerView.adapter = adapter

    // All four item animations (add, remove, change, move) take 400 ms.
    val itemAnimator = DefaultItemAnimator()
    itemAnimator.removeDuration = 400
    itemAnimator.addDuration = 400
    itemAnimator.changeDuration = 400
    itemAnimator.moveDuration = 400
    recyclerView.itemAnimator = itemAnimator
    recyclerView.adapter = adapter

    SwipeRefreshStyler.applyRefreshColors(swipeRefreshLayout)
    val offset = resources.getDimensionPixelOffset(R.dimen.header_app_set_up)
    val pullDistance = resources.getDimensionPixelOffset(R.dimen.pullable_distance_default)
    // The spinner starts just below the header and travels one pull distance. For example, a 100px
    // header and a 64px pull distance move it from 100px to 164px.
    swipeRefreshLayout.setProgressViewOffset(false, offset, offset + pullDistance)
    txtToolbarTitle.visibility = View.VISIBLE
    txtToolbarTitle.setText(R.string.title_activity_app_set_up)
    headerLayout.visibility = View.VISIBLE
    val institutionName = resources.getString(R.string.institution_name)
    // Puts the institution name into the placeholder of the setup description text.
    txtHeaderSubTitle.text = resources.getString(R.string.app_setup_description, institutionName)

    setStatusBarColorRes(R.color.bg, R.color.bg)
  }

  override fun onPause() {
    super.onPause()
    // Undoes each step of onResume, so a paused screen neither refreshes nor reacts to item
    // clicks.
    presenter.onDetach()
    swipeRefreshLayout.setOnRefreshListener(null)
    adapter.removeOnItemClickListener()
  }

  override fun onResume() {
    super.onResume()
    swipeRefreshLayout.setOnRefreshListener(this)
    presenter.onAttach(this)
    // A row tap opens the step at that position and its action button skips it; Lottie colouring
    // is handed to lottieHelper.
    adapter.setOnItemClickListener(object : AbstractDashboardListener() {
      override fun onItemClick(position: Long) {
        presenter.openStep(position)
      }

      override fun onActionClick(position: Long) {
        presenter.skipStep(position)
      }

      override fun updateColors(animationView: LottieAnimationView, lottieFilePath: String) {
        lottieHelper.updateColors(animationView, lottieFilePath)
      }
    })
  }

  override fun onRefresh() {
    // A pull to refresh reloads the setup steps through the presenter.
    presenter.loadSteps()
  }

  override fun onDismissed() {
    // Fires when the success dialog is dismissed; the activity then finishes 300 ms later.
    finishDelayed(300)
  }

  @ColorRes
  override fun getBackgroundColorRes(): Int = R.color.bg

  override fun showSuccessDialog() {
    val data = MacInfoDialogFragment.DialogData(
        layout = R.layout.fragment_mac_info_app_setup_dialog,
        iconId = R.drawable.ic_one_ui_status_success_64,
        titleId = R.string.app_set_up_done_title,
        messageId = R.string.app_set_up_done_message,
        btnId = R.string.btn_got_it
    )

    val infoDialog = MacInfoDialogFragment.Factory.newInstance(data)
    // The user can cancel the dialog, and it is shown under the tag "fragmentSuccess".
    infoDialog.isCancelable = true
    infoDialog.show(supportFragmentManager, "fragmentSuccess")
  }

  override fun showProgress() {
    // Returns early when the spinner is already showing, so repeated calls do not restart it.
    if (swipeRefreshLayout.isRefreshing) {
      return
    }
    swipeRefreshLayout.setRefreshing(true)
  }

  override fun navigateToBanking() {
    activityLauncher.startActivity(this, mBankingAppNavigator.createBankingIntent())
  }

  override fun openSelectQuickBalance() {
    activityLauncher.startActivity(this, SelectQuickBalanceActivity.createIntent(this))
  }

  override fun launchApp(packageName: String) {
    // Passes the package name on to openInPlayStore rather than starting the app directly.
    openInPlayStore(packageName)
  }

  override fun showError(error: String) {
    super.showError(error)
  }

  override fun hideProgress() {
    swipeRefreshLayout.setRefreshing(false)
  }

  companion object {
    /**
     * Explicit intent with no extras; callers start the setup screen through it.
     */
    fun newIntent(context: Context): Intent {
      return Intent(context, AppSetUpActivity::class.java)
    }
  }
}
