/*
 * Loads to the menu, then checks that the asset manager finished everything, including the last
 * thumbnail, and that ads were switched off and then on.
 */
package com.welremex.girlsjigsaw;

import org.junit.Test;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class StartTest extends GameHarness {
    @Test
    public void loadingScreenLoadsEveryAssetThenShowsTheMenu() {
        LoadingScreen loading = (LoadingScreen) game.getScreen();
        loadToMenu();
        // Disposing the screen after it is left must not unload the shared assets.
        loading.dispose();
        assertTrue(game.getAssetManager().isFinished());
        assertTrue(game.getAssetManager().isLoaded("load/menu45.png"));
        assertEquals(Arrays.asList("showAds(false)", "showAds(true)"), adsCalls);
    }
}
