package base

import android.app.Application

/**
 * Base of the app's Application. Subclasses set up their own parts in onCreate.
 */
abstract class BaseApplication : Application()
