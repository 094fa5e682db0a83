/*
 * Runs one six-piece jigsaw round on a scene2d stage. show builds invisible outlines at fixed slot
 * coordinates, a demo copy of each piece that slides from its slot to a tray spot and fades, and a
 * draggable piece that appears at that same tray spot. The drag listeners keep pieces inside the
 * play area and snap a dropped piece into the outline with the matching piece index, counting
 * placed pieces in flaglist. The sixth placement swaps in the finished picture, and update reads
 * the same count each frame to start spawning tappable bubbles. dispose destroys actors before it
 * unloads the atlas and disposes the stage.
 */
package com.welremex.girlsjigsaw;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.Texture.TextureFilter;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.Animation.PlayMode;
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

public class Jigsaw16 extends BaseScreen {
    private final GirlsJigsaw game;
    private ImageButton back;
    private ImageButton next;
    private Sound click;
    private Sound drop;
    private Sound ending;
    private Texture backgroundTexture;
    private Texture backTexture;
    private Texture nextTexture;
    /**
     * Full-size backdrop image, drawn above the 80-pixel strip at the bottom of the stage.
     */
    private HeroActor background;
    /**
     * hero2 is the picture shown during play; hero starts fully transparent and is faded in only
     * when all pieces are placed.
     */
    private HeroActor hero, hero2;
    /**
     * Counts every bubble ever spawned; tapping a bubble removes it from the stage but not from
     * this array, so the size keeps growing and caps the total.
     */
    private Array baloonlist;
    private float spawnTimer;
    private float spawnInterval;
    private String[] pieceNames;
    private TextureAtlas atlas;
    private TextureAtlas stars;
    private AnimatedActor star;
    /**
     * Pieces that have been snapped into their outline; its size reaching pieceNames.length is the
     * completion test used both in touchUp and in update.
     */
    private ArrayList<HeroCorrect> flaglist;
    /**
     * Draggable pieces in pieceNames order; touchUp uses their positions in this list to choose
     * where the star effect appears.
     */
    private ArrayList<HeroCorrect> toyList;
    private ArrayList<Siluette> siluetteList;
    private Siluette siluette;
    private HeroActor comm;

    private TextureRegion[] frames;
    private Array<TextureRegion> framesArray;
    private Animation animation;
    private OrthographicCamera camera;

    private TextureRegion heroRegion, hero2Region, silhouetteRegion, toyRegion;
    int index;
    /**
     * Shared by all six piece listeners and reset at the start of each touchUp, so it only
     * describes the most recent drop.
     */
    boolean overSiluette;
    float VOLUME = 1f;

    public Jigsaw16(GirlsJigsaw game) {
        super(game);
        this.game = game;
        create();
    }


