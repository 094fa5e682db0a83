/*
 * Runs one six-piece jigsaw round. show builds a picture, six invisible silhouette slots and six
 * draggable pieces, and gives each piece a look-alike copy that flies from the piece's slot to its
 * start spot and then fades. A drop overlapping the piece's own slot snaps and locks it and plays
 * a short star burst; a drop over another slot sends it back. flaglist collects placed pieces and
 * is read by both the drop handler and update: at six, the full picture and a looping star appear
 * and update starts releasing tappable bubbles. show must run before update or dispose, which use
 * the stage and lists it creates.
 */
package com.welremex.girlsjigsaw;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.assets.AssetManager;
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
 * Screen for one puzzle; its back button returns to MainMenu and its next button opens Jigsaw24.
 */
public class Jigsaw23 extends BaseScreen {
    private HeroActor background;
    /**
     * Source of the asset manager, the ads controller and setScreen, all used by show and the
     * listeners it installs.
     */
    private final GirlsJigsaw game;
    private TextureRegion hero2Region,toyRegion,siluetteRegion,heroRegion;
    private Texture nextTexture,backTexture;
    private TextureAtlas atlas,stars;
    /**
     * Picture shown during play; it is added before the pieces so it is drawn under them, and it
     * is hidden once all six are placed.
     */
    private HeroActor hero2;
    private AnimatedActor star;
    /**
     * Finished picture, centred and kept at alpha 0 until the sixth piece snaps in.
     */
    private HeroActor hero;
    private HeroActor comm;
    /**
     * Loop counter for the piece loop in show; it ends at 6, and the drag listeners use the toy
     * they capture, never this value.
     */
    int index;
    private OrthographicCamera camera;
    float VOLUME = 1f;
    private ImageButton back, next;
    /**
     * Every bubble ever spawned; tapped bubbles leave the stage but stay in this array, so its
     * size caps the total spawned, not the number on screen.
     */
    private Array baloonlist;
    private Siluette siluette;
    /**
     * Pieces snapped into place. Snapping also clears dragable, so each piece is added at most
     * once and a size equal to pieceNames.length means the puzzle is complete.
     */
    private ArrayList<HeroCorrect> flaglist;
    private String[] pieceNames;

    private TextureRegion[] frames;
    private Animation animation;

    private Array<TextureRegion> framesArray;

    private ArrayList<Siluette> siluetteList;
    private ArrayList<HeroCorrect> toyList;

    private Texture backgroundTexture;
    /**
     * Shared by all six drop handlers and reset at the start of each drop.
     */
    boolean overSiluette;

    private Sound ending;
    private Sound click;
    private Sound drop;

    /**
     * Seconds between bubbles once the puzzle is complete.
     */
    private float spawnInterval;
    private float spawnTimer;

    /**
     * The stage and actors are built in show, not here, so none of the lists or actors that update
     * and dispose use exist until show has run.
     */
    public Jigsaw23(GirlsJigsaw game) {
        super(game);
        this.game=game;
        create();
    }


