/*
 * Starts the game on the LWJGL3 desktop backend, in a window titled One Tap that is the world's
 * width and height, with the desktop ad handler.
 */
package com.fenrino.onetap.desktop;

import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Application;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3ApplicationConfiguration;
import com.fenrino.onetap.OneTap;

public class DesktopLauncher {
    public static void main(String[] args) {
        Lwjgl3ApplicationConfiguration config = new Lwjgl3ApplicationConfiguration();
        config.setTitle("One Tap");
        config.setWindowedMode(OneTap.WIDTH, OneTap.HEIGHT);
        new Lwjgl3Application(new OneTap(new DesktopAdHandler()), config);
    }
}
