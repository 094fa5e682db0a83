/*
 * Shows a loading screen that queues the game's assets on the shared asset manager and switches to
 * the main menu once they are all loaded. show first loads a small set of assets synchronously to
 * build the stage, then queues the rest. render advances loading one step per frame, eases a
 * progress value toward the manager's progress and moves the bar image with it. It also spawns
 * bubbles that pop on touch and removes actors past the right or top edge of the 1280 by 720 area.
 * hide unloads the screen's own atlas.
 */
package com.welremex.girlsjigsaw;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.viewport.FitViewport;

import java.util.ArrayList;

public class LoadingScreen extends BaseScreen {

    private Stage stage;
    private final GirlsJigsaw game;
    private Image screenBg;
    private float startX;
    private float endX;
    /**
     * Smoothed loading progress in the range 0 to 1, starting at 0; render moves it a tenth of the
     * remaining gap toward the manager's progress each frame.
     */
    private float percent;
    private String[] pieceNames;
    private Image redLine;
    private AnimatedActor cars;
    private ArrayList<Siluette> siluetteList;
    private ArrayList<HeroCorrect> flaglist;

    private Image fon;
    /**
     * Seconds since the last bubble was spawned; show resets it to 0.
     */
    private float spawnTimer;
    private float spawnInterval;
    private Array balloons;
    private Sound drop;
    private Array<TextureRegion> framesArray;
    private Array<TextureRegion> framesArray3;
    private TextureRegion[] frames3;


    private Animation anim;
    private OrthographicCamera camera;


    public LoadingScreen(GirlsJigsaw game) {
        super(game);
        this.game = game;
        // create is an empty override, so all setup happens in show.
        create();

    }

    @Override
    public void show() {
        // w and h are not declared here; this 1280 by 720 virtual size feeds the camera, the
        // viewport and the off-screen check in render.
        w = 1280;
        h = 720;
        camera = new OrthographicCamera();
        camera.setToOrtho(false, w, h);



        stage = new Stage(new FitViewport(w, h));
        // The stage must receive input so the bubbles' touch listeners can fire.
        Gdx.input.setInputProcessor(stage);

        game.getAssetManager().load("load/loadingScreen.atlas", TextureAtlas.class);
        game.getAssetManager().load("load/backgrload.jpg", Texture.class);
        game.getAssetManager().load("sounds/balloon1.ogg", Sound.class);
        game.getAssetManager().load("menu/balloonatlas.atlas", TextureAtlas.class);
        // finishLoading blocks until everything queued so far is loaded, so the get calls below
        // can find these assets.
        game.getAssetManager().finishLoading();
        TextureAtlas atlas = game.getAssetManager().get("load/loadingScreen.atlas", TextureAtlas.class);

        screenBg = new Image(game.getAssetManager().get("load/backgrload.jpg", Texture.class));

     screenBg.setSize(w, h);
        stage.addActor(screenBg);
        redLine = new Image(atlas.findRegion("bar"));
        stage.addActor(redLine);

        drop = game.getAssetManager().get("sounds/balloon1.ogg");

        fon = new Image(atlas.findRegion("fon"));

        fon.setSize(fon.getWidth(), fon.getHeight());


        stage.addActor(fon);
        game.adsController.showAds(false);

        // From here assets are only queued; render loads them step by step through update().
        game.getAssetManager().load("sounds/click.ogg", Sound.class);
        game.getAssetManager().load("credits/privacy.png", Texture.class);
        game.getAssetManager().load("sounds/balloon1.ogg", Sound.class);
        game.getAssetManager().load("sounds/hlop.ogg", Sound.class);
        game.getAssetManager().load("sounds/ending.ogg", Sound.class);
        game.getAssetManager().load("sounds/click.ogg", Sound.class);
        game.getAssetManager().load("background/backgr1.png", Texture.class);
        game.getAssetManager().load("menu/back1.png", Texture.class);
        game.getAssetManager().load("menu/back1.png", Texture.class);
        game.getAssetManager().load("menu/soundon.png", Texture.class);
        game.getAssetManager().load("menu/nextround.png", Texture.class);
        game.getAssetManager().load("menu/soundoff.png", Texture.class);
        game.getAssetManager().load("menu/balloonatlas.atlas", TextureAtlas.class);
        game.getAssetManager().load("menu/comm.jpg", Texture.class);
        game.getAssetManager().load("menu/credits.png", Texture.class);
        game.getAssetManager().load("menu/game.png", Texture.class);
        game.getAssetManager().load("menu/like.png", Texture.class);
        game.getAssetManager().load("menu/shareb.png", Texture.class);
        game.getAssetManager().load("menu/stars.atlas", TextureAtlas.class);


        game.getAssetManager().load("load/menu1.png", Texture.class);
        game.getAssetManager().load("load/menu2.png", Texture.class);
        game.getAssetManager().load("load/menu3.png", Texture.class);
        game.getAssetManager().load("load/menu4.png", Texture.class);
        game.getAssetManager().load("load/menu5.png", Texture.class);
        game.getAssetManager().load("load/menu6.png", Texture.class);
        game.getAssetManager().load("load/menu7.png", Texture.class);
        game.getAssetManager().load("load/menu8.png", Texture.class);
        game.getAssetManager().load("load/menu9.png", Texture.class);
        game.getAssetManager().load("load/menu10.png", Texture.class);
        game.getAssetManager().load("load/menu11.png", Texture.class);
        game.getAssetManager().load("load/menu12.png", Texture.class);
        game.getAssetManager().load("load/menu13.png", Texture.class);
        game.getAssetManager().load("load/menu14.png", Texture.class);
        game.getAssetManager().load("load/menu15.png", Texture.class);
        game.getAssetManager().load("load/menu16.png", Texture.class);
        game.getAssetManager().load("load/menu17.png", Texture.class);
        game.getAssetManager().load("load/menu18.png", Texture.class);
        game.getAssetManager().load("load/menu19.png", Texture.class);
        game.getAssetManager().load("load/menu20.png", Texture.class);
        game.getAssetManager().load("load/menu21.png", Texture.class);
        game.getAssetManager().load("load/menu22.png", Texture.class);
        game.getAssetManager().load("load/menu23.png", Texture.class);
        game.getAssetManager().load("load/menu24.png", Texture.class);
        game.getAssetManager().load("load/menu25.png", Texture.class);
        game.getAssetManager().load("load/menu26.png", Texture.class);
        game.getAssetManager().load("load/menu27.png", Texture.class);
        game.getAssetManager().load("load/menu28.png", Texture.class);
        game.getAssetManager().load("load/menu29.png", Texture.class);
        game.getAssetManager().load("load/menu30.png", Texture.class);
        game.getAssetManager().load("load/menu31.png", Texture.class);
        game.getAssetManager().load("load/menu32.png", Texture.class);
        game.getAssetManager().load("load/menu33.png", Texture.class);
        game.getAssetManager().load("load/menu34.png", Texture.class);
        game.getAssetManager().load("load/menu35.png", Texture.class);
        game.getAssetManager().load("load/menu36.png", Texture.class);
        game.getAssetManager().load("load/menu37.png", Texture.class);
        game.getAssetManager().load("load/menu38.png", Texture.class);
        game.getAssetManager().load("load/menu39.png", Texture.class);
        game.getAssetManager().load("load/menu40.png", Texture.class);
        game.getAssetManager().load("load/menu41.png", Texture.class);
        game.getAssetManager().load("load/menu42.png", Texture.class);
        game.getAssetManager().load("load/menu43.png", Texture.class);
        game.getAssetManager().load("load/menu44.png", Texture.class);
        game.getAssetManager().load("load/menu45.png", Texture.class);

        spawnTimer = 0;
        spawnInterval = 0.15f;
    }
@Override
    public void resize(int width, int height) {
        // Passing true centres the camera, so the sizes and positions below are in the 1280 by 720
        // virtual units.
        stage.getViewport().update(width, height, true);
        screenBg.setSize(1280, 720);
        // render places the bar between these two values.
        startX = 140;
        endX = 800;
        redLine.setSize(40, 10);
        redLine.setX(40);
        redLine.setY(3 + 100);


        fon.setSize(70, 10);
        // 40 - 80 puts the image at x = -40, partly past the left edge.
        fon.setX(40-80);
        fon.setY(3+100);
    }

