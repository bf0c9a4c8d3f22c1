/*
 * Extends LoginHistoryListener with resetting the tab and showing a given RecommendationTab.
 */
package app.security.view

interface TabView : LoginHistoryListener {
    fun resetTab()
    fun showTab(tab: RecommendationTab)
}
