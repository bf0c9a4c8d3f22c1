package com.valrevan.service.api.cdr.model

import java.io.Serializable

/**
 * The "user_info" block of the consent details; nothing in it is read.
 */
class UserInfo : Serializable
