/*
 * Keeps one pair of obstacle pipes with a ruby in the opening between them. Once the pair scrolls
 * off the left edge, it is recycled. The three init methods lay out pairs PIPE_SPACING apart,
 * starting at x = 400, beyond the 300-wide screen. update moves a pair that has left the screen
 * three spacings further right and gives it a new random opening.
 */
package com.fenrino.onetap;

import com.badlogic.gdx.utils.Align;

public class PipePair {
    public static final float STARTING_X_POSITION = 400.0F;
    /**
     * Static and set again by each constructor from the saved level, so the most recently built
     * pair decides the gap for all pairs.
     */
    public static float GAP_SIZE;
    private Pipe topPipe;
    private Pipe bottomPipe;
    private Ruby ruby;

    public PipePair(Pipe topPipe, Pipe bottomPipe) {
        this.topPipe = topPipe;
        this.bottomPipe = bottomPipe;
        ruby = new Ruby();
        // Level 5 or lower gives 170, 6 to 10 gives 160, 11 to 15 gives 150, 16 to 20 gives 140,
        // and anything above 20 gives 130. For example, level 12 gives 150.
        if (SavedDataManager.getInstance().getLevel() <= 5) {

            GAP_SIZE = 170;
        } else if (SavedDataManager.getInstance().getLevel() > 5 && SavedDataManager.getInstance().getLevel() <= 10) {

            GAP_SIZE = 160;
        } else if (SavedDataManager.getInstance().getLevel() > 10 && SavedDataManager.getInstance().getLevel() <= 15) {

            GAP_SIZE = 150;
        } else if (SavedDataManager.getInstance().getLevel() > 15 && SavedDataManager.getInstance().getLevel() <= 20) {

            GAP_SIZE = 140;
        } else {

            GAP_SIZE = 130;
        }

    }

    public void update() {
        // re initialize Pipe Positions if the pipes are out of viewport.
        // check if pipe's right side's xpos is less than zero.
        if (topPipe.getX(Align.right) < 0) {
            reInitPipes();
        }
    }

    private void reInitPipes() {
        float y = Utils.getRandomYOpening();

        // this variable will help in deciding how much to move the pipes while re initializing.
        float xDisplacement = GameplayScreen.PIPE_SPACING * 3;

        // The bottom pipe's top edge sits GAP_SIZE/2 below y and the top pipe's bottom edge sits
        // GAP_SIZE/2 above it. With y = 240 and a gap of 170, the opening runs from 155 to 325.
        bottomPipe.setPosition(bottomPipe.getX() + xDisplacement, y - (GAP_SIZE / 2), Align.topLeft);
        topPipe.setPosition(topPipe.getX() + xDisplacement, y + (GAP_SIZE / 2), Align.bottomLeft);
        // The ruby goes at the bottom pipe's horizontal centre, at its top edge plus half the gap,
        // which is y, the middle of the opening.
        ruby.setPosition(bottomPipe.getX(Align.center), bottomPipe.getY(Align.top) + (GAP_SIZE / 2), Align.center);
        // Only a recycled pair re-randomises the ruby's timer; the init methods leave it
        // untouched.
        ruby.setRandomTime();
    }

    /**
     * The pairs start at x = 400, 400 + PIPE_SPACING and 400 + 2 × PIPE_SPACING, matching the
     * three-spacing jump that reInitPipes applies.
     */
    public void initFirst() {
        float y = Utils.getRandomYOpening();
        bottomPipe.setPosition(STARTING_X_POSITION, y - (GAP_SIZE / 2), Align.topLeft);
        topPipe.setPosition(STARTING_X_POSITION, y + (GAP_SIZE / 2), Align.bottomLeft);
        ruby.setPosition(bottomPipe.getX(Align.center), bottomPipe.getY(Align.top) + (GAP_SIZE / 2), Align.center);
    }

    public void initSecond() {
        float y = Utils.getRandomYOpening();
        bottomPipe.setPosition(STARTING_X_POSITION + GameplayScreen.PIPE_SPACING, y - (GAP_SIZE / 2), Align.topLeft);
        topPipe.setPosition(STARTING_X_POSITION + GameplayScreen.PIPE_SPACING, y + (GAP_SIZE / 2), Align.bottomLeft);
        ruby.setPosition(bottomPipe.getX(Align.center), bottomPipe.getY(Align.top) + (GAP_SIZE / 2), Align.center);
    }

    public void initThird() {
        float y = Utils.getRandomYOpening();
        bottomPipe.setPosition(STARTING_X_POSITION + GameplayScreen.PIPE_SPACING * 2, y - (GAP_SIZE / 2), Align.topLeft);
        topPipe.setPosition(STARTING_X_POSITION + GameplayScreen.PIPE_SPACING * 2, y + (GAP_SIZE / 2), Align.bottomLeft);
        ruby.setPosition(bottomPipe.getX(Align.center), bottomPipe.getY(Align.top) + (GAP_SIZE / 2), Align.center);

    }


    public Pipe getTopPipe() {
        return topPipe;
    }

    public void setTopPipe(Pipe topPipe) {
        this.topPipe = topPipe;
    }

    public Pipe getBottomPipe() {
        return bottomPipe;
    }

    public void setBottomPipe(Pipe bottomPipe) {
        this.bottomPipe = bottomPipe;
    }

    public Ruby getRuby() {
        return ruby;
    }

    public void moveRubyOffscreen() {
        // Lifting the ruby 10000 units puts it far above the 480-unit screen. It stays there until
        // reInitPipes or an init method places it again.
        ruby.setY(ruby.getY() + 10000);
    }
}
