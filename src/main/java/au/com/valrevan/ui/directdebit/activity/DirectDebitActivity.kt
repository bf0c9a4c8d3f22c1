/*
 * Runs the direct debit flow as a stack of fragments in one container, and takes its inputs from
 * intent extras written by createIntent. On first creation it shows MyDirectDebitFragment with the
 * repayment account. Later screens come in through showFragment, and each one is pushed on the
 * back stack under its class name. Every back stack change asks the top fragment to refresh if it
 * is an AccountSelectionFragment. A back press from the first or success screen finishes the
 * activity instead of popping.
 */
package au.com.valrevan.ui.directdebit.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import au.com.afg.R
import au.com.valrevan.repository.accounts.model.Account
import au.com.valrevan.view.BaseActivity
import app.accounts.confirm.ActionCategory
import app.accounts.confirm.ClosureType
import app.accounts.confirm.ConfirmDataSource
import app.databinding.DirectDebitActivityBinding
import app.di3.DaggerAppComponent
import directdebit2.AccountSelectionFragment
import directdebit2.DirectDebitSuccessFragment
import directdebit2.MyDirectDebitFragment
import app.util.getAppComponent

class DirectDebitActivity : BaseActivity(), ConfirmDataSource {
    private lateinit var binding: DirectDebitActivityBinding

    /**
     * Reads the extra that createIntent stores under pre_selected_type; the safe cast gives null
     * when the extra is absent or of another type.
     */
    override fun getActionCategory(): ActionCategory? =
        intent.getSerializableExtra("pre_selected_type") as? ActionCategory

    override fun getClosureType(): ClosureType? =
        intent.getSerializableExtra("entry_point") as? ClosureType

    private val repaymentAccount: Account?
        get() = intent.getSerializableExtra("account_repayment") as? Account

    private fun injectDependencies() {
        DaggerAppComponent
            .builder()
            .appDependencies(getAppComponent(this))
            .build()
            .inject(this)
    }

    /**
     * Uses add rather than replace, so earlier fragments stay in the container underneath; the
     * class name is used as both the tag and the back stack entry name.
     */
    fun showFragment(fragment: Fragment) {
        supportFragmentManager.beginTransaction()
            .setCustomAnimations(
                R.anim.slide_right_to_left,
                R.anim.stay_activity_long,
                R.anim.stay_activity_long,
                R.anim.slide_left_to_right,
            ).add(R.id.dd_content_container, fragment, fragment.javaClass.name)
            .addToBackStack(fragment.javaClass.name)
            .commit()
    }

    override fun onBackPressed() {
        // Needs at least one attached fragment, because last() throws on an empty list.
        val currentFragment = supportFragmentManager.fragments.last()
        // From the first or success screen the whole flow closes, rather than popping back to an
        // earlier step.
        if (currentFragment is MyDirectDebitFragment || currentFragment is DirectDebitSuccessFragment) {
            finish()
        } else {
            super.onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Dependencies are injected before super.onCreate, which is where any restored fragments
        // are recreated.
        injectDependencies()
        super.onCreate(savedInstanceState)
        binding = DirectDebitActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Runs only on a fresh start; after recreation the fragment manager restores the existing
        // stack, and adding here again would put a duplicate first screen on it.
        if (savedInstanceState == null) {
            showFragment(MyDirectDebitFragment.newInstance(this.repaymentAccount))
        }

        // Fires after every push and pop, so a selection screen that a pop reveals gets
        // refreshOldDetails.
        supportFragmentManager.addOnBackStackChangedListener {
            this.refreshTopFragment()
        }
    }

    private fun refreshTopFragment() {
        supportFragmentManager.fragments.lastOrNull()?.let {
            if (it is AccountSelectionFragment) {
                it.refreshOldDetails()
            }
        }
    }

    companion object {
        /**
         * Writes each extra under the same key the getters above read; entryPoint and
         * preSelectedType may be null.
         */
        fun createIntent(context: Context, account: Account, entryPoint: ClosureType?, preSelectedType: ActionCategory?): Intent {
            val intent = Intent(context, DirectDebitActivity::class.java)
            val bundle = Bundle()
            bundle.putSerializable("account_repayment", account)
            bundle.putSerializable("entry_point", entryPoint)
            bundle.putSerializable("pre_selected_type", preSelectedType)
            intent.putExtras(bundle)
            return intent
        }
    }
}
