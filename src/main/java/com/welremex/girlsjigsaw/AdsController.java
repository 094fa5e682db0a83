package com.welremex.girlsjigsaw;

/**
 * Ads and store calls that the screens make. The platform launcher hands an implementation to
 * GirlsJigsaw.
 */
public interface AdsController {
    void showAds(boolean show);

    void showInterstitial();

    void likeIt();
}
