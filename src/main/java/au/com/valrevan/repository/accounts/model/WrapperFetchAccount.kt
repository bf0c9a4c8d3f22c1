package au.com.valrevan.repository.accounts.model

/**
 * Gathers what one load of the accounts brings in: the account list and the facility list of the
 * accounts-and-facilities call, and the accounts fetched on the side while that call runs. Each
 * update fills in what it is given and returns the same holder, so the steps of one load share it.
 */
class WrapperFetchAccount {
    var accountList: AccountList? = null
        private set
    var facilityList: FacilityList? = null
        private set
    val accountFetchedOnTheSide: MutableList<Account?> = mutableListOf()

    /** Both lists have arrived. */
    val isReady: Boolean
        get() = accountList != null && facilityList != null

    @Synchronized
    fun update(accountList: AccountList? = null, facilityList: FacilityList? = null, account: Account? = null): WrapperFetchAccount {
        accountList?.let { this.accountList = it }
        facilityList?.let { this.facilityList = it }
        account?.let { accountFetchedOnTheSide.add(it) }
        return this
    }
}
