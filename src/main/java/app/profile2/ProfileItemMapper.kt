/*
 * Turns a loaded Profile into the ordered list of recycler items for a profile screen: a "My
 * details" section followed by an account contact section. The getProfileItems function returned
 * to callers runs buildItems, which reads the profile's user, user profile, account list, facility
 * list and error message. buildItems groups the profile's account details with the facility list,
 * sorts the groups, and hands each section the same output list to append to, so section order
 * follows call order. The constructor's canEdit flag is passed down as the flag that makes
 * address, email and phone items editable.
 */
package app.profile2

import au.com.valrevan.telrario.item.BaseItem
import au.com.valrevan.recyclerview.item.DividerItem
import au.com.valrevan.recyclerview.item.ErrorFullWidthItem
import au.com.valrevan.recyclerview.item.LoadingItem
import au.com.valrevan.repository.accounts.model.AccountList
import au.com.valrevan.repository.accounts.model.FacilityToAccountList
import au.com.valrevan.repository.profile.model.Profile
import au.com.valrevan.repository.user.model.AccountDetails
import au.com.valrevan.repository.user.model.Address
import au.com.valrevan.repository.user.model.User
import au.com.valrevan.repository.user.model.UserHelper
import au.com.valrevan.repository.user.model.UserProfile
import au.com.valrevan.repository.user.model.getFriendlyName
import au.com.valrevan.user.profile.view.item.HomePhoneNumberItem
import au.com.valrevan.user.profile.view.item.MobilePhoneNumberItem
import au.com.valrevan.user.profile.view.item.PrimaryEmailAddressItem
import au.com.valrevan.user.profile.view.item.ProfileAccountEditItem
import au.com.valrevan.user.profile.view.item.ProfileFacilityAccountItem
import au.com.valrevan.user.profile.view.item.ProfileFacilityContactDetailsItem
import au.com.valrevan.user.profile.view.item.ProfileFacilityEditItem
import au.com.valrevan.user.profile.view.item.ProfileHeaderItem
import au.com.valrevan.user.profile.view.item.ProfileKeyValueItem
import au.com.valrevan.user.profile.view.item.ProfileMacIdItem
import au.com.valrevan.user.profile.view.item.ResidentialAddressItem
import au.com.valrevan.user.profile.view.item.WorkPhoneNumberItem
import app.accounts.order.FacilityFirstComparator
import app.accounts.util.AddressFormatter
import app.accounts.util.FacilityGrouper
import app.accounts.util.getDisplayAccountNumber
import app.accounts.util.hasReadOnlyAddressOrEmail
import app.accounts.util.isPending
import app.accounts.util.resolveEmail
import app.util.FormatUtils
import accounts.AccountFinder
import io.reactivex.functions.Function as ThrowingFunction
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * Holds no state besides the two constructor values and the comparator, so one instance can map
 * any number of profiles; loginMechanism is only forwarded into the login item's content.
 */
