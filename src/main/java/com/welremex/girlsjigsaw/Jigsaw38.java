/*
 * Runs one jigsaw round on a libGDX scene2d stage: seven pieces from the round's atlas are dragged
 * onto seven transparent slots, and placing them all reveals the hero image and starts a balloon
 * bonus. show builds everything. For each piece name it creates a slot, a copy that starts in the
 * slot and flies to the piece's start spot, and the draggable piece, which then fades in at that
 * spot. Each piece's listener keeps it inside the play area while dragged. On release it either
 * snaps the piece into its matching slot and records it in flaglist, or sends it back. update
 * checks flaglist's size every frame to know when to spawn balloons, and dispose releases the
 * pieces and slots and unloads the atlas that show loaded.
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
 * All round state lives in fields that show fills and the anonymous listeners read and write, so
 * update and dispose assume show has already run.
 */
public class Jigsaw38 extends BaseScreen {
    private final GirlsJigsaw game;
    /**
     * Reassigned for every star effect, so it only refers to the newest star; older stars stay on
     * the stage until their own actions remove them.
     */
    private AnimatedActor star;
    private Sound click;
    private Texture backTexture;
    private ImageButton back;
    private HeroActor background;
    private Texture backgroundTexture;
    private OrthographicCamera camera;
    private HeroActor comm;
    private TextureAtlas atlas;
    /**
     * Draggable pieces in pieceNames order; touchUp relies on that order to find a placed piece's
     * position by identity.
     */
    private ArrayList<HeroCorrect> toyList;
    private TextureRegion toyRegion;
    private TextureRegion[] frames;
    /**
     * One flag shared by every piece's touchUp; cleared at the start of each release and set when
     * the dropped piece overlaps any slot.
     */
    boolean overSiluette;
    private Animation animation;
    private String[] pieceNames;
    private TextureAtlas stars;
    private Array<TextureRegion> framesArray;
    private Sound ending;
    /**
     * Transparent drop targets, one per piece name, built in the same order and at the same
     * coordinates as the pieces' copies.
     */
    private ArrayList<Siluette> siluetteList;
    private TextureRegion siluetteRegion;
    private Siluette siluette;
    /**
     * Seconds added by update every frame since show, reduced modulo spawnInterval whenever a
     * balloon spawns.
     */
    private float spawnTimer;
    private float spawnInterval;
    /**
     * Raw Array of every balloon spawned. Tapped balloons leave the stage but stay here, so its
     * size counts spawns, not live balloons.
     */
    private Array baloonlist;
    private Sound drop;
    /**
     * A snapped piece can never be grabbed again, so each piece enters this list at most once, and
     * a size equal to pieceNames.length means the round is complete.
     */
    private ArrayList<HeroCorrect> flaglist;
    private HeroActor hero;
    private TextureRegion heroRegion;
    private HeroActor hero2;
    private TextureRegion hero2Region;
    private ImageButton next;
    private Texture nextTexture;
    /**
     * Volume passed to every sound played on this screen.
     */
    float VOLUME = 1.0f;

    /**
     * Keeps the game reference that show, update and dispose use for assets, ads and screen
     * switches.
     */
    public Jigsaw38(GirlsJigsaw game) {
        super(game);
        this.game = game;
        create();
    }

