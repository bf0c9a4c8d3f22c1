/*
 * Builds the flat list of recycler items for choosing which of a user's accounts an email address
 * applies to. buildEmailItems groups the profile's account details by facility, sorts the groups
 * with FacilityFirstComparator, and walks them in that order. A facility group becomes a block of
 * items: a header or edit item, one row per account and a contact details item. Any other group
 * becomes a single ProfileAccountEmailToggleItem. A DividerItem follows every group but the last.
 * Selection comes from updateEmailData.accountIds and lock state from isEmailLocked; the object
 * holds no state, so each call returns a new list.
 */
package app.profile2

import accounts.AccountFinder
import app.accounts.order.FacilityFirstComparator
import app.accounts.util.FacilityGrouper
import app.accounts.util.getDisplayAccountNumber
import app.accounts.util.isEmailLocked
import app.accounts.util.isSapSource
import app.accounts.util.resolveEmail
import app.editaddress.presenter.UpdateEmailPresenter
import au.com.valrevan.telrario.item.BaseItem
import au.com.valrevan.recyclerview.item.DividerItem
import au.com.valrevan.repository.accounts.model.AccountList
import au.com.valrevan.repository.accounts.model.FacilityList
import au.com.valrevan.repository.accounts.model.FacilityToAccountList
import au.com.valrevan.repository.user.model.AccountDetails
import au.com.valrevan.repository.user.model.UserProfile
import au.com.valrevan.repository.user.model.getFriendlyName
import au.com.valrevan.user.profile.view.item.ProfileAccountEmailToggleItem
import au.com.valrevan.user.profile.view.item.ProfileFacilityAccountItem
import au.com.valrevan.user.profile.view.item.ProfileFacilityContactDetailsItem
import au.com.valrevan.user.profile.view.item.ProfileFacilityEditItem
import au.com.valrevan.user.profile.view.item.ProfileFacilityHeaderToggleItem

object EmailItemBuilder {
    /**
     * Builds the row for one account inside a facility block; the product name comes from
     * getFriendlyName, given this account's details and the AccountList entry found by the same
     * id.
     */
    private fun buildAccountItem(accountDetails: AccountDetails, accountList: AccountList?, showDivider: Boolean): BaseItem<*, *> {
        val accountId = accountDetails.accountId
        val productName = getFriendlyName(accountDetails, AccountFinder.findById(accountList, accountId))
        val accountNumber = accountDetails.getDisplayAccountNumber()
        return ProfileFacilityAccountItem(accountId, productName, accountNumber, showDivider)
    }

    private fun buildContactDetailsItem(accountDetails: AccountDetails, selectedEmail: Boolean, email: String?): BaseItem<*, *> {
        val accountId = accountDetails.accountId

        val isSapSource = accountDetails.isSapSource()
        // The delay notice shows only when the email is applied and the account is not
        // SAP-sourced: applied with isSapSource false gives the text, while isSapSource true or
        // not applied gives null.
        val sapSourceText = if (selectedEmail && !isSapSource) "1 business day to update" else null
        val item = ProfileFacilityContactDetailsItem(accountId, sapSourceText, email = email)
        item.setShowEdit(false)
        item.setEditable(true) // applies to facility
        return item
    }

    /**
     * Used for facilities that are not email-locked; it builds the same name and number as the
     * account rows, and also passes the facility's source and address.
     */
    private fun buildEditItem(facilityDetails: AccountDetails, accountList: AccountList?, selectedEmailAddress: Boolean): BaseItem<*, *> {
        val accountId = facilityDetails.accountId
        val productName = getFriendlyName(facilityDetails, AccountFinder.findById(accountList, accountId))
        val accountNumber = facilityDetails.getDisplayAccountNumber()
        return ProfileFacilityEditItem(accountId, productName, accountNumber, facilityDetails.source, facilityDetails.address, selectedEmailAddress)
    }

