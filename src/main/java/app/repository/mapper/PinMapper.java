package app.repository.mapper;

import au.com.valrevan.repository.cards.model.Pin;

import com.valrevan.service.api.card.model.PinDto;

import app.twofa.TwoFaResponseDtoTransformer;

public class PinMapper extends TwoFaResponseDtoTransformer<Pin, PinDto> {

    /**
     * Maps a PinDto to a Pin.
     * @param pinDto to map
     * @return mapped Pin
     */
    public Pin mapPin(final PinDto pinDto) {
        Pin pin = super.toModel(pinDto);
        // newPin is copied onto the Pin returned by toModel, after the base mapping.
        pin.setNewPin(pinDto.getNewPin());
        return pin;
    }

}
