/*
 * Base presenter with no-op dashboard click handling that must also implement RetryClickListener.
 */
package app.security.view

import app.dashboard5.NoOpDashboardItemClickListener
import ui.image.RetryClickListener

abstract class ThirdPartyPresenter : NoOpDashboardItemClickListener(), RetryClickListener