    /**
     * Emits a facility block in a fixed order: the facility item, then one row per account, then
     * the contact details item. If the group has no facility, the list comes back empty.
     */
    private fun buildFacilityItems(facilityAccounts: FacilityToAccountList, accountList: AccountList?, locked: Boolean, accountDetails: UpdateEmailPresenter.UpdateEmailData, email: String?): Iterable<BaseItem<*, *>> {
        val facilityItems = ArrayList<BaseItem<*, *>>()

        val accountsCount = facilityAccounts.accounts.count()
        val accounts = facilityAccounts.accounts
        val facility = facilityAccounts.facility

        // True only when the facility's accountId is among the ids already chosen in
        // updateEmailData; this flag drives both the header toggle state and the delay notice.
        val isEmailApplied: Boolean = accountDetails.accountIds.contains(facility?.accountId)

        facility?.let {
            // Add Facility item
            if (locked) {
                // A locked facility gets a toggle header, which is given the ids of every account
                // in the group along with its selection state.
                facilityItems.add(buildHeaderToggleItem(it, accountList, isEmailApplied, accounts))
            } else {
                facilityItems.add(buildEditItem(it, accountList, locked))
            }

            // Add Account items in Facility
            facilityItems.addAll(
                    accounts.mapIndexed { index, acctDetails ->
                        val showDivider = index != accountsCount - 1
                        // showDivider is false only for the last account; with 3 accounts, indexes
                        // 0 and 1 get a divider and index 2 does not.
                        buildAccountItem(acctDetails, accountList, showDivider)
                    }
            )

            // Add Facility contact details item
            facilityItems.add(buildContactDetailsItem(it, isEmailApplied, email))
        }

        return facilityItems
    }

    /**
     * show is true only when the facility's id is found in accountList; mApply is set after
     * construction so the header starts in the chosen state.
     */
    private fun buildHeaderToggleItem(facilityDetails: AccountDetails, accountList: AccountList?, selectedEmailAddress: Boolean, accounts: Iterable<AccountDetails>): BaseItem<*, *> {
        val accountId = facilityDetails.accountId
        val account = AccountFinder.findById(accountList, accountId)
        val show = account != null

        val productName = getFriendlyName(facilityDetails, account)
        val accountNumber = facilityDetails.getDisplayAccountNumber()
        val facilityHeaderItem = ProfileFacilityHeaderToggleItem(accountId, productName, accountNumber, show, accounts.map { it.accountId })
        facilityHeaderItem.mApply = selectedEmailAddress
        return facilityHeaderItem
    }

    /**
     * Returns an empty list when profile is null; otherwise it returns items for each group in
     * sorted order.
     */
    @JvmStatic
    fun buildEmailItems(profile: UserProfile?, accountList: AccountList?, facilityList: FacilityList?, updateEmailData: UpdateEmailPresenter.UpdateEmailData): ArrayList<BaseItem<*, *>> {
        val items = ArrayList<BaseItem<*, *>>()

        profile?.let {
            val groupedItemList = FacilityGrouper.groupByFacility(it.accountDetailsList, facilityList)
            groupedItemList
                    .sortedWith(FacilityFirstComparator())
                    .forEachIndexed { index, groupedAccounts: FacilityToAccountList ->
                        val email = groupedAccounts.resolveEmail(it)
                        // A facility group whose facility or facility accountId is null adds
                        // nothing, not even a divider.
                        if (groupedAccounts.isFacility) {
                            groupedAccounts.facility?.accountId?.let { facilityId ->
                                items.addAll(buildFacilityItems(groupedAccounts, accountList, groupedAccounts.facility!!.isEmailLocked(), updateEmailData, email))
                                // index counts the sorted list, which holds as many groups as
                                // groupedItemList; with 3 groups, dividers follow indexes 0 and 1
                                // only.
                                if (index < groupedItemList.size - 1) {
                                    // The divider id is the facility id with a "Facility" prefix,
                                    // while account dividers use the bare account id.
                                    items.add(DividerItem("Facility$facilityId"))
                                }
                            }
                        } else {
                            // Only the first account of a non-facility group is shown; an empty
                            // group adds no item and no divider.
                            val accountDetails = groupedAccounts.accounts.firstOrNull()
                            accountDetails?.let { acctDetails ->
                                val editable = acctDetails.isEmailLocked()
                                val accountId = acctDetails.accountId
                                val productName = getFriendlyName(acctDetails, AccountFinder.findById(accountList, accountId))
                                val accountNumber = acctDetails.getDisplayAccountNumber()

                                // editable holds the result of isEmailLocked(); the account is
                                // selected only when that is true and its id is in accountIds, so
                                // an id in accountIds with editable false stays unselected.
                                val selectedEmailAddress = editable && updateEmailData.accountIds.contains(accountId)

                                val isSapSource = acctDetails.isSapSource()
                                val sapSourceText = if (selectedEmailAddress && !isSapSource) "1 business day to update" else null
                                val item = ProfileAccountEmailToggleItem(
                                        accountId,
                                        productName,
                                        accountNumber,
                                        sapSourceText,
                                        email,
                                        acctDetails.source,
                                        selectedEmailAddress,
                                        editable)
                                items.add(item)
                                if (index < groupedItemList.size - 1) {
                                    items.add(DividerItem(accountId))
                                }
                            }
                        }
                    }
        }
        return items
    }
}
