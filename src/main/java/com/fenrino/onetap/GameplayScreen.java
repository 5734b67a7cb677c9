/*
 * Runs one round on its own stage. The constructor reloads Assets, then adds the background, three
 * pipe pairs, the ground, the bird, the score label and a tap listener that flaps. render() calls
 * update() only until the round ends, but it acts and draws the stage every frame. update()
 * scrolls everything left, scores passed pairs, collects rubies, and ends the round through
 * crash() or complete(). Both of these call showPanel(), which sets roundOver and adds buttons
 * that each build a fresh screen.
 */
package com.fenrino.onetap;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.ScreenAdapter;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.viewport.StretchViewport;

/**
 * One level: three pipe pairs cycle past the bird. Passing PAIRS_TO_COMPLETE pairs completes the
 * level; touching a pipe or the ground fails it.
 */
public class GameplayScreen extends ScreenAdapter {
    /**
     * Distance between two pairs. A pair recycled 3 spacings to the right lands off screen.
     */
    public static final float PIPE_SPACING = 180;
    /**
     * World units per second. At a delta of 0.1 every scrolled actor moves 12 units, so one
     * PIPE_SPACING of 180 passes in 1.5 s.
     */
    public static final float SCROLL_SPEED = 120;
    /**
     * Checked after all pairs have moved; a crash into the ground in the same frame takes
     * precedence.
     */
    public static final int PAIRS_TO_COMPLETE = 10;

    private OneTap game;
    private Stage stage;
    /**
     * Handed on to every screen the panel buttons create.
     */
    AdHandler handler;

    private Bird bird;
    private Ground ground;
    private Array<PipePair> pipePairs = new Array<PipePair>();
    private Label scoreLabel;
    private int score;
    private boolean roundOver;
    /**
     * This rectangle and otherBounds are reused, so touches() allocates nothing per frame.
     */
    private final Rectangle birdBounds = new Rectangle();
    private final Rectangle otherBounds = new Rectangle();

