package com.valrevan.service.api.announcement.model

import java.io.Serializable
import java.util.ArrayList

/**
 * List of announcements
 */
class AnnouncementListDto : ArrayList<AnnouncementDto>(), Serializable
