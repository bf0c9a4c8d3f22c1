package app.tools

import javax.inject.Inject

/**
 * App-wide object that AppComponent hands out; nothing in the app reads it yet, so it has no
 * members.
 */
class FeatureFlagProvider @Inject constructor()
