/*
 * Finds the facility group that holds a given account by combining the user profile with the
 * repository's facility list. getAddress zips both sources, groups the profile's account details
 * by facility, sorts the groups, then picks the first group whose linked entries partially match
 * the account id.
 */
package au.com.valrevan.account.model

import au.com.valrevan.repository.accounts.model.FacilityToAccountList

import accounts.AccountRepository
import accounts.AccountFinder
import app.accounts.util.FacilityGrouper
import app.accounts.order.FacilityFirstComparator
import app.auth.UserRepository

import io.reactivex.Single
import io.reactivex.rxkotlin.Singles

import option.Option
import option.option

class AddressModel(
    val mAccountsRepository: AccountRepository,
    val mUserModel: UserRepository
) {
    fun getAddress(accountId: String): Single<Option<FacilityToAccountList>> {
        return Singles.zip(
            mUserModel.getUserProfile(),
            mAccountsRepository.getFacilities(false)
        ) { profile, facilities ->
            val facilitiesToAccounts =
                FacilityGrouper.groupByFacility(profile.accountDetailsList, facilities)
            // firstOrNull takes the earliest match, so this sort order decides which group wins
            // when several match.
            facilitiesToAccounts.sortedWith(FacilityFirstComparator())
        }.map { facilityList ->
            // First facility that links the requested account, if any
            facilityList.firstOrNull { facilityItem ->
                facilityItem.linkedAccountsAndFacilities.any { detail -> AccountFinder.matchesPartially(detail.accountId, accountId) }
            }.option()
        }
    }
}
