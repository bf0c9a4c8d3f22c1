/*
 * Implements both RandomSource methods by forwarding to the java.util.Random that subclasses
 * supply.
 */
package random

import java.util.Random

public abstract class AbstractRandomSource : RandomSource() {
    public override fun nextFloat(): Float = random.nextFloat()

    public override fun nextInt(): Int = random.nextInt()

    public abstract val random: Random
}
