package com.fenrino.onetap;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Actor;

/**
 * The gem in a pair's opening, drawn with Assets.rubyAnimation.
 */
public class Ruby extends Actor {
    private float time;

    public Ruby() {
        setSize(20, 20);
    }

    /**
     * Starts the loop at a random point, so that the gems on screen do not flash together.
     */
    public void setRandomTime() {
        time = MathUtils.random(Assets.rubyAnimation.getAnimationDuration());
    }

    @Override
    public void act(float delta) {
        super.act(delta);
        time += delta;
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        batch.draw(Assets.rubyAnimation.getKeyFrame(time), getX(), getY(), getWidth(), getHeight());
    }
}
