package com.valrevan.service.api.cdr.model

import java.io.Serializable

/**
 * The "meta" block of the CDR responses; nothing in it is read.
 */
class CdrMetadata : Serializable
