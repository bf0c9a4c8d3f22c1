/*
 * Gathers analytics, state, push-token and preference interfaces into one component dependency
 * type.
 */
package analytics3

import analytics.AnalyticsTracker
import app.auth.PushTokenStore
import app.common.PreferenceStore2
import app.common.StateSource

interface AppComponent:
	AnalyticsTracker,
	StateSource,
	PushTokenStore,
	PreferenceStore2