    @Override
    public void show() {
        // finishLoading blocks until the round's atlas is ready, so the findRegion calls below can
        // use it at once; dispose unloads it. Every other asset fetched with get here must already
        // be loaded in the asset manager.
        game.getAssetManager().load("1slide/38atlas.atlas", TextureAtlas.class);
        game.getAssetManager().finishLoading();

        mainStage = new Stage(new FitViewport(h * viewWidth / viewHeight, h));
        // The stage must be the input processor for actor listeners to receive touches. Catching
        // BACK keeps the system from acting on it, so update can map it to the main menu.
        Gdx.input.setInputProcessor(mainStage);
        Gdx.input.setCatchKey(Input.Keys.BACK, true);

        click = game.getAssetManager().get("sounds/hlop.ogg");
        ending = game.getAssetManager().get("sounds/ending.ogg");
        drop = game.getAssetManager().get("sounds/balloon1.ogg");
        baloonlist = new Array();
        background = new HeroActor();
        backgroundTexture = game.getAssetManager().get("background/backgr1.png");
        backgroundTexture.setFilter(Texture.TextureFilter.Linear,
                Texture.TextureFilter.Linear);
        background.setTexture(backgroundTexture);
        // The background starts at y 80, right above the 80-high comm strip that is placed at y 0
        // later.
        background.setSize(1280f, 640f);
        background.setPosition(0f, 80f);
        mainStage.addActor(background);
        atlas = game.getAssetManager().get("1slide/38atlas.atlas");
        stars = game.getAssetManager().get("menu/stars.atlas");

        hero2 = new HeroActor();
        hero2Region = atlas.findRegion("hero2");
        hero2Region.getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        hero2.setTexture(hero2Region);
        hero2.setSize(hero2.getWidth(), hero2.getHeight());
        // hero2, the image shown during play, is centred on w / 2 and then shifted 6 units left.
        hero2.setPosition(w / 2f - hero2.getWidth() / 2f - 6f, 77f);
        mainStage.addActor(hero2);

        hero = new HeroActor();
        heroRegion = atlas.findRegion("hero");
        heroRegion.getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        hero.setTexture(heroRegion);
        hero.setSize(hero.getWidth(), hero.getHeight());
        hero.setPosition(w / 2f - hero.getWidth() / 2f, 77f);
        // hero sits fully transparent over hero2 and is only made opaque once every piece is
        // placed.
        hero.addAction(Actions.alpha(0f));
        mainStage.addActor(hero);

        //Место для предметов
        String[] names = {"a11", "a12", "a13", "a14", "a15", "a16", "a17"};
        siluetteList = new ArrayList<Siluette>();
        // Index i ties a slot to its coordinates. The same seven positions repeat for the copies
        // and the per-piece stars, so moving one spot means changing all three tables.
        for (int i = 0; i < 7; i++) {
            siluette = new Siluette(names[i]);
            siluetteRegion = atlas.findRegion(names[i]);
            siluetteRegion.getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
            siluette.setTexture(siluetteRegion);
            siluette.setSize(siluette.getWidth(), siluette.getHeight());
            siluette.setOriginCenter();
            siluette.setRectangleBoundary();
            // Slots stay invisible but remain on the stage, so the overlap test in touchUp still
            // finds them.
            siluette.addAction(Actions.alpha(0f));
            if (i == 0) {
                siluette.setPosition(403f, 248f);
            }
            if (i == 1) {
                siluette.setPosition(584f, 378f);
            }
            if (i == 2) {
                siluette.setPosition(712f, 156f);
            }
            if (i == 3) {
                siluette.setPosition(407f, 94f);
            }
            if (i == 4) {
                siluette.setPosition(434f, 465f);
            }
            if (i == 5) {
                siluette.setPosition(605f, 170f);
            }
            if (i == 6) {
                siluette.setPosition(428f, 182f);
            }
            siluetteList.add(siluette);
            mainStage.addActor(siluette);


        }
        //массив названий предметов
        pieceNames = new String[]{
                "a11", "a12", "a13",
                "a14", "a15", "a16",
                "a17",
        };
        flaglist = new ArrayList<HeroCorrect>();//список для хранения правильно собранных предметов
        toyList = new ArrayList<HeroCorrect>();
        // For each name two actors share one atlas region: toy, the piece the player drags, and
        // correct1, a copy with no listener that shows where the piece belongs before flying to
        // where toy will appear.
        for (int i = 0; i < pieceNames.length; i++) {
            final HeroCorrect toy = new HeroCorrect(pieceNames[i]);
            HeroCorrect correct1 = new HeroCorrect(pieceNames[i]);
            toyRegion = atlas.findRegion(pieceNames[i]);
            toyRegion.getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
            correct1.setTexture(toyRegion);
            correct1.setSize(correct1.getWidth(), correct1.getHeight());
            correct1.setOriginCenter();
            toy.setTexture(toyRegion);
            toy.setSize(toy.getWidth(), toy.getHeight());
            toy.setOriginCenter();
            if (i == 0) {
                correct1.setPosition(403f, 248f);
            }
            if (i == 1) {
                correct1.setPosition(584f, 378f);
            }
            if (i == 2) {
                correct1.setPosition(712f, 156f);
            }
            if (i == 3) {
                correct1.setPosition(407f, 94f);
            }
            if (i == 4) {
                correct1.setPosition(434f, 465f);
            }
            if (i == 5) {
                correct1.setPosition(605f, 170f);
            }
            if (i == 6) {
                correct1.setPosition(428f, 182f);
            }
            // This scale sequence runs in parallel with the move sequence added below: correct1
            // holds full size for 0.8 s, then drops instantly to 0.7, the scale toy is given.
            correct1.addAction(Actions.sequence(
                    Actions.scaleTo(1f, 1f, 0.8f),
                    Actions.scaleTo(0.7f, 0.7f)));
            toy.addAction(Actions.scaleTo(0.7f, 0.7f));
            if (i == 0) {
                // Timeline for i 0: 0.8 s held at the slot (403, 248), since the move starts
                // there, then 0.8 s flight to (1020, 430), a 0.3 s wobble of 20 units, and instant
                // transparency, 1.9 s in all.
                correct1.addAction(Actions.sequence(
                        Actions.moveTo(403f, 248f, .8f),
                        Actions.moveTo(1020f, 430f, .8f),
                        Actions.moveTo(1000f, 410f, .1f),
                        Actions.moveTo(1020f, 430f, .2f),
                        Actions.alpha(0f)));
            }
            if (i == 1) {
                correct1.addAction(Actions.sequence(
                        Actions.moveTo(584f, 378f, .8f),
                        Actions.moveTo(0f, 116f, .8f),
                        Actions.moveTo(20f, 116f, .1f),
                        Actions.moveTo(0f, 116f, .2f),
                        Actions.alpha(0f)));
            }
            if (i == 2) {
                correct1.addAction(Actions.sequence(
                        Actions.moveTo(712f, 156f, .8f),
                        Actions.moveTo(0f, 310f, .8f),
                        Actions.moveTo(20f, 310f, .1f),
                        Actions.moveTo(0f, 310f, .2f),
                        Actions.alpha(0f)));
            }
            if (i == 3) {
                correct1.addAction(Actions.sequence(
                        Actions.moveTo(407f, 94f, .8f),
                        Actions.moveTo(919f, 90f, .8f),
                        Actions.moveTo(899f, 90f, .1f),
                        Actions.moveTo(919f, 90f, .2f),
                        Actions.alpha(0f)));
            }
            if (i == 4) {
                correct1.addAction(Actions.sequence(
                        Actions.moveTo(434f, 465f, .8f),
                        Actions.moveTo(990f, 290f, .8f),
                        Actions.moveTo(970f, 290f, .1f),
                        Actions.moveTo(990f, 290f, .2f),
                        Actions.alpha(0f)));
            }
            if (i == 5) {
                correct1.addAction(Actions.sequence(
                        Actions.moveTo(605f, 170f, .8f),
                        Actions.moveTo(205f, 388f, .8f),
                        Actions.moveTo(185f, 368f, .1f),
                        Actions.moveTo(205f, 388f, .2f),
                        Actions.alpha(0f)));
            }
            if (i == 6) {
                correct1.addAction(Actions.sequence(
                        Actions.moveTo(428f, 182f, .8f),
                        Actions.moveTo(8f, 558f, .8f),
                        Actions.moveTo(28f, 558f, .1f),
                        Actions.moveTo(8f, 558f, .2f),
                        Actions.alpha(0f)));
            }
            // Each toy spends 1.81 s moving while transparent, then jumps to the spot its copy
            // flies to and turns opaque. It therefore appears at 1.81 s, while the copy vanishes
            // at 1.9 s.
            if (i == 0) {
                toy.addAction(Actions.sequence(Actions.alpha(0f),
                        Actions.moveTo(509f, 2591f, 1.81f),
                        Actions.moveTo(1020f, 430f), Actions.alpha(1f)));
            }
            if (i == 1) {
                toy.addAction(Actions.sequence(Actions.alpha(0f),
                        Actions.moveTo(509f, 2591f, 1.81f),
                        Actions.moveTo(0f, 116f), Actions.alpha(1f)));
            }
            if (i == 2) {
                toy.addAction(Actions.sequence(Actions.alpha(0f),
                        Actions.moveTo(509f, 2591f, 1.81f),
                        Actions.moveTo(0f, 310f), Actions.alpha(1f)));
            }
            if (i == 3) {
                toy.addAction(Actions.sequence(Actions.alpha(0f),
                        Actions.moveTo(509f, 2591f, 1.81f),
                        Actions.moveTo(919f, 90f), Actions.alpha(1f)));
            }
            if (i == 4) {
                toy.addAction(Actions.sequence(Actions.alpha(0f),
                        Actions.moveTo(509f, 2591f, 1.81f),
                        Actions.moveTo(990f, 290f), Actions.alpha(1f)));
            }
            if (i == 5) {
                toy.addAction(Actions.sequence(Actions.alpha(0f),
                        Actions.moveTo(509f, 2591f, 1.81f),
                        Actions.moveTo(205f, 388f), Actions.alpha(1f)));
            }
            if (i == 6) {
                toy.addAction(Actions.sequence(Actions.alpha(0f),
                        Actions.moveTo(509f, 2591f, 1.81f),
                        Actions.moveTo(8f, 558f), Actions.alpha(1f)));
            }
            toy.setRectangleBoundary();
            correct1.setRectangleBoundary();
            toyList.add(toy);
            toy.addListener(new InputListener() {
                @Override
                public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {

                    // Returning false rejects the touch for a placed piece, so touchDragged and
                    // touchUp are never called for it again.
                    if (!toy.dragable) return false;

                    // offset is the grab point in the piece's own coordinates; original is that
                    // same point in stage coordinates, used to send back a wrong drop.
                    toy.offsetX = x;
                    toy.offsetY = y;
                    toy.originalX = event.getStageX();
                    toy.originalY = event.getStageY();
                    // Keeps x within [0, w - width] and y within [70, h - height]; the same four
                    // checks follow each drag step and each release.
                    if (toy.getX() < 0) toy.setX(0);
                    if (toy.getX() + toy.getWidth() > w)
                        toy.setX(w - toy.getWidth());
                    if (toy.getY() < 70f) toy.setY(70f);
                    if (toy.getY() + toy.getHeight() > h)
                        toy.setY(h - toy.getHeight());
                    return true;
                }

                @Override
                public void touchDragged(InputEvent event, float x, float y, int pointer) {
                    if (!toy.dragable) return;
                    // Moving by the current local point minus the grab offset keeps the grabbed
                    // spot under the finger: grabbed at (30, 20), pointer now at local (45, 12),
                    // the piece moves by (15, -8).
                    toy.moveBy(x - toy.offsetX, y - toy.offsetY);
                    // The piece returns to full size while dragged, and toFront draws it over the
                    // other pieces.
                    toy.addAction(Actions.scaleTo(1f, 1f));
                    toy.toFront();
                    if (toy.getX() < 0) toy.setX(0);
                    if (toy.getX() + toy.getWidth() > w)
                        toy.setX(w - toy.getWidth());
                    if (toy.getY() < 70f) toy.setY(70f);
                    if (toy.getY() + toy.getHeight() > h)
                        toy.setY(h - toy.getHeight());
                }

                @Override
                public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                    overSiluette = false;
                    // Slots are tried in list order. The first overlapping slot with the same
                    // piece index ends the handler by return, while overlapping a different slot
                    // only sets overSiluette and the search goes on.
                    for (Siluette slot : siluetteList) {
                        if (toy.overlaps(slot, false)) {
                            overSiluette = true;
                            toy.toFront();
                            toy.addAction(Actions.scaleTo(1f, 1f));
                            if (toy.getPieceIndex() == slot.getPieceIndex()) {

                                // Both origins are centred, so this puts the piece's centre on the
                                // slot's centre: a slot at (403, 248) with origin (50, 40) and a
                                // piece with origin (60, 45) gives (393, 243).
                                float dx = slot.getOriginX()
                                        - toy.getOriginX()
                                        + slot.getX();
                                float dy = slot.getOriginY()
                                        - toy.getOriginY()
                                        + slot.getY();
                                // Cleared first, so the piece can never be grabbed again and so
                                // can never reach flaglist a second time.
                                toy.dragable = false;
                                click.play(VOLUME);
                                toy.addAction(Actions.moveTo(dx, dy, .2f));
                                slot.addPiece(toy);
                                flaglist.add(toy);
                                star = new AnimatedActor();
                                String[] frameNames = {"0", "1", "2", "3",
                                        "4", "5", "6", "7", "8",
                                        "9", "10", "11"};

                                frames = new TextureRegion[12];
                                for (int i = 0; i < 12; i++) {
                                    frames[i] = stars.findRegion(frameNames[i]);
                                }
                                framesArray = new Array<TextureRegion>(frames);
                                // 12 frames at 0.17 s give a 2.04 s animation that plays once.
                                animation = new Animation<TextureRegion>(0.17f, framesArray,
                                        Animation.PlayMode.NORMAL);
                                star.setAnimation(animation);
                                // Pieces are found by identity in toyList, whose order follows
                                // pieceNames.
                                if (toy == toyList.get(0)) {
                                    star.setPosition(403f, 248f);
                                }
                                if (toy == toyList.get(1)) {
                                    star.setPosition(584f, 378f);
                                }
                                if (toy == toyList.get(2)) {
                                    star.setPosition(712f, 156f);
                                }
                                if (toy == toyList.get(3)) {
                                    star.setPosition(407f, 94f);
                                }
                                if (toy == toyList.get(4)) {
                                    star.setPosition(434f, 465f);
                                }
                                if (toy == toyList.get(5)) {
                                    star.setPosition(605f, 170f);

                                }
                                if (toy == toyList.get(6)) {
                                    star.setPosition(428f, 182f);
                                }
                                // Shrinks the star to 90% of its current size before its origin
                                // and boundary are set from it.
                                star.setSize(star.getWidth() * 0.9f, star.getHeight() * 0.9f);
                                star.setOriginCenter();
                                star.setRectangleBoundary();
                                // Delay is frame duration × 2 × animation duration = 0.17 × 2 ×
                                // 2.04 ≈ 0.69 s, after which this star is taken off the stage.
                                star.addAction(Actions.sequence(
                                        Actions.delay(animation.getFrameDuration() * 2f
                                                * animation.getAnimationDuration()),
                                        Actions.removeActor(star)));
                                mainStage.addActor(star);
                                star.toFront();

                                // A short pop, to 1.1 over 0.2 s and back over 0.2 s, running
                                // alongside the 0.2 s snap move.
                                toy.addAction(Actions.sequence(
                                        Actions.scaleTo(1.1f, 1.1f, .2f),
                                        Actions.scaleTo(1f, 1f, .2f)));

                                // Checked right after the add, so this branch runs on the release
                                // that places the last piece.
                                if (flaglist.size() == pieceNames.length) {

                                    hero2.addAction(Actions.alpha(0f));
                                    // Here toy shadows the captured piece and walks every entry of
                                    // toyList.
                                    for (HeroActor toy:toyList){
                                        toy.addAction(Actions.alpha(0f));
                                    }
                                    for (Siluette place: siluetteList){
                                        place.addAction(Actions.alpha(0f));
                                    }

                                    // hero turns opaque at once, then pulses to 1.05 and back over
                                    // 1 s.
                                    hero.addAction(Actions.sequence(
                                            Actions.alpha(1f),
                                            Actions.scaleTo(1.05f, 1.05f, 0.5f),
                                            Actions.scaleTo(1f, 1f, 0.5f)));
                                    ending.play(VOLUME);
                                    star = new AnimatedActor();
                                    String[] loopFrameNames = {"0", "1", "2", "3",
                                            "4", "5", "6", "7", "8",
                                            "9", "10", "11"};

                                    frames = new TextureRegion[12];
                                    for (int i = 0; i < 12; i++) {
                                        frames[i] = stars.findRegion(loopFrameNames[i]);
                                    }
                                    framesArray = new Array<TextureRegion>(frames);
                                    // 12 frames at 0.18 s, looping. Its action sequence only waits
                                    // about 0.78 s and has no removal step, so this star stays on
                                    // the stage.
                                    animation = new Animation<TextureRegion>(0.18f, framesArray,
                                            Animation.PlayMode.LOOP);
                                    star.setAnimation(animation);
                                    // Offsets use half of hero's size, not the star's, from the
                                    // point (w / 2, h / 2).
                                    star.setPosition(w / 2f - hero.getWidth() / 2f, h / 2f - hero.getHeight() / 2f);
                                    star.setSize(star.getWidth(), star.getHeight());
                                    star.setOriginCenter();
                                    star.setRectangleBoundary();
                                    star.addAction(Actions.sequence(
                                            Actions.delay(animation.getFrameDuration() * 2f
                                                    * animation.getAnimationDuration())));
                                    mainStage.addActor(star);
                                    star.toFront();
                                }
                                // Leaving here skips the send-back and the clamps below, so
                                // nothing disturbs the 0.2 s snap move.
                                return;
                            }

                        }
                    }
                    // overSiluette is true only when the piece was dropped over a slot that did not
                    // match. It then goes back to where it was grabbed: stage point minus grab
                    // offset gives its position at touchDown. A piece dropped on empty space stays
                    // where it was released.
                    if (overSiluette) {//если опустили предмет не в указанное место, то вернем его опять в исходную точку
                        toy.addAction(Actions.moveTo(
                                toy.originalX - toy.offsetX,
                                toy.originalY - toy.offsetY, .2f));
                        // Restores the 0.7 scale that show gives each piece at rest.
                        toy.addAction(Actions.scaleTo(0.7f, 0.7f));
                    }
                    // These clamps act on the release position; a pending send-back move still
                    // runs after them.
                    if (toy.getX() < 0) toy.setX(0);
                    if (toy.getX() + toy.getWidth() > w)
                        toy.setX(w - toy.getWidth());
                    if (toy.getY() < 70f) toy.setY(70f);
                    if (toy.getY() + toy.getHeight() > h)
                        toy.setY(h - toy.getHeight());

                }

            });
            mainStage.addActor(correct1);
            mainStage.addActor(toy);
        }

