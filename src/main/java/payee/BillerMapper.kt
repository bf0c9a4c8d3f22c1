package payee

import au.com.valrevan.repository.payee.model.Biller
import com.valrevan.service.api.payee.model.BillerDto

/**
 * Builds a Biller from the biller a code lookup returns.
 */
class BillerMapper {

    fun toBiller(billerDto: BillerDto): Biller =
        Biller(billerCode = billerDto.billerCode.orEmpty(), billerShortName = billerDto.shortName)
}
