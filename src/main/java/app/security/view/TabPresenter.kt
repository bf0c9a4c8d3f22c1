/*
 * Base presenter that joins no-op dashboard click handling with TabView, leaving the tab callbacks
 * to subclasses.
 */
package app.security.view

import app.dashboard5.NoOpDashboardItemClickListener

abstract class TabPresenter : NoOpDashboardItemClickListener(), TabView