    @Override
    public void show () {
        AssetManager assetManager = game.getAssetManager();
        // finishLoading blocks until the atlas is ready, so every findRegion below can find its
        // region; dispose unloads it again.
        assetManager.load("1slide/23atlas.atlas", TextureAtlas.class);
        assetManager.finishLoading();
        // The width is h scaled by the viewWidth to viewHeight ratio, so the viewport keeps that
        // aspect at height h.
        mainStage = new Stage(new FitViewport(h * viewWidth / viewHeight, h));
        Gdx.input.setInputProcessor(mainStage);
        // Catching the back key keeps it from the system so update can route it to MainMenu.
        Gdx.input.setCatchKey(Input.Keys.BACK, true);
        // These assets are fetched with get without being loaded here, so they must already be
        // loaded in the shared asset manager or get throws.
        click = game.getAssetManager().get("sounds/hlop.ogg");
        ending = game.getAssetManager().get("sounds/ending.ogg");
        drop = game.getAssetManager().get("sounds/balloon1.ogg");
        baloonlist = new Array();
//фон
        background = new HeroActor();
        backgroundTexture = assetManager.get("background/backgr1.png");
        backgroundTexture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        background.setTexture(backgroundTexture);
        background.setSize(1280, 640);
        // Raised 80 units to leave the bottom strip for the comm bar added at (0,0) further down.
        background.setPosition(0,80);
        mainStage.addActor(background);
        atlas = assetManager.get("1slide/23atlas.atlas");
        stars = assetManager.get("menu/stars.atlas");
        hero2 = new HeroActor();
        hero2Region = atlas.findRegion("hero2");
        hero2Region.getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        hero2.setTexture(hero2Region);
        hero2.setSize(hero2.getWidth(), hero2.getHeight());
        // Centred on the screen, then shifted 7 units right and 5 down.
        hero2.setPosition(w/2f - hero2.getWidth()/2f+ 7, h/2f - hero2.getHeight()/2f -5);
        mainStage.addActor(hero2);
        hero = new HeroActor();
        heroRegion = atlas.findRegion("hero");
        heroRegion.getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        hero.setTexture(heroRegion);
        hero.setSize(hero.getWidth(), hero.getHeight());
        hero.setPosition(w / 2f - hero.getWidth() / 2f, h / 2f - hero.getHeight() / 2f);
        hero.addAction(Actions.alpha(0f));
        mainStage.addActor(hero);
        String[] siluetteNames = {"a11", "a12","a13","a14","a15","a16"};
        siluetteList = new ArrayList<Siluette>();
        // Each slot stays on stage at alpha 0 because touchUp tests overlap against it. The
        // position for index i must match the hero3 and star coordinates for the same index below,
        // or pieces snap to spots the intro and stars disagree with.
        for (int i = 0; i < 6; i++) {
            siluette = new Siluette(siluetteNames[i]);
            siluetteRegion = atlas.findRegion(siluetteNames[i]);
            siluetteRegion.getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
            siluette.setTexture(siluetteRegion);
            siluette.setSize(siluette.getWidth(), siluette.getHeight());
            siluette.setOriginCenter();
            siluette.setRectangleBoundary();
            siluette.addAction(Actions.alpha(0f));
            if (i == 0) {
                siluette.setPosition(611,272);
            }
            if (i == 1) {
                siluette.setPosition(667,407);
            }
            if (i == 2) {
                siluette.setPosition(639,302);
            }
            if (i == 3) {
                siluette.setPosition(717,168);
            }
            if (i == 4) {
                siluette.setPosition(331,186);
            }
            if (i == 5) {
                siluette.setPosition(543,89);
            }
            siluetteList.add(siluette);
            mainStage.addActor(siluette);
        }


        // Same names in the same order as the slots, so the piece and slot for one index come from
        // the same atlas region.
        pieceNames = new String[]{"a11", "a12","a13","a14","a15","a16"};
        flaglist = new ArrayList<HeroCorrect>();
        toyList = new ArrayList<HeroCorrect>();
        for (index = 0; index < pieceNames.length; index++) {
            // toy is the piece the player drags; hero3 is a look-alike that only plays the intro
            // flight and is never touched again.
            final HeroCorrect toy = new HeroCorrect(pieceNames[index]);
            final HeroCorrect hero3 = new HeroCorrect(pieceNames[index]);
            toyRegion = atlas.findRegion(pieceNames[index]);
            toyRegion.getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
            hero3.setTexture(toyRegion);
            hero3.setSize(hero3.getWidth(), hero3.getHeight());
            hero3.setOriginCenter();
            toy.setTexture(toyRegion);
            toy.setSize(toy.getWidth(), toy.getHeight());
            toy.setOriginCenter();
            if (index == 0) {
                hero3.setPosition(611,272);
            }
            if (index == 1) {
                hero3.setPosition(667,407);
            }
            if (index == 2) {
                hero3.setPosition(639,302);
            }
            if (index == 3) {
                hero3.setPosition(717,168);
            }
            if (index == 4) {
                hero3.setPosition(331,186);
            }
            if (index == 5) {
                hero3.setPosition(543,89);
            }
            // This runs alongside the move sequence below: full size over 0.8 s, then an instant
            // shrink to 0.9 as the flight starts.
            hero3.addAction(Actions.sequence(Actions.scaleTo(1f, 1f, 0.8f),
                    Actions.scaleTo(0.9f, 0.9f)));
            toy.addAction(Actions.scaleTo(0.9f, 0.9f));
            // the piece flies out of the picture to its start spot, then fades
            if (index == 0) {
                // Timeline for a11: 0.8 s held at (611,272), 0.8 s to (850,551), a 20-unit dip and
                // back over 0.3 s, then hidden, 1.9 s in all.
                hero3.addAction(Actions.sequence(Actions.moveTo(611,272,0.8f),Actions.moveTo(850, 551, 0.8f),
                        Actions.moveTo(850, 531, 0.1f),
                        Actions.moveTo(850, 551, 0.2f),
                        Actions.alpha(0f)));
            }
            if (index == 1) {
                hero3.addAction(Actions.sequence(Actions.moveTo(667,407,0.8f),Actions.moveTo(43, 134, 0.8f),
                        Actions.moveTo(63, 134, 0.1f),
                        Actions.moveTo(43, 134, 0.2f),
                        Actions.alpha(0f)));
            }
            if (index == 2) {
                hero3.addAction(Actions.sequence(Actions.moveTo(639,302,0.8f),Actions.moveTo(1079, 105, 0.8f),
                        Actions.moveTo(1059, 105, 0.1f),
                        Actions.moveTo(1079, 105, 0.2f),
                        Actions.alpha(0f)));
            }
            if (index == 3) {
                hero3.addAction(Actions.sequence(Actions.moveTo(717,168,0.8f),Actions.moveTo(301, 583, 0.8f),
                        Actions.moveTo(301, 563, 0.1f),
                        Actions.moveTo(301, 583, 0.2f),
                        Actions.alpha(0f)));
            }
            if (index == 4) {
                hero3.addAction(Actions.sequence(Actions.moveTo(331,186,0.8f),Actions.moveTo(990, 300, 0.8f),
                        Actions.moveTo(970, 300, 0.1f),
                        Actions.moveTo(990, 300, 0.2f),
                        Actions.alpha(0f)));
            }
            if (index == 5) {
                hero3.addAction(Actions.sequence(Actions.moveTo(543,89,0.8f),Actions.moveTo(23, 377, 0.8f),
                        Actions.moveTo(43, 377, 0.1f),
                        Actions.moveTo(23, 377, 0.2f),
                        Actions.alpha(0f)));
            }
            // the draggable piece stays hidden until the intro animation has ended
            if (index == 0) {
                // The 1.81 s move toward (509,2591) happens while the piece is invisible and only
                // serves as a timer. The piece then jumps to the spot its copy flew to and appears
                // about 0.09 s before the copy is hidden.
                toy.addAction(Actions.sequence(Actions.alpha(0f), Actions.moveTo(509,2591,1.81f),
                        Actions.moveTo(850, 551),
                        Actions.alpha(1f)));
            }
            if (index == 1) {
                toy.addAction(Actions.sequence(Actions.alpha(0f), Actions.moveTo(509,2591,1.81f),
                        Actions.moveTo(43, 134),
                        Actions.alpha(1f)));
            }
            if (index == 2) {
                toy.addAction(Actions.sequence(Actions.alpha(0f), Actions.moveTo(509,2591,1.81f),
                        Actions.moveTo(1079, 105),
                        Actions.alpha(1f)));
            }
            if (index == 3) {
                toy.addAction(Actions.sequence(Actions.alpha(0f), Actions.moveTo(509,2591,1.81f),
                        Actions.moveTo(301, 583),
                        Actions.alpha(1f)));
            }
            if (index == 4) {
                toy.addAction(Actions.sequence(Actions.alpha(0f), Actions.moveTo(509,2591,1.81f),
                        Actions.moveTo(990, 300),
                        Actions.alpha(1f)));
            }
            if (index == 5) {
                toy.addAction(Actions.sequence(Actions.alpha(0f), Actions.moveTo(509,2591,1.81f),
                        Actions.moveTo(23, 377),
                        Actions.alpha(1f)));
            }

            toy.setRectangleBoundary();
            hero3.setRectangleBoundary();
            // toyList keeps index order, which the drop handler relies on when it picks the star
            // position by comparing identities.
            toyList.add(toy);
            toy.addListener(new InputListener() {
                public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                    // Returning false keeps this touch's drag and touchUp from reaching the
                    // listener, so a locked piece ignores further touches.
                    if (!toy.dragable) {
                        return false;
                    }
                    // The offsets are the grab point in the piece's own coordinates; the originals
                    // are the same touch in stage coordinates, used later to send the piece back.
                    toy.offsetY = y;
                    toy.offsetX = x;
                    toy.originalX = event.getStageX();
                    toy.originalY = event.getStageY();
                    // Clamps x into [0, w - width] and y into [70, h - height]; for example, a
                    // piece 100 units wide can sit at most at x = w - 100.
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
                    // offset keeps the grabbed point under the finger.
                    toy.moveBy(x - toy.offsetX, y - toy.offsetY);
                    // While dragged, the piece is drawn at full size and above every other actor.
                    toy.addAction(Actions.scaleTo(1f, 1f));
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

                public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                    overSiluette = false;
                    // Dropping on another piece's silhouette only marks overSiluette, which sends the
                    // piece back. Dropping on its own silhouette snaps it and ends the handler. A
                    // drop over no silhouette leaves the piece where it was released, kept in
                    // bounds.
                    for (Siluette slot : siluetteList) {
                        if (toy.overlaps(slot, false)) {
                            overSiluette = true;
                            toy.toFront();
                            toy.addAction(Actions.scaleTo(1f, 1f));
                            if (toy.getPieceIndex() != slot.getPieceIndex()) {
                                continue;
                            }
                            // snap the piece into its matching silhouette
                            float dx = slot.getOriginX() - toy.getOriginX() + slot.getX();
                            float dy = slot.getOriginY() - toy.getOriginY() + slot.getY();
                            // Locking the piece first keeps it from being dragged again, which is
                            // what keeps flaglist free of duplicates.
                            toy.dragable = false;
                            click.play(VOLUME);
                            toy.addAction(Actions.moveTo(dx, dy, 0.2f));
                            slot.addPiece(toy);
                            flaglist.add(toy);
                            star = new AnimatedActor();
                            String[] starNames = {"0", "1", "2", "3",
                                    "4", "5", "6", "7", "8", "9", "10", "11"};
                            // A fresh 12-frame star is built for each snap from the shared stars
                            // atlas.
                            frames = new TextureRegion[12];
                            for (int i=0; i < 12; i++) {
                                frames[i] = stars.findRegion(starNames[i]);
                            }
                            framesArray = new Array<TextureRegion>(frames);
                            animation = new Animation(0.17f, framesArray, Animation.PlayMode.NORMAL);
                            star.setAnimation(animation);
                            // The coordinates repeat the slot positions by index, so each star
                            // appears over the slot just filled.
                            if (toy == toyList.get(0)) {
                                star.setPosition(611,272);
                            } if (toy == toyList.get(1)) {
                                star.setPosition(667,407);
                            } if (toy == toyList.get(2)) {
                                star.setPosition(639,302);
                            } if (toy == toyList.get(3)) {
                                star.setPosition(717,168);
                            } if (toy == toyList.get(4)) {
                                star.setPosition(331,186);
                            } if (toy == toyList.get(5)) {
                                star.setPosition(543,89);
                            }
                            star.setSize(0.9f * star.getWidth(), 0.9f * star.getHeight());
                            star.setOriginCenter();
                            star.setRectangleBoundary();
                            // At 0.17 s a frame the animation lasts 12 × 0.17 = 2.04 s; the delay
                            // is 2 × 0.17 × 2.04 ≈ 0.69 s, after which the star leaves the stage.
                            star.addAction(Actions.sequence
                                    (Actions.delay
                                            (2*animation.getFrameDuration() * animation.getAnimationDuration()),
                                            Actions.removeActor(star)));
                            mainStage.addActor(star);
                            star.toFront();
                            // Quick pulse to 1.1 and back, 0.4 s in all, while the 0.2 s slide
                            // into the slot runs alongside it.
                            toy.addAction(
                                    Actions.sequence(Actions.scaleTo(1.1f, 1.1f, 0.2f),
                                            Actions.scaleTo(1f, 1f, 0.2f))
                            );
                            // all pieces placed: show the finished picture
                            if (flaglist.size() == pieceNames.length) {
                                // Pieces, slots and the play picture all drop to alpha 0 at once,
                                // so the finished picture replaces them in one frame.
                                hero2.addAction(Actions.alpha(0f));
                                for (HeroActor toyActor : toyList) {
                                    toyActor.addAction(Actions.alpha(0f));
                                }
                                for (Siluette silhouette : siluetteList) {
                                    silhouette.addAction(Actions.alpha(0f));
                                }
                                hero.addAction(
                                        Actions.sequence(Actions.alpha(1f), Actions.scaleTo(1.05f, 1.05f, 0.5f),
                                                Actions.scaleTo(1f, 1f, 0.5f)));
                                ending.play(VOLUME);
                                star = new AnimatedActor();
                                String[] starNames2 = {"0", "1", "2", "3",
                                        "4", "5", "6", "7", "8", "9", "10", "11"};
                                frames = new TextureRegion[12];
                                for (int i = 0; i < 12; i++) {
                                    frames[i] = stars.findRegion(starNames2[i]);
                                }
                                framesArray
                                        = new Array<TextureRegion>(frames);
                                // At 0.18 s a frame the loop lasts 2.16 s. The delay below is
                                // about 0.78 s with no removal after it, so this star stays on
                                // stage and keeps looping.
                                animation = new Animation(0.18f, framesArray, Animation.PlayMode.LOOP);
                                star.setAnimation(animation);
                                // Placed at the finished picture's lower-left corner.
                                star.setPosition(w / 2f - hero.getWidth() / 2f, h / 2f - hero.getHeight() / 2f);
                                star.setSize(star.getWidth(), star.getHeight());
                                star.setOriginCenter();
                                star.setRectangleBoundary();
                                star.addAction(Actions.sequence
                                        (Actions.delay(2 * animation.getFrameDuration() * animation.getAnimationDuration()))
                                );
                                mainStage.addActor(star);
                                star.toFront();
                            }
                            // Ends the handler, so a snapped piece skips the remaining slots, the
                            // send-back and the bound clamping below.
                            return;
                        }
                    }
                    if(overSiluette) {
                        // The touch's stage point minus the grab offset is about where the piece
                        // sat when the touch began; it slides back there over 0.2 s and shrinks to
                        // 0.9 again.
                        toy.addAction(Actions.moveTo(toy.originalX - toy.offsetX, toy.originalY - toy.offsetY, 0.2f));
                        toy.addAction(Actions.scaleTo(0.9f, 0.9f));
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
            mainStage.addActor(hero3);
            mainStage.addActor(toy);
        }
        // The bar is added after the pieces, so it is drawn above any piece that has not since
        // been brought to front.
        comm = new HeroActor();
        comm.setTexture((Texture) assetManager.get("menu/comm.jpg"));
        comm.setSize(1280, 80);
        comm.setPosition(0, 0);
        mainStage.addActor(comm);
        backTexture = assetManager.get("menu/back1.png");
        backTexture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        back = new ImageButton(new TextureRegionDrawable(new TextureRegion(backTexture)));
        back.setSize(80, 80);
        back.setPosition(1100, 630);
        back.addListener(new InputListener() {
            // Stopping the completion sound keeps it from carrying into the menu.
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                ending.stop();
                game.setScreen(new MainMenu(game));
            }

            // Returning true is what makes the stage deliver touchUp to this listener.
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                click.play(VOLUME);
                return true;
            }
        });
        mainStage.addActor(back);
        nextTexture = assetManager.get("menu/nextround.png");
        nextTexture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        next = new ImageButton(new TextureRegionDrawable(new TextureRegion(nextTexture)));
        next.setSize(80, 80);
        next.setPosition(1190, 630);
        next.addListener(new InputListener() {
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                // A Button toggles its checked state on each click, and this listener moves on
                // only while the button reports itself checked.
                if (next.isChecked()) {
                    ending.stop();
                    game.setScreen(new Jigsaw24(game));
                }
            }

            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                click.play(VOLUME);
                return true;
            }
        });
        mainStage.addActor(next);

