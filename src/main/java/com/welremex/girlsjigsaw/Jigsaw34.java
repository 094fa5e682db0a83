/*
 * Runs one jigsaw level: six pieces appear assembled on a picture, fly out to fixed spots near the
 * screen edges, and are replaced there by draggable copies that the player drops back onto
 * invisible silhouettes. show() builds every actor on mainStage, and each copy's drag listener
 * snaps a correct drop into its slot, sends a wrong overlap back, and records placements in
 * flaglist. When flaglist holds all six copies, the finished picture fades in, the ending sound
 * plays, and update() begins spawning tappable bubbles. The back button and back key return to
 * MainMenu, and the next button opens Jigsaw35.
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

import static com.badlogic.gdx.scenes.scene2d.actions.Actions.*;

/**
 * Screen state lives in fields because the listeners created in show() read and replace it; star,
 * frames, animation and framesArray are rebuilt on every correct drop.
 */
public class Jigsaw34 extends BaseScreen {

    /**
     * Playback volume passed to every sound this screen plays.
     */
    float VOLUME = 1f;
    private final GirlsJigsaw game;
    private HeroActor background;
    private Texture backgroundTexture;
    private HeroActor hero;
    private Texture backTexture;
    private Texture nextTexture;
    private ImageButton back;
    private ImageButton next;
    private HeroActor hero2;
    private Siluette siluette;
    /**
     * These regions are scratch holders, reassigned on each pass of the loops in show().
     */
    private TextureRegion heroRegion;
    private TextureRegion hero2Region;
    private TextureRegion siluetteRegion;
    private TextureRegion toyRegion;
    /**
     * Loop counter for the piece loop in show(). The drag listeners never read it; each one
     * captures its own final toy instead.
     */
    int index;
    private String[] pieceNames;
    private HeroActor comm;
    private TextureAtlas atlas;
    private TextureAtlas stars;
    /**
     * Draggable copies in pieceNames order. touchUp compares identity against these entries to
     * choose the star position.
     */
    private ArrayList<HeroCorrect> toyList;
    /**
     * Copies already snapped into their slot. A placed copy refuses touchDown, so it is added at
     * most once, and a size equal to pieceNames.length means the puzzle is complete.
     */
    private ArrayList<HeroCorrect> flaglist;
    private ArrayList<Siluette> siluetteList;
    private AnimatedActor star;
    private TextureRegion[] frames;
    private Animation animation;
    private Array<TextureRegion> framesArray;
    private OrthographicCamera camera;
    private Sound click;
    /**
     * Shared by all drag listeners and reset at the start of each touchUp. It is true when the
     * released copy overlapped at least one silhouette.
     */
    boolean overSiluette;
    private Sound ending;
    /**
     * Counts every bubble ever spawned. Tapped bubbles leave the stage but stay in this list, so
     * the list caps the total.
     */
    private Array baloonlist;
    private float spawnInterval;
    /**
     * Seconds accumulated since show(). It keeps counting before the puzzle is finished.
     */
    private float spawnTimer;
    private Sound drop;


    /**
     * Actors are not built here but in show(), which runs each time the screen is shown.
     */
    public Jigsaw34(final GirlsJigsaw game) {
        super(game);
        this.game = game;
        create();
    }

