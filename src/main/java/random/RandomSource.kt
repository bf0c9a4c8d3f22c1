/*
 * Declares float and int draws. The companion Default is itself a RandomSource that forwards every
 * call to a delegate obtained once from RandomSourceLoader.platform.
 */
package random

import app.reflect.RandomSourceLoader
import java.io.Serializable

public abstract class RandomSource {
    public abstract fun nextFloat(): Float

    public abstract fun nextInt(): Int

    public companion object Default : RandomSource(), Serializable {
        private val delegate: RandomSource = RandomSourceLoader.platform.createSuppressionStrategy()

        public override fun nextFloat(): Float = delegate.nextFloat()

        public override fun nextInt(): Int = delegate.nextInt()
    }
}
