/*
 * Shows the player store: a grid of six character buttons, a gem count and a highlight behind the
 * chosen character, laid out in the fixed OneTap.WIDTH by OneTap.HEIGHT space of a stretch
 * viewport. Every value shown is read from the SavedDataManager singleton once, in the
 * constructor. Clicking an unlocked character stores its id as the current player and switches to
 * the main menu. Clicking a locked one opens either a not-enough-gems notice or a purchase
 * confirmation whose Yes spends 200 gems, unlocks and selects it, then switches to the menu. The
 * stage and skin are disposed when the screen is hidden.
 */
package com.fenrino.onetap;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.ScreenAdapter;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Dialog;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.viewport.StretchViewport;

public class SelectPlayerScreen extends ScreenAdapter {

    //DATA
    private Stage stage;
    private OneTap game;

    /**
     * Passed on to each MainMenuScreen this screen creates, and asked every frame to keep ads
     * hidden.
     */
    AdHandler handler;
    private Ground ground;
    private boolean isPurchased = false;
    /**
     * The character the open purchase dialog refers to; a player button's listener sets it just
     * before showing the dialog, and the Yes listener reads it.
     */
    private int playerNumber;


    //UI
    private Button backbutton;

    private Image title;
    private Image gemsImage;
    /**
     * Highlight drawn beneath the selected character's button.
     */
    private Image selectedPlayerBG;

    //PLAYERS
    private Button player1;
    private Button player2;
    private Button player3;
    private Button player4;
    private Button player5;
    private Button player6;

    private Label gemsLabel;
    private Skin skin;
    /**
     * Purchase confirmation and not-enough-gems notice; each is built once and shown over the
     * stage when needed.
     */
    private Dialog dialog;
    private Dialog dialogGems;
    private Label dialoglabel;
    private Label dialogGemslabel;

    public SelectPlayerScreen(OneTap game, AdHandler handler)
    {
        this.game = game;
        this.handler = handler;

        // StretchViewport maps the fixed virtual size onto the window, so every coordinate below
        // is in virtual units whatever the screen size.
        stage = new Stage(new StretchViewport(OneTap.WIDTH, OneTap.HEIGHT));
        // The buttons are built before the dialogs exist; their listeners touch dialog and
        // dialogGems only when clicked, by which time the constructor has created both.
        initBackButton();
        initPlayer1();
        initPlayer2();
        initPlayer3();
        initPlayer4();
        initPlayer5();
        initPlayer6();

        title = new Image(Assets.playerStoreHeading);
        title.setPosition(OneTap.CENTER_X, 460, Align.center);

        gemsImage = new Image(Assets.ruby1);
        gemsImage.setPosition(125, 412, Align.center);
        gemsImage.setSize(20, 20);

        // The text is built once and is not refreshed while this screen stays open; a purchase
        // leaves the screen, so the next visit shows the new count.
        gemsLabel = new Label(" x " + SavedDataManager.getInstance().getTotalGems(), new Label.LabelStyle(Assets.fontMedium, Color.WHITE));
        gemsLabel.setPosition(165, 415, Align.center);

        selectedPlayerBG = new Image(Assets.selectedPlayerBG);
        // At 105 by 95, five units wider and taller than a player button, so when centred on the
        // same point it shows as a 2.5-unit border around it.
        selectedPlayerBG.setSize(105, 95);

        // Each branch reuses the centre of the matching player button; for example id 4 gives
        // (210, 250), as in initPlayer4. An id outside 1 to 6 matches no branch and leaves the
        // highlight at its default position.
        if(SavedDataManager.getInstance().getCurrentplayerid() == 1) {
            selectedPlayerBG.setPosition(90, 350, Align.center);
        }else if(SavedDataManager.getInstance().getCurrentplayerid() == 2) {
            selectedPlayerBG.setPosition(210, 350, Align.center);
        }else if(SavedDataManager.getInstance().getCurrentplayerid() == 3) {
            selectedPlayerBG.setPosition(90, 250, Align.center);
        }else if(SavedDataManager.getInstance().getCurrentplayerid() == 4) {
            selectedPlayerBG.setPosition(210, 250, Align.center);
        }else if(SavedDataManager.getInstance().getCurrentplayerid() == 5) {
            selectedPlayerBG.setPosition(90, 150, Align.center);
        }else if(SavedDataManager.getInstance().getCurrentplayerid() == 6) {
            selectedPlayerBG.setPosition(210, 150, Align.center);
        }

        // Actors draw in the order they are added, so the highlight must come before the player
        // buttons to appear beneath them.
        stage.addActor(title);
        stage.addActor(backbutton);
        stage.addActor(selectedPlayerBG);
        stage.addActor(player1);
        stage.addActor(player2);
        stage.addActor(player3);
        stage.addActor(player4);
        stage.addActor(player5);
        stage.addActor(player6);
        stage.addActor(gemsImage);
        stage.addActor(gemsLabel);


        // Must be loaded before initDialogLabel and initDialogGemsCheck, which build their labels
        // and dialogs from it.
        skin = new Skin(Gdx.files.internal("font/uiskin.json"));
        // Routes touch input to this stage; without it no button would react.
        Gdx.input.setInputProcessor(stage);

        initDialogLabel();
        initDialogGemsCheck();




    }

