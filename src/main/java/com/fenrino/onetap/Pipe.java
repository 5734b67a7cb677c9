package com.fenrino.onetap;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Actor;

/**
 * One obstacle column drawn with Assets.pipe. The top pipe of a pair is drawn upside down.
 */
public class Pipe extends Actor {
    public static final float WIDTH = 52;
    public static final float HEIGHT = 320;
    private final boolean upsideDown;

    public Pipe(boolean upsideDown) {
        this.upsideDown = upsideDown;
        setSize(WIDTH, HEIGHT);
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        batch.draw(Assets.pipe, getX(), getY(), getWidth() / 2, getHeight() / 2, getWidth(), getHeight(), 1, upsideDown ? -1 : 1, 0);
    }
}
