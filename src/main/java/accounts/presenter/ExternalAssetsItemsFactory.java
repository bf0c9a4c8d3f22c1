/*
 * Contract for turning a net position and an external assets DTO into the summary rows;
 * ExternalAssetsItemsBuilder implements it.
 */
package accounts.presenter;

import au.com.valrevan.telrario.item.BaseItem;
import au.com.valrevan.repository.accounts.model.NetPosition;

import com.valrevan.service.api.payment.model.ExternalAssetsAndLiabilitiesDto;

import java.util.ArrayList;

public interface ExternalAssetsItemsFactory {
    ArrayList<BaseItem<?, ?>> buildItems(NetPosition netPosition, ExternalAssetsAndLiabilitiesDto externalAssets);
}
