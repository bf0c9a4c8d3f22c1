/*
 * Completable observer that handleNavigation subscribes to logout, passing the analytics tracker
 * to its base.
 */
package drawer

import analytics.AnalyticsTracker
import app.reactive.SwallowingCompletableObserver

class LogoutObserver(analyticsTracker: AnalyticsTracker) : SwallowingCompletableObserver(analyticsTracker)
