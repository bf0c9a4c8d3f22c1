/*
 * Runs the joint holder picker. The activity builds its presenter with the mac of the earlier
 * holder, draws each UiState the presenter pushes, and hands back the holder the presenter
 * confirms. Holder taps go to presenter.enterTfnNumber and the done button goes to
 * presenter.confirm. Back presses from the toolbar, the system or the error screen all go to
 * presenter.onBackPressed. The presenter ends the screen through showJointHolder, which returns
 * RESULT_OK, or hideHolders, which returns RESULT_CANCELED.
 */
package au.com.valrevan.banking.offers.view.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import au.com.afg.offers.R
import au.com.afg.R as AppR
import au.com.valrevan.banking.offers.view.item.OfferJointHolderItem
import au.com.valrevan.recyclerview.adapter.ItemAdapter
import au.com.valrevan.repository.accounts.model.Account
import au.com.valrevan.repository.offers.model.JointAccountHolder
import au.com.valrevan.view.BaseActivity
import au.com.valrevan.view.hide
import au.com.valrevan.view.show
import au.com.valrevan.widget.applyToolbarStyle
import app.common.StatusBarColors
import app.di.factory.OfferResourceFactory
import app.offers.JointHolderView
import app.offers.flow.TfnEntryPresenter
import app.status.fragment.BaseStatusFragment
import app.status.fragment.StatusFragment
import app.util.getAppComponent
import callback.OnHolderSelectedListener
import dashboard.click.DashboardClickAdapterBase
import di.JointHolderInjectors
import offers.binding.SelectJointAccountHolderBinding
import javax.inject.Inject

/**
 * Lists the holders who can join the new account and hands the picked one back to the caller.
 * The holder chosen earlier, if any, comes in by mac and starts out selected.
 */
class SelectJointAccountHolderActivity : BaseActivity(), JointHolderView, BaseStatusFragment.StatusListener {
    /**
     * Built in injectDependencies from the mac in the intent; every lifecycle step below uses it,
     * so injection must run first.
     */
    @Inject lateinit var presenter: TfnEntryPresenter

    private lateinit var binding: SelectJointAccountHolderBinding

    private val adapter: ItemAdapter = ItemAdapter()

    override fun getToolbarId(): Int = R.id.toolbar_actionbar

    override fun onCreate(savedInstanceState: Bundle?) {
        // Runs before super.onCreate so the lateinit presenter exists before restoreInstanceState
        // or any later callback reads it.
        injectDependencies()
        super.onCreate(savedInstanceState)
        binding = SelectJointAccountHolderBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.recyclerView.apply {
            layoutManager = LinearLayoutManager(this@SelectJointAccountHolderActivity, RecyclerView.VERTICAL, false)
            adapter = this@SelectJointAccountHolderActivity.adapter
        }
        toolbar?.setNavigationOnClickListener { onBackPressed() }
        toolbar?.applyToolbarStyle()
        // Starts disabled; showHolderState enables it once a holder is selected.
        binding.btnDone.isEnabled = false
        binding.btnDone.setOnClickListener { presenter.confirm() }
        StatusBarColors.applyStatusBarColors(this, AppR.color.bg_1, AppR.color.bg_1)
        // Hands the saved bundle, null on a fresh start, to the presenter before it is attached in
        // onResume.
        presenter.restoreInstanceState(savedInstanceState)
    }

    fun injectDependencies() {
        // A null mac, when no holder was chosen before, is passed on as is.
        JointHolderInjectors.builder()
            .appComponent(getAppComponent())
            .offerResourceFactory(OfferResourceFactory(intent.getStringExtra(KEY_SELECTED_HOLDER_MAC)))
            .build()
            .openJointHolderSelection(this)
    }

    override fun onResume() {
        super.onResume()
        // Attaching and listener registration mirror onPause, so taps reach the presenter only
        // while the screen is in the foreground.
        presenter.onAttach(this)
        adapter.setOnItemClickListener(object : DashboardClickAdapterBase(), OnHolderSelectedListener {
            // Account taps are ignored; only holder taps, which carry the holder's id, reach the
            // presenter.
            override fun onAccountSelected(account: Account) {}

            override fun onHolderSelected(holderId: String) {
                presenter.enterTfnNumber(holderId)
            }
        })
    }

    override fun onPause() {
        super.onPause()
        // The listener is removed before the presenter is detached, so no tap arrives at a
        // detached presenter.
        adapter.removeOnItemClickListener()
        presenter.onDetach()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        presenter.saveInstanceState(outState)
    }

    override fun onBackPressed() {
        // The presenter decides how to leave; the activity finishes only through showJointHolder
        // or hideHolders.
        presenter.onBackPressed()
    }

    override fun showHolderState(holderState: JointHolderView.UiState) {
        // The spinner stays until holders arrive or the load fails.
        if (holderState.errorOccurred || holderState.jointHolders.isNotEmpty()) {
            binding.progressBar.hide()
        } else {
            binding.progressBar.show()
        }
        // Each holder becomes a row. With holders A and B and selectedHolderMac equal to B's mac,
        // only B's row is marked selected.
        adapter.update(holderState.jointHolders.map {
            OfferJointHolderItem(it.mac, it.name, it.mac == holderState.selectedHolderMac)
        })
        // The done button can only be tapped once a holder is selected.
        binding.btnDone.isEnabled = holderState.selectedHolderMac != null
        // The lookup adds the status screen only when none is there, so repeated error states do
        // not replace it each time.
        if (holderState.errorOccurred && supportFragmentManager.findFragmentById(R.id.layout_status_fragment) == null) {
            supportFragmentManager.beginTransaction()
                .replace(R.id.layout_status_fragment, StatusFragment.newInstance(BaseStatusFragment.StatusData(
                    title = getString(AppR.string.error_state_title),
                    lottieImageRes = AppR.raw.lottie_status_danger_64,
                    buttons = listOf(BaseStatusFragment.StatusBtn(btnName = getString(AppR.string.error_state_action), btnAction = 1))
                )))
                .commit()
        }
    }

    override fun showJointHolder(jointAccountHolder: JointAccountHolder) {
        // The holder travels as a Serializable extra and is read back by getSelectedHolder.
        setResult(RESULT_OK, Intent().putExtra(KEY_SELECTED_HOLDER, jointAccountHolder))
        finish()
    }

    override fun hideHolders() {
        setResult(RESULT_CANCELED)
        finish()
    }

    /**
     * The action id is ignored; any status action cancels through the presenter.
     */
    override fun onStatusAction(action: Int) {
        presenter.cancel()
    }

    override fun onBackClicked() {
        presenter.onBackPressed()
    }

    companion object {
        private const val KEY_SELECTED_HOLDER_MAC = "selected_holder_mac"
        private const val KEY_SELECTED_HOLDER = "selected_holder"

        fun newIntent(context: Context, selectedHolderMac: String?): Intent =
            Intent(context, SelectJointAccountHolderActivity::class.java)
                .putExtra(KEY_SELECTED_HOLDER_MAC, selectedHolderMac)

        /**
         * Returns null when the extra is missing or is not a JointAccountHolder, as after a
         * cancelled pick.
         */
        fun getSelectedHolder(intent: Intent): JointAccountHolder? =
            intent.getSerializableExtra(KEY_SELECTED_HOLDER) as? JointAccountHolder
    }
}
