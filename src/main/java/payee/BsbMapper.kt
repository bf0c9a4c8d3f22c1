package payee

import au.com.valrevan.repository.payee.model.Bsb
import com.valrevan.service.api.payee.model.BsbDto

/**
 * Builds a Bsb from the branch a BSB lookup returns.
 */
class BsbMapper {

    fun toBsb(bsbDto: BsbDto): Bsb = Bsb(bsbCode = bsbDto.bsb.orEmpty(), shortName = bsbDto.shortName)
}
