package app.security.view

/**
 * Tab values used by TabView, TabContentView and PasswordStateView.getTab.
 */
enum class RecommendationTab {
    RECOMMENDATIONS, COMPLETED_STEPS, OTHER_OPTIONS
}
