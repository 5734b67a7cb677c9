/*
 * Exercises GameplayScreen through the GameTest helpers. play() starts a round from the menu.
 * Tests then place actors by hand and call render() with fixed deltas to check flapping, scoring,
 * gem collection, the fail and complete panels, the navigation they lead to, and freed resources.
 * The last two tests build PipePair alone to check how its gap narrows by level and where a
 * recycled pair lands.
 */
package com.fenrino.onetap;

import static org.junit.Assert.*;
import static org.mockito.Mockito.*;

import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.graphics.g2d.TextureAtlas.AtlasRegion;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Array;
import org.junit.Test;

public class GameplayTest extends GameTest {
    /**
     * In a 300x480 world these are CENTER_X - 55 = 95, CENTER_X + 55 = 205 and CENTER_Y - 60 =
     * 180, where showPanel() puts its two buttons.
     */
    private static final float AGAIN_X = 95, HOME_X = 205, PANEL_BUTTON_Y = 180;

    private GameplayScreen play() {
        // Taps the world centre on the main menu; the cast succeeds only if that tap started a
        // round.
        tap(150, 240);
        return (GameplayScreen) game.getScreen();
    }

    private Bird bird() {
        return all(Bird.class).first();
    }

    private String score() {
        return all(Label.class).first().getText().toString();
    }

    @Test
    public void tapFlapsTheBirdWithASoundOnlyWhileSoundIsOn() {
        GameplayScreen screen = play();
        // Set after play(), because the screen's constructor reloads Assets.
        Assets.sfxFlap = mock(Sound.class);
        float y = bird().getY();
        tap(150, 300);
        // After the flap, velocity 280 - 90 = 190 lifts the bird 19 units in this frame.
        screen.render(0.1f);
        assertTrue(bird().getY() > y);
        verify(Assets.sfxFlap).play();
        verify(ads).showAds(false);

        // times(1) counts the earlier play, so the tap with sound off must not play again.
        data.setSoundOn(false);
        tap(150, 300);
        verify(Assets.sfxFlap, times(1)).play();
    }

    @Test
    public void passingAPairScoresOnce() {
        GameplayScreen screen = play();
        Bird bird = bird();
        Array<Pipe> pipes = all(Pipe.class);
        // The first pair's right edge is just ahead of the bird, its opening around it.
        pipes.get(0).setPosition(bird.getX() + 5, bird.getY() + 100, Align.bottomRight);
        pipes.get(1).setPosition(bird.getX() + 5, bird.getY() - 100, Align.topRight);
        Assets.sfxBing = mock(Sound.class);
        screen.render(0.1f);
        assertEquals("1", score());
        verify(Assets.sfxBing).play();
        // The edge now moves from 7 to 19 behind the bird, so the score stays at 1.
        screen.render(0.1f);
        assertEquals("1", score());
    }

    @Test
    public void touchingARubyAddsOneGem() {
        GameplayScreen screen = play();
        Bird bird = bird();
        Ruby ruby = all(Ruby.class).first();
        // The ruby's centre is 12 right of the bird's centre, so the 20-wide ruby overlaps the
        // 34-wide bird.
        ruby.setPosition(bird.getX(Align.center) + 12, bird.getY(Align.center), Align.center);
        screen.render(0.1f);
        screen.render(0.1f);
        assertEquals(1, data.getTotalGems());
        // A second frame still leaves one gem, since the ruby was moved above the world.
        assertTrue(ruby.getY() > OneTap.HEIGHT);
    }

    @Test
    public void crashingFailsTheRoundWithReplayAndHome() {
        // Taken before the round, to check that two gameplay screens and the return home free
        // everything they loaded.
        int held = held();
        GameplayScreen screen = play();
        Bird bird = bird();
        // Puts the first top pipe's corner 12 inside the bird's box, so the first frame crashes.
        all(Pipe.class).first().setPosition(bird.getX() + 12, bird.getY());
        screen.render(0.1f);
        assertTrue(shows(Assets.levelFailed));
        // The ad handler sees true only in a frame rendered after the round has ended.
        screen.render(0.1f);
        verify(ads).showAds(true);

        tap(AGAIN_X, PANEL_BUTTON_Y);
        assertNotSame(screen, game.getScreen());
        GameplayScreen replay = (GameplayScreen) game.getScreen();
        // Left alone, the bird falls to the ground.
        for (int frame = 0; frame < 30 && !shows(Assets.levelFailed); frame++) {
            replay.render(0.1f);
        }
        assertTrue(shows(Assets.levelFailed));
        tap(HOME_X, PANEL_BUTTON_Y);
        assertTrue(game.getScreen() instanceof MainMenuScreen);
        assertEquals(held, held());
    }

