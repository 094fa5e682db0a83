/*
 * Runs one jigsaw level. Six pieces are first shown flying from their slots to spots near the
 * screen edges, and the player must drag each one back onto an invisible slot in the middle. A
 * drop on the matching slot snaps the piece, plays a click and a short star animation, and adds
 * the piece to flaglist. A drop that only touches wrong slots sends the piece back to where it was
 * grabbed. Once flaglist holds all six, hero2, the pieces and the slots fade out, hero fades in
 * with the ending sound and a looping star, and update starts spawning bubbles; show builds all of
 * this, so it must run before update.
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
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.viewport.FitViewport;

import java.util.ArrayList;

import static com.badlogic.gdx.scenes.scene2d.actions.Actions.*;

/**
 * Actors and sounds are built in show. The touch listeners and update share state through fields,
 * chiefly flaglist, whose size reaching pieceNames.length marks the level as done.
 */
public class Jigsaw21 extends BaseScreen {
    private final GirlsJigsaw game;

    /**
     * The level atlas is loaded in show and unloaded in dispose. starsAtlas is only fetched with
     * get, so it must already be loaded in the asset manager.
     */
    private TextureAtlas atlas;
    private TextureAtlas starsAtlas;

    private OrthographicCamera camera;
    private HeroActor background;
    private HeroActor commBar;
    private ImageButton back;
    private ImageButton next;
    private HeroActor hero;
    private HeroActor hero2;
    /**
     * This is a loop variable kept as a field, so after show it refers to the last slot built.
     * touchUp uses siluetteList and its own loop variables instead.
     */
    private Siluette siluette;

    private Texture backgroundTexture;
    private Texture backTexture;
    private Texture nextTexture;

    private TextureRegion heroRegion;
    private TextureRegion hero2Region;
    private TextureRegion siluetteRegion;
    /**
     * Reassigned for each name in the loop; the same region is shared by a piece and its shadow.
     */
    private TextureRegion toyRegion;


    private Sound ending;
    private Sound drop;
    private Sound click;

    /**
     * A raw Array used only as a spawn counter. Bubbles leave the stage but never leave this list,
     * so its size is the total number ever spawned.
     */
    private Array baloonlist;

    /**
     * Reassigned on every placement and again at completion, so it refers only to the latest star.
     * Earlier stars stay alive through the stage.
     */
    private AnimatedActor star;

    /**
     * These three are rebuilt for each star, so their values belong to the most recent one.
     */
    private Animation animation;
    private Array<TextureRegion> framesArray;
    private TextureRegion[] frames;

    private String[] pieceNames;
    private ArrayList<Siluette> siluetteList;
    /**
     * Draggable pieces in pieceNames order. A piece's index in this list picks its star position
     * in touchUp.
     */
    private ArrayList<HeroCorrect> toyList;

    /**
     * Pieces that have snapped, added once each. Dragging is turned off on snap, so a piece cannot
     * be added twice.
     */
    private ArrayList<HeroCorrect> flaglist;

    float VOLUME = 1.0f;
    /**
     * Set in touchUp when a dropped piece overlaps any slot. It decides whether an unmatched drop
     * bounces back.
     */
    boolean overSiluette;

    /**
     * Seconds summed by update, reduced modulo spawnInterval on each spawn.
     */
    private float spawnTimer;
    private float spawnInterval;


    /**
     * Stores game and then calls create, which runs before show. BaseScreen receives the same
     * instance.
     */
    public Jigsaw21(GirlsJigsaw game) {
        super(game);//передаем инстанс game на Scrin
        this.game = game;
        create();
    }