    /**
     * Builds the confirmation dialog; its Yes listener acts on whatever playerNumber held when the
     * dialog was shown.
     */
    private void initDialogLabel() {
        dialoglabel = new Label("Do you want to buy this player? ", skin);
        dialoglabel.setWrap(true);
        dialoglabel.setFontScale(0.8f);
        dialoglabel.setAlignment(Align.center);



        // Empty title, so only the wrapped label shows in the content area.
        dialog = new Dialog("", skin, "dialog");
        dialog.padTop(50).padBottom(50);
        dialog.getContentTable().add(dialoglabel).width(250).row();
        dialog.getButtonTable().padTop(50);
        final TextButton dbutton = new TextButton("   Yes   ", skin,"default");
        dbutton.addListener(new ClickListener() {
            public void clicked (InputEvent event, float x, float y) {
                // Deducts the price without checking again; the dialog is only shown when the
                // balance is at least 200. For example, 230 gems become 30.
                SavedDataManager.getInstance().setTotalGems(SavedDataManager.getInstance().getTotalGems() - 200);

                // Only ids 2 to 6 have an unlock flag to set; any other value unlocks nothing but
                // is still selected below.
                if(playerNumber == 2){
                    SavedDataManager.getInstance().setPlayer2Unlocked(true);
                }else if(playerNumber == 3){
                    SavedDataManager.getInstance().setPlayer3Unlocked(true);
                }else if(playerNumber == 4){
                    SavedDataManager.getInstance().setPlayer4Unlocked(true);
                }else if(playerNumber == 5){
                    SavedDataManager.getInstance().setPlayer5Unlocked(true);
                }else if(playerNumber == 6){
                    SavedDataManager.getInstance().setPlayer6Unlocked(true);
                }

                // The bought character becomes current at once; these changes live in
                // SavedDataManager's memory until something calls save().
                SavedDataManager.getInstance().setCurrentplayerid(playerNumber);
                game.setScreen(new MainMenuScreen(game, handler));

            }
        });
        // The true and false objects given to button() are what libGDX's Dialog hands to result(),
        // and the dialog hides after either button is clicked.
        dialog.button(dbutton, true);

        final TextButton dbuttonNo = new TextButton("   No   ", skin,"default");
        // No has no listener of its own; clicking it only closes the dialog.
        dialog.button(dbuttonNo, false);
    }

    /**
     * Builds the notice shown when a locked character costs more gems than the player holds; its
     * OK button only closes it.
     */
    private void initDialogGemsCheck() {
        dialogGemslabel = new Label("You do not have enough gems to buy this player!", skin);
        dialogGemslabel.setWrap(true);
        dialogGemslabel.setFontScale(0.8f);
        dialogGemslabel.setAlignment(Align.center);



        dialogGems = new Dialog("", skin, "dialog");
        dialogGems.padTop(50).padBottom(50);
        dialogGems.getContentTable().add(dialogGemslabel).width(250).row();
        dialogGems.getButtonTable().padTop(50);
        final TextButton dbutton = new TextButton("   OK   ", skin,"default");
        dialogGems.button(dbutton, true);
    }