    @Override
    public void render(float delta) {
        camera.update();
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
        spawnTimer += delta;

        // spawn a new bubble every spawnInterval seconds; touching it pops it
        if (spawnTimer > spawnInterval) {
            // Subtracting the interval instead of zeroing keeps the leftover time. For example, a
            // timer of 0.17 leaves 0.02 toward the next bubble. Only one bubble is spawned per
            // frame, however long the frame was.
            spawnTimer -= spawnInterval;
            final BubbleActor b = new BubbleActor(game);
            b.addListener(new InputListener() {
                @Override
                public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                    // The bubble is removed and the sound is played at full volume; returning true
                    // consumes the touch.
                    b.remove();
                    drop.play(1);
                    return true;
                }
            });
            stage.addActor(b);

        }
        // Any actor whose x exceeds w or whose y exceeds h is removed. The background at 0,0 and
        // the bar images stay.
        for (Actor a : stage.getActors()) {
            if (a.getX() > w || a.getY() > h) {
                a.remove();
            }
        }
        // update loads part of the queue and returns true once nothing is left. The screen then
        // switches, but the rest of this frame still runs.
        if (game.getAssetManager().update()) {
            game.setScreen(new MainMenu(game));
        }

        // linear.apply(start, end, a) gives start + (end - start) * a. For example, with progress
        // 0.5, percent goes 0, then 0.05, then 0.095.
        percent = Interpolation.linear.apply(percent, game.getAssetManager().getProgress(), 0.1f);
        // x = 155 + 800 * percent. For example, percent 0.5 gives 555 and percent 1 gives 955.
        redLine.setX(startX + 5 + (endX * percent) + 10);
        // Width = 450 * percent - 1550. For example, percent 0 gives -1550, 0.5 gives -1325 and 1
        // gives -1100.
        redLine.setWidth(percent * 450 - 1550);


        redLine.invalidate();



        // act() with no argument advances actors by the frame's delta time.
        stage.act();
        stage.draw();


    }

    @Override
    public void hide() {
        // Only this screen's atlas is released; every other loaded asset stays in the manager for
        // later screens.
        game.getAssetManager().unload("load/loadingScreen.atlas");
    }

    @Override
    public void create() {

    }

    @Override
    public void update(float delta) {

    }

    @Override
    public void dispose() {
        // Releases only this screen's stage; the game and its asset manager live on.
        stage.dispose();

    }
}
