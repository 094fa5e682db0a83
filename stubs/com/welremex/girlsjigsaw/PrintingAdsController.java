// Stand-in for the ad network and the store's rate page that the Android launcher hands in:
// it shows no ads and opens no store, and only prints each call.
package com.welremex.girlsjigsaw;

public class PrintingAdsController implements AdsController {
    @Override
    public void showAds(boolean show) {
        System.out.println("ads: showAds(" + show + ")");
    }

    @Override
    public void showInterstitial() {
        System.out.println("ads: showInterstitial()");
    }

    @Override
    public void likeIt() {
        System.out.println("ads: likeIt()");
    }
}
