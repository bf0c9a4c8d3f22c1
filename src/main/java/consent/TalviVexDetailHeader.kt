package consent

import com.valrevan.service.api.cdr.model.TalviVex
import com.valrevan.service.api.cdr.model.TalviVexDetails
import java.io.Serializable

/**
 * talviVexDetails may be null, and isError is false unless passed explicitly.
 */
data class TalviVexDetailHeader(val talviVex: TalviVex,
                                  val talviVexDetails: TalviVexDetails?,
                                  val isError: Boolean = false) : Serializable
