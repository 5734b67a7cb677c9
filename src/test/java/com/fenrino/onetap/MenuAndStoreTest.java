/*
 * Drives the main menu and player store by tapping fixed world points, and checks the saved sound
 * flag and its icon, gems, unlock flags and selected player. It also checks the address the rate
 * button passes to the net module. Tests that leave and come back compare held() to show that the
 * menu and store screens free what they load. The last test saves through pause() and shows a new
 * OneTap reading the values back.
 */
package com.fenrino.onetap;

import static org.junit.Assert.*;
import static org.mockito.Mockito.*;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.TextureAtlas.AtlasRegion;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import org.junit.Test;

public class MenuAndStoreTest extends GameTest {
    /**
     * World point of the main menu's store button.
     */
    private static final float STORE_X = 85, STORE_Y = 155;

    @Test
    public void startOpensTheMainMenu() {
        assertTrue(game.getScreen() instanceof MainMenuScreen);
        assertTrue(shows("One Tap"));
        game.getScreen().render(0);
        verify(ads).showAds(false);
    }

    @Test
    public void soundButtonFlipsTheSavedFlagAndItsIcon() {
        int held = held();
        tap(215, 155);
        assertFalse(data.isSoundOn());
        // hit() returns the sound Button at the tapped point; after the toggle its up drawable is
        // the soundDown region.
        Button sound = (Button) stage().hit(215, 155, true);
        assertSame(Assets.soundDown, ((TextureRegionDrawable) sound.getStyle().up).getRegion());
        // Saving, then setting true, then loading back false shows the tap's value was saved.
        data.save();
        data.setSoundOn(true);
        data.load();
        assertFalse(data.isSoundOn());
        tap(215, 155);
        assertTrue(data.isSoundOn());
        assertEquals(held, held());
    }

    @Test
    public void rateButtonOpensTheStorePage() {
        tap(150, 140);
        // The rate button must pass exactly this store page address to Gdx.net.openURI.
        verify(Gdx.net).openURI("https://play.google.com/store/apps/details?id=com.fenrino.onetap");
    }

    @Test
    public void storeSelectsAnUnlockedPlayerAndSellsALockedOne() {
        // Player 3 is already unlocked, so tapping it at (90, 250) only selects it and returns to
        // the menu, leaving the 250 gems.
        data.setPlayer3Unlocked(true);
        data.setTotalGems(250);
        tap(STORE_X, STORE_Y);
        tap(90, 250);
        assertEquals(3, data.getCurrentplayerid());
        assertTrue(game.getScreen() instanceof MainMenuScreen);

        tap(STORE_X, STORE_Y);
        // Player 2 is locked, so its tap asks to buy; after Yes, 250 - 200 leaves 50 gems.
        tap(210, 350);
        assertTrue(shows("Do you want to buy"));
        tapText("Yes");
        assertEquals(50, data.getTotalGems());
        assertTrue(data.isPlayer2Unlocked());
        assertEquals(2, data.getCurrentplayerid());
        assertTrue(game.getScreen() instanceof MainMenuScreen);

        tap(150, 240);
        // A round started after the purchase loads player 2's frames.
        assertEquals("Player2-1", ((AtlasRegion) Assets.bird).name);
    }

    @Test
    public void storeChangesNothingWithoutAPurchase() {
        int held = held();
        // One gem short of 200 brings the not-enough-gems dialog, and exactly 200 brings the buy
        // prompt.
        data.setTotalGems(199);
        tap(STORE_X, STORE_Y);
        tap(210, 250);
        assertTrue(shows("not have enough gems"));
        tapText("OK");
        letDialogClose();

        data.setTotalGems(200);
        tap(210, 250);
        assertTrue(shows("Do you want to buy"));
        tapText("No");
        letDialogClose();
        assertTrue(game.getScreen() instanceof SelectPlayerScreen);

        // World point of the store's back button, near the top left.
        tap(30, 460);
        assertTrue(game.getScreen() instanceof MainMenuScreen);
        assertEquals(200, data.getTotalGems());
        assertFalse(data.isPlayer4Unlocked());
        assertEquals(1, data.getCurrentplayerid());
        assertEquals(held, held());
    }

    /** A dialog fades out, then leaves the stage: one action a frame. */
    private void letDialogClose() {
        // Three one-second act() calls let the fade and the removal finish.
        for (int frame = 0; frame < 3; frame++) {
            stage().act(1);
        }
    }

    @Test
    public void progressIsSavedOnPauseAndLoadedAtTheNextStart() {
        data.setHighScore(7);
        data.setLevel(3);
        data.setTotalGems(40);
        data.setCurrentplayerid(2);
        data.setPlayer2Unlocked(true);
        data.setSoundOn(false);
        // pause() writes the values above to preferences.
        game.pause();

        data.setLevel(1);
        data.setTotalGems(0);
        data.setCurrentplayerid(1);
        data.setPlayer2Unlocked(false);
        data.setSoundOn(true);
        // A new OneTap's create() loads the values saved at pause, replacing the ones changed just
        // above.
        new OneTap(ads).create();
        assertEquals(7, data.getHighScore());
        assertEquals(3, data.getLevel());
        assertEquals(40, data.getTotalGems());
        assertEquals(2, data.getCurrentplayerid());
        assertTrue(data.isPlayer2Unlocked());
        assertFalse(data.isSoundOn());
    }
}