    private void initPlayer1() {

        // The picture is chosen once from the saved flag, so a purchase changes it only when the
        // store is rebuilt on its next visit.
        if(SavedDataManager.getInstance().isPlayer1Unlocked()){
            player1 = new Button(new TextureRegionDrawable(Assets.player1Unlockd));
        }else{
            player1 = new Button(new TextureRegionDrawable(Assets.LockedPlayer));
        }

        player1.setWidth(100);
        player1.setHeight(90);
        player1.setPosition(90, 350, Align.center);


        // Unlike players 2 to 6, this listener selects player 1 without checking its unlock flag
        // or showing a dialog, and prints the flag to standard output.
        player1.addListener(new ClickListener(){
            @Override
            public void clicked(InputEvent event, float x, float y)
            {
                SavedDataManager.getInstance().setCurrentplayerid(1);
                game.setScreen(new MainMenuScreen(game, handler));
                System.out.println("isPlayer 1 unlocked:" + SavedDataManager.getInstance().isPlayer1Unlocked());
            }
        });

    }

    private void initPlayer2() {

        if(SavedDataManager.getInstance().isPlayer2Unlocked()){
            player2 = new Button(new TextureRegionDrawable(Assets.player2Unlockd));
        }else{
            player2 = new Button(new TextureRegionDrawable(Assets.LockedPlayer));
        }

        player2.setWidth(100);
        player2.setHeight(90);
        player2.setPosition(210, 350, Align.center);

        player2.addListener(new ClickListener(){
            @Override
            public void clicked(InputEvent event, float x, float y)
            {

                // Three cases. Locked with under 200 gems, say 199, shows the notice. Locked with
                // 200 or more records playerNumber and asks to confirm. Unlocked selects at once.
                // The last condition is the negation of the second, so exactly one branch runs on
                // each click.
                if(!SavedDataManager.getInstance().isPlayer2Unlocked() && SavedDataManager.getInstance().getTotalGems() < 200){
                    dialogGems.show(stage);
                }else if(!SavedDataManager.getInstance().isPlayer2Unlocked()){
                    playerNumber = 2;
                    dialog.show(stage);
                }else if(SavedDataManager.getInstance().isPlayer2Unlocked()){
                    SavedDataManager.getInstance().setCurrentplayerid(2);
                    game.setScreen(new MainMenuScreen(game, handler));
                }



            }
        });

    }

    /**
     * Same choice of picture and same purchase logic as initPlayer2, for id 3 centred at (90,
     * 250).
     */
    private void initPlayer3() {
        if(SavedDataManager.getInstance().isPlayer3Unlocked()){
            player3 = new Button(new TextureRegionDrawable(Assets.player3Unlockd));
        }else{
            player3 = new Button(new TextureRegionDrawable(Assets.LockedPlayer));
        }

        player3.setWidth(100);
        player3.setHeight(90);
        player3.setPosition(90, 250, Align.center);

        player3.addListener(new ClickListener(){
            @Override
            public void clicked(InputEvent event, float x, float y)
            {

                if(!SavedDataManager.getInstance().isPlayer3Unlocked() && SavedDataManager.getInstance().getTotalGems() < 200){
                    dialogGems.show(stage);
                }else if(!SavedDataManager.getInstance().isPlayer3Unlocked()){
                    playerNumber = 3;
                    dialog.show(stage);
                }else if(SavedDataManager.getInstance().isPlayer3Unlocked()){
                    SavedDataManager.getInstance().setCurrentplayerid(3);
                    game.setScreen(new MainMenuScreen(game, handler));
                }

            }
        });

    }

    /**
     * Same as initPlayer2, for id 4 centred at (210, 250).
     */
    private void initPlayer4() {
        if(SavedDataManager.getInstance().isPlayer4Unlocked()){
            player4 = new Button(new TextureRegionDrawable(Assets.player4Unlockd));
        }else{
            player4 = new Button(new TextureRegionDrawable(Assets.LockedPlayer));
        }

        player4.setWidth(100);
        player4.setHeight(90);
        player4.setPosition(210, 250, Align.center);

        player4.addListener(new ClickListener(){
            @Override
            public void clicked(InputEvent event, float x, float y)
            {

                if(!SavedDataManager.getInstance().isPlayer4Unlocked() && SavedDataManager.getInstance().getTotalGems() < 200){
                    dialogGems.show(stage);
                }else if(!SavedDataManager.getInstance().isPlayer4Unlocked()){
                    playerNumber = 4;
                    dialog.show(stage);
                }else if(SavedDataManager.getInstance().isPlayer4Unlocked()){
                    SavedDataManager.getInstance().setCurrentplayerid(4);
                    game.setScreen(new MainMenuScreen(game, handler));
                }

            }
        });

    }

