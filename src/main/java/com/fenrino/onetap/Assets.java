/*
 * Loads every texture region, font, animation and sound the game uses into shared static fields,
 * and releases them again on shutdown. load reads the saved level and the selected player id once.
 * The player skin and obstacle region therefore match the saved state at the moment load runs, and
 * later changes only show after load runs again. The atlas is built before anything else because
 * every region below is looked up in it. dispose tears the same objects down, and the play methods
 * fire the loaded sounds.
 */
package com.fenrino.onetap;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.utils.Array;

public class Assets {
    /**
     * Saved level captured at the start of load; only the obstacle switch reads it.
     */
    private static int curLevel;
    public static SpriteBatch batch;

    public static BitmapFont fontMedium;

    public static BitmapFont defaultfont;

    /**
     * Three flight frames for the selected player; birdDead reuses the first frame rather than a
     * separate image.
     */
    public static TextureRegion bird;
    public static TextureRegion bird2;
    public static TextureRegion bird3;
    public static TextureRegion birdDead;

    /**
     * pipe and ground always hold the same obstacle region, chosen by level in load.
     */
    public static TextureRegion pipe;
    public static TextureRegion ground;

    public static TextureRegion backgroundBuildings;

    public static TextureRegion whitePixel;

    /**
     * MainMenuScreen passes playUp as the button's normal image and playDown as its pressed image.
     */
    public static TextureRegion playUp;
    public static TextureRegion playDown;

    public static TextureRegion replayUp;
    public static TextureRegion replayDown;

    public static TextureRegion homeUp;
    public static TextureRegion homeDown;

    public static TextureRegion continueUp;
    public static TextureRegion continueDown;

    public static TextureRegion levelFailed;
    public static TextureRegion levelCompleted;

    public static TextureRegion ruby1;
    public static TextureRegion ruby2;
    public static TextureRegion ruby3;
    public static TextureRegion ruby4;
    public static TextureRegion ruby5;
    public static TextureRegion ruby6;

    public static TextureRegion player1Unlockd;
    public static TextureRegion player2Unlockd;
    public static TextureRegion player3Unlockd;
    public static TextureRegion player4Unlockd;
    public static TextureRegion player5Unlockd;
    public static TextureRegion player6Unlockd;

    public static TextureRegion playerStore;
    public static TextureRegion playerStoreHeading;

    public static TextureRegion rateUs;

    public static Animation<TextureRegion> birdAnimation;
    public static Animation<TextureRegion> rubyAnimation;

    /**
     * soundUp is the audio-on icon and soundDown the audio-off icon; MainMenuScreen picks one from
     * the saved sound setting.
     */
    public static TextureRegion soundUp;
    public static TextureRegion soundDown;

    public static TextureRegion selectedPlayerBG;

    public static TextureRegion LockedPlayer;

    public static TextureRegion undo;

    /**
     * Owns the textures behind every TextureRegion field here, so disposing it invalidates all of
     * them.
     */
    public static TextureAtlas atlas;

    public static Sound sfxHit;
    public static Sound sfxFlap;
    public static Sound sfxBing;
    public static Sound sfxDie;
    public static Sound sfxWoosh;
    public static Sound sfxLevelCompleted;

