/*
 * Builds the onboarding cards shown on a screen and keeps their read and shown state in an
 * encrypted repository. getAvailableItems combines six reactive sources into one OnBoardingData,
 * then createDashboardItems loads the stored item list, picks the items allowed on that screen
 * now, marks them shown, turns them into dashboard items and saves the list back. loadItems merges
 * the stored list with the default list so its order follows the defaults, and it writes the
 * result back on each call. The swipe-hint flag and the item list sit under two separate keys in
 * the same repository.
 */
package onboarding

import app.account.openaccount.OpenAccountApi
import app.auth.UserRepository
import app.cards2.InAppCardRepository
import app.cards3.CardService
import app.common.SchedulerProvider
import app.common.StateSource
import app.reactive.toOptionalSingle
import app.reactive.toSingle
import app.security.EncryptedRepository
import accounts.AccountRepository
import au.com.valrevan.telrario.item.BaseItem
import au.com.valrevan.onboarding.model.OnBoardingData
import au.com.valrevan.onboarding.model.OnBoardingItem
import au.com.valrevan.onboarding.model.OnBoardingItemList
import au.com.valrevan.repository.cards.model.CardDetailsList
import au.com.valrevan.repository.openaccount.model.SavingsAccountOffer
import au.com.valrevan.repository.user.model.User
import io.reactivex.Observable
import io.reactivex.functions.Function6
import option.None
import option.Option

