package com.fenrino.onetap;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.MathUtils;

public class Utils {
    public static final Color MAIN_MENU_BACKGROUND_COLOR = new Color(0.31f, 0.75f, 0.82f, 1);

    /**
     * A random centre for a pipe opening, so that the whole gap of PipePair.GAP_SIZE lies between
     * the ground and the top of the world.
     */
    public static float getRandomYOpening() {
        return MathUtils.random(OneTap.GROUND_LEVEL + PipePair.GAP_SIZE / 2, OneTap.HEIGHT - PipePair.GAP_SIZE / 2);
    }
}
