/*
 * Runs one jigsaw level: six pieces first fly out of the picture to spots around its edge, the
 * player drags each one back onto its matching silhouette, and once all six are placed the
 * finished picture appears with a sound, a looping star and a stream of balloons that pop when
 * touched. show builds every actor and a drag listener for each piece on a fresh stage. The
 * listeners share the flaglist of placed pieces and the overSiluette flag, and update reads
 * flaglist each frame to decide when balloons start. The back button, the Android back key and the
 * next button switch screens, stopping the ending sound first, and dispose releases the actors and
 * the level atlas loaded in show.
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

import static com.badlogic.gdx.scenes.scene2d.actions.Actions.alpha;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.moveTo;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.scaleTo;

public class Jigsaw26 extends BaseScreen {

    /**
     * Played once on completion and stopped before every screen switch, so it does not carry over
     * into the next screen.
     */
    private Sound ending;
    /**
     * Volume passed to every sound played by this screen.
     */
    float VOLUME = 1f;
    private final GirlsJigsaw game;
    /**
     * Field reused as the piece-loop counter in show; by the time any touch arrives it equals
     * pieceNames.length, which is why the listeners find their piece by comparing against toyList
     * instead of reading it.
     */
    int index;
    private ImageButton back;
    private ImageButton next;
    private Sound click, drop;
    private TextureAtlas atlas, stars;
    private Texture backgroundTexture;
    private Texture backTexture;
    private Texture nextTexture;
    private HeroActor background;
    private TextureRegion toyTexture, siluetteTexture, hero2Texture, heroTexture;
    private HeroActor hero;
    private HeroActor hero2;
    private HeroActor comm;
    private OrthographicCamera camera;
    /**
     * Shared by all piece listeners and reset at the start of each touchUp, so it only holds the
     * result of the latest drop.
     */
    boolean overSiluette;
    /**
     * Drop targets in slot order; slot i here pairs with toyList entry i.
     */
    private ArrayList<Siluette> siluetteList;
    /**
     * Pieces already snapped into place; its size reaching pieceNames.length marks the level
     * complete.
     */
    private ArrayList<HeroCorrect> flaglist;
    private ArrayList<HeroCorrect> toyList;
    private Siluette siluette;
    private String[] pieceNames;
    /**
     * Seconds counted toward the next balloon; it grows from show onward, not only after
     * completion.
     */
    private float spawnTimer;
    private float spawnInterval;
    /**
     * Balloons spawned so far; entries are never removed, even when a balloon is popped, so its
     * size counts spawns.
     */
    private Array baloonlist;
    private TextureRegion[] frames;
    private Array<TextureRegion> framesArray;
    private Animation animation;
    private AnimatedActor star;

    public Jigsaw26(GirlsJigsaw game) {
        super(game);
        this.game = game;
        create();
    }

    @Override
    public void show() {
        // finishLoading blocks until the atlas is ready, which the get below needs; the sounds and
        // menu textures are fetched without loading here, so they must already be in the asset
        // manager.
        game.getAssetManager().load("1slide/26atlas.atlas", TextureAtlas.class);
        game.getAssetManager().finishLoading();

        // A new stage on each show, and the input processor must point at it or no touches reach
        // the pieces.
        mainStage = new Stage(new FitViewport(h * viewWidth / viewHeight, h));
        Gdx.input.setInputProcessor(mainStage);
        // Catching back delivers it as a key press that update reads, instead of leaving it to the
        // system.
        Gdx.input.setCatchKey(Input.Keys.BACK, true);

        click = game.getAssetManager().get("sounds/hlop.ogg");
        ending = game.getAssetManager().get("sounds/ending.ogg");
        drop = game.getAssetManager().get("sounds/balloon1.ogg");

        baloonlist = new Array();

        background = new HeroActor();
        backgroundTexture = game.getAssetManager().get("background/backgr1.png");
        backgroundTexture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        background.setTexture(backgroundTexture);
        // Fills 1280 by 640 above the 80-pixel bar that comm occupies at the bottom.
        background.setSize(1280, 640);
        background.setPosition(0, 80);
        mainStage.addActor(background);


        atlas = game.getAssetManager().get("1slide/26atlas.atlas");
        stars = game.getAssetManager().get("menu/stars.atlas");

        hero2 = new HeroActor();
        hero2Texture = atlas.findRegion("hero2");
        hero2Texture.getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        hero2.setTexture(hero2Texture);
        hero2.setSize(hero2.getWidth(), hero2.getHeight());
        // The picture with gaps, visible during play, centred and nudged 2 px left and 17 px up.
        hero2.setPosition(w / 2f - hero2.getWidth() / 2 - 2, h / 2f - hero2.getHeight() / 2 + 17);
        mainStage.addActor(hero2);

        hero = new HeroActor();
        heroTexture = atlas.findRegion("hero");
        heroTexture.getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        hero.setTexture(heroTexture);
        hero.setSize(hero.getWidth(), hero.getHeight());
        hero.setPosition(w / 2f - hero.getWidth() / 2, h / 2f - hero.getHeight() / 2 + 30);
        // The complete picture starts invisible and is only revealed on completion.
        hero.addAction(Actions.alpha(0f));
        mainStage.addActor(hero);

        // Slot positions set here are repeated for the flyers and the stars further down, so
        // moving a slot means changing all three places.
        String[] siluetteNames = {"a11", "a12", "a13", "a14", "a15", "a16",};
        siluetteList = new ArrayList<Siluette>();
        for (int index = 0; index < siluetteNames.length; index++) {

            siluette = new Siluette(siluetteNames[index]);
            siluetteTexture = atlas.findRegion(siluetteNames[index]);
            siluetteTexture.getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
            siluette.setTexture(siluetteTexture);
            siluette.setSize(siluette.getWidth(), siluette.getHeight());
            // A centred origin is what the snap calculation in touchUp uses to line the piece up.
            siluette.setOriginCenter();
            siluette.setRectangleBoundary();
            // Invisible, but still tested by overlaps on every drop.
            siluette.addAction(Actions.alpha(0f));
            if (index == 0) siluette.setPosition(540, 230);
            if (index == 1) siluette.setPosition(574, 453);
            if (index == 2) siluette.setPosition(441, 387);
            if (index == 3) siluette.setPosition(495, 105);
            if (index == 4) siluette.setPosition(630, 108);
            if (index == 5) siluette.setPosition(514, 310);
            siluetteList.add(siluette);
            mainStage.addActor(siluette);

        }

        // Same names in the same order as the silhouettes; its length is also the number of pieces
        // needed to finish.
        pieceNames = new String[]{
                "a11", "a12", "a13", "a14", "a15", "a16",
        };

        flaglist = new ArrayList<HeroCorrect>();
        toyList = new ArrayList<HeroCorrect>();

        for (index = 0; index < pieceNames.length; index++) {

            // The draggable piece the player moves.
            final HeroCorrect toy = new HeroCorrect(pieceNames[index]);
            // copy that flies from its place in the picture to the toy's starting spot
            final HeroCorrect flyer = new HeroCorrect(pieceNames[index]);
            toyTexture = atlas.findRegion(pieceNames[index]);
            toyTexture.getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
            flyer.setTexture(toyTexture);
            flyer.setSize(flyer.getWidth(), flyer.getHeight());
            flyer.setOriginCenter();
            toy.setTexture(toyTexture);
            toy.setSize(toy.getWidth(), toy.getHeight());
            toy.setOriginCenter();

            // The flyer starts exactly on its slot, so it seems to lift out of the picture.
            if (index == 0) flyer.setPosition(540, 230);
            if (index == 1) flyer.setPosition(574, 453);
            if (index == 2) flyer.setPosition(441, 387);
            if (index == 3) flyer.setPosition(495, 105);
            if (index == 4) flyer.setPosition(630, 108);
            if (index == 5) flyer.setPosition(514, 310);

            flyer.addAction(Actions.sequence(scaleTo(1.00f, 1.00f, 0.8f), scaleTo(1.00f, 1.00f)));
            toy.addAction(Actions.scaleTo(1.00f, 1.00f));

            // Each flyer holds 0.8 s, flies 0.8 s to its edge spot, bounces 20 px in 0.1 s,
            // returns in 0.2 s and then fades, 1.9 s in all; for index 0 that is (540,230) to
            // (908,570), down to 550 and back.
            if (index == 0) flyer.addAction(Actions.sequence(moveTo(540, 230, 0.8f),
                    moveTo(1280 - 72 - 300, 640 - 70, 0.8f), moveTo(1280 - 72 - 300, 640 - 90, 0.1f),
                    moveTo(1280 - 72 - 300, 640 - 70, 0.2f),
                    alpha(0f)));
            if (index == 1) flyer.addAction(Actions.sequence(moveTo(574, 453, 0.8f),
                    moveTo(1053, 109, 0.8f), moveTo(1033, 109, 0.1f),
                    moveTo(1053, 109, 0.2f),
                    alpha(0f)));
            if (index == 2) flyer.addAction(Actions.sequence(moveTo(441, 387, 0.8f),
                    moveTo(26, 475, 0.8f), moveTo(46, 475, 0.1f),
                    moveTo(26, 475, 0.2f),
                    alpha(0f)));
            if (index == 3) flyer.addAction(Actions.sequence(moveTo(495, 105, 0.8f),
                    moveTo(1071, 340, 0.8f), moveTo(1051, 340, 0.1f),
                    moveTo(1071, 340, 0.2f),
                    alpha(0f)));
            if (index == 4) flyer.addAction(Actions.sequence(moveTo(630, 108, 0.8f),
                    moveTo(0, 110, 0.8f), moveTo(20, 110, 0.1f),
                    moveTo(0, 110, 0.2f),
                    alpha(0f)));
            if (index == 5) flyer.addAction(Actions.sequence(moveTo(514, 310, 0.8f),
                    moveTo(178, 350 - 166, 0.8f), moveTo(178, 350 - 146, 0.1f),
                    moveTo(178, 350 - 166, 0.2f),
                    alpha(0f)));

            // the toy waits hidden off screen, then appears where its flyer lands
            if (index == 0) toy.addAction(Actions.sequence(alpha(0f), moveTo(509, 2591, 1.81f), moveTo(1280 - 72 - 300, 640 - 70), alpha(1f)));
            // Each toy spends 1.81 s invisible moving far above the stage, then jumps to its
            // flyer's end point and turns visible just before the flyer fades at 1.9 s; index 5's
            // y of 184 equals 350 - 166.
            if (index == 1) toy.addAction(Actions.sequence(alpha(0f), moveTo(509, 2591, 1.81f), moveTo(1053, 109), alpha(1f)));
            if (index == 2) toy.addAction(Actions.sequence(alpha(0f), moveTo(509, 2591, 1.81f), moveTo(26, 475), alpha(1f)));
            if (index == 3) toy.addAction(Actions.sequence(alpha(0f), moveTo(509, 2591, 1.81f), moveTo(1071, 340), alpha(1f)));
            if (index == 4) toy.addAction(Actions.sequence(alpha(0f), moveTo(509, 2591, 1.81f), moveTo(0, 110), alpha(1f)));
            if (index == 5) toy.addAction(Actions.sequence(alpha(0f), moveTo(509, 2591, 1.81f), moveTo(178, 184), alpha(1f)));

            // The rectangle bounds are what overlaps tests in touchUp.
            toy.setRectangleBoundary();
            flyer.setRectangleBoundary();

            toyList.add(toy);

            toy.addListener(new InputListener() {
                @Override
                public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                    // Returning false refuses the touch, so no drag or touchUp follows and a
                    // placed piece stays fixed.
                    if (toy.dragable == false) return false;

                    // The offset is the touch point in the piece's own coordinates and the
                    // original is the same point in stage coordinates; their difference at touchUp
                    // gives where the piece sat when pressed.
                    toy.offsetY = y;
                    toy.offsetX = x;
                    toy.originalX = event.getStageX();
                    toy.originalY = event.getStageY();
                    // Keeps x within 0 to w minus width and y within 70 to h minus height.
                    if (toy.getX() < 0) toy.setX(0);
                    if (toy.getX() + toy.getWidth() > w) toy.setX(w - toy.getWidth());
                    if (toy.getY() < 70) toy.setY(70);
                    if (toy.getY() + toy.getHeight() > h) toy.setY(h - toy.getHeight());
                    return true;
                }

                @Override
                public void touchDragged(InputEvent event, float x, float y, int pointer) {
                    if (toy.dragable == false) return;
                    // Moving by the local delta keeps the grabbed point under the finger; grabbed
                    // at local (30,40) and now at local (35,52), the piece moves by (5,12).
                    toy.moveBy(x - toy.offsetX, y - toy.offsetY);
                    // Enlarged while dragged and brought to the front so it draws over every other
                    // piece.
                    toy.addAction(Actions.scaleTo(1.10f, 1.10f));
                    toy.toFront();
                    if (toy.getX() < 0) toy.setX(0);
                    if (toy.getX() + toy.getWidth() > w) toy.setX(w - toy.getWidth());
                    if (toy.getY() < 70) toy.setY(70);
                    if (toy.getY() + toy.getHeight() > h) toy.setY(h - toy.getHeight());
                }

                @Override
                public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                    // overSiluette records whether the toy was dropped on any silhouette, matching or
                    // not.
                    overSiluette = false;
                    // Silhouettes are checked in list order; the first overlapping one that
                    // matches places the piece and returns, while overlaps with non-matching ones
                    // only set the flag and the search goes on.
                    for (final Siluette siluette : siluetteList) {

                        if (toy.overlaps(siluette, false) == true) {
                            overSiluette = true;
                            toy.toFront();
                            toy.addAction(Actions.scaleTo(1.10f, 1.10f));

                            if (toy.getPieceIndex() == siluette.getPieceIndex()) {
                                // Aligns the two origins in stage coordinates; with both origins
                                // centred on regions of the same size, slot (540,230) gives a
                                // target of (540,230).
                                float finalXt = siluette.getOriginX() - toy.getOriginX() + siluette.getX();
                                float finalYt = siluette.getOriginY() - toy.getOriginY() + siluette.getY();

                                // Locked first so later touches are refused, which also keeps a
                                // piece from entering flaglist twice, so its size counts distinct
                                // pieces.
                                toy.dragable = false;

                                click.play(VOLUME);

                                toy.addAction(moveTo(finalXt, finalYt, 0.2f));
                                siluette.addPiece(toy);
                                flaglist.add(toy);
                                String[] texturename = new String[]{"0", "1", "2", "3", "4", "5", "6", "7", "8", "9", "10", "11",};

                                star = new AnimatedActor();
                                frames = new TextureRegion[texturename.length];
                                for (int index = 0; index < frames.length; index++) {
                                    frames[index] = stars.findRegion(texturename[index]);
                                }
                                framesArray = new Array<TextureRegion>(frames);
                                // NORMAL plays the twelve frames once at 0.17 s each, 2.04 s in
                                // total.
                                animation = new Animation<TextureRegion>(0.17f, framesArray, Animation.PlayMode.NORMAL);
                                star.setAnimation(animation);
                                // Identity against toyList picks the slot, and the star goes to
                                // that slot's position.
                                if (toy == toyList.get(0)) star.setPosition(540, 230);
                                if (toy == toyList.get(1)) star.setPosition(574, 453);
                                if (toy == toyList.get(2)) star.setPosition(441, 387);
                                if (toy == toyList.get(3)) star.setPosition(495, 105);
                                if (toy == toyList.get(4)) star.setPosition(630, 108);
                                if (toy == toyList.get(5)) star.setPosition(514, 310);

                                star.setSize(star.getWidth() * 0.90f, star.getHeight() * 0.90f);
                                star.setOriginCenter();
                                star.setRectangleBoundary();
                                // The removal delay is frame duration times 2 times animation
                                // duration: 0.17 × 2 × 2.04 ≈ 0.69 s.
                                star.addAction(Actions.sequence(Actions.delay(animation.getFrameDuration() * 2 * animation.getAnimationDuration()), Actions.removeActor(star)));
                                mainStage.addActor(star);
                                star.toFront();
                                // A quick pulse to 1.2 and back on a correct placement.
                                toy.addAction(Actions.sequence(Actions.scaleTo(1.20f, 1.20f, 0.2f), Actions.scaleTo(1.00f, 1.00f, 0.2f)));

                                // Reached only on the drop that places the last piece.
                                if (flaglist.size() == pieceNames.length) {

                                    // Hides the picture with gaps, every piece and every
                                    // silhouette, then fades in the complete picture with a 0.5 s
                                    // pulse each way.
                                    hero2.addAction(Actions.alpha(0f));

                                    for (HeroCorrect placedToy : toyList) {

                                        placedToy.addAction(Actions.alpha(0f));
                                    }
                                    for (Siluette shadow : siluetteList) {

                                        shadow.addAction(Actions.alpha(0f));
                                    }
                                    hero.addAction(Actions.sequence(Actions.alpha(1f), Actions.scaleTo(1.05f, 1.05f, 0.5f), Actions.scaleTo(1f, 1f, 0.5f)));
                                    ending.play(VOLUME);

                                    String[] finalTexturename = new String[]{"0", "1", "2", "3", "4", "5", "6", "7", "8", "9", "10", "11",};

                                    star = new AnimatedActor();
                                    frames = new TextureRegion[finalTexturename.length];
                                    for (int index = 0; index < frames.length; index++) {
                                        frames[index] = stars.findRegion(finalTexturename[index]);
                                    }
                                    framesArray = new Array<TextureRegion>(frames);
                                    // LOOP keeps this star cycling at 0.18 s a frame.
                                    animation = new Animation<TextureRegion>(0.18f, framesArray, Animation.PlayMode.LOOP);
                                    star.setAnimation(animation);
                                    // Uses the complete picture's centred position, without its
                                    // 30-pixel lift.
                                    star.setPosition(w / 2f - hero.getWidth() / 2, h / 2f - hero.getHeight() / 2);
                                    star.setSize(star.getWidth(), star.getHeight());
                                    star.setOriginCenter();
                                    star.setRectangleBoundary();
                                    star.addAction(Actions.sequence(Actions.delay(animation.getFrameDuration() * 2 * animation.getAnimationDuration())));
                                    mainStage.addActor(star);
                                    star.toFront();

                                }
                                // Returning here skips the move-back and clamping below, so a
                                // placed piece keeps its snap target.
                                return;
                            }
                        }
                    }
                    // On a wrong silhouette the piece slides back to where it was pressed and its
                    // size is reset; dropped on empty space it stays where released and is only
                    // clamped. Pressed at stage (600,300) with local (30,40), it returns to
                    // (570,260).
                    if (overSiluette == true) {
                        toy.addAction(Actions.moveTo(toy.originalX - toy.offsetX, toy.originalY - toy.offsetY, 0.2f));
                        toy.addAction(Actions.scaleTo(1.00f, 1.00f));
                    }
                    // Clamps the release spot to the same range as during the drag.
                    if (toy.getX() < 0) toy.setX(0);
                    if (toy.getX() + toy.getWidth() > w) toy.setX(w - toy.getWidth());
                    if (toy.getY() < 70) toy.setY(70);
                    if (toy.getY() + toy.getHeight() > h) toy.setY(h - toy.getHeight());
                }
            });

            mainStage.addActor(flyer);
            mainStage.addActor(toy);

        }
        // The bottom bar, added after the pieces so it is drawn over them.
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
        back.addListener(new InputListener() {
            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                // Stops the ending sound before leaving so it does not play over the menu.
                ending.stop();
                game.setScreen(new MainMenu(game));
            }

            // Returning true is what makes the stage deliver touchUp; the click sounds on press.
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
                // Moves on to Jigsaw27 only when the button reports itself checked.
                if (next.isChecked()) {
                    ending.stop();
                    game.setScreen(new Jigsaw27(game));
                }
            }

            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                click.play(VOLUME);
                return true;
            }
        });

        mainStage.addActor(next);

        // Asks the game's ads controller to show ads while this screen is up.
        game.adsController.showAds(true);

        camera = new OrthographicCamera();
        camera.setToOrtho(false, h * viewWidth / viewHeight, h);

        // One balloon every 0.95 s once the level is complete.
        spawnTimer = 0;
        spawnInterval = 0.95f;

    }

    @Override
    public void update(float delta) {

        // The Android back key does the same as the back button.
        if (Gdx.input.isKeyJustPressed(Input.Keys.BACK)) {
            ending.stop();
            game.setScreen(new MainMenu(game));
        }
        // Because the timer has been counting since show, the first balloon spawns on the first
        // frame after completion; with 20 s built up, the remainder step leaves 20 % 0.95 = 0.05
        // s.
        spawnTimer += delta;
        // Balloons start only after the level is complete; until then update only handles the back
        // key and the timer.
        if (flaglist.size() == pieceNames.length) {
            hero2.addAction(Actions.alpha(0f));
            // Since baloonlist never shrinks, no more than 41 balloons are spawned in total.
            if (baloonlist.size < 41) {
                if (spawnTimer > spawnInterval) {
                    // Keeping the remainder keeps the leftover time, so the rate stays one per 0.95
                    // s; a timer of 1.00 s spawns one and keeps 0.05 s.
                    spawnTimer %= spawnInterval;
                    // Touching a balloon removes it from the stage and plays the pop sound; it
                    // stays in baloonlist.
                    final BubbleActor balloon = new BubbleActor(game);
                    balloon.addListener(new InputListener() {
                        @Override
                        public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                            balloon.remove();
                            drop.play(VOLUME);
                            return true;
                        }
                    });
                    baloonlist.add(balloon);
                    mainStage.addActor(balloon);
                }
                // Removes any actor on the stage whose x is beyond w or whose y is beyond h, not
                // only balloons; this runs only while fewer than 41 balloons have been spawned.
                for (Actor actor : mainStage.getActors()) {
                    if (actor.getX() > w || actor.getY() > h) {
                        actor.remove();
                    }
                }
            }
        }
    }

    @Override
    public void dispose() {
        // Releases the background, takes the back button off the stage, destroys the pieces, the
        // silhouettes and the flaglist entries (the same toy objects as in toyList), then clears
        // the lists.
        background.destroy();
        back.remove();
        for (HeroCorrect toy : toyList) {

            toy.destroy();

        }
        toyList.clear();
        for (Siluette siluette : siluetteList) {

            siluette.destroy();

        }
        siluetteList.clear();
        for (HeroCorrect toy : flaglist) {

            toy.destroy();

        }
        flaglist.clear();
        // Only the level atlas loaded in show is unloaded, so the next show loads it again; sounds
        // and menu textures stay loaded for other screens.
        game.getAssetManager().unload("1slide/26atlas.atlas");
        // The stage is disposed last, after every actor on it has been released.
        mainStage.dispose();
    }
}
