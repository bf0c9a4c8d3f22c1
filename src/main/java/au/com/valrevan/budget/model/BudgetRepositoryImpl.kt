/*
 * Reads and writes the user's budgets, which are stored as a preference, and derives budget
 * summaries and category suggestions from them. Budget summaries go through a reactive cache: the
 * cached value is offered first, then a network fetch that also refreshes the cache under the same
 * key. Suggestions combine last-month category stats with the current budgets and a remote-config
 * blacklist, then drop small amounts. Edits read the stored list, change it, write it back through
 * setBudgets and then invalidate the cache entries registered against the request name.
 */
package au.com.valrevan.budget.model

import analytics.AnalyticsTracker
import au.com.valrevan.repository.budget.model.Budget
import au.com.valrevan.repository.budget.model.BudgetList
import au.com.valrevan.repository.budget.model.BudgetSummaryList
import au.com.valrevan.repository.stats.model.Node
import au.com.valrevan.repository.stats.model.Stats
import au.com.valrevan.search.model.SearchModel
import budget.api.BudgetBlackList
import budget.api.BudgetService2
import app.cache.Cache
import app.cache.DependencyRegistry
import app.cache.ReactiveCache
import com.valrevan.service.api.budgets.BudgetService
import com.valrevan.service.api.budgets.model.BudgetDto
import com.valrevan.service.api.budgets.model.BudgetListDto
import com.valrevan.service.api.preference.model.BudgetListWrapperDto
import app.common.AppException
import app.common.PreferenceStore2
import app.common.SchedulerProvider
import app.common.takeFirstValid
import app.common.takeLastNonNull
import app.budget.BudgetSummaryComparator
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.functions.BiFunction
import io.reactivex.functions.Consumer
import app.budget.mapper.BudgetMapper
import app.budget.mapper.BudgetSummaryListMapper
import option.Option
import option.option
import app.preference.PreferenceRepository
import app.reactive.toSingle
import app.common2.StatsModel
import teldalia.MessageWalletException
import java.util.Collections

/**
 * Implements BudgetService2 on top of the preference store, the budget service, the stats model
 * and remote config; mCacheExpiryMs is handed to takeFirstValid when choosing between the cached
 * and fetched summary.
 */
