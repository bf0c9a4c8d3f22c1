/*
 * Three flow values; being Serializable lets them travel in Intents or Bundles.
 */
package app.alerts2

import java.io.Serializable

enum class NavigationFlow: Serializable {
    OPEN_ACCOUNT_FLOW, ALERT_FLOW, ALERT_FLOW_PENDING_202
}
