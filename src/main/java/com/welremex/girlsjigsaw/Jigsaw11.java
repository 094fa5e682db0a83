/*
 * Runs one picture-assembly round on a libGDX scene2d stage. show builds the scene: a background,
 * a visible centred picture, an invisible finished picture and six invisible target slots at fixed
 * coordinates. For each slot it also adds a display copy that slides out to a side spot and a
 * draggable piece that appears in that spot. Dropping a piece on the slot with the same piece
 * index snaps it in, plays a star animation and records it in flaglist. The sixth match hides the
 * pieces and slots, reveals the finished picture and starts the ending sound, after which update
 * spawns tappable bubbles; the back and next buttons or the back key leave the screen.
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

public class Jigsaw11 extends BaseScreen {
    private TextureRegion heroTexture, siluetteRegion, toyRegion;
    private Texture backTexture, nextTexture, backgroundTexture;
    /**
     * hero stays transparent until all pieces are placed; hero2 is the picture shown during play
     * and is faded out at completion.
     */
    private HeroActor hero, background, comm, hero2;
    private AnimatedActor star;
    private Sound ending, drop, click;
    /**
     * spawnTimer accumulates frame time from show onward; spawnInterval is the 0.95 s gap between
     * bubble spawns.
     */
    private float spawnTimer, spawnInterval;
    private Siluette siluette;

    private ImageButton back, next;
    private TextureAtlas atlas, stars;
    private TextureRegion hero2Texture;
    /**
     * toyList holds the six draggable pieces in name order, which touchUp uses for identity
     * lookups. flaglist collects pieces as they are snapped in, and its size reaching
     * pieceNames.length marks completion.
     */
    private ArrayList<HeroCorrect> flaglist, toyList;
    private ArrayList<Siluette> siluetteList;
    /**
     * Set on each drop by touchUp: true if the piece overlapped any slot, which triggers the
     * snap-back when none of those slots matched.
     */
    boolean overSiluette;
    /**
     * Also the loop variable of the piece loop in show, so it holds 6 once show returns; the
     * listeners therefore rely on the captured toy, never on this value.
     */
    int index;
    private String[] pieceNames;
    private OrthographicCamera camera;
    private Animation animation;
    private TextureRegion[] frames;
    private Array<TextureRegion> framesArray;
    /**
     * Every bubble ever spawned is kept here, even after a tap removes it from the stage, so its
     * size caps the total number of spawns.
     */
    private Array baloonlist;
    /**
     * Volume passed to every sound play in this screen; 1 is full volume.
     */
    float VOLUME=1;
    private final GirlsJigsaw game;

    /**
     * Keeps its own reference to the game for asset and screen access; the stage content is built
     * later in show.
     */
    public Jigsaw11(final GirlsJigsaw gam) {
        super(gam);
        this.game = gam;
        create();
    }

    @Override
    public void show() {
        // finishLoading blocks until this screen's atlas is ready, so the findRegion calls below
        // can run. The other assets are fetched with get only, which requires them to be loaded in
        // the manager already.
        game.getAssetManager().load("1slide/11atlas.atlas", TextureAtlas.class);
        game.getAssetManager().finishLoading();
        // The viewport keeps height h and derives its width from the view aspect ratio; the camera
        // at the end of show uses the same size.
        mainStage = new Stage(new FitViewport(h * viewWidth / viewHeight, h));
        Gdx.input.setInputProcessor(mainStage);
        // Catching the back key keeps the platform from acting on it, so update can poll it and
        // return to the menu.
        Gdx.input.setCatchKey(Input.Keys.BACK, true);


        click = game.getAssetManager().get("sounds/hlop.ogg");
        ending = game.getAssetManager().get("sounds/ending.ogg");
        drop = game.getAssetManager().get("sounds/balloon1.ogg");

        baloonlist = new Array<BubbleActor>();

        background = new HeroActor();
        backgroundTexture = game.getAssetManager().get("background/backgr1.png");
        backgroundTexture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        background.setTexture(backgroundTexture);
        // Placed at y 80, above the 80-pixel bar that is added at the bottom later.
        background.setSize(1280, 640);
        background.setPosition(0, 80);
        mainStage.addActor(background);

        atlas = game.getAssetManager().get("1slide/11atlas.atlas");
        this.stars = game.getAssetManager().get("menu/stars.atlas");
        hero2 = new HeroActor();
        hero2Texture = atlas.findRegion("hero2");
        hero2Texture.getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        hero2.setTexture(hero2Texture);
        hero2.setSize(hero2.getWidth(), hero2.getHeight());
        // Centred on the w by h area and shifted one pixel right of hero, which uses the same
        // formula below.
        hero2.setPosition((w / 2) - (hero2.getWidth() / 2) + 1, (h / 2) - (hero2.getHeight() / 2));
        mainStage.addActor(hero2);

        hero = new HeroActor();
        heroTexture = atlas.findRegion("hero");
        heroTexture.getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        hero.setTexture(heroTexture);
        hero.setSize(hero.getWidth(), hero.getHeight());
        hero.setPosition((w / 2) - (hero.getWidth() / 2), (h / 2) - (hero.getHeight() / 2));
        // hero is stacked above hero2 but stays invisible until the sixth piece is placed.
        hero.addAction(Actions.alpha(0f));
        mainStage.addActor(hero);


        // The slots are transparent drop targets. Their coordinates repeat in the output start
        // points and the star positions further down, so changing one coordinate means changing
        // all three.
        String[] siluetteNames = {"a11", "a12", "a13", "a14", "a15", "a16"};
        this.siluetteList = new ArrayList();
        for (int index = 0; index < 6; index++) {

            siluette = new Siluette(siluetteNames[index]);
            siluetteRegion = atlas.findRegion(siluetteNames[index]);
            siluetteRegion.getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
            siluette.setTexture(siluetteRegion);
            siluette.setSize(siluette.getWidth(), siluette.getHeight());
            // The centred origin is what the snap in touchUp uses to line up the centres of piece
            // and slot.
            siluette.setOriginCenter();
            siluette.setRectangleBoundary();
            siluette.addAction(Actions.alpha(0));

            if (index == 0) {
                siluette.setPosition(536f, 257f);
            }
            if (index == 1) {
                siluette.setPosition(667f, 157);
            }
            if (index == 2) {
                siluette.setPosition(332f, 151f);
            }
            if (index == 3) {
                siluette.setPosition(587f, 374f);
            }
            if (index == 4) {
                siluette.setPosition(489f, 122f);
            }
            if (index == 5) {
                siluette.setPosition(583f, 205f);
            }

            siluetteList.add(siluette);
            mainStage.addActor(siluette);
        }

        // Same names in the same order as the slots, so entry i of toyList belongs with slot i.
        this.pieceNames = new String[]{"a11", "a12", "a13", "a14", "a15", "a16"};
        flaglist = new ArrayList<HeroCorrect>();
        toyList = new ArrayList<HeroCorrect>();
        for (index = 0; index < pieceNames.length; index++) {
            // toy is the draggable piece; output is a copy with no listener that shows where the
            // piece belongs before sliding away. Both are final so the listener below captures
            // this iteration's toy.
            final HeroCorrect toy = new HeroCorrect(pieceNames[index]);
            final HeroCorrect output = new HeroCorrect(pieceNames[index]);
            this.toyRegion = atlas.findRegion(this.pieceNames[index]);
            this.toyRegion.getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
            output.setTexture(toyRegion);
            output.setSize(output.getWidth(), output.getHeight());
            output.setOriginCenter();
            toy.setTexture(toyRegion);
            toy.setSize(toy.getWidth(), toy.getHeight());
            toy.setOriginCenter();
            if (index == 0) {
                output.setPosition(536f, 257f);
            }
            if (index == 1) {
                output.setPosition(667f, 157f);
            }
            if (index == 2) {

                output.setPosition(332f, 151f);
            }
            if (index == 3) {

                output.setPosition(587f, 374f);
            }
            if (index == 4) {

                output.setPosition(489f, 122f);
            }
            if (index == 5) {

                output.setPosition(583f, 205f);
            }


            // Actions added separately run in parallel, so this scale sequence overlaps the move
            // sequence added below.
            output.addAction(Actions.sequence(Actions.scaleTo(1, 1, 0.8f), Actions.scaleTo(1f, 1f)));
            toy.addAction(Actions.scaleTo(1f, 1f));
            // Each output first holds at its slot for 0.8 s, since it already stands there. It
            // then moves for 0.8 s to a side spot, nudges 20 pixels out and back over 0.3 s, and
            // vanishes. For a11 that is slot (536, 257) to side (46, 317), finishing after 1.9 s.
            if (index == 0) {
                output.addAction(Actions.sequence(Actions.moveTo(536f, 257f, 0.8f), Actions.moveTo(46f, 317f, 0.8f),
                        Actions.moveTo(66f, 317f, 0.1f), Actions.moveTo(46f, 317f, 0.2f), Actions.alpha(0)));
            }
            if (index == 1) {
                output.addAction(Actions.sequence(Actions.moveTo(667f, 157f, 0.8f), Actions.moveTo(867f, 99f, 0.8f),
                        Actions.moveTo(847f, 99f, 0.1f), Actions.moveTo(867f, 99f, 0.2f), Actions.alpha(0)));
            }
            if (index == 2) {
                output.addAction(Actions.sequence(Actions.moveTo(332f, 151f, 0.8f), Actions.moveTo(970f, 70f, 0.8f),
                        Actions.moveTo(950f, 70f, 0.1f), Actions.moveTo(970f, 70f, 0.2f), Actions.alpha(0)));
            }
            if (index == 3) {
                output.addAction(Actions.sequence(Actions.moveTo(587f, 374f, 0.8f), Actions.moveTo(0f, 527f, 0.8f),
                        Actions.moveTo(20f, 527f, 0.1f), Actions.moveTo(0f, 527f, 0.2f), Actions.alpha(0)));
            }
            if (index == 4) {
                output.addAction(Actions.sequence(Actions.moveTo(489f, 122f, 0.8f), Actions.moveTo(475f, 623f, 0.8f),
                        Actions.moveTo(475f, 603f, 0.1f), Actions.moveTo(475f, 623f, 0.2f), Actions.alpha(0)));

            }
            if (index == 5) {
                output.addAction(Actions.sequence(Actions.moveTo(583f, 205f, 0.8f), Actions.moveTo(0f, 70f, 0.8f),
                        Actions.moveTo(20f, 70f, 0.1f), Actions.moveTo(0f, 70f, 0.2f), Actions.alpha(0)));
            }
            // Each toy stays invisible while a 1.81 s move to (509, 2591) serves as a timer. It
            // then jumps to its output's side spot and appears there at 1.81 s, just before the
            // output's nudge ends at 1.9 s, so the piece takes the copy's place.
            if (index == 0) {
                toy.addAction((Actions.sequence(Actions.alpha(0), Actions.moveTo(509f, 2591f, 1.81f), Actions.moveTo(46f, 317f), Actions.alpha(1f))));


            }
            if (index == 1) {
                toy.addAction((Actions.sequence(Actions.alpha(0), Actions.moveTo(509f, 2591f, 1.81f), Actions.moveTo(867f, 99f), Actions.alpha(1f))));


            }
            if (index == 2) {
                toy.addAction((Actions.sequence(Actions.alpha(0), Actions.moveTo(509f, 2591f, 1.81f), Actions.moveTo(970f, 70f), Actions.alpha(1f))));

            }
            if (index == 3) {
                toy.addAction((Actions.sequence(Actions.alpha(0), Actions.moveTo(509f, 2591f, 1.81f), Actions.moveTo(0f, 527f), Actions.alpha(1f))));


            }
            if (index == 4) {
                toy.addAction((Actions.sequence(Actions.alpha(0), Actions.moveTo(509f, 2591f, 1.81f), Actions.moveTo(475f, 623f), Actions.alpha(1f))));

            }
            if (index == 5) {
                toy.addAction((Actions.sequence(Actions.alpha(0), Actions.moveTo(509f, 2591f, 1.81f), Actions.moveTo(0f, 70f), Actions.alpha(1f))));

            }

            toy.setRectangleBoundary();
            output.setRectangleBoundary();
            this.toyList.add(toy);
            toy.addListener(new InputListener() {
                // Locked pieces return false, so they receive no drag or touchUp. For a movable
                // piece the local touch point and the stage point are saved: touchDragged uses the
                // local offset, and the snap-back rebuilds the start position from both.
                public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                    if (!toy.dragable) {
                        return false;
                    }

                    toy.offsetY = y;
                    toy.offsetX = x;
                    toy.originalX = event.getStageX();
                    toy.originalY = event.getStageY();
                    // The clamp keeps the piece within x from 0 to w minus its width and y from 70
                    // to h minus its height. The same four checks follow every drag and every
                    // unmatched drop.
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

                public void touchDragged(InputEvent event, float x, float y, int pointer) {

                    if (!toy.dragable) {
                        return;
                    }

                    // x and y are local to the piece, so moving by their difference from the grab
                    // offset keeps the grabbed point under the finger. Grabbing at (20, 10) and
                    // then reporting (25, 10) moves the piece 5 pixels right.
                    toy.moveBy(x - toy.offsetX, y - toy.offsetY);
                    // While dragging, the piece is enlarged to 1.1 and raised above the other
                    // actors.
                    toy.addAction(Actions.scaleTo(1.1f, 1.1f));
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





                public void touchUp(InputEvent event, float x, float y, int pointer, int button)  {
                    // Reset on each drop. Only slots the piece overlaps are tested, and the first
                    // one with a matching piece index wins.
                    overSiluette = false;
                    for (Siluette slot : siluetteList) {
                        if (toy.overlaps(slot, false)) {
                            overSiluette = true;
                            toy.toFront();
                            toy.addAction(Actions.scaleTo(1.1f, 1.1f));

                            // Compares the indices that the piece and the slot report; both were
                            // constructed from the same a11 to a16 names.
                            if (toy.getPieceIndex() == slot.getPieceIndex()) {

                                // Adding the slot's origin and subtracting the piece's puts the
                                // two centres together. When both are centred and sized from the
                                // same region, this is the slot's own position, for example (536,
                                // 257) for a11.
                                float currentX = slot.getX() + slot.getOriginX() - toy.getOriginX();
                                float currentY = slot.getY() + slot.getOriginY() - toy.getOriginY();
                                // Clearing dragable makes touchDown refuse this piece from now on,
                                // so it stays locked and enters flaglist only once.
                                toy.dragable = false;
                                click.play(VOLUME);
                                toy.addAction(Actions.moveTo(currentX, currentY, 0.2f));

                                slot.addPiece(toy);

                                flaglist.add(toy);

                                star = new AnimatedActor();
                                // Twelve frames at 0.17 s each make a 2.04 s animation, played
                                // once.
                                String[] regionNames = {"0", "1", "2", "3", "4", "5", "6", "7", "8", "9", "10", "11"};
                                frames = new TextureRegion[12];
                                for (int index = 0; index < 12; index++) {
                                    frames[index] = stars.findRegion(regionNames[index]);
                                }
                                framesArray = new Array(frames);
                                animation = new Animation(0.17f, framesArray, Animation.PlayMode.NORMAL);


                                star.setAnimation(animation);
                                // The star position is chosen by identity against toyList and
                                // repeats the slot coordinates.
                                if (toy == toyList.get(0)) {
                                    star.setPosition(536, 257);

                                }
                                if (toy == toyList.get(1)) {
                                    star.setPosition(667, 157);

                                }
                                if (toy == toyList.get(2)) {
                                    star.setPosition(332, 151);

                                }
                                if (toy == toyList.get(3)) {
                                    star.setPosition(587, 374);

                                }
                                if (toy == toyList.get(4)) {
                                    star.setPosition(489, 122);

                                }
                                if (toy == toyList.get(5)) {
                                    star.setPosition(583, 205);

                                }
                                star.setSize(star.getWidth() * 0.9f, star.getHeight() * 0.9f);
                                star.setOriginCenter();
                                star.setRectangleBoundary();
                                // The removal delay is frame duration times two times animation
                                // length: 0.17 × 2 × 2.04 ≈ 0.69 s, after which the star leaves
                                // the stage.
                                star.addAction(Actions.sequence(Actions.delay((animation.getFrameDuration() * 2) * (animation.getAnimationDuration())), Actions.removeActor(star)));

                                mainStage.addActor(star);
                                star.toFront();
                                toy.addAction(Actions.sequence(Actions.scaleTo(1.2f, 1.2f, 0.2f), Actions.scaleTo(1f, 1f, 0.2f)));


                                // flaglist holds each locked piece once, so this is true exactly
                                // on the sixth match.
                                if (flaglist.size() == pieceNames.length) {


                                    // All play actors fade out at once so only the revealed
                                    // picture remains, and it pulses to 1.05 and back over 1 s.
                                    hero2.addAction(Actions.alpha(0));

                                    for (HeroActor actor : toyList) {
                                        actor.addAction(Actions.alpha(0));


                                    }
                                    for (Siluette shape : siluetteList) {
                                        shape.addAction(Actions.alpha(0));


                                    }


                                    hero.addAction((Actions.sequence(Actions.alpha(1f), Actions.scaleTo(1.05f, 1.05f, 0.5f), Actions.scaleTo(1f, 1f, 0.5f))));

                                    ending.play(VOLUME);
                                    star = new AnimatedActor();

                                    String[] regionName = {"0", "1", "2", "3", "4", "5", "6", "7", "8", "9", "10", "11"};
                                    frames = new TextureRegion[12];
                                    for (int index = 0; index < 12; index++) {
                                        frames[index] = stars.findRegion(regionName[index]);
                                    }
                                    framesArray = new Array(frames);
                                    // This star loops at 0.18 s per frame and gets no removal
                                    // action. It stays at the revealed picture's lower-left corner
                                    // until the screen changes.
                                    animation = new Animation(0.18f, framesArray, Animation.PlayMode.LOOP);


                                    star.setAnimation(animation);

                                    star.setPosition((w / 2) - (hero.getWidth() / 2), (h / 2) - (hero.getHeight() / 2));
                                    star.setSize(star.getWidth(), star.getHeight());
                                    star.setOriginCenter();
                                    star.setRectangleBoundary();
                                    star.addAction(Actions.sequence(Actions.delay((animation.getFrameDuration() * 2) * (animation.getAnimationDuration())
                                    )));
                                    mainStage.addActor(star);
                                    star.toFront();
                                }

                                // Returning here skips the snap-back and the clamping below.
                                return;
                            }
                        }
                    }

                    // A drop over slots with no match glides back over 0.2 s to the position the
                    // piece had at touchDown, rebuilt as the stage point minus the local offset. A
                    // touch at (300, 200) with offset (20, 10) returns to (280, 190). A drop away
                    // from all slots leaves the piece where it is, clamped.
                    if (overSiluette == true) {
                        toy.addAction(Actions.moveTo(
                                toy.originalX - toy.offsetX, toy.originalY - toy.offsetY, 0.2f));
                        toy.addAction(Actions.scaleTo(1f, 1f));
                    }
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

            mainStage.addActor(output);
            mainStage.addActor(toy);
        }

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
            // Returning true claims the touch so that touchUp is delivered; the click sound plays
            // on press.
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                click.play(VOLUME);

                return true;
            }

            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                // The ending sound is stopped before switching, since it may still be playing
                // after completion.
                ending.stop();
                game.setScreen(new MainMenu(game));

            }
        });

        mainStage.addActor(back);

        nextTexture = game.getAssetManager().get("menu/nextround.png");
        nextTexture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        next = new ImageButton(new TextureRegionDrawable(new TextureRegion(nextTexture)));
        next.setSize(80, 80);
        next.setPosition(1190, 630);
        next.addListener(new InputListener() {
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                click.play(VOLUME);

                return true;
            }

            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {

                // Moves on only while the button reports itself checked, a state the ImageButton's
                // own click handling sets.
                if (next.isChecked()) {
                    ending.stop();
                    game.setScreen(new Jigsaw12(game));
                }
            }
        });



        mainStage.addActor(next);

        // Ads are turned on for this screen, the camera is sized like the viewport, and spawn
        // timing starts from zero.
        game.adsController.showAds(true);
        camera = new OrthographicCamera();
        camera.setToOrtho(false, h * viewWidth / viewHeight, h);
        spawnTimer = 0;
        spawnInterval = 0.95f;

    }

    @Override
    public void update(float delta) {
        // Polled each frame; this works because show caught the back key.
        if (Gdx.input.isKeyJustPressed(Input.Keys.BACK)) {
            ending.stop();
            game.setScreen(new MainMenu(game));
        }
        spawnTimer += delta;
        // Bubble spawning runs only after all six pieces are placed.
        if (flaglist.size() == pieceNames.length) {
            hero2.addAction(Actions.alpha(0));

            // baloonlist never shrinks, so at most 41 bubbles spawn in all. Once the cap is
            // reached, the off-screen cleanup below stops running too.
            if (baloonlist.size < 41) {

                if (spawnTimer > spawnInterval) {
                    // Keeping the remainder keeps the leftover time: 1.00 becomes 0.05. spawnTimer
                    // grows from show onward, and the remainder also drops that backlog, so after
                    // completion one bubble spawns at once and then one every interval.
                    spawnTimer %= spawnInterval;
                    final BubbleActor b = new BubbleActor(game);
                    b.addListener(new InputListener() {
                        // Tapping a bubble takes it off the stage with a sound; it stays in
                        // baloonlist and still counts toward the cap.
                        public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                            b.remove();
                            drop.play(VOLUME);

                            return true;
                        }
                    });
                    baloonlist.add(b);
                    mainStage.addActor(b);
                }

                // Removes any stage actor, not only bubbles, whose x exceeds w or whose y exceeds
                // h.
                for (Actor a : mainStage.getActors()) {
                    if (a.getX() > w || a.getY() > h) {
                        a.remove();
                    }
                }


            }
        }
    }


    @Override
    public void dispose() {

        // Tears down this screen's actors, then unloads only the 11atlas; the sounds and menu
        // textures stay loaded in the manager.
        background.destroy();

        back.remove();
        for (HeroCorrect item : toyList) {
            item.destroy();
        }
        toyList.clear();

        for (Siluette item : siluetteList) {
            item.destroy();
        }
        siluetteList.clear();

        for (HeroCorrect item : flaglist) {
            item.destroy();
        }
        flaglist.clear();

        // The stage is disposed last, after the atlas it drew from has been unloaded.
        game.getAssetManager().unload("1slide/11atlas.atlas");
        mainStage.dispose();
    }
}
