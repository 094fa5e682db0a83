/*
 * Runs one jigsaw level as a libGDX scene2d screen. show() loads the level atlas and builds the
 * stage: six hidden silhouettes mark target spots, and for each piece a copy flies from its target
 * to a side spot before the draggable piece appears there. Drag listeners keep each piece inside
 * the play area, lock it onto the silhouette with the same piece index, and add it to flaglist;
 * when all six are locked, the pieces and silhouettes fade and the finished picture appears.
 * update() then spawns tappable bubbles until 41 have been made, and dispose() tears the actors
 * down and unloads the level atlas. Every asset other than that atlas must already be loaded in
 * the game's asset manager.
 */
package com.welremex.girlsjigsaw;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.viewport.FitViewport;

import java.util.ArrayList;

/**
 * A screen built on BaseScreen; w, h, viewWidth, viewHeight and mainStage used below come from
 * that base class.
 */
public class Jigsaw8 extends BaseScreen {

    private Sound click;
    private Sound drop;
    private Sound ending;
    private Texture backTexture;
    private Texture nextTexture;
    /**
     * Loop counter for the piece-building loop in show(); the listeners capture the final toy
     * reference rather than this field.
     */
    int index;
    float VOLUME = 1f;
    private Texture backgroundTexture;
    /**
     * Seconds gathered toward the next bubble; reset to zero in show() and advanced in update().
     */
    private float spawnTimer;
    /**
     * Seconds between bubbles, set to 0.95 in show().
     */
    private float spawnInterval;
    private final GirlsJigsaw game;
    private HeroActor background, hero, hero2,comm;
    /**
     * Every bubble ever spawned; popped bubbles leave the stage but stay in this list, so its size
     * caps the total number spawned.
     */
    private Array baloonlist;
    /**
     * Draggable pieces in pieceNames order; the star placement in touchUp compares against these
     * entries by identity.
     */
    private ArrayList<HeroCorrect> toyList;
    private Siluette siluette;
    private ArrayList<Siluette> siluetteList;
    private TextureRegion siluetteRegion;
    private TextureRegion heroTexture;
    private TextureRegion hero2Texture;
    private OrthographicCamera camera;
    private ImageButton next;
    private ImageButton back;
    private TextureRegion toyRegion;
    /**
     * Pieces that have locked onto their silhouette; its size reaching the length of pieceNames
     * means the puzzle is solved, both in touchUp and in update().
     */
    private ArrayList<HeroCorrect> flaglist;
    private String[] pieceNames;
    private AnimatedActor star;
    private TextureAtlas stars;
    private Animation animation;
    private Array<TextureRegion> framesArray;
    private TextureRegion[] frames;
    private TextureAtlas atlas;
    /**
     * Set during a release when the piece overlaps any silhouette, matching or not; a true value
     * left after the loop sends the piece back.
     */
    boolean overSiluette;


    public Jigsaw8(GirlsJigsaw game) {
        super(game);
        this.game = game;
        // create() runs during construction, before libGDX calls show() when this screen is set.
        create();

    }