open class BudgetRepositoryImpl(private val mSearchModel: SearchModel,
                                private val mPreferencesRepository: PreferenceRepository,
                                private val mBudgetService: BudgetService,
                                cache: Cache,
                                private val mCacheDependencyManager: DependencyRegistry,
                                private val mRequestScheduler: SchedulerProvider,
                                /** Cache expiry in milliseconds */
                                private val mCacheExpiryMs: Long,
                                private val mStatsModel: StatsModel,
                                private val mRemoteConfig: PreferenceStore2, val analytics: AnalyticsTracker) : BudgetService2 {

    /**
     * Wraps the injected cache; summaries are both watched and stored under the key
     * "getBudgetSummary", which is what lets a fetch feed later reads.
     */
    private val mObservableCache = ReactiveCache(cache)

    /**
     * An empty set of searchable accounts fails with AppException instead of calling the service.
     * The sort works in place on the emitted list's budgets, so subscribers get that same list
     * reordered by BudgetSummaryComparator.
     */
    override fun getBudgetSummary(): Single<BudgetSummaryList> {
        return mSearchModel.getSearchableAccountIds()
                .flatMap { accountIds ->
                    when {
                        accountIds.isNotEmpty() -> getBudgetSummary(accountIds)
                        else -> Single.error<BudgetSummaryList>(AppException("No budget available as no search account"))
                    }
                }
                .map { budgetSummaryList ->
                    Collections.sort(budgetSummaryList.budgets, BudgetSummaryComparator())
                    budgetSummaryList
                }
                .subscribeOn(mRequestScheduler.ioScheduler)
    }

    /**
     * Concatenates the cached Option with the fetched value, wrapped in option so both sources
     * share one type, and lets takeFirstValid with the expiry decide which emission is used.
     */
    fun getBudgetSummary(accountsIds: List<String>): Single<BudgetSummaryList> =
            Single.concat(
                    mObservableCache.watchOptional(BudgetSummaryList::class.java,
                            "getBudgetSummary"),
                    // Cached value first, then the freshly fetched summary
                    fetchBudgetSummary(accountsIds).map { option(it) })
                    .takeFirstValid(mCacheExpiryMs)
                    .subscribeOn(mRequestScheduler.getScheduler("getBudgetSummary"))

    /**
     * A new BudgetSummaryListMapper is built per fetch; the mapped result is put into the cache
     * only on success, so a failed call leaves the previous entry in place.
     */
    private fun fetchBudgetSummary(list: List<String>): Single<BudgetSummaryList> {
        return mBudgetService.getBudgetSummary(list)
                .map { budgetListDto -> BudgetSummaryListMapper(analytics).transform(budgetListDto) }
                .doOnSuccess(mObservableCache.valuePutter("getBudgetSummary"))
    }

    fun getBlacklistedCategories(): Single<List<String>> {
        // Deferring moves the remote-config read to subscription time on the io scheduler. Any
        // exception from the read or from generateBlacklist is swallowed, and the list that was
        // built so far is emitted; this is empty unless the failure came after the assignment.
        return Single.defer {
            var suggestionsBlackList: List<String> = ArrayList()
            try {
                val budgetRemoteConfig = mRemoteConfig.get(BudgetBlackList::class.java, "budgets_suggestions_blacklist")

                if (budgetRemoteConfig != null) {
                    suggestionsBlackList = generateBlacklist(budgetRemoteConfig)
                }
            } catch (e: Exception) {
                // Fall back to an empty blacklist
            }
            Single.just(suggestionsBlackList)
        }.subscribeOn(mRequestScheduler.ioScheduler)
    }

    /**
     * Plain categories are added as they are, and subcategories are joined as category, separator,
     * subcategory, the same format addOrEditBudget uses for labels; for example category "Food"
     * with subcategory "Groceries" becomes "Food:Groceries".
     */
    private fun generateBlacklist(budgetRemoteConfig: BudgetBlackList?): List<String> {
        val suggestionsBlackList = ArrayList<String>()
        budgetRemoteConfig?.categoryBlackList?.forEach { suggestionsBlackList.add(it) }
        budgetRemoteConfig?.subcategoryBlackList?.forEach { category -> suggestionsBlackList.add("${category.category}$CATEGORY_LABEL_SEPARATOR${category.subcategory}") }
        return suggestionsBlackList
    }

    override fun getSuggestedCategoriesForBudget(refresh: Boolean): Single<List<Node>> {
        // Both sources must succeed for the zip to emit; when the stats carry no ungrouped
        // categories, the suggestion list is empty.
        return Single.zip(
                mStatsModel.getCategories(refresh, BUDGET_CATEGORY_SUGGESTIONS_SEARCH, null, null, false, false),
                getBudgets(), BiFunction<Stats, BudgetList, List<Node>> { stats, budgetList ->
            val topCategories = stats.stats?.unGroupedCategories
            val suggestedCategories: List<Node> = when {
                topCategories != null -> {
                    // Exact, case-sensitive label match: any category that already has a budget is
                    // left out of the suggestions.
                    val budgetCategories = budgetList.budgets.map { it.label }
                    topCategories.filterNot { budgetCategories.contains(it.label) }
                }
                else -> emptyList()
            }
            suggestedCategories
        })
                .let {
                    // The blacklist is matched case-insensitively against both a node's label and
                    // its category; at the first match the labelled continue skips that node.
                    Single.zip(it, getBlacklistedCategories(), BiFunction<List<Node>, List<String>, List<Node>> { allCategories, blackList ->
                        val filteredCategories = mutableListOf<Node>()
                        categories@ for (category in allCategories) {
                            for (blackListCategory in blackList) {
                                if (category.label.equals(blackListCategory, true) ||
                                        category.category.equals(blackListCategory, true)) {
                                    continue@categories
                                }
                            }
                            filteredCategories.add(category)
                        }
                        filteredCategories
                    })
                }
                .map { filterNodesUnderMinimumValue(it) }
    }

    /**
     * Keeps only nodes whose sum, converted with toLong, is strictly greater than
     * MINIMUM_SUGGESTED_BUDGET_VALUE. A sum converting to 50 is dropped and one converting to 51
     * is kept.
     */
    private fun filterNodesUnderMinimumValue(list: List<Node>): List<Node> {
        val newList = mutableListOf<Node>()

        list.forEach { node ->
            run {
                if (node.sum.toLong() > MINIMUM_SUGGESTED_BUDGET_VALUE) {
                    newList.add(node)
                }
            }
        }

        return newList
    }

    /**
     * Turns the stored preference into a Single and maps it through toBudgetList, so unmappable
     * entries are skipped here as well.
     */
    override fun getBudgets(): Single<BudgetList> {
        return toBudgetList(mPreferencesRepository.getPreference(BudgetListWrapperDto::class.java)
                // Handle no preference case
                .takeLastNonNull())
    }

    /**
     * Searches the filtered suggestions, not the raw stats. A label that already has a budget, is
     * blacklisted or sits at or below the minimum therefore yields an empty Option, and the first
     * matching node wins.
     */
    override fun getLastMonthSubCategorySpent(label: String): Single<Option<Node>> {
        return getSuggestedCategoriesForBudget(false)
                .map { nodeList ->
                    if (nodeList.isNotEmpty()) {
                        var categorySum: Node? = null
                        for (node in nodeList) {
                            if (node.label == label) {
                                categorySum = node
                                break
                            }
                        }
                        Option.of(categorySum)
                    } else Option.of(null)
                }
    }

    override fun addOrEditBudget(category: String, subCategory: String, amount: String): Single<BudgetList> {
        // Grab budget label before hand
        val budgetLabel = "$category$CATEGORY_LABEL_SEPARATOR$subCategory"

        return getBudgetDtoList()
                // Handle no preference case
                .takeLastNonNull()
                .map { budgetDtos ->
                    var editIndex = -1
                    // Only the first entry with this label is edited; any later duplicates stay as
                    // they are.
                    for ((currentIndex, value) in budgetDtos.withIndex()) {
                        if (value.label == budgetLabel) {
                            editIndex = currentIndex
                            break
                        }
                    }

                    // An edit keeps the frequency, type and label, replaces only the amount, and
                    // reinserts at the same index so the order is kept. New budgets are appended
                    // as monthly and category-typed.
                    if (editIndex != -1) {
                        val budgetToEdit = budgetDtos.removeAt(editIndex)
                        budgetDtos.add(editIndex, BudgetDto(amount, budgetToEdit.frequency, budgetToEdit.type, budgetToEdit.label))
                    } else {
                        val label = "$category$CATEGORY_LABEL_SEPARATOR$subCategory"
                        budgetDtos.add(BudgetDto(amount, BUDGET_FREQUENCY_MONTHLY, BUDGET_FREQUENCY_TYPE, label))
                    }

                    budgetDtos
                }
                .flatMap { setBudgets(BudgetListWrapperDto(it)) }
                // Invalidate cached data depending on this request
                .doOnSuccess(invalidateCacheDependencies("addOrEditBudget"))
    }

    /**
     * Removes every entry with the label, duplicates included. A missing label writes back the
     * list unchanged.
     */
    override fun removeBudget(label: String): Single<BudgetList> {
        return getBudgetDtoList()
                // Handle no preference case
                .takeLastNonNull()
                .flatMap { budgetDtos ->
                    val filteredBudgetDtos = BudgetListDto()
                    budgetDtos.forEach { value ->
                        run {
                            if (value.label != label) {
                                filteredBudgetDtos.add(value)
                            }
                        }
                    }
                    setBudgets(BudgetListWrapperDto(filteredBudgetDtos))
                }
                // Invalidate cached data depending on this request
                .doOnSuccess(invalidateCacheDependencies("deleteBudget"))
    }

    fun getBudgetDtoList(): Observable<Option<BudgetListDto>> {
        return mPreferencesRepository.getPreference(BudgetListWrapperDto::class.java)
    }

    /**
     * Takes the first emission after writing and requires its Option to hold a value; the !!
     * throws otherwise, and the Single fails.
     */
    fun setBudgets(budgetListWrapperDto: BudgetListWrapperDto): Single<BudgetList> {
        return toBudgetList(mPreferencesRepository.setPreference(budgetListWrapperDto)
                .firstOrError()
                .map { it.value!! })
    }

    /**
     * A new BudgetMapper is used per call. An entry that throws MessageWalletException is logged
     * and skipped, so one bad entry does not fail the whole list; other exceptions still fail it.
     */
    private fun toBudgetList(v: Single<BudgetListDto>): Single<BudgetList> {
        val budgetTransformer = BudgetMapper()
        return v.flatMap { budgetListDto ->
            val budgets = ArrayList<Budget>()
            for (dto in budgetListDto) {
                val budget: Budget? = try {
                    budgetTransformer.toBudget(dto)
                } catch (e: MessageWalletException) {
                    analytics.logException(e)
                    null
                }
                if (budget != null) {
                    budgets.add(budget)
                }
            }
            BudgetList(budgets).toSingle()
        }
    }

    /**
     * The returned consumer ignores the emitted value and only invalidates everything registered
     * under the request name.
     */
    private fun invalidateCacheDependencies(request: String): Consumer<Any> {
        return Consumer { mCacheDependencyManager.invalidate(request) }
    }

    companion object {
        /**
         * Search term handed to getCategories for suggestions, so suggestions come from the stats
         * model's results for this term.
         */
        private const val BUDGET_CATEGORY_SUGGESTIONS_SEARCH = "last month"
        private const val BUDGET_FREQUENCY_MONTHLY = "monthly"
        private const val BUDGET_FREQUENCY_TYPE = "category"
        private const val CATEGORY_LABEL_SEPARATOR = ":"
        /**
         * Exclusive lower bound for filterNodesUnderMinimumValue.
         */
        private const val MINIMUM_SUGGESTED_BUDGET_VALUE = 50
    }
}
