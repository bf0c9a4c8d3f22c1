/*
 * Base presenter that joins no-op dashboard click handling with SecurityLevelView, leaving its
 * callbacks to subclasses.
 */
package app.security.view

import app.dashboard5.NoOpDashboardItemClickListener

abstract class SecurityLevelPresenter : NoOpDashboardItemClickListener(), SecurityLevelView
