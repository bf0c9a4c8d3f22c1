/*
 * Drives a category picker from a map of each category to its sub-category list, loaded from the
 * transaction repository when a view attaches. Once the map arrives, buildCategoryItems and
 * buildSubCategoryItems turn the category and subCategory fields into selectable rows for the
 * view. Search text, search submission and item taps change those two fields and rebuild or
 * re-show the rows. Each tap shows the details at once, then schedules a delayed clear of the
 * list.
 */
package app.notes

import analytics.AnalyticsTracker
import au.com.valrevan.ui.transaction.view.holder.CategoryItem
import au.com.valrevan.ui.transaction.view.holder.UpdateCategoryItem
import au.com.valrevan.ui.transaction.view.holder.UpdateSubCategoryItem
import app.budget.category.TransactionUtils
import category2.CategoryPickerView
import io.reactivex.Completable
import io.reactivex.Scheduler
import app.reactive.SwallowingObserver
import io.reactivex.disposables.Disposable
import app.transaction2.TransactionRepositoryImpl
import java.util.concurrent.TimeUnit

class CategorySelectionPresenter(
    private val transactionRepository: TransactionRepositoryImpl,
    private val uiScheduler: Scheduler,
    private val analytics: AnalyticsTracker,
    private val ioScheduler: Scheduler,
    initial: String?,
    suggestion: String?
)
    : BaseSearchPresenter() {

    /**
     * Current selection; may start null, and can later hold values parsed from search text that
     * are not keys of the map.
     */
    private var category: String? = initial
    private var subCategory: String? = suggestion

    private var categorySubscription: Disposable? = null
    private var loadSubscription: Disposable? = null
    private val categoryItems: MutableList<CategoryItem> = ArrayList<CategoryItem>()
    private val subCategoryItems: MutableList<CategoryItem> = ArrayList<CategoryItem>()
    /**
     * Empty until the first load succeeds, and the build methods need it filled.
     */
    private var categorySubCategoryMap: Map<String, List<String>> = HashMap()

    /**
     * Debounces: the pending timer is disposed before a new one starts, so two taps 100 ms apart
     * give one clear, 250 ms after the second. The clear runs on uiScheduler and only while a view
     * is attached.
     */
    private fun scheduleDelayedUpdate() {
        unSubscribe(loadSubscription)
        val completable: Completable = Completable.complete()
            .subscribeOn(ioScheduler)
            .delay(250L, TimeUnit.MILLISECONDS)
            .observeOn(uiScheduler)
        loadSubscription = completable.subscribe(onComplete = {
            if (isViewAttached()) {
                view!!.clearCategories()
            }
        })
    }

    /**
     * Sorts the keys alphabetically and, when category is null, picks the first, so the map must
     * then be non-empty. Example: keys Food, Bills, Travel sort to Bills, Food, Travel; category
     * Travel marks index 2 and scrolls there, while Bills stays at index 0 and nothing scrolls.
     */
    private fun buildCategoryItems() {
        val categories: MutableList<String> = ArrayList<String>()
        categories.addAll(categorySubCategoryMap.keys)
        categories.sort()
        if (category == null) {
            category = categories[0]
        }
        categoryItems.clear()
        val size: Int = categories.size
        var index = 0
        for (i in 0 until size) {
            val categoryName: String = categories[i]
            if (category == categoryName) {
                index = i
                categoryItems.add(UpdateCategoryItem(categoryName, true))
            } else {
                categoryItems.add(UpdateCategoryItem(categoryName, false))
            }
        }
        view?.showSubCategories(categoryItems)
        if (index != 0) {
            view?.scrollToPosition(index)
        }
    }

    /**
     * Needs category to be a map key or the !! lookup throws. A row is selected only when
     * subCategory is non-null and equal; the last match is passed to showCount unless it is
     * position 0.
     */
    private fun buildSubCategoryItems() {
        subCategoryItems.clear()
        val items: List<String> = categorySubCategoryMap[category]!!
        val itemSize: Int = items.size
        var index = 0
        for (i in 0 until itemSize) {
            val suggestion: String = items[i]
            val isSelected = subCategory != null && subCategory == suggestion
            subCategoryItems.add(UpdateSubCategoryItem(suggestion, isSelected))
            if (isSelected) {
                index = i
            }
        }
        view?.showCategories(subCategoryItems)
        if (index != 0) {
            view?.showCount(index)
        }
    }

    private fun clearSubCategorySelection() {
        for (item in subCategoryItems) {
            // The cast holds because buildSubCategoryItems adds only UpdateSubCategoryItem rows.
            val updateSubCategoryItem = item as UpdateSubCategoryItem
            updateSubCategoryItem.selected = false
            updateSubCategoryItem.isWaiting = false
        }
        view?.showCategories(subCategoryItems)
    }

    override fun onSearchTextChanged(query: String?) {
        // Null or empty text leaves the selection unchanged; otherwise both parsed parts overwrite
        // the fields unchecked against the map.
        if (query != null && query.length != 0) {
            val parsedCategoryInfo = TransactionUtils.parseCategory(query)
            category = parsedCategoryInfo[0]
            subCategory = parsedCategoryInfo[1]
        }
    }

    override fun onSearchSubmitted(category: String) {
        // Unknown names are ignored, which also keeps the lookup in buildSubCategoryItems from
        // failing.
        if (!categorySubCategoryMap.containsKey(category)) {
            return
        }
        this.category = category
        buildCategoryItems()
        buildSubCategoryItems()
    }

    override fun onSearchCleared() {
        view?.showNoResults()
    }

    override fun onCategorySelected(category: String, subCategory: String) {
        this.category = category
        this.subCategory = subCategory
        view!!.showCategoryDetails(this.category!!, this.subCategory!!)
        scheduleDelayedUpdate()
    }

    override fun onSubCategorySelected(subCategory: String) {
        if (!isViewAttached()) {
            return
        }
        // Old flags are reset first, then the rows are rebuilt so only the new subCategory is
        // selected.
        clearSubCategorySelection()
        this.subCategory = subCategory
        buildSubCategoryItems()
        view!!.showCategoryDetails(category!!, this.subCategory!!)
        scheduleDelayedUpdate()
    }

    override fun onAttach(view: CategoryPickerView) {
        super.onAttach(view)
        loadCategories()
    }

    fun loadCategories() {
        val single = transactionRepository.getCategoryMap()
        single.observeOn(uiScheduler)
            .subscribe(object : SwallowingObserver<Map<String, List<String>>>() {

                // Disposes any earlier load first, so repeated calls keep one live subscription.
                public override fun onSubscribe(d: Disposable) {
                    unSubscribe(categorySubscription)
                    view!!.showProgressBar()
                    categorySubscription = d
                    addSubscription(categorySubscription)
                }

                public override fun onError(th: Throwable) {
                    super.onError(th)
                    if (!isViewAttached()) {
                        return
                    }
                    view!!.showRetry()
                }

                public override fun onNext(map: Map<String, List<String>>) {
                    // Stored before the attach check, so a result arriving after detach is still
                    // used later.
                    categorySubCategoryMap = map
                    if (!isViewAttached()) {
                        return
                    }
                    view!!.showRetry()
                    buildCategoryItems()
                    buildSubCategoryItems()
                }
            })
        // This block does not wait for onNext. The details are shown only when both category
        // and subCategory are set.
        val currentView = view
        if (currentView != null && currentView.isSearchActive()) {
            currentView.setRefreshing(false)
            val currentCategory = category
            val currentSubCategory = subCategory
            if (currentCategory != null && currentSubCategory != null) {
                currentView.showCategoryDetails(currentCategory, currentSubCategory)
                scheduleDelayedUpdate()
            }
        }
    }

    companion object {
    }
}
