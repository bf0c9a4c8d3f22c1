/*
 * Builds Stats objects for search screens out of aggregated transaction summaries. Each of the
 * four get methods first looks up a ReactiveCache entry keyed by buildCacheKey. On a miss it loads
 * the searchable account ids from SearchModel, asks StatsService for one or more summaries on the
 * IO scheduler, then merges them and converts them with StatsTransformer. A chain of Function
 * transforms then negates, filters, groups and sorts the node lists, and the result is stored
 * under the same key. The transforms change the Stats and its Node objects in place, so their
 * order matters: the span must be set before index titles are built, and negation must come before
 * positive filtering decides which nodes count as spending.
 */
package app.common2

import au.com.valrevan.repository.stats.model.Node
import au.com.valrevan.repository.stats.model.Stats
import au.com.valrevan.repository.stats.model.StatsDate
import au.com.valrevan.search.model.SearchModel
import app.cache.Cache
import app.cache.ReactiveCache
import com.valrevan.service.api.exception.MacServiceThrowable
import com.valrevan.service.api.stats.StatsService
import com.valrevan.service.api.stats.model.NodeLevelDto
import com.valrevan.service.api.stats.model.Span
import com.valrevan.service.api.stats.model.StatsDto
import app.common.AppException
import app.common.SchedulerProvider
import io.reactivex.Single
import io.reactivex.functions.Function
import io.reactivex.rxkotlin.Singles
import app.transaction.mapper.StatsTransformer
import app.util.FormatUtils
import app.util.toArrayList
import java.io.UnsupportedEncodingException
import java.math.BigDecimal
import java.net.URLEncoder
import java.nio.charset.Charset
import java.util.Collections
import java.util.Comparator
import java.util.HashMap
import java.util.HashSet
import java.util.concurrent.TimeUnit

/**
 * Holds no per-request state apart from the cache. Every fetch path ends on the request
 * scheduler's IO scheduler, so service calls and transforms do not run on the caller's thread.
 */
