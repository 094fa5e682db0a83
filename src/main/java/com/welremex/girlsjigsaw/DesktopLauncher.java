package com.welremex.girlsjigsaw;

import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Application;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3ApplicationConfiguration;

/**
 * Desktop start: the game in a 1280x720 window, with the printing ads stand-in.
 */
public class DesktopLauncher {
    public static void main(String[] args) {
        Lwjgl3ApplicationConfiguration config = new Lwjgl3ApplicationConfiguration();
        config.setTitle("Girls Jigsaw");
        config.setWindowedMode(1280, 720);
        new Lwjgl3Application(new GirlsJigsaw(new PrintingAdsController()), config);
    }
}
