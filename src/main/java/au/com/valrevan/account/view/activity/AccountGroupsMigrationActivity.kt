/*
 * Shows a screen where the user picks one of two account-grouping origins and saves that choice
 * through MigrationViewModel. onCreate injects dependencies and reads two lists from the launching
 * intent. It hands them to the view model, then observes its state to switch the save, cancel,
 * progress and success views. A ViewPager2 with swiping turned off is linked to a tab layout, and
 * selecting a tab sets selectedOrigin, which the save button needs before it does anything.
 * Reaching Success closes the screen with a slide-out transition, and callers should build the
 * launch intent with createIntent so the extra keys match.
 */
package au.com.valrevan.account.view.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.activity.viewModels
import au.com.afg.R
import au.com.valrevan.account.model.AccountGroupsOrigin
import au.com.valrevan.view.BaseActivity
import au.com.valrevan.widget.ToastHelper
import app.accounts.adapter.AccountGroupsPagerAdapter
import app.accounts.grouping.MigrationState
import app.accounts.grouping.MigrationViewModel
import app.accounts2.DepthPageTransformer
import pager.MigrationPageChangeListener
import app.databinding.AccountGroupsMigrationBinding
import app.databinding.MigrationChooseOriginTabItemBinding
import app.di3.DaggerAppComponent
import app.util.ViewModelFactory2
import app.util.getAppComponent
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.valrevan.service.api.preference.model.AccountGroupItemDto
import com.valrevan.service.api.preference.model.AccountOrderItemDto
import javax.inject.Inject

class AccountGroupsMigrationActivity : BaseActivity() {

    /**
     * The order fixes the page and tab positions: position 0 is M_Banking and 1 is E_Banking, and
     * tab.position indexes this list.
     */
    private val originOptions = arrayListOf(AccountGroupsOrigin.M_Banking, AccountGroupsOrigin.E_Banking)

    /**
     * Stays null until a tab is first selected; while it is null, the save click does nothing.
     */
    private var selectedOrigin: AccountGroupsOrigin? = null

    lateinit private var binding: AccountGroupsMigrationBinding

    @Inject
    lateinit var viewModelFactory: ViewModelFactory2<MigrationViewModel>

    private val viewModel: MigrationViewModel by viewModels { viewModelFactory }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection must run before viewModel is first read, because the viewModels delegate reads
        // the lateinit viewModelFactory lazily and would throw if it were unset.
        DaggerAppComponent.builder().appDependencies(getAppComponent(this)).build().injectGroupsMigration(this)
        super.onCreate(savedInstanceState)

        binding = AccountGroupsMigrationBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // A missing extra or a value of another type falls back to an empty list instead of
        // failing; the cast does not check element types.
        val mBankingGroups = intent.extras
            ?.getSerializable(M_BANKING_ORDER)
            ?.let { it as? ArrayList<AccountOrderItemDto> }
            ?: arrayListOf()

        val eBankingGroups = intent.extras
            ?.getSerializable(E_BANKING_ORDER)
            ?.let { it as? ArrayList<AccountGroupItemDto> }
            ?: arrayListOf()

        // Loading comes before observing, so the first observed state already reflects these
        // lists.
        viewModel.load(mBankingGroups, eBankingGroups)

        // Observe the migration state LiveData
        viewModel.state.observe(this) { state -> onStateChanged(state) }

        setupPager()

