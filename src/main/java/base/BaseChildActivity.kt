package base

import au.com.valrevan.view.BaseActivity

/**
 * Base of a screen opened from another one inside a flow (a picker over its parent). It adds no
 * members of its own; its component also gives it the screen tracker through
 * app.base.ActivityInjector.
 */
abstract class BaseChildActivity : BaseActivity()
