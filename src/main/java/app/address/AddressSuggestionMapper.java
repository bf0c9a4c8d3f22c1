/*
 * Turns a wrapper of suggestion DTOs into a new list of AddressSuggestion objects, copying each
 * entry's id, label and PO box flag in list order. A null inner list gives an empty list, so the
 * result is never null, but a null wrapper throws when its field is read.
 */
package app.address;

import au.com.valrevan.repository.profile.model.AddressSuggestion;

import com.valrevan.service.api.address.model.SuggestionAddressDto;
import com.valrevan.service.api.address.model.SuggestionsAddressDtoWrapper;

import java.util.ArrayList;
import java.util.List;

/**
 * Mapper for the Address Suggestions
 */
public class AddressSuggestionMapper {


    /**
     * Map from the {@link com.valrevan.service.api.address.model.SuggestionsAddressDtoWrapper}
     * to the list of  {@link AddressSuggestion}
     */
    public List<AddressSuggestion> toAddressSuggestions(SuggestionsAddressDtoWrapper suggestionsAddressDtoWrapper) {
        List<AddressSuggestion> addresses = new ArrayList<>();
        if (suggestionsAddressDtoWrapper.mSuggestionAddressDtoList != null) {
            for (int i = 0; i < suggestionsAddressDtoWrapper.mSuggestionAddressDtoList.size(); i++) {
                SuggestionAddressDto suggestionAddressDto = suggestionsAddressDtoWrapper.mSuggestionAddressDtoList.get(i);
                // Null entries are skipped without leaving a gap; for the input [a, null, b] the
                // result holds two items.
                if (suggestionAddressDto != null) {
                    AddressSuggestion addressSuggestion = new AddressSuggestion(suggestionAddressDto.id, suggestionAddressDto.label, suggestionAddressDto.isPoBox);
                    addresses.add(addressSuggestion);
                }
            }
        }
        return addresses;
    }
}
