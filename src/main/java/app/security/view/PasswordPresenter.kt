/*
 * Base presenter that combines no-op dashboard click handling with the PasswordView contract.
 */
package app.security.view

import app.dashboard5.NoOpDashboardItemClickListener

abstract class PasswordPresenter : NoOpDashboardItemClickListener(), PasswordView
