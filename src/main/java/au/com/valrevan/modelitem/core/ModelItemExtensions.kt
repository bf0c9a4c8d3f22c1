/*
 * Chainable form of updateLayoutParams that returns the same item it modifies.
 */
package au.com.valrevan.modelitem.core

fun <T : BaseModelItem> T.applyLayoutParams(
    update: ModelItemRenderer.RenderLayoutParams.() -> Unit
): T = apply { updateLayoutParams(update) }
