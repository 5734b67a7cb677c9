/*
 * Base for the screen tests. It runs the game on the headless backend with mocked GL, graphics,
 * input and net, and starts each test from cleared preferences and a newly created OneTap. Helpers
 * find the current stage from the input processors that screens set, send taps in screen
 * coordinates, and walk the actor tree for labels and images. The static SavedDataManager instance
 * is shared, and tests read and write it directly.
 */
package com.fenrino.onetap;

import static org.mockito.Mockito.*;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Graphics;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.Net;
import com.badlogic.gdx.backends.headless.HeadlessApplication;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.glutils.ShaderProgram;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Array;
import java.nio.IntBuffer;
import org.junit.Before;
import org.junit.BeforeClass;
import org.mockito.ArgumentCaptor;

/**
 * Starts the game as the desktop launcher does, on the headless backend. There is no GL, so GL20 is
 * a mock whose shaders compile and whose textures get a handle; a 300x480 screen maps one pixel to
 * one world unit.
 */
public abstract class GameTest {
    /**
     * Static and null-guarded, so a single headless application serves every subclass in the JVM.
     */
    private static HeadlessApplication app;
    protected OneTap game;
    protected AdHandler ads;
    protected final SavedDataManager data = SavedDataManager.getInstance();

    @BeforeClass
    public static void startBackend() {
        if (app == null) {
            app = new HeadlessApplication(new ApplicationAdapter() {});
        }
    }

    @Before
    public void startGame() {
        // The default answer writes 1 into slot 0 for compile or link status queries, and 0 for
        // any other shader or program query. glCreate* and glGenTexture return handle 1, and every
        // other call gets Mockito's defaults.
        Gdx.gl = Gdx.gl20 = mock(GL20.class, invocation -> {
            String name = invocation.getMethod().getName();
            if (name.equals("glGetShaderiv") || name.equals("glGetProgramiv")) {
                int pname = invocation.getArgument(1);
                // For example, a query for GL_INFO_LOG_LENGTH gets 0 written back.
                boolean status = pname == GL20.GL_COMPILE_STATUS || pname == GL20.GL_LINK_STATUS;
                invocation.<IntBuffer>getArgument(2).put(0, status ? 1 : 0);
            }
            return name.startsWith("glCreate") || name.equals("glGenTexture") ? 1 : RETURNS_DEFAULTS.answer(invocation);
        });
        Graphics graphics = mock(Graphics.class);
        when(graphics.getWidth()).thenReturn(OneTap.WIDTH);
        when(graphics.getHeight()).thenReturn(OneTap.HEIGHT);
        // GameplayScreen.render() clears through Gdx.graphics.getGL20(), so this must return the
        // same mock.
        when(graphics.getGL20()).thenReturn(Gdx.gl20);
        Gdx.graphics = graphics;
        // The mocked input records each setInputProcessor call, which stage() reads back.
        Gdx.input = mock(Input.class);
        // A mock, so tests can verify openURI calls.
        Gdx.net = mock(Net.class);
        // Cleared and flushed before create(), so each test's game starts from empty saved data.
        Gdx.app.getPreferences("raononetapprefs").clear();
        Gdx.app.getPreferences("raononetapprefs").flush();
        ads = mock(AdHandler.class);
        game = new OneTap(ads);
        game.create();
    }

    /** Shaders and textures still held: a screen that is left must free its own. */
    protected static int held() {
        // Tests take this count before and after moving between screens and expect it to match.
        return ShaderProgram.getNumManagedShaderPrograms() + Texture.getNumManagedTextures();
    }

    /** The stage of the current screen: the last input processor a screen set. */
    protected Stage stage() {
        ArgumentCaptor<InputProcessor> processor = ArgumentCaptor.forClass(InputProcessor.class);
        // atLeastOnce fails if no screen has set a processor. getValue() then gives the most
        // recent one, which is the current screen's stage.
        verify(Gdx.input, atLeastOnce()).setInputProcessor(processor.capture());
        return (Stage) processor.getValue();
    }

    /** Touches the screen at a world point, as the backend hands a touch to the stage. */
    protected void tap(float x, float y) {
        // Stage touch input counts y from the top. On the 300x480 test screen, world y 300 becomes
        // screen y 180.
        int screenY = (int) (OneTap.HEIGHT - y);
        // stage() is read again for touchUp, so the release goes to whichever stage is current
        // after the press.
        stage().touchDown((int) x, screenY, 0, Input.Buttons.LEFT);
        stage().touchUp((int) x, screenY, 0, Input.Buttons.LEFT);
    }

    protected void tapText(String text) {
        Label label = labelWith(text);
        if (label == null) {
            throw new AssertionError("no " + text);
        }
        // Taps the label's centre in stage coordinates, which lands on the label or the button
        // around it.
        Vector2 centre = label.localToStageCoordinates(new Vector2(label.getWidth() / 2, label.getHeight() / 2));
        tap(centre.x, centre.y);
    }

    protected boolean shows(String text) {
        return labelWith(text) != null;
    }

    private Label labelWith(String text) {
        for (Label label : all(Label.class)) {
            // A substring match, returning the first label in collect()'s order.
            if (label.getText().toString().contains(text)) {
                return label;
            }
        }
        return null;
    }

    protected boolean shows(TextureRegion region) {
        for (Image image : all(Image.class)) {
            // Compares regions by identity, so only the exact Assets region matches.
            if (image.getDrawable() instanceof TextureRegionDrawable && ((TextureRegionDrawable) image.getDrawable()).getRegion() == region) {
                return true;
            }
        }
        return false;
    }

    protected <T extends Actor> Array<T> all(Class<T> type) {
        Array<T> found = new Array<T>();
        collect(stage().getRoot(), type, found);
        return found;
    }

    /**
     * Depth-first with parents before children, in the order actors were added, so first() returns
     * the earliest actor added.
     */
    private static <T extends Actor> void collect(Actor actor, Class<T> type, Array<T> found) {
        if (type.isInstance(actor)) {
            found.add(type.cast(actor));
        }
        if (actor instanceof Group) {
            for (Actor child : ((Group) actor).getChildren()) {
                collect(child, type, found);
            }
        }
    }
}