    @Override
    public void show() {
        // finishLoading blocks until the atlas is ready, which the get call further down requires;
        // the sounds and other textures fetched with get must already be loaded in the same asset
        // manager.
        game.getAssetManager().load("1slide/16atlas.atlas", TextureAtlas.class);
        game.getAssetManager().finishLoading();
        // The world is h units high, and its width follows the viewWidth to viewHeight ratio, so
        // the layout keeps its aspect ratio on any screen.
        mainStage = new Stage(new FitViewport(h * viewWidth / viewHeight, h));
        Gdx.input.setInputProcessor(mainStage);
        // Catching BACK keeps the platform from acting on the key, so update can handle it by
        // returning to the menu.
        Gdx.input.setCatchKey(Input.Keys.BACK, true);

        click = game.getAssetManager().get("sounds/hlop.ogg");
        ending = game.getAssetManager().get("sounds/ending.ogg");
        drop = game.getAssetManager().get("sounds/balloon1.ogg");
        baloonlist = new Array();
        background = new HeroActor();
        backgroundTexture = game.getAssetManager().get("background/backgr1.png");
        backgroundTexture.setFilter(TextureFilter.Linear, TextureFilter.Linear);
        background.setTexture(backgroundTexture);
        background.setSize(1280, 640);
        background.setPosition(0, 80);
        mainStage.addActor(background);

        atlas = game.getAssetManager().get("1slide/16atlas.atlas");
        stars = game.getAssetManager().get("menu/stars.atlas");
        hero2 = new HeroActor();
        hero2Region = atlas.findRegion("hero2");
        hero2Region.getTexture().setFilter(TextureFilter.Linear, TextureFilter.Linear);
        hero2.setTexture(hero2Region);
        hero2.setSize(hero2.getWidth(), hero2.getHeight());
        // Centers the play picture, nudged 15 right and 4 up; hero below uses a 20-unit upward
        // nudge, so the two images are not exactly aligned.
        hero2.setPosition(w / 2f - hero2.getWidth() / 2 + 15, h / 2f - hero2.getHeight() / 2 + 4);
        mainStage.addActor(hero2);
        hero = new HeroActor();
        heroRegion = atlas.findRegion("hero");
        heroRegion.getTexture().setFilter(TextureFilter.Linear, TextureFilter.Linear);
        hero.setTexture(heroRegion);
        hero.setSize(hero.getWidth(), hero.getHeight());
        hero.setPosition(w / 2f - hero.getWidth() / 2, h / 2f - hero.getHeight() / 2 + 20);
        // Stays invisible until completion, so it is on the stage but not seen during play.
        hero.addAction(Actions.alpha(0));
        mainStage.addActor(hero);

        // These names double as atlas region names and piece indices; they must match pieceNames
        // entry for entry so each toy can find its outline.
        String[] frn = new String[]{"a11", "a12", "a13", "a14", "a15", "a16"};
        siluetteList = new ArrayList<Siluette>();
        for (int i = 0; i < 6; i++) {
            siluette = new Siluette(frn[i]);
            silhouetteRegion = atlas.findRegion(frn[i]);
            silhouetteRegion.getTexture().setFilter(TextureFilter.Linear, TextureFilter.Linear);
            siluette.setTexture(silhouetteRegion);
            siluette.setSize(siluette.getWidth(), siluette.getHeight());
            siluette.setOriginCenter();
            siluette.setRectangleBoundary();
            // Outlines are never shown, but their bounds still take part in the overlap test on
            // drop.
            siluette.addAction(Actions.alpha(0));
            if (i == 0) {
                // This slot coordinate table (indices 0 to 5) is repeated for the demo copies and
                // for the star effect in touchUp; all three have to be kept in sync.
                siluette.setPosition(554, 140);
            }
            if (i == 1) {
                siluette.setPosition(436, 382);
            }
            if (i == 2) {
                siluette.setPosition(603, 363);
            }
            if (i == 3) {
                siluette.setPosition(434, 89);
            }
            if (i == 4) {
                siluette.setPosition(589, 242);
            }
            if (i == 5) {
                siluette.setPosition(634, 89);
            }
            siluetteList.add(siluette);
            mainStage.addActor(siluette);
        }

        pieceNames = new String[]{"a11", "a12", "a13", "a14", "a15", "a16",};
        flaglist = new ArrayList<HeroCorrect>();
        toyList = new ArrayList<HeroCorrect>();
        for (index = 0; index < pieceNames.length; index++) {
            // toy is the piece the player drags, and correct is a demo copy that shows where it
            // belongs and then fades out.
            final HeroCorrect toy = new HeroCorrect(pieceNames[index]);
            final HeroCorrect correct = new HeroCorrect(pieceNames[index]);
            toyRegion = atlas.findRegion(pieceNames[index]);
            toyRegion.getTexture().setFilter(TextureFilter.Linear, TextureFilter.Linear);
            correct.setTexture(toyRegion);
            correct.setSize(correct.getWidth(), correct.getHeight());
            correct.setOriginCenter();
            toy.setTexture(toyRegion);
            toy.setSize(toy.getWidth(), toy.getHeight());
            toy.setOriginCenter();

            if (index == 0) {
                correct.setPosition(554, 140);
            }
            if (index == 1) {
                correct.setPosition(436, 382);
            }
            if (index == 2) {
                correct.setPosition(603, 363);
            }
            if (index == 3) {
                correct.setPosition(434, 89);
            }
            if (index == 4) {
                correct.setPosition(589, 242);
            }
            if (index == 5) {
                correct.setPosition(634, 89);
            }

            // This runs alongside the move sequence below: the copy stays at full size for 0.8 s,
            // then drops to 0.8 scale at once, matching the tray size of the toy.
            correct.addAction(Actions.sequence(Actions.scaleTo(1, 1, 0.8f), Actions.scaleTo(0.8f, 0.8f)));
            toy.addAction(Actions.scaleTo(0.8f, 0.8f));
            if (index == 0) {
                // The first 0.8 s move goes to where the copy already stands, so it acts as a
                // pause; it then slides to the tray spot, nudges 20 units and back, and becomes
                // invisible after 1.9 s in total.
                correct.addAction(Actions.sequence(Actions.moveTo(554, 140, 0.8f), Actions.moveTo(801, 530, 0.8f), Actions.moveTo(801, 510, 0.1f), Actions.moveTo(801, 530, 0.2f), Actions.alpha(0)));
            }
            if (index == 1) {
                correct.addAction(Actions.sequence(Actions.moveTo(436, 382, 0.8f), Actions.moveTo(970, 73, 0.8f), Actions.moveTo(950, 73, 0.1f), Actions.moveTo(970, 73, 0.2f), Actions.alpha(0)));
            }
            if (index == 2) {
                correct.addAction(Actions.sequence(Actions.moveTo(603, 363, 0.8f), Actions.moveTo(26, 72, 0.8f), Actions.moveTo(46, 72, 0.1f), Actions.moveTo(26, 72, 0.2f), Actions.alpha(0)));
            }
            if (index == 3) {
                correct.addAction(Actions.sequence(Actions.moveTo(434, 89, 0.8f), Actions.moveTo(17, 430, 0.8f), Actions.moveTo(37, 430, 0.1f), Actions.moveTo(17, 430, 0.2f), Actions.alpha(0)));
            }
            if (index == 4) {
                correct.addAction(Actions.sequence(Actions.moveTo(589, 242, 0.8f), Actions.moveTo(0, 300, 0.8f), Actions.moveTo(20, 300, 0.1f), Actions.moveTo(0, 300, 0.2f), Actions.alpha(0)));
            }
            if (index == 5) {
                correct.addAction(Actions.sequence(Actions.moveTo(634, 89, 0.8f), Actions.moveTo(1050, 320, 0.8f), Actions.moveTo(1030, 320, 0.1f), Actions.moveTo(1050, 320, 0.2f), Actions.alpha(0)));
            }

            if (index == 0) {
                // While invisible the toy spends 1.81 s gliding to a point far above the stage,
                // then jumps to the tray spot where its demo copy ends up and becomes visible,
                // shortly before that copy fades out.
                toy.addAction(Actions.sequence(Actions.alpha(0), Actions.moveTo(509, 2591, 1.81f), Actions.moveTo(801, 530), Actions.alpha(1)));
            }
            if (index == 1) {
                toy.addAction(Actions.sequence(Actions.alpha(0), Actions.moveTo(509, 2591, 1.81f), Actions.moveTo(970, 73), Actions.alpha(1)));
            }
            if (index == 2) {
                toy.addAction(Actions.sequence(Actions.alpha(0), Actions.moveTo(509, 2591, 1.81f), Actions.moveTo(26, 72), Actions.alpha(1)));
            }
            if (index == 3) {
                toy.addAction(Actions.sequence(Actions.alpha(0), Actions.moveTo(509, 2591, 1.81f), Actions.moveTo(17, 430), Actions.alpha(1)));
            }
            if (index == 4) {
                toy.addAction(Actions.sequence(Actions.alpha(0), Actions.moveTo(509, 2591, 1.81f), Actions.moveTo(0, 300), Actions.alpha(1)));
            }
            if (index == 5) {
                toy.addAction(Actions.sequence(Actions.alpha(0), Actions.moveTo(509, 2591, 1.81f), Actions.moveTo(1050, 320), Actions.alpha(1)));
            }

            toy.setRectangleBoundary();
            correct.setRectangleBoundary();
            toyList.add(toy);

            // Returning false from touchDown means the listener gets no drag or release events for
            // that touch, which is how a placed piece ignores further input.
            toy.addListener(new InputListener() {
                @ Override
                public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {

                    if (!toy.dragable) {
                        return false;
                    }

                    // The grab point in the piece's own coordinates, so dragging keeps the finger
                    // on the same spot of the piece.
                    toy.offsetX = x;
                    toy.offsetY = y;

                    // Stage position of the grab, used in touchUp to send a wrongly dropped piece
                    // back.
                    toy.originalX = event.getStageX();
                    toy.originalY = event.getStageY();

                    if (toy.getX() < 0) {
                        toy.setX(0);
                    }
                    if (toy.getX() + toy.getWidth() > w) {
                        toy.setX(w - (toy.getWidth()));
                    }
                    // The lower limit of 70 keeps pieces mostly above the 80-unit bar along the
                    // bottom of the stage.
                    if (toy.getY() < 70) {
                        toy.setY(70);
                    }
                    if (toy.getY() + toy.getHeight() > h) {
                        toy.setY(h - (toy.getHeight()));
                    }

                    return true;
                }

                @ Override

                public void touchDragged(InputEvent event, float x, float y, int pointer) {
                    if (!toy.dragable) {
                        return;
                    }

                    // The local touch point minus the grab offset is how far the finger moved away
                    // from the grab point, so the piece follows it.
                    toy.moveBy(x - toy.offsetX, y - toy.offsetY);
                    // Pieces sit in the tray at 0.8 scale and grow to full size while dragged.
                    toy.addAction(Actions.scaleTo(1, 1));
                    toy.toFront();

                    if (toy.getX() < 0) {
                        toy.setX(0);
                    }
                    if (toy.getX() + toy.getWidth() > w) {
                        toy.setX(w - (toy.getWidth()));
                    }
                    if (toy.getY() < 70) {
                        toy.setY(70);
                    }
                    if (toy.getY() + toy.getHeight() > h) {
                        toy.setY(h - (toy.getHeight()));
                    }

                }

                @ Override
                public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                    // overSiluette records whether the drop touched any outline. A drop that touches
                    // none leaves the piece where it was released.
                    overSiluette = false;

                    // The loop does not stop at the first overlap; a piece lying over a wrong
                    // outline and its own outline still snaps, as long as the matching outline is
                    // reached before the loop ends.
                    for (final Siluette slot : siluetteList) {

                        if (toy.overlaps(slot, false)) {
                            overSiluette = true;
                            toy.toFront();
                            toy.addAction(Actions.scaleTo(1, 1));
                            if (toy.getPieceIndex() == slot.getPieceIndex()) {

                                // With both origins at their centers this lines up the centers.
                                // Example: a 100-wide outline at x 554 and a 120-wide piece give
                                // 50 - 60 + 554 = 544.
                                float xanim = slot.getOriginX() - toy.getOriginX() + slot.getX();
                                float yanim = slot.getOriginY() - toy.getOriginY() + slot.getY();
                                // Clearing dragable makes touchDown refuse later touches, so a
                                // piece is added to flaglist only once and the count cannot exceed
                                // six.
                                toy.dragable = false;
                                click.play(VOLUME);
                                toy.addAction(Actions.moveTo(xanim, yanim, 0.2f));
                                slot.addPiece(toy);
                                flaglist.add(toy);
                                star = new AnimatedActor();
                                String[] frameNameStars = new String[]{
                                        "0", "1", "2", "3", "4", "5", "6", "7", "8", "9", "10", "11"};

                                frames = new TextureRegion[frameNameStars.length];
                                for (int i = 0; i < frameNameStars.length; i++) {
                                    frames[i] = stars.findRegion(frameNameStars[i]);
                                }
                                framesArray = new Array<TextureRegion>(frames);
                                animation = new Animation(0.17f, framesArray, PlayMode.NORMAL);
                                star.setAnimation(animation);
                                // The toy's position in toyList picks the same coordinate as its
                                // outline, so the stars appear over the slot just filled.
                                if (toy == toyList.get(0)) {
                                    star.setPosition(554, 140);
                                }
                                if (toy == toyList.get(1)) {
                                    star.setPosition(436, 382);
                                }
                                if (toy == toyList.get(2)) {
                                    star.setPosition(603, 363);
                                }
                                if (toy == toyList.get(3)) {
                                    star.setPosition(434, 89);
                                }
                                if (toy == toyList.get(4)) {
                                    star.setPosition(589, 242);
                                }
                                if (toy == toyList.get(5)) {
                                    star.setPosition(634, 89);
                                }
                                star.setSize(star.getWidth() * 0.9f, star.getHeight() * 0.9f);
                                star.setOriginCenter();
                                star.setRectangleBoundary();
                                // The animation lasts 12 x 0.17 = 2.04 s, so the delay is 2 x 0.17
                                // x 2.04, about 0.69 s, before the star is removed.
                                star.addAction(Actions.sequence(Actions.delay(2f * animation.getFrameDuration() * animation.getAnimationDuration()), Actions.removeActor(star)));

                                mainStage.addActor(star);
                                star.toFront();
                                toy.addAction(Actions.sequence(Actions.scaleTo(1.1f, 1.1f, 0.2f), Actions.scaleTo(1f, 1f, 0.2f)));

                                // Completion: the pieces, outlines and play picture fade to
                                // nothing and the finished picture appears with a short pulse.
                                if (flaglist.size() == pieceNames.length) {

                                    hero2.addAction(Actions.alpha(0));

                                    for (HeroActor actor : toyList) {
                                        actor.addAction(Actions.alpha(0));
                                    }

                                    for (Siluette silhouette : siluetteList) {
                                        silhouette.addAction(Actions.alpha(0));
                                    }

                                    hero.addAction(Actions.sequence(Actions.alpha(1), Actions.scaleTo(1.05f, 1.05f, 0.5f), Actions.scaleTo(1f, 1f, 0.5f)));
                                    ending.play(VOLUME);

                                    star = new AnimatedActor();
                                    String[] frameNameStars2 = new String[]{
                                            "0", "1", "2", "3", "4", "5", "6", "7", "8", "9", "10", "11"};

                                    frames = new TextureRegion[frameNameStars2.length];
                                    for (int i = 0; i < frameNameStars2.length; i++) {
                                        frames[i] = stars.findRegion(frameNameStars2[i]);
                                    }
                                    framesArray = new Array<TextureRegion>(frames);
                                    // This second star loops, and its action holds only a delay
                                    // with no remove, so it stays on the stage for the rest of the
                                    // screen.
                                    animation = new Animation(0.18f, framesArray, PlayMode.LOOP);
                                    star.setAnimation(animation);
                                    star.setPosition(w / 2f - hero.getWidth() / 2, h / 2f - hero.getHeight() / 2);
                                    star.setSize(star.getWidth(), star.getHeight());
                                    star.setOriginCenter();
                                    star.setRectangleBoundary();
                                    star.addAction(Actions.sequence(Actions.delay(2f * animation.getFrameDuration() * animation.getAnimationDuration())));

                                    mainStage.addActor(star);
                                    star.toFront();
                                }
                                // Leaving here skips the return move and the edge clamps below;
                                // the 0.2 s move already places the piece.
                                return;
                            }
                        }
                    }

                    if (overSiluette) {
                        // Stage grab point minus local grab offset is where the piece stood when
                        // grabbed; for example a grab at stage x 300 with local x 20 sends it back
                        // to 280. A drop that touches no outline skips this branch.
                        toy.addAction(Actions.moveTo(toy.originalX - toy.offsetX, toy.originalY - toy.offsetY, 0.2f));
                        toy.addAction(Actions.scaleTo(0.8f, 0.8f));
                    }

                    // These clamps act on the current position; a move action started above
                    // finishes over the next frames and is not clamped.
                    if (toy.getX() < 0) {
                        toy.setX(0);
                    }
                    if (toy.getX() + toy.getWidth() > w) {
                        toy.setX(w - (toy.getWidth()));
                    }
                    if (toy.getY() < 70) {
                        toy.setY(70);
                    }
                    if (toy.getY() + toy.getHeight() > h) {
                        toy.setY(h - (toy.getHeight()));
                    }
                }
            });
            mainStage.addActor(correct);
            mainStage.addActor(toy);
        }

