/*
 * Loads account closure instructions from a raw Android resource and picks the one that matches an
 * account. Each subscription rereads and deserializes the whole resource, with nothing cached
 * between calls. It then keeps the first instruction whose isInstructionOf accepts the account,
 * and the work runs on the injected I/O scheduler.
 */
package accountclosure.data

import android.content.Context
import app.serialization.Serializer
import au.com.valrevan.repository.accountclosure.model.AccountClosureInstruction
import au.com.valrevan.repository.accountclosure.model.AccountClosureInstructions
import au.com.valrevan.repository.accounts.model.Account
import io.reactivex.Scheduler
import io.reactivex.Single
import java.io.InputStreamReader

class RawAccountClosureDataSource(
    private val context: Context,
    private val serializer: Serializer,
    private val ioScheduler: Scheduler,
    private val resourceId: Int
) : AccountClosureDataSource {

  private fun readInstructions(): AccountClosureInstructions {
    val stream = context.resources.openRawResource(resourceId)
    val reader = InputStreamReader(stream, Charsets.UTF_8)
    // use closes the buffered reader, and through it the raw resource stream, whether reading
    // succeeds or throws.
    val accountClosureData = reader.buffered().use { it.readText() }
    return serializer.deserialize(AccountClosureInstructions::class.java, accountClosureData)
  }

  override fun getClosureInstruction(account: Account): Single<AccountClosureInstruction?> =
    Single
        .fromCallable { readInstructions() }
        .map { accountClosureInstructions ->
          accountClosureInstructions
              .accountClosureInstructions
              .firstOrNull { it.isInstructionOf(account) }
        }
        .subscribeOn(ioScheduler)
}
