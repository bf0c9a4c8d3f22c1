/*
 * Converts a wrapped list of card holder DTOs into a CardHolderList by running each element
 * through one shared CardHolderMapper, keeping the source order.
 */
package app.repository.mapper;

import au.com.valrevan.repository.accounts.model.CardHolder;
import au.com.valrevan.repository.accounts.model.CardHolderList;

import com.valrevan.service.api.account.model.CardHolderDto;
import com.valrevan.service.api.account.model.CardHolderDtoListWrapper;

import java.util.ArrayList;
import java.util.List;

public class CardHolderListMapper {
    /**
     * Created once in the constructor and reused for every element of every map call.
     */
    private final CardHolderMapper cardHolderMapper;

    public CardHolderListMapper() {
        this.cardHolderMapper = new CardHolderMapper();
    }

    public CardHolderList map(CardHolderDtoListWrapper cardHolderDtoListWrapper) {
        CardHolderList cardHolderList = new CardHolderList();
        List<CardHolder> cardHolders = new ArrayList<CardHolder>();
        // Reads mCardHolderDtoList by index; an empty list yields an empty CardHolderList.
        for (int i = 0; i < cardHolderDtoListWrapper.mCardHolderDtoList.size(); i++) {
            CardHolderDto cardHolderDto = cardHolderDtoListWrapper.mCardHolderDtoList.get(i);
            CardHolder cardHolder = cardHolderMapper.map(cardHolderDto);
            cardHolders.add(cardHolder);
        }
        cardHolderList.addAll(cardHolders);
        return cardHolderList;
    }

}
