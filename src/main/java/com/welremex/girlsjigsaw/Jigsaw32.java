/*
 * Runs one jigsaw round on a libGDX stage. show() builds the picture, six invisible target slots
 * and six draggable pieces, and wires the back and next buttons; update() polls the back key and
 * releases balloons once the picture is done. Each piece exists twice: a display copy starts in
 * the assembled picture, flies to a scatter spot and fades, while a draggable copy stays hidden
 * until 1.81 s and then appears on that same spot. Dropping a draggable piece on its own slot
 * locks it, plays a click and a star burst, and records it in flaglist; at six entries the
 * listener swaps the pieces for the finished hero image and the ending sound. dispose() destroys
 * the pieces and slots and unloads the round's atlas.
 */
package com.welremex.girlsjigsaw;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.audio.Sound;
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

public class Jigsaw32 extends BaseScreen {
    private final GirlsJigsaw game;
    private HeroActor hero2;
    private ImageButton back;
    private ImageButton next;
    private HeroActor background, comm;
    private HeroActor hero;
    private Siluette siluette;
    private Texture backTexture;
    private Texture nextTexture;
    private Texture backgroundTexture;
    private TextureAtlas atlas, stars;
    private TextureRegion siluetteRegion, toyRegion, heroRegion, hero2Region;
    private String[] pieceNames;
    /**
     * Draggable copies in creation order; the star placement in touchUp relies on entry i here
     * being the piece built from pieceNames[i].
     */
    private ArrayList<HeroCorrect> toyList;
    /**
     * Loop counter for the piece loop in show(); it is a field rather than a local, and the touch
     * listeners do not read it.
     */
    int index;
    private ArrayList<Siluette> siluetteList;
    /**
     * Pieces already locked into their slots; its size reaching pieceNames.length, six, is the
     * completion test used by both touchUp and update().
     */
    private ArrayList<HeroCorrect> flaglist;
    /**
     * Reused for every star burst: each correct drop overwrites star, frames, framesArray and
     * animation, so they only describe the latest burst.
     */
    private AnimatedActor star;
    private Animation animation;
    private TextureRegion[] frames;
    private Array<TextureRegion> framesArray;
    float VOLUME=1f;
    private Sound click, ending, drop;
    /**
     * Shared by all six piece listeners; touchUp resets it before scanning the slots, so it only
     * reflects the current drop.
     */
    boolean overSiluette;
    /**
     * Every balloon ever spawned; tapping a balloon removes it from the stage but not from this
     * list, so its size counts spawns and caps them at 41.
     */
    private Array baloonlist;
    /**
     * Seconds accumulated since show(), compared against spawnInterval in update().
     */
    private float spawnTimer;
    private float spawnInterval;
    private com.badlogic.gdx.graphics.OrthographicCamera camera;

    /**
     * Only stores the game and calls create(); the stage and all actors are built in show().
     */
    public Jigsaw32(final GirlsJigsaw game) {
        super(game);
        this.game = game;
        create();
    }