class ProfileItemMapper(
    private val canEdit: Boolean,
    private val loginMechanism: String
) : ProfileItemsSource {

    /**
     * Ordering applied by buildItems to the grouped facility and account entries before the
     * account contact section renders them.
     */
    private val itemSorter: Comparator<FacilityToAccountList> = FacilityFirstComparator()

    /**
     * Each apply call builds a new list through the companion's mapProfile, which just calls
     * buildItems on this mapper.
     */
    override fun getProfileItems(): ThrowingFunction<Profile, ArrayList<BaseItem<*, *>>> {
        return ThrowingFunction { profile -> mapProfile(this, profile) }
    }

    private fun addAccountContactSection(
        list: ArrayList<BaseItem<*, *>>,
        profile: UserProfile?,
        errorMessage: String?,
        accountList: AccountList?,
        includeLeadingDivider: Boolean,
        facilityToAccountLists: Iterable<FacilityToAccountList>
    ) {
        // The header is always added; the branches below pick loading, error or content. Unlike
        // the details section, an error message wins here even when a profile is also present.
        list.add(ProfileHeaderItem(HEADER_ACCOUNT_CONTACT))
        if (profile == null && errorMessage == null) {
            list.add(LoadingItem(HEADER_ACCOUNT_CONTACT))
        } else if (errorMessage != null) {
            list.add(
                ErrorFullWidthItem(
                    HEADER_ACCOUNT_CONTACT,
                    "Oops, something went wrong. We are unable to retrieve your account mailing addresses. Tap to try again!"
                )
            )
        } else {
            // Each group renders either as a facility block or as a single account item, with a
            // divider between groups but not after the last one.
            facilityToAccountLists.forEachIndexed { index, facilityToAccountList ->
                val cpeEmail = facilityToAccountList.resolveEmail(profile)
                if (facilityToAccountList.isFacility) {
                    // Facility groups with no facility or an empty facility id are skipped without
                    // adding any items, but they still count in the index used for the divider
                    // check.
                    val facility = facilityToAccountList.facility ?: return@forEachIndexed
                    val facilityId = facility.accountId
                    if (facilityId.isNullOrEmpty()) return@forEachIndexed
                    val id = facility.accountId
                    // The facility block is editable only when editing is allowed and the facility
                    // reports a read-only address or email.
                    val editable = includeLeadingDivider && facility.hasReadOnlyAddressOrEmail()
                    for (item in createFacilityItems(facilityToAccountList, accountList, cpeEmail, editable)) {
                        list.add(item)
                    }
                    // With three groups, indices 0 and 1 get a divider and index 2 does not;
                    // count() walks the iterable on each call.
                    if (index < facilityToAccountLists.count() - 1) {
                        list.add(DividerItem(id))
                    }
                } else {
                    // Only the first account of a non-facility group is shown; a group with no
                    // accounts adds nothing.
                    val firstAccount = facilityToAccountList.accounts.firstOrNull() ?: return@forEachIndexed
                    val accountId = firstAccount.accountId
                    list.add(
                        createAccountEditItem(
                            firstAccount,
                            accountList,
                            cpeEmail,
                            includeLeadingDivider && firstAccount.hasReadOnlyAddressOrEmail()
                        )
                    )
                    if (index < facilityToAccountLists.count() - 1) {
                        list.add(DividerItem(accountId))
                    }
                }
            }
        }
    }

    private fun addMyDetailsSection(
        list: ArrayList<BaseItem<*, *>>,
        profile: UserProfile?,
        user: User?,
        errorMessage: String?,
        includeLeadingDivider: Boolean
    ) {
        // Header, login item and full name are added before the loading check, so they appear even
        // while the profile is still loading or has failed.
        list.add(ProfileHeaderItem(HEADER_MY_DETAILS))
        val mac = user?.mac
        val username = user?.username
        // The login item appears only when mac or username is non-null and not blank, and then
        // always with its own divider.
        if ((mac != null && !mac.isBlank()) || (username != null && !username.isBlank())) {
            list.add(
                ProfileMacIdItem(
                    ProfileMacIdItem.Content(loginMechanism, mac, username, true)
                )
            )
            list.add(DividerItem(LABEL_LOGIN_ID))
        }
        // The full name row is added even with no user, holding a null value.
        val fullName = if (user != null) UserHelper.getFormalDisplayName(user) else null
        list.add(ProfileKeyValueItem(LABEL_FULL_NAME, fullName))
        list.add(DividerItem(LABEL_FULL_NAME))
        // Here the profile takes precedence: an error is shown only when there is no profile at
        // all.
        if (profile == null && errorMessage == null) {
            list.add(LoadingItem(HEADER_MY_DETAILS))
        } else if (profile != null) {
            val residentialAddressItem = ResidentialAddressItem(
                LABEL_HOME_ADDRESS,
                profile.residentialAddress
            )
            // The address is editable only when editing is allowed and either no address exists or
            // that address allows editing.
            residentialAddressItem.isEditable = (
                includeLeadingDivider && profile.residentialAddress.let { it == null || it.canEdit }
            )
            residentialAddressItem.isShowIcon = true
            list.add(residentialAddressItem)
            list.add(DividerItem(LABEL_HOME_ADDRESS))
            // Email, home phone and work phone fall back to "Not on record", whereas a missing
            // mobile number drops the mobile row and its divider entirely.
            val emailValue = profile.email ?: "Not on record"
            val emailItem = PrimaryEmailAddressItem("Primary email address", emailValue)
            emailItem.isEditable = includeLeadingDivider
            emailItem.isShowIcon = true
            list.add(emailItem)
            list.add(DividerItem("Primary email address"))
            val mobilePhone = profile.mobilePhone
            if (mobilePhone != null) {
                val mobilePhoneItem = MobilePhoneNumberItem("Mobile phone number", mobilePhone)
                // The mobile item gets an icon but its editable flag is never set here.
                mobilePhoneItem.isShowIcon = true
                list.add(mobilePhoneItem)
                list.add(DividerItem("Mobile phone number"))
            }
            var homePhone = profile.homePhone
            if (homePhone == null) {
                homePhone = "Not on record"
            }
            val homePhoneItem = HomePhoneNumberItem("Home phone number", homePhone)
            homePhoneItem.isShowIcon = true
            homePhoneItem.isEditable = includeLeadingDivider
            list.add(homePhoneItem)
            list.add(DividerItem("Home phone number"))
            val workPhone = profile.workPhone
            val displayWorkPhone = workPhone ?: "Not on record"
            val workPhoneItem = WorkPhoneNumberItem("Work phone number", displayWorkPhone)
            workPhoneItem.isEditable = includeLeadingDivider
            workPhoneItem.isShowIcon = true
            list.add(workPhoneItem)
            list.add(DividerItem("Work phone number"))
            val lastLogon = user?.lastLogon
            if (lastLogon != null) {
                // The stored value is parsed with a pattern that expects an ISO-style timestamp
                // ending in a zone offset, then shown as abbreviated weekday, day, abbreviated
                // month, year and 24-hour time in English regardless of device locale.
                val date = FormatUtils.parseDate(lastLogon, "yyyy-MM-dd'T'HH:mm:ssZZZZZ")
                val format: DateFormat = SimpleDateFormat("E, dd MMM yyyy HH:mm", Locale.ENGLISH)
                val formatted = format.format(date!!.time)
                list.add(ProfileKeyValueItem("Last login", formatted))
                list.add(DividerItem("Last login"))
            }
        } else if (errorMessage != null) {
            list.add(
                ErrorFullWidthItem(
                    HEADER_MY_DETAILS,
                    "Oops, something went wrong. We are unable to retrieve your details. Tap to try again!"
                )
            )
        }
    }

    private fun createFacilityAccountItem(
        details: AccountDetails,
        list: AccountList?,
        isEditable: Boolean
    ): BaseItem<*, *> {
        val accountId = details.accountId
        // The lookup may return null; getFriendlyName receives that result as is.
        val account = AccountFinder.findById(list, accountId)
        val friendlyName = getFriendlyName(details, account)
        val accountNum = details.getDisplayAccountNumber()
        return ProfileFacilityAccountItem(accountId, friendlyName, accountNum, isEditable)
    }

    private fun createFacilityContactDetailsItem(
        details: AccountDetails,
        address: Address?,
        email: String?,
        includeDivider: Boolean
    ): BaseItem<*, *> {
        val accountId = details.accountId
        val addressLabel = AddressFormatter.formatAddress(details.address)
        // A pending update is flagged with a fixed label; otherwise the label is null.
        val pendingLabel = if (details.isPending()) "Pending update" else null
        val item = ProfileFacilityContactDetailsItem(
            accountId,
            pendingLabel,
            addressLabel,
            email
        )
        // The item is editable only under the passed flag, while the edit control is always turned
        // on.
        item.setEditable(includeDivider)
        item.setShowEdit(true)
        return item
    }

    private fun createFacilityItems(
        list: FacilityToAccountList,
        accountList: AccountList?,
        email: String?,
        includeDivider: Boolean
    ): Iterable<BaseItem<*, *>> {
        val items = ArrayList<BaseItem<*, *>>()
        val accounts = list.accounts
        // For an empty account list lastIndex is -1, so no index matches and nothing is mapped;
        // for two accounts, index 0 gets true and index 1 gets false as the isEditable argument.
        val lastIndex = accounts.count() - 1
        val facility = list.facility
        if (facility != null) {
            // Order within a facility block is fixed: the facility edit item, then one item per
            // account, then the optional contact details item.
            items.add(createFacilityEditItem(facility, accountList, includeDivider))
            // every account but the last one is shown with a trailing divider
            val sublist = accounts.mapIndexed { index, item ->
                createFacilityAccountItem(item, accountList, index != lastIndex)
            }
            for (item in sublist) {
                items.add(item)
            }
            val address = list.address
            // The contact details item is added only if the group has an address or a resolved
            // email; with both null the block ends after the account items.
            if (address != null || email != null) {
                items.add(createFacilityContactDetailsItem(facility, address, email, includeDivider))
            }
        }
        return items
    }

    private fun createFacilityEditItem(
        details: AccountDetails,
        list: AccountList?,
        includeDivider: Boolean
    ): BaseItem<*, *> {
        val accountId = details.accountId
        val account = AccountFinder.findById(list, accountId)
        val friendlyName = getFriendlyName(details, account)
        val accountNum = details.getDisplayAccountNumber()
        return ProfileFacilityEditItem(
            accountId, friendlyName, accountNum, details.source, details.address, includeDivider
        )
    }

    private fun createAccountEditItem(
        details: AccountDetails,
        list: AccountList?,
        email: String?,
        includeDivider: Boolean
    ): ProfileAccountEditItem {
        val accountId = details.accountId
        // Lookup by id first, then by account number, so an account stored under a different id
        // can still supply its friendly name and type.
        var account = AccountFinder.findById(list, accountId)
        if (account == null) {
            account = AccountFinder.findByAccountNumber(list, details.accountNumber)
        }
        val friendlyName = getFriendlyName(details, account)
        val accountNum = details.getDisplayAccountNumber()
        val addressLabel = AddressFormatter.formatAddress(details.address)
        val pendingLabel = if (details.isPending()) "Pending update" else null
        return ProfileAccountEditItem(
            accountId,
            friendlyName,
            accountNum,
            pendingLabel,
            addressLabel,
            details.source,
            details.address,
            email,
            if (account != null) account.accountTypeEnum else null,
            includeDivider
        )
    }

    fun buildItems(profile: Profile): ArrayList<BaseItem<*, *>> {
        val list = ArrayList<BaseItem<*, *>>()
        val userProfile = profile.userProfile
        val user = profile.user
        val accountList = profile.accountList
        val facilityList = profile.facilityList
        val errorMessage = profile.errorMessage
        // The edit permission is reused as the flag that every section passes into its items'
        // editable settings.
        val includeDivider = canEdit
        addMyDetailsSection(list, userProfile, user, errorMessage, includeDivider)
        // Without a user profile the grouping runs on an empty list, and the contact section then
        // shows loading or the error instead of groups.
        val contacts = userProfile?.accountDetailsList ?: emptyList()
        val groupedContacts = FacilityGrouper.groupByFacility(contacts, facilityList)
        // sortedWith returns a new sorted list and leaves the grouped result unchanged.
        val sorted = groupedContacts.sortedWith(itemSorter)
        addAccountContactSection(list, userProfile, errorMessage, accountList, includeDivider, sorted)
        return list
    }

    /**
     * The labels double as divider keys, so each divider shares the key of the row it follows.
     */
    companion object {
        private const val LABEL_LOGIN_ID = "Acme ID"
        private const val HEADER_MY_DETAILS = "My details"
        private const val LABEL_FULL_NAME = "Full name"
        private const val LABEL_HOME_ADDRESS = "Home address"
        private const val HEADER_ACCOUNT_CONTACT = "My account contact details"

        private fun mapProfile(mapper: ProfileItemMapper, profile: Profile): ArrayList<BaseItem<*, *>> {
            return mapper.buildItems(profile)
        }
    }
}
