/*
 * Game entry point that loads saved data and assets, opens the main menu, saves on pause and frees
 * assets on exit.
 */
package com.fenrino.onetap;

import com.badlogic.gdx.Game;

public class OneTap extends Game {
    public static final int WIDTH = 300;
    public final static int CENTER_Y = 240;
    public static final int HEIGHT = 480;
    public static final int CENTER_X = WIDTH / 2;
    public static final int GROUND_LEVEL = 50;
    AdHandler adHandler;

    public OneTap(AdHandler handler) {


        adHandler = handler;

    }

    @Override
    public void create() {
        // Saved data must load first, because Assets.load reads the level and player id.
        SavedDataManager.getInstance().load();
        Assets.load();
        setScreen(new MainMenuScreen(this, adHandler));
    }


    @Override
    public void pause() {
        super.pause();
        //Save User Data.
        SavedDataManager.getInstance().save();
    }

    @Override
    public void dispose() {
        super.dispose();
        Assets.dispose();
    }
}
