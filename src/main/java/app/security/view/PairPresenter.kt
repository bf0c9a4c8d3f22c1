/*
 * Base presenter that pairs no-op dashboard click handling with PairView, leaving both pair
 * methods to subclasses.
 */
package app.security.view

import app.dashboard5.NoOpDashboardItemClickListener

abstract class PairPresenter : NoOpDashboardItemClickListener(), PairView
