/*
 * Each test gets a fresh GirlsJigsaw on the same headless application, with the Gdx globals
 * replaced before create() so that screens, stages and shaders build without a display. Tests
 * drive frames themselves through step, loadToMenu and pressKey, and send touches straight to the
 * input processor the current screen last set. A point in stage coordinates becomes a screen pixel
 * by rounding and flipping y against the 720-pixel height, and pointOn picks points that a touch
 * reaches before any other actor. Ads calls and opened URIs collect in per-test lists, while
 * exitAsked is static and reset on every start.
 */
package com.welremex.girlsjigsaw;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.backends.headless.HeadlessApplication;
import com.badlogic.gdx.backends.headless.HeadlessApplicationConfiguration;
import com.badlogic.gdx.backends.headless.HeadlessNet;
import com.badlogic.gdx.backends.headless.mock.graphics.MockGraphics;
import com.badlogic.gdx.backends.headless.mock.input.MockInput;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;
import org.junit.Before;

import java.lang.reflect.Proxy;
import java.nio.IntBuffer;
import java.util.ArrayList;
import java.util.List;

/**
 * Runs the game headless on a 1280x720 screen, one frame per step, with recording stand-ins for
 * the ads controller, the input, the browser and the application's exit.
 */
public abstract class GameHarness {
    /**
     * Static, so the HeadlessApplication is built once and reused by every later test; only the
     * Gdx fields and the game are replaced each time.
     */
    static HeadlessApplication app;
    static boolean exitAsked;
    /**
     * Each ads call in order, as text such as "showAds(true)"; tests compare the whole list or
     * clear it first.
     */
    final List<String> adsCalls = new ArrayList<>();
    final List<String> openedUris = new ArrayList<>();
    /**
     * The processor a screen installed through Gdx.input.setInputProcessor; tap and drag call it
     * directly.
     */
    InputProcessor processor;
    /**
     * -1 means no key; pressKey sets a key for exactly one frame.
     */
    int keyJustPressed = -1;
    GirlsJigsaw game;

    @Before
    public void startGame() {
        if (app == null) {
            HeadlessApplicationConfiguration config = new HeadlessApplicationConfiguration();
            // A negative rate keeps the headless loop from rendering, and the listener is an empty
            // adapter anyway, so frames run only when a test calls game.render().
            config.updatesPerSecond = -1;
            app = new HeadlessApplication(new ApplicationAdapter() {
            }, config) {
                // A screen's exit request only sets the flag, which backOnTheMenuExits checks.
                @Override
                public void exit() {
                    exitAsked = true;
                }
            };
        }
        // Reset here because the flag is static and outlives the previous test.
        exitAsked = false;
        // Every Stage compiles a shader: this GL reports success and hands out non-zero names.
        Gdx.gl = Gdx.gl20 = (GL20) Proxy.newProxyInstance(GL20.class.getClassLoader(), new Class[]{GL20.class},
                (proxy, method, args) -> {
                    // In the query calls the result buffer is the last argument, so writing 1 at
                    // index 0 answers status and name queries alike.
                    if (args != null && args[args.length - 1] instanceof IntBuffer) {
                        ((IntBuffer) args[args.length - 1]).put(0, 1);
                    }
                    Class<?> type = method.getReturnType();
                    // Ints come back as 1, so created shaders, programs and textures get handle 1;
                    // strings such as info logs are empty; void and every other return type get
                    // null.
                    return type == int.class ? 1 : type == boolean.class ? false : type == String.class ? "" : null;
                });
        // At 1280x720 the screen matches the 1280x720 FitViewport, so one stage unit is one pixel
        // and tap only needs to flip y.
        Gdx.graphics = new MockGraphics() {
            @Override
            public int getWidth() {
                return 1280;
            }

            @Override
            public int getHeight() {
                return 720;
            }

            @Override
            public float getDeltaTime() {
                // A fixed delta makes step(seconds) advance actions by exactly that time.
                return 1 / 60f;
            }
        };
        Gdx.input = new MockInput() {
            @Override
            public void setInputProcessor(InputProcessor inputProcessor) {
                processor = inputProcessor;
            }

            @Override
            public InputProcessor getInputProcessor() {
                return processor;
            }

            // True only for the key pressKey set, during its single frame.
            @Override
            public boolean isKeyJustPressed(int key) {
                return key == keyJustPressed;
            }
        };
        Gdx.net = new HeadlessNet(new HeadlessApplicationConfiguration()) {
            @Override
            public boolean openURI(String uri) {
                // Records the URI instead of opening a browser, and reports success.
                openedUris.add(uri);
                return true;
            }
        };
        game = new GirlsJigsaw(new AdsController() {
            @Override
            public void showAds(boolean show) {
                adsCalls.add("showAds(" + show + ")");
            }

            @Override
            public void showInterstitial() {
                adsCalls.add("showInterstitial");
            }

            @Override
            public void likeIt() {
                adsCalls.add("likeIt");
            }
        });
        // Called directly because the application's listener is the empty adapter; it builds the
        // asset manager and sets the loading screen.
        game.create();
    }