    @Override
    public void show() {
        // Only this round's atlas is loaded here, and finishLoading blocks until it is ready; the
        // sounds, textures and stars atlas fetched below use get, which throws if they were not
        // loaded earlier.
        game.getAssetManager().load("1slide/32atlas.atlas", TextureAtlas.class);
        game.getAssetManager().finishLoading();
        // Virtual height h with a width scaled by viewWidth/viewHeight, so the FitViewport keeps
        // that aspect ratio.
        mainStage= new Stage(new FitViewport(h * viewWidth / viewHeight, h));
        Gdx.input.setInputProcessor(mainStage);
        // Catching BACK keeps the Android back key from leaving the app, so update() can turn it
        // into a return to the main menu.
        Gdx.input.setCatchKey(Input.Keys.BACK, true);
        click= game.getAssetManager().get("sounds/hlop.ogg", Sound.class);
        ending= game.getAssetManager().get("sounds/ending.ogg", Sound.class);
        drop= game.getAssetManager().get("sounds/balloon1.ogg", Sound.class);
        baloonlist=new Array();
        background = new HeroActor();
        backgroundTexture= game.getAssetManager().get("background/backgr1.png", Texture.class);;
        backgroundTexture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        background.setTexture(backgroundTexture);
        background.setSize(1280, 640);
        background.setPosition(0, 80);// добавляет его на сцену
        mainStage.addActor(background);
        atlas = game.getAssetManager().get("1slide/32atlas.atlas", TextureAtlas.class);
        stars = game.getAssetManager().get("menu/stars.atlas", TextureAtlas.class);

        // hero2 is the picture visible during play, centred and nudged 18 right and 7 up; it is
        // faded out on completion.
        hero2 = new HeroActor();
        hero2Region = atlas.findRegion("hero2");

        hero2Region.getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        hero2.setTexture(hero2Region);
        hero2.setSize(hero2.getWidth(), hero2.getHeight());
        hero2.setPosition(w / 2 - hero2.getWidth() / 2+18, h / 2 - hero2.getHeight() / 2+7);
        mainStage.addActor(hero2);

        // hero is the finished picture, centred and fully transparent until every piece is placed.
        hero = new HeroActor();
        heroRegion = atlas.findRegion("hero");
        heroRegion.getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        hero.setTexture(heroRegion);
        hero.setSize(hero.getWidth(), hero.getHeight());
        hero.setPosition(w / 2 - hero.getWidth() / 2, h / 2 - hero.getHeight() / 2);
        hero.addAction(Actions.alpha(0f));
        mainStage.addActor(hero);

        // Invisible drop targets; names and positions match pieceNames and the toyReal start spots
        // below, so slot i sits where piece i belongs in the assembled picture.
        String[] siluetteNames = {"a11", "a12", "a13", "a14", "a15", "a16"};
        siluetteList = new ArrayList<Siluette>();
        for (int i = 0; i < 6; i++) {
            siluette = new Siluette(siluetteNames[i]);
            siluetteRegion = atlas.findRegion(siluetteNames[i]);
            siluetteRegion.getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
            siluette.setTexture(siluetteRegion);
            siluette.setSize(siluette.getWidth(), siluette.getHeight());
            siluette.setOriginCenter();
            siluette.setRectangleBoundary();
            // Alpha 0 only hides the slot; it stays in siluetteList and on the stage, so touchUp
            // still tests against it.
            siluette.addAction(Actions.alpha(0f));

            if (i == 0) {
                siluette.setPosition(534, 197);
            }
            if (i == 1) {
                siluette.setPosition(663, 298);
            }
            if (i == 2) {
                siluette.setPosition(409, 263);
            }
            if (i == 3) {
                siluette.setPosition(604, 214);
            }
            if (i == 4) {
                siluette.setPosition(475, 110);
            }
            if (i == 5) {
                siluette.setPosition(639, 101);
            }
            siluetteList.add(siluette);
            mainStage.addActor(siluette);
        }

        pieceNames = new String[]{"a11", "a12", "a13", "a14", "a15", "a16"};
        flaglist = new ArrayList<HeroCorrect>();
        toyList = new ArrayList<HeroCorrect>();

        for (index = 0; index < pieceNames.length; index++) {
            // The copy the player drags; it is final so the anonymous listener below can capture
            // it.
            final HeroCorrect toy = new HeroCorrect(pieceNames[index]);

            // Used only for the opening animation; it gets no listener.
            HeroCorrect toyReal = new HeroCorrect(pieceNames[index]);

            toyRegion = atlas.findRegion(pieceNames[index]);
            toyRegion.getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
            toyReal.setTexture(toyRegion);
            toyReal.setSize(toyReal.getWidth(), toyReal.getHeight());
            toyReal.setOriginCenter();

            toy.setTexture(toyRegion);
            toy.setSize(toy.getWidth(), toy.getHeight());
            toy.setOriginCenter();

            if (index == 0)
                toyReal.setPosition(534, 197);
            if (index == 1)
                toyReal.setPosition(663, 298);
            if (index == 2)
                toyReal.setPosition(409, 263);
            if (index == 3)
                toyReal.setPosition(604, 214);
            if (index == 4)
                toyReal.setPosition(475, 110);
            if (index == 5)
                toyReal.setPosition(639, 101);

            toyReal.addAction(Actions.sequence(Actions.scaleTo(1f, 1f, 0.8f), Actions.scaleTo(1f, 1f)));
            toy.addAction(Actions.scaleTo(1f, 1f));
            // Each toyReal holds its picture spot for 0.8 s, flies 0.8 s to its scatter spot,
            // bounces 20 pixels and back in 0.3 s, then vanishes, about 1.9 s in all; piece 0 goes
            // from 534,197 to 900,556, dips to 536 and returns.
            if (index == 0)
                toyReal.addAction(Actions.sequence(Actions.moveTo(534, 197, 0.8f), Actions.moveTo(900, 556, 0.8f), Actions.moveTo(900, 536, 0.1f), Actions.moveTo(900, 556, 0.2f), Actions.alpha(0f)));
            if (index == 1)
                toyReal.addAction(Actions.sequence(Actions.moveTo(663, 298, 0.8f), Actions.moveTo(0, 90, 0.8f), Actions.moveTo(20, 90, 0.1f), Actions.moveTo(0, 90, 0.2f), Actions.alpha(0f)));
            if (index == 2)
                toyReal.addAction(Actions.sequence(Actions.moveTo(409, 263, 0.8f), Actions.moveTo(1083, 95, 0.8f), Actions.moveTo(1063, 95, 0.1f), Actions.moveTo(1083, 95, 0.2f), Actions.alpha(0f)));
            if (index == 3)
                toyReal.addAction(Actions.sequence(Actions.moveTo(604, 214, 0.8f), Actions.moveTo(52, 574, 0.8f), Actions.moveTo(52, 554, 0.1f), Actions.moveTo(52, 574, 0.2f), Actions.alpha(0f)));
            if (index == 4)
                toyReal.addAction(Actions.sequence(Actions.moveTo(475, 110, 0.8f), Actions.moveTo(345, 540, 0.8f), Actions.moveTo(345, 520, 0.1f), Actions.moveTo(345, 540, 0.2f), Actions.alpha(0f)));
            if (index == 5)
                toyReal.addAction(Actions.sequence(Actions.moveTo(639, 101, 0.8f), Actions.moveTo(1149, 245, 0.8f), Actions.moveTo(1129, 245, 0.1f), Actions.moveTo(1149, 245, 0.2f), Actions.alpha(0f)));

            // The draggable copy starts transparent and glides 1.81 s to a spot far above the
            // stage, then jumps to the same scatter spot as toyReal and turns opaque, just before
            // toyReal fades at about 1.9 s, so the hand-off is not seen.
            if (index == 0) {
                toy.addAction(Actions.sequence(Actions.alpha(0f), Actions.moveTo(509, 2591, 1.81f), Actions.moveTo(900, 556), Actions.alpha(1f)));
            }
            if (index == 1) {
                toy.addAction(Actions.sequence(Actions.alpha(0f), Actions.moveTo(509, 2591, 1.81f), Actions.moveTo(0, 90), Actions.alpha(1f)));
            }
            if (index == 2) {
                toy.addAction(Actions.sequence(Actions.alpha(0f), Actions.moveTo(509, 2591, 1.81f), Actions.moveTo(1083, 95), Actions.alpha(1f)));
            }
            if (index == 3) {
                toy.addAction(Actions.sequence(Actions.alpha(0f), Actions.moveTo(509, 2591, 1.81f), Actions.moveTo(52, 574), Actions.alpha(1f)));
            }
            if (index == 4) {
                toy.addAction(Actions.sequence(Actions.alpha(0f), Actions.moveTo(509, 2591, 1.81f), Actions.moveTo(345, 540), Actions.alpha(1f)));
            }
            if (index == 5) {
                toy.addAction(Actions.sequence(Actions.alpha(0f), Actions.moveTo(509, 2591, 1.81f), Actions.moveTo(1149, 245), Actions.alpha(1f)));
            }

            toy.setRectangleBoundary();
            toyReal.setRectangleBoundary();
            toyList.add(toy);
            // Each piece gets its own listener; the three handlers share toy's offset and original
            // fields, which touchDown sets.
            toy.addListener(new InputListener() {
                                public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) //касание
                                {
                                    // Returning false for a locked piece means the stage sends it
                                    // no drag or touchUp for that touch.
                                    if (!toy.dragable) return false;
                                    // x and y are local to the piece, so the offset is the grab
                                    // point inside it; originalX minus offsetX later gives the
                                    // piece's position at touchDown.
                                    toy.offsetY = y;
                                    toy.offsetX = x;
                                    toy.originalX = event.getStageX();
                                    toy.originalY = event.getStageY();
                                    // Keeps the piece within 0..w horizontally and 70..h
                                    // vertically, so it cannot sink far into the 80-pixel bar at
                                    // the bottom.
                                    if (toy.getX() < 0) toy.setX(0);
                                    if (toy.getX() + toy.getWidth() > w) toy.setX(w - toy.getWidth());
                                    if (toy.getY()< 70) toy.setY(70);
                                    if (toy.getY() + toy.getHeight() > h) toy.setY(h - toy.getHeight());
                                    //touchDown - x и y координаты на текстуре
                                    return true;
                                }

                                public void touchDragged(InputEvent event, float x, float y, int pointer) //двигание
                                {

                                    if (!toy.dragable) return;

                                    // Local x,y are measured from the piece's current corner, so x
                                    // minus the grab offset is how far the finger moved since the
                                    // last event; moving by it keeps the grab point under the
                                    // finger.
                                    toy.moveBy(x - toy.offsetX, y - toy.offsetY);
                                    // Pieces grow to 1.1 while dragged, and toFront draws them
                                    // above the other pieces.
                                    toy.addAction(Actions.scaleTo(1.1f, 1.1f));
                                    toy.toFront();

                                    if (toy.getX() < 0) toy.setX(0);
                                    if (toy.getX() + toy.getWidth() > w) toy.setX(w - toy.getWidth());
                                    if (toy.getY()< 70) toy.setY(70);
                                    if (toy.getY() + toy.getHeight() > h) toy.setY(h - toy.getHeight());
                                }

                                public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                                    // Every slot is scanned; the first overlapping slot with a
                                    // matching index locks the piece and returns, while wrong
                                    // slots only set the flag.
                                    overSiluette = false;
                                    for (Siluette slot : siluetteList) {
                                        if (toy.overlaps(slot, false)) {
                                            overSiluette = true;
                                            toy.toFront();
                                            toy.addAction(Actions.scaleTo(1.1f, 1.1f));

                                            if (toy.getPieceIndex() == slot.getPieceIndex()) {

                                                // Aligns centres as slot x plus the difference of
                                                // origins; piece and slot share a region, so the
                                                // origins match and piece 0 lands on 534,197.
                                                float targetX = slot.getOriginX() - toy.getOriginX() + slot.getX();
                                                float targetY = slot.getOriginY() - toy.getOriginY() + slot.getY();

                                                // Cleared first so the next touchDown is refused and
                                                // the piece stays put.
                                                toy.dragable = false;

                                                click.play(VOLUME);
                                                toy.addAction(Actions.moveTo(targetX, targetY, 0.2f));
                                                slot.addPiece(toy);
                                                flaglist.add(toy);
                                                star = new AnimatedActor();
                                                String[] frameNames = {"0", "1", "2", "3", "4", "5", "6", "7", "8", "9", "10", "11"};  // имена на атласе

                                                // A 12-frame burst from the stars atlas at 0.17 s
                                                // per frame, played once.
                                                frames = new TextureRegion[12];
                                                for (int i = 0; i < 12; i++) {
                                                    frames[i] = stars.findRegion(frameNames[i]);
                                                }
                                                framesArray = new Array<TextureRegion>(frames);
                                                // анимация
                                                animation = new Animation(0.17f, framesArray, Animation.PlayMode.NORMAL);

                                                star.setAnimation(animation);

                                                // Burst spots copy the slot positions, except the
                                                // first two, which are shifted by a pixel or two.
                                                if (toy == toyList.get(0)) {
                                                    star.setPosition(532, 198);
                                                }
                                                if (toy == toyList.get(1)) {
                                                    star.setPosition(663, 299);
                                                }
                                                if (toy == toyList.get(2)) {
                                                    star.setPosition(409, 263);
                                                }
                                                if (toy == toyList.get(3)) {
                                                    star.setPosition(604, 214);
                                                }
                                                if (toy == toyList.get(4)) {
                                                    star.setPosition(475, 110);
                                                }
                                                if (toy == toyList.get(5)) {
                                                    star.setPosition(639, 101);
                                                }

                                                star.setSize(star.getWidth()*0.9f, star.getHeight()*0.9f);
                                                star.setOriginCenter();
                                                star.setRectangleBoundary();
                                                // getAnimationDuration is 12 × 0.17 = 2.04 s, so the
                                                // star is removed after 0.17 × 2 × 2.04 ≈ 0.69 s.
                                                star.addAction(Actions.sequence(Actions.delay(animation.getFrameDuration() * 2 * animation.getAnimationDuration()), Actions.removeActor(star)));
                                                mainStage.addActor(star);
                                                star.toFront();

                                                // Replaces the 1.1 drag scale with a pop to 1.2 and
                                                // back to 1 over 0.4 s, running alongside the 0.2 s
                                                // move.
                                                toy.addAction(Actions.sequence(Actions.scaleTo(1.2f, 1.2f, 0.2f), Actions.scaleTo(1f, 1f, 0.2f)));

                                                // Checked right after adding to flaglist, so it runs
                                                // once, on the sixth lock.
                                                if (flaglist.size() ==  pieceNames.length) {

                                                    hero2.addAction(Actions.alpha(0f));


                                                    // This loop variable shadows the captured toy; the
                                                    // loop fades all six draggable pieces.
                                                    for (HeroActor toy: toyList) {
                                                        toy.addAction(Actions.alpha(0f));
                                                    }

                                                    for (Siluette silhouette: siluetteList) {
                                                        silhouette.addAction(Actions.alpha(0f));
                                                    }

                                                    // hero snaps to opaque, then pulses to 1.05 and back
                                                    // over 1 s.
                                                    hero.addAction(Actions.sequence(Actions.alpha(1f), Actions.scaleTo(1.05f, 1.05f, 0.5f), Actions.scaleTo(1f, 1f, 0.5f)));
                                                    ending.play(VOLUME);

                                                    star = new AnimatedActor();
                                                    frameNames = new String[]{"0", "1", "2", "3", "4", "5", "6", "7", "8", "9", "10", "11"};  // имена на атласе

                                                    frames = new TextureRegion[12];
                                                    for (int i = 0; i < 12; i++) {
                                                        frames[i] = stars.findRegion(frameNames[i]);
                                                    }
                                                    framesArray = new Array<TextureRegion>(frames);
                                                    // анимация
                                                    animation = new Animation(0.18f, framesArray, Animation.PlayMode.LOOP);

                                                    star.setAnimation(animation);

                                                    // Placed at hero's lower-left corner, using hero's
                                                    // size rather than the star's.
                                                    star.setPosition(w / 2 - hero.getWidth() / 2, h / 2 - hero.getHeight() / 2);
                                                    star.setSize(star.getWidth(), star.getHeight());
                                                    star.setOriginCenter();
                                                    star.setRectangleBoundary();

                                                    star.addAction(Actions.sequence(Actions.delay(animation.getFrameDuration() * 2 * animation.getAnimationDuration())));
                                                    mainStage.addActor(star);
                                                    star.toFront();

                                                }
                                                // Returning here skips the snap-back and the clamp,
                                                // leaving the locked piece to its 0.2 s move.
                                                return;
                                            }

                                        }
                                    }

                                    // On a wrong slot the piece slides back in 0.2 s to where it
                                    // was at touchDown and returns to scale 1; dropped on no slot,
                                    // it stays where released, clamped, at its 1.1 drag scale.
                                    if (overSiluette) {
                                        toy.addAction(Actions.moveTo(toy.originalX - toy.offsetX, toy.originalY - toy.offsetY, 0.2f));
                                        toy.addAction(Actions.scaleTo(1f, 1f));
                                    }

                                    if (toy.getX() < 0) toy.setX(0);
                                    if (toy.getX() + toy.getWidth() > w) toy.setX(w - toy.getWidth());
                                    if (toy.getY()< 70) toy.setY(70);
                                    if (toy.getY() + toy.getHeight() > h) toy.setY(h - toy.getHeight());
                                }
                            }
            );