class StatsModel(
        private val mStatsService: StatsService,
        private val mSearchModel: SearchModel,
        private val mRequestScheduler: SchedulerProvider,
        cache: Cache
) {
    /**
     * Wraps the injected Cache so that lookups and stores can be chained inside the Single
     * pipelines of the get methods.
     */
    private val cache: ReactiveCache = ReactiveCache(cache)

    /**
     * Converts a merged StatsDto into the Stats model. mStatsDtoToStats reuses this one instance
     * for every conversion.
     */
    private val statsConverter = StatsTransformer()

    /**
     * Orders nodes by descending sum because it compares node2 against node1. For example, sums 5,
     * 12 and 7 sort to 12, 7, 5.
     */
    class NodeSumComparator : Comparator<Node> {
        override fun compare(node1: Node, node2: Node): Int {
            return node2.sum.compareTo(node1.sum)
        }
    }

    /**
     * Requests three summaries of the same search in parallel: by category, by m_group and by
     * index_date. Each one already falls back to an empty StatsDto on failure, so the zip only
     * fails on an encoding error. spanOf must run before indexesTransform, because
     * indexesTransform dereferences the span with !!.
     */
    private fun fetchAggregatedStats(search: String): Single<Stats> {
        // filter turns an empty id list into an empty Maybe, and switchIfEmpty turns that into an
        // AppException error, so no service call is made without accounts.
        return mSearchModel.getSearchableAccountIds()
                .filter { it.isNotEmpty() }
                .switchIfEmpty(Single.error(AppException("No stats available as no search account")))
                .flatMap { accountIdList ->
                    Singles.zip(
                            fetchSearchSummary(accountIdList, search, "category"),
                            fetchSearchSummary(accountIdList, search, "m_group"),
                            fetchSearchSummary(accountIdList, search, "index_date")
                    ) { categoryStats, merchantStats, overTimeStats -> mergeDtos(categoryStats, merchantStats, overTimeStats) }
                }
                .flatMap(mStatsDtoToStats())
                .map(spanOf())
                .map(indexesTransform())
                .map(incomeSpendSplitTransform())
                .map(merchantIncomeSpendTransform())
                .map(sortStatsBySum())
                .logErrors(TAG)
    }

    /**
     * Makes one category summary request. The period dates and the flag go straight through to the
     * service without URL encoding, and the result is only converted, not transformed.
     */
    private fun fetchCategoryBudget(searchString: String, periodStartDate: String?, periodEndDate: String?, search: Boolean): Single<Stats> {
        return mSearchModel.getSearchableAccountIds()
                .filter { it.isNotEmpty() }
                .switchIfEmpty(Single.error(AppException("No budget available as no search account")))
                .flatMap { fetchTransactionSummary(it, searchString, "category", periodStartDate, periodEndDate, search) }
                .flatMap(mStatsDtoToStats())
    }

    /**
     * Zips a category summary with an m_group summary. The second request's search text comes from
     * buildCacheKey with a single argument, which returns that argument unchanged, or "" when it
     * is empty. After the merge, categories are negated, grouped and sorted, and merchants are
     * negated, filtered and sorted.
     */
    private fun fetchSpendingStats(accountIds: List<String>, search: String, categoryId: String?, categoryLabel: String, subCategoryId: String, subCategoryLabel: String, trendsOfCategoryType: String): Single<Stats> {
        return Singles.zip(
                fetchTransactionSummary(accountIds, search, "category",
                        categoryId, categoryLabel, true),
                fetchTransactionSummary(accountIds, buildCacheKey(subCategoryId), "m_group",
                        subCategoryLabel, trendsOfCategoryType, true),
                mergeZipper()
        )
                .flatMap(mStatsDtoToStats())
                .map(groupedSortTransform())
                .map(merchantSortTransform())
                .map(sortStatsBySum())
    }

    /**
     * Applies the same empty-account guard as the other fetches, then hands the id list and the
     * date and category strings to fetchSpendingStats positionally.
     */
    private fun fetchSpendingTrends(search: String, previousFromDate: String, previousToDate: String, category: String, currentFromDate: String, currentToDate: String): Single<Stats> {
        return mSearchModel.getSearchableAccountIds()
                .filter { it.isNotEmpty() }
                .switchIfEmpty(Single.error(AppException("No budget available as no search account")))
                .flatMap { t: List<String> -> fetchSpendingStats(t, search, previousFromDate, previousToDate, category, currentFromDate, currentToDate) }
    }

    /**
     * Requests only the index_date summary. It then fills in a missing span and builds the index
     * list and its title, leaving category and merchant lists as the converter produced them.
     */
    private fun fetchStatsOverview(search: String): Single<Stats> {
        return mSearchModel.getSearchableAccountIds()
                .filter { it.isNotEmpty() }
                .switchIfEmpty(Single.error(AppException("No budget available as no search account")))
                .flatMap { fetchSearchSummary(it, search, "index_date") }
                .flatMap(mStatsDtoToStats())
                .map(spanOf()).map(indexesTransform())
    }

    /**
     * URL-encodes the search as UTF-8 before the call; fetchTransactionSummary does not encode.
     * Any service error is replaced by an empty StatsDto, so a zip that includes this request
     * still completes when one request fails.
     */
    private fun fetchSearchSummary(accountIds: List<String>, searchString: String, aggregate: String): Single<StatsDto> {
        val encodedSearch: String
        try {
            encodedSearch = URLEncoder.encode(searchString, Charset.forName("UTF-8").name())
        } catch (e: UnsupportedEncodingException) {
            // UTF-8 is always supported on the JVM, so this branch only guards the checked
            // exception declared by URLEncoder.
            return Single.error(MacServiceThrowable("Could not encode search"))
        }

        return mStatsService.searchAggregatedTransactionSummary(encodedSearch, aggregate, accountIds)
                .onErrorReturn { StatsDto() }
                .subscribeOn(mRequestScheduler.ioScheduler)
    }

    /**
     * Same fallback and scheduling as fetchSearchSummary, but the search string is passed as
     * given, along with the extra field filters and the all flag.
     */
    private fun fetchTransactionSummary(accountIds: List<String>, searchString: String, aggregateBy: String,
                                        fieldsToInclude: String?, subAggregationFieldsToInclude: String?, all: Boolean): Single<StatsDto> {
        return mStatsService.searchAggregatedTransactionSummary(searchString, aggregateBy, accountIds, fieldsToInclude, subAggregationFieldsToInclude, all)
                .onErrorReturn { StatsDto() }
                .subscribeOn(mRequestScheduler.ioScheduler)
    }

    /**
     * Builds one DTO from up to three partial ones. Any argument may be null, and that part is
     * then left unset. Both node levels start as fresh objects, so the !! accesses below cannot
     * fail.
     */
    private fun mergeDtos(categoryDto: StatsDto?, merchantDto: StatsDto?, overTimeDto: StatsDto?): StatsDto {
        val aggregatedDto = StatsDto()

        aggregatedDto.mStatsNodeLevelDto = NodeLevelDto()
        aggregatedDto.mCountersNodeLevelDto = NodeLevelDto()

        if (overTimeDto != null) {
            aggregatedDto.statsDate = overTimeDto.statsDate
            aggregatedDto.span = overTimeDto.span
            // The stats level takes overTimeDto's own NodeLevelDto object when it has one. The
            // category and merchant lists below are then written onto that same object. The
            // counters level keeps the fresh object made above.
            aggregatedDto.mStatsNodeLevelDto = overTimeDto.mStatsNodeLevelDto ?: aggregatedDto.mStatsNodeLevelDto

            if (overTimeDto.mStatsNodeLevelDto != null) {
                aggregatedDto.mStatsNodeLevelDto!!.indexes = overTimeDto.mStatsNodeLevelDto!!.indexes
            }

            if (overTimeDto.mCountersNodeLevelDto != null) {
                aggregatedDto.mCountersNodeLevelDto!!.indexes = overTimeDto.mCountersNodeLevelDto!!.indexes
            }
        }

        // Category lists replace whatever categories the adopted over-time object held. The
        // merchant block below does the same for merchants.
        if (categoryDto != null) {
            if (categoryDto.mCountersNodeLevelDto != null) {
                aggregatedDto.mCountersNodeLevelDto!!.categories = categoryDto.mCountersNodeLevelDto!!.categories
            }

            if (categoryDto.mStatsNodeLevelDto != null) {
                aggregatedDto.mStatsNodeLevelDto!!.categories = categoryDto.mStatsNodeLevelDto!!.categories
            }
        }

        if (merchantDto != null) {

            if (merchantDto.mCountersNodeLevelDto != null) {
                aggregatedDto.mCountersNodeLevelDto!!.merchants = merchantDto.mCountersNodeLevelDto!!.merchants
            }

            if (merchantDto.mStatsNodeLevelDto != null) {
                aggregatedDto.mStatsNodeLevelDto!!.merchants = merchantDto.mStatsNodeLevelDto!!.merchants
            }
        }

        return aggregatedDto
    }


    /**
     * Returns a reusable mapper for flatMap. A failure thrown by toStats becomes an error Single
     * instead of escaping the lambda.
     */
    private fun mStatsDtoToStats(): Function<StatsDto, Single<Stats>> {
        return Function {
            statsDto ->
            try {
                Single.just(statsConverter.toStats(statsDto))
            } catch (e: Exception) {
                Single.error<Stats>(e)
            }
        }
    }

    // <editor-fold desc="Stats Modifiers">

    fun groupByCategory(nodes: List<Node>?): ArrayList<Node> {
        // Groups labelled nodes by their category field and sums each group. Example: A:x (sum 5),
        // A:y (sum 3) and B:z (sum 2) give A with sum 8 and B with sum 2. If every node falls in
        // one category, the result is empty. A null input also gives an empty list.
        val categories = HashSet<String>()
        val nodesByCategory = HashMap<String, ArrayList<Node>>()

        if (nodes != null)
            for (node in nodes) {
                val stripped = node.copy()
                val label = stripped.label
                // Only labels of at least three characters that contain ':' are grouped. Others,
                // such as "abc", are skipped.
                if (label == null ||
                        label.isEmpty() ||
                        !label.contains(":") ||
                        label.length < 3) {
                    continue
                }
                categories.add(stripped.subCategory)
                addToGroup(nodesByCategory, stripped, stripped.category)
            }
        val records = ArrayList<Node>()

        // Only do something when there's more than 1 category.
        if (nodesByCategory.keys.size > 1) {
            // HashMap keys have no defined order, so callers sort the returned groups afterwards.
            for (category in nodesByCategory.keys) {
                // Each group node is labelled with the category name. count, sum, dr and cr are
                // accumulated from its members.
                val group = Node(label = category, category = "", subCategory = "")
                for (recursive in nodesByCategory[category]!!) {
                    group.count += recursive.count
                    group.sum = group.sum.add(recursive.sum)
                    group.dr = group.dr.add(recursive.dr)
                    group.cr = group.cr.add(recursive.cr)
                    // category and subCategory end up as the values of the last member in
                    // iteration order.
                    group.category = recursive.category
                    group.subCategory = recursive.subCategory
                }
                records.add(group)
            }
        }
        return records
    }

    /**
     * Negates sum and dr on the given Node objects themselves, not on copies. Any other list
     * holding those nodes sees the flipped signs. cr and count are left unchanged. A sum of -40
     * becomes 40.
     */
    fun negateSigns(nodes: List<Node>): ArrayList<Node> {
        val modified = ArrayList<Node>(nodes.size)
        for (node in nodes) {
            node.sum = node.sum.negate()
            node.dr = node.dr.negate()
            modified.add(node)
        }
        return modified.toArrayList()
    }

    /**
     * Adapts mergeDtos to the two-source zip in fetchSpendingStats, with no over-time data.
     */
    private fun mergeZipper(): (StatsDto, StatsDto) -> StatsDto {
        return { categoryStats, merchantStats -> mergeDtos(categoryStats, merchantStats, null) }
    }


    /**
     * Drops nodes whose label is null or empty and keeps the rest in their original order.
     */
    private fun filterNamedNodes(merchants: List<Node>): ArrayList<Node> {
        val filtered = ArrayList<Node>()
        for (merchant in merchants) {
            if (merchant.label.isNullOrEmpty()) continue
            filtered.add(merchant)
        }
        return filtered
    }

    // </editor-fold>

    // <editor-fold desc="API modifiers">



    fun spanLabel(span: Span): String {
        // Gives the first word of the index title. Any Span other than these four throws
        // IllegalArgumentException.
        when (span) {
            Span.DAY -> return "Daily"
            Span.WEEK -> return "Weekly"
            Span.MONTH -> return "Monthly"
            Span.YEAR -> return "Yearly"
            else -> throw IllegalArgumentException("Span value not recognized")
        }
    }

    // </editor-fold>

    // <editor-fold desc="Utils">

    protected fun filterBySign(nodes: List<Node>, positive: Boolean): ArrayList<Node> {
        val filtered = ArrayList<Node>()
        for (node in nodes) {
            // Zero sums are never kept. With positive true only sums above zero pass, and with
            // false only sums below zero pass. For sums 5, 0 and -3, true keeps 5 and false keeps
            // -3.
            if (node.sum.signum() != 0 && node.sum.compareTo(BigDecimal.ZERO) > 0 == positive)
                filtered.add(node)
        }
        return filtered.toArrayList()
    }

    /**
     * Keeps nodes whose sum is strictly positive. This is usually applied after negateSigns, so it
     * keeps nodes whose original sum was negative.
     */
    protected fun filterPositive(nodes: List<Node>): ArrayList<Node> {
        val filtered = ArrayList<Node>()
        for (node in nodes) {
            if (node.sum.compareTo(BigDecimal.ZERO) > 0)
                filtered.add(node)
        }
        return filtered.toArrayList()
    }

    // </editor-fold>

    // <editor-fold desc="Cache">

    protected fun buildCacheKey(vararg parameters: String?): String {
        // Null and empty parts add no text, and a '|' goes between parts so each keeps its place.
        // ("searchOverTime", "x") gives "searchOverTime|x".
        val builder = StringBuilder()
        for ((index, part) in parameters.withIndex()) {
            if (index > 0) builder.append('|')
            if (part != null && part.isNotEmpty()) builder.append(part)
        }
        return builder.toString()
    }

    // </editor-fold>

    // <editor-fold desc="Modifiers">


    fun spanFor(statsDate: StatsDate?): Span {
        // MONTH is the default when a date is missing, when the day difference is negative, or
        // when it is zero but from and to differ.
        var span: Span = Span.MONTH
        if (statsDate == null || statsDate.from == null || statsDate.to == null) return span
        var duration = 0
        // A parse failure leaves duration at 0. The result is then DAY if the two strings are
        // equal, and MONTH otherwise.
        try {
            duration = FormatUtils.dateDifference(statsDate.from!!, statsDate.to!!, TimeUnit.DAYS)
        } catch (ignored: Exception) {
        }

        if (duration < 0) {
            span = Span.MONTH
        } else if (duration == 0) {
            span = if (statsDate.from == statsDate.to) Span.DAY else Span.MONTH
        } else if (duration in 0..31) {
            span = Span.DAY
        } else if (duration in 32..60) {
            span = Span.WEEK
        } else if (duration in 61..396) {
            span = Span.MONTH
        } else if (duration > 396) {
            span = Span.YEAR
        }

        return span
    }

    /**
     * All or nothing: if any node has a non-zero sum or dr, the whole list is returned as a new
     * ArrayList, zero nodes included. If every node is zero, the result is empty, so charts get
     * nothing to draw.
     */
    fun filterNonZeroNodes(nodes: List<Node>): ArrayList<Node> {
        for (node in nodes) {
            if (node.sum.signum() != 0 || node.dr.signum() != 0) return nodes.toArrayList()
        }
        return ArrayList()
    }

    /**
     * Returns null for an empty list. Otherwise it appends a word to the span label, based on
     * whether any node has a positive sum (deposits) or a positive dr (spend).
     */
    fun indexTitle(indexNodes: List<Node>, span: Span): String? {

        if (indexNodes.isEmpty()) return null

        val ZERO = BigDecimal.ZERO
        var crFound = false
        var drFound = false
        for (idx in indexNodes) {
            val sum = idx.sum
            val dr = idx.dr
            // The loop stops as soon as both kinds are seen. Example for MONTH: a node with sum 10
            // and dr 0 alone gives "Monthly deposits", and if another node has dr 4 the title is
            // "Monthly activity". With neither, the title is just "Monthly".
            if (!crFound && sum.compareTo(ZERO) > 0) crFound = true
            if (!drFound && dr.compareTo(ZERO) > 0) drFound = true
            if (crFound && drFound) break
        }

        var label = spanLabel(span)
        if (crFound && drFound) {
            label += " activity"
        } else if (crFound) {
            label += " deposits"
        } else if (drFound) {
            label += " spend"
        }
        return label
    }

    // </editor-fold>

    // <editor-fold desc="Transformers">

    private fun indexesTransform(): Function<Stats, Stats> {
        // Negates the index nodes, replaces them with the non-zero filtered list and derives the
        // title from that list. It relies on spanOf having set the span already.
        return Function {
            stats ->

            if (stats.stats != null) {
                val indexes = filterNonZeroNodes(negateSigns(stats.stats!!.indexes))

                stats.stats!!.indexes = indexes
                val span = stats.span
                stats.indexesTitle = indexTitle(indexes, span!!)
            }
            stats
        }
    }

    /**
     * Merchants are negated, reduced to positive sums with non-empty labels and sorted largest
     * first. The negation changes the node objects in the merged stats.
     */
    private fun merchantSortTransform(): Function<Stats, Stats> {
        return Function {
            stats: Stats ->

            if (stats.stats != null) {
                stats.stats!!.merchants = filterNamedNodes(filterPositive(negateSigns(stats.stats!!.merchants)))
                Collections.sort(stats.stats!!.merchants, NodeSumComparator())
            }

            stats
        }
    }


    /**
     * Keeps a span that came from the service and only derives one from statsDate when the span is
     * absent.
     */
    private fun spanOf(): Function<Stats, Stats> {
        return Function {
            stats: Stats ->

            if (stats.span == null) {
                stats.span = spanFor(stats.statsDate)
            }

            stats
        }
    }

    /**
     * Builds categoriesSpent from the negated, positive ungrouped categories. groupByCategory
     * returns an empty list when all of them share one category.
     */
    private fun groupedSortTransform(): Function<Stats, Stats> {
        return Function {
            stats: Stats ->

            if (stats.stats != null) {
                val positive = filterPositive(negateSigns(stats.stats!!.unGroupedCategories))
                stats.stats!!.categoriesSpent = groupByCategory(positive)
                Collections.sort(stats.stats!!.categoriesSpent!!, NodeSumComparator())
            }

            stats
        }
    }

    /**
     * Groups the raw categories once, then splits the groups by sign. Income keeps positive sums.
     * Spending keeps negative sums and flips them, so a group summing -40 appears in
     * categoriesSpent with 40.
     */
    private fun incomeSpendSplitTransform(): Function<Stats, Stats> {
        return Function {
            stats ->

            val current = stats.stats

            if (current != null) {
                val grouped = groupByCategory(current.unGroupedCategories)
                val categoriesIncome = filterBySign(grouped, true)
                val categoriesSpent = filterBySign(grouped, false)

                current.categoriesIncome = categoriesIncome
                current.categoriesSpent = negateSigns(categoriesSpent)
            }

            stats
        }
    }

    /**
     * Applies the same sign split as for categories, but to merchants filtered by label. Nothing
     * is set when the merchant list is null.
     */
    private fun merchantIncomeSpendTransform(): Function<Stats, Stats> {
        return Function {
            stats ->

            val current = stats.stats

            if (current != null) {
                if (current.merchants != null) {

                    // Must run only with a non-null list, because testBudgetAccountIdsOf
                    // dereferences its argument with !!.
                    val merchants = testBudgetAccountIdsOf(current.merchants)

                    current.merchantsIncome = filterBySign(merchants, true)
                    current.merchantsSpent = negateSigns(filterBySign(merchants, false))
                }
            }

            stats
        }
    }

    /**
     * Replaces unGroupedCategories with a new list holding only the nodes that are positive after
     * negation.
     */
    private fun ungroupedTransform(): Function<Stats, Stats> {
        return Function {
            stats ->

            if (stats.stats != null) {
                val modified = ArrayList<Node>()
                modified.addAll(filterPositive(negateSigns(stats.stats!!.unGroupedCategories)))

                stats.stats!!.unGroupedCategories = modified
            }

            return@Function stats
        }
    }

    /**
     * Sorts the four income and spend lists in place, largest sum first. It runs last in the
     * pipelines, after those lists have been filled.
     */
    private fun sortStatsBySum(): Function<Stats, Stats> {
        return Function {
            stats: Stats ->

            val comparator = NodeSumComparator()

            // Sort categories by descending sum
            if (stats.stats != null) {
                Collections.sort(stats.stats!!.categoriesIncome, comparator)
                Collections.sort(stats.stats!!.categoriesSpent, comparator)
            }

            // Sort merchants by descending sum
            if (stats.stats != null) {
                Collections.sort(stats.stats!!.merchantsIncome, comparator)
                Collections.sort(stats.stats!!.merchantsSpent, comparator)
            }

            stats
        }
    }

    /**
     * Sorts categoriesSpent and unGroupedCategories in place with the given comparator.
     */
    private fun sortTransform(comparator: NodeSumComparator): Function<Stats, Stats> {
        return Function {
            stats: Stats ->

            // Sort categories by descending sum
            Collections.sort(stats.stats!!.categoriesSpent, comparator)
            Collections.sort(stats.stats!!.unGroupedCategories, comparator)

            stats
        }
    }

    /**
     * When the flag is set, adds grouped totals of the ungrouped categories to the end of
     * categoriesSpent. In getCategories this runs after ungroupedTransform, so the totals are
     * built from already negated, positive nodes.
     */
    private fun buildCategoryTransform(search: Boolean): Function<Stats, Stats> {
        return Function {
            stats: Stats ->

            if (search && stats.stats != null) {
                val current: ArrayList<Node> = stats.stats!!.unGroupedCategories
                val categories = groupByCategory(current.toMutableList())
                // Add as under categories key
                stats.stats!!.categoriesSpent.addAll(categories)
            }

            stats
        }
    }

    // </editor-fold>

    fun getAggregatedSearchResults(search: String): Single<Stats> {

        val cacheKey = buildCacheKey("searchAggregated", search)

        // A cached value is returned directly. Otherwise the fetch runs, and on success its result
        // is stored under the same key.
        return cache.watchOptional(Stats::class.java, cacheKey)
                .flatMap { statsO ->
                    if (statsO.get() != null)
                        Single.just<Stats>(statsO.get())
                    else
                        fetchAggregatedStats(search).doOnSuccess(cache.valuePutter<Stats>(cacheKey))
                }
                .subscribeOn(mRequestScheduler.ioScheduler)
    }

    fun getCategories(forceRefresh: Boolean, search: String, fromDate: String?, toDate: String?, showIncome: Boolean, showSum: Boolean): Single<Stats> {

        // Every argument is part of the key, so the same search with different dates or flags is
        // cached separately. Null dates leave empty slots, as in
        // "searchTopCategories|food|||true|false".
        val cacheKey = buildCacheKey("searchTopCategories", search, fromDate, toDate, showIncome.toString(), showSum.toString())

        return cache.watchOptional(Stats::class.java, cacheKey)
                .flatMap { statsO ->
                    if (!forceRefresh && statsO.get() != null)
                        Single.just<Stats>(statsO.get())
                    else
                        fetchCategoryBudget(search, fromDate, toDate, showIncome)
                                .map(ungroupedTransform())
                                .map(buildCategoryTransform(showSum))
                                .map(sortTransform(NodeSumComparator()))
                                .doOnSuccess(cache.valuePutter<Stats>(cacheKey))
                }
                .subscribeOn(mRequestScheduler.ioScheduler)
    }

    /**
     * Follows the same cache-then-fetch pattern, with all six dates and the category in the key.
     */
    fun getSpendingTrendsForCategory(search: String, category: String, currentFromDate: String, currentToDate: String, previousFromDate: String, previousToDate: String): Single<Stats> {

        val cacheKey = buildCacheKey("searchSpendingTrendsForCategory", search, category, currentFromDate, currentToDate, previousFromDate, previousToDate)

        return cache.watchOptional(Stats::class.java, cacheKey)
                .flatMap { statsO ->
                    if (statsO.get() != null)
                        Single.just<Stats>(statsO.get())
                    else
                        fetchSpendingTrends(search, previousFromDate, previousToDate, category, currentFromDate, currentToDate).doOnSuccess(cache.valuePutter<Stats>(cacheKey))
                }
                .subscribeOn(mRequestScheduler.ioScheduler)
    }

    /**
     * Follows the same cache-then-fetch pattern for the index-only overview.
     */
    fun getStatsOverTime(search: String): Single<Stats> {

        val cacheKey = buildCacheKey("searchOverTime", search)

        return cache.watchOptional(Stats::class.java, cacheKey)
                .flatMap {
                    statsO ->
                        if (statsO.get() != null)
                            Single.just<Stats>(statsO.get())
                        else
                            fetchStatsOverview(search).doOnSuccess(cache.valuePutter<Stats>(cacheKey))
                }
                .subscribeOn(mRequestScheduler.ioScheduler)
    }

    /**
     * Appends the node to the list under key, creating the list the first time the key is seen.
     */
    private fun addToGroup(byId: MutableMap<String, ArrayList<Node>>, node: Node, key: String) {
        if (byId.containsKey(key)) {
            byId[key]!!.add(node)
        } else {
            val nodes = ArrayList<Node>()
            nodes.add(node)
            byId[key] = nodes
        }
    }

    /**
     * The list must be non-null. Labels that are blank after trimming are skipped, and so are
     * labels shorter than three characters before trimming. " ab" passes the length check, while
     * "ab" does not.
     */
    fun testBudgetAccountIdsOf(merchants: List<Node>?): List<Node> {
        val filtered = ArrayList<Node>()
        for (merchant in merchants!!) {
            // Skip blank labels and labels shorter than three characters
            val label = merchant.label
            if (label == null || label.trim { it <= ' ' }.isEmpty() || label.length < 3)
                continue
            filtered.add(merchant)
        }
        return filtered
    }

    /**
     * TAG names the log source for the logErrors call in fetchAggregatedStats.
     */
    companion object {
        private const val TAG = "StatsModel"
    }
}