    /**
     * Needs SavedDataManager to be loaded already, since the level and player id are read here;
     * OneTap.create calls the two in that order. Creating the atlas, batch and fonts also needs
     * the GL context, so this runs from create or later.
     */
    public static void load() {
        curLevel = SavedDataManager.getInstance().getLevel();
        // Every findRegion below looks up a name in this atlas, and a name absent from the pack
        // yields null rather than an exception.
        atlas = new TextureAtlas("OneTapPack.pack");
        batch = new SpriteBatch();
        fontMedium = new BitmapFont(Gdx.files.internal("font/font.fnt"), Gdx.files.internal("font/font_0.png"), false);
        defaultfont = new BitmapFont(Gdx.files.internal("font/default.fnt"), Gdx.files.internal("font/default.png"), false);

        // Ids 1 to 6 each pick their own three frames; any other id matches no branch and leaves
        // bird, bird2, bird3 and birdDead as they were, which is null on the first load.
        if (SavedDataManager.getInstance().getCurrentplayerid() == 1) {

            bird = Assets.atlas.findRegion("Player1-1");
            bird2 = Assets.atlas.findRegion("Player1-2");
            bird3 = Assets.atlas.findRegion("Player1-3");
            birdDead = Assets.atlas.findRegion("Player1-1");
        } else if (SavedDataManager.getInstance().getCurrentplayerid() == 2) {

            bird = Assets.atlas.findRegion("Player2-1");
            bird2 = Assets.atlas.findRegion("Player2-2");
            bird3 = Assets.atlas.findRegion("Player2-3");
            birdDead = Assets.atlas.findRegion("Player2-1");
        } else if (SavedDataManager.getInstance().getCurrentplayerid() == 3) {

            bird = Assets.atlas.findRegion("Player3-1");
            bird2 = Assets.atlas.findRegion("Player3-2");
            bird3 = Assets.atlas.findRegion("Player3-3");
            birdDead = Assets.atlas.findRegion("Player3-1");
        } else if (SavedDataManager.getInstance().getCurrentplayerid() == 4) {

            bird = Assets.atlas.findRegion("Player4-1");
            bird2 = Assets.atlas.findRegion("Player4-2");
            bird3 = Assets.atlas.findRegion("Player4-3");
            birdDead = Assets.atlas.findRegion("Player4-1");
        } else if (SavedDataManager.getInstance().getCurrentplayerid() == 5) {

            bird = Assets.atlas.findRegion("Player5-1");
            bird2 = Assets.atlas.findRegion("Player5-2");
            bird3 = Assets.atlas.findRegion("Player5-3");
            birdDead = Assets.atlas.findRegion("Player5-1");
        } else if (SavedDataManager.getInstance().getCurrentplayerid() == 6) {

            bird = Assets.atlas.findRegion("Player6-1");
            bird2 = Assets.atlas.findRegion("Player6-2");
            bird3 = Assets.atlas.findRegion("Player6-3");
            birdDead = Assets.atlas.findRegion("Player6-1");
        }



        // The unlocked images for all six players are loaded whatever player is currently
        // selected.
        player1Unlockd=Assets.atlas.findRegion("Player1-unlocked");
        player2Unlockd=Assets.atlas.findRegion("Player2-unlocked");
        player3Unlockd=Assets.atlas.findRegion("Player3-unlocked");
        player4Unlockd=Assets.atlas.findRegion("Player4-unlocked");
        player5Unlockd=Assets.atlas.findRegion("Player5-unlocked");
        player6Unlockd=Assets.atlas.findRegion("Player6-unlocked");






        levelFailed=Assets.atlas.findRegion("levelfailed");
        levelCompleted=Assets.atlas.findRegion("levelcompleted");

        backgroundBuildings = Assets.atlas.findRegion("bg");

        playerStoreHeading = Assets.atlas.findRegion("plyerstoreheading");


        undo = Assets.atlas.findRegion("undo");

        playDown = Assets.atlas.findRegion("OneTapPlay-Down");
        playUp = Assets.atlas.findRegion("OneTapPlay-Up");
        whitePixel = Assets.atlas.findRegion("white-pixel");
        replayUp = Assets.atlas.findRegion("replay_up");
        replayDown = Assets.atlas.findRegion("replay_down");
        homeUp = Assets.atlas.findRegion("home_up");
        homeDown = Assets.atlas.findRegion("home_down");

        continueUp = Assets.atlas.findRegion("continue_up");
        continueDown = Assets.atlas.findRegion("continue_down");
        ruby1 = Assets.atlas.findRegion("gems1");

        ruby2 = Assets.atlas.findRegion("gems2");
        ruby3 = Assets.atlas.findRegion("gems3");
        ruby4 = Assets.atlas.findRegion("gems4");
        ruby5 = Assets.atlas.findRegion("gems5");
        ruby6 = Assets.atlas.findRegion("gems6");

        playerStore = Assets.atlas.findRegion("playerstore");
        rateUs = Assets.atlas.findRegion("rate-icon");

        soundDown = Assets.atlas.findRegion("audioof");
        soundUp = Assets.atlas.findRegion("audioon");

        LockedPlayer = Assets.atlas.findRegion("LockedPlayer");
        // selectedPlayerBG reads the same region as LockedPlayer, so both draw identically.
        selectedPlayerBG = Assets.atlas.findRegion("LockedPlayer");

        // Levels 1 to 20 and 21 to 40 share obstacles, with level n and n + 20 both using obstacle
        // n. For example, level 27 falls to case 27 and loads obstacle7. Level 0, negative levels
        // and anything above 40 take the default, obstacle2, the same as level 2.
        switch (curLevel) {

            case 1:
            case 21:


                pipe = Assets.atlas.findRegion("obstacle1");
                ground = Assets.atlas.findRegion("obstacle1");
                break;
            case 2:
            case 22:

                pipe = Assets.atlas.findRegion("obstacle2");
                ground = Assets.atlas.findRegion("obstacle2");
                break;
            case 3:
            case 23:

                pipe = Assets.atlas.findRegion("obstacle3");
                ground = Assets.atlas.findRegion("obstacle3");
                break;
            case 4:
            case 24:

                pipe = Assets.atlas.findRegion("obstacle4");
                ground = Assets.atlas.findRegion("obstacle4");
                break;
            case 5:
            case 25:


                pipe = Assets.atlas.findRegion("obstacle5");
                ground = Assets.atlas.findRegion("obstacle5");
                break;
            case 6:
            case 26:

                pipe = Assets.atlas.findRegion("obstacle6");
                ground = Assets.atlas.findRegion("obstacle6");
                break;
            case 7:
            case 27:

                pipe = Assets.atlas.findRegion("obstacle7");
                ground = Assets.atlas.findRegion("obstacle7");
                break;
            case 8:
            case 28:

                pipe = Assets.atlas.findRegion("obstacle8");
                ground = Assets.atlas.findRegion("obstacle8");
                break;
            case 9:
            case 29:

                pipe = Assets.atlas.findRegion("obstacle9");
                ground = Assets.atlas.findRegion("obstacle9");
                break;
            case 10:
            case 30:

                pipe = Assets.atlas.findRegion("obstacle10");
                ground = Assets.atlas.findRegion("obstacle10");
                break;
            case 11:
            case 31:

                pipe = Assets.atlas.findRegion("obstacle11");
                ground = Assets.atlas.findRegion("obstacle11");
                break;
            case 12:
            case 32:

                pipe = Assets.atlas.findRegion("obstacle12");
                ground = Assets.atlas.findRegion("obstacle12");
                break;
            case 13:
            case 33:

                pipe = Assets.atlas.findRegion("obstacle13");
                ground = Assets.atlas.findRegion("obstacle13");
                break;
            case 14:
            case 34:

                pipe = Assets.atlas.findRegion("obstacle14");
                ground = Assets.atlas.findRegion("obstacle14");
                break;
            case 15:
            case 35:

                pipe = Assets.atlas.findRegion("obstacle15");
                ground = Assets.atlas.findRegion("obstacle15");
                break;
            case 16:
            case 36:

                pipe = Assets.atlas.findRegion("obstacle16");
                ground = Assets.atlas.findRegion("obstacle16");
                break;
            case 17:
            case 37:

                pipe = Assets.atlas.findRegion("obstacle17");
                ground = Assets.atlas.findRegion("obstacle17");
                break;
            case 18:
            case 38:

                pipe = Assets.atlas.findRegion("obstacle18");
                ground = Assets.atlas.findRegion("obstacle18");
                break;
            case 19:
            case 39:

                pipe = Assets.atlas.findRegion("obstacle19");
                ground = Assets.atlas.findRegion("obstacle19");
                break;
            case 20:
            case 40:

                pipe = Assets.atlas.findRegion("obstacle20");
                ground = Assets.atlas.findRegion("obstacle20");
                break;

            default:

                pipe = Assets.atlas.findRegion("obstacle2");
                ground = Assets.atlas.findRegion("obstacle2");
        }

        // Each frame lasts 0.1 s, and ping-pong mode plays frames 1, 2, 3, 2, 1 and so on. The
        // wings therefore sweep back and forth instead of jumping from the last frame to the
        // first.
        birdAnimation = new Animation<TextureRegion>(.1f, bird, bird2, bird3);
        birdAnimation.setPlayMode(Animation.PlayMode.LOOP_PINGPONG);

        // Nineteen frames in all. The first nine mix the six gem images into a short sparkle, and
        // the last ten all show ruby1, so the gem holds still between glints.
        Array<TextureRegion> rubyArray = new Array<TextureRegion>();
        rubyArray.add(ruby1);
        rubyArray.add(ruby2);
        rubyArray.add(ruby3);
        rubyArray.add(ruby4);
        rubyArray.add(ruby1);
        rubyArray.add(ruby1);
        rubyArray.add(ruby5);
        rubyArray.add(ruby6);
        rubyArray.add(ruby5);
        rubyArray.add(ruby1);
        rubyArray.add(ruby1);
        rubyArray.add(ruby1);
        rubyArray.add(ruby1);
        rubyArray.add(ruby1);
        rubyArray.add(ruby1);
        rubyArray.add(ruby1);
        rubyArray.add(ruby1);
        rubyArray.add(ruby1);
        rubyArray.add(ruby1);

        // At 0.07 s per frame the loop lasts 19 × 0.07 = 1.33 s, made of about 0.63 s of sparkle
        // followed by 0.7 s on the plain gem.
        rubyAnimation = new Animation<TextureRegion>(.07f, rubyArray, Animation.PlayMode.LOOP);

        // Each Sound is decoded into memory here and stays there until dispose releases it.
        sfxHit = Gdx.audio.newSound(Gdx.files.internal("sounds/sfx_hit.mp3"));
        sfxFlap = Gdx.audio.newSound(Gdx.files.internal("sounds/sfx_wing.mp3"));
        sfxBing = Gdx.audio.newSound(Gdx.files.internal("sounds/sfx_point.mp3"));
        sfxDie = Gdx.audio.newSound(Gdx.files.internal("sounds/sfx_die.mp3"));
        sfxWoosh = Gdx.audio.newSound(Gdx.files.internal("sounds/sfx_swooshing.mp3"));
        sfxLevelCompleted = Gdx.audio.newSound(Gdx.files.internal("sounds/level-completed.wav"));
    }

    /**
     * The atlas and batch are null-checked, but the fonts and sounds are disposed directly, so
     * this must only run after load has completed. Disposing the atlas frees the textures behind
     * every region and animation frame, so none of them may be drawn afterwards.
     */
    public static void dispose() {
        if (atlas != null) {
            atlas.dispose();
        }

        if (batch != null) {
            batch.dispose();
        }

        fontMedium.dispose();
        defaultfont.dispose();
        sfxHit.dispose();
        sfxFlap.dispose();
        sfxBing.dispose();
        sfxDie.dispose();
        sfxWoosh.dispose();
        sfxLevelCompleted.dispose();
    }

    /**
     * Each play method starts a new instance of its sound and does not read the saved sound
     * setting, so any check of that setting has to be made by the caller.
     */
    public static void playPunchSound() {
        sfxHit.play();
    }

    public static void playDieSound() {
        sfxDie.play();
    }

    public static void playWooshSound() {
        sfxWoosh.play();
    }

    public static void playFlapSound() {
        sfxFlap.play();
    }

    public static void playBingSound() {
        sfxBing.play();
    }

    public static void playLevelCompletedSound() {
        sfxLevelCompleted.play();
    }
}
