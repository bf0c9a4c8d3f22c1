package app.security.view

/**
 * Tab values used by TabView and TabContentView; PasswordStateView.getTab may return null instead.
 */
enum class RecommendationTab {
    RECOMMENDATIONS, COMPLETED_STEPS, OTHER_OPTIONS
}
