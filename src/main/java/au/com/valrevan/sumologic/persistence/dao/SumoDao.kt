/*
 * Room DAO over the events table: it inserts single events, deletes chosen or all rows, and reads
 * rows oldest first by id, either once or as a stream.
 */
package au.com.valrevan.sumologic.persistence.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import au.com.valrevan.sumologic.persistence.entity.AppEvent
import io.reactivex.Flowable
import io.reactivex.Single

/**
 * Data access for app events stored in the local sqlite DB
 */

@Dao
interface SumoDao {

    /**
     * IGNORE skips a row whose id already exists instead of failing.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    fun insertEvent(event: AppEvent)

    @Delete
    fun deleteEvents(events: List<AppEvent>)

    @Query("DELETE FROM events")
    fun deleteAllAppEvents()

    @Query("SELECT * FROM EVENTS ORDER BY id ASC LIMIT :count")
    fun getEvents(count: Int): Single<List<AppEvent>>

    @Query("SELECT * FROM EVENTS ORDER BY id ASC")
    fun getAllAppEvents(): Single<List<AppEvent>>

    /**
     * Room emits this list again whenever the events table changes.
     */
    @Query("SELECT * FROM EVENTS ORDER BY id LIMIT :limit")
    fun watchAppEventsWithLimit(limit: Int): Flowable<List<AppEvent>>

}
