/*
 * Writes an AssetHoldingsPresenter directly into AssetDetailsActivity's mAssetDetailsPresenter
 * field, without any null check.
 */
package app.injection2;

import au.com.valrevan.banking.wealth.view.activity.AssetDetailsActivity;

import app.wealth.details.AssetHoldingsPresenter;

public final class AssetDetailsInjector {
    public static void injectAssetDetails(AssetDetailsActivity instance, AssetHoldingsPresenter assetDetailsPresenter) {
        instance.mAssetDetailsPresenter = assetDetailsPresenter;
    }
}