    void step(float seconds) {
        // round(seconds * 60) frames: step(2.5f) renders 150 frames, step(0.1f) renders 6.
        for (int i = 0; i < Math.round(seconds * 60); i++) {
            game.render();
        }
    }

    MainMenu loadToMenu() {
        // Assets load on the asset manager's own thread between frames.
        long deadline = System.currentTimeMillis() + 30000;
        // Waits at most 30 seconds of wall time; if the menu never appears, the cast below fails
        // the test with a ClassCastException.
        while (!(game.getScreen() instanceof MainMenu) && System.currentTimeMillis() < deadline) {
            game.render();
            Thread.yield();
        }
        return (MainMenu) game.getScreen();
    }

    void pressKey(int key) {
        keyJustPressed = key;
        game.render();
        keyJustPressed = -1;
    }

    /** Stage point at which a touch on whole screen pixels reaches this actor first, or null. */
    static Vector2 pointOn(Actor actor) {
        // Tries 25 points, centre first, fractions 0.5, 0.7, 0.3, 0.9, 0.1 of width and height,
        // and accepts one whose touchable hit is the actor or a child of it. The bounds keep the
        // rounded, flipped pixel on screen: y must be at least 1 so that 720 - y rounds to at most
        // 719, and x below 1279 rounds to at most 1279.
        Stage stage = actor.getStage();
        float[] fractions = {0.5f, 0.7f, 0.3f, 0.9f, 0.1f};
        for (float fy : fractions) {
            for (float fx : fractions) {
                Vector2 p = actor.localToStageCoordinates(new Vector2(fx * actor.getWidth(), fy * actor.getHeight()));
                Actor hit = stage.hit(p.x, p.y, true);
                if (hit != null && hit.isDescendantOf(actor) && p.x >= 0 && p.x < 1279 && p.y >= 1 && p.y < 720) {
                    return p;
                }
            }
        }
        return null;
    }

    void tap(Vector2 p) {
        // Screen y grows downward, so a stage point at y 670 is pressed at pixel row 50; pointer
        // 0, button 0.
        processor.touchDown(Math.round(p.x), Math.round(720 - p.y), 0, 0);
        processor.touchUp(Math.round(p.x), Math.round(720 - p.y), 0, 0);
    }

    /** Presses at from, moves in small steps to to, lingers there, and lifts. */
    void drag(Vector2 from, Vector2 to) {
        // The processor is held at the press so the whole gesture goes to it even if a screen
        // installs another one meanwhile.
        InputProcessor target = processor;
        target.touchDown(Math.round(from.x), Math.round(720 - from.y), 0, 0);
        for (int i = 1; i <= 30; i++) {
            // i / 20 capped at 1: moves 1 to 20 walk evenly to the target and moves 21 to 30
            // repeat it; from y 200 to y 500, move 1 is at 215 and move 20 at 500.
            Vector2 p = new Vector2(from).lerp(to, Math.min(1, i / 20f));
            target.touchDragged(Math.round(p.x), Math.round(720 - p.y), 0);
        }
        target.touchUp(Math.round(to.x), Math.round(720 - to.y), 0, 0);
    }
}