        // The listener is on btnSaveLayout, which becomes visible only after the first tab
        // selection.
        binding.btnSaveLayout.setOnClickListener {
            selectedOrigin?.let { origin -> viewModel.save(origin) }
        }
        binding.btnCancel.setOnClickListener { closeWithAnimation() }
    }

    // Back navigation is disabled on this screen
    override fun onBackPressed() = Unit

    /**
     * Idle and Failure show save, Saving hides save and leaves cancel as it was, and Success hides
     * save and finishes. Failure also shows cancel and an error snackbar, so the user can retry or
     * leave.
     */
    private fun onStateChanged(state: MigrationState) {
        when (state) {
            MigrationState.Idle -> {
                binding.btnSave.visibility = View.VISIBLE
                binding.btnCancel.visibility = View.GONE
                binding.imgSuccessLogin.visibility = View.GONE
                binding.progressBar.visibility = View.GONE
            }

            MigrationState.Saving -> {
                binding.btnSave.visibility = View.GONE
                binding.imgSuccessLogin.visibility = View.GONE
                binding.progressBar.visibility = View.VISIBLE
            }

            MigrationState.Success -> {
                binding.btnSave.visibility = View.GONE
                binding.imgSuccessLogin.visibility = View.VISIBLE
                binding.progressBar.visibility = View.GONE
                closeWithAnimation()
            }

            MigrationState.Failure -> {
                binding.btnSave.visibility = View.VISIBLE
                binding.btnCancel.visibility = View.VISIBLE
                binding.imgSuccessLogin.visibility = View.GONE
                binding.progressBar.visibility = View.GONE
                showSnackBar(
                    getString(R.string.migration_error_message),
                    ToastHelper.ToastType.ERROR
                )
            }
        }
    }

    private fun setupPager() {
        binding.originViewPager.adapter = AccountGroupsPagerAdapter(originOptions, this)

        // Keeps one neighbouring page laid out on each side, so the depth transformer can show
        // part of the next page.
        binding.originViewPager.offscreenPageLimit = 1
        binding.originViewPager.setPageTransformer(
            DepthPageTransformer(
                this,
                R.dimen.account_groups_migration_next_item_visible_size,
                R.dimen.account_groups_migration_current_item_horizontal_margin
            )
        )

        binding.originViewPager.registerOnPageChangeCallback(
            MigrationPageChangeListener(
                this,
                R.dimen.account_groups_migration_current_item_horizontal_margin
            )
        )
        // user swiping between pages is disabled
        binding.originViewPager.isUserInputEnabled = false

        // Tab layout mediator, for changing tabs item
        TabLayoutMediator(binding.originTabLayout, binding.originViewPager) { tab, position ->
            binding.originViewPager.setCurrentItem(tab.position, true)

            // The mediator calls this once per tab when attached, and each tab gets its own custom
            // view with the radio unchecked. updateTabSelection later rebinds this same view to
            // flip the radio.
            val chooseOriginTabItemBinding =
                MigrationChooseOriginTabItemBinding
                    .inflate(LayoutInflater.from(this))

            chooseOriginTabItemBinding.optionText.text = getString(originOptions[position].optionName)
            chooseOriginTabItemBinding.radioButton.isChecked = false

            tab.customView = chooseOriginTabItemBinding.root
        }.attach()

        // Unselecting clears the old tab's radio, while selecting or reselecting checks the new
        // one and records its origin.
        binding.originTabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                updateTabSelection(tab, true)
            }

            override fun onTabUnselected(tab: TabLayout.Tab) = updateTabSelection(tab, false)

            override fun onTabReselected(tab: TabLayout.Tab) = updateTabSelection(tab, true)
        })
    }

    /**
     * selectedOrigin never returns to null once set, so the branch that swaps the disabled save
     * for the real one runs only on the first selection.
     */
    private fun updateTabSelection(
        tab: TabLayout.Tab,
        isSelected: Boolean
    ) {
        if (isSelected) {
            // the first chosen option enables saving
            if (selectedOrigin == null) {
                binding.btnSaveLayout.visibility = View.VISIBLE
                binding.btnDisabledSave.visibility = View.GONE
            }
            selectedOrigin = originOptions[tab.position]
        }

        // Tabs without a custom view skip the radio update but still change selectedOrigin.
        tab.customView?.let { customView ->
            val tabItemBinding = MigrationChooseOriginTabItemBinding.bind(customView)
            tabItemBinding.radioButton.isChecked = isSelected
        }
    }

    /**
     * finish comes first, then the transition override: the screen below stays in place while this
     * one slides down.
     */
    private fun closeWithAnimation() {
        finish()
        overridePendingTransition(
            R.anim.account_group_stay,
            R.anim.account_group_slide_out_to_bottom
        )
    }

    companion object Navigator {
        private const val M_BANKING_ORDER = "m_banking_groups"
        private const val E_BANKING_ORDER = "e_banking_groups"

        /**
         * Puts both lists under the same keys that onCreate reads, as serializable extras.
         */
        fun createIntent(
            context: Context,
            mBankingGroups: ArrayList<AccountOrderItemDto>,
            eBankingGroups: ArrayList<AccountGroupItemDto>
        ): Intent {
            val intent = Intent(context, AccountGroupsMigrationActivity::class.java)
            intent.putExtra(M_BANKING_ORDER, mBankingGroups)
            intent.putExtra(E_BANKING_ORDER, eBankingGroups)

            return intent
        }
    }
}
