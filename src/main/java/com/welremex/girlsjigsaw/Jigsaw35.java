/*
 * A drag-and-drop jigsaw round with six pieces. show() loads the round's atlas and builds the
 * actors: a background, the outline picture hero2 and the hidden finished picture hero. It also
 * builds six invisible target slots, and for each slot a draggable piece (toy) plus a "correct"
 * copy that demonstrates the path from the piece's slot to its start corner. Input listeners on
 * each piece snap it into the slot with the same getPieceIndex() and record it in flaglist. When
 * flaglist reaches pieceNames.length, the listener reveals hero, and update() from then on spawns
 * tappable bubbles. The back and next buttons and the BACK key leave the screen, and dispose()
 * releases the actors and unloads the atlas.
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
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.removeActor;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.scaleTo;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.sequence;

public class Jigsaw35 extends BaseScreen {
    private final GirlsJigsaw game;
    private HeroActor background;
    private HeroActor comm;
    private HeroActor hero;
    private ImageButton back;
    private ImageButton next;
    private TextureAtlas atlas;
    private TextureAtlas stars;
    private HeroActor hero2;
    private TextureRegion hero2Region;
    private TextureRegion heroRegion;
    /**
     * Reset on every release; ends true only when the piece was dropped over a slot whose index
     * does not match, because a matching drop returns early.
     */
    boolean overSiluette;
    private Siluette siluette;
    private TextureRegion siluetteRegion;
    private AnimatedActor star;
    private Sound click;
    private Sound ending;
    private TextureRegion[] frames;
    private Array<TextureRegion> framesArray;
    private Animation animation;
    private String[] pieceNames;
    private Texture backgroundTexture;
    private Texture backTexture;
    private Texture nextTexture;
    private TextureRegion toyRegion;
    private ArrayList<Siluette> siluetteList;
    /**
     * Loop counter for building the pieces in show(); it is kept as a field and ends equal to
     * pieceNames.length.
     */
    int index;
    /**
     * Pieces already snapped into place, each added at most once because a placed piece is made
     * non-draggable before it is recorded; its size reaching pieceNames.length is the completion
     * test in both touchUp and update().
     */
    private ArrayList<HeroCorrect> flaglist;
    private Sound drop;
    /**
     * Every bubble ever spawned; popping a bubble removes it from the stage but not from this
     * list, so the cap of 41 in update() counts all spawns.
     */
    private Array baloonlist;
    private ArrayList<HeroCorrect> toyList;
    private float spawnTimer;
    private OrthographicCamera camera;
    private float spawnInterval;
    float VOLUME = 1.0f;

    /**
     * Keeps the game reference for asset access, ads and screen switching.
     */
    public Jigsaw35(final GirlsJigsaw game) {
        super(game);
        this.game = game;
        create();
    }

    @Override
    public void show() {
        // finishLoading() blocks until the queued atlas is ready, so the get call for it below
        // succeeds; the sounds and menu textures fetched with get must already be loaded, since
        // AssetManager.get throws for an asset that is not loaded.
        game.getAssetManager().load("1slide/31atlas.atlas", TextureAtlas.class);
        game.getAssetManager().finishLoading();
        // The viewport is h high and h*viewWidth/viewHeight wide, keeping the view's aspect ratio;
        // the camera below is set to the same size.
        mainStage = new Stage(new FitViewport(h*viewWidth/viewHeight,h));
        Gdx.input.setInputProcessor(mainStage);
        // Catching BACK stops Android from handling the key itself; update() turns it into a
        // return to the main menu.
        Gdx.input.setCatchKey(Input.Keys.BACK,true);

        click=game.getAssetManager().get("sounds/hlop.ogg");
        ending=game.getAssetManager().get("sounds/ending.ogg");
        drop=game.getAssetManager().get("sounds/balloon1.ogg");

        baloonlist = new Array();
        background = new HeroActor();
        backgroundTexture=game.getAssetManager().get("background/backgr1.png");
        backgroundTexture.setFilter(Texture.TextureFilter.Linear,Texture.TextureFilter.Linear);
        background.setTexture(backgroundTexture);
        // The background is 640 high at y 80, leaving the bottom 80 px for the comm bar placed at
        // (0,0) further down.
        background.setSize(1280, 640);
        background.setPosition(0, 80);
        mainStage.addActor(background);

        atlas=game.getAssetManager().get("1slide/31atlas.atlas");
        stars=game.getAssetManager().get("menu/stars.atlas");

        hero2 =new HeroActor();
        hero2Region = atlas.findRegion("hero2");
        // The filter is set on the atlas page texture, so it applies to every region on that page;
        // repeating it for later regions does no harm.
        hero2Region.getTexture().setFilter(Texture.TextureFilter.Linear,Texture.TextureFilter.Linear);
        hero2.setTexture(hero2Region);
        hero2.setSize(hero2.getWidth(), hero2.getHeight());
        // Centered on the screen like hero below, but shifted 6 px left.
        hero2.setPosition(w / 2f - hero2.getWidth() / 2-6,
                h / 2f - hero2.getHeight() / 2);
        mainStage.addActor(hero2);

        hero=new HeroActor();
        heroRegion=atlas.findRegion("hero");
        heroRegion.getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        hero.setTexture(heroRegion);
        hero.setSize(hero.getWidth(), hero.getHeight());
        hero.setPosition(w / 2f - hero.getWidth() / 2, h / 2f - hero.getHeight() / 2);
        // The finished picture starts transparent and is only made visible by the completion
        // branch in touchUp.
        hero.addAction(alpha(0));
        mainStage.addActor(hero);

        String[] siluetteNames = new String[]{
                "a11",
                "a12",
                "a13",
                "a14",
                "a15",
                "a16",
        };
        // Silhouette i uses siluetteNames[i]. This order must match pieceNames, because toys are
        // matched to silhouettes by index.
        siluetteList = new ArrayList<Siluette>();
        // The six slot positions here are repeated for the correct copies and for the star
        // positions in touchUp; changing one slot means changing all three places.
        for (int i =0;i<6;i++) {
            siluette = new Siluette(siluetteNames[i]);
            siluetteRegion = atlas.findRegion(siluetteNames[i]);
            siluetteRegion.getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
            siluette.setTexture(siluetteRegion);
            siluette.setSize(siluette.getWidth(), siluette.getHeight());
            siluette.setOriginCenter();
            siluette.setRectangleBoundary();
            // Slots stay invisible; only their bounds matter, for the overlap test on release.
            siluette.addAction(alpha(0));
            if (i==0){
                siluette.setPosition(563, 178);
            }
            if (i==1){
                siluette.setPosition(431, 352);
            }
            if (i==2){
                siluette.setPosition(686, 340);
            }
            if (i==3){
                siluette.setPosition(341, 156);
            }
            if (i==4){
                siluette.setPosition(587, 289);
            }
            if (i==5){
                siluette.setPosition(622, 157);
            }
            siluetteList.add(siluette);
            mainStage.addActor(siluette);
        }

        pieceNames = new String[] {
                "a11",
                "a12",
                "a13",
                "a14",
                "a15",
                "a16",
        };

        flaglist = new ArrayList<HeroCorrect>();
        toyList = new ArrayList<HeroCorrect>();
        index = 0;

        // Each piece gets two actors with the same name and region: toy, which the player drags,
        // and correct, a copy that starts on the slot and shows where the piece belongs.
        while (index < pieceNames.length) {
            // Declared final so the anonymous listener below can use it.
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
                if (index==0){
                correct.setPosition(563, 178);}
            if (index==1){
                correct.setPosition(431, 352);}
            if (index==2){
                correct.setPosition(686, 340);}
            if (index==3){
                correct.setPosition(341, 156);}
            if (index==4){
                correct.setPosition(587, 289);}
            if (index==5){
                correct.setPosition(622, 157);}
           // Actions on an actor run in parallel. Scale holds at 1 for 0.8 s, then snaps to 0.8 at
           // the moment the move sequence below leaves the slot.
           correct.addAction(sequence(scaleTo(1f, 1f, 0.8f),
                    scaleTo(0.8f, 0.8f)));
            // 0.8 is the resting scale of an unplaced piece; dragging enlarges it to 1 and a wrong
            // drop shrinks it back.
            toy.addAction(scaleTo(0.8f, 0.8f));

            // Each sequence holds on the slot for 0.8 s, flies 0.8 s to the piece's start corner,
            // wobbles 20 px out (0.1 s) and back (0.2 s), then vanishes, for 1.9 s in all; for
            // index 0 that path is (563,178) to (873,513).
            if (index==0) {
                correct.addAction(sequence(moveTo(563, 178, 0.8f), moveTo(873, 513, 0.8f), moveTo(873, 493, 0.1f), moveTo(873, 513, 0.2f), alpha(0)));
            }
            if (index==1) {correct.addAction(sequence(moveTo(431, 352, 0.8f), moveTo(1093, 356, 0.8f), moveTo(1073, 356, 0.1f), moveTo(1093, 356, 0.2f), alpha(0)));}
            if (index==2) {correct.addAction(sequence(moveTo(686, 340, 0.8f), moveTo(0, 100, 0.8f), moveTo(20, 100, 0.1f), moveTo(0, 100, 0.2f), alpha(0)));}
            if (index==3) {correct.addAction(sequence(moveTo(341, 156, 0.8f), moveTo(6, 489, 0.8f), moveTo(26, 489, 0.1f), moveTo(6, 489, 0.2f), alpha(0)));}
            if (index==4) {correct.addAction(sequence(moveTo(587, 289, 0.8f), moveTo(0, 327, 0.8f), moveTo(20, 327, 0.1f), moveTo(0, 327, 0.2f), alpha(0)));}
            if (index==5) {correct.addAction(sequence(moveTo(622, 157, 0.8f), moveTo(974, 91, 0.8f), moveTo(954, 91, 0.1f), moveTo(974, 91, 0.2f), alpha(0)));}

            // The toy stays invisible while moving off screen for 1.81 s, then jumps to the same
            // corner where its correct copy ends and appears, just before the copy vanishes at 1.9
            // s, so the copy seems to turn into the piece.
            if (index==0) {
                toy.addAction(sequence(alpha(0), moveTo(509, 2591, 1.81f), moveTo(873, 513), alpha(1)));
            }
            if (index==1) {
                toy.addAction(sequence(alpha(0), moveTo(509, 2591, 1.81f), moveTo(1093, 356), alpha(1)));
            }
            if (index==2) {
                toy.addAction(sequence(alpha(0), moveTo(509, 2591, 1.81f), moveTo(0, 100), alpha(1)));
            }
            if (index==3) {
                toy.addAction(sequence(alpha(0), moveTo(509, 2591, 1.81f), moveTo(6, 489), alpha(1)));
            }
            if (index==4) {
                toy.addAction(sequence(alpha(0), moveTo(509, 2591, 1.81f), moveTo(0, 327), alpha(1)));
            }
            if (index==5) {
                toy.addAction(sequence(alpha(0), moveTo(509, 2591, 1.81f), moveTo(974, 91), alpha(1)));
            }

            toy.setRectangleBoundary();
            correct.setRectangleBoundary();

            toyList.add(toy);

                toy.addListener(new InputListener() {
                                    public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                                        // A placed piece refuses the touch; returning false means
                                        // this listener receives no drag or release events for
                                        // that touch.
                                        if (!toy.dragable) return false;
                                        // The local grab point, used to move the piece by finger
                                        // deltas and to compute the snap-back position.
                                        toy.offsetY = y;
                                        toy.offsetX = x;
                                        toy.originalX = event.getStageX();
                                        toy.originalY = event.getStageY();
                                        // Clamps keep the piece within the stage width, at least
                                        // 70 px up (just inside the 80 px bar area) and below h;
                                        // the same clamp is repeated on drag and release.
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
                                        if (!toy.dragable) return;
                                        // x and y are local to the piece, so moving by their
                                        // difference from the grab point keeps the grabbed spot
                                        // under the finger.
                                        toy.moveBy(x - toy.offsetX, y - toy.offsetY);

                                        // An action with no duration applies on the next act, so
                                        // the piece grows to full size as soon as dragging starts;
                                        // toFront draws it above the other pieces.
                                        toy.addAction(scaleTo(1f, 1f));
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

                                        // Every slot is checked; an overlap with a wrong slot only
                                        // marks overSiluette and the loop goes on, so a matching
                                        // slot checked later still wins.
                                        for (Siluette slot : siluetteList) {

                                            if (toy.overlaps(slot, false)) {
                                                overSiluette = true;
                                                toy.toFront();
                                                toy.addAction(scaleTo(1, 1));
                                                if (toy.getPieceIndex() == slot.getPieceIndex()) {

                                                    // Aligns the piece's origin with the slot's origin;
                                                    // both use setOriginCenter, so for a piece the same
                                                    // size as its slot, tx and ty equal the slot's own
                                                    // position, for example (563,178) for the first
                                                    // slot.
                                                    float tx = slot.getOriginX() - toy.getOriginX() + slot.getX();
                                                    float ty = slot.getOriginY() - toy.getOriginY() + slot.getY();
                                                    // Locking the piece before it is recorded is what
                                                    // keeps flaglist free of duplicates.
                                                    toy.dragable = false;
                                                    click.play(VOLUME);
                                                    toy.addAction(moveTo(tx, ty, 0.2f));
                                                    slot.addPiece(toy);

                                                    flaglist.add(toy);
                                                    star = new AnimatedActor();
                                                    String[] frameNames = new String[] {
                                                            "0",
                                                            "1",
                                                            "2",
                                                            "3",
                                                            "4",
                                                            "5",
                                                            "6",
                                                            "7",
                                                            "8",
                                                            "9",
                                                            "10",
                                                            "11",};

                                                    // The 12 star frames are rebuilt on every correct
                                                    // drop; the fields frames, framesArray and animation
                                                    // are overwritten each time.
                                                    frames = new TextureRegion[12];
                                                    for (int j = 0; j < 12; j++) {
                                                        frames[j] = stars.findRegion(frameNames[j]);
                                                    }
                                                    framesArray = new Array(frames);
                                                    animation = new Animation(0.17f, framesArray, Animation.PlayMode.NORMAL);
                                                    star.setAnimation(animation);
                                                    // The star is placed on the slot of whichever toy
                                                    // was dropped, found by identity in toyList, whose
                                                    // order matches the slot order.
                                                    if (toy == toyList.get(0)) {
                                                        star.setPosition(563, 178);
                                                    }
                                                    if (toy == toyList.get(1)) {
                                                        star.setPosition(431, 352);
                                                    }
                                                    if (toy == toyList.get(2)) {
                                                        star.setPosition(686, 340);
                                                    }
                                                    if (toy == toyList.get(3)) {
                                                        star.setPosition(341, 156);
                                                    }
                                                    if (toy == toyList.get(4)) {
                                                        star.setPosition(587, 289);
                                                    }
                                                    if (toy == toyList.get(5)) {
                                                        star.setPosition(622, 157);
                                                    }

                                                    star.setSize(star.getWidth() * 0.9f, star.getHeight() * 0.9f);
                                                    star.setOriginCenter();
                                                    star.setRectangleBoundary();
                                                    // getAnimationDuration is 12 frames × 0.17 s = 2.04
                                                    // s, so the delay is 2 × 0.17 × 2.04 ≈ 0.69 s before
                                                    // the star is removed from the stage.
                                                    star.addAction(sequence(Actions.delay(2 * animation.getFrameDuration() * (animation.getAnimationDuration())), removeActor(star)));
                                                    mainStage.addActor(star);
                                                    star.toFront();


                                                    // A short pop (1.1 and back over 0.4 s) that runs
                                                    // alongside the 0.2 s snap move.
                                                    toy.addAction(sequence(
                                                            scaleTo(1.1f, 1.1f, 0.2f),
                                                            scaleTo(1f, 1f, 0.2f)));

                                                    // every piece is in place: reveal the finished picture
                                                    if (flaglist.size() == pieceNames.length) {
                                                        // Instant fades hide the outline, the pieces and the
                                                        // slots; the correct copies already faded at the end
                                                        // of their own sequences.
                                                        hero2.addAction(alpha(0));
                                                        for (HeroActor toyActor : toyList) {
                                                            toyActor.addAction(alpha(0));
                                                        }
                                                        for (Siluette silhouette : siluetteList) {
                                                            silhouette.addAction(alpha(0));
                                                        }

                                                        // The finished picture appears and pulses to 1.05
                                                        // and back over 1 s.
                                                        hero.addAction(sequence(Actions.alpha(1),
                                                                Actions.scaleTo(1.05f, 1.05f, 0.5f),
                                                                Actions.scaleTo(1f, 1f,0.5f)));
                                                        // The ending sound is stopped by the back and next
                                                        // buttons and by the BACK key.
                                                        ending.play(VOLUME);
                                                        star = new AnimatedActor();
                                                        String[] frameNames1 = new String[]{
                                                                "0",
                                                                "1",
                                                                "2",
                                                                "3",
                                                                "4",
                                                                "5",
                                                                "6",
                                                                "7",
                                                                "8",
                                                                "9",
                                                                "10",
                                                                "11",};

                                                        frames = new TextureRegion[12];
                                                        for (int i = 0; i < 12; i++) {
                                                            frames[i] = stars.findRegion(frameNames1[i]);
                                                        }
                                                        framesArray = new Array(frames);
                                                        // This star loops, at 0.18 s per frame, over the
                                                        // picture, placed at hero's bottom-left corner.
                                                        animation = new Animation(0.18f, framesArray, Animation.PlayMode.LOOP);
                                                        star.setAnimation(animation);

                                                        star.setPosition(w / 2f - hero.getWidth() / 2,
                                                                h / 2f - hero.getHeight() / 2);
                                                        star.setSize(star.getWidth(), star.getHeight());
                                                        star.setOriginCenter();
                                                        star.setRectangleBoundary();
                                                        // The delay, 2 × 0.18 × 2.16 ≈ 0.78 s, has no
                                                        // removal step after it, so the looping star stays
                                                        // on stage.
                                                        star.addAction(sequence(Actions.delay(2 * animation.getFrameDuration() * (animation.getAnimationDuration())
                                                        )));
                                                        mainStage.addActor(star);
                                                        star.toFront();
                                                    }

                                                    // Returning here skips the snap-back and the clamps
                                                    // below, so they cannot disturb the 0.2 s move into
                                                    // the slot.
                                                    return;
                                                }
                                            }
                                        }
                                        // Reached only after an overlap with wrong slots: the
                                        // piece animates back to the touch-down stage point minus
                                        // the grab offset and shrinks to 0.8. A drop away from all
                                        // slots leaves the piece where it is, at scale 1.
                                        if (overSiluette) {
                                            toy.addAction(moveTo(toy.originalX - toy.offsetX, toy.originalY - toy.offsetY, 0.2f));
                                            toy.addAction(scaleTo(0.8f, 0.8f));
                                        }

                                        // Clamps act on the current position; mainly they keep a
                                        // piece dropped in open space inside the play area.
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

                                }

                );

            // Added before the toy, so the toy draws on top of its copy.
            mainStage.addActor(correct);
            mainStage.addActor(toy);
            index=index+1;
        }

        // Bar across the bottom 80 px, drawn above the pieces because it is added after them.
        comm=new HeroActor();
        comm.setTexture((Texture) game.getAssetManager().get("menu/comm.jpg"));
        comm.setSize(1280,80);
        comm.setPosition(0,0);
        mainStage.addActor(comm);

        backTexture = game.getAssetManager().get("menu/back1.png");
        backTexture.setFilter(Texture.TextureFilter.Linear,Texture.TextureFilter.Linear);
            back=new ImageButton(new TextureRegionDrawable(new TextureRegion(backTexture)));
            back.setSize(80,80);
            back.setPosition(1100,630);
            // touchDown returns true so this listener gets touchUp, which scene2d delivers even if
            // the finger slides off the button; the click sounds on press, the screen change
            // happens on release.
            back.addListener(new InputListener(){
                public void touchUp(InputEvent event, float x, float y, int pointer, int button){
                    ending.stop();
                        game.adsController.showInterstitial();
                        game.setScreen(new MainMenu(game));
                }
                public boolean touchDown(InputEvent event, float x, float y, int pointer, int button){
                    click.play(VOLUME);
                    return true;}});
            mainStage.addActor(back);

        nextTexture= game.getAssetManager().get("menu/nextround.png");
        nextTexture.setFilter(Texture.TextureFilter.Linear,Texture.TextureFilter.Linear);
            next=new ImageButton(new TextureRegionDrawable(new TextureRegion(nextTexture)));
            next.setSize(80,80);
            next.setPosition(1190,630);
            next.addListener(new InputListener(){
                public void touchUp(InputEvent event, float x, float y, int pointer, int button){
                    // Moves on to Jigsaw36 only while the button reports checked; otherwise a tap
                    // only plays the press click.
                    if (next.isChecked()) {
                        ending.stop();
                        game.adsController.showInterstitial();
                        game.setScreen(new Jigsaw36(game));
                    }
                }
                public boolean touchDown(InputEvent event, float x, float y, int pointer, int button){
                    click.play(VOLUME);
                    return true;}});
            mainStage.addActor(next);
        game.adsController.showAds(true);
        camera = new OrthographicCamera();

        // Sized to match the viewport: h high and h*viewWidth/viewHeight wide.
        camera.setToOrtho(false, h*viewWidth/viewHeight, h);

        // Bubble spawning starts only after completion, but this timer counts from show. A long
        // solve leaves a backlog, which the first spawn drops by keeping only the remainder, so the
        // 0.95 s rhythm starts at once.
        spawnTimer=0f;
        spawnInterval=0.95f;
    }

    @Override
    public void update(float delta) {

        // Unlike the back button, the BACK key returns to the menu without an interstitial.
        if(Gdx.input.isKeyJustPressed(Input.Keys.BACK)) {
            ending.stop();
            game.setScreen(new MainMenu(game));
        }
        // Counts from show(), not from completion; see the note in show().
        spawnTimer = spawnTimer + delta;

        // Checked every frame; the instant fade keeps hero2 hidden once all pieces are placed.
        if (flaglist.size() == pieceNames.length) {
            hero2 .addAction(alpha(0));

            // At most 41 bubbles are ever spawned, since popped ones stay counted in baloonlist.
            if (baloonlist.size<41) {
                // For example, a 30 s solve leaves spawnTimer at 30, and 30 % 0.95 ≈ 0.55; a 1.2 s
                // value leaves 0.25, so the next spawn follows 0.4 s or 0.7 s later.
                if (spawnTimer > spawnInterval) {
                    // Keeping the remainder rather than zeroing keeps the spacing at 0.95 s even
                    // when a frame overshoots. It still spawns at most one bubble per frame.
                    spawnTimer = spawnTimer % spawnInterval;
                    final BubbleActor bubble = new BubbleActor(game);
                    bubble.addListener(new InputListener() {
                                           @Override
                                           public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                                               bubble.remove();
                                               drop.play(VOLUME);
                                               return true;
                                           }
                                       }
                    );
                    baloonlist.add(bubble);
                    mainStage.addActor(bubble);
                }
                // Removes any stage actor, not only bubbles, whose bottom-left corner is beyond w
                // or h; this sweep only runs while the 41-bubble cap has not been reached.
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
        background.destroy();
        back.remove();

        // flaglist holds the same objects as toyList, so placed pieces get destroy() again in the
        // flaglist loop below.
        for (HeroCorrect toy : toyList){
            toy.destroy();
        }
        toyList.clear();
        for (Siluette slot : siluetteList){
            slot.destroy();
        }
        siluetteList.clear();
        for (HeroCorrect flag: flaglist){
            flag.destroy();
        }
        flaglist.clear();
        // Unloads only the atlas that show() loaded; the sounds and menu textures taken from the
        // asset manager stay loaded.
        game.getAssetManager().unload("1slide/31atlas.atlas");
        // Disposing the stage last releases its batch along with any actors still on it, such as
        // the bubbles and stars.
        mainStage.dispose();
    }
}
