/*
 * Base presenter that joins no-op dashboard click handling with SecurityPreferenceNavigator,
 * leaving navigation to subclasses.
 */
package app.security.view

import app.dashboard5.NoOpDashboardItemClickListener

abstract class SecurityPreferencePresenter : NoOpDashboardItemClickListener(), SecurityPreferenceNavigator
