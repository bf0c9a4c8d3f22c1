/*
 * Enumerates target routes; its sole entry, NONE, has no route.
 */
package au.com.valrevan.repository.targetroute.model

enum class TargetRoute(val route: String?) {
    NONE(null)
}
