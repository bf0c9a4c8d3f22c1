/*
 * Serializable wrapper around a mutable list of CardHolder records, whose equality and hash follow
 * the list contents in order.
 */
package au.com.valrevan.repository.accounts.model

import java.io.Serializable

class CardHolderList : Serializable {
    internal var mCardHolderList: MutableList<CardHolder> = ArrayList()
    /**
     * Constructors
     */
    @SuppressWarnings("unused")
    constructor()

    /**
     * Keeps the caller's list itself, not a copy, so later changes through either reference show
     * in both.
     */
    constructor(cardHolders: MutableList<CardHolder>) {
        this.mCardHolderList = cardHolders
    }

    /**
     * CardHolderList specific implementation
     */

    fun add(cardHolder: CardHolder) {
        this.mCardHolderList.add(cardHolder)
    }

    fun addAll(cardHolders: List<CardHolder>) {
        this.mCardHolderList.addAll(cardHolders)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is CardHolderList) {
            return false
        }

        // Lists compare element by element, so equal records in the same order make equal
        // wrappers.
        if (all != other.all) return false

        return true
    }

    val all: List<CardHolder>
        get() = mCardHolderList

    override fun hashCode(): Int {
        return mCardHolderList.hashCode()
    }

    fun size(): Int {
        return mCardHolderList.size
    }
}
