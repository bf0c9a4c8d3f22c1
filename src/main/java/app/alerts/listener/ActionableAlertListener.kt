package app.alerts.listener

/**
 * Receives the positive and negative action buttons of an actionable alert row.
 */
interface ActionableAlertListener {

    fun onPositiveAction(position: Int)

    fun onNegativeAction(position: Int)
}
