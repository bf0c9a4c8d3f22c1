/*
 * Builds the recycler items for applying a new mailing address to a user's accounts.
 * buildAddressItems always starts with a header for the new address and a small title, then groups
 * the profile's account details by facility, sorts the groups facility-first and emits one block
 * per group. Facility groups produce a header or edit item, account rows and, when the group has
 * an address, a contact details item; other groups produce one ProfileAccountAddressToggleItem.
 * Selection is read from the accountIds map and lock state from isMailingAddressLocked.
 * DividerItems separate groups but do not follow the last. The object is stateless.
 */
package app.profile2

import accounts.AccountFinder
import app.accounts.order.FacilityFirstComparator
import app.accounts.util.AddressFormatter
import app.accounts.util.FacilityGrouper
import app.accounts.util.getDisplayAccountNumber
import app.accounts.util.isMailingAddressLocked
import app.accounts.util.isSapSource
import au.com.valrevan.telrario.item.BaseItem
import au.com.valrevan.recyclerview.item.DividerItem
import au.com.valrevan.repository.accounts.model.AccountList
import au.com.valrevan.repository.accounts.model.FacilityList
import au.com.valrevan.repository.accounts.model.FacilityToAccountList
import au.com.valrevan.repository.user.model.AccountDetails
import au.com.valrevan.repository.user.model.Address
import au.com.valrevan.repository.user.model.UserProfile
import au.com.valrevan.repository.user.model.getFriendlyName
import au.com.valrevan.user.profile.view.item.NewAddressHeaderItem
import au.com.valrevan.user.profile.view.item.ProfileAccountAddressToggleItem
import au.com.valrevan.user.profile.view.item.ProfileFacilityAccountItem
import au.com.valrevan.user.profile.view.item.ProfileFacilityContactDetailsItem
import au.com.valrevan.user.profile.view.item.ProfileFacilityEditItem
import au.com.valrevan.user.profile.view.item.ProfileFacilityHeaderToggleItem
import au.com.valrevan.user.profile.view.item.SmallHeaderItem

internal object ProfileItemBuilder {

    /**
     * Builds the row for one account inside a facility block, with the friendly product name, the
     * display account number and whether a divider follows.
     */
    private fun buildAccountItem(accountDetails: AccountDetails, accountList: AccountList?, showDivider: Boolean): BaseItem<*, *> {
        val accountId = accountDetails.accountId
        val productName = getFriendlyName(accountDetails, AccountFinder.findById(accountList, accountId))
        val accountNumber = accountDetails.getDisplayAccountNumber()
        return ProfileFacilityAccountItem(accountId, productName, accountNumber, showDivider)
    }

    /**
     * Shows the new address when the facility is selected and the facility's current address when
     * it is not; either one is formatted by AddressFormatter before it goes into the item.
     */
    private fun buildContactDetailsItem(accountDetails: AccountDetails, address: Address, selectedMailingAddress: Boolean): BaseItem<*, *> {
        val accountId = accountDetails.accountId

        val displayAddress = if (!selectedMailingAddress) {
            accountDetails.address
        } else {
            address
        }

        val isSapSource = accountDetails.isSapSource()
        // Adds the delay notice only for a selected facility that is not SAP-sourced; otherwise
        // the notice is null.
        val sapSourceText = if (selectedMailingAddress && !isSapSource) "1 business day to update"  else null
        val addressText = AddressFormatter.formatAddress(displayAddress)
        val item = ProfileFacilityContactDetailsItem(accountId, sapSourceText, addressText)
        item.setShowEdit(false)
        item.setEditable(true)
        return item
    }

    /**
     * Used for facilities whose mailing address is not locked, carrying the facility's source and
     * current address.
     */
    private fun buildEditItem(facilityDetails: AccountDetails, accountList: AccountList?, selectedMailingAddress: Boolean): BaseItem<*, *> {
        val accountId = facilityDetails.accountId
        val productName = getFriendlyName(facilityDetails, AccountFinder.findById(accountList, accountId))
        val accountNumber = facilityDetails.getDisplayAccountNumber()
        return ProfileFacilityEditItem(accountId, productName, accountNumber, facilityDetails.source, facilityDetails.address, selectedMailingAddress)
    }

