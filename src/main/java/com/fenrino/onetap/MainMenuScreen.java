/*
 * Builds the main menu as a scene2d stage holding a title and four image buttons, and routes
 * touches to it. The stage works in the fixed 300 × 480 game space, which StretchViewport scales
 * to the window, so every position below is in those units. Each button either opens a web page or
 * replaces the current screen with a newly built one. render keeps asking the ad handler to hide
 * ads for as long as the menu is up.
 */
package com.fenrino.onetap;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.ScreenAdapter;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.viewport.StretchViewport;

public class MainMenuScreen extends ScreenAdapter {
    private OneTap game;
    private Stage stage;

    private Button playButton;
    private Button soundButton;
    private Button playerStore;
    private Button rateButton;

    private Label titleLabel;
    AdHandler handler;

    /**
     * The init methods must create the buttons before they are added to the stage below, or
     * addActor would receive null.
     */
    public MainMenuScreen(OneTap game, AdHandler adHandler) {


        this.game = game;
        handler = adHandler;
        stage = new Stage(new StretchViewport(OneTap.WIDTH, OneTap.HEIGHT));

        initPlayButton();
        initRateButton();
        initSoundButton();
        initPlayerStoreButton();

        titleLabel = new Label("One Tap", new Label.LabelStyle(Assets.fontMedium, Color.WHITE));
        titleLabel.setPosition(OneTap.CENTER_X, 360, Align.center);
        stage.addActor(titleLabel);
        stage.addActor(playButton);
        stage.addActor(rateButton);
        stage.addActor(soundButton);
        stage.addActor(playerStore);

        // Each newly built menu takes over input here, before the screen it replaces is hidden and
        // its stage disposed.
        Gdx.input.setInputProcessor(stage);
    }


    private void initPlayButton() {
        playButton = new Button(new TextureRegionDrawable(Assets.playUp), new TextureRegionDrawable(Assets.playDown));

        playButton.setWidth(115);
        playButton.setHeight(113);
        // Centred on (150, 240), the middle of the game space, with the smaller buttons arranged
        // below it.
        playButton.setPosition(OneTap.CENTER_X, OneTap.CENTER_Y, Align.center);

        playButton.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                // A fresh GameplayScreen is built on each click. Switching screens hides this one,
                // which disposes its stage.
                game.setScreen(new GameplayScreen(game, handler));
            }
        });
    }

    private void initRateButton() {
        rateButton = new Button(new TextureRegionDrawable(Assets.rateUs));

        rateButton.setWidth(50);
        rateButton.setHeight(48);
        // Centred 100 units below the play button, at (150, 140).
        rateButton.setPosition(OneTap.CENTER_X , OneTap.CENTER_Y-100, Align.center);

        rateButton.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {

                // Opens the game's store page outside the app while the menu itself stays in
                // place.
                Gdx.net.openURI("https://play.google.com/store/apps/details?id=com.fenrino.onetap");
            }
        });
    }

    private void initSoundButton() {
        // The icon is fixed when the button is built, so it shows the setting as it stood when
        // this menu was created.
        if (SavedDataManager.getInstance().isSoundOn()) {
            soundButton = new Button(new TextureRegionDrawable(Assets.soundUp));
        } else {
            soundButton = new Button(new TextureRegionDrawable(Assets.soundDown));
        }
        soundButton.setWidth(50);
        soundButton.setHeight(48);
        // Placed at (215, 155), mirroring the store button at (85, 155).
        soundButton.setPosition(OneTap.CENTER_X + 65, OneTap.CENTER_Y - 85, Align.center);

        soundButton.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {

                // Flips the saved setting; the else-if test is always true when reached, so
                // exactly one branch runs.
                if (SavedDataManager.getInstance().isSoundOn()) {
                    SavedDataManager.getInstance().setSoundOn(false);

                } else if (!SavedDataManager.getInstance().isSoundOn()) {
                    SavedDataManager.getInstance().setSoundOn(true);
                }

                // The menu is rebuilt instead of having its button image swapped, so the new icon
                // comes from initSoundButton reading the flipped setting.
                game.setScreen(new MainMenuScreen(game, handler));

            }
        });
    }

    private void initPlayerStoreButton() {
        playerStore = new Button(new TextureRegionDrawable(Assets.playerStore));

        playerStore.setWidth(50);
        playerStore.setHeight(48);
        playerStore.setPosition(OneTap.CENTER_X - 65, OneTap.CENTER_Y - 85, Align.center);

        playerStore.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {

                game.setScreen(new SelectPlayerScreen(game, handler));
            }
        });

    }


    @Override
    public void render(float delta) {

        // Clears to the menu background colour with full alpha before the stage draws over it.
        Gdx.graphics.getGL20().glClearColor(Utils.MAIN_MENU_BACKGROUND_COLOR.r, Utils.MAIN_MENU_BACKGROUND_COLOR.g, Utils.MAIN_MENU_BACKGROUND_COLOR.b, 1);
        Gdx.graphics.getGL20().glClear(GL20.GL_COLOR_BUFFER_BIT | GL20.GL_DEPTH_BUFFER_BIT);

        // Sent every frame rather than once, so ads stay hidden for as long as this menu renders.
        handler.showAds(false);


        // act updates actor state, such as button press states, before draw renders it.
        stage.act();
        stage.draw();
    }

    /**
     * A menu is never shown again once replaced, as every switch builds a new screen, so hiding it
     * frees its stage.
     */
    @Override
    public void hide() {
        stage.dispose();
    }

}