        comm = new HeroActor();
        // The bar across the bottom 80 units, added after the pieces so it draws over anything
        // dragged down to the y 70 limit.
        comm.setTexture((Texture) game.getAssetManager().get("menu/comm.jpg"));
        comm.setSize(1280, 80);
        comm.setPosition(0, 0);
        mainStage.addActor(comm);

        backTexture = game.getAssetManager().get("menu/back1.png");
        backTexture.setFilter(TextureFilter.Linear, TextureFilter.Linear);
        back = new ImageButton(new TextureRegionDrawable(new TextureRegion(backTexture)));
        back.setSize(80, 80);
        back.setPosition(1100, 630);

        back.addListener(new InputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                click.play(VOLUME);
                return true;
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {

                // The completion sound may still be playing, so it is stopped before the screen
                // changes.
                ending.stop();
                game.adsController.likeIt();
                game.setScreen(new MainMenu(game));

            }
        });
        mainStage.addActor(back);

        nextTexture = game.getAssetManager().get("menu/nextround.png");
        nextTexture.setFilter(TextureFilter.Linear, TextureFilter.Linear);
        next = new ImageButton(new TextureRegionDrawable(new TextureRegion(nextTexture)));
        next.setSize(80, 80);
        next.setPosition(1190, 630);

        next.addListener(new InputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                click.play(VOLUME);
                return true;
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                // Moves on only while the button reports itself checked; a release that leaves it
                // unchecked does nothing.
                if (next.isChecked()) {
                    ending.stop();
                    game.adsController.likeIt();
                    game.setScreen(new Jigsaw17(game));
                }
            }
        });

        mainStage.addActor(next);
        game.adsController.showAds(true);
        camera = new OrthographicCamera();
        camera.setToOrtho(false, h * viewWidth / viewHeight, h);
        spawnTimer = 0;
        // One bubble per 0.95 s on average once the round is complete.
        spawnInterval = 0.95f;
    }


    @Override
    public void update(float delta) {
        // Handles the BACK key caught in show, without the ad call the back button makes.
        if (Gdx.input.isKeyJustPressed(Input.Keys.BACK)) {
            ending.stop();
            game.setScreen(new MainMenu(game));
        }

        // The timer runs from show. Keeping the remainder rather than zeroing the timer keeps the
        // leftover time, so spawns average one per 0.95 s, and time built up before completion
        // gives one bubble.
        spawnTimer += delta;

        if (flaglist.size() == pieceNames.length) {
            // Applied again every frame after completion, which keeps the play picture hidden.
            hero2.addAction(Actions.alpha(0));

            // Since baloonlist never shrinks, at most 41 bubbles are ever spawned, and the
            // off-screen sweep below also runs only until then.
            if (baloonlist.size < 41) {
                if (spawnTimer > spawnInterval) {
                    // For example, a timer of 1.2 s leaves 0.25 s toward the next bubble.
                    spawnTimer %= spawnInterval;
                    final BubbleActor b = new BubbleActor(game);
                    b.addListener(new InputListener() {
                        @Override
                        public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                            // Tapping pops the bubble; it leaves the stage but stays counted in
                            // baloonlist.
                            b.remove();
                            drop.play(VOLUME);
                            return true;
                        }
                    });
                    baloonlist.add(b);
                    mainStage.addActor(b);
                }

                for (Actor actor : mainStage.getActors()) {
                    // Any stage actor past the right or top edge is removed, not only bubbles.
                    if (actor.getX() > w || actor.getY() > h) {
                        actor.remove();
                    }
                }
            }
        }
    }


    @Override
    public void dispose() {

        // Actors are torn down before the atlas and stage they draw from are released.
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

        for (HeroCorrect flag : flaglist) {
            flag.destroy();
        }
        flaglist.clear();

        // The atlas is loaded again by show, so each visit pairs one load with this unload.
        game.getAssetManager().unload("1slide/16atlas.atlas");
        mainStage.dispose();
    }
}
