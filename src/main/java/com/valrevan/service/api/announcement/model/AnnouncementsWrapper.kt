/*
 * Channel response holding an AnnouncementListDto plus a nullable hasAcceptedTnC flag.
 */
package com.valrevan.service.api.announcement.model

import com.valrevan.service.api.model.ChannelResponseWrapperDto

class AnnouncementsWrapper(val hasAcceptedTnC: Boolean?) : ChannelResponseWrapperDto<AnnouncementListDto>()
