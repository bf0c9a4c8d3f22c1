/*
 * Shows the details list for one account and turns presenter requests into platform actions:
 * dialling a number, sending an email, a bottom sheet of actions, a nickname dialog, a call-us
 * popup and the address editor. newIntent packs the account plus two boolean flags. onCreate
 * injects a presenter bound to that account before the base setup, then may open the nickname
 * dialog at once. The advisor flag later decides whether showStatusIcon scrolls the list. The
 * presenter is attached in startObserving and detached in stopObserving. Choices made in the
 * bottom sheet and the nickname dialog go back to it through onActionSelected and
 * onAccountSelected.
 */
package au.com.valrevan.banking.wealth.view.activity

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import au.com.afg.R
import au.com.valrevan.account.view.fragment.UpdateAccountNickNameDialogFragment
import au.com.valrevan.banking.wealth.view.OnWealthDetailsClickListenerItem
import au.com.valrevan.profile.activity.MacEditAddressActivity
import au.com.valrevan.repository.accounts.model.Account
import au.com.valrevan.repository.user.model.Address
import au.com.valrevan.view.AlertDialogFactory
import au.com.valrevan.view.RecyclerListActivity
import bottomsheet.BottomSheetHelper
import bottomsheet.DefaultDashboardListener
import app.wealth.history.AccountActionsView
import app.util.getAppComponent
import app.intent.dialFromActivity
import app.intent.sendEmail
import java.util.ArrayList
import javax.inject.Inject
import app.wealth.details.AccountActionsPresenter
import app.sheet.mapping.BottomSheetItemMapper
import app.sheet.mapping.BottomSheetItemModel
import app.common.applyStatusBarColors
import app.wiring.AccountPresenterFactory
import app.wiring.DetailsComponent
import app.list.diff.ItemDiffer
import au.com.valrevan.telrario.item.BaseItem

