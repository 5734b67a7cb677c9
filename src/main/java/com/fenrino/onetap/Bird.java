/*
 * Actor for the player bird, which falls under GRAVITY and rises after each flap. flap() sets the
 * velocity and fly() integrates it, clamping the bird below the top of the world. act() advances
 * the animation clock, and draw() shows the dead frame once die() has been called. GameplayScreen
 * calls fly() only while a round lasts.
 */
package com.fenrino.onetap;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.utils.Align;

/**
 * The player: Assets.birdAnimation in flight, Assets.birdDead after a hit.
 */
public class Bird extends Actor {
    /**
     * World units per second squared. For example, after flap() a fly(0.1f) leaves the velocity at
     * 280 - 90 = 190 and raises y by 19.
     */
    public static final float GRAVITY = -900;
    public static final float FLAP_SPEED = 280;
    private float velocity;
    private float time;
    private boolean dead;

    public Bird() {
        setSize(34, 24);
        // Align.center places the bird's centre at x 80, so its left edge, which scoring and
        // collisions use, is at 80 - 34 / 2 = 63.
        setPosition(80, OneTap.CENTER_Y, Align.center);
    }

    public void flap() {
        velocity = FLAP_SPEED;
    }

    /**
     * Gravity pulls the bird down; it can't rise above the top of the world.
     */
    public void fly(float delta) {
        velocity += GRAVITY * delta;
        setY(Math.min(getY() + velocity * delta, OneTap.HEIGHT - getHeight()));
    }

    public void die() {
        dead = true;
    }

    @Override
    public void act(float delta) {
        super.act(delta);
        time += delta;
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        TextureRegion frame = dead ? Assets.birdDead : Assets.birdAnimation.getKeyFrame(time);
        batch.draw(frame, getX(), getY(), getWidth(), getHeight());
    }
}
