/*
 * Keeps the game's lasting progress (high score, level, gem total, chosen player, sound flag and
 * six player unlock flags) in memory and mirrors it to one libGDX Preferences store. load() fills
 * the static fields from the store and uses defaults for keys never written. The getters and
 * setters then work only on memory, and nothing reaches storage until save() writes every field
 * and flushes. Because all state is static, every caller of getInstance() sees the same values.
 */
package com.fenrino.onetap;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;

public class SavedDataManager {

    /**
     * Name of the preferences store; load and save must use the same name or saved progress reads
     * back as defaults.
     */
    private static final String KEY_PREFERENCES = "raononetapprefs";

    private static final String KEY_HIGH_SCORE = "high score";
    private static final String KEY_LEVEL = "level";
    private static final String KEY_GEMS = "totalgems";
    private static final String KEY_CURRENTPLAYERID = "currentplayerid";
    private static final String KEY_SOUNDON = "soundon";
    private static final String KEY_PLAYER1UNLOCKED = "player1unlocked";
    private static final String KEY_PLAYER2UNLOCKED = "player2unlocked";
    private static final String KEY_PLAYER3UNLOCKED = "player3unlocked";
    private static final String KEY_PLAYER4UNLOCKED = "player4unlocked";
    private static final String KEY_PLAYER5UNLOCKED = "player5unlocked";
    private static final String KEY_PLAYER6UNLOCKED = "player6unlocked";

    /**
     * Held statically, so the values outlive screen changes and are shared by whatever instance
     * touches them.
     */
    private static int highScore;
    private static int level;
    private static int totalgems;
    private static int currentplayerid;
    private static boolean soundon;
    private static boolean player1unlocked;
    private static boolean player2unlocked;
    private static boolean player3unlocked;
    private static boolean player4unlocked;
    private static boolean player5unlocked;
    private static boolean player6unlocked;

    //Singleton
    private static SavedDataManager instance = null;

    /**
     * Protected rather than public, so callers go through getInstance while subclasses can still
     * call it.
     */
    protected SavedDataManager () {}

    /**
     * Creates the one instance on first call and returns that same object on every later call.
     */
    public static SavedDataManager getInstance (){
        if(instance == null){
            instance = new SavedDataManager();
        }
        return instance;
    }


    /**
     * Must run before the getters are read; until then the fields hold Java defaults (zero,
     * false), not the defaults below. On a fresh install the defaults give level 1, player 1
     * chosen and unlocked, sound on and no gems.
     */
    public void load() {
        Preferences prefs = Gdx.app.getPreferences(KEY_PREFERENCES);
        highScore = prefs.getInteger(KEY_HIGH_SCORE, 0);
        level = prefs.getInteger(KEY_LEVEL, 1);
        totalgems = prefs.getInteger(KEY_GEMS, 0);
        currentplayerid = prefs.getInteger(KEY_CURRENTPLAYERID, 1);
        soundon = prefs.getBoolean(KEY_SOUNDON, true);
        player1unlocked = prefs.getBoolean(KEY_PLAYER1UNLOCKED, true);
        player2unlocked = prefs.getBoolean(KEY_PLAYER2UNLOCKED, false);
        player3unlocked = prefs.getBoolean(KEY_PLAYER3UNLOCKED, false);
        player4unlocked = prefs.getBoolean(KEY_PLAYER4UNLOCKED, false);
        player5unlocked = prefs.getBoolean(KEY_PLAYER5UNLOCKED, false);
        player6unlocked = prefs.getBoolean(KEY_PLAYER6UNLOCKED, false);
    }

    /**
     * Writes every field, changed or not, then flushes; without flush() the puts may stay in
     * memory and be lost.
     */
    public void save() {
        Preferences prefs = Gdx.app.getPreferences(KEY_PREFERENCES);
        prefs.putInteger(KEY_HIGH_SCORE, highScore);
        prefs.putInteger(KEY_LEVEL, level);
        prefs.putInteger(KEY_GEMS, totalgems);
        prefs.putInteger(KEY_CURRENTPLAYERID, currentplayerid);
        prefs.putBoolean(KEY_SOUNDON, soundon);
        prefs.putBoolean(KEY_PLAYER1UNLOCKED, player1unlocked);
        prefs.putBoolean(KEY_PLAYER2UNLOCKED, player2unlocked);
        prefs.putBoolean(KEY_PLAYER3UNLOCKED, player3unlocked);
        prefs.putBoolean(KEY_PLAYER4UNLOCKED, player4unlocked);
        prefs.putBoolean(KEY_PLAYER5UNLOCKED, player5unlocked);
        prefs.putBoolean(KEY_PLAYER6UNLOCKED, player6unlocked);
        prefs.flush();

    }

    /**
     * Only raises the record: with 40 stored, passing 35 leaves 40 and passing 52 stores 52.
     */
    public void setHighScore(int x){

        if(x > highScore){
            highScore = x;
        }

    }

    public int getHighScore(){return highScore;}

    public void setLevel(int x){
        level = x;

    }

    public int getLevel(){return level;}

    /**
     * Stores the value as given, so a caller subtracting a price must check the balance itself.
     */
    public void setTotalGems(int gems){
        totalgems = gems;
    }

    public int getTotalGems(){return totalgems;}

    public void setCurrentplayerid(int playerid){
        currentplayerid = playerid;
    }

    public int getCurrentplayerid(){return currentplayerid;}

    public void setSoundOn(boolean sound){
        soundon = sound;
    }

    public boolean isSoundOn(){return soundon;}

    public void setPlayer1Unlocked(boolean player1){
        player1unlocked = player1;
    }

    public boolean isPlayer1Unlocked(){return player1unlocked;}


    public void setPlayer2Unlocked(boolean player2){
        player2unlocked = player2;
    }

    public boolean isPlayer2Unlocked(){return player2unlocked;}

    public void setPlayer3Unlocked(boolean player3){
        player3unlocked = player3;
    }

    public boolean isPlayer3Unlocked(){return player3unlocked;}

    public void setPlayer4Unlocked(boolean player4){
        player4unlocked = player4;
    }

    public boolean isPlayer4Unlocked(){return player4unlocked;}

    public void setPlayer5Unlocked(boolean player5){
        player5unlocked = player5;
    }

    public boolean isPlayer5Unlocked(){return player5unlocked;}

    public void setPlayer6Unlocked(boolean player6){
        player6unlocked = player6;
    }

    public boolean isPlayer6Unlocked(){return player6unlocked;}

}
