/*
 * Builds the rows for the external assets and liabilities summary. buildItems starts with a copy
 * of the rows given to the constructor. It then appends an assets section and a liabilities
 * section, each only when the matching ExternalAssetUtils sum is non-zero. A section is a header,
 * then a divider and item row for each matching entry, a subtotal when more than one entry
 * matched, and finally a closing divider and spacing row.
 */
package accounts.presenter;

import au.com.valrevan.telrario.item.BaseItem;
import au.com.valrevan.recyclerview.item.DividerItem;
import au.com.valrevan.repository.accounts.model.NetPosition;
import au.com.valrevan.ui.Accounts.adapter.summary.ExternalAssetItem;
import au.com.valrevan.ui.Accounts.adapter.summary.ExternalAssetSubtotalItem;
import au.com.valrevan.ui.Accounts.adapter.summary.HeaderItem;
import au.com.valrevan.widget.PaymentSpaceItem;

import com.valrevan.service.api.payment.model.ExternalAssetDto;
import com.valrevan.service.api.payment.model.ExternalAssetsAndLiabilitiesDto;

import app.summary.util.ExternalAssetUtils;

import app.util.FormatUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;

public class ExternalAssetsItemsBuilder implements ExternalAssetsItemsFactory {
    /**
     * Fixed leading rows, copied into every list buildItems returns; the array itself is not
     * changed here.
     */
    private BaseItem<?, ?>[] items;

    public ExternalAssetsItemsBuilder(BaseItem<?, ?>... items) {
        this.items = items;
    }

    @Override
    public ArrayList<BaseItem<?, ?>> buildItems(NetPosition netPosition, ExternalAssetsAndLiabilitiesDto externalAssets) {
        ArrayList<BaseItem<?, ?>> supportedItems = new ArrayList<>();
        // Copying into a fresh list keeps the appended sections out of the constructor's array, so
        // each call starts again from just these leading rows.
        supportedItems.addAll(Arrays.asList(items));

        // Each flag is true when its sum compares unequal to zero, so a negative total also opens
        // the section; compareTo treats 0 and 0.00 as equal, which equals would not.
        boolean noAssets = ExternalAssetUtils.sumAssets(externalAssets).compareTo(BigDecimal.ZERO) != 0;
        boolean noLiabilities = ExternalAssetUtils.sumLiabilities(externalAssets).compareTo(BigDecimal.ZERO) != 0;

        if (noAssets) {
            supportedItems.add(new HeaderItem("Assets"));

            int assetCount = 0;
            // The loop walks every entry and keeps those isAsset accepts, while i stays the index
            // in the full list: with assets at positions 0 and 2 the dividers are asset0 and
            // asset2 and the rows carry 0 and 2.
            for (int i = 0; i < externalAssets.size(); i++) {
                ExternalAssetDto externalAsset = externalAssets.get(i);
                if (ExternalAssetUtils.isAsset(externalAsset)) {
                    String id = "asset" + i;
                    supportedItems.add(new DividerItem(id, 0, 0));
                    int icon = ExternalAssetUtils.iconForType(externalAsset.type);
                    String amount = FormatUtils.formatCurrency(externalAsset.amount);
                    String description = ExternalAssetUtils.capitalize(externalAsset.type);
                    supportedItems.add(new ExternalAssetItem(externalAsset.name, description, icon, amount, true, i));
                    assetCount++;
                }
            }

            // A subtotal is added only for two or more rows, and its amount is sumAssets over the
            // whole DTO, the same value that opened the section.
            if (assetCount > 1) {
                supportedItems.add(new DividerItem("Total assets", 0, 0));
                BigDecimal assets = ExternalAssetUtils.sumAssets(externalAssets);
                supportedItems.add(new ExternalAssetSubtotalItem(assets, "Total assets"));
            }

            supportedItems.add(new DividerItem("Assets", 0, 0));
            supportedItems.add(new PaymentSpaceItem("top", "medium"));
        }

        if (noLiabilities) {
            supportedItems.add(new HeaderItem("Liabilities"));

            int assetCount = 0;
            for (int i = 0; i < externalAssets.size(); i++) {
                ExternalAssetDto externalAsset = externalAssets.get(i);
                if (ExternalAssetUtils.isLiability(externalAsset)) {
                    String id = "asset" + i;
                    supportedItems.add(new DividerItem(id, 0, 0));
                    int icon = ExternalAssetUtils.iconForType(externalAsset.type);
                    String amount = FormatUtils.formatCurrency(externalAsset.amount);
                    String description = ExternalAssetUtils.capitalize(externalAsset.type);
                    // Same row shape as the asset loop, with false in place of true to mark a
                    // liability row.
                    supportedItems.add(new ExternalAssetItem(externalAsset.name, description, icon, amount, false, i));
                    assetCount++;
                }
            }

            if (assetCount > 1) {
                supportedItems.add(new DividerItem("Total liabilities", 0, 0));
                BigDecimal liabilities = ExternalAssetUtils.sumLiabilities(externalAssets);
                supportedItems.add(new ExternalAssetSubtotalItem(liabilities, "Total liabilities"));
            }

            supportedItems.add(new DividerItem("Liabilities", 0, 0));
            supportedItems.add(new PaymentSpaceItem("bottom", "medium"));
        }

        return supportedItems;
    }
}
