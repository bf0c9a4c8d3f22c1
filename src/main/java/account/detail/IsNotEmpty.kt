/*
 * Tests whether a list of strings has at least one element.
 */
package account.detail

import app.functional.UnaryFunction

object IsNotEmpty : UnaryFunction<List<String>, Boolean> {
    override fun invoke(value: List<String>) = value.isNotEmpty()
}