        // Added after the pieces, so this 1280 × 80 strip is drawn over any piece dragged near the
        // bottom.
        comm = new HeroActor();
        comm.setTexture((Texture) game.getAssetManager().get("menu/comm.jpg"));
        comm.setSize(1280f, 80f);
        comm.setPosition(0f, 0f);
        mainStage.addActor(comm);
        //КНОПКА НАЗАД
        backTexture = game.getAssetManager().get("menu/back1.png");
        backTexture.setFilter(Texture.TextureFilter.Linear,
                Texture.TextureFilter.Linear);
        back = new ImageButton(
                new TextureRegionDrawable(
                        new TextureRegion(backTexture)));
        back.setSize(80f, 80f);
        back.setPosition(1100f, 630f);

        // touchDown returns true so that this listener gets touchUp, which fires even when the
        // finger is released away from the button.
        back.addListener(new InputListener() {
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
        //следующий раунд
        nextTexture = game.getAssetManager().get("menu/nextround.png");
        nextTexture.setFilter(Texture.TextureFilter.Linear,
                Texture.TextureFilter.Linear);
        next = new ImageButton(
                new TextureRegionDrawable(
                        new TextureRegion(nextTexture)));
        next.setSize(80f, 80f);
        next.setPosition(1190f, 630f);
        next.addListener(new InputListener() {
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                // Button's own click listener is added in its constructor, so it runs first and
                // flips the checked state on a release over the button. A normal tap therefore
                // reads as checked here and opens Jigsaw39, whether or not the round is complete.
                if (next.isChecked()) {
                    ending.stop();
                    game.setScreen(new Jigsaw39(game));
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
        // The timer starts here and grows from the first update, not from the moment the round is
        // completed.
        spawnTimer = 0;
        spawnInterval = 0.95f;
    }

    @Override
    public void update(float delta) {
        // Back goes to the main menu, but the rest of update still runs for this frame.
        if (Gdx.input.isKeyJustPressed(Input.Keys.BACK)) {
            ending.stop();
            game.setScreen(new MainMenu(game));
        }
        // Grows every frame, so a backlog has built up by the time the round is complete.
        spawnTimer += delta;

        // Stays true once all pieces are placed, so hero2's fade is re-added every frame after
        // that.
        if (flaglist.size() == pieceNames.length) {
            hero2.addAction(Actions.alpha(0f));
            //bonus balloon
            if (baloonlist.size < 41) {
                //спаун шаров
                if (spawnTimer > spawnInterval) {
                    // Keeping the remainder keeps any overshoot. The timer has been running since
                    // the screen opened, so on completion the backlog releases one balloon, and
                    // less than 0.95 s of it is kept.
                    spawnTimer %= spawnInterval;
                    // Tapping a balloon removes it from the stage and plays drop, but leaves it in
                    // baloonlist.
                    BubbleActor b = new BubbleActor(game);
                    b.addListener(new InputListener() {
                        public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                            b.remove();
                            drop.play(VOLUME);
                            return true;
                        }
                    });
                    // baloonlist only grows, so spawning stops for good after the 41st balloon,
                    // and the off-screen sweep below stops with it.
                    baloonlist.add(b);
                    mainStage.addActor(b);
                }
                //удаление убежавших с экрана воздушных шаров
                for (Actor actor : mainStage.getActors()) {
                    // The sweep covers every stage actor, not only balloons, removing any whose x
                    // exceeds w or whose y exceeds h.
                    if (actor.getX() > w || actor.getY() > h) {
                        actor.remove();
                    }
                }
            }
        }
    }

    @Override
    public void dispose() {
        // Only actors built in show are released here, so dispose needs show to have run first.
        background.destroy();
        back.remove();
        for (HeroCorrect toy : toyList) {
            toy.destroy();
        }
        toyList.clear();
        for (Siluette slot : siluetteList) {
            slot.destroy();
        }
        siluetteList.clear();
        for (HeroCorrect flag : flaglist) {
            flag.destroy();
        }
        flaglist.clear();
        // Pairs with the load in show, dropping this round's atlas from the asset manager.
        game.getAssetManager().unload("1slide/38atlas.atlas");
        mainStage.dispose();
    }

}