    @Override
    public void show() {
        // The level atlas is loaded synchronously so the findRegion calls below can run. The
        // sounds, background and menu textures are fetched with get, so they must already be
        // loaded.
        game.getAssetManager().load("1slide/21atlas.atlas", TextureAtlas.class);
        game.getAssetManager().finishLoading();
        // The stage width is h scaled by viewWidth / viewHeight, so the world keeps that aspect at
        // height h. All positions below use these world units.
        mainStage = new Stage(new FitViewport(h * viewWidth / viewHeight, h));
        Gdx.input.setInputProcessor(mainStage);
        // Catching the back key stops Android from handling it itself, so update can respond by
        // returning to MainMenu.
        Gdx.input.setCatchKey(Input.Keys.BACK, true);

        click = game.getAssetManager().get("sounds/hlop.ogg");
        ending = game.getAssetManager().get("sounds/ending.ogg");
        drop = game.getAssetManager().get("sounds/balloon1.ogg");

        baloonlist = new Array<BubbleActor>();

        background = new HeroActor();
        backgroundTexture = game.getAssetManager().get("background/backgr1.png");
        backgroundTexture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        background.setTexture(backgroundTexture);
        background.setSize(1280, 640);
        // Starting at y 80 places the picture above the 80-high commBar, which is added later at y
        // 0.
        background.setPosition(0, 80);
        mainStage.addActor(background);

        atlas = game.getAssetManager().get("1slide/21atlas.atlas");
        starsAtlas = game.getAssetManager().get("menu/stars.atlas");

        hero2 = new HeroActor();
        hero2Region = atlas.findRegion("hero2");
        hero2Region.getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        hero2.setTexture(hero2Region);
        hero2.setSize(hero2.getWidth(), hero2.getHeight());
        hero2.setPosition(w / 2 - hero2.getWidth() / 2, h / 2 - hero2.getHeight() / 2);
        mainStage.addActor(hero2);

        hero = new HeroActor();
        heroRegion = atlas.findRegion("hero");
        heroRegion.getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        hero.setTexture(heroRegion);
        hero.setSize(hero.getWidth(), hero.getHeight());
        hero.setPosition(w / 2 - hero.getWidth() / 2, h / 2 - hero.getHeight() / 2);
        // The finished picture starts invisible and is faded in only once every piece is placed.
        hero.addAction(alpha(0f));
        mainStage.addActor(hero);

        String[] siluetteNames = {
                "a11", "a12", "a13", "a14", "a15", "a16"};


        // alpha 0 only hides the slots; they stay on the stage as drop targets for the overlap
        // checks in touchUp. The names and positions must follow the same order as the pieces
        // below, because a match compares getPieceIndex.
        siluetteList = new ArrayList<>();
        for (int i = 0; i < 6; i++) {
            siluette = new Siluette(siluetteNames[i]);
            siluetteRegion = atlas.findRegion(siluetteNames[i]);
            siluetteRegion.getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
            siluette.setTexture(siluetteRegion);
            siluette.setSize(siluette.getWidth(), siluette.getHeight());
            siluette.setOriginCenter();
            siluette.setRectangleBoundary();
            siluette.addAction(alpha(0f));
            if (i == 0) {
                siluette.setPosition(581, 260);
            }
            if (i == 1) {
                siluette.setPosition(486, 500);
            }
            if (i == 2) {
                siluette.setPosition(490, 378);
            }
            if (i == 3) {
                siluette.setPosition(570, 212);
            }
            if (i == 4) {
                siluette.setPosition(463, 99);
            }
            if (i == 5) {
                siluette.setPosition(632, 98);
            }
            siluetteList.add(siluette);
            mainStage.addActor(siluette);
        }
        pieceNames = new String[]{
                "a11", "a12", "a13", "a14", "a15", "a16"};

        flaglist = new ArrayList<>();
        toyList = new ArrayList<>();

        for (int i = 0; i < pieceNames.length; i++) {
            // Each name gives two actors: toy is the draggable piece, and toyShadow is a copy that
            // starts on its slot to show where the piece belongs.
            final HeroCorrect toy = new HeroCorrect(pieceNames[i]);
            HeroCorrect toyShadow = new HeroCorrect(pieceNames[i]);

            toyRegion = atlas.findRegion(pieceNames[i]);
            toyRegion.getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
            toyShadow.setTexture(toyRegion);
            toyShadow.setSize(toyShadow.getWidth(), toyShadow.getHeight());
            toyShadow.setOriginCenter();

            toy.setTexture(toyRegion);
            toy.setSize(toy.getWidth(), toy.getHeight());
            toy.setOriginCenter();


            // These coordinates are the same as the matching slot's, so each shadow starts exactly
            // over its slot.
            if (i == 0) {
                toyShadow.setPosition(581, 260);
            }
            if (i == 1) {
                toyShadow.setPosition(486, 500);
            }
            if (i == 2) {
                toyShadow.setPosition(490, 378);
            }
            if (i == 3) {
                toyShadow.setPosition(570, 212);
            }
            if (i == 4) {
                toyShadow.setPosition(463, 99);
            }
            if (i == 5) {
                toyShadow.setPosition(632, 98);
            }
            // Holds scale 1 for 0.8 s and then jumps to 1.1, the scale the toy takes at once
            // through seq2.
            SequenceAction seq = sequence(scaleTo(1f, 1f, 0.8f), scaleTo(1.1f, 1.1f));

            toyShadow.addAction(seq);

            SequenceAction seq2 = sequence(scaleTo(1.1f, 1.1f));
            toy.addAction(seq2);

            SequenceAction seq3;
            SequenceAction seq4;
            SequenceAction seq5;
            SequenceAction seq6;
            // Each shadow waits 0.8 s on its slot, because a moveTo to its current spot takes that
            // long. It then glides 0.8 s to its edge spot, nudges 20 px inward and back over 0.3
            // s, and hides, 1.9 s in all.
            if (i == 0) {
                seq3 = sequence(moveTo(581, 260, 0.8f), moveTo(801, 530, 0.8f),
                        moveTo(801, 530 - 20, 0.1f), moveTo(801, 530, 0.2f), alpha(0f));
                toyShadow.addAction(seq3);
            }
            if (i == 1) {
                seq4 = sequence(moveTo(486, 500, 0.8f), moveTo(1070, 117, 0.8f),
                        moveTo(1070 - 20, 117, 0.1f), moveTo(1070, 117, 0.2f), alpha(0f));
                toyShadow.addAction(seq4);
            }
            if (i == 2) {
                seq5 = sequence(moveTo(490, 378, 0.8f), moveTo(26, 117, 0.8f),
                        moveTo(26 + 20, 117, 0.1f), moveTo(26, 117, 0.2f), alpha(0f));
                toyShadow.addAction(seq5);
            }
            if (i == 3) {
                seq6 = sequence(moveTo(570, 212, 0.8f), moveTo(17, 534, 0.8f),
                        moveTo(17 + 20, 534, 0.1f), moveTo(17, 534, 0.2f), alpha(0f));
                toyShadow.addAction(seq6);
            }
            if (i == 4) {
                SequenceAction seq7;
                seq7 = sequence(moveTo(463, 99, 0.8f), moveTo(0, 353, 0.8f),
                        moveTo(0 + 20, 353, 0.1f), moveTo(0, 353, 0.2f), alpha(0f));
                toyShadow.addAction(seq7);
            }
            if (i == 5) {
                SequenceAction seq8;
                seq8 = sequence(moveTo(632, 98, 0.8f), moveTo(1073, 320, 0.8f),
                        moveTo(1073 - 20, 320, 0.1f), moveTo(1073, 320, 0.2f), alpha(0f));
                toyShadow.addAction(seq8);
            }
            // The toy stays hidden while a 1.81 s moveTo far above the screen serves as a wait. It
            // then jumps to the shadow's end spot and shows, just before the shadow hides at 1.9
            // s. For i == 1, 1050 + 20 gives 1070, the shadow's x.
            if (i == 0) {
                toy.addAction(sequence(alpha(0f), moveTo(509, 2591, 1.81f), moveTo(801, 530), alpha(1f)));
            }
            if (i == 1) {
                toy.addAction(sequence(alpha(0f), moveTo(509, 2591, 1.81f), moveTo(1050 + 20, 117), alpha(1f)));
            }
            if (i == 2) {
                toy.addAction(sequence(alpha(0f), moveTo(509, 2591, 1.81f), moveTo(26, 117), alpha(1f)));
            }
            if (i == 3) {
                toy.addAction(sequence(alpha(0f), moveTo(509, 2591, 1.81f), moveTo(17, 534), alpha(1f)));
            }
            if (i == 4) {
                toy.addAction(sequence(alpha(0f), moveTo(509, 2591, 1.81f), moveTo(0, 353), alpha(1f)));
            }
            if (i == 5) {
                toy.addAction(sequence(alpha(0f), moveTo(509, 2591, 1.81f), moveTo(1073, 320), alpha(1f)));
            }
            toy.setRectangleBoundary();
            toyShadow.setRectangleBoundary();
            toyList.add(toy);
            // The snap turns dragable off, after which the piece ignores further touches.
            toy.addListener(new InputListener() {
                public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                    // Returning false leaves the touch unhandled, so no drag or up events follow
                    // for this piece.
                    if (!toy.dragable) {
                        return false;
                    }
                    // offset is the grab point inside the piece and original is the grab point on
                    // the stage, so originalX - offsetX is the piece's x at grab time. The
                    // bounce-back uses it.
                    toy.offsetX = x;
                    toy.offsetY = y;
                    toy.originalX = event.getStageX();
                    toy.originalY = event.getStageY();
                    // Keeps the piece within x 0..w and y 70..h. The 70 floor holds it above most
                    // of the 80-high bottom bar.
                    if (toy.getX() < 0)
                        toy.setX(0);
                    if (toy.getX() + toy.getWidth() > w)
                        toy.setX(w - toy.getWidth());

                    if (toy.getY() < 0 + 70) {
                        toy.setY(70);
                    }
                    if (toy.getY() + toy.getHeight() > h) {
                        toy.setY(h - toy.getHeight());
                    }
                    return true;
                }

                public void touchDragged(InputEvent event, float dx, float dy, int pointer) {
                    if (!toy.dragable) {
                        return;
                    }
                    // dx and dy are the pointer's local coordinates, not deltas. Subtracting the
                    // grab offset keeps the same point under the finger. For example, a grab at
                    // (30, 20) with the pointer now at local (45, 18) moves the piece by (15, -2).
                    toy.moveBy(dx - toy.offsetX, dy - toy.offsetY);
                    // The piece is enlarged while dragged and raised above the other actors.
                    toy.addAction(scaleTo(1.2f, 1.2f));
                    toy.toFront();
                    if (toy.getX() < 0)
                        toy.setX(0);
                    if (toy.getX() + toy.getWidth() > w)
                        toy.setX(w - toy.getWidth());

                    if (toy.getY() < 0 + 70) {
                        toy.setY(70);
                    }
                    if (toy.getY() + toy.getHeight() > h) {
                        toy.setY(h - toy.getHeight());
                    }
                }

                public void touchUp(InputEvent event, float x, float y, int pointer, int button) {

                    // Reset on each drop. The loop checks all slots, so overlapping a wrong slot
                    // does not stop a later slot from matching.
                    overSiluette = false;

                    for (Siluette slot : siluetteList) {
                        //bad
                        if (toy.overlaps(slot, false)) {
                            overSiluette = true;
                            toy.toFront();
                            toy.addAction(scaleTo(1.2f, 1.2f));
                            //good

                            if (toy.getPieceIndex() == slot.getPieceIndex()) {
                                // Lines up the two origins, both set to centers, so the piece's
                                // center lands on the slot's center. For example, a slot at (581,
                                // 260) with origin (40, 30) and a piece with the same origin gives
                                // (581, 260).
                                float tcX = slot.getOriginX() - toy.getOriginX() + slot.getX();
                                float tcY = slot.getOriginY() - toy.getOriginY() + slot.getY();

                                // Turned off before the move, so the snapped piece cannot be
                                // dragged or counted again.
                                toy.dragable = false;
                                click.play(VOLUME);
                                toy.addAction(moveTo(tcX, tcY, 0.2f));

                                slot.addPiece(toy);

                                // Each piece is added once. The size check below triggers
                                // completion when it reaches pieceNames.length.
                                flaglist.add(toy);

                                // A one-shot star over the slot, built from frames "0" to "11" of
                                // the stars atlas.
                                star = new AnimatedActor();
                                String[] framesname = new String[]{"0", "1", "2", "3",
                                        "4", "5", "6", "7", "8", "9", "10", "11"};

                                frames = new TextureRegion[12];

                                for (int i = 0; i < 12; i++) {
                                    frames[i] = starsAtlas.findRegion(framesname[i]);
                                }

                                framesArray = new Array<TextureRegion>(frames);
                                animation = new Animation(0.17f, framesArray, Animation.PlayMode.NORMAL);
                                star.setAnimation(animation);

                                // The star's spot is chosen by the piece's identity in toyList and
                                // matches its slot's coordinates; for piece 1 the star sits one
                                // unit higher.
                                if (toy == toyList.get(0)) {
                                    star.setPosition(581, 260);
                                }
                                if (toy == toyList.get(1)) {
                                    star.setPosition(486, 501);
                                }
                                if (toy == toyList.get(2)) {
                                    star.setPosition(490, 378);
                                }
                                if (toy == toyList.get(3)) {
                                    star.setPosition(570, 212);
                                }
                                if (toy == toyList.get(4)) {
                                    star.setPosition(463, 99);
                                }
                                if (toy == toyList.get(5)) {
                                    star.setPosition(632, 98);
                                }

                                star.setSize(star.getWidth() * 0.9f, star.getHeight() * 0.9f);
                                star.setOriginCenter();
                                star.setRectangleBoundary();

                                // The delay is frameDuration × 2 × animationDuration: 0.17 × 2 ×
                                // (12 × 0.17 = 2.04) ≈ 0.69 s. After it, the star is removed from
                                // the stage.
                                SequenceAction seq9 = sequence(delay(animation.getFrameDuration() * 2f * animation.getAnimationDuration()),
                                        removeActor(star));
                                star.addAction(seq9);
                                mainStage.addActor(star);
                                star.toFront();


                                // A pulse that runs alongside the 0.2 s snap move.
                                SequenceAction seq11 = sequence(scaleTo(1.2f, 1.2f, 0.2f), scaleTo(1f, 1f, 0.2f));
                                toy.addAction(seq11);

                                // Completion: hero2, every piece and every slot fade out, and hero
                                // appears with a 1 s pulse.
                                if (flaglist.size() == pieceNames.length) {

                                    hero2.addAction(alpha(0f));

                                    for (HeroActor toy : toyList) {
                                        toy.addAction(alpha(0f));
                                    }

                                    for (Siluette siluette : siluetteList) {
                                        siluette.addAction(alpha(0f));
                                    }

                                    SequenceAction seq10 = sequence(alpha(1f), scaleTo(1.05f, 1.05f, 0.5f),
                                            scaleTo(1f, 1f, 0.5f));
                                    hero.addAction(seq10);

                                    ending.play(VOLUME);

                                    // A second star, placed where hero was centered, at 0.18 s per
                                    // frame in LOOP mode.
                                    star = new AnimatedActor();
                                    String[] framesname2 = new String[]{"0", "1", "2", "3",
                                            "4", "5", "6", "7", "8", "9", "10", "11"};

                                    frames = new TextureRegion[12];
                                    for (int i = 0; i < 12; i++) {
                                        frames[i] = starsAtlas.findRegion(framesname2[i]);
                                    }

                                    framesArray = new Array<TextureRegion>(frames);
                                    animation = new Animation(0.18f, framesArray, Animation.PlayMode.LOOP);
                                    star.setAnimation(animation);

                                    star.setPosition(w / 2 - hero.getWidth() / 2, (h / 2) - hero.getHeight() / 2);
                                    star.setSize(star.getWidth(), star.getHeight());
                                    star.setOriginCenter();
                                    star.setRectangleBoundary();

                                    // Holds only a delay of about 0.18 × 2 × 2.16 ≈ 0.78 s, with
                                    // no removeActor, so this star keeps looping on the stage.
                                    SequenceAction seq13 = sequence(delay(animation.getFrameDuration() * 2f * animation.getAnimationDuration()));
                                    star.addAction(seq13);
                                    mainStage.addActor(star);
                                    star.toFront();

                                }

                                // Returning skips the bounce-back and clamping below, so the piece
                                // finishes its snap move.
                                return;
                            }

                        }
                    }


                    // The piece was dropped only on wrong slots, so it glides 0.2 s back to where
                    // it was grabbed and returns to scale 1.1. A drop on open ground leaves it
                    // where it fell, clamped below.
                    if (overSiluette) {
                        SequenceAction seq12 = sequence(
                                moveTo(toy.originalX - toy.offsetX, toy.originalY - toy.offsetY, 0.2f)
                        );

                        toy.addAction(seq12);
                        toy.addAction(scaleTo(1.1f, 1.1f));

                    }

                    // This clamping applies at once, before any moveTo added above has played.
                    if (toy.getX() < 0)
                        toy.setX(0);
                    if (toy.getX() + toy.getWidth() > w)
                        toy.setX(w - toy.getWidth());
                    if (toy.getY() < 0 + 70) {
                        toy.setY(70);
                    }
                    if (toy.getY() + toy.getHeight() > h) {
                        toy.setY(h - toy.getHeight());
                    }
                }

            });

            mainStage.addActor(toyShadow);
            mainStage.addActor(toy);


        }