    @Test
    public void passingEnoughPairsCompletesTheLevelAndContinuePlaysTheNext() {
        GameplayScreen screen = play();
        Bird bird = bird();
        Array<Pipe> pipes = all(Pipe.class);
        // Caps the loop at 2000 frames of 1/30 s, about 67 s.
        for (int frame = 0; frame < 2000 && !shows(Assets.levelCompleted); frame++) {
            // The bird is held in the opening of the nearest pair ahead of it, flapping.
            Pipe next = null;
            // Pipes alternate top and bottom per pair, so odd indices are bottom pipes.
            for (int i = 1; i < pipes.size; i += 2) {
                Pipe bottom = pipes.get(i);
                if (bottom.getX(Align.right) >= bird.getX() && (next == null || bottom.getX() < next.getX())) {
                    next = bottom;
                }
            }
            // Puts the bird's top at the gap's centre. The flap then lifts it about 8 units in a
            // 1/30 s frame, well inside half of any gap the level test lists.
            bird.setY(next.getY(Align.top) + PipePair.GAP_SIZE / 2 - bird.getHeight());
            tap(150, 300);
            screen.render(1 / 30f);
        }
        assertTrue(shows(Assets.levelCompleted));
        assertEquals(String.valueOf(GameplayScreen.PAIRS_TO_COMPLETE), score());
        // The level starts at 1 from the cleared preferences, and complete() adds one.
        assertEquals(2, data.getLevel());
        assertEquals(GameplayScreen.PAIRS_TO_COMPLETE, data.getHighScore());

        tap(AGAIN_X, PANEL_BUTTON_Y);
        assertNotSame(screen, game.getScreen());
        // Continue builds the next screen, which reloads Assets with the level 2 obstacle art.
        assertEquals("obstacle2", ((AtlasRegion) Assets.pipe).name);
    }

    @Test
    public void pipeGapNarrowsWithTheLevel() {
        // Each entry is a level and the gap expected there. The constructor sets the static
        // PipePair.GAP_SIZE, which is read right after.
        int[][] levelGaps = {{5, 170}, {6, 160}, {11, 150}, {16, 140}, {21, 130}};
        for (int[] levelGap : levelGaps) {
            data.setLevel(levelGap[0]);
            new PipePair(new Pipe(true), new Pipe(false));
            assertEquals(levelGap[1], PipePair.GAP_SIZE, 0);
        }
    }

    @Test
    public void aPairLeavingOnTheLeftLandsOffScreenThreeSpacingsOn() {
        PipePair pair = new PipePair(new Pipe(true), new Pipe(false));
        pair.initFirst();
        // Width 52 puts both pipes' right edge at -1, just past the left side.
        pair.getTopPipe().setX(-Pipe.WIDTH - 1);
        pair.getBottomPipe().setX(-Pipe.WIDTH - 1);
        pair.update();
        // -53 + 3 * 180 = 487, past the 300-wide world.
        float x = -Pipe.WIDTH - 1 + 3 * GameplayScreen.PIPE_SPACING;
        assertTrue(x > OneTap.WIDTH);
        assertEquals(x, pair.getTopPipe().getX(), 0.01f);
        assertEquals(x, pair.getBottomPipe().getX(), 0.01f);
        float gapBottom = pair.getBottomPipe().getY(Align.top);
        // The gap runs from the top of the bottom pipe to the bottom of the top pipe.
        assertEquals(PipePair.GAP_SIZE, pair.getTopPipe().getY() - gapBottom, 0.01f);
        assertTrue(gapBottom >= OneTap.GROUND_LEVEL && pair.getTopPipe().getY() <= OneTap.HEIGHT);
        assertEquals(gapBottom + PipePair.GAP_SIZE / 2, pair.getRuby().getY(Align.center), 0.01f);
        assertEquals(x + Pipe.WIDTH / 2, pair.getRuby().getX(Align.center), 0.01f);
    }
}
