package com.valrevan.service.api.mfa.model

import java.io.Serializable

/** Represents an empty object. */
class MfaCancelDto : Serializable
