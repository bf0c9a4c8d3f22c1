/*
 * Turns a repository NtbParty into an NtbPartyDto, requiring personal info and converting the
 * optional residential, mailing, ID document and linked-application parts. Each DTO gets a
 * requestID from a cache owned by the mapper instance. That cache hands back the previous random
 * UUID while the party's hashCode matches the last one seen, and creates a new UUID otherwise.
 */
package app.ntb.mapping

import au.com.valrevan.repository.ntb.model.NtbParty

import com.valrevan.service.api.ntb.model.NtbLinkedApplicationDto
import com.valrevan.service.api.ntb.model.NtbPartyDto

import teldalia.MessageWalletException

import java.util.UUID

class NtbPartyMapper {

    private val personalInfoMapper = NtbPersonalInfoMapper()

    /**
     * The cache is created on the first toNtbPartyDto call and kept for the mapper's lifetime, so
     * request ids are remembered per mapper instance, not across instances.
     */
    private val hashCacheHolder = lazy { PartyHashCache() }

    fun toNtbPartyDto(ntbParty: NtbParty): NtbPartyDto {
        // A null ntbPersonalInfo throws MessageWalletException before any other part is mapped.
        val ntbPersonalInfo = ntbParty.ntbPersonalInfo
            .takeIf { it != null }
            ?.let { personalInfoMapper.toPersonalInfoDto(it)}
            ?: throw MessageWalletException("personal info cannot be null")

        return NtbPartyDto(
            ntbPersonalInfoDto = ntbPersonalInfo,
            ntbResidentialDto = ntbParty.ntbResidential?.toDto(),
            ntbMailingDto = ntbParty.ntbMailing?.toDto(),
            ntbIdDocsDto = ntbParty.ntbIdDocs?.toDto(),
            password = ntbParty.password,
            username = ntbParty.username,
            requestID = getHashCache().getOrCreateId(ntbParty),
            linkedApplicationDto = ntbParty.linkedApplication?.let {
                // Only id and applicantId are carried over, renamed to applicationId and
                // applicantTempID.
                NtbLinkedApplicationDto(
                    applicationId = it.id,
                    applicantTempID = it.applicantId
                )
            }
        )
    }

    private fun getHashCache(): PartyHashCache = hashCacheHolder.value

    // Reuses the generated id for as long as the party's hash code stays the same.
    class PartyHashCache() {
        private var lastHash: Int = 0
        private var lastId: String = ""
        /**
         * Only one hash/id pair is stored. Mapping party A twice with unchanged contents gives the
         * same id both times, but mapping A, then B, then A gives three different ids, because B
         * overwrote the stored pair.
         */
        fun getOrCreateId(partyDto: NtbParty): String {
            val currentHash = partyDto.hashCode()
            return if (lastHash == currentHash) {
                lastId
            } else {
                lastHash = currentHash
                UUID.randomUUID().toString().also { lastId = it }
            }
        }
    }
}