    /**
     * Emits the facility item, then the account rows, then the address item if the group has an
     * address. With no facility the result is empty.
     */
    private fun buildFacilityItems(facilityAccounts: FacilityToAccountList, accountList: AccountList?, locked: Boolean, accountIds: Map<String, Boolean>, address: Address): Iterable<BaseItem<*, *>> {
        val facilityItems = ArrayList<BaseItem<*, *>>()

        val accountsCount = facilityAccounts.accounts.count()
        val accounts = facilityAccounts.accounts
        val facility = facilityAccounts.facility

        // A missing key or a null facility id gives false; for example, with the map {"A1" to
        // true}, facility A1 yields true and any other id yields false.
        val isMailAddressApplied: Boolean = accountIds[facility?.accountId] ?: false

        facility?.let {
            // Add Facility item
            if (locked) {
                // A locked facility gets a toggle header set to its applied state; unlike the
                // email builder, no child account ids are passed.
                facilityItems.add(buildHeaderToggleItem(it, accountList, isMailAddressApplied))
            } else {
                facilityItems.add(buildEditItem(it, accountList, locked))
            }

            // Add Account items in Facility
            facilityItems.addAll(
                    accounts.mapIndexed { index, accountDetails ->
                        val showDivider = index != accountsCount - 1
                        // Every account row except the last gets a divider; with 2 accounts only
                        // index 0 gets one.
                        buildAccountItem(accountDetails, accountList, showDivider)
                    }
            )

            // Add Facility address change item
            if (facilityAccounts.address != null) {
                // The check is on the group's address, but the item is built from the facility
                // details and the new address.
                facilityItems.add(buildContactDetailsItem(it, address, isMailAddressApplied))
            }
        }

        return facilityItems
    }

    /**
     * show is true only when the facility's id is found in accountList, and mApply starts as the
     * selected flag.
     */
    private fun buildHeaderToggleItem(facilityDetails: AccountDetails, accountList: AccountList?, selected: Boolean): BaseItem<*, *> {
        val accountId = facilityDetails.accountId
        val account = AccountFinder.findById(accountList, accountId)
        val show = account != null

        val productName = getFriendlyName(facilityDetails, account)
        val accountNumber = facilityDetails.getDisplayAccountNumber()
        val facilityHeaderItem = ProfileFacilityHeaderToggleItem(accountId, productName, accountNumber, show)
        facilityHeaderItem.mApply = selected
        return facilityHeaderItem
    }

    /**
     * The two header items are added even when profile is null, so the result always holds at
     * least 2 items.
     */
    @JvmStatic
    fun buildAddressItems(accountIds: Map<String, Boolean>, profile: UserProfile?, accountList: AccountList?, facilityList: FacilityList?, address: Address): ArrayList<BaseItem<*, *>> {
        val items = ArrayList<BaseItem<*, *>>()

        items.add(NewAddressHeaderItem(address))

        items.add(SmallHeaderItem("Apply as the mailing address to"))

        profile?.let {
            val groupedItemList = FacilityGrouper.groupByFacility(it.accountDetailsList, facilityList)
            groupedItemList
                    .sortedWith(FacilityFirstComparator())
                    .forEachIndexed { index, groupedAccounts: FacilityToAccountList ->
                        if (groupedAccounts.isFacility) {
                            // A facility group with a null facility or a null facility accountId
                            // is skipped along with its divider.
                            groupedAccounts.facility?.accountId?.let { facilityId ->
                                items.addAll(buildFacilityItems(groupedAccounts, accountList, groupedAccounts.facility!!.isMailingAddressLocked(), accountIds, address))
                                if (index < groupedItemList.size - 1) {
                                    // A divider follows every group but the last, counted by
                                    // position in the sorted list, and its id carries a "Facility"
                                    // prefix.
                                    items.add(DividerItem("Facility$facilityId"))
                                }
                            }
                        } else {
                            // A non-facility group shows only its first account; an empty group
                            // adds nothing.
                            val accountDetails = groupedAccounts.accounts.firstOrNull()
                            accountDetails?.let { acctDetails ->
                                val editable = acctDetails.isMailingAddressLocked()
                                val accountId = acctDetails.accountId
                                val productName = getFriendlyName(acctDetails, AccountFinder.findById(accountList, accountId))
                                val accountNumber = acctDetails.getDisplayAccountNumber()

                                // selected needs editable, which holds isMailingAddressLocked(),
                                // and a map value of exactly true; a false, null or missing entry
                                // gives false.
                                val selected = editable && accountIds[accountId] == true
                                // A selected account previews the new address, and an unselected
                                // one shows its existing address.
                                val displayAddress = if (selected)
                                    address
                                else
                                    acctDetails.address

                                val isSapSource = acctDetails.isSapSource()
                                val sapSourceText = if (selected && !isSapSource) "1 business day to update" else null
                                val addressText = AddressFormatter.formatAddress(displayAddress)
                                // Exactly one of label and value is set: an unselected account
                                // gets the text as label with a null value, and a selected one
                                // gets it as value with a null label.
                                val label = if (!selected) addressText else null
                                val value = if (!selected) null else addressText
                                val item = ProfileAccountAddressToggleItem(
                                        accountId,
                                        productName,
                                        accountNumber,
                                        sapSourceText,
                                        value,
                                        label,
                                        acctDetails.source,
                                        selected,
                                        editable)
                                items.add(item)
                                // Every account group but the last is followed by a divider whose
                                // id is the account id.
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
