package com.welremex.girlsjigsaw;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.assets.AssetManager;

/**
 * The game object every screen shares: it owns the one AssetManager and the launcher's ads
 * controller, and starts on the loading screen.
 */
public class GirlsJigsaw extends Game {
    public final AdsController adsController;
    private AssetManager assetManager;

    public GirlsJigsaw(AdsController adsController) {
        this.adsController = adsController;
    }

    @Override
    public void create() {
        assetManager = new AssetManager();
        setScreen(new LoadingScreen(this));
    }

    public AssetManager getAssetManager() {
        return assetManager;
    }

    @Override
    public void dispose() {
        // Only hides the screen; the asset manager releases every asset the screens share.
        super.dispose();
        assetManager.dispose();
    }
}