    /**
     * Same as initPlayer2, for id 5 centred at (90, 150).
     */
    private void initPlayer5() {
        if(SavedDataManager.getInstance().isPlayer5Unlocked()){
            player5 = new Button(new TextureRegionDrawable(Assets.player5Unlockd));
        }else{
            player5 = new Button(new TextureRegionDrawable(Assets.LockedPlayer));
        }

        player5.setWidth(100);
        player5.setHeight(90);
        player5.setPosition(90, 150, Align.center);

        player5.addListener(new ClickListener(){
            @Override
            public void clicked(InputEvent event, float x, float y)
            {

                if(!SavedDataManager.getInstance().isPlayer5Unlocked() && SavedDataManager.getInstance().getTotalGems() < 200){
                    dialogGems.show(stage);
                }else if(!SavedDataManager.getInstance().isPlayer5Unlocked()){
                    playerNumber = 5;
                    dialog.show(stage);
                }else if(SavedDataManager.getInstance().isPlayer5Unlocked()){
                    SavedDataManager.getInstance().setCurrentplayerid(5);
                    game.setScreen(new MainMenuScreen(game, handler));
                }

            }
        });

    }

    /**
     * Same as initPlayer2, for id 6 centred at (210, 150).
     */
    private void initPlayer6() {
        if(SavedDataManager.getInstance().isPlayer6Unlocked()){
            player6 = new Button(new TextureRegionDrawable(Assets.player6Unlockd));
        }else{
            player6 = new Button(new TextureRegionDrawable(Assets.LockedPlayer));
        }

        player6.setWidth(100);
        player6.setHeight(90);
        player6.setPosition(210, 150, Align.center);

        player6.addListener(new ClickListener(){
            @Override
            public void clicked(InputEvent event, float x, float y)
            {

                if(!SavedDataManager.getInstance().isPlayer6Unlocked() && SavedDataManager.getInstance().getTotalGems() < 200){
                    dialogGems.show(stage);
                }else if(!SavedDataManager.getInstance().isPlayer6Unlocked()){
                    playerNumber = 6;
                    dialog.show(stage);
                }else if(SavedDataManager.getInstance().isPlayer6Unlocked()){
                    SavedDataManager.getInstance().setCurrentplayerid(6);
                    game.setScreen(new MainMenuScreen(game, handler));
                }

            }
        });

    }

    /**
     * Returns to the main menu without changing any saved value.
     */
    private void initBackButton() {
        backbutton = new Button(new TextureRegionDrawable(Assets.undo));
        backbutton.setWidth(30);
        backbutton.setHeight(30);
        backbutton.setPosition(30 , 460, Align.center);

        backbutton.addListener(new ClickListener(){
            @Override
            public void clicked(InputEvent event, float x, float y)
            {
                game.setScreen(new MainMenuScreen(game, handler));
            }
        });
    }


    @Override
    public void render(float delta){
        // Clears to the main menu's background colour at full opacity, so nothing from the
        // previous frame shows behind the stage.
        Gdx.graphics.getGL20().glClearColor(Utils.MAIN_MENU_BACKGROUND_COLOR.r, Utils.MAIN_MENU_BACKGROUND_COLOR.g, Utils.MAIN_MENU_BACKGROUND_COLOR.b, 1);
        Gdx.graphics.getGL20().glClear(GL20.GL_COLOR_BUFFER_BIT | GL20.GL_DEPTH_BUFFER_BIT);

        //Show Ads
        handler.showAds(false);
        // act() with no argument advances actor actions by libGDX's frame delta; draw() follows so
        // the frame shows the updated actors.
        stage.act();
        stage.draw();
    }

    /**
     * Every visit builds a new store, so hiding this one frees its stage and skin.
     */
    @Override
    public void hide() {
        // Disposing the stage releases the batch it created; the Assets textures the buttons draw
        // from are left alone here.
        stage.dispose();
        skin.dispose();
    }
}
