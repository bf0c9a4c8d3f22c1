/*
 * Summarises a list of external asset and liability DTOs for display: sums over assets only,
 * liabilities only, or every entry, picks a drawable for a type label, and capitalises a label.
 * The filtered sums share isAsset and isLiability, which match assetOrLiability case-insensitively
 * against "asset" or "liability". Each sum starts at zero, returns zero for a null list, and
 * ignores null amounts.
 */
package app.summary.util;

import au.com.afg.R;

import com.valrevan.service.api.payment.model.ExternalAssetDto;
import com.valrevan.service.api.payment.model.ExternalAssetsAndLiabilitiesDto;

import java.math.BigDecimal;

public class ExternalAssetUtils {
    public static BigDecimal sumAssets(ExternalAssetsAndLiabilitiesDto externalAssetsAndLiabilitiesDto) {
        BigDecimal bigDecimal = BigDecimal.ZERO;
        if (externalAssetsAndLiabilitiesDto != null) {
            for (int i = 0; i < externalAssetsAndLiabilitiesDto.size(); i++) {
                ExternalAssetDto externalAssetDto = externalAssetsAndLiabilitiesDto.get(i);
                // isAsset also returns false for a null entry, so such entries add nothing. With
                // amounts 100 (asset), 40 (liability) and null (asset), the result is 100.
                if (isAsset(externalAssetDto)) {
                    BigDecimal bigDecimal2 = externalAssetDto.amount;
                    if (bigDecimal2 != null) {
                        bigDecimal = bigDecimal.add(bigDecimal2);
                    }
                }
            }
        }
        return bigDecimal;
    }

    public static BigDecimal sumLiabilities(ExternalAssetsAndLiabilitiesDto externalAssetsAndLiabilitiesDto) {
        BigDecimal bigDecimal = BigDecimal.ZERO;
        if (externalAssetsAndLiabilitiesDto != null) {
            for (int i = 0; i < externalAssetsAndLiabilitiesDto.size(); i++) {
                ExternalAssetDto externalAssetDto = externalAssetsAndLiabilitiesDto.get(i);
                // Mirror of sumAssets using the liability test; the same example list gives 40.
                if (isLiability(externalAssetDto)) {
                    BigDecimal bigDecimal2 = externalAssetDto.amount;
                    if (bigDecimal2 != null) {
                        bigDecimal = bigDecimal.add(bigDecimal2);
                    }
                }
            }
        }
        return bigDecimal;
    }

    public static int iconForType(String str) {
        if (str != null) {
            // Lower-casing makes the match case-insensitive, so "Bank Account" and "BANK ACCOUNT"
            // both select the bank icon; toLowerCase uses the default locale.
            String lowerCase = str.toLowerCase();
            switch (lowerCase) {
                case "bank account":
                    return R.drawable.external_asset_bank;
                case "investment":
                    return R.drawable.external_asset_investment;
                case "loan":
                    return R.drawable.external_asset_loan;
                case "car":
                    return R.drawable.external_asset_car;
                case "card":
                    return R.drawable.external_asset_card;
                case "other asset":
                    return R.drawable.external_asset_other_asset;
                case "other liability":
                    return R.drawable.external_asset_other_liability;
                case "property":
                    return R.drawable.external_asset_property;
                case "super":
                    return R.drawable.external_asset_super;
                default:
                    break;
            }
        }
        // Null, and any label outside the nine cases such as plain "other", falls back to this
        // generic icon; "other asset" and "other liability" have their own.
        return R.drawable.external_asset_other;
    }

    public static BigDecimal sumAllAmounts(ExternalAssetsAndLiabilitiesDto externalAssetsAndLiabilitiesDto) {
        BigDecimal bigDecimal = BigDecimal.ZERO;
        if (externalAssetsAndLiabilitiesDto != null) {
            for (int i = 0; i < externalAssetsAndLiabilitiesDto.size(); i++) {
                // No asset or liability filter here: both kinds are added together, so the example
                // list gives 140.
                BigDecimal bigDecimal2 = externalAssetsAndLiabilitiesDto.get(i).amount;
                if (bigDecimal2 != null) {
                    bigDecimal = bigDecimal.add(bigDecimal2);
                }
            }
        }
        return bigDecimal;
    }

    public static String capitalize(String str) {
        if (str == null || str.length() <= 1) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        // Only the first character is upper-cased and the rest is kept as is: "bank account"
        // becomes "Bank account". Null gives an empty string.
        sb.append(String.valueOf(str.charAt(0)).toUpperCase());
        sb.append(str.substring(1, str.length()));
        return sb.toString();
    }

    public static final boolean isAsset(ExternalAssetDto externalAssetDto) {
        // Calling equalsIgnoreCase on the constant makes a null assetOrLiability yield false
        // instead of throwing.
        return externalAssetDto != null && "asset".equalsIgnoreCase(externalAssetDto.assetOrLiability);
    }

    public static final boolean isLiability(ExternalAssetDto externalAssetDto) {
        return externalAssetDto != null && "liability".equalsIgnoreCase(externalAssetDto.assetOrLiability);
    }
}
