package app.transaction2

import au.com.valrevan.repository.transaction.model.Transaction

import app.cache.Cache
import app.common.SchedulerProvider

import timber.log.Timber

import io.reactivex.Completable
import io.reactivex.Observable

import java.io.Serializable

class FileSystemTransactionDao(
    private val key: String = "FileSystemTransactionDao",
    private val cache: Cache,
    private val scheduler: SchedulerProvider
) : TransactionStore {


    /**
     * A missing cache entry or an empty stored list both count as not ready.
     */
    override fun isReady(): Boolean {
        return cache.get(TransactionList::class.java, key)
            ?.list?.isNotEmpty()
            ?: false
    }

    override fun getTransactionsByIds(list: List<String>): Observable<List<Transaction>> {
        // Falls back to an empty list when nothing is stored under key. The stored list is read on
        // the subscribing thread: behind a subscribeOn, a caller's firstOrError could end the read's
        // task while its thread went on into the caller's next request, and that task's late
        // cancel interrupted the request ("sleep interrupted").
        return cache
            .watchOrDefault(TransactionList::class.java, key, TransactionList())
            .map { batch -> batch.list }
            .map { all ->
                all.filter { it.id in list }   // core filter
            }
    }

    override fun saveTransaction(transaction: Transaction): Completable {
        return saveTransactions(listOf(transaction))
    }

    override fun saveTransactions(list: List<Transaction>): Completable {
        return cache
            .watchOrDefault(TransactionList::class.java, key, TransactionList())
            .firstOrError()
            .map { transactionBatch ->

                // merge strategy: replace stored entries with the same id, then append
                val merged = arrayListOf<Transaction>()
                // Start from everything already stored, so entries not being saved survive the
                // rewrite.
                merged.addAll(transactionBatch.list)

                list.forEach { transaction ->
                    val existing = transactionBatch.list.find { it.id == transaction.id }

                    // The old copy is removed so each saved id ends up last. Example: stored [a,
                    // b] plus saving b' gives [a, b']. Duplicate ids within one call are each
                    // appended.
                    existing?.let { merged.remove(it) }

                    merged.add(transaction)
                }

                TransactionList(merged)
            }
            .doOnSuccess { batch ->
                val insertStart = System.currentTimeMillis()
                // The whole merged list is rewritten on each save, and only this put is timed.
                cache.put(key, batch)
                val insertEnd = System.currentTimeMillis()

                Timber.tag("FileSystemTransactionDb").d(
                    "Time insert " + (insertEnd - insertStart)
                )
            }
            .ignoreElement()
            // After firstOrError, so that ending the read cancels no task of this thread.
            .subscribeOn(scheduler.getScheduler("FileSystemTransactionDbInsert"))
    }

    override fun getTransaction(transactionId: String): Observable<Transaction> {

        // The predicate confirms the id is present, because first() throws NoSuchElementException
        // when nothing matches.
        return getTransactionsByIds(listOf(transactionId))
            .filter { transactions -> transactions.any { it.id == transactionId } }
            .map { transactions -> transactions.first { it.id == transactionId } }
    }

    companion object {
    }

    /**
     * This nested type is the cache value under key and is separate from the model
     * TransactionList.
     */
    private data class TransactionList(
        val list: List<Transaction> = emptyList()
    ) : Serializable
}
