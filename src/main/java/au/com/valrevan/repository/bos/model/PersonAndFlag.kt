package au.com.valrevan.repository.bos.model

/**
 * A SKYC person with the sort priority worked out from its roles; a lower priority sorts first.
 */
data class PersonAndFlag(
    val person: Person,
    val priority: Int
)

/**
 * Orders persons by their role priority, lowest first.
 */
class DirectorComparable(private val personAndFlag: PersonAndFlag) : Comparable<DirectorComparable> {
    override fun compareTo(other: DirectorComparable): Int =
        personAndFlag.priority.compareTo(other.personAndFlag.priority)
}
