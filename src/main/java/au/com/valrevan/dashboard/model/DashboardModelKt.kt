/*
 * Named constants for the dashboard and insights models, compiled into DashboardModelKt.
 */
@file:JvmName("DashboardModelKt")

package au.com.valrevan.dashboard.model

const val DASHBOARD_MODEL_DAGGER_NAME = "DashboardModel"
const val INSIGHTS_MODEL_DAGGER_NAME = "InsightsModel"