        commBar = new HeroActor();
        commBar.setTexture((Texture) game.getAssetManager().get("menu/comm.jpg"));
        commBar.setSize(1280, 80);
        commBar.setPosition(0, 0);
        mainStage.addActor(commBar);


        backTexture = game.getAssetManager().get("menu/back1.png");
        backTexture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        back = new ImageButton(new TextureRegionDrawable(new TextureRegion(backTexture)));
        back.setSize(80f, 80f);
        back.setPosition(1100, 630);
        // touchDown must return true for touchUp to be delivered. The click sounds on press, and
        // the screen switches on release.
        back.addListener(new InputListener() {
            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                // Stops the ending sound so it does not carry over into the menu.
                ending.stop();
                game.setScreen(new MainMenu(game));
            }

            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                click.play(VOLUME);
                return true;
            }
        });
        mainStage.addActor(back);


        nextTexture = game.getAssetManager().get("menu/nextround.png");
        nextTexture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        next = new ImageButton(new TextureRegionDrawable(new TextureRegion(nextTexture)));
        next.setSize(80f, 80f);
        next.setPosition(1190, 630);
        next.addListener(new InputListener() {
            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                // Switches to Jigsaw22 only while the button reports itself checked.
                if (next.isChecked()) {
                    ending.stop();
                    game.setScreen(new Jigsaw22(game));
                }
            }

            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                click.play(VOLUME);
                return true;
            }
        });
        mainStage.addActor(next);

        game.adsController.showAds(true);
        camera = new OrthographicCamera();
        // The camera uses the same world size as the stage's viewport.
        camera.setToOrtho(false, h * viewWidth / viewHeight, h);
        // The timer starts at zero here, but update spawns bubbles only once the level is done.
        spawnTimer = 0f;
        spawnInterval = 0.95f;
    }


    @Override
    public void update(float f) {

        // The key is caught in show, so this is where back is handled.
        if (Gdx.input.isKeyJustPressed(Input.Keys.BACK)) {
            ending.stop();
            game.setScreen(new MainMenu(game));
        }
        // The timer runs from the screen's start, not from completion. A spawn keeps only the
        // remainder below one interval, so after 30 s one bubble comes at once and the next every
        // 0.95 s, up to the 41 cap.
        spawnTimer += f;

        // Completion is checked every frame, so hero2 gets a fresh fade action each frame from
        // then on.
        if (flaglist.size() == pieceNames.length) {

            hero2.addAction(alpha(0f));

            // The cap counts every bubble ever spawned, because popped ones stay in baloonlist, so
            // at most 41 appear.
            if (baloonlist.size < 41) {
                if (spawnTimer > spawnInterval) {
                    spawnTimer %= spawnInterval;
                    // Each bubble pops on touch: it leaves the stage and the drop sound plays.
                    final BubbleActor bubble = new BubbleActor(game);
                    bubble.addListener(new InputListener(){
                        public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                            bubble.remove();
                            drop.play(VOLUME);
                            return true;
                        }
                    });


                    baloonlist.add(bubble);
                    mainStage.addActor(bubble);
                }
                // Removes any stage actor past the right or top edge, not only bubbles. The left
                // and bottom edges are not checked.
                for (Actor baloon : mainStage.getActors()) {
                    if (baloon.getX() > w || baloon.getY() > h) {
                        baloon.remove();
                    }
                }

            }
        }
    }

    @Override
    public void dispose() {
        // Frees the level actors and unloads the level atlas. The sounds and menu textures fetched
        // in show stay in the asset manager.
        background.destroy();
        back.remove();
        for (HeroCorrect s : toyList) {
            s.destroy();
        }
        toyList.clear();
        for (Siluette f : siluetteList) {
            f.destroy();
        }
        siluetteList.clear();
        // flaglist holds the same piece objects as toyList.
        for (HeroCorrect f : flaglist) {
            f.destroy();
        }
        flaglist.clear();
        // Unloaded here because show loads it again on each visit.
        game.getAssetManager().unload("1slide/21atlas.atlas");
        mainStage.dispose();

    }

}
