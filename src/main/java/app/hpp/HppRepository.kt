package app.hpp

import javax.inject.Inject

/**
 * App-wide object that AppComponent hands out; nothing in the app reads it yet, so it has no
 * members.
 */
class HppRepository @Inject constructor()
