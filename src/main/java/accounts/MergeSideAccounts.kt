/*
 * Folds accounts fetched one by one into the wrapper's account list by id, keeping whichever
 * position was received later.
 */
package accounts

import au.com.valrevan.repository.accounts.model.WrapperFetchAccount

internal class MergeSideAccounts(private val wrapper: WrapperFetchAccount) : (WrapperFetchAccount) -> Unit {
    override fun invoke(it: WrapperFetchAccount) {
        // Works only on the constructor's wrapper; the argument passed in is not read.
        mergeSideAccounts(it)
    }

    // Copies the position of an account fetched on the side when it is newer than the listed one
    private fun mergeSideAccounts(accounts: WrapperFetchAccount) {
        wrapper.accountList?.all?.let { accountList ->
            for (account in accountList) {
                // The first side account with the same id is used; null entries are skipped.
                val sideAccount = wrapper.accountFetchedOnTheSide.firstOrNull { it != null && account != null && it.id == account.id }
                if (sideAccount != null) {
                    val timeReceived = sideAccount.timeReceived
                    // Strictly newer only: side 100 against listed 100 leaves the listed position
                    // unchanged.
                    if (timeReceived > account.timeReceived) {
                        account.position = sideAccount.position
                        account.timeReceived = timeReceived
                    }
                }
            }
        }
    }
}
