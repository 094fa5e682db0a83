/*
 * Runs one six-piece picture puzzle screen. show() loads the level atlas and stacks a background,
 * a full picture, six invisible target slots, six animated demo copies and six draggable pieces,
 * then adds the bottom bar and the back and next buttons. Each piece's drag listener keeps it
 * inside the play area and, on release, snaps it into the slot with the matching piece index,
 * records it in flaglist and plays a star burst. When flaglist reaches the length of pieceNames,
 * the same listener swaps hero2 for hero and starts a looping star, and update() then releases
 * tappable bubbles. The six slot coordinates are repeated in the slot loop, the demo copies and
 * the star placement, so they must change together.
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

public class Jigsaw33 extends BaseScreen {
    /**
     * Loop counter for building the pieces. The listeners capture the final toy rather than index,
     * so the value index keeps after the loop does not matter.
     */
    int index;
    private final GirlsJigsaw game;
    private AnimatedActor star;
    private HeroActor background;
    private ImageButton back;
    private ImageButton next;
    private Texture nextTexture;
    private Texture backgroundTexture;
    private Texture backTexture;
    private HeroActor hero;
    private HeroActor hero2;
    private HeroActor comm;
    private TextureRegion toyRegion;
    private TextureRegion siluetteRegion;
    private Siluette siluette;
    /**
     * Draggable pieces in pieceNames order. The drop listener compares a piece's identity against
     * positions 0 to 5 to choose where its star burst goes.
     */
    private ArrayList<HeroCorrect> toyList;
    /**
     * Pieces already snapped into their slots. Its size reaching pieceNames.length is the win
     * condition, checked both in touchUp and in update().
     */
    private ArrayList<HeroCorrect> flaglist;
    private String[] pieceNames;
    /**
     * Seconds since the last bubble spawn. It accumulates on every frame, even before the puzzle
     * is solved.
     */
    private float spawnTimer;
    private float spawnInterval;
    /**
     * Every bubble ever spawned. Popping removes a bubble from the stage but not from this list,
     * so its size counts spawns and caps them at 41.
     */
    private Array baloonlist;
    private OrthographicCamera camera;
    private Sound click;
    private Sound ending;
    private Sound drop;
    /**
     * Shared by all six piece listeners and reset at the start of each release. It becomes true
     * when the released piece overlaps any slot.
     */
    boolean overSiluette;
    private ArrayList<Siluette> siluetteList;
    private TextureAtlas atlas;
    private TextureAtlas stars;
    private TextureRegion heroRegion;
    private TextureRegion hero2Region;
    /**
     * Playback volume passed to every sound played on this screen.
     */
    float VOLUME = 1f;
    /**
     * These are reused for each star burst, and every placement overwrites them with a fresh
     * animation.
     */
    private Animation animation;
    private Array<TextureRegion> framesArray;
    private TextureRegion[] frames;

    public Jigsaw33(final GirlsJigsaw game) {

        super(game);

        this.game = game;

        create();

    }


    @Override
    public void show() {
        // finishLoading blocks until the atlas is ready, because the findRegion calls below need
        // it loaded. dispose() unloads it again.
        game.getAssetManager().load("1slide/33atlas.atlas", TextureAtlas.class);
        game.getAssetManager().finishLoading();
        // The world height is h and the width keeps the viewWidth:viewHeight ratio. For example, h
        // 720 with a 1280:720 view gives a world 1280 wide.
        mainStage = new Stage(new FitViewport(h * viewWidth / viewHeight, h));
        Gdx.input.setInputProcessor(mainStage);
        // Catching BACK stops the system from acting on it, so update() can send the player to the
        // main menu instead.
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
        // The background fills 1280x640 starting at y 80, above the 80-pixel bar that is later
        // placed at y 0.
        background.setPosition(0, 80);


        mainStage.addActor(background);

        atlas = game.getAssetManager().get("1slide/33atlas.atlas");
        stars = game.getAssetManager().get("menu/stars.atlas");

        hero2 = new HeroActor();
        hero2Region = atlas.findRegion("hero2");
        hero2Region.getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        hero2.setTexture(hero2Region);
        hero2.setSize(hero2.getWidth(), hero2.getHeight());
        // hero2 is centred the same way as hero but nudged 1 pixel left and 14 pixels down.
        hero2.setPosition(w / 2f - hero2.getWidth() / 2 - 1, h / 2f - hero2.getHeight() / 2 - 14);

        mainStage.addActor(hero2);

        hero = new HeroActor();
        heroRegion = atlas.findRegion("hero");
        heroRegion.getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        hero.setTexture(heroRegion);
        hero.setSize(hero.getWidth(), hero.getHeight());
        hero.setPosition(w / 2f - hero.getWidth() / 2, h / 2f - hero.getHeight() / 2);
        // hero starts fully transparent and is revealed only after every piece is placed.
        hero.addAction(Actions.alpha(0));
        mainStage.addActor(hero);


        String[] siluetteNames = {"a11", "a12", "a13", "a14", "a15", "a16"};

        siluetteList = new ArrayList<Siluette>();

        // Index i selects the slot's name and one of six fixed bottom-left positions. Slots stay
        // invisible and serve only as drop targets and snap anchors.
        for (int i = 0; i < 6; i++) {

            siluette = new Siluette(siluetteNames[i]);
            siluetteRegion = atlas.findRegion(siluetteNames[i]);
            siluetteRegion.getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
            siluette.setTexture(siluetteRegion);
            siluette.setSize(siluette.getWidth(), siluette.getHeight());
            siluette.setOriginCenter();
            siluette.setRectangleBoundary();
            siluette.addAction(Actions.alpha(0));

            if (i == 0) {
                siluette.setPosition(400, 218);
            }
            if (i == 1) {
                siluette.setPosition(417, 368);
            }
            if (i == 2) {
                siluette.setPosition(599, 209);
            }
            if (i == 3) {
                siluette.setPosition(331, 130);
            }
            if (i == 4) {
                siluette.setPosition(469, 128);
            }
            if (i == 5) {
                siluette.setPosition(672, 130);
            }

            siluetteList.add(siluette);
            mainStage.addActor(siluette);

        }


        // Same names in the same order as siluetteNames. Each piece and its slot are built from
        // the same name, and touchUp compares their getPieceIndex values.
        pieceNames = new String[]{"a11", "a12", "a13", "a14", "a15", "a16"};
        flaglist = new ArrayList<HeroCorrect>();
        toyList = new ArrayList<HeroCorrect>();


        index = 0;
        while (index < pieceNames.length) {
            // toy is the playable piece. correctToy is a demo copy that shows the piece in its
            // slot, flies it to its tray spot and fades out; it is never added to any list.
            final HeroCorrect toy = new HeroCorrect(pieceNames[index]);
            final HeroCorrect correctToy = new HeroCorrect(pieceNames[index]);

            toyRegion = atlas.findRegion(pieceNames[index]);
            toyRegion.getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
            correctToy.setTexture(toyRegion);
            correctToy.setSize(correctToy.getWidth(), correctToy.getHeight());
            correctToy.setOriginCenter();


            toy.setTexture(toyRegion);
            toy.setSize(toy.getWidth(), toy.getHeight());
            toy.setOriginCenter();

            if (index == 0) {
                correctToy.setPosition(400, 218);
            }
            if (index == 1) {
                correctToy.setPosition(417, 368);
            }
            if (index == 2) {
                correctToy.setPosition(599, 209);
            }
            if (index == 3) {
                correctToy.setPosition(331, 130);
            }
            if (index == 4) {
                correctToy.setPosition(469, 128);
            }
            if (index == 5) {
                correctToy.setPosition(672, 130);
            }


            // Actions added separately run in parallel. The demo copy grows to full size over 0.8
            // s while its move sequence holds it on the slot, then drops instantly to 0.8 as it
            // starts to fly.
            correctToy.addAction(Actions.sequence(Actions.scaleTo(1f, 1f, 0.8f), Actions.scaleTo(0.8f, 0.8f)));
            // The playable piece rests at 0.8 scale. Dragging restores 1, and a drop onto the
            // wrong slot applies 0.8 again.
            toy.addAction(Actions.scaleTo(0.8f, 0.8f));


            if (index == 0) {
                // Demo path: hold on the slot for 0.8 s, fly to the tray spot in 0.8 s, bounce 20
                // pixels out and back in 0.1 + 0.2 s, then vanish, 1.9 s in total. Each tray spot
                // matches where the playable piece appears below.
                correctToy.addAction(Actions.sequence(Actions.moveTo(400, 218, 0.8f), Actions.moveTo(822, 489, 0.8f), Actions.moveTo(822, 469, 0.1f), Actions.moveTo(822, 489, 0.2f), Actions.alpha(0)));
            }
            if (index == 1) {
                correctToy.addAction(Actions.sequence(Actions.moveTo(417, 368, 0.8f), Actions.moveTo(939, 106, 0.8f), Actions.moveTo(919, 106, 0.1f), Actions.moveTo(939, 106, 0.2f), Actions.alpha(0)));
            }
            if (index == 2) {
                correctToy.addAction(Actions.sequence(Actions.moveTo(599, 209, 0.8f), Actions.moveTo(0, 369, 0.8f), Actions.moveTo(20, 369, 0.1f), Actions.moveTo(0, 369, 0.2f), Actions.alpha(0)));
            }
            if (index == 3) {
                correctToy.addAction(Actions.sequence(Actions.moveTo(331, 130, 0.8f), Actions.moveTo(0, 70, 0.8f), Actions.moveTo(20, 70, 0.1f), Actions.moveTo(0, 70, 0.2f), Actions.alpha(0)));
            }
            if (index == 4) {
                correctToy.addAction(Actions.sequence(Actions.moveTo(469, 128, 0.8f), Actions.moveTo(278, 553, 0.8f), Actions.moveTo(278, 533, 0.1f), Actions.moveTo(278, 553, 0.2f), Actions.alpha(0)));
            }
            if (index == 5) {
                correctToy.addAction(Actions.sequence(Actions.moveTo(672, 130, 0.8f), Actions.moveTo(1039, 266, 0.8f), Actions.moveTo(1019, 266, 0.1f), Actions.moveTo(1039, 266, 0.2f), Actions.alpha(0)));
            }

            if (index == 0) {
                // The playable piece stays invisible during a 1.81 s move, then jumps to the demo
                // copy's tray spot and appears. This happens slightly before the demo's 1.9 s
                // sequence ends.
                toy.addAction(Actions.sequence(Actions.alpha(0), Actions.moveTo(509, 2591, 1.81f), Actions.moveTo(822, 489), Actions.alpha(1)));
            }
            if (index == 1) {
                toy.addAction(Actions.sequence(Actions.alpha(0), Actions.moveTo(509, 2591, 1.81f), Actions.moveTo(939, 106), Actions.alpha(1)));
            }
            if (index == 2) {
                toy.addAction(Actions.sequence(Actions.alpha(0), Actions.moveTo(509, 2591, 1.81f), Actions.moveTo(0, 369), Actions.alpha(1)));
            }
            if (index == 3) {
                toy.addAction(Actions.sequence(Actions.alpha(0), Actions.moveTo(509, 2591, 1.81f), Actions.moveTo(0, 70), Actions.alpha(1)));
            }
            if (index == 4) {
                toy.addAction(Actions.sequence(Actions.alpha(0), Actions.moveTo(509, 2591, 1.81f), Actions.moveTo(278, 553), Actions.alpha(1)));
            }
            if (index == 5) {
                toy.addAction(Actions.sequence(Actions.alpha(0), Actions.moveTo(509, 2591, 1.81f), Actions.moveTo(1039, 266), Actions.alpha(1)));
            }


            toy.setRectangleBoundary();
            correctToy.setRectangleBoundary();

            toyList.add(toy);

            toy.addListener(new InputListener() {


                @Override
                public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                    // Placed pieces have dragable false. Returning false ignores the touch, and
                    // scene2d then sends no touchDragged or touchUp for it to this listener, so a
                    // piece can be placed only once.
                    if (!toy.dragable) {
                        return false;
                    }
                    // x and y are the touch point in the piece's local space and serve as the grab
                    // offset. The stage point is also stored so a wrong drop can send the piece
                    // back.
                    toy.offsetY = y;
                    toy.offsetX = x;
                    toy.originalX = event.getStageX();
                    toy.originalY = event.getStageY();
                    // Clamp to the play area: x from 0 to w minus the width, y from 70 to h minus
                    // the height. getWidth and getHeight ignore the 0.8 scale.
                    if (toy.getX() < 0) toy.setX(0);
                    if (toy.getX() + toy.getWidth() > w) toy.setX(w - toy.getWidth());
                    if (toy.getY() < 70)
                        toy.setY(70);
                    if (toy.getY() + toy.getHeight() > h) toy.setY(h - toy.getHeight());


                    return true;
                }

                @Override
                public void touchDragged(InputEvent event, float x, float y, int pointer) {
                    if (!toy.dragable) {
                        return;
                    }

                    // Moving by the difference between the current and grabbed local points keeps
                    // the same spot under the finger. For example, grabbed at (40, 30) and now at
                    // (55, 20), the piece moves by (15, -10).
                    toy.moveBy(x - toy.offsetX, y - toy.offsetY);
                    // The piece is full size while dragged, and toFront draws it above the other
                    // pieces and the slots.
                    toy.addAction(Actions.scaleTo(1f, 1f));
                    toy.toFront();

                    if (toy.getX() < 0) toy.setX(0);
                    if (toy.getX() + toy.getWidth() > w) toy.setX(w - toy.getWidth());
                    if (toy.getY() < 70) toy.setY(70);
                    if (toy.getY() + toy.getHeight() > h) toy.setY(h - toy.getHeight());
                }

                @Override
                public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                    overSiluette = false;

                    for (final Siluette siluette : siluetteList) {

                        // Slots are checked in list order, and a wrong slot does not stop the
                        // loop. A piece lying over both a wrong slot and its own slot still snaps
                        // into its own.
                        if (toy.overlaps(siluette, false)) {
                            overSiluette = true;
                            toy.toFront();
                            toy.addAction(Actions.scaleTo(1f, 1f));

                            //если угадал
                            if (toy.getPieceIndex() == siluette.getPieceIndex()) {
                                //прыжок анимала в силуэт
                                float moveToX = siluette.getOriginX() - toy.getOriginX() + siluette.getX();
                                // Aligning the origins centres the piece on the slot. With equal
                                // sizes the origins cancel and the target is the slot's own
                                // position, for example (400, 218) for the first slot.
                                float moveToY = siluette.getOriginY() - toy.getOriginY() + siluette.getY();
                                // Locking the piece here makes every later touch on it fail in
                                // touchDown.
                                toy.dragable = false;
                                click.play(VOLUME);
                                toy.addAction(Actions.moveTo(moveToX, moveToY, 0.2f));
                                siluette.addPiece(toy);
                                // flaglist gains each piece at most once, because a locked piece
                                // never reaches touchUp again.
                                flaglist.add(toy);

                                star = new AnimatedActor();

                                String[] star1 = {"0", "1", "2", "3", "4", "5", "6", "7", "8", "9", "10", "11"};
                                frames = new TextureRegion[12];


                                // Frames named 0 to 11 in the stars atlas.
                                for (int i = 0; i < 12; ++i) {
                                    frames[i] = stars.findRegion(star1[i]);
                                }

                                framesArray = new Array<TextureRegion>(frames);
                                // 12 frames at 0.17 s give a 2.04 s run, played once.
                                animation = new Animation<TextureRegion>(0.17f, framesArray, Animation.PlayMode.NORMAL);
                                star.setAnimation(animation);

                                // The burst spot is chosen by the piece's identity in toyList and
                                // uses the same six coordinates as the slots.
                                if (toy == toyList.get(0)) {
                                    star.setPosition(400, 218);
                                }
                                if (toy == toyList.get(1)) {
                                    star.setPosition(417, 368);
                                }
                                if (toy == toyList.get(2)) {
                                    star.setPosition(599, 209);
                                }
                                if (toy == toyList.get(3)) {
                                    star.setPosition(331, 130);
                                }
                                if (toy == toyList.get(4)) {
                                    star.setPosition(469, 128);
                                }
                                if (toy == toyList.get(5)) {
                                    star.setPosition(672, 130);
                                }
                                star.setSize(star.getWidth() * 0.9f, star.getHeight() * 0.9f);
                                star.setOriginCenter();
                                star.setRectangleBoundary();
                                // The removal delay is the frame duration times 2 times the
                                // animation duration: 0.17 × 2 × 2.04 = 0.6936 s.
                                star.addAction(Actions.sequence(Actions.delay(animation.getFrameDuration() * 2 * (animation.getAnimationDuration())), Actions.removeActor(star)));

                                mainStage.addActor(star);
                                star.toFront();

                                // A quick pulse to 1.1 and back over 0.4 s, running alongside the
                                // 0.2 s snap move.
                                toy.addAction(Actions.sequence(Actions.scaleTo(1.1f, 1.1f, 0.2f), Actions.scaleTo(1f, 1f, 0.2f)));

                                // Checked right after the add. The sixth correct drop hides hero2
                                // and every piece and slot, reveals hero with a 1 s pulse and
                                // plays the ending sound.
                                if (flaglist.size() == pieceNames.length) {
                                    //Poxvala
                                    hero2.addAction(Actions.alpha(0));
                                    for (HeroActor actor : toyList) {
                                        actor.addAction(Actions.alpha(0));
                                    }
                                    for (Siluette silhouette : siluetteList) {
                                        silhouette.addAction(Actions.alpha(0));
                                    }
                                    hero.addAction(Actions.sequence(Actions.alpha(1), Actions.scaleTo(1.05f, 1.05f, 0.5f), Actions.scaleTo(1, 1, 0.5f)));

                                    ending.play(VOLUME);

                                    star = new AnimatedActor();
                                    String[] starF = {"0", "1", "2", "3", "4", "5", "6", "7", "8", "9", "10", "11"};
                                    frames = new TextureRegion[12];

                                    for (int i = 0; i < 12; ++i) {
                                        frames[i] = stars.findRegion(starF[i]);
                                    }
                                    framesArray = new Array<TextureRegion>(frames);
                                    // The final star loops at 0.18 s per frame, 2.16 s per cycle,
                                    // and sits at hero's bottom-left corner. Only a delay is
                                    // queued for it, with no removal.
                                    animation = new Animation<TextureRegion>(0.18f, framesArray, Animation.PlayMode.LOOP);
                                    star.setAnimation(animation);
                                    star.setPosition(w / 2f - hero.getWidth() / 2, h / 2f - hero.getHeight() / 2);
                                    star.setSize(star.getWidth(), star.getHeight());
                                    star.setOriginCenter();
                                    star.setRectangleBoundary();
                                    star.addAction(Actions.sequence(Actions.delay(animation.getFrameDuration() * 2 * (animation.getAnimationDuration()))));
                                    mainStage.addActor(star);
                                    star.toFront();

                                }
                                // Returning here means the snap-back and clamping below never run
                                // for a placed piece.
                                return;
                            }

                        }

                    }

                    // если не угадал
                    if (overSiluette) {
                        // The piece returns to the grab's stage point minus the grab offset. For
                        // example, touched at stage (500, 300) with offset (40, 30), it moves to
                        // (460, 270). A drop onto no slot leaves the piece where it fell, at full
                        // size.
                        toy.addAction(Actions.moveTo(toy.originalX - toy.offsetX, toy.originalY - toy.offsetY, 0.2f));
                        toy.addAction(Actions.scaleTo(0.8f, 0.8f));
                    }

                    // Clamping uses the position at release. The 0.2 s return move queued above
                    // runs after this.
                    if (toy.getX() < 0) toy.setX(0);
                    if (toy.getX() + toy.getWidth() > w) toy.setX(w - toy.getWidth());
                    if (toy.getY() < 70) toy.setY(70);
                    if (toy.getY() + toy.getHeight() > h) toy.setY(h - toy.getHeight());
                }
            });

            // The demo copy is added before the playable piece, so the playable piece draws above
            // it.
            mainStage.addActor(correctToy);
            mainStage.addActor(toy);

            index++;

        }

        comm = new HeroActor();
        comm.setTexture((Texture) game.getAssetManager().get("menu/comm.jpg"));
        // The bottom bar is 1280x80 at the origin. It draws over the pieces added before it until
        // a drag brings a piece to the front.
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


                // Stopping the ending sound before switching screens keeps it from playing on into
                // the main menu.
                ending.stop();
                game.setScreen(new MainMenu(game));
            }

            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                click.play(VOLUME);

                // Returning true is what lets this listener receive touchUp.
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


                // The next screen opens only when the button reports itself checked.
                if (next.isChecked()) {
                    ending.stop();
                    game.setScreen(new Jigsaw34(game));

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
        // The camera gets the same world size as the viewport.
        camera.setToOrtho(false, h * viewWidth / viewHeight, h);
        spawnTimer = 0;
        // Bubbles are due every 0.95 s once the puzzle is solved.
        spawnInterval = 0.95f;
    }

    @Override
    public void update(float delta) {
        // Handles the BACK key that show() set to be caught.
        if (Gdx.input.isKeyJustPressed(Input.Keys.BACK)) {
            ending.stop();
            game.setScreen(new MainMenu(game));
        }

        // The timer runs from the first frame. At least 1.81 s pass before any piece is visible,
        // so the timer already exceeds 0.95 when the puzzle is solved, and the first bubble spawns
        // on the next frame.
        spawnTimer += delta;

        if (flaglist.size() == (pieceNames.length)) {
            // hero2 is hidden again on every frame after the win, on top of the fade the drop
            // listener already queued.
            hero2.addAction(Actions.alpha(0));

            // This counts spawns, not live bubbles. After 41 spawns, both spawning and the
            // off-screen sweep below stop.
            if (baloonlist.size < 41) {


                if (spawnTimer > spawnInterval) {
                    // Keeping the remainder keeps the leftover time, so spacing stays 0.95 s
                    // regardless of frame length.
                    spawnTimer %= spawnInterval;
                    final BubbleActor bubble = new BubbleActor(game);
                    bubble.addListener(new InputListener() {
                        @Override
                        public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                            // Tapping pops a bubble: it leaves the stage but stays in baloonlist,
                            // so it still counts toward the cap.
                            bubble.remove();
                            drop.play(VOLUME);
                            return true;
                        }

                    });
                    baloonlist.add(bubble);
                    mainStage.addActor(bubble);
                }
                // Removes any stage actor whose x exceeds w or whose y exceeds h, not only
                // bubbles. Only the bottom-left corner is tested.
                for (Actor actor : mainStage.getActors()) {
                    if (actor.getX() > w || actor.getY() > h)
                        actor.remove();
                }

            }
        }
    }

    @Override
    public void dispose() {
        // Tears down what show() built: actors are destroyed or removed first, then the atlas is
        // unloaded and the stage disposed.
        background.destroy();
        back.remove();

        for (HeroCorrect heroToy : toyList) {
            heroToy.destroy();
        }
        toyList.clear();
        for (Siluette slot : siluetteList) {
            slot.destroy();
        }
        siluetteList.clear();
        for (HeroCorrect flagToy : flaglist) {
            flagToy.destroy();
        }
        flaglist.clear();
        // Matches the load in show(), so opening this screen again reloads the atlas.
        game.getAssetManager().unload("1slide/33atlas.atlas");

        mainStage.dispose();
    }


}
