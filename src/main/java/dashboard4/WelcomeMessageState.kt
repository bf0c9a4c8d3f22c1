package dashboard4

import au.com.valrevan.dashboard.model.DashboardUser

/**
 * What the dashboard knows about the welcome message: whether it is enabled for the user, whether it
 * was already shown, and the tile selection made while it was on screen.
 */
data class WelcomeMessageState(
        val showWelcomeMessage: Boolean = false,
        val showNtbWelcomeMessage: Boolean = false,
        val messageShown: Boolean = false,
        val selection: Selection? = null,
        val dashboardUser: DashboardUser? = null)

data class Selection(val index: Int, val selected: Boolean)
