/*
 * A six-piece jigsaw screen whose show() builds everything: a background, a hidden finished
 * picture (hero) under a visible partial one (hero2), six invisible target silhouettes, and six
 * draggable pieces that each have a preview copy. Each preview copy starts on its target spot and
 * slides to where its draggable twin will appear, while the twin stays hidden for 1.81 s and then
 * shows there. Touch listeners drag pieces, keep them above the bottom bar, and lock a piece onto
 * the silhouette with the same piece index, adding it to flaglist and flashing a star. When
 * flaglist holds all six, the finished picture, a looping star and the ending sound appear, and
 * update() spawns tappable balloons. The back and next buttons leave for MainMenu or Jigsaw7.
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
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.viewport.FitViewport;

import java.util.ArrayList;

import static com.badlogic.gdx.scenes.scene2d.actions.Actions.alpha;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.delay;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.moveTo;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.removeActor;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.scaleTo;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.sequence;

public class Jigsaw6 extends BaseScreen {

    private Sound click;
    private Sound ending;
    private Sound drop;
    private OrthographicCamera camera;
    private HeroActor background;
    /**
     * Volume passed to every play() call on this screen; 1 is full volume.
     */
    float VOLUME = 1;
    private TextureAtlas atlas, stars;
    private TextureRegion heroTexture, siluetteTexture, hero2Texture, toyTexture;
    private Texture backgroundTexture, backTexture, nextTexture;
    private ImageButton back, next;
    private HeroActor comm;
    private HeroActor hero, hero2;
    private AnimatedActor star;
    private Siluette siluette;
    private String[] pieceNames;
    /**
     * Loop counter of the piece-building loop, kept as a field; after show() it equals
     * pieceNames.length.
     */
    int index;
    /**
     * Seconds added up by update(); spawnInterval is the gap between balloons once the puzzle is
     * done.
     */
    private float spawnTimer;
    private float spawnInterval;
    /**
     * Shared by all six touchUp listeners; reset at the start of each release, then set when the
     * dropped piece overlaps any silhouette.
     */
    boolean overSiluette;
    private ArrayList<Siluette> siluetteList;
    /**
     * flaglist gets each locked piece once, since locking clears dragable; its size equal to
     * pieceNames.length is the completion test used in touchUp and in every update(). toyList
     * keeps the draggable pieces in pieceNames order, and star placement compares against its
     * entries by identity.
     */
    private ArrayList<HeroCorrect> flaglist, toyList;
    private Animation animation;
    private TextureRegion[] frames;
    private Array<TextureRegion> framesArray;
    /**
     * Every spawned balloon is added and never taken out, even after it is popped or removed, so
     * its size counts spawns and caps them at 41.
     */
    private Array baloonlist;

    private final GirlsJigsaw game;

    /**
     * Keeps its own reference to the game for asset lookups, ads and screen changes.
     */
    public Jigsaw6(GirlsJigsaw game) {
        super(game);
        this.game = game;
        create();
    }

    @Override
    public void show() {
        // finishLoading() blocks until the queue is empty, so the atlas get() below succeeds. The
        // sounds, textures and stars atlas are only fetched with get(), so they must already be
        // loaded before this screen is shown.
        game.getAssetManager().load("1slide/6atlas.atlas", TextureAtlas.class);
        game.getAssetManager().finishLoading();
        // The viewport height is h and its width is h scaled by viewWidth / viewHeight; with h =
        // 720 and a 16:9 ratio the width would be 1280.
        mainStage = new Stage(new FitViewport(h * viewWidth / viewHeight, h));
        Gdx.input.setInputProcessor(mainStage);
        // Catching BACK stops the Android back key from closing the app; update() turns it into a
        // return to the menu.
        Gdx.input.setCatchKey(Input.Keys.BACK, true);
        //music/sfx
        click = game.getAssetManager().get("sounds/hlop.ogg");
        ending = game.getAssetManager().get("sounds/ending.ogg");
        drop = game.getAssetManager().get("sounds/balloon1.ogg");
        baloonlist = new Array();
        //background
        background = new HeroActor();
        backgroundTexture = game.getAssetManager().get("background/backgr1.png");
        backgroundTexture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        background.setTexture(backgroundTexture);
        // 1280 by 640 placed at y = 80, so it starts just above the 80-pixel navigation bar added
        // later.
        background.setSize(1280, 640);
        background.setPosition(0, 80);
        mainStage.addActor(background);
        atlas = game.getAssetManager().get("1slide/6atlas.atlas");
        stars = game.getAssetManager().get("menu/stars.atlas");
        hero2 = new HeroActor();
        hero2Texture = atlas.findRegion("hero2");
        hero2Texture.getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        hero2.setTexture(hero2Texture);
        hero2.setSize(hero2.getWidth(), hero2.getHeight());
        // The partial picture is centred like hero but shifted 3 px left and 6 px up, so the two
        // line up when one replaces the other.
        hero2.setPosition(w / 2f - hero2.getWidth() / 2 - 3, h / 2f - hero2.getHeight() / 2 + 6);
        mainStage.addActor(hero2);

        hero = new HeroActor();
        heroTexture = atlas.findRegion("hero");
        heroTexture.getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        hero.setTexture(heroTexture);
        hero.setSize(hero.getWidth(), hero.getHeight());
        hero.setPosition(w / 2f - hero.getWidth() / 2, h / 2f - hero.getHeight() / 2);
        // The finished picture is present but invisible until the last piece locks.
        hero.addAction(alpha(0));
        mainStage.addActor(hero);

        String[] nameAll = {"a11", "a12", "a13", "a14", "a15", "a16"};
        siluetteList = new ArrayList<>();

        // Each silhouette's coordinates are repeated as the preview start points and as the star
        // positions in touchUp, so moving a target means changing all three places.
        for (int i = 0; i < 6; i++) {
            siluette = new Siluette(nameAll[i]);

            siluetteTexture = atlas.findRegion(nameAll[i]);
            siluetteTexture.getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
            siluette.setTexture(siluetteTexture);
            siluette.setSize(siluette.getWidth(), siluette.getHeight());
            siluette.setOriginCenter();
            siluette.setRectangleBoundary();
            // Invisible, yet still on the stage and tested with overlaps() on every drop.
            siluette.addAction(alpha(0));


            if (i == 0) {
                siluette.setPosition(556, 146);
            }
            if (i == 1) {
                siluette.setPosition(435, 390);
            }
            if (i == 2) {
                siluette.setPosition(652, 276);
            }
            if (i == 3) {
                siluette.setPosition(452, 216);
            }
            if (i == 4) {
                siluette.setPosition(363, 91);
            }
            if (i == 5) {
                siluette.setPosition(646, 90);
            }
            siluetteList.add(siluette);
            mainStage.addActor(siluette);
        }
        // Must stay in the same order as nameAll, because the silhouettes and pieces are matched
        // by their piece index.
        pieceNames = new String[]{"a11", "a12", "a13", "a14", "a15", "a16"};
        flaglist = new ArrayList<>();
        toyList = new ArrayList<>();

        //draggable
        for (index = 0; index < pieceNames.length; index++) {
            // Two actors share the same region: backToy only plays the preview and has no
            // listener, while toy is the one the player drags.
            HeroCorrect toy = new HeroCorrect(pieceNames[index]);
            HeroCorrect backToy = new HeroCorrect(pieceNames[index]);
            toyTexture = atlas.findRegion(pieceNames[index]);
            toyTexture.getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
            backToy.setTexture(toyTexture);
            backToy.setSize(backToy.getWidth(), backToy.getHeight());
            backToy.setOriginCenter();

            toy.setTexture(toyTexture);
            toy.setSize(toy.getWidth(), toy.getHeight());

            toy.setOriginCenter();

            if (index == 0) {
                backToy.setPosition(556, 146);
            }
            if (index == 1) {
                backToy.setPosition(435, 390);
            }
            if (index == 2) {
                backToy.setPosition(652, 276);
            }
            if (index == 3) {
                backToy.setPosition(452, 216);
            }
            if (index == 4) {
                backToy.setPosition(363, 91);
            }
            if (index == 5) {
                backToy.setPosition(646, 90);
            }

            // The first scaleTo keeps the scale at 1 for 0.8 s while the piece sits on its target,
            // then it snaps to 0.7 as it starts to slide away.
            backToy.addAction(
                    sequence(
                            scaleTo(1f, 1f, 0.8f),
                            scaleTo(0.7f, 0.7f)
                    )
            );
            // Draggable pieces stay at 70% scale until picked up.
            toy.addAction(scaleTo(0.7f, 0.7f));
            if (index == 0) {
                // The preview lasts 0.8 + 0.8 + 0.1 + 0.2 = 1.9 s: it holds on the target, slides
                // to the start point, nudges 20 px and returns, then hides. For piece 0 that goes
                // from (556, 146) to (0, 290), bouncing through (20, 290).
                backToy.addAction(
                        sequence(
                                moveTo(556, 146, 0.8f),
                                moveTo(0, 290, 0.8f),
                                moveTo(20, 290, 0.1f),
                                moveTo(0, 290, 0.2f),
                                alpha(0f))
                );
            }
            if (index == 1) {
                backToy.addAction(
                        sequence(
                                moveTo(435, 390, 0.8f),
                                moveTo(975, 95, 0.8f),
                                moveTo(955, 95, 0.1f),
                                moveTo(975, 95, 0.2f),
                                alpha(0f))
                );
            }

            if (index == 2) {
                backToy.addAction(
                        sequence(
                                moveTo(652, 276, 0.8f),
                                moveTo(12, 92, 0.8f),
                                moveTo(32, 92, 0.1f),
                                moveTo(12, 92, 0.2f),
                                alpha(0f))
                );
            }

            if (index == 3) {
                backToy.addAction(
                        sequence(
                                moveTo(452, 216, 0.8f),
                                moveTo(818, 528, 0.8f),
                                moveTo(818, 508, 0.1f),
                                moveTo(818, 528, 0.2f),
                                alpha(0f))
                );
            }

            if (index == 4) {
                backToy.addAction(
                        sequence(
                                moveTo(363, 91, 0.8f),
                                moveTo(994, 390, 0.8f),
                                moveTo(974, 390, 0.1f),
                                moveTo(994, 390, 0.2f),
                                alpha(0f))
                );
            }

            if (index == 5) {
                backToy.addAction(
                        sequence(
                                moveTo(646, 90, 0.8f),
                                moveTo(0, 492, 0.8f),
                                moveTo(20, 492, 0.1f),
                                moveTo(0, 492, 0.2f),
                                alpha(0f))
                );
            }
            // hidden off-screen while the preview plays, then shown at the start position
            if (index == 0) {
                // The 1.81 s move to (509, 2591) happens while fully transparent and only works as
                // a delay. The piece then jumps to the preview's end point and shows, 0.09 s
                // before the preview hides at 1.9 s.
                toy.addAction(
                        sequence(
                                alpha(0f),
                                moveTo(509, 2591, 1.81f),
                                moveTo(0, 290),
                                alpha(1f)));
            }
            if (index == 1) {
                toy.addAction(
                        sequence(
                                alpha(0f),
                                moveTo(509, 2591, 1.81f),
                                moveTo(975, 95),
                                alpha(1f)));
            }
            if (index == 2) {
                toy.addAction(
                        sequence(
                                alpha(0f),
                                moveTo(509, 2591, 1.81f),
                                moveTo(12, 92),
                                alpha(1f)));
            }
            if (index == 3) {
                toy.addAction(
                        sequence(
                                alpha(0f),
                                moveTo(509, 2591, 1.81f),
                                moveTo(818, 528),
                                alpha(1f)));
            }
            if (index == 4) {
                toy.addAction(
                        sequence(
                                alpha(0f),
                                moveTo(509, 2591, 1.81f),
                                moveTo(994, 390),
                                alpha(1f)));
            }
            if (index == 5) {
                toy.addAction(
                        sequence(
                                alpha(0f),
                                moveTo(509, 2591, 1.81f),
                                moveTo(0, 492),
                                alpha(1f)));
            }

            toy.setRectangleBoundary();
            backToy.setRectangleBoundary();

            toyList.add(toy);
            final HeroCorrect finalToy = toy;

            // Listener captures its own piece; the w, h and 70 bounds are shared by all three
            // handlers.
            toy.addListener(new InputListener() {
                @Override
                public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                    // Returning false for a locked piece means the stage sends it no drag or
                    // release events, so it can't be moved again.
                    if (!finalToy.dragable) return false;
                    // The local grab point is kept so the drag moves the piece by the pointer's
                    // change in position. The stage point is kept for the snap-back on a wrong
                    // drop.
                    finalToy.offsetY = y;
                    finalToy.offsetX = x;
                    finalToy.originalX = event.getStageX();
                    finalToy.originalY = event.getStageY();

                    //constrain on background
                    if (finalToy.getX() < 0) {
                        finalToy.setX(0);
                    }
                    if (finalToy.getX() + finalToy.getWidth() > w) {
                        finalToy.setX(w - finalToy.getWidth());
                    }
                    if (finalToy.getY() < 70) {
                        finalToy.setY(70);
                    }
                    if (finalToy.getY() + finalToy.getHeight() > h) {
                        finalToy.setY(h - finalToy.getHeight());
                    }
                    return true;
                }

                @Override
                public void touchDragged(InputEvent event, float x, float y, int pointer) {
                    if (!finalToy.dragable) return;
                    // x and y are local to the piece, so the difference from the grab point is the
                    // step. Grabbed at offsetX 30 with the pointer now at local x 45, the piece
                    // moves 15 px right.
                    finalToy.moveBy(x - finalToy.offsetX, y - finalToy.offsetY);
                    // Full size while dragged and drawn above every other actor.
                    finalToy.addAction(scaleTo(1f, 1f));
                    finalToy.toFront();
                    //constrain on background
                    if (finalToy.getX() < 0) {
                        finalToy.setX(0);
                    }
                    if (finalToy.getX() + finalToy.getWidth() > w) {
                        finalToy.setX(w - finalToy.getWidth());
                    }
                    if (finalToy.getY() < 70) {
                        finalToy.setY(70);
                    }
                    if (finalToy.getY() + finalToy.getHeight() > h) {
                        finalToy.setY(h - finalToy.getHeight());
                    }
                }

                @Override
                public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                    overSiluette = false;
                    // Silhouettes are checked in list order. An overlap with a wrong index only
                    // sets the flag and the loop goes on, so a piece touching two targets can
                    // still lock onto the right one.
                    for (Siluette slot : siluetteList) {
                        if (finalToy.overlaps(slot, false)) {
                            overSiluette = true;
                            finalToy.toFront();
                            finalToy.addAction(scaleTo(1f, 1f));
                            if (finalToy.getPieceIndex() == slot.getPieceIndex()) {
                                // Both origins are centred, so this lines up the two centres: a
                                // slot at x = 556 with origin 50 and a piece with origin 50 gives
                                // newX = 556. Because both use the same region, the piece lands
                                // exactly on the slot.
                                float newX = slot.getOriginX() - finalToy.getOriginX() + slot.getX();
                                float newY = slot.getOriginY() - finalToy.getOriginY() + slot.getY();
                                // Locked from here on, so touchDown ignores it and it can't join
                                // flaglist twice.
                                finalToy.dragable = false;
                                click.play(VOLUME);
                                finalToy.addAction(moveTo(newX, newY, 0.2f));
                                slot.addPiece(finalToy);
                                flaglist.add(finalToy);
                                //star
                                star = new AnimatedActor();

                                // Frames "0" to "11" of the stars atlas at 0.17 s each in NORMAL
                                // mode, so one play lasts 12 × 0.17 = 2.04 s and stops on the last
                                // frame.
                                String[] staarr = {"0", "1", "2", "3", "4", "5", "6", "7", "8", "9", "10", "11"};
                                frames = new TextureRegion[12];
                                for (int i = 0; i < 12; i++) {
                                    frames[i] = stars.findRegion(staarr[i]);
                                }
                                framesArray = new Array(frames);
                                animation = new Animation(0.17f, framesArray, Animation.PlayMode.NORMAL);
                                star.setAnimation(animation);
                                // The star goes to the coordinate of the piece's target, found by
                                // comparing the piece with each toyList entry.
                                if (finalToy == toyList.get(0)){
                                    star.setPosition(556, 146);
                                }
                                if (finalToy == toyList.get(1)){
                                    star.setPosition(435, 390);
                                }
                                if (finalToy == toyList.get(2)) {
                                    star.setPosition(652, 276);
                                }
                                if (finalToy == toyList.get(3)) {
                                    star.setPosition(452, 216);
                                }
                                if (finalToy == toyList.get(4)) {
                                    star.setPosition(363, 91);
                                }
                                if (finalToy == toyList.get(5)) {
                                    star.setPosition(646, 90);
                                }
                                star.setSize(star.getWidth() * 0.9f, star.getHeight() * 0.9f);
                                star.setOriginCenter();
                                star.setRectangleBoundary();
                                // Delay = 0.17 × 2 × 2.04 ≈ 0.69 s, after which the star is taken
                                // off the stage.
                                star.addAction(
                                        sequence(
                                                delay(animation.getFrameDuration() * 2f * animation.getAnimationDuration()),
                                                removeActor(star)));
                                mainStage.addActor(star);
                                star.toFront();

                                // A short 1.1× pulse over 0.4 s confirms the lock; it runs
                                // alongside the 0.2 s move into place.
                                finalToy.addAction(
                                        sequence(
                                                scaleTo(1.1f, 1.1f, 0.2f),
                                                scaleTo(1f, 1f, 0.2f)
                                        )
                                );
                                // Checked right after the add, so only the drop that locks the
                                // last piece runs this block.
                                if (flaglist.size() == pieceNames.length) {

                                    // The partial picture, pieces and silhouettes all fade out
                                    // together, leaving the finished picture, which appears and
                                    // pulses to 1.05× over 1 s.
                                    hero2.addAction(alpha(0f));
                                    for (HeroActor toy : toyList) {
                                        toy.addAction(alpha(0f));
                                    }
                                    for (Siluette siluette : siluetteList) {
                                        siluette.addAction(alpha(0f));
                                    }
                                    hero.addAction(
                                            sequence(
                                                    alpha(1f),
                                                    scaleTo(1.05f, 1.05f, 0.5f),
                                                    scaleTo(1f, 1f, 0.5f)
                                            )
                                    );

                                    ending.play(VOLUME);

                                    // star
                                    star = new AnimatedActor();

                                    String[] starr = {"0", "1", "2", "3", "4", "5", "6", "7", "8", "9", "10", "11"};
                                    frames = new TextureRegion[12];
                                    for (int i = 0; i < 12; i++) {
                                        frames[i] = stars.findRegion(starr[i]);
                                    }
                                    framesArray = new Array(frames);
                                    // LOOP mode at 0.18 s × 12 = 2.16 s per cycle. Its action is
                                    // only a delay with nothing after it, so this star stays and
                                    // keeps looping over the finished picture.
                                    animation = new Animation(0.18f, framesArray, Animation.PlayMode.LOOP);
                                    star.setAnimation(animation);

                                    // Placed at hero's lower-left corner, the same point hero was
                                    // centred on.
                                    star.setPosition(w / 2f - hero.getWidth() / 2, h / 2f - hero.getHeight() / 2);
                                    star.setSize(star.getWidth(), star.getHeight());
                                    star.setOriginCenter();
                                    star.setRectangleBoundary();
                                    star.addAction(
                                            sequence(
                                                    delay(animation.getFrameDuration() * 2f * animation.getAnimationDuration())
                                            ));

                                    mainStage.addActor(star);
                                    star.toFront();

                                }
                                // A correct drop skips the snap-back and the clamping below.
                                return;
                            }
                        }
                    }
                    // overSiluette is true only when the piece overlapped a silhouette but none
                    // matched. A drop on an empty area leaves the piece where it is, clamped, at
                    // full scale.
                    if (overSiluette) {
                        // Moves the piece back toward where it was grabbed over 0.2 s and shrinks
                        // it to 0.7 again, while the clamp below acts on its current position.
                        finalToy.addAction(moveTo(finalToy.originalX - finalToy.offsetX, finalToy.originalY - finalToy.offsetY, 0.2f));
                        finalToy.addAction(scaleTo(0.7f, 0.7f));
                    }
                    //constrain on background and navigation bar
                    if (finalToy.getX() < 0) {
                        finalToy.setX(0);
                    }
                    if (finalToy.getX() + finalToy.getWidth() > w) {
                        finalToy.setX(w - finalToy.getWidth());
                    }
                    if (finalToy.getY() < 70) {
                        finalToy.setY(70);
                    }
                    if (finalToy.getY() + finalToy.getHeight() > h) {
                        finalToy.setY(h - finalToy.getHeight());
                    }
                }

            });
            mainStage.addActor(backToy);
            mainStage.addActor(toy);
        }
        //navigation bar
        comm = new HeroActor();
        comm.setTexture((Texture) game.getAssetManager().get("menu/comm.jpg"));
        comm.setSize(1280, 80);
        comm.setPosition(0, 0);
        mainStage.addActor(comm);

        //back button
        backTexture = game.getAssetManager().get("menu/back1.png");
        backTexture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        back = new ImageButton(new TextureRegionDrawable(new TextureRegion(backTexture)));
        back.setSize(80, 80);
        back.setPosition(1100, 630);
        back.addListener(new InputListener() {
            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                // Stopped so the completion sound doesn't keep playing on the next screen.
                ending.stop();
                // A new MainMenu is built on each press; this screen's own resources are handled
                // in dispose().
                game.setScreen(new MainMenu(game));
            }

            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                click.play(VOLUME);
                return true;
            }
        });
        mainStage.addActor(back);
        // next button
        nextTexture = game.getAssetManager().get("menu/nextround.png");
        nextTexture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        next = new ImageButton(new TextureRegionDrawable(new TextureRegion(nextTexture)));
        next.setSize(80, 80);
        next.setPosition(1190, 630);
        next.addListener(new InputListener() {
            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                // The screen changes only when isChecked() reports true at release. Button flips
                // its checked state on each click, so the result depends on that state when this
                // listener runs.
                if (next.isChecked()) {
                    ending.stop();
                    game.setScreen(new Jigsaw7(game));
                }
            }

            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                // The click sound plays on press; returning true makes sure this listener also
                // gets the release.
                click.play(VOLUME);
                return true;
            }
        });
        mainStage.addActor(next);

        //Ads
        game.adsController.showAds(true);
        //cam
        camera = new OrthographicCamera();
        camera.setToOrtho(false, h * viewWidth / viewHeight, h);

        // Reset on each show(), so the timer counts from when the screen appears.
        spawnTimer = 0f;
        spawnInterval = 0.95f;
    }


    @Override
    public void update(float delta) {
        // The BACK key, caught in show(), behaves like the back button.
        if (Gdx.input.isKeyJustPressed(Input.Keys.BACK)) {
            ending.stop();
            game.setScreen(new MainMenu(game));
        }
        // The timer runs from screen start, not from completion. If the puzzle takes 20 s, the
        // timer is about 20 at completion. The first spawn keeps only the remainder below 0.95, so
        // one balloon comes at once and the next ones every 0.95 s.
        spawnTimer += delta;

        // Runs every frame once all pieces are locked, so hero2 stays hidden and balloons keep
        // spawning up to the cap.
        if (flaglist.size() == pieceNames.length) {
            hero2.addAction(alpha(0f));
            if (baloonlist.size < 41) {

                if (spawnTimer > spawnInterval) {
                    // The remainder carries the extra time over, so spawns stay 0.95 s apart on
                    // average even with uneven frame times.
                    spawnTimer %= spawnInterval;
                    BubbleActor b = new BubbleActor(game);
                    b.addListener(new InputListener() {
                        @Override
                        public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                            // A tap removes the balloon from the stage and plays the pop sound;
                            // baloonlist still holds it, so the spawn cap isn't raised.
                            b.remove();
                            drop.play(VOLUME);
                            return true;
                        }
                    });
                    baloonlist.add(b);
                    mainStage.addActor(b);
                }
                // Looks at every stage actor, not just balloons; any actor whose lower-left corner
                // has passed the right or top edge is removed.
                for (Actor b : mainStage.getActors()) {
                    if (b.getX() > w || b.getY() > h) {
                        b.remove();
                    }
                }
            }
        }
    }

    @Override
    public void dispose() {
        // Releases actors built in show(); destroy() belongs to the actor classes.
        background.destroy();
        back.remove();
        for (HeroCorrect toy : toyList) {
            toy.destroy();
        }
        toyList.clear();
        for (Siluette sil : siluetteList) {
            sil.destroy();
        }
        siluetteList.clear();
        // flaglist holds the same piece objects as toyList, so destroy() is called again on every
        // locked piece.
        for (HeroCorrect boy : flaglist) {
            boy.destroy();
        }
        flaglist.clear();
        // Only the atlas loaded in show() is unloaded; the sounds, stars atlas and menu textures
        // stay in the asset manager for other screens.
        game.getAssetManager().unload("1slide/6atlas.atlas");
        // Disposing the stage also frees its batch; the stage is built again on the next show().
        mainStage.dispose();
    }
}
