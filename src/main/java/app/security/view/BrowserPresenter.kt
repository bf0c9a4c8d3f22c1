/*
 * Base presenter that pairs no-op dashboard click handling with BrowserView, so subclasses must
 * implement showBrowser.
 */
package app.security.view

import app.dashboard5.NoOpDashboardItemClickListener

abstract class BrowserPresenter : NoOpDashboardItemClickListener(), BrowserView
