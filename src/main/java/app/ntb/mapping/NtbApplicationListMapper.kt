/*
 * Maps a list response into repository applications, handing each entry to NtbApplicationMapper; a
 * null application list yields an empty list.
 */
package app.ntb.mapping

import au.com.valrevan.repository.ntb.model.NtbApplication

import com.valrevan.service.api.ntb.model.NtbApplicationListResponseDto

internal class NtbApplicationListMapper {

    private val responseMapper = NtbApplicationMapper()

    fun toNtbApplications(dto: NtbApplicationListResponseDto): List<NtbApplication> {
        return dto.applications.orEmpty().map {
            responseMapper.toNtbApplication(it)
        }
    }
}