        game.adsController.showAds(true );


        camera = new OrthographicCamera();
        camera.setToOrtho(false, h * viewWidth / viewHeight, h);

        // The timer starts at zero when the screen shows, not when the puzzle is solved.
        spawnTimer = 0;
        spawnInterval = 0.95f;

    }

    /**
     * deltaTime is the seconds since the previous call; until every piece is placed, only the back
     * key and the timer do anything here.
     */
    public void update (float deltaTime) {
        if (Gdx.input.isKeyJustPressed(Input.Keys.BACK)) {
            ending.stop();
            game.setScreen(new MainMenu(game));
        }
        // The timer runs from the moment the screen shows, not from completion. A spawn keeps only
        // the remainder below one interval, so any backlog comes out as one bubble. Solving after
        // 20 s leaves about 20 s on the timer, which releases one bubble before the 0.95 s cadence
        // resumes.
        spawnTimer += deltaTime;
        if (flaglist.size() == pieceNames.length) {
            hero2.addAction(Actions.alpha(0f));
            // Spawning is allowed at sizes 0 to 40, so 41 bubbles in total. After that, both
            // spawning and the sweep below stop for good.
            if(baloonlist.size<41)
            {
                if (spawnTimer > spawnInterval) {
                    // For example, a timer of 1.0 exceeds 0.95, one bubble spawns and 0.05 s
                    // carries over.
                    spawnTimer %= spawnInterval;
                    final BubbleActor b = new BubbleActor(game);
                    // A tap takes the bubble off the stage but leaves it in baloonlist, so it
                    // still counts toward the cap.
                    b.addListener(new InputListener() {
                        public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                            b.remove();
                            drop.play(VOLUME);
                            return true;
                        }
                    });
                    baloonlist.add(b);
                    mainStage.addActor(b);
                }
                // The sweep checks every actor on the stage, not only bubbles, and removes any
                // whose x is past w or whose y is past h.
                for (Actor flakeActor : mainStage.getActors()) {
                    if (flakeActor.getX() > w || flakeActor.getY() > h) {
                        flakeActor.remove();
                    }
                }
            }
        }

    }

    /**
     * Tears down what show built, so it depends on show having run.
     */
    @Override
    public void dispose () {
        background.destroy();
        // The back button is only detached here; the stage disposal below comes after it.
        back.remove();
        for (HeroCorrect toyActor : toyList) {
            toyActor.destroy();
        }
        toyList.clear();
        for (Siluette slot : siluetteList) {
            slot.destroy();
        }
        siluetteList.clear();
        // flaglist holds the same objects as toyList, so each placed piece reaches destroy a
        // second time here.
        for (HeroCorrect flagHero : flaglist) {
            flagHero.destroy();
        }
        flaglist.clear();
        // Matches the load in show; the sounds, textures and stars atlas fetched with get are not
        // unloaded here.
        game.getAssetManager().unload("1slide/23atlas.atlas");
        mainStage.dispose();
    }

}
