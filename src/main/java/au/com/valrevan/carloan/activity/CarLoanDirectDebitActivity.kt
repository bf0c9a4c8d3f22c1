/*
 * Hosts the car loan direct debit flow. createIntent puts a RepaymentAndAccount and a ClosureType
 * into the extras, and onCreate injects dependencies, copies both into the shared
 * DirectDebitPresenter view model and, on a fresh start, shows MyDirectDebitsFragment. Later
 * screens are pushed with showFragment onto the back stack, and each stack change refreshes
 * DebitingFromSelectionFragment when it is on top. navigateToDashboard leaves the flow for the
 * dashboard.
 */
package au.com.valrevan.carloan.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import au.com.afg.R
import au.com.valrevan.dashboard.view.activity.DashboardActivity
import au.com.valrevan.repository.payment.model.RepaymentAndAccount
import au.com.valrevan.view.BaseActivity
import app.databinding.DirectDebitActivityBinding
import app.di3.DaggerAppComponent
import app.accounts.confirm.ClosureType
import app.directdebit2.DebitingFromSelectionFragment
import app.directdebit2.MyDirectDebitsFragment
import app.directdebit.presenter.DirectDebitPresenter
import directdebit2.DirectDebitSuccessFragment
import app.util.ViewModelFactory2
import app.util.getAppComponent
import javax.inject.Inject

class CarLoanDirectDebitActivity : BaseActivity() {

    companion object {
        /**
         * entryPoint defaults to NORMAL; both values are stored as Serializable under the keys
         * that getRepaymentAndAccount and getEntryPoint read back.
         */
        fun createIntent(context: Context, repaymentAndAccount: RepaymentAndAccount, entryPoint: ClosureType = ClosureType.NORMAL): Intent {
            return Intent(context, CarLoanDirectDebitActivity::class.java).apply {
                val bundle = Bundle().apply {
                    this.putSerializable("cl_account_repayment", repaymentAndAccount)
                    this.putSerializable("entry_point", entryPoint)
                }
                this.putExtras(bundle)}
        }
    }

    @Inject
    internal lateinit var viewModelFactory: ViewModelFactory2<DirectDebitPresenter>

    /**
     * Built lazily by the injected factory, so it must not be touched before initDependencies has
     * run.
     */
    private val viewModel: DirectDebitPresenter by viewModels(factoryProducer = { viewModelFactory })

    private lateinit var binding: DirectDebitActivityBinding

    /**
     * Looks at the most recently added fragment. From the list or success screen, back finishes
     * the activity instead of popping. Otherwise, including when there are no fragments and it is
     * null, the default back handling runs.
     */
    override fun onBackPressed() {
        supportFragmentManager.fragments.lastOrNull().let {
            if (it !is MyDirectDebitsFragment && it !is DirectDebitSuccessFragment)
                super.onBackPressed()
            else
                finish()
        }
    }

    private fun initDependencies() {
        DaggerAppComponent.builder()
            .appDependencies(getAppComponent(this))
            .build()
            .inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection must come first because the viewModel getter needs viewModelFactory.
        initDependencies()
        // Set on every create, before fragments restored in super.onCreate read it.
        viewModel.repaymentAndAccount = getRepaymentAndAccount()
        super.onCreate(savedInstanceState)
        binding = DirectDebitActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // A non-null savedInstanceState means fragments were restored, so the first screen is
        // added only on a fresh start.
        if (getRepaymentAndAccount() == null) onBackPressed()
        else if (savedInstanceState == null) {
            //show main
            showFragment(MyDirectDebitsFragment.newInstance())
        }

        supportFragmentManager.addOnBackStackChangedListener {
            notifyTopFragment(supportFragmentManager)
        }
        viewModel.entryPoint = getEntryPoint()
    }

    /**
     * Returns null both when the extra is absent and when it has another type.
     */
    private fun getRepaymentAndAccount(): RepaymentAndAccount? {
        val serializableExtra = intent.getSerializableExtra("cl_account_repayment")
         if (serializableExtra is RepaymentAndAccount) {
            return serializableExtra
        }
        return null
    }

    private fun getEntryPoint(): ClosureType {
        return intent.getSerializableExtra("entry_point") as ClosureType
    }

    private fun notifyTopFragment(fm: FragmentManager) {
        val frag = fm.fragments.lastOrNull()
        // Lets the selection screen refill its earlier details when it becomes the top fragment
        // again, for example after a later screen is popped.
        if (frag != null && frag is DebitingFromSelectionFragment) {
            frag.prefillOldDetails()
        }
    }

    internal fun navigateToDashboard() {
        activityLauncher.startActivityWithAnimation(this, DashboardActivity.createIntent(this),
            R.anim.fade_in_activity, R.anim.fade_out_activity)
        // Closes this activity and the activities below it in the same task, so back does not
        // return into the flow.
        finishAffinity()
    }

    internal fun showFragment(f: Fragment) {
        supportFragmentManager
            .beginTransaction()
            .run {
                // The new fragment slides in from the right and slides back out to the right on
                // pop, while the fragment below stays still.
                setCustomAnimations(
                    R.anim.slide_right_to_left,
                    R.anim.stay_activity_long,
                    R.anim.stay_activity_long,
                    R.anim.slide_left_to_right
                )
                // Added, not replaced, so earlier fragments stay underneath and
                // fragments.lastOrNull() is the visible one. The class name serves as both the tag
                // and the back stack entry name.
                add(R.id.dd_content_container, f, f::class.java.name)
                addToBackStack(f::class.java.name)
                commit()
            }
    }
}
