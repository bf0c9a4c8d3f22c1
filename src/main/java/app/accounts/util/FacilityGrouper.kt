/*
 * Turns a flat account list into groups: one group per facility that has a matching facility
 * record, followed by one single-account group for every account not yet placed. A list of keys,
 * each formed from the channel account id with the facility flag appended, records which accounts
 * are placed, so no account appears in more than one group. Group order follows the facility list
 * first and then the account list. An empty account list returns an empty result.
 */
package app.accounts.util

import au.com.valrevan.repository.accounts.model.Facility
import au.com.valrevan.repository.accounts.model.FacilityList
import au.com.valrevan.repository.accounts.model.FacilityToAccountList
import au.com.valrevan.repository.user.model.AccountDetails

object FacilityGrouper {
    @JvmStatic
    fun groupByFacility(accountDetailsList: List<AccountDetails>, facilityList: FacilityList?): ArrayList<FacilityToAccountList> {
        val facilityToAccountListFinal = arrayListOf<FacilityToAccountList>()

        val accountDetailsForAccountAlreadyInList  = arrayListOf<String>()
        if (accountDetailsList.isNotEmpty()) {

            // find match
            if (facilityList != null && facilityList.getAll() != null) {

                // filter out empty id in facility list
                val filteredFacilityList = arrayListOf<Facility>()
                // Facilities with a null or empty id are skipped before matching.
                for (facility: Facility in facilityList.getAll()!!) {
                    if (facility.id.isNullOrEmpty()) continue
                    filteredFacilityList.add(facility)
                }

                //loop through each facility
                for (facility: Facility in filteredFacilityList) {
                    //check facility exist in account list of not and add
                    val matchedAccountFacility = accountDetailsList.firstOrNull {
                        // Only the first facility record whose account id matches is used.
                        it.accountId == facility.id && it.isFacility == true
                    }

                    // create first facilityToAccountList
                    if (matchedAccountFacility != null) {
                        val facilityToAccountList = FacilityToAccountList()
                        facilityToAccountList.addAccount(matchedAccountFacility)
                        // Marks the facility record as placed so the final loop does not give it a
                        // group of its own.
                        accountDetailsForAccountAlreadyInList.add("${matchedAccountFacility.channelAccountId}${matchedAccountFacility.isFacility}")

                        // for each of the account list item in facility
                        for (accountId in facility.accountIdList) {
                            //check facility exist in account list of not and add
                            val accountDetails = accountDetailsList.firstOrNull {
                                (it.channelAccountId == accountId) || (it.accountId == accountId && it.isFacility == false)
                            }
                            if (accountDetails != null) {
                                val uniqueAccountIdString = "${accountDetails.channelAccountId}${accountDetails.isFacility}"
                                // An account listed under two facilities joins only the first one
                                // that reaches it.
                                if (!accountDetailsForAccountAlreadyInList.contains(uniqueAccountIdString)) {
                                    facilityToAccountList.addAccount(accountDetails)
                                    accountDetailsForAccountAlreadyInList.add(uniqueAccountIdString)
                                }
                            }
                        }

                        // A facility with no matching facility record gets no group, and its
                        // member accounts fall through to single-account groups.
                        facilityToAccountListFinal.add(facilityToAccountList)

                    }
                }
            }

            //check facility exist in account list of not and add
            for (accountDetails: AccountDetails in accountDetailsList) {
                // For example, channel id "123" on a non-facility account gives the key
                // "123false".
                val uniqueAccountIdString = "${accountDetails.channelAccountId}${accountDetails.isFacility}"
                if (!accountDetailsForAccountAlreadyInList.contains(uniqueAccountIdString)) {
                    val facilityToAccountList = FacilityToAccountList()
                    facilityToAccountList.addAccount(accountDetails)
                    facilityToAccountListFinal.add(facilityToAccountList)
                }
            }
        }

        return facilityToAccountListFinal
    }
}
