package app.storage

import android.content.Context

/**
 * Storage bound to the application context; AppModule2 provides one per request.
 */
class DataStore(private val context: Context)
