/*
 * Keeps a comma-separated list of activated card ids in an encrypted key-value store and applies
 * that list to card and account models. Activation appends an id to the stored string, and reads
 * split it back into an array. The mark methods return copies in which matching cards have
 * activation status "active", and they return the input unchanged when nothing is stored. Each
 * public wrapper reads storage again on every call.
 */
package app.cards3

import au.com.valrevan.repository.accounts.model.AccountList
import au.com.valrevan.repository.cards.model.Card
import au.com.valrevan.repository.cards.model.CardDetailsList
import app.util.toArrayList
import app.security.EncryptedRepository

internal open class ActivatedCardStore(private val mEncryptedRepository: EncryptedRepository) {
    fun saveActivatedCard(cardId: String, encryptedRepository: EncryptedRepository) {
        // An empty id is rejected here because storing it would add an empty entry to the comma
        // list.
        require(cardId.isNotEmpty()) { "card id can not be null" }
        // Ids are appended without a duplicate check, so saving an id twice stores it twice. For
        // example, a stored "a1" plus a saved "b2" becomes "a1,b2".
        val existingCardIds = when (val csCardIds = encryptedRepository.getStoredValue(activatedKey)) {
            null -> cardId
            else -> "$csCardIds,$cardId"
        }
        encryptedRepository.putString(activatedKey, existingCardIds)
    }

    fun getActivatedCardIds(encryptedRepository: EncryptedRepository): Array<String> {
        return encryptedRepository.getStoredValue(activatedKey)?.let {
            // Splitting "a1,b2," gives ["a1","b2",""], and the trailing empty entry is dropped,
            // leaving ["a1","b2"].
            Regex(",").split(it)?.dropLastWhile { it.isEmpty() }?.toTypedArray()
        } ?: emptyArray()//default when null is empty array
    }

    fun markActiveAccounts(accountList: AccountList, activatedCardIdToStorage: Array<String>): AccountList {
        if (activatedCardIdToStorage.isEmpty()) return accountList//short circuit if no active cards , no need to iterate over list
        return accountList.copy(accountList = accountList.accountList.map {
            when {
                // An account with no card is compared using an empty id. Matching cards get
                // activation status "active"; other accounts are returned unchanged.
                activatedCardIdToStorage.contains(it.card?.id.orEmpty()) -> it.copy(card = it.card?.copy(activationStatus = "active"))
                else -> it
            }
        }.toArrayList())
    }

    fun markActiveCards(cardDetails: CardDetailsList, activatedCardIdToStorage: Array<String>): CardDetailsList {
        if (activatedCardIdToStorage.isEmpty()) return cardDetails//short circuit if no active cards , no need to iterate over list
        // If cardList is null, the copy keeps it null.
        return cardDetails.copy(cardList = cardDetails.cardList?.map {
            when {
                activatedCardIdToStorage.contains(it.id) -> it.copy(activationStatus = "active")
                else -> it
            }
        })
    }

    fun activateCard(cardId: String) {
        saveActivatedCard(cardId, mEncryptedRepository)
    }

    fun markAccountsActive(accountList: AccountList) : AccountList = markActiveAccounts( accountList, getActivatedCardIds(mEncryptedRepository))

    fun markCardActive(card : Card) : Card {
        return  when {
            // The whole id list is read and split on every call.
            getActivatedCardIds(mEncryptedRepository).contains(card.id) -> card.copy(activationStatus = "active")
            else -> card
        }
    }

    fun markCardDetailsActive( cardDetails: CardDetailsList) = markActiveCards(cardDetails, getActivatedCardIds(mEncryptedRepository))

    companion object {
        private val nullValue: String? = null
        // The key is built from ActivatedCardStore itself, so subclasses share the same stored
        // entry.
        private val activatedKey = ActivatedCardStore::class.java.simpleName + "-activated"
    }
}
