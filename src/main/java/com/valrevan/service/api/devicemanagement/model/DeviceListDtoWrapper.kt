/*
 * Channel response wrapper around a nullable DeviceListDto data block.
 */
package com.valrevan.service.api.devicemanagement.model

import com.valrevan.service.api.model.ChannelResponseWrapperDto

class DeviceListDtoWrapper : ChannelResponseWrapperDto<DeviceListDto?>()