class OnBoardingModelImpl(
        private val mRepository: EncryptedRepository,
        private val mRequestScheduler: SchedulerProvider,
        private val mAccountsRepository: AccountRepository,
        private val mUserModel: UserRepository,
        private val mCardsRepository: CardService,
        private val mOpenAccountModel: OpenAccountApi,
        private val featureFlagManager: StateSource,
        private val androidPayEnabled: Boolean,
        private val showAndroidPayHintFeatureFlagName: String,
        private val showOpenAccountFeatureFlagName: String,
        private val showFeedbackFeatureFlagName: String,
        private val androidPayRepository: InAppCardRepository) : OnBoardingModel {

    /**
     * Reads false until dismissSwipeHint has stored true under the same key.
     */
    override fun isSwipeHintDismissed(): Boolean {
        return mRepository.getOrDefault(Boolean::class.java, "hint_swipe_to_dismiss", false)
    }

    override fun getAvailableItems(screenName: String): Observable<List<BaseItem<*, *>>> {
        // combineLatest emits only after every source has emitted at least once, then rebuilds the
        // whole list whenever any of them emits again; subscribeOn puts the subscription on the io
        // scheduler.
        return Observable
                .combineLatest(
                        mUserModel.getUserCachedOnly().toObservable(),
                        mCardsRepository.getCardList().toObservable(),
                        mOpenAccountModel.canOpenSavingsAccount().flatMap {
                            // The offer is requested only when the user can open a savings
                            // account; otherwise None is emitted so combineLatest still receives a
                            // value from this source.
                            val offerSingle = if (it)
                                mOpenAccountModel.getSavingsAccountOffer().toOptionalSingle()
                            else
                                None.toSingle()
                            offerSingle
                        }.toObservable(),
                        mAccountsRepository.observeAccountsRefreshed(),
                        androidPayRepository.isWalletAvailable(),
                        mAccountsRepository.hasLoadedAccounts().toObservable(),
                        Function6<User, CardDetailsList, Option<SavingsAccountOffer>, Boolean, Boolean, Boolean, List<BaseItem<*, *>>> { user, cardDetailsList, savingsAccountOffer, refreshed, hasWallet, accountsLoaded ->
                            val result: MutableList<BaseItem<*, *>> = ArrayList()
                            // Snapshot of the latest source values, with the Android Pay hint and
                            // the open-account and feedback flags evaluated on each emission.
                            val data = OnBoardingData(
                                    user,
                                    cardDetailsList,
                                    savingsAccountOffer.get(),
                                    canShowAndroidPayHint(hasWallet),
                                    featureFlagManager.isAllowed(showOpenAccountFeatureFlagName),
                                    refreshed,
                                    featureFlagManager.isAllowed(showFeedbackFeatureFlagName))
                            // Items for the requested screen come first; dashboard_both items are
                            // appended after them.
                            result.addAll(createDashboardItems(screenName, data))

                            // Skipped when the requested screen is dashboard_both itself, so those
                            // items are not built and marked twice in one emission.
                            if ("dashboard_both" != screenName) {
                                result.addAll(createDashboardItems("dashboard_both", data))
                            }
                            result.toList()
                        }
                )
                .subscribeOn(mRequestScheduler.ioScheduler)
    }

    override fun dismissSwipeHint() {
        mRepository.putValue("hint_swipe_to_dismiss", true)
    }

    /**
     * loadItems already merges and saves; the flag is then set on the first stored item of the
     * same type and the list saved again. requireNotNull throws IllegalArgumentException when no
     * stored item matches.
     */
    override fun markItemRead(baseItem: BaseItem<*, *>, hasBeenRead: Boolean) {
        val items = loadItems(mRepository)
        requireNotNull(findMatchingItem(baseItem, items)) { "It should be in the list - could not find a matching item for " + baseItem.javaClass.simpleName }.apply {
            setHasBeenRead(hasBeenRead)
        }
        saveItems(items, mRepository)
    }


    override fun <T> isOnBoardingItem(item: T): Boolean {
        return OnBoardingItem.isOnBoardingItem(item)
    }

    /**
     * True only when both lists have the same length and the same id at every index; ids [a,b]
     * against [b,a] return false at index 0.
     */
    fun hasSameItemOrder(onBoardingItemList: OnBoardingItemList, defaultList: OnBoardingItemList): Boolean {
        if (onBoardingItemList.onBoardingItems.size == defaultList.onBoardingItems.size) {
            for (currentIndex in 0..onBoardingItemList.onBoardingItems.lastIndex) {
                if (onBoardingItemList.onBoardingItems[currentIndex].id != defaultList.onBoardingItems[currentIndex].id) {
                    return false
                }
            }
            return true
        } else {
            return false
        }

    }

    /**
     * True only when the build allows Android Pay, its hint feature flag is on and a wallet is
     * available.
     */
    private fun canShowAndroidPayHint(canShow: Boolean): Boolean {
        return androidPayEnabled && featureFlagManager.isAllowed(showAndroidPayHintFeatureFlagName) && canShow
    }

    /**
     * Linear search by id; returns -1 when no item has that id.
     */
    private fun indexOfItem(list: OnBoardingItemList, item: OnBoardingItem<*>): Int {
        for (i in list.onBoardingItems.indices) {
            if (list.onBoardingItems[i].id == item.id) {
                return i
            }
        }
        return -1
    }

    /**
     * Walks the defaults (list1) from index i and rewrites list in place so position i holds the
     * default with that id: a matching item found later is moved up, a missing one is inserted
     * from the defaults, and a shorter list gets it appended. Example: stored [B,X], defaults
     * [A,B]; i=0 inserts A giving [A,B,X], i=1 finds B in place, so [A,B,X] is returned with X
     * left at the end. Moved items keep their stored state.
     */
    private fun reorderItems(list: OnBoardingItemList, list1: OnBoardingItemList, i: Int): OnBoardingItemList {
        if (i < list1.onBoardingItems.size) {
            val item = list1.onBoardingItems[i]

            if (list.onBoardingItems.size > i) {
                if (list.onBoardingItems[i].id != item.id) {
                    val indexOfItem = indexOfItem(list, item)
                    if (indexOfItem != -1) {
                        val itemToMove = list.onBoardingItems[indexOfItem]
                        list.onBoardingItems.removeAt(indexOfItem)
                        list.onBoardingItems.add(i, itemToMove)
                    } else {
                        list.onBoardingItems.add(i, item)
                    }
                }
            } else {
                list.onBoardingItems.add(item)
            }

            return reorderItems(list, list1, i + 1)
        } else {
            list.onBoardingItems.subList(0, i)
            return list
        }
    }


    /**
     * Depends on the clock: canBeShowed receives the current time in milliseconds, so the same
     * list can yield different items on later calls. The result holds the same item objects, so
     * changes to them show up in onBoardingItemList.
     */
    fun getItemsForScreen(onBoardingItemList: OnBoardingItemList, screenName: String): List<OnBoardingItem<*>> = onBoardingItemList.onBoardingItems.filter { it.canBeShowed(screenName, System.currentTimeMillis()) }.toMutableList()

    /**
     * First stored item whose type matches baseItem, or null when none does.
     */
    fun findMatchingItem(baseItem: BaseItem<*, *>, onBoardingItemList: OnBoardingItemList) = onBoardingItemList.onBoardingItems.find { it.isSameType(baseItem) }

    fun loadItems(repository: EncryptedRepository): OnBoardingItemList {
        val savedItems = repository.get(OnBoardingItemList::class.java, "OnBoardingModel-items")
        // With nothing stored the default list is used; otherwise the stored list is merged with
        // the defaults.
        val items = savedItems?.let { mergeWithDefaults(it) } ?: OnBoardingItemList.buildDefault()

        // Writes back on every load, so a new default list or a reordered one is persisted even
        // when the caller changes nothing.
        saveItems(items, repository)

        return items
    }

    fun saveItems(onBoardingItemList: OnBoardingItemList, repository: EncryptedRepository) = repository.putValue("OnBoardingModel-items", onBoardingItemList)

    fun createDashboardItems(screenName: String, onBoardingData: OnBoardingData): List<BaseItem<*, *>> {
        val onBoardingItemList = loadItems(mRepository)

        val itemsForScreen = getItemsForScreen(onBoardingItemList, screenName)

        val result = ArrayList<BaseItem<*, *>>()

        // Every eligible item is marked shown before its dashboard item is built, even when
        // createDashboardItem returns null and mapNotNull drops it.
        val createdItems = itemsForScreen.mapNotNull {
            it.markAsShowed()
            it.createDashboardItem(onBoardingData)
        }

        result.addAll(createdItems)

        // Saves the list that holds those marked items, so their shown state persists; each call
        // loads and saves on its own.
        saveItems(onBoardingItemList, mRepository)

        return result
    }

    fun mergeWithDefaults(onBoardingItemList: OnBoardingItemList): OnBoardingItemList {

        val defaults = OnBoardingItemList.buildDefault()

        // With no defaults the stored list is discarded and the empty defaults are returned.
        if (defaults.onBoardingItems.isEmpty()) {
            return defaults
        } else {
            // The stored list is kept as it is when its ids already follow the default order,
            // which preserves its read and shown state.
            if (hasSameItemOrder(onBoardingItemList, defaults)) {
                return onBoardingItemList
            } else {
                return reorderItems(onBoardingItemList, defaults, 0)
            }
        }

    }
}