    public GameplayScreen(OneTap game, AdHandler adHandler) {
        this.game = game;
        handler = adHandler;
        // Assets.load() picks the current player's frames and the level's obstacle art.
        Assets.dispose();
        // Must run before any actor below reads Assets fields such as backgroundBuildings or
        // fontMedium.
        Assets.load();
        // All positions below are world units; the viewport stretches that world to the window.
        stage = new Stage(new StretchViewport(OneTap.WIDTH, OneTap.HEIGHT));

        Image background = new Image(Assets.backgroundBuildings);
        background.setPosition(0, OneTap.GROUND_LEVEL);
        stage.addActor(background);

        // Each pair adds its top pipe, bottom pipe and ruby in that order. Tests rely on this
        // order, and the stage draws actors in the order they were added.
        for (int i = 0; i < 3; i++) {
            PipePair pair = new PipePair(new Pipe(true), new Pipe(false));
            pipePairs.add(pair);
            stage.addActor(pair.getTopPipe());
            stage.addActor(pair.getBottomPipe());
            stage.addActor(pair.getRuby());
        }
        pipePairs.get(0).initFirst();
        pipePairs.get(1).initSecond();
        pipePairs.get(2).initThird();

        // Ground and bird are added after the pipes, so they are drawn over them.
        ground = new Ground();
        stage.addActor(ground);
        bird = new Bird();
        stage.addActor(bird);

        // This is the only Label on the stage, which tests rely on when they read the score as the
        // first label.
        scoreLabel = new Label("0", new Label.LabelStyle(Assets.fontMedium, Color.WHITE));
        scoreLabel.setAlignment(Align.center);
        scoreLabel.setWidth(OneTap.WIDTH);
        scoreLabel.setY(420);
        stage.addActor(scoreLabel);

        // A tap anywhere flaps, while the round lasts.
        stage.addListener(new InputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                // The listener returns true in every case, so a tap is taken as handled even when
                // the round is over and nothing flaps.
                if (!roundOver) {
                    bird.flap();
                    if (SavedDataManager.getInstance().isSoundOn()) {
                        Assets.playFlapSound();
                    }
                }
                return true;
            }
        });
        Gdx.input.setInputProcessor(stage);
    }

    @Override
    public void render(float delta) {
        // Clears to the main menu colour at full alpha.
        Gdx.graphics.getGL20().glClearColor(Utils.MAIN_MENU_BACKGROUND_COLOR.r, Utils.MAIN_MENU_BACKGROUND_COLOR.g, Utils.MAIN_MENU_BACKGROUND_COLOR.b, 1);
        Gdx.graphics.getGL20().glClear(GL20.GL_COLOR_BUFFER_BIT | GL20.GL_DEPTH_BUFFER_BIT);

        // Ads show only while an end panel does.
        handler.showAds(roundOver);
        // Skipping update() freezes the bird, pipes and score after the round ends. stage.act()
        // still runs, so the flash fade and the button presses keep working.
        if (!roundOver) {
            update(delta);
        }
        stage.act(delta);
        stage.draw();
    }

    private void update(float delta) {
        bird.fly(delta);
        // With delta 0.1 this is 12 units, applied alike to the ground, the pipes and the rubies.
        float distance = SCROLL_SPEED * delta;
        // The ground's x keeps falling without limit. Ground.draw() uses x modulo the tile width,
        // so the offset never needs a reset.
        ground.moveBy(-distance, 0);
        for (PipePair pair : pipePairs) {
            pair.getTopPipe().moveBy(-distance, 0);
            pair.getBottomPipe().moveBy(-distance, 0);
            pair.getRuby().moveBy(-distance, 0);

            // A pair is passed in the frame its right edge moves past the bird's left edge.
            float right = pair.getTopPipe().getX(Align.right);
            // For example, with the bird's left edge at 63 and distance 12, a right edge moving
            // from 65 to 53 scores. On the next frame 41 + 12 = 53 is below 63, so the same pair
            // never scores twice.
            if (right < bird.getX() && right + distance >= bird.getX()) {
                score++;
                scoreLabel.setText(String.valueOf(score));
                if (SavedDataManager.getInstance().isSoundOn()) {
                    Assets.playBingSound();
                }
            }
            // The ruby is checked before the pipes, so a gem touched in the same frame as a crash
            // still counts. Moving it off screen stops it from counting again.
            if (touches(pair.getRuby())) {
                SavedDataManager.getInstance().setTotalGems(SavedDataManager.getInstance().getTotalGems() + 1);
                pair.moveRubyOffscreen();
            }
            // The return ends the frame: later pairs are not moved and the ground check is
            // skipped, so crash() runs once.
            if (touches(pair.getTopPipe()) || touches(pair.getBottomPipe())) {
                crash();
                return;
            }
            // Runs after the collision checks. As a test shows, a pair whose pipes are at x -53
            // jumps 3 spacings right to 487.
            pair.update();
        }
        if (bird.getY() <= OneTap.GROUND_LEVEL) {
            crash();
        } else if (score >= PAIRS_TO_COMPLETE) {
            complete();
        }
    }

    /**
     * Plain axis-aligned boxes from position and size. The flipped top pipe keeps its box, because
     * Pipe flips it about its own centre.
     */
    private boolean touches(Actor actor) {
        birdBounds.set(bird.getX(), bird.getY(), bird.getWidth(), bird.getHeight());
        return birdBounds.overlaps(otherBounds.set(actor.getX(), actor.getY(), actor.getWidth(), actor.getHeight()));
    }

    /**
     * crash() does not stop the motion itself; showPanel() sets roundOver, and that stops
     * update().
     */
    private void crash() {
        bird.die();
        if (SavedDataManager.getInstance().isSoundOn()) {
            Assets.playPunchSound();
            Assets.playDieSound();
            Assets.playWooshSound();
        }
        Image flash = new Image(Assets.whitePixel);
        flash.setSize(OneTap.WIDTH, OneTap.HEIGHT);
        // The white overlay fades over 0.3 s and then removes itself. This works after the round
        // ends because stage.act() keeps running.
        flash.addAction(Actions.sequence(Actions.fadeOut(.3f), Actions.removeActor()));
        stage.addActor(flash);
        showPanel(Assets.levelFailed, Assets.replayUp, Assets.replayDown);
    }

    private void complete() {
        if (SavedDataManager.getInstance().isSoundOn()) {
            Assets.playLevelCompletedSound();
        }
        // The level rises before the continue button exists, so the next screen's constructor
        // loads the new level's art.
        SavedDataManager.getInstance().setLevel(SavedDataManager.getInstance().getLevel() + 1);
        showPanel(Assets.levelCompleted, Assets.continueUp, Assets.continueDown);
    }

    /**
     * Ends the round with the panel, a button that plays again (replay, or continue to the level
     * just reached) and a home button.
     */
    private void showPanel(TextureRegion panelRegion, TextureRegion againUp, TextureRegion againDown) {
        roundOver = true;
        // Both crash() and complete() pass this round's score here.
        SavedDataManager.getInstance().setHighScore(score);
        Image panel = new Image(panelRegion);
        // The panel sits 40 above the centre and the buttons 60 below it, at 55 units either side
        // of the centre.
        panel.setPosition(OneTap.CENTER_X, OneTap.CENTER_Y + 40, Align.center);
        stage.addActor(panel);
        stage.addActor(initPanelButton(againUp, againDown, OneTap.CENTER_X - 55, false));
        stage.addActor(initPanelButton(Assets.homeUp, Assets.homeDown, OneTap.CENTER_X + 55, true));
    }

    private Button initPanelButton(TextureRegion up, TextureRegion down, float x, final boolean home) {
        Button button = new Button(new TextureRegionDrawable(up), new TextureRegionDrawable(down));
        button.setPosition(x, OneTap.CENTER_Y - 60, Align.center);
        button.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                // Game.setScreen() hides this screen, which disposes its stage, after the new
                // screen's constructor has already pointed input at its own stage.
                game.setScreen(home ? new MainMenuScreen(game, handler) : new GameplayScreen(game, handler));
            }
        });
        return button;
    }

    /**
     * Each round builds a new screen, so hiding this one frees its stage.
     */
    @Override
    public void hide() {
        // Assets are left alone here; the next GameplayScreen disposes and reloads them itself.
        stage.dispose();
    }
}
