/*
 * A six-piece jigsaw screen for one picture. show() loads this screen's atlas and builds the
 * stage: a background, a faded outline picture, a hidden finished picture, six invisible drop
 * targets and six draggable pieces. Each piece has a twin that briefly shows its solved spot
 * before sliding away. The pieces' touch listeners test drops against the targets and snap matches
 * into place. Each placed piece is counted in flaglist, and when that count reaches the number of
 * piece names the finished picture is revealed. update() then spawns tappable bubbles, and
 * dispose() releases the actors and unloads the atlas.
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

public class Jigsaw28 extends BaseScreen {

    private HeroActor background;
    private TextureAtlas atlas;
    private TextureAtlas stars;

    private HeroActor hero;
    private TextureRegion heroRegion;

    private HeroActor hero2;
    private TextureRegion hero2Region;

    private Siluette siluette;
    private TextureRegion siluetteRegion;

    private ArrayList<Siluette> siluetteList;
    private ArrayList<HeroCorrect> toyList;
    /**
     * Holds each piece once it has snapped into its target; its size reaching pieceNames.length is
     * the completion signal read by both touchUp and update().
     */
    private ArrayList<HeroCorrect> flaglist;

    private Sound click;
    private Sound ending;
    private Sound drop;

    private String[] pieceNames;

    private TextureRegion toyRegion;

    /**
     * Shared by every piece listener and reset at the start of each touchUp, so it only describes
     * the most recent drop.
     */
    boolean overSiluette;
    private OrthographicCamera camera;
    private HeroActor comm;
    private Texture backgroundTexture;

    private Texture backTexture;
    private ImageButton back;
    float VOLUME = 1.0f;

    private Texture nextTexture;
    private ImageButton next;
    private float spawnTimer, spawnInterval;
    private Array baloonlist;
    private AnimatedActor star;
    private Animation animation;
    private Array<TextureRegion> framesArray;
    private TextureRegion[] frames;

    /**
     * A field rather than a loop local, so the anonymous listeners capture the final locals toy
     * and correct instead of it; once show() finishes it reads 6.
     */
    int index;

    private final GirlsJigsaw game;

    public Jigsaw28(final GirlsJigsaw game) {
        super(game);
        this.game = game;
        create();

    }

    @Override
    public void show() {
        // finishLoading blocks until the atlas is ready, so the get for this atlas further down
        // cannot fail. The sounds, textures and stars atlas fetched below are not loaded here and
        // must already be in the asset manager.
        game.getAssetManager().load("1slide/28atlas.atlas", TextureAtlas.class);
        game.getAssetManager().finishLoading();

        // The viewport width is derived from h and the view ratio. For example, with h 640 and a
        // 2:1 ratio the stage is 1280 by 640.
        mainStage = new Stage(new FitViewport(h * viewWidth / viewHeight, h));
        Gdx.input.setInputProcessor(mainStage);
        // Catching BACK stops the platform from handling it, so update() can route it to the main
        // menu instead.
        Gdx.input.setCatchKey(Input.Keys.BACK, true);

        click = game.getAssetManager().get("sounds/hlop.ogg");
        ending = game.getAssetManager().get("sounds/ending.ogg");
        drop = game.getAssetManager().get("sounds/balloon1.ogg");
        baloonlist = new Array();

        background = new HeroActor();
        backgroundTexture = game.getAssetManager().get("background/backgr1.png");
        backgroundTexture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        background.setTexture(backgroundTexture);
        background.setSize(1280f, 640f);
        // Starting at y 80 leaves room for the 80-unit-high comm bar placed at y 0 further down.
        background.setPosition(0, 80);
        mainStage.addActor(background);

        atlas = game.getAssetManager().get("1slide/28atlas.atlas");
        stars = game.getAssetManager().get("menu/stars.atlas");

        // picture shown while the puzzle is being assembled
        hero2 = new HeroActor();
        hero2Region = atlas.findRegion("hero2");
        hero2Region.getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        hero2.setTexture(hero2Region);
        hero2.setSize(hero2.getWidth(), hero2.getHeight());
        // Centred on the stage like hero, but 10 units lower.
        hero2.setPosition(w / 2 - hero2.getWidth() / 2, h / 2 - hero2.getHeight() / 2 - 10);
        mainStage.addActor(hero2);
        // picture revealed once every piece is placed
        hero = new HeroActor();
        heroRegion = atlas.findRegion("hero");
        heroRegion.getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        hero.setTexture(heroRegion);
        hero.setSize(hero.getWidth(), hero.getHeight());
        hero.setPosition(w / 2 - hero.getWidth() / 2, h / 2 - hero.getHeight() / 2);
        // An instant alpha action, so the finished picture is invisible but already in place over
        // hero2.
        hero.addAction(alpha(0f));
        mainStage.addActor(hero);

        // Drop targets. The name order must match pieceNames, because a piece fits only where
        // getPieceIndex equals getPieceIndex.
        String siluettes[]={"a11", "a12", "a13", "a14", "a15", "a16"};
        siluetteList = new ArrayList<Siluette>();
        for (int i = 0; i < 6; i++) {
            siluette = new Siluette(siluettes[i]);
            siluetteRegion = atlas.findRegion(siluettes[i]);
            siluetteRegion.getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
            siluette.setTexture(siluetteRegion);
            siluette.setSize(siluette.getWidth(), siluette.getHeight());
            siluette.setOriginCenter();
            siluette.setRectangleBoundary();
            // Hidden, but they stay in siluetteList, so touchUp still tests drops against their
            // bounds.
            siluette.addAction(alpha(0f));
            if (i == 0) {
                // These six coordinates are repeated for the twin pieces, their first move step
                // and the star effect, so a change here must be made in every place.
                siluette.setPosition(586f, 337f);
            }
            if (i == 1) {
                siluette.setPosition(661f, 311f);
            }
            if (i == 2) {
                siluette.setPosition(355f, 285f);
            }
            if (i == 3) {
                siluette.setPosition(346f, 155f);
            }
            if (i == 4) {
                siluette.setPosition(571f, 158f);
            }
            if (i == 5) {
                siluette.setPosition(768f, 170f);
            }
            siluetteList.add(siluette);
            mainStage.addActor(siluette);
        }

        // Its length, not the size of siluetteList, decides when the puzzle counts as complete.
        pieceNames = new String[]{"a11", "a12", "a13", "a14", "a15", "a16"};
        flaglist = new ArrayList<HeroCorrect>();
        toyList = new ArrayList<HeroCorrect>();

        for (index = 0; index < pieceNames.length; index++) {
            // toy is the draggable piece; correct is a non-interactive copy built from the same
            // region that shows where the piece belongs.
            final HeroCorrect toy = new HeroCorrect(pieceNames[index]);
            final HeroCorrect correct = new HeroCorrect(pieceNames[index]);
            toyRegion = atlas.findRegion(pieceNames[index]);
            toyRegion.getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
            correct.setTexture(toyRegion);
            correct.setSize(correct.getWidth(), correct.getHeight());
            correct.setOriginCenter();
            toy.setTexture(toyRegion);
            toy.setSize(toy.getWidth(), toy.getHeight());
            toy.setOriginCenter();
            if (index == 0) {
                correct.setPosition(586f, 337f);
            }
            if (index == 1) {
                correct.setPosition(661f, 311f);
            }
            if (index == 2) {
                correct.setPosition(355f, 285f);
            }
            if (index == 3) {
                correct.setPosition(346f, 155f);
            }
            if (index == 4) {
                correct.setPosition(571f, 158f);
            }
            if (index == 5) {
                correct.setPosition(768f, 170f);
            }
            // The twin starts at scale 1, so the first step is a 0.8 s hold at full size before it
            // snaps to 0.8.
            correct.addAction(sequence(scaleTo(1f, 1f, 0.8f), scaleTo(0.8f, 0.8f)));
            toy.addAction(scaleTo(0.8f, 0.8f));
            if (index == 0) {
                // Trace for the first twin: it holds at its target for 0.8 s because it already
                // sits there, then slides to the piece's start spot over 0.8 s. It nudges 20 units
                // down and back in 0.3 s and vanishes at 1.9 s.
                correct.addAction(sequence(moveTo(586f, 337f, 0.8f), moveTo(801f, 530f, 0.8f), moveTo(801f, 510f, 0.1f), moveTo(801f, 530f, 0.2f), alpha(0f)));
            }
            if (index == 1) {
                correct.addAction(sequence(moveTo(661f, 311f, 0.8f), moveTo(970f, 73f, 0.8f), moveTo(950f, 73f, 0.1f), moveTo(970f, 73f, 0.2f), alpha(0f)));
            }
            if (index == 2) {
                correct.addAction(sequence(moveTo(355f, 285f, 0.8f), moveTo(26f, 72f, 0.8f), moveTo(46f, 72f, 0.1f), moveTo(26f, 72f, 0.2f), alpha(0f)));
            }
            if (index == 3) {
                correct.addAction(sequence(moveTo(346f, 155f, 0.8f), moveTo(17f, 564f, 0.8f), moveTo(37f, 564f, 0.1f), moveTo(17f, 564f, 0.2f), alpha(0f)));
            }
            if (index == 4) {
                correct.addAction(sequence(moveTo(571f, 158f, 0.8f), moveTo(0f, 353f, 0.8f), moveTo(20f, 353f, 0.1f), moveTo(0f, 353f, 0.2f), alpha(0f)));
            }
            if (index == 5) {
                correct.addAction(sequence(moveTo(768f, 170f, 0.8f), moveTo(1116f, 320f, 0.8f), moveTo(1086f, 320f, 0.1f), moveTo(1116f, 320f, 0.2f), alpha(0f)));
            }
            if (index == 0) {
                // The piece turns invisible at once and spends 1.81 s moving to a point far above
                // the stage, which works as a wait. It then jumps to its start spot and appears
                // while the twin is finishing its last nudge there.
                toy.addAction(sequence(alpha(0f), moveTo(509f, 2591f, 1.81f), moveTo(801f, 530f), alpha(1f)));
            }
            if (index == 1) {
                toy.addAction(sequence(alpha(0f), moveTo(509f, 2591f, 1.81f), moveTo(970f, 73f), alpha(1f)));
            }
            if (index == 2) {
                toy.addAction(sequence(alpha(0f), moveTo(509f, 2591f, 1.81f), moveTo(26f, 72f), alpha(1f)));
            }
            if (index == 3) {
                toy.addAction(sequence(alpha(0f), moveTo(509f, 2591f, 1.81f), moveTo(17f, 564f), alpha(1f)));
            }
            if (index == 4) {
                toy.addAction(sequence(alpha(0f), moveTo(509f, 2591f, 1.81f), moveTo(0f, 353f), alpha(1f)));
            }
            if (index == 5) {
                toy.addAction(sequence(alpha(0f), moveTo(509f, 2591f, 1.81f), moveTo(1116f, 320f), alpha(1f)));
            }
            toy.setRectangleBoundary();
            correct.setRectangleBoundary();
            toyList.add(toy);
            toy.addListener(new InputListener() {
                @Override
                public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {

                    // Returning false means scene2d sends this touch no drag or up events, so a
                    // placed piece can never be moved or counted again.
                    if (toy.dragable == false) return false;

                    // offsetX/offsetY are the grab point in the piece's own coordinates and
                    // originalX/originalY the touch in stage coordinates. Their difference is
                    // where the piece sat at touch-down. For example, a stage touch at (120, 400)
                    // with offset (30, 20) gives (90, 380).
                    toy.offsetY = y;
                    toy.offsetX = x;

                    toy.originalX = event.getStageX();
                    toy.originalY = event.getStageY();

                    // Clamps the piece inside the stage horizontally and between y 70 and the top
                    // edge vertically.
                    if (toy.getX() < 0) toy.setX(0);
                    if (toy.getX() + toy.getWidth() > w) toy.setX(w - toy.getWidth());
                    if (toy.getY() < 70) toy.setY(70);
                    if (toy.getY() + toy.getHeight() > h) toy.setY(h - toy.getHeight());
                    return true;
                }

                public void touchDragged(InputEvent event, float x, float y, int pointer) {

                    if (!toy.dragable) return;
                    // Moving by the pointer's local position minus the grab offset keeps the same
                    // point of the piece under the finger.
                    toy.moveBy(x - toy.offsetX, y - toy.offsetY);
                    // Dragging shows the piece at full size; a rejected drop sets it back to 0.8.
                    toy.addAction(scaleTo(1f, 1f));
                    toy.toFront();

                    if (toy.getX() < 0) toy.setX(0);
                    if (toy.getX() + toy.getWidth() > w) toy.setX(w - toy.getWidth());

                    if (toy.getY() < 70) toy.setY(70);
                    if (toy.getY() + toy.getHeight() > h) toy.setY(h - toy.getHeight());
                }

                @Override
                public void touchUp(InputEvent event, float x, float y, int pointer, int button) {

                    overSiluette = false;
                    // The for body is only the if below, so every target is checked until a
                    // matching one returns early.
                    for (Siluette siluette : siluetteList)

                        if (toy.overlaps(siluette, false)) {
                            overSiluette = true;
                            toy.toFront();
                            toy.addAction(scaleTo(1f, 1f));

                            // Overlapping a non-matching target only marks overSiluette and lets
                            // the loop continue to the other targets.
                            if (toy.getPieceIndex() == siluette.getPieceIndex()) {

                                // Lines up the two origins. Piece and target use the same region
                                // and centred origins, so tX equals the target's x. For example,
                                // origins of 40 on both give tX = siluette.getX().
                                float tX = siluette.getOriginX() - toy.getOriginX() + siluette.getX();
                                float tY = siluette.getOriginY() - toy.getOriginY() + siluette.getY();

                                toy.dragable = false;
                                click.play(VOLUME);
                                toy.addAction(moveTo(tX, tY, 0.2f));
                                siluette.addPiece(toy);
                                flaglist.add(toy);

                                // A fresh star actor and 12-frame animation are built for each
                                // placement. At 0.17 s per frame the run lasts 2.04 s.
                                star = new AnimatedActor();
                                String names[]={"0", "1", "2", "3", "4", "5", "6", "7", "8", "9", "10", "11"};
                                frames = new TextureRegion[12];
                                for (int i = 0; i < frames.length; i++) {
                                    frames[i] = stars.findRegion(names[i]);
                                }
                                framesArray = new Array<TextureRegion>(frames);
                                animation = new Animation<TextureRegion>(0.17f, framesArray, Animation.PlayMode.NORMAL);
                                star.setAnimation(animation);
                                // Matches the piece by identity against toyList to pick its
                                // target's coordinates, so the star sits at the target's
                                // lower-left corner.
                                if(toy==toyList.get(0)){
                                    star.setPosition(586f, 337f);
                                }if(toy==toyList.get(1)){
                                    star.setPosition(661f, 311f);
                                }if(toy==toyList.get(2)){
                                    star.setPosition(355f, 285f);
                                }if(toy==toyList.get(3)){
                                    star.setPosition(346f, 155f);
                                }if(toy==toyList.get(4)){
                                    star.setPosition(571f, 158f);
                                }if(toy==toyList.get(5)){
                                    star.setPosition(768f, 170f);
                                }
                                star.setSize(star.getWidth() * 0.9f, star.getHeight() * 0.9f);
                                star.setOriginCenter();
                                star.setRectangleBoundary();
                                // The wait is 0.17 × 2 × 2.04 ≈ 0.69 s, after which the star
                                // removes itself from the stage.
                                star.addAction(sequence(delay(animation.getFrameDuration() * 2 * (animation.getAnimationDuration())), removeActor(star)));

                                mainStage.addActor(star);
                                star.toFront();
                                toy.addAction(sequence(scaleTo(1.1f, 1.1f, 0.2f), scaleTo(1f, 1f, 0.2f)));
                                // Each piece can be added to flaglist only once, so reaching six
                                // means every piece is placed.
                                if (flaglist.size() == pieceNames.length) {
                                    hero2.addAction(alpha(0f));
                                    for (HeroActor actor : toyList) {
                                        actor.addAction(alpha(0f));
                                    }
                                    for (Siluette Siluette : siluetteList)
                                        Siluette.addAction(alpha(0f));

                                    // The finished picture becomes fully visible at once, then
                                    // pulses to 1.05 and back over 1 s.
                                    hero.addAction(sequence(alpha(1f), scaleTo(1.05f, 1.05f, 0.5f), scaleTo(1f, 1f, 0.5f)));
                                    ending.play(VOLUME);
                                    star = new AnimatedActor();
                                    String finalNames[]={"0", "1", "2", "3", "4", "5", "6", "7", "8", "9", "10", "11"};
                                    frames = new TextureRegion[12];
                                    for (int i = 0; i < frames.length; i++) {
                                        frames[i] = stars.findRegion(finalNames[i]);
                                    }
                                    framesArray = new Array<TextureRegion>(frames);
                                    // A looping celebration: 12 frames at 0.18 s give 2.16 s per
                                    // loop.
                                    animation = new Animation<TextureRegion>(0.18f, framesArray, Animation.PlayMode.LOOP);
                                    star.setAnimation(animation);
                                    star.setPosition(w / 2-hero.getWidth() / 2, h/2 -hero.getHeight() / 2);
                                    star.setSize(star.getWidth(), star.getHeight());
                                    star.setOriginCenter();
                                    star.setRectangleBoundary();
                                    // The sequence holds only a delay and no removeActor, so this
                                    // star stays on stage and keeps looping.
                                    star.addAction(sequence(delay(animation.getFrameDuration() * 2 * (animation.getAnimationDuration()))));

                                    mainStage.addActor(star);
                                    star.toFront();
                                }
                                // Returning skips the remaining targets and the snap-back and
                                // clamp code below.
                                return;
                            }
                        }

                    // A piece dropped on a wrong target returns to where it was picked up and
                    // shrinks again. A piece dropped on empty space stays where it was released.
                    if (overSiluette) {
                        toy.addAction(moveTo(toy.originalX - toy.offsetX, toy.originalY - toy.offsetY, 0.2f));
                        toy.addAction(scaleTo(0.8f, 0.8f));
                    }

                    // Applies the same bounds as during the drag, at y 70 and above and inside the
                    // stage width and height.
                    if (toy.getX() < 0) toy.setX(0);
                    if (toy.getX() + toy.getWidth() > w) toy.setX(w - toy.getWidth());

                    if (toy.getY() < 70) toy.setY(70);
                    if (toy.getY() + toy.getHeight() > h) toy.setY(h - toy.getHeight());
                }
            });

            // Added before its piece so the draggable piece draws on top of the twin.
            mainStage.addActor(correct);
            mainStage.addActor(toy);
        }

        comm = new HeroActor();
        comm.setTexture((Texture) game.getAssetManager().get("menu/comm.jpg"));
        comm.setSize(1280f, 80f);
        comm.setPosition(0, 0);
        mainStage.addActor(comm);

        backTexture = game.getAssetManager().get("menu/back1.png");
        backTexture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        // Both buttons sit in the top-right corner, 80 units square, with back at x 1100 and next
        // at x 1190.
        back = new ImageButton(new TextureRegionDrawable(new TextureRegion(backTexture)));
        back.setSize(80f, 80f);
        back.setPosition(1100.0f, 630.0f);
        back.addListener(new InputListener() {
            // Once touchDown returns true, touchUp fires on any release, even outside the button.
            // Stopping the ending sound keeps it from playing over the menu.
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                ending.stop();

                game.setScreen(new MainMenu(game));
            }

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
        next.setPosition(1190.0f, 630.0f);
        next.addListener(new InputListener() {
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                // Button's own click handling, added before this listener, toggles the checked
                // state only when the press is released over the button. This check therefore
                // limits the switch to a full click.
                if (next.isChecked()) {
                    ending.stop();

                    game.setScreen(new Jigsaw29(game));
                }
            }

            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                click.play(VOLUME);
                return true;
            }
        });
        mainStage.addActor(next);
        game.adsController.showAds(true);

        camera = new OrthographicCamera();
        camera.setToOrtho(false, h * viewWidth / viewHeight, h);
        spawnTimer = 0;
        // A new bubble is spawned at most about once every 0.95 s.
        spawnInterval = 0.95f;
    }

    public void update(float deltaTime) {
        // Mirrors the back button: stops the ending sound and returns to the main menu.
        if (Gdx.input.isKeyJustPressed(Input.Keys.BACK)) {
            {
                ending.stop();
                game.setScreen(new MainMenu(game));
            }
        }
        // The timer keeps counting before the puzzle is solved; the remainder kept at the first
        // spawn after completion drops the time built up by then.
        spawnTimer += deltaTime;
        if (flaglist.size() == pieceNames.length) {
            hero2.addAction(alpha(0f));
            // Popped bubbles are removed from the stage but stay in baloonlist, so the list never
            // shrinks and at most 41 bubbles are ever spawned.
            if (baloonlist.size < 41) {
                if (spawnTimer > spawnInterval) {
                    // Keeping the remainder instead of zeroing keeps the leftover time. For
                    // example, at 1.0 s the next count starts from 0.05 s.
                    spawnTimer = spawnTimer % spawnInterval;
                    final BubbleActor b;
                    b = new BubbleActor(game);
                    b.addListener(new InputListener() {
                        @Override
                        public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                            // Tapping a bubble removes it from the stage and plays the pop sound.
                            b.remove();
                            drop.play(VOLUME);
                            return true;
                        }
                    });
                    baloonlist.add(b);
                    mainStage.addActor(b);
                }
                // Removes any actor whose x is beyond w or whose y is beyond h, not only bubbles.
                // It runs only while the bubble cap has not been reached.
                for (Actor actor : mainStage.getActors()) {
                    if (actor.getX() > w || actor.getY() > h)
                        actor.remove();
                }
            }
        }
    }

    /**
     * Releases this screen's actors and unloads only its own atlas. The sounds, stars atlas and
     * menu textures taken from the asset manager stay loaded for other screens.
     */
    public void dispose() {
        background.destroy();
        back.remove();

        for (HeroCorrect actor : toyList) {
            actor.destroy();
        }
        toyList.clear();
        for (Siluette Siluette : siluetteList) {
            Siluette.destroy();
        }
        siluetteList.clear();
        for (HeroCorrect flag : flaglist) {
            flag.destroy();
        }
        flaglist.clear();
        // Unloading after the actors are destroyed, so no actor is left holding regions from the
        // unloaded atlas.
        game.getAssetManager().unload("1slide/28atlas.atlas");
        mainStage.dispose();
    }
}
