/*
 * Supplies ThreadLocalRandom as the generator. It is fetched on every access, so each calling
 * thread uses its own instance.
 */
package app.random

import random.AbstractRandomSource

import java.util.Random
import java.util.concurrent.ThreadLocalRandom

class ThreadLocalRandomSource : AbstractRandomSource() {
  override val random: Random get() = ThreadLocalRandom.current()
}
