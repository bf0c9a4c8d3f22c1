package com.valrevan.service.api.mock.randomise

import java.lang.reflect.Modifier
import java.math.BigDecimal
import java.util.IdentityHashMap
import kotlin.random.Random

/**
 * Varies the amounts of a loaded mock response, so that market values move from one load to the
 * next. Every BigDecimal field of the response's own classes, in lists too, is moved by up to
 * [spread] either way and keeps its scale.
 */
class AutoValueRandomiser(private val random: Random = Random.Default, private val spread: Double = 0.05) {

    fun <T> randomise(value: T): T {
        visit(value, IdentityHashMap())
        return value
    }

    private fun visit(value: Any?, seen: IdentityHashMap<Any, Unit>) {
        if (value == null || seen.put(value, Unit) != null) return
        if (value is Iterable<*>) {
            value.forEach { visit(it, seen) }
            return
        }
        if (!value.javaClass.name.startsWith("com.valrevan.")) return
        var type: Class<*>? = value.javaClass
        while (type != null && type != Any::class.java) {
            type.declaredFields.filterNot { Modifier.isStatic(it.modifiers) }.forEach { field ->
                field.isAccessible = true
                val content = field.get(value)
                if (content is BigDecimal) {
                    val factor = BigDecimal(1 + random.nextDouble(-spread, spread))
                    field.set(value, content.multiply(factor).setScale(content.scale(), BigDecimal.ROUND_HALF_UP))
                } else {
                    visit(content, seen)
                }
            }
            type = type.superclass
        }
    }
}
