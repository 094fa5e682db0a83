/*
 * Runs one jigsaw round on a scene2d stage. show loads the round's atlas and builds the stage: a
 * background, two stacked full pictures with the upper one hidden, six invisible outline targets,
 * and for each piece a draggable copy plus a second copy that glides from the target to an edge
 * spot, where the draggable copy then appears. The drag listeners keep pieces on screen. A release
 * over the outline with the same piece index snaps the piece into place, records it in flaglist
 * and plays a short star animation. When flaglist holds all six pieces, the pieces and outlines
 * fade out, the hidden picture is shown, the ending sound plays, and update starts spawning
 * balloons on a timer. The back and next buttons and the BACK key stop the ending sound and switch
 * screens; dispose releases the actors and unloads the atlas.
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
 * Most fields are written in show and then read by the anonymous listeners and by update, so show
 * must run before any input or update reaches this screen.
 */
public class Jigsaw5 extends BaseScreen {

    private final GirlsJigsaw game;
    private TextureAtlas atlas;
    private TextureAtlas stars;
    private TextureRegion heroRegion;
    private TextureRegion hero2Region;
    private TextureRegion siluetteRegion;
    private TextureRegion toyRegion;
    private HeroActor background;
    private HeroActor hero;
    private HeroActor comm;
    private HeroActor hero2;
    private Siluette siluette;
    private Texture backgroundTexture;
    private Sound ending;
    private OrthographicCamera camera;
    /**
     * Holds each piece once it snaps onto its outline. Its size reaching pieceNames.length is the
     * completion test in both touchUp and update. A placed piece becomes non-dragable, so its
     * touchDown returns false and later touches never reach its touchUp; each piece is added at
     * most once.
     */
    private ArrayList<HeroCorrect> flaglist;
    /**
     * Built in pieceNames order; touchUp finds a released piece's star position by comparing it by
     * identity against these entries.
     */
    private ArrayList<HeroCorrect> toyList;
    private ArrayList<Siluette> siluetteList;
    /**
     * frames, framesArray and animation are rebuilt on every snap and at completion; each star
     * keeps a reference to its own animation, so overwriting these fields does not affect stars
     * already on stage.
     */
    private Array<TextureRegion> framesArray;
    private TextureRegion[] frames;
    private String[] pieceNames;
    private Animation animation;
    float VOLUME = 1;
    boolean overSiluette;
    private Texture backTexture;
    private ImageButton back;
    private Texture nextTexture;
    private ImageButton next;
    /**
     * A field because it doubles as show's loop counter, so it is 6 once show finishes; the
     * listeners read the captured toy, not this value.
     */
    int index;
    private Sound click;
    private Sound drop;
    private AnimatedActor star;
    /**
     * Seconds between balloon spawns, set in show; spawnTimer is the time accumulated toward the
     * next spawn.
     */
    private float spawnInterval;
    private float spawnTimer;
    /**
     * Balloons are added here but never taken out, even after they are tapped away, so the size
     * check in update caps the total spawned at 41.
     */
    private Array baloonlist;

    public Jigsaw5(GirlsJigsaw game) {
        super(game);
        this.game = game;
        create();
    }

