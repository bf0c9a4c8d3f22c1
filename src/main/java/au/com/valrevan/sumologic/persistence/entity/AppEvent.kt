/*
 * Row of the events table: timestamp text plus a string map saved as JSON.
 */
package au.com.valrevan.sumologic.persistence.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import java.io.Serializable

@Entity(tableName = "events")
data class AppEvent(@ColumnInfo(name = "eventTimestamp") val eventTimestamp: String,
                    @ColumnInfo(name = "map") val map: Map<String, String> = emptyMap()) : Serializable {
    /**
     * Left at 0 so Room assigns the next id on insert.
     */
    @PrimaryKey(autoGenerate = true)
    var id: Long = 0
}