class DetailsActivity : RecyclerListActivity(), AccountActionsView,
    UpdateAccountNickNameDialogFragment.Listener {

    @Inject
    lateinit var presenter: AccountActionsPresenter

    /**
     * Both checks throw instead of finishing, so a screen opened without the extras crashes during
     * onCreate.
     */
    private fun injectDependencies() {
        val extras = intent.extras
            ?: throw IllegalArgumentException("extras can not be null")

        val account = getAccountFromExtras(extras)
                ?: throw IllegalArgumentException("Account can not be null")

        // After inject(this) the presenter field is set and bound to the account from the extras.
        DetailsComponent.builder()
            .appComponent(getAppComponent(this))
            .detailsDependencies(AccountPresenterFactory(account))
            .build()
            .inject(this)
    }

    /**
     * Throws when the "account" key is absent; a stored null passes through and the caller rejects
     * it.
     */
    private fun getAccountFromExtras(extras: Bundle): Account? {
        if (!extras.containsKey("account")) {
            throw IllegalArgumentException("You must use newInstanceTo() to create this activity")
        }
        return extras.getSerializable("account") as Account?
    }

    /**
     * Bundle.getBoolean returns false for a missing key, so an intent built without the flag acts
     * as false; the key "for_advisor_detais" must match the one newIntent writes, character for
     * character.
     */
    private fun isForAdvisorDetails(extras: Bundle): Boolean {
        return extras.getBoolean("for_advisor_detais")
    }

    private fun isForNickName(extras: Bundle): Boolean {
        return extras.getBoolean("for_nick_name")
    }

    /**
     * The support number comes from string resources and is handed to the dialler.
     */
    override fun showEmptyState() {
        val phoneNumber = resources.getString(R.string.customer_support_number_contact_details)
        dialFromActivity(phoneNumber)
    }

    override fun showCategoryItems(
        titleRes: Int,
        sheetModelList: ArrayList<BottomSheetItemModel>
    ) {

        // Each model is mapped along with its index, so a position reported by the sheet indexes
        // back into the same sheetModelList that SheetItemListener holds.
        val sheet = BottomSheetHelper()
        sheet.show(
            this,
            getResourceString(titleRes),
            sheetModelList = sheetModelList
                .mapIndexed { index, model -> BottomSheetItemMapper.toBottomSheetItem(model, index) },
            item = SheetItemListener(sheet, this, sheetModelList)
        )
    }

    /**
     * Listener callback from the nickname dialog; the account it returns is passed to the
     * presenter.
     */
    override fun onAccountSaved(account: Account) {
        presenter.onAccountSelected(account)
    }

    /**
     * The lambda given to sendEmail calls loadAccountOverview; sendEmail decides when it runs.
     */
    override fun showCategoryError(adviserEmail: String) {
        sendEmail(adviserEmail) {
            presenter.loadAccountOverview()
        }
    }

    /**
     * A cancelable dialog can be dismissed with back or by tapping outside; the tag names the
     * fragment inside the fragment manager.
     */
    override fun showAccountOptions(account: Account) {
        val dialogFragment =
            UpdateAccountNickNameDialogFragment
                .newInstance(account)
                .apply { isCancelable = true }

        dialogFragment.show(
            supportFragmentManager, "update nickname"
        )
    }

    /**
     * errorCode is passed to TextView.setText(Int), so it is treated as a string resource id, not
     * as text.
     */
    override fun showErrorCode(errorCode: Int) {
        val activity = this
        val builder = AlertDialogFactory.createDialogBuilder(activity)

        // Inflated with a null parent because the dialog provides the container through setView.
        val view = layoutInflater.inflate(R.layout.popup_call_us, null)

        val message = view.findViewById<TextView>(R.id.txt_message)
        message.setText(errorCode)

        builder.setView(view)
            .setPositiveButton(R.string.call_now) { _: DialogInterface, _: Int ->
                presenter.loadAccountDetails()
            }

        // A null listener means the negative button only dismisses the dialog.
        builder.setNegativeButton(R.string.cancel, null)

        val alertDialog = builder.create()
        alertDialog.show()
    }

    override fun onRefresh() {
        presenter.onRefreshRequested()
    }

    override fun hideSwipeRefreshLayout() {
        hideLoading()
    }

    override fun getSmootherImpl(): ItemDiffer.Callback<BaseItem<*, *>> = adapter

    override fun loadData() {
        adapter.setOnItemClickListener(object : OnWealthDetailsClickListenerItem() {
            override fun onClick(viewId: Int) {
                presenter.onClick(viewId)
            }
        })
    }

    override fun onAccountChanged(account: Account) {

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        injectDependencies()

        super.onCreate(savedInstanceState)

        //Set the colour of the status bar
        applyStatusBarColors(R.color.bg_1, R.color.bg_1)

        // Extras are read again here because the nickname flag is only needed for this check.
        val extras = intent.extras

        if(extras == null) {
            throw IllegalArgumentException("extras can not be null")
        } else {
            // When opened with for_nick_name set, the nickname dialog is shown as soon as the
            // activity is first created.
            if(isForNickName(extras) && savedInstanceState == null) {
                // Skipped on recreation because the fragment manager restores a shown
                // DialogFragment by itself, and showing it again would stack a second copy.
                val account = getAccountFromExtras(extras)
                    ?: throw IllegalArgumentException("Account can not be null")

                showAccountOptions(account)
            }
        }
    }

    override fun startObserving() {
        presenter.onAttach(this)
    }

    override fun stopObserving() {
        presenter.onDetach()
    }

    override fun showProgressBar() {
        showError()
    }

   override fun showNameLabel(phoneNumber: String) {
        dialFromActivity(phoneNumber)
    }

    /**
     * Opens the address editor for this account, seeded with the current address, through the
     * shared activityLauncher.
     */
    override fun showAddressDetails(accountId: String, userAddress: Address) {
        val intent =
            MacEditAddressActivity.createAccountAddressIntent(
                this, accountId, userAddress
            )
        activityLauncher.startActivity(this, intent)
    }

    /**
     * Only scrolls when the screen was opened with the advisor flag; an offset of 0 places the
     * item at the top edge, and the safe cast skips the scroll if the layout manager is not
     * linear.
     */
    override fun showStatusIcon(position: Int) {
        val extras = intent.extras

        if(extras != null) {
            if(isForAdvisorDetails(extras) == true) {
                (recyclerView.layoutManager as? LinearLayoutManager)
                    ?.scrollToPositionWithOffset(
                        position,
                        0
                    )
            }
        }
    }


    /**
     * Keeps the sheet, the activity and the original models so a tapped row can dismiss the sheet
     * and hand the matching model to the presenter; positions stay in range because the rows were
     * built one per model.
     */
    private class SheetItemListener(
        private val sheet: BottomSheetHelper,
        private val activity: DetailsActivity,
        private val sheetModelList: ArrayList<BottomSheetItemModel>
    ) : DefaultDashboardListener() {

        override fun onItemSelected(position: Int) {
            sheet.dismiss()
            activity.presenter.onActionSelected(sheetModelList[position])
        }
    }

    companion object {
        /**
         * These keys must match the ones read in getAccountFromExtras, isForNickName and
         * isForAdvisorDetails.
         */
        fun newIntent(context: Context, account: Account, isForNickName: Boolean, isForAdvisorDetails: Boolean): Intent {
            val bundle = Bundle()
            bundle.putSerializable("account", account)
            bundle.putBoolean("for_nick_name", isForNickName)
            bundle.putBoolean("for_advisor_detais", isForAdvisorDetails)
            val intent = Intent(context, DetailsActivity::class.java)
            intent.putExtras(bundle)
            return intent
        }
    }
}