    @Override
    public void show() {
        // finishLoading blocks until the level atlas is ready so the get call below finds it; the
        // sounds, menu textures and star atlas are only fetched here, not loaded.
        game.getAssetManager().load("1slide/8atlas.atlas", TextureAtlas.class);
        game.getAssetManager().finishLoading();
        // The world is h tall and keeps the viewWidth to viewHeight ratio in width; the fixed
        // positions below assume it, e.g. the 80-high bar at y 0 plus the 640-high background at y
        // 80 reach y 720.
        mainStage = new Stage(new FitViewport(h * viewWidth / viewHeight, h));
        Gdx.input.setInputProcessor(mainStage);
        // Catching the Android back key keeps the system from handling it, so update() can route
        // it to the main menu.
        Gdx.input.setCatchKey(Input.Keys.BACK, true);
        click = game.getAssetManager().get("sounds/hlop.ogg", Sound.class);
        ending=game.getAssetManager().get("sounds/ending.ogg", Sound.class);
        drop=game.getAssetManager().get("sounds/balloon1.ogg", Sound.class);

        baloonlist=new Array<>();


        background = new HeroActor();
        backgroundTexture = game.getAssetManager().get("background/backgr1.png", Texture.class);
        backgroundTexture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        background.setTexture(backgroundTexture);
        background.setSize(1280, 640);
        background.setPosition(0, 80);
        mainStage.addActor(background);

        atlas = game.getAssetManager().get("1slide/8atlas.atlas", TextureAtlas.class);
        stars = game.getAssetManager().get("menu/stars.atlas", TextureAtlas.class);

        // hero2 is the picture shown during play, centred in the world; it fades on the win and is
        // faded again each frame in update() once solved.
        hero2 = new HeroActor();
        hero2Texture = atlas.findRegion("hero2");
        hero2Texture.getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        hero2.setTexture(hero2Texture);
        hero2.setSize(hero2.getWidth(), hero2.getHeight());
        // Centres the actor: x is w/2 minus half its width, and y likewise with h.
        hero2.setPosition(w / 2f - hero2.getWidth() / 2f, h / 2f - hero2.getHeight() / 2f);

        mainStage.addActor(hero2);

        // hero is the finished picture, stacked on hero2 at the same centred spot and kept at
        // alpha 0 until the win.
        hero = new HeroActor();
        heroTexture = atlas.findRegion("hero");
        heroTexture.getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        hero.setTexture(heroTexture);
        hero.setSize(hero.getWidth(), hero.getHeight());
        hero.setPosition(w / 2f - hero.getWidth() / 2f, h / 2f - hero.getHeight() / 2f);
        hero.addAction(Actions.alpha(0));
        mainStage.addActor(hero);

        String[] siluetteNames={"a11","a12","a13","a14","a15","a16"};

        // Silhouettes stay at alpha 0, so they are invisible but still take part in the overlap
        // test on release.
        siluetteList = new ArrayList<Siluette>();
        for (int i = 0; i < 6; i++) {
            siluette= new Siluette(siluetteNames[i]);

            siluetteRegion = atlas.findRegion(siluetteNames[i]);
            siluetteRegion.getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
            siluette.setTexture(siluetteRegion);
            siluette.setSize(siluette.getWidth(), siluette.getHeight());
            siluette.setOriginCenter();
            siluette.setRectangleBoundary();
            siluette.addAction(Actions.alpha(0));

            // These target spots must match the correctToy start spots and the star spots in
            // touchUp entry for entry, or locked pieces, demo copies and stars will not line up.
            if (i == 0) siluette.setPosition(510,325);
            if (i == 1) siluette.setPosition(326,186);
            if (i == 2) siluette.setPosition(489,380);
            if (i == 3) siluette.setPosition(557,217);
            if (i == 4) siluette.setPosition(774,356);
            if (i == 5) siluette.setPosition(711,193);
            siluetteList.add(siluette);
            mainStage.addActor(siluette);

        }
        // Same names as the silhouettes, so piece i and silhouette i share a name and a target
        // spot.
        pieceNames = new String[]{"a11","a12","a13","a14","a15","a16"};


        flaglist = new ArrayList<HeroCorrect>();
        toyList = new ArrayList<HeroCorrect>();
        for (index = 0; index < pieceNames.length; index++) {
            // toy is the piece the player drags; correctToy is a copy with no listener that shows
            // the target and then fades. Both are final so the listener below can capture toy.
            final HeroCorrect toy = new HeroCorrect(pieceNames[index]);
            final HeroCorrect correctToy = new HeroCorrect(pieceNames[index]);

            toyRegion=atlas.findRegion(pieceNames[index]);
            toyRegion.getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);

            correctToy.setTexture(toyRegion);
            correctToy.setSize(correctToy.getWidth(), correctToy.getHeight());
            correctToy.setOriginCenter();

            toy.setTexture(toyRegion);
            toy.setSize(toy.getWidth(), toy.getHeight());

            toy.setOriginCenter();
            if (index == 0) correctToy.setPosition(510,325);
            if (index == 1) correctToy.setPosition(326,186);
            if (index == 2) correctToy.setPosition(489,380);
            if (index == 3) correctToy.setPosition(557,217);
            if (index == 4) correctToy.setPosition(774,356);
            if (index == 5) correctToy.setPosition(711,193);

            // Runs alongside the move sequence added below: the copy grows to full size over 0.8
            // s, then drops at once to 0.9 to match the waiting piece.
            correctToy.addAction(Actions.sequence( Actions.scaleTo(1,1,0.8f),Actions.scaleTo(0.9f,0.9f)));
            // Pieces wait at 0.9 scale; dragging or locking sets them back to 1.
            toy.addAction(Actions.scaleTo(0.9f,0.9f));


            // Each copy sits on its target for 0.8 s, flies to its side spot in 0.8 s, nudges 20
            // units and back in 0.3 s, then vanishes, 1.9 s in all; for index 0 the side spot is
            // (450, 580).
            if (index == 0) correctToy.addAction(Actions.sequence(Actions.moveTo(510,325,0.8f),Actions.moveTo(450,580,0.8f),Actions.moveTo(450,560,0.1f),Actions.moveTo(450,580,0.2f), Actions.alpha(0)));
            if (index == 1) correctToy.addAction(Actions.sequence(Actions.moveTo(326,186,0.8f),Actions.moveTo(970,73,0.8f),Actions.moveTo(950,73,0.1f),Actions.moveTo(970,73,0.2f), Actions.alpha(0)));
            if (index == 2) correctToy.addAction(Actions.sequence(Actions.moveTo(489,380,0.8f),Actions.moveTo(26,72,0.8f),Actions.moveTo(46,72,0.1f),Actions.moveTo(26,72,0.2f), Actions.alpha(0)));
            if (index == 3) correctToy.addAction(Actions.sequence(Actions.moveTo(557,217,0.8f),Actions.moveTo(17,564,0.8f),Actions.moveTo(37,564,0.1f),Actions.moveTo(17,564,0.2f), Actions.alpha(0)));
            if (index == 4) correctToy.addAction(Actions.sequence(Actions.moveTo(774,356,0.8f),Actions.moveTo(0,353,0.8f),Actions.moveTo(20,353,0.1f),Actions.moveTo(0,353,0.2f), Actions.alpha(0)));
            if (index == 5) correctToy.addAction(Actions.sequence(Actions.moveTo(711,193,0.8f),Actions.moveTo(1080,330,0.8f),Actions.moveTo(1060,330,0.1f),Actions.moveTo(1080,330,0.2f), Actions.alpha(0)));


            // The piece stays hidden while a 1.81 s move serves as a delay, then jumps to the same
            // side spot as its copy and shows, during the copy's final 0.3 s nudge.
            if (index == 0) toy.addAction(Actions.sequence(Actions.alpha(0f),Actions.moveTo(509,2591,1.81f),Actions.moveTo(450,580),Actions.alpha(1)));
            if (index == 1) toy.addAction(Actions.sequence(Actions.alpha(0f),Actions.moveTo(509,2591,1.81f),Actions.moveTo(970,73),Actions.alpha(1)));
            if (index == 2) toy.addAction(Actions.sequence(Actions.alpha(0f),Actions.moveTo(509,2591,1.81f),Actions.moveTo(26,72),Actions.alpha(1)));
            if (index == 3) toy.addAction(Actions.sequence(Actions.alpha(0f),Actions.moveTo(509,2591,1.81f),Actions.moveTo(17,564),Actions.alpha(1)));
            if (index == 4) toy.addAction(Actions.sequence(Actions.alpha(0f),Actions.moveTo(509,2591,1.81f),Actions.moveTo(0,353),Actions.alpha(1)));
            if (index == 5) toy.addAction(Actions.sequence(Actions.alpha(0f),Actions.moveTo(509,2591,1.81f),Actions.moveTo(1080,330),Actions.alpha(1)));


            toy.setRectangleBoundary();
            correctToy.setRectangleBoundary();


            toyList.add(toy);
            toy.addListener(new InputListener() {
                @Override
                public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                    // A locked piece refuses the touch; returning false also means this listener
                    // gets no touchDragged or touchUp for that touch.
                    if (!toy.dragable) {
                        return false;
                    }
                    // x and y are local to the piece, so the offsets record where on it the finger
                    // landed; originalX/Y is that point in stage coordinates, used to send the
                    // piece back.
                    toy.offsetY = y;
                    toy.offsetX = x;
                    toy.originalX = event.getStageX();
                    toy.originalY = event.getStageY();

                    // Keeps the piece between x 0 and w and between y 70 and h; the same clamp
                    // repeats on drag and on release.
                    if (toy.getX() < 0) {
                        toy.setX(0);
                    }
                    if (toy.getX() + toy.getWidth() > w) {
                        toy.setX(w - toy.getWidth());
                    }

                    if (toy.getY() < 70) {
                        toy.setY(70);
                    }
                    if (toy.getY() + toy.getHeight() > h) {
                        toy.setY(h - toy.getHeight());
                    }

                    return true;
                }

                @Override
                public void touchDragged(InputEvent event, float x, float y, int pointer) {
                    if (!toy.dragable) {
                        return;
                    }
                    // Moving by the gap between the current local touch point and the grab offset
                    // keeps the grabbed spot under the finger: grab at (40, 30), read (55, 22)
                    // next, and the piece moves by (15, -8).
                    toy.moveBy(x - toy.offsetX, y - toy.offsetY);
                    toy.addAction(Actions.scaleTo(1.0f, 1.0f));
                    // toFront draws the dragged piece above every other actor on the stage.
                    toy.toFront();
                    if (toy.getX() < 0) {
                        toy.setX(0);
                    }
                    if (toy.getX() + toy.getWidth() > w) {
                        toy.setX(w - toy.getWidth());
                    }
                    if (toy.getY() < 70) {
                        toy.setY(70);
                    }
                    if (toy.getY() + toy.getHeight() > h) {
                        toy.setY(h - toy.getHeight());
                    }
                }

                @Override
                public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                    /** после отпускания */
                    overSiluette = false;
                    // Every silhouette is checked in turn, so a drop that touches a wrong one
                    // before the right one still locks.
                    for (Siluette f : siluetteList) {
                        if (toy.overlaps(f, false)) {
                            overSiluette = true;
                            toy.toFront();
                            toy.addAction(Actions.scaleTo(1.0f, 1.0f));
                            // A piece locks only on the silhouette whose index matches its own.
                            // Dropping it on any other silhouette sets overSiluette, which sends it
                            // back below.
                            if (toy.getPieceIndex() == f.getPieceIndex()) {
                                //коррекция положения
                                float nx = f.getOriginX() - (toy.getOriginX()) + f.getX();
                                // Both origins are centres, so this aligns centres: nx is f's x
                                // plus half the difference in widths, which for equal sizes is
                                // just the silhouette's own x.
                                float ny = f.getOriginY() - (toy.getOriginY()) + f.getY();
                                // dragable false makes touchDown refuse further touches, so each
                                // piece enters flaglist at most once.
                                toy.dragable = false;
                                click.play(VOLUME);
                                toy.addAction(Actions.moveTo(nx, ny, 0.2f));
                                f.addPiece(toy);
                                flaglist.add(toy);
                                      // A one-shot 12-frame star from the stars atlas, regions "0"
                                      // to "11" at 0.17 s each, marks the lock.
                                      star = new AnimatedActor();
                                        String[] starNames = new String[]{"0", "1", "2", "3", "4", "5", "6", "7", "8", "9", "10", "11"};
                                        frames = new TextureRegion[12];
                                        for (int j = 0; j < 12; j++) {
                                            frames[j] = stars.findRegion(starNames[j]);
                                        }
                                        framesArray = new Array<TextureRegion>(frames);
                                        animation = new Animation<TextureRegion>(0.17f, framesArray, Animation.PlayMode.NORMAL);
                                        star.setAnimation(animation);

                                        // The star is placed by identity of the piece in toyList,
                                        // so this table follows the order of pieceNames.
                                        if ( toy== toyList.get(0)) star.setPosition(510, 325);
                                        if ( toy== toyList.get(1)) star.setPosition(326, 186);
                                        if ( toy== toyList.get(2)) star.setPosition(489, 380);
                                        if ( toy== toyList.get(3)) star.setPosition(557, 217);
                                        if ( toy== toyList.get(4)) star.setPosition(774, 356);
                                        if ( toy== toyList.get(5)) star.setPosition(711, 193);

                                        star.setSize(star.getWidth() * 0.9f, star.getHeight() * 0.9f);

                                        star.setOriginCenter();
                                        star.setRectangleBoundary();
                                        // The animation lasts 12 × 0.17 = 2.04 s, so the delay is
                                        // 2 × 0.17 × 2.04 ≈ 0.69 s before the star is removed.
                                        star.addAction(Actions.sequence(Actions.delay(2*animation.getFrameDuration()*animation.getAnimationDuration()), Actions.removeActor(star)));

                                        mainStage.addActor(star);
                                        star.toFront();

                                        // A short pulse to 1.1 and back, 0.4 s in all, runs as the
                                        // piece settles.
                                        toy.addAction(Actions.sequence(Actions.scaleTo(1.1f, 1.1f,0.2f),Actions.scaleTo(1.00f, 1.00f,0.2f)));




                                /** проверка на победные флаги */
                                if (flaglist.size() == pieceNames.length) {

                                    // Win: the play picture, all pieces and all silhouettes fade
                                    // at once while hero shows and pulses to 1.05 and back over 1
                                    // s.
                                    hero2.addAction(Actions.alpha(0));
                                    for (HeroActor ha : toyList) {
                                        ha.addAction(Actions.alpha(0));
                                    }
                                    for (Siluette as : siluetteList) {
                                        as.addAction(Actions.alpha(0));
                                    }
                                    hero.addAction(Actions.sequence(Actions.alpha(1),Actions.scaleTo(1.05f, 1.05f,0.5f),Actions.scaleTo(1.00f, 1.00f, 0.5f)));

                                    ending.play(VOLUME);

                                    // The win star loops at 0.18 s per frame and sits at the same
                                    // centred corner as hero.
                                    star = new AnimatedActor();
                                    starNames = new String[]{"0", "1", "2", "3", "4", "5", "6", "7", "8", "9", "10", "11"};
                                    frames = new TextureRegion[12];
                                    for (int j = 0; j < 12; j++) {
                                        frames[j] = stars.findRegion(starNames[j]);
                                    }
                                    framesArray = new Array<TextureRegion>(frames);
                                    animation = new Animation<TextureRegion>(0.18f, framesArray, Animation.PlayMode.LOOP);
                                    star.setAnimation(animation);

                                    star.setPosition(w / 2f - hero.getWidth() / 2f, h / 2f - hero.getHeight() / 2f);

                                    star.setSize(star.getWidth(), star.getHeight());

                                    star.setOriginCenter();
                                    star.setRectangleBoundary();
                                    // Its sequence holds only a delay of 2 × 0.18 × 2.16 ≈ 0.78 s
                                    // and no removal, so this star stays on stage looping.
                                    star.addAction(Actions.sequence(Actions.delay(2*animation.getFrameDuration()*animation.getAnimationDuration())));

                                    mainStage.addActor(star);
                                    star.toFront();

                                }

                                // Returning skips the snap-back and clamp below, leaving the 0.2 s
                                // move onto the target in charge.
                                return;
                            }
                        }
                    }
                    // Only a drop on a wrong silhouette gets here with the flag set: the piece
                    // slides back over 0.2 s to its grab-time spot, touch point minus offset, e.g.
                    // touched at stage (300, 200) with offset (40, 30) gives (260, 170). A drop
                    // over no silhouette leaves the piece where it lies.
                    if (overSiluette) {
                        toy.addAction(Actions.moveTo(toy.originalX - toy.offsetX, toy.originalY - toy.offsetY, 0.2f));
                        toy.addAction(Actions.scaleTo(0.9f, 0.9f));
                    }
                    // This clamp applies at once to the current spot; a move action started above
                    // still runs for 0.2 s afterwards.
                    if (toy.getX() < 0) {
                        toy.setX(0);
                    }
                    if (toy.getX() + toy.getWidth() > w) {
                        toy.setX(w - toy.getWidth());
                    }
                    if (toy.getY() < 70) {
                        toy.setY(70);
                    }
                    if (toy.getY() + toy.getHeight() > h) {
                        toy.setY(h - toy.getHeight());
                    }
                }
            });



            // The copy is added before its piece, so the piece draws above it.
            mainStage.addActor(correctToy);
            mainStage.addActor(toy);



        }



        // The 80-high bar along the bottom is added after the pieces, so it draws over any part of
        // a piece below y 80 until that piece is brought to front.
        comm = new HeroActor();
        comm.setTexture(game.getAssetManager().get("menu/comm.jpg", Texture.class));
        comm.setSize(1280f, 80f);
        comm.setPosition(0, 0);
        mainStage.addActor(comm);


        backTexture = game.getAssetManager().get("menu/back1.png", Texture.class);
        backTexture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        // Back sits at top right beside next: it clicks on press and, on release, stops the win
        // sound and opens the main menu.
        back = new ImageButton(new TextureRegionDrawable(new TextureRegion(backTexture)));
        back.setSize(80f,80f);
        back.setPosition(1100f,630f);
        back.addListener(new InputListener() {
            public boolean touchDown(InputEvent e,float x,float y,int pointer,int button) {
                click.play(VOLUME);

                return true;
            }
            public void touchUp(InputEvent e,float x,float y,int pointer,int button) {
                ending.stop();

                /** возврат в главное меню */
                game.setScreen(new MainMenu(game));
            }
        });
        mainStage.addActor(back);

        nextTexture = game.getAssetManager().get("menu/nextround.png", Texture.class);
        nextTexture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        next = new ImageButton(new TextureRegionDrawable(new TextureRegion(nextTexture)));
        next.setSize(80f,80f);
        next.setPosition(1190f,630f);
        next.addListener(new InputListener() {
            public boolean touchDown(InputEvent e,float x,float y,int pointer,int button) {
                click.play(VOLUME);
                return true;
            }
            public void touchUp(InputEvent e,float x,float y,int pointer,int button) {
                // The level advances only when the button reports itself checked at release;
                // otherwise the tap just clicks.
                if (next.isChecked()) {
                    ending.stop();


                    /** переход на следующий уровень*/
                    game.setScreen(new Jigsaw9(game));
                }
            }
        });
        mainStage.addActor(next);
        // Ads are requested each time this screen is shown.
        game.adsController.showAds(true);
        camera = new OrthographicCamera();
        camera.setToOrtho(false, h * viewWidth / viewHeight, h);
        // Resetting here restarts the bubble timer whenever the screen is shown.
        spawnTimer=0.0f;
        spawnInterval=0.95f;
    }

    @Override
    public void update(float delta) {



        // The back key, caught in show(), does what the back button does.
        if (Gdx.input.isKeyJustPressed(Input.Keys.BACK)) {

            ending.stop();

            /** возврат в главное меню */
            game.setScreen(new MainMenu(game));
        }



        // Time adds up from the moment the screen is shown, not from the win. A spawn keeps only
        // the remainder below one interval, so a large stored total gives one bubble, and the next
        // come every 0.95 s.
        spawnTimer += delta;


        // Checked every frame; once flaglist holds all six pieces the play picture is faded again
        // each frame.
        if (flaglist.size() == pieceNames.length) {

             hero2.addAction(Actions.alpha(0));

                 // once the puzzle is solved, keep spawning bubbles up to the limit
                 if (baloonlist.size<41){

                     // baloonlist never shrinks, so at most 41 bubbles are spawned in total,
                     // popped ones included; after that neither spawning nor the sweep below runs.
                     if (spawnTimer > spawnInterval) {

                         spawnTimer %= spawnInterval;
                         BubbleActor bubble=new BubbleActor(game);
                         bubble.addListener(new InputListener(){
                             public boolean touchDown (InputEvent event, float x, float y, int pointer, int button) {
                                 // A tap pops the bubble: it leaves the stage and the drop sound
                                 // plays, but it stays in baloonlist.
                                 bubble.remove();
                                 drop.play(VOLUME);
                                 return true;
                             }
                         });

                         baloonlist.add(bubble);
                         mainStage.addActor(bubble);

                     }

                     // Removes any stage actor, not only bubbles, whose x passes w or whose y
                     // passes h.
                     for (Actor actor: mainStage.getActors()) {
                         if (actor.getX() > w | actor.getY() > h) {
                             actor.remove();

                         }
                     }
                 }


    }

    }

    @Override
    public void dispose() {
        // Tears down the actors built in show() before the stage itself goes.
        background.destroy();
        back.remove();

        for (HeroCorrect t : toyList) {
            t.destroy();
        }
        toyList.clear();
        for (Siluette t : siluetteList) {
            t.destroy();
        }
        siluetteList.clear();
        for (HeroCorrect t : flaglist) {
            t.destroy();
        }
        flaglist.clear();
        // Only the level atlas is unloaded; the sounds, menu textures and star atlas stay in the
        // shared asset manager, where show() expects to find them.
        game.getAssetManager().unload("1slide/8atlas.atlas");


        // The stage is disposed last, after its actors are released.
        mainStage.dispose();
    }
}
