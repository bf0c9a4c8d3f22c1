/*
 * Room database holding the events table, with a Gson converter for the map column and a lazily
 * built process-wide instance.
 */
package au.com.valrevan.sumologic.persistence.db

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import au.com.valrevan.sumologic.persistence.converter.GenericConverters
import au.com.valrevan.sumologic.persistence.dao.SumoDao
import au.com.valrevan.sumologic.persistence.entity.AppEvent

/**
 * DB implementation with singleton pattern
 */
@Database(
    entities = [AppEvent::class],
    version = 1, exportSchema = false
)
@TypeConverters(GenericConverters::class)
abstract class SumoDatabase : RoomDatabase() {

    abstract fun sumoDao(): SumoDao

    companion object {
        private const val DB_NAME = "sumo.db"

        /**
         * Volatile, so a reference written inside the lock is seen by threads that read it outside
         * the lock.
         */
        @Volatile
        private var INSTANCE: SumoDatabase? = null

        private fun buildDatabase(context: Context): SumoDatabase {
            // Uses the application context so the singleton holds no activity; any version change
            // drops and recreates the tables, losing stored events.
            return Room.databaseBuilder(context.applicationContext, SumoDatabase::class.java, DB_NAME)
                .fallbackToDestructiveMigration().build()
        }

        fun destroyInstance() {
            INSTANCE = null
        }

        fun getInstance(context: Context): SumoDatabase =
            INSTANCE ?: synchronized(this) {
                INSTANCE ?: buildDatabase(context).also { INSTANCE = it }
            }
    }

}
