package com.fenrino.onetap;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Actor;

/**
 * The strip below OneTap.GROUND_LEVEL, Assets.ground repeated across the screen. Moving it left
 * scrolls the repeats; its x only sets where they start.
 */
public class Ground extends Actor {

    public Ground() {
        setSize(OneTap.WIDTH, OneTap.GROUND_LEVEL);
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        float tile = Assets.ground.getRegionWidth();
        for (float x = getX() % tile; x < getWidth(); x += tile) {
            batch.draw(Assets.ground, x, getY(), tile, getHeight());
        }
    }
}