            mainStage.addActor(toyReal);
            mainStage.addActor(toy);
        }

        comm = new HeroActor();
        comm.setTexture(game.getAssetManager().get("menu/comm.jpg", Texture.class));
        comm.setSize(1280, 80);
        comm.setPosition(0, 0);// добавляет его на сцену
        mainStage.addActor(comm);

        backTexture= game.getAssetManager().get("menu/back1.png", Texture.class);;
        backTexture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        back=new ImageButton(new TextureRegionDrawable(new TextureRegion(backTexture)));
        back.setSize(80,80);
        back.setPosition(1100, 630);
        back.addListener(new InputListener() {
            // Stops the ending sound so it does not carry into the menu.
            public void touchUp(InputEvent event, float x, float y, int pointer, int button)
            {
                ending.stop();
                game.setScreen(new MainMenu(game));
            }
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) //касание
            {
                click.play(VOLUME);
                return true;
            }});
        mainStage.addActor(back);

        nextTexture= game.getAssetManager().get("menu/nextround.png", Texture.class);;
        nextTexture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        next =new ImageButton(new TextureRegionDrawable(new TextureRegion(nextTexture)));
        next.setSize(80,80);
        next.setPosition(1190, 630);
        next.addListener(new InputListener() {
            public void touchUp(InputEvent event, float x, float y, int pointer, int button)
            {
                // Switches to the next round only while the button reports checked.
                if (next.isChecked()) {
                    ending.stop();
                    game.setScreen(new Jigsaw33(game));
                }
            }
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) //касание
            {
                click.play(VOLUME);
                return true;
            }});
        mainStage.addActor(next);
        // Turns ads on through the game's adsController.
        game.adsController.showAds(true);
        camera= new com.badlogic.gdx.graphics.OrthographicCamera();
        camera.setToOrtho(false, h * viewWidth / viewHeight, h);
        // Timer and interval start here, so the clock runs from show(), not from completion.
        spawnTimer = 0;
        spawnInterval = 0.95f;

    }

    @Override
    public void update(float delta) {

        // BACK was caught in show(), so it arrives here; the ending sound is stopped as with the
        // back button.
        if(Gdx.input.isKeyJustPressed(Input.Keys.BACK))
        {
            ending.stop();
            game.setScreen(new MainMenu(game));
        }

        // The timer runs from the moment the screen is shown. After completion it may hold several
        // intervals; the first spawn keeps only the remainder, so they give one balloon.
        spawnTimer += delta;

        // Runs every frame after completion; alpha 0 is added to hero2 again each frame.
        if (flaglist.size() == pieceNames.length){
            hero2.addAction(Actions.alpha(0));
            // baloonlist never shrinks, so at most 41 balloons spawn; once the cap is hit, the
            // off-screen sweep below stops as well.
            if (baloonlist.size < 41) {
                // With 0.95 s, a timer of 5.0 s at completion becomes 5.0 % 0.95 = 0.25, so the
                // next balloon follows 0.7 s later.
                if (spawnTimer > spawnInterval) {
                    // Keeping the remainder instead of zeroing keeps the leftover time, so the
                    // average spacing stays 0.95 s.
                    spawnTimer %= spawnInterval;
                    BubbleActor b = new BubbleActor(game);
                    b.addListener(new InputListener() {
                                      public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) //касание
                                      {
                                          // Tapping a balloon takes it off the stage and plays the
                                          // drop sound.
                                          b.remove();
                                          drop.play(VOLUME);
                                          return true;
                                      }
                                  }
                    );
                    baloonlist.add(b);
                    mainStage.addActor(b);
                }
                // Every actor on the stage is checked, not only balloons; any actor whose corner
                // has passed the right or top edge is removed.
                for (Actor a : mainStage.getActors()) {
                    if (a.getX() > w || a.getY() > h)
                        a.remove();
                }
            }
        }
    }

    @Override
    public void dispose() {

        background.destroy();
        back.remove();

        // Each list is destroyed and then cleared, so its entries are walked only once here.
        for (HeroCorrect toy: toyList) {
            toy.destroy();
        }
        toyList.clear();
        for (Siluette slot: siluetteList) {
            slot.destroy();
        }
        siluetteList.clear();

        for (HeroCorrect flag: flaglist) {
            flag.destroy();
        }
        flaglist.clear();

        // The atlas loaded in show() is unloaded before the stage is disposed.
        game.getAssetManager().unload("1slide/32atlas.atlas");
        mainStage.dispose();

    }
}
