/*
 * Groups the search feature's analytics as nested classes, each passing an event name from the
 * private constants to AnalyticsEvent or AnalyticsScreenView. Parameters are attached in init
 * blocks through addParameter, keyed by further constants. ChartEvent is open so chart-specific
 * subclasses such as OverTimeChartEvent can fix the chart type and still forward an optional
 * label. Where a constructor parameter has the same name as a key constant, the constant is
 * reached through this@SearchEvents.
 */
package analytics.search

import analytics.AnalyticsEvent
import analytics.AnalyticsScreenView

object SearchEvents {
    private const val label: String = "Label"
    private const val totalSpend: String = "Total spend"
    private const val nodesDisplayed = "Num of nodes displayed"
    private const val span = "Span"

    /**
     * Records a chart interaction with its chart type. A label parameter is added only when label
     * is non-null, so a null label leaves that key out entirely rather than sending an empty
     * value.
     */
    open class ChartEvent(chartType: String, label: String?) :
            AnalyticsEvent(chartInteraction) {
        init {
            // The qualifier is needed because the constructor parameter chartType shadows the
            // constant of the same name. Without it, the passed value would also be used as its
            // own key.
            addParameter(this@SearchEvents.chartType, chartType)
            if (label != null) {
                addParameter(this@SearchEvents.label, label)
            }
        }
    }

    /**
     * Fixes the chart type to the over-time constant, so callers supply only the optional label.
     */
    class OverTimeChartEvent(label: String?) : ChartEvent(overTime, label = label)
    private const val overTime = "Over time"
    private const val overTimeChartData = "Search - Over time chart data"


    private const val categoriesSearchedSpend = "Total categories searched - spend"
    private const val categoriesSearchedIncome = "Total categories searched - income"
    private const val categoryChartData = "Search - Category chart data"
    private const val categoriesSearched = "Search - Category chart - Categories searched"
    private const val merchantChartData = "Search - Merchant chart data"
    private const val merchantSearchedSpend = "Total merchant searched - spend"
    private const val merchantSearchedIncome = "Total merchant searched - income"
    private const val merchantSearched = "Search - Merchant chart - Merchant searched"

    private const val amount = "amount"


    private const val merchants = "Merchants"
    private const val category = "Category"

    // Properties
    private const val chartType = "Chart type"
    private const val overTimeChartShown = "Is over time chart shown"
    private const val categoryChartShown = "Is category chart shown"
    private const val merchantsChartShown = "Is merchants chart shown"
    private const val totalIncome = "Total income"
    private const val landingPageData = "Search - Landing page - Data"
    private const val suggestedSearchClicked = "Search - Landing page - Suggested search clicked"
    private const val recentSearchClicked = "Search - Landing page - Recent search clicked"


    // General event names and properties
    private const val chartInteraction = "Search - Chart interaction"
    private const val openAttachment = "Search - Open attachment"
    private const val transactionClicked = "Search - Transaction clicked"
    private const val resultsFound = "Search - Results found"

    private const val recentSearchCount = "Number of recent searches" // Properties


    private const val searchText = "search text"

    private const val searchScreen = "Search screen"


    // ***** SEARCH SCREEN *****


    class SearchTextEvent(searchText: String) :
            AnalyticsEvent(recentSearchClicked) {
        init {
            // Qualified for the same shadowing reason: the searchText parameter hides the key
            // constant.
            addParameter(this@SearchEvents.searchText, searchText)
        }
    }


    /**
     * The count is sent as an Int under the recent-search count key, attached to the landing-page
     * data event.
     */
    class RecentSearchEvent(count: Int) : AnalyticsEvent(landingPageData) {
        init {
            addParameter(recentSearchCount, count)
        }
    }

    class OpenAttachmentEvent : AnalyticsEvent(openAttachment)

    /**
     * The three chart flags arrive as strings rather than booleans, so their text form is chosen
     * by the caller. Each flag is added under its own key alongside the search text.
     */
    class ResultsFoundEvent(searchText: String, isOverTimeChartShown: String, isCategoryChartShown: String, isMerchantsChartShown: String) : AnalyticsEvent(resultsFound) {
        init {
            addParameter(this@SearchEvents.searchText, searchText)
            addParameter(overTimeChartShown, isOverTimeChartShown)
            addParameter(categoryChartShown, isCategoryChartShown)
            addParameter(merchantsChartShown, isMerchantsChartShown)
        }
    }

    /**
     * A screen view that adds no parameters of its own.
     */
    class OverTimeChartDataEvent : AnalyticsScreenView(searchScreen)

    class TransactionClickedEvent : AnalyticsEvent(transactionClicked)


    class SuggestedSearchEvent(searchText: String) : AnalyticsEvent(suggestedSearchClicked) {
        init {
            addParameter(this@SearchEvents.searchText, searchText)
        }
    }

}