    @Override
    public void show() {
        // finishLoading blocks until the atlas is loaded, so the get call for it further down
        // succeeds. Every other asset in show is only fetched with get, which throws if it is not
        // loaded, so those assets must already be in the asset manager.
        game.getAssetManager().load("1slide/5atlas.atlas", TextureAtlas.class);
        game.getAssetManager().finishLoading();

        // The world height is h and the width is h scaled by viewWidth / viewHeight, so the stage
        // keeps that aspect ratio inside the window.
        mainStage = new Stage(new FitViewport(h * viewWidth / viewHeight, h));

        Gdx.input.setInputProcessor(mainStage);
        // Catching BACK keeps the platform from acting on the key itself, which lets update handle
        // it.
        Gdx.input.setCatchKey(Input.Keys.BACK, true);

        click = game.getAssetManager().get("sounds/hlop.ogg");
        ending = game.getAssetManager().get("sounds/ending.ogg");
        drop = game.getAssetManager().get("sounds/balloon1.ogg");

        baloonlist = new Array();

        background = new HeroActor();
        backgroundTexture = game.getAssetManager().get("background/backgr1.png");
        backgroundTexture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        background.setTexture(backgroundTexture);
        background.setSize(1280, 640);
        // Raised by 80 so the picture sits above the 80-high strip added at the bottom later.
        background.setPosition(0, 80);
        mainStage.addActor(background);

        atlas = game.getAssetManager().get("1slide/5atlas.atlas");
        stars = game.getAssetManager().get("menu/stars.atlas");

        // hero2 is the picture visible during play. hero is placed at the same spot on top of it,
        // 20 above centre, and stays at alpha 0 until the puzzle is complete.
        hero2 = new HeroActor();
        hero2Region = atlas.findRegion("hero2");
        hero2Region.getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        hero2.setTexture(hero2Region);
        hero2.setSize(hero2.getWidth(), hero2.getHeight());
        hero2.setPosition(w / 2 - hero2.getWidth() / 2, h / 2 - hero2.getHeight() / 2 + 20);
        mainStage.addActor(hero2);

        hero = new HeroActor();
        heroRegion = atlas.findRegion("hero");
        heroRegion.getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        hero.setTexture(heroRegion);
        hero.setSize(hero.getWidth(), hero.getHeight());
        hero.setPosition(w / 2 - hero.getWidth() / 2, h / 2 - hero.getHeight() / 2 + 20);
        hero.addAction(Actions.alpha(0f));
        mainStage.addActor(hero);

        // The order of these names sets each piece's index 0 to 5. Every position chain below
        // relies on this order: the outline target, the start and edge spots, and the star spot.
        pieceNames = new String[]{
                "a11", "a12", "a13",
                "a14", "a15", "a16"};

        // The outlines are made fully transparent, so the targets are invisible. Each is added
        // before the pieces and is drawn beneath them.
        siluetteList = new ArrayList<>();
        for (int i = 0; i < pieceNames.length; i++) {
            siluette = new Siluette(pieceNames[i]);
            siluetteRegion = atlas.findRegion(pieceNames[i]);
            siluetteRegion.getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
            siluette.setTexture(siluetteRegion);
            siluette.setSize(siluette.getWidth(), siluette.getHeight());
            siluette.setOriginCenter();
            siluette.setRectangleBoundary();
            siluette.addAction(Actions.alpha(0f));
            if (i == 0)
                siluette.setPosition(519, 212);
            if (i == 1)
                siluette.setPosition(356, 90);
            if (i == 2)
                siluette.setPosition(411, 404);
            if (i == 3)
                siluette.setPosition(601, 405);
            if (i == 4)
                siluette.setPosition(425, 278);
            if (i == 5)
                siluette.setPosition(633, 219);

            siluetteList.add(siluette);
            mainStage.addActor(siluette);
        }

        flaglist = new ArrayList<>();
        toyList = new ArrayList<>();
        // toy is the piece the player drags, and objt is a non-interactive copy that shows where
        // the piece belongs before moving away. All actions added to an actor run in parallel, so
        // the scale actions and the move sequences below run side by side.
        for (index = 0; index < pieceNames.length; index++) {

            final HeroCorrect toy = new HeroCorrect(pieceNames[index]);
            HeroCorrect objt = new HeroCorrect(pieceNames[index]);

            toyRegion = atlas.findRegion(pieceNames[index]);
            toyRegion.getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
            objt.setTexture(toyRegion);
            objt.setSize(objt.getWidth(), objt.getHeight());
            objt.setOriginCenter();
            toy.setTexture(toyRegion);
            toy.setSize(toy.getWidth(), toy.getHeight());
            toy.setOriginCenter();

            if (index == 0)
                objt.setPosition(519, 212);
            if (index == 1)
                objt.setPosition(356, 90);
            if (index == 2)
                objt.setPosition(411, 404);
            if (index == 3)
                objt.setPosition(601, 405);
            if (index == 4)
                objt.setPosition(425, 278);
            if (index == 5)
                objt.setPosition(633, 219);

            // The 0.8 s scale to 1 holds objt's scale steady through the same 0.8 s that its first
            // move holds it at the target.
            objt.addAction(Actions.sequence(
                    Actions.scaleTo(1f, 1f, 0.8f),
                    Actions.scaleTo(1f, 1f)));
            toy.addAction(Actions.scaleTo(1f, 1f));

            // Each objt waits 0.8 s at its target (a move to where it already is), glides 0.8 s to
            // its edge spot, nudges 20 units inward and back over 0.3 s, then vanishes. The whole
            // chain lasts 0.8 + 0.8 + 0.1 + 0.2 = 1.9 s.
            if (index == 0)
                objt.addAction(Actions.sequence(
                        Actions.moveTo(519, 212, 0.8f),
                        Actions.moveTo(831, 610, 0.8f),
                        Actions.moveTo(831, 610 - 20, 0.1f),
                        Actions.moveTo(831, 610, 0.2f),
                        Actions.alpha(0f)));
            if (index == 1)
                objt.addAction(Actions.sequence(
                        Actions.moveTo(356, 90, 0.8f),
                        Actions.moveTo(1004, 360, 0.8f),
                        Actions.moveTo(1004 - 20, 360, 0.1f),
                        Actions.moveTo(1004, 360, 0.2f),
                        Actions.alpha(0f)));
            if (index == 2)
                objt.addAction(Actions.sequence(
                        Actions.moveTo(411, 404, 0.8f),
                        Actions.moveTo(23, 88, 0.8f),
                        Actions.moveTo(23 + 20, 88, 0.1f),
                        Actions.moveTo(23, 88, 0.2f),
                        Actions.alpha(0f)));
            if (index == 3)
                objt.addAction(Actions.sequence(
                        Actions.moveTo(601, 405, 0.8f),
                        Actions.moveTo(13, 349, 0.8f),
                        Actions.moveTo(13 + 20, 349, 0.1f),
                        Actions.moveTo(13, 349, 0.2f),
                        Actions.alpha(0f)));
            if (index == 4)
                objt.addAction(Actions.sequence(
                        Actions.moveTo(425, 278, 0.8f),
                        Actions.moveTo(1011, 70, 0.8f),
                        Actions.moveTo(1011 - 20, 70, 0.1f),
                        Actions.moveTo(1011, 70, 0.2f),
                        Actions.alpha(0f)));
            if (index == 5)
                objt.addAction(Actions.sequence(
                        Actions.moveTo(633, 219, 0.8f),
                        Actions.moveTo(0, 515, 0.8f),
                        Actions.moveTo(20, 515, 0.1f),
                        Actions.moveTo(0, 515, 0.2f),
                        Actions.alpha(0f)));

            // While invisible, each toy drifts for 1.81 s toward a point well above the screen. It
            // then jumps to the same edge spot its objt is heading for and becomes opaque. That
            // happens at 1.81 s, just before objt fades at 1.9 s, so the piece seems to hand over
            // in place.
            if (index == 0)
                toy.addAction(Actions.sequence(
                        Actions.alpha(0f),
                        Actions.moveTo(509, 2591, 1.81f),
                        Actions.moveTo(831, 610),
                        Actions.alpha(1f)));
            if (index == 1)
                toy.addAction(Actions.sequence(
                        Actions.alpha(0f),
                        Actions.moveTo(509, 2591, 1.81f),
                        Actions.moveTo(1004, 360),
                        Actions.alpha(1f)));
            if (index == 2)
                toy.addAction(Actions.sequence(
                        Actions.alpha(0f),
                        Actions.moveTo(509, 2591, 1.81f),
                        Actions.moveTo(23, 88),
                        Actions.alpha(1f)));
            if (index == 3)
                toy.addAction(Actions.sequence(
                        Actions.alpha(0f),
                        Actions.moveTo(509, 2591, 1.81f),
                        Actions.moveTo(13, 349),
                        Actions.alpha(1f)));
            if (index == 4)
                toy.addAction(Actions.sequence(
                        Actions.alpha(0f),
                        Actions.moveTo(509, 2591, 1.81f),
                        Actions.moveTo(1011, 70),
                        Actions.alpha(1f)));
            if (index == 5)
                toy.addAction(Actions.sequence(
                        Actions.alpha(0f),
                        Actions.moveTo(509, 2591, 1.81f),
                        Actions.moveTo(0, 515),
                        Actions.alpha(1f)));

            toy.setRectangleBoundary();
            objt.setRectangleBoundary();
            toyList.add(toy);

            toy.addListener(new InputListener() {
                @Override
                public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                    // Returning false means scene2d sends no drag or release events for this
                    // touch, so a placed piece can no longer be moved.
                    if (!toy.dragable)
                        return false;

                    // x and y are in the piece's local coordinates, so the offset is the grab
                    // point inside the piece. originalX and originalY record the press in stage
                    // coordinates, so a rejected drop can return the piece to its starting spot.
                    toy.offsetY = y;
                    toy.offsetX = x;
                    toy.originalX = event.getStageX();
                    toy.originalY = event.getStageY();

                    // Clamps x to 0..w minus width and y to 70..h minus height. The same four
                    // checks run after dragging and after release.
                    if (toy.getX() < 0) toy.setX(0);
                    if (toy.getX() + toy.getWidth() > w) toy.setX(w - toy.getWidth());
                    if (toy.getY() < 70) toy.setY(70);
                    if (toy.getY() + toy.getHeight() > h) toy.setY(h - toy.getHeight());

                    return true;
                }

                public void touchDragged(InputEvent event, float x, float y, int pointer) {
                    if (!toy.dragable)
                        return;

                    // Moves the piece by how far the pointer has moved from the grab point, which
                    // keeps the grab point under the finger. For example, grabbed at local (30,
                    // 40) with the pointer now at local (35, 38), the piece moves by (5, -2).
                    toy.moveBy(x - toy.offsetX, y - toy.offsetY);
                    toy.addAction(Actions.scaleTo(1.1f, 1.1f));

                    // Besides drawing on top, being in front makes the dragged piece the first
                    // hit-tested among overlapping actors.
                    toy.toFront(); // Move the toy to the front

                    if (toy.getX() < 0) toy.setX(0);
                    if (toy.getX() + toy.getWidth() > w) toy.setX(w - toy.getWidth());
                    if (toy.getY() < 70) toy.setY(70);
                    if (toy.getY() + toy.getHeight() > h) toy.setY(h - toy.getHeight());
                }

                public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                    overSiluette = false;
                    // Checks every outline, not just the matching one. An overlap with the wrong
                    // outline only sets overSiluette, and the loop goes on looking for the
                    // matching one.
                    for (Siluette actor: siluetteList) {
                        if (toy.overlaps(actor, false)) {
                            overSiluette = true;
                            toy.toFront();
                            toy.addAction(Actions.scaleTo(1.1f, 1.1f));

                            if (toy.getPieceIndex() == actor.getPieceIndex()) {
                                // With both origins centred, this puts the piece's centre on the
                                // outline's centre. For an outline at x 519 with origin 50 and a
                                // piece with origin 45, the result is 519 + 50 - 45 = 524.
                                float actorCenterX = actor.getOriginX() - toy.getOriginX() + actor.getX();
                                float actorCenterY = actor.getOriginY() - toy.getOriginY() + actor.getY();
                                toy.dragable = false;

                                click.play(VOLUME);

                                toy.addAction(Actions.moveTo(actorCenterX, actorCenterY, 0.2f));
                                actor.addPiece(toy);
                                flaglist.add(toy);

                                // Builds a one-shot star from frames "0" to "11" at 0.17 s each, a
                                // 2.04 s animation. The delay below is 0.17 × 2 × 2.04 ≈ 0.69 s,
                                // and then the star is removed from the stage.
                                star = new AnimatedActor();
                                String [] directionName0 = {"0", "1", "2", "3", "4", "5", "6", "7", "8", "9", "10", "11"};
                                frames = new TextureRegion[12];
                                for (int i = 0; i < 12; i++) {
                                    frames[i] = stars.findRegion(directionName0[i]);
                                }
                                framesArray = new Array(frames);
                                animation = new Animation(0.17f, framesArray, Animation.PlayMode.NORMAL);
                                star.setAnimation(animation);
                                // Toys are matched by identity against toyList, whose order
                                // follows pieceNames. Each star therefore lands on the matching
                                // silhouette's position.
                                if (toy == toyList.get(0))
                                    star.setPosition(519, 212);
                                if (toy == toyList.get(1))
                                    star.setPosition(356, 90);
                                if (toy == toyList.get(2))
                                    star.setPosition(411, 404);
                                if (toy == toyList.get(3))
                                    star.setPosition(601, 405);
                                if (toy == toyList.get(4))
                                    star.setPosition(425, 278);
                                if (toy == toyList.get(5))
                                    star.setPosition(633, 219);
                                // Shrinks the star to 0.9 of the size it has at this point.
                                star.setSize(star.getWidth() * 0.9f, star.getHeight() * 0.9f);
                                star.setOriginCenter();
                                star.setRectangleBoundary();
                                star.addAction(Actions.sequence(
                                        Actions.delay((animation.getFrameDuration()*2)* animation.getAnimationDuration()),
                                        Actions.removeActor(star)));
                                mainStage.addActor(star);
                                star.toFront();

                                // A short 1.2× pop and back, 0.4 s in all, runs in parallel with
                                // the 0.2 s snap move.
                                toy.addAction(Actions.sequence(
                                        Actions.scaleTo(1.2f, 1.2f, 0.2f),
                                        Actions.scaleTo(1f, 1f, 0.2f)));

                                // The last piece has been placed. Everything used for play is
                                // faded out, and the hidden full picture is shown with a 1 s
                                // pulse.
                                if (flaglist.size() == pieceNames.length) {
                                    hero2.addAction(Actions.alpha(0f));
                                    for (HeroActor toy1: toyList) {
                                        toy1.addAction(Actions.alpha(0f));
                                    }
                                    for (Siluette silu: siluetteList) {
                                        silu.addAction(Actions.alpha(0f));
                                    }
                                    hero.addAction(Actions.sequence(
                                            Actions.alpha(1f),
                                            Actions.scaleTo(1.05f, 1.05f, 0.5f),
                                            Actions.scaleTo(1f, 1f, 0.5f)));

                                    ending.play(VOLUME);
                                    // The completion star uses 0.18 s frames in LOOP mode. It sits
                                    // at hero's centred position without the 20-unit lift, and
                                    // nothing in this class removes it, so it keeps looping.
                                    star = new AnimatedActor();
                                    String [] directionName = {"0", "1", "2", "3", "4", "5", "6", "7", "8", "9", "10", "11"};
                                    frames = new TextureRegion[12];
                                    for (int i = 0; i < 12; i++) {
                                        frames[i] = stars.findRegion(directionName[i]);
                                    }
                                    framesArray = new Array(frames);
                                    animation = new Animation(0.18f, framesArray, Animation.PlayMode.LOOP);
                                    star.setAnimation(animation);
                                    star.setPosition(w / 2 - hero.getWidth() / 2,
                                            h / 2 - hero.getHeight() / 2);
                                    star.setSize(star.getWidth(), star.getHeight());
                                    star.setOriginCenter();
                                    star.setRectangleBoundary();
                                    star.addAction(Actions.sequence(
                                            Actions.delay((animation.getFrameDuration()*2)* animation.getAnimationDuration())));
                                    mainStage.addActor(star);
                                    star.toFront();


                                }
                                // A successful snap ends the release here, which skips the
                                // return-to-start move and the clamping below.
                                return;
                            }
                        }
                    }

                    // Only a drop on a wrong outline sends the piece back. Pressed at stage (300,
                    // 200) with grab offset (30, 40), it returns to (270, 160), where it was at
                    // press time. A drop over no outline leaves the piece where it fell.
                    if (overSiluette) {
                        //return to original place
                        toy.addAction(Actions.moveTo(toy.originalX - toy.offsetX, toy.originalY - toy.offsetY, 0.2f));
                        toy.addAction(Actions.scaleTo(1.0f, 1.0f));
                    }

                    // This clamps the current position. A return move added just above still plays
                    // out over the next 0.2 s.
                    if (toy.getX() < 0) toy.setX(0);
                    if (toy.getX() + toy.getWidth() > w) toy.setX(w - toy.getWidth());
                    if (toy.getY() < 70) toy.setY(70);
                    if (toy.getY() + toy.getHeight() > h) toy.setY(h - toy.getHeight());
                }
            });
            mainStage.addActor(objt);
            mainStage.addActor(toy);
        }

        // Added after the pieces, so this 80-high strip is drawn over anything in the bottom 80
        // units.
        comm = new HeroActor();
        comm.setTexture((Texture) game.getAssetManager().get("menu/comm.jpg"));
        comm.setSize(1280, 80);
        comm.setPosition(0, 0);
        mainStage.addActor(comm);

        backTexture = game.getAssetManager().get("menu/back1.png");
        backTexture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        back = new ImageButton(new TextureRegionDrawable(new TextureRegion(backTexture)));
        back.setSize(80, 80);
        back.setPosition(1100, 630);
        // touchDown must return true for touchUp to be delivered. The click plays on press, and
        // the screen switches on release.
        back.addListener(new InputListener() {
            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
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
        next.setSize(80, 80);
        next.setPosition(1190, 630);
        next.addListener(new InputListener() {
            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                // The button's own click handling toggles its checked state before this listener
                // runs. The switch happens only when that toggle has left the button checked.
                if (next.isChecked()) {
                    ending.stop();
                    game.setScreen(new Jigsaw6(game));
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
        camera.setToOrtho(false, h * viewWidth / viewHeight, h);
        // The timer starts at zero here and then grows every frame from the first update on.
        spawnTimer = 0.0f;
        spawnInterval = 0.95f;
    }

    @Override
    public void update(float delta) {
        // This works because show caught the BACK key. It does the same as the back button, apart
        // from the click sound.
        if (Gdx.input.isKeyJustPressed(Input.Keys.BACK)) {
            ending.stop();
            game.setScreen(new MainMenu(game));
        }

        // Runs every frame, not only after completion. See the remainder below.
        spawnTimer += delta;

        // Completion is checked again every frame. Balloons appear only once all pieces are
        // placed.
        if (flaglist.size() == pieceNames.length) {
            hero2.addAction(Actions.alpha(0f));

            // Counts every balloon ever spawned, tapped ones included, so spawning stops after 41.
            // The off-screen cleanup below also stops then.
            if (baloonlist.size < 41) {
                if (spawnTimer > spawnInterval) {
                    // Keeping the remainder instead of zeroing keeps the leftover time, so spawns
                    // come one per 0.95 s. The timer also runs before the puzzle is solved and can
                    // then be far ahead; the remainder drops those whole intervals, so they give
                    // one balloon, not one per frame.
                    spawnTimer %= spawnInterval;

                    // Tapping a balloon removes it from the stage and plays the drop sound; it
                    // stays in baloonlist.
                    final BubbleActor b = new BubbleActor(game);
                    b.addListener(new InputListener() {
                        @Override
                        public boolean touchDown(InputEvent e, float x, float y, int pointer, int button) {
                            b.remove();
                            drop.play(VOLUME);

                            return true;
                        }
                    });
                    baloonlist.add(b);
                    mainStage.addActor(b);
                }

                // Only each actor's lower-left corner is tested, so an actor is removed once its x
                // passes w or its y passes h. This applies to every actor on the stage, not only
                // balloons.
                for (Actor actor: mainStage.getActors()) {
                    if (actor.getX() > w || actor.getY() > h) actor.remove();
                }

            }
        }

    }

    @Override
    public void dispose() {
        background.destroy();
        back.remove();

        // flaglist holds the same piece objects as toyList, and the objt copies are never in
        // either list, so only the stage disposal covers them.
        for (HeroCorrect toy: toyList) {
            toy.destroy();
        }
        toyList.clear();

        for (Siluette sil: siluetteList) {
            sil.destroy();
        }
        siluetteList.clear();

        for (HeroCorrect col: flaglist) {
            col.destroy();
        }
        flaglist.clear();

        // Matches the load in show, so the atlas is loaded again the next time a screen of this
        // class is shown. The other assets used here stay loaded.
        game.getAssetManager().unload("1slide/5atlas.atlas");
        mainStage.dispose();
    }
}
