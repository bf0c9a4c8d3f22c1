/*
 * Tracks one onboarding hint type, identified by the hash of its item class's simple name and
 * bound to one screen name. canBeShowed gates display on the screen, the seen state and a time
 * window that starts on the first markAsShowed call. createDashboardItem then builds the matching
 * hint item from OnBoardingData, or returns null when its conditions fail. equals and hashCode
 * cover the id, first-shown time, seen flag and screen name, so both change as an item is shown or
 * marked seen.
 */
package au.com.valrevan.onboarding.model

import au.com.valrevan.telrario.item.BaseItem
import au.com.valrevan.dashboard.view.item.AndroidPayHintItem
import au.com.valrevan.openaccount.view.item.OpenAccountHintItem
import au.com.valrevan.repository.cards.model.Card
import au.com.valrevan.ui.Accounts.adapter.summary.QuickBalanceHintItem

class OnBoardingItem<T : BaseItem<*, *>>(className: Class<T>, val mScreenName: String?) {
    val id: Int
    val className: String
    var timeStampFirstShowed: Long = DEFAULT_TIMESTAMP
    var isHasBeenSeen: Boolean = false
        private set

    init {
        id = buildUniqueId(className)
        this.className = className.simpleName
    }

    fun <T : BaseItem<*, *>> buildUniqueId(className: Class<T>) = className.simpleName.hashCode()

    /**
     * Example: with timeStampFirstShowed at 1000, a call at 1000 + EXTRA_TIME_MS - 1 passes and
     * one at 1000 + EXTRA_TIME_MS fails; before markAsShowed the window check always passes.
     */
    fun canBeShowed(screenName: String, currentTimeMillis: Long): Boolean
            = screenName == mScreenName
            && !isHasBeenSeen
            && (timeStampFirstShowed == DEFAULT_TIMESTAMP || currentTimeMillis < timeStampFirstShowed + EXTRA_TIME_MS)

    /**
     * Ids are matched by the same simple-name hash, so a hint class without a branch here yields
     * null.
     */
    fun createDashboardItem(onBoardingData: OnBoardingData): BaseItem<*, *>? {
        return when (id) {
            buildUniqueId(QuickBalanceHintItem::class.java) -> if (!onBoardingData.isQuickViewOn) QuickBalanceHintItem() else null
            buildUniqueId(AndroidPayHintItem::class.java) -> {
                val cards = onBoardingData.cards
                if (cards?.cardList?.isNotEmpty() == true && !hasUserAddedCardToAndroidPay(cards.cardList!!) && onBoardingData.canShowAndroidPayHint) {
                    AndroidPayHintItem()
                } else {
                    null
                }
            }
            buildUniqueId(OpenAccountHintItem::class.java) -> onBoardingData.offer?.let { if (onBoardingData.canShowOpenAccount) OpenAccountHintItem(it) else null }
            else -> null
        }
    }

    private fun hasUserAddedCardToAndroidPay(cardList: List<Card>): Boolean {
        return false
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is OnBoardingItem<*>) return false

        if (id != other.id) return false
        if (timeStampFirstShowed != other.timeStampFirstShowed) return false
        if (isHasBeenSeen != other.isHasBeenSeen) return false
        return mScreenName == other.mScreenName
    }

    override fun hashCode(): Int {
        var result = id
        // Folds the 64-bit timestamp into 32 bits by XOR of its high and low halves.
        result = 31 * result + (timeStampFirstShowed xor timeStampFirstShowed.ushr(32)).toInt()
        result = 31 * result + if (isHasBeenSeen) 1 else 0
        result = 31 * result + (mScreenName?.hashCode() ?: 0)
        return result
    }

    fun isSameType(baseItem: BaseItem<*, *>) = buildUniqueId(baseItem.javaClass) == id

    fun markAsShowed() {
        // Only the first call sets the time, so later calls do not extend the window.
        if (this.timeStampFirstShowed == DEFAULT_TIMESTAMP)
            this.timeStampFirstShowed = System.currentTimeMillis()
    }

    fun setHasBeenRead(hasBeenRead: Boolean) {
        isHasBeenSeen = hasBeenRead
    }

    fun setHasBeenSeen(hasBeenRead: Boolean) {
        isHasBeenSeen = hasBeenRead
    }

    companion object {
        val DEFAULT_TIMESTAMP = 0L
        val EXTRA_TIME_MS = 259200000L

        fun <T> isOnBoardingItem(it: T?): Boolean {
            return it is QuickBalanceHintItem
                    || it is AndroidPayHintItem
                    || it is OpenAccountHintItem
        }
    }
}
