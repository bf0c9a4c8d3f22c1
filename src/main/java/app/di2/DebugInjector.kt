/*
 * Declares injection entry points for the two debug activities, one method per activity type, so
 * each activity can receive its dependencies.
 */
package app.di2

import au.com.valrevan.debug.view.activity.ValrevanSelectBuildEnvActivity
import au.com.valrevan.debug.view.activity.ValrevanSelectTargetRouteActivity

/**
 * Injector interface for the debug activities.
 */
interface DebugInjector {
    fun injectSelectBuildEnv(activity: ValrevanSelectBuildEnvActivity)
    fun injectSelectTargetRoute(activity: ValrevanSelectTargetRouteActivity)
}
