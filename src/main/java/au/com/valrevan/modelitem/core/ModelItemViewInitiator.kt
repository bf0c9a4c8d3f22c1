/*
 * Called by notifyViewInitiators for each initiator with a renderer's view.
 */
package au.com.valrevan.modelitem.core

import android.view.View

fun interface ModelItemViewInitiator {
    fun onRendererCreated(view: View, renderer: ModelItemRenderer<*>)
}
