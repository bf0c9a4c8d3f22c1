/*
 * Base presenter that joins no-op dashboard click handling with SecurityLevelNavigator, leaving
 * navigation to subclasses.
 */
package app.security.view

import app.dashboard5.NoOpDashboardItemClickListener

abstract class SecurityLevelNavigatorPresenter : NoOpDashboardItemClickListener(), SecurityLevelNavigator
