package app.address;

import au.com.valrevan.repository.user.model.Address;

import com.valrevan.service.api.user.model.profile.AddressDto;

/**
 * Map the {@link Address} to {@link AddressDto}
 *
 */
public class AddressDtoMapper {


    /**
     * Map the {@link Address} to {@link AddressDto}
     * @param address the Data Model
     * @return {@link AddressDto} populated with the {@link Address} data, or null when address is null
     */
    public AddressDto toAddressDto(Address address) {
        AddressDto addressDto = null;
        // A null address maps to null rather than to an empty DTO, so callers must handle a null
        // result.
        if(address != null) {

            addressDto = new AddressDto();
            addressDto.setLine1(address.getAddressLine1());
            addressDto.setLine2(address.getAddressLine2());
            addressDto.setLine3(address.getAddressLine3());
            addressDto.setPostcode(address.getPostcode());
            addressDto.setState(address.getState());
            addressDto.setSuburb(address.getSuburb());
            addressDto.setCountry(address.getCountry());

        }
        return addressDto;
    }
}