    @Override
    public void show() {
        // Only this level's atlas is queued, and finishLoading blocks until it is ready. The
        // sounds, background, star atlas and menu textures are fetched with get, so they must
        // already be loaded, or AssetManager.get throws.
        game.getAssetManager().load("1slide/34atlas.atlas", TextureAtlas.class);
        game.getAssetManager().finishLoading();
        // The virtual width keeps the viewWidth:viewHeight ratio at height h, and FitViewport
        // letterboxes rather than stretching.
        mainStage = new Stage(new FitViewport(viewWidth * h / viewHeight, h));
        Gdx.input.setInputProcessor(mainStage);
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
        // Placed at y 80, the 640 px background leaves the bottom 80 px for the comm bar added
        // later.
        background.setPosition(0, 80);
        mainStage.addActor(background);


        atlas = game.getAssetManager().get("1slide/34atlas.atlas");
        stars = game.getAssetManager().get("menu/stars.atlas");
        hero2 = new HeroActor();
        hero2Region = atlas.findRegion("hero2");
        hero2Region.getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        hero2.setTexture(hero2Region);
        hero2.setSize(hero2.getWidth(), hero2.getHeight());
        // hero2 is the working picture behind the pieces, centred and then nudged 6 px left and 32
        // px up. The finished hero sits 40 px up.
        hero2.setPosition(w / 2 - hero2.getWidth() / 2 - 6, h / 2 - hero2.getHeight() / 2 + 32);
        mainStage.addActor(hero2);
        hero = new HeroActor();
        heroRegion = atlas.findRegion("hero");
        heroRegion.getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        hero.setTexture(heroRegion);
        hero.setSize(hero.getWidth(), hero.getHeight());
        hero.setPosition(w / 2 - hero.getWidth() / 2, h / 2 - hero.getHeight() / 2 + 40);
        // The finished picture starts fully transparent and fades in only once all pieces are
        // placed.
        hero.addAction(alpha(0));
        mainStage.addActor(hero);
        // The silhouettes reuse the piece regions but stay transparent, so they act as invisible
        // drop targets. Their positions match the correct positions below, index by index.
        String[] siluetteArray = new String[]{"a11", "a12", "a13", "a14", "a15", "a16"};
        siluetteList = new ArrayList();


        for (int i = 0; i < siluetteArray.length; i++) {
            siluette = new Siluette(siluetteArray[i]);
            siluetteRegion = atlas.findRegion(siluetteArray[i]);
            siluetteRegion.getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
            siluette.setTexture(siluetteRegion);
            siluette.setSize(siluette.getWidth(), siluette.getHeight());
            siluette.setOriginCenter();
            siluette.setRectangleBoundary();
            siluette.addAction(alpha(0));

            if (i == 0) {
                siluette.setPosition(540, 221);
            }
            if (i == 1) {
                siluette.setPosition(551, 548);
            }
            if (i == 2) {
                siluette.setPosition(476, 408);
            }
            if (i == 3) {
                siluette.setPosition(390, 78);
            }
            if (i == 4) {
                siluette.setPosition(539, 258);
            }
            if (i == 5) {
                siluette.setPosition(588, 73);
            }

            siluetteList.add(siluette);
            mainStage.addActor(siluette);
        }

//2 пачки
        pieceNames = new String[]{"a11", "a12", "a13", "a14", "a15", "a16"};
        // For each name, two actors share one region. correct shows the piece in place and then
        // flies out, while toy is the hidden draggable copy that appears where correct ends.
        HeroCorrect correct;
        flaglist = new ArrayList<>();
        toyList = new ArrayList<>();
        for (index = 0; index < pieceNames.length; index++) {
            final HeroCorrect toy = new HeroCorrect(pieceNames[index]);
            correct = new HeroCorrect(pieceNames[index]);
            toyRegion = atlas.findRegion(pieceNames[index]);
            toyRegion.getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
            correct.setTexture(toyRegion);
            correct.setSize(correct.getWidth(), correct.getHeight());
            correct.setOriginCenter();
            toy.setTexture(toyRegion);
            toy.setSize(toy.getWidth(), toy.getHeight());
            toy.setOriginCenter();
            if (index == 0) {
                correct.setPosition(540, 221);
            }
            if (index == 1) {
                correct.setPosition(551, 548);
            }
            if (index == 2) {
                correct.setPosition(476, 408);
            }
            if (index == 3) {
                correct.setPosition(390, 78);
            }
            if (index == 4) {
                correct.setPosition(539, 258);
            }
            if (index == 5) {
                correct.setPosition(588, 73);
            }
            correct.addAction(sequence(scaleTo(1, 1, 0.8f), scaleTo(1, 1)));
            toy.addAction(scaleTo(1, 1));
            if (index == 0) {
                // Each correct piece holds at its slot for 0.8 s, flies to its side spot in 0.8 s,
                // bounces 20 px out and back in 0.3 s, then turns invisible, 1.9 s in all. For
                // index 0 it goes from (540,221) to (848,549), down to 529 and back to 549.
                correct.addAction(sequence(moveTo(540, 221, 0.8f), moveTo(848, 549, 0.8f), moveTo(848, 529, 0.1f), moveTo(848, 549, 0.2f), alpha(0)));
            }
            if (index == 1) {
                correct.addAction(sequence(moveTo(551, 548, 0.8f), moveTo(0, 100, 0.8f), moveTo(20, 120, 0.1f), moveTo(0, 100, 0.2f), alpha(0)));
            }
            if (index == 2) {
                correct.addAction(sequence(moveTo(476, 408, 0.8f), moveTo(1066, 390, 0.8f), moveTo(1046, 390, 0.1f), moveTo(1066, 390, 0.2f), alpha(0)));
            }
            if (index == 3) {
                correct.addAction(sequence(moveTo(390, 78, 0.8f), moveTo(972, 100, 0.8f), moveTo(952, 100, 0.1f), moveTo(972, 100, 0.2f), alpha(0)));
            }
            if (index == 4) {
                correct.addAction(sequence(moveTo(539, 258, 0.8f), moveTo(0, 516, 0.8f), moveTo(20, 516, 0.1f), moveTo(0, 516, 0.2f), alpha(0)));
            }
            if (index == 5) {
                correct.addAction(sequence(moveTo(588, 73, 0.8f), moveTo(0, 309, 0.8f), moveTo(20, 309, 0.1f), moveTo(0, 309, 0.2f), alpha(0)));
            }
            if (index == 0) {
                // The 1.81 s move to a far off-screen point happens while the copy is transparent,
                // so it only serves as a wait. The copy then jumps to the spot where correct ends
                // and becomes visible about 0.09 s before correct hides at 1.9 s.
                toy.addAction(sequence(alpha(0), moveTo(509, 2591, 1.81f), moveTo(848, 549), alpha(1)));
            }
            if (index == 1) {
                toy.addAction(sequence(alpha(0), moveTo(509, 2591, 1.81f), moveTo(0, 100), alpha(1)));
            }
            if (index == 2) {
                toy.addAction(sequence(alpha(0), moveTo(509, 2591, 1.81f), moveTo(1066, 390), alpha(1)));
            }
            if (index == 3) {
                toy.addAction(sequence(alpha(0), moveTo(509, 2591, 1.81f), moveTo(972, 100), alpha(1)));
            }
            if (index == 4) {
                toy.addAction(sequence(alpha(0), moveTo(509, 2591, 1.81f), moveTo(0, 516), alpha(1)));
            }
            if (index == 5) {
                toy.addAction(sequence(alpha(0), moveTo(509, 2591, 1.81f), moveTo(0, 309), alpha(1)));
            }
            toy.setRectangleBoundary();
            correct.setRectangleBoundary();
            toyList.add(toy);
            toy.addListener(new InputListener() {
                @Override
                public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                    // Returning false for a placed copy means scene2d sends it no drag or touchUp,
                    // so it cannot be placed twice.
                    if (!toy.dragable) return false;
                    // The grab point in the copy's own coordinates. Each drag step keeps this
                    // point under the finger.
                    toy.offsetY = y;
                    toy.offsetX = x;

                    // Stage coordinates of the touch. Minus the offset, they give the copy's
                    // position before the drag, which is used to send it back from a wrong
                    // silhouette.
                    toy.originalX = event.getStageX();
                    toy.originalY = event.getStageY();
                    // Keeps the copy inside x 0..w and y 70..h. The same clamp is repeated after
                    // every move.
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
                    if (!toy.dragable) return;

                    // x and y arrive in local coordinates, so their distance from the grab offset
                    // is how far the finger moved. A copy grabbed at (30,40) with a new local
                    // point of (35,38) shifts by (5,-2).
                    toy.moveBy(x - toy.offsetX, y - toy.offsetY);

                    // While dragged, the copy is enlarged to 1.1 and drawn above other actors.
                    toy.addAction(scaleTo(1.1f, 1.1f));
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
                    overSiluette = false;
                    for (Siluette slot : siluetteList) {

                        // Every silhouette is tested. Overlapping a wrong one only marks
                        // overSiluette, and the loop goes on looking for the matching one.
                        if (toy.overlaps(slot, false)) {
                            overSiluette = true;
                            toy.toFront();
                            toy.addAction(scaleTo(1.1f, 1.1f));

                            // A snap needs equal getPieceIndex values. Each silhouette and copy
                            // here was built from the same name string.
                            if (toy.getPieceIndex() == slot.getPieceIndex()) {

                                // Aligns the copy's origin with the silhouette's. Both use the
                                // same region and centred origins, so the offsets cancel and the
                                // copy glides to the slot's own corner, for example (540,221) for
                                // a11.
                                float x1 = slot.getOriginX() - toy.getOriginX() + slot.getX();
                                float y1 = slot.getOriginY() - toy.getOriginY() + slot.getY();

                                // Drag is disabled before anything else, so later touches on this
                                // copy are refused.
                                toy.dragable = false;
                                click.play(VOLUME);
                                toy.addAction(moveTo(x1, y1, 0.2f));
                                slot.addPiece(toy);
                                flaglist.add(toy);
                                // star
                                star = new AnimatedActor();
                                // A 12-frame star burst from the stars atlas, at 0.17 s per frame
                                // (2.04 s in all), played once at the slot's corner.
                                String[] namesforStar = {"0", "1", "2", "3", "4", "5", "6", "7", "8", "9", "10", "11"};
                                frames = new TextureRegion[12];
                                for (int i = 0; i < 12; i++)
                                    frames[i] = stars.findRegion(namesforStar[i]);
                                framesArray = new Array<>(frames);
                                animation = new Animation<>(0.17f, framesArray, Animation.PlayMode.NORMAL);
                                star.setAnimation(animation);
                                if (toy == toyList.get(0)) {
                                    star.setPosition(540, 221);
                                }
                                if (toy == toyList.get(1)) {
                                    star.setPosition(551, 548);
                                }
                                if (toy == toyList.get(2)) {
                                    star.setPosition(476, 408);
                                }
                                if (toy == toyList.get(3)) {
                                    star.setPosition(390, 78);
                                }
                                if (toy == toyList.get(4)) {
                                    star.setPosition(539, 258);
                                }
                                if (toy == toyList.get(5)) {
                                    star.setPosition(588, 73);
                                }

                                star.setSize(star.getWidth() * 0.9f, star.getHeight() * 0.9f);
                                star.setOriginCenter();
                                star.setRectangleBoundary();
                                // The delay is frame time × 2 × animation length: 0.17 × 2 × 2.04
                                // ≈ 0.69 s. After that, the star is removed from the stage.
                                star.addAction(sequence(delay(animation.getFrameDuration() * 2 * animation.getAnimationDuration()), removeActor(star)));
                                mainStage.addActor(star);
                                star.toFront();
                                // end_stars


                                toy.addAction(sequence(scaleTo(1.2f, 1.2f, 0.2f), scaleTo(1, 1, 0.2f)));
                                // On completion, six placed copies hide the working picture, the
                                // copies and the silhouettes, and the finished hero pulses to 1.05
                                // and back over 1 s.
                                if (flaglist.size() == pieceNames.length) {
                                    hero2.addAction(alpha(0));
                                    for (HeroActor actor : toyList) {
                                        actor.addAction(alpha(0));
                                    }

                                    for (Siluette actor : siluetteList) {
                                        actor.addAction(alpha(0));
                                    }

                                    hero.addAction(sequence(alpha(1), scaleTo(1.05f, 1.05f, 0.5f), scaleTo(1, 1, 0.5f)));
                                    ending.play(VOLUME);
                                    // star
                                    star = new AnimatedActor();
                                    String[] namesfor = {"0", "1", "2", "3", "4", "5", "6", "7", "8", "9", "10", "11"};
                                    frames = new TextureRegion[12];
                                    for (int i = 0; i < 12; i++)
                                        frames[i] = stars.findRegion(namesfor[i]);
                                    framesArray = new Array<>(frames);
                                    // The final star loops at 0.18 s per frame. Its sequence holds
                                    // only a delay of about 0.78 s (0.18 × 2 × 2.16) and no
                                    // removal, so it stays on the stage.
                                    animation = new Animation<>(0.18f, framesArray, Animation.PlayMode.LOOP);
                                    star.setAnimation(animation);
                                    star.setPosition(w / 2 - hero.getWidth() / 2, h / 2 - hero.getHeight() / 2);
                                    star.setSize(star.getWidth(), star.getHeight());
                                    star.setOriginCenter();
                                    star.setRectangleBoundary();
                                    star.addAction(sequence(delay(animation.getFrameDuration() * 2 * animation.getAnimationDuration())));
                                    mainStage.addActor(star);
                                    star.toFront();
                                    // end_stars
                                }

                                // Returning here skips the send-back and the clamp below, so
                                // nothing interrupts the glide to the slot.
                                return;
                            }

                        }
                    }
                    // Only a drop over a wrong silhouette is sent back, gliding to where the drag
                    // began in 0.2 s. A drop on empty space leaves the copy where it was released,
                    // clamped to the play area.
                    if (overSiluette) {
                        toy.addAction(moveTo(toy.originalX - toy.offsetX, toy.originalY - toy.offsetY, 0.2f));
                        toy.addAction(scaleTo(1, 1));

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
            mainStage.addActor(correct);
            mainStage.addActor(toy);
        }

        // An 80 px bar along the bottom, beneath the background that starts at y 80.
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
                // The completion sound is stopped before leaving so it does not carry into the
                // menu.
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
                // The screen changes only while the button reports itself as checked.
                if(next.isChecked()){
                    ending.stop();
                    game.setScreen(new Jigsaw35(game));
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
        // The camera uses the same virtual size as the stage viewport.
        camera.setToOrtho(false, viewWidth * h / viewHeight, h);
        spawnTimer = 0;
        // Bubbles spawn about every 0.95 s once the puzzle is done.
        spawnInterval = 0.95f;
    }

    @Override
    public void update(float delta) {
        // The back key acts like the back button: it stops the ending sound and opens the main
        // menu.
        if (Gdx.input.isKeyJustPressed(Input.Keys.BACK))
        {
            ending.stop();
            game.setScreen(new MainMenu(game));

        }
        spawnTimer += delta;
        // Nothing spawns until every piece is placed, but spawnTimer still grows meanwhile.
        if (flaglist.size() == pieceNames.length) {
            // This is reapplied every frame after completion, keeping the working picture hidden.
            hero2.addAction(alpha(0));
            // The cap counts all bubbles ever spawned, not just those on screen, so at most 41
            // appear in total.
            if (baloonlist.size < 41) {

                // Finishing after 10 s leaves a timer of 10, so a bubble spawns on that first
                // frame and the timer keeps 10 % 0.95 = 0.5 s.
                if (spawnTimer > spawnInterval) {
                    // Keeping the remainder keeps the leftover time, so the spacing stays near 0.95
                    // s even when frames run long.
                    spawnTimer %= spawnInterval;
                    //spawning code goes here
                    final BubbleActor b = new BubbleActor(game);
                    // Tapping a bubble removes it from the stage and plays the pop sound, but it
                    // stays counted in baloonlist.
                    b.addListener(new InputListener() {
                        @Override
                        public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                            b.remove();
                            drop.play(VOLUME);
                            return true;
                        }
                    });

                    baloonlist.add(b);
                    mainStage.addActor(b);
                }
                // Any actor, not only bubbles, is removed once its corner passes the right or top
                // edge. This sweep runs only while fewer than 41 bubbles have been spawned.
                Array<Actor> actors = mainStage.getActors();
                for (Actor actor : actors) {
                    if (actor.getX() > w || actor.getY() > h) {
                        actor.remove();

                    }

                }
            }
        }
    }


    @Override
    public void dispose() {
        // Destroys the actors built in show() and disposes the stage. The sounds and shared
        // textures fetched in show() are not unloaded here.
        background.destroy();
        back.remove();
        for (HeroCorrect correct : toyList) {
            correct.destroy();
        }
        toyList.clear();
        for (Siluette siluette : siluetteList) {
            siluette.destroy();
        }
        siluetteList.clear();
        for (HeroCorrect correct : flaglist) {
            correct.destroy();
        }
        flaglist.clear();
        // Unloading the atlas lets show() load it again on the next visit.
        game.getAssetManager().unload("1slide/34atlas.atlas");
        mainStage.dispose();

    }
}
