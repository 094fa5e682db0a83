/*
 * Runs one drag-and-drop jigsaw round: six pieces must be dragged onto six invisible slots built
 * from the same region names, and placing all of them reveals a hidden image (hero) and starts a
 * stream of tappable balloons. show builds every actor on one scene2d stage and starts an intro in
 * which a ghost copy of each piece flies from its slot to a scattered start spot, where the
 * draggable piece then appears. Each piece's listener snaps a correct drop into its slot, records
 * it in flaglist and plays a star burst, while a drop over a wrong slot sends the piece back.
 * update watches flaglist reaching six to spawn balloons, the back key and the two buttons leave
 * the round, and dispose releases the pieces and the round's atlas.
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
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.delay;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.moveTo;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.removeActor;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.scaleTo;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.sequence;

/**
 * One instance owns all actors of the round; show must run before update or dispose, because the
 * lists, sounds and stage they use are created there.
 */
public class Jigsaw17 extends BaseScreen {
    /**
     * Volume passed to every Sound.play call in this screen, on libGDX's 0 to 1 scale.
     */
    float VOLUME = 1;
    private Texture backTexture;
    private final GirlsJigsaw game;
    private HeroActor background,comm,hero;
    private OrthographicCamera camera;
    private ImageButton back,next;
    private HeroActor hero2;
    private Texture backgroundTexture,nextTexture;
    private TextureAtlas atlas,stars;
    int index;
    /**
     * Shared by all six piece listeners; each touchUp resets it before scanning the slots.
     */
    boolean overSiluette;
    private TextureRegion heroRegion,siluetteRegion,toyRegion,hero2Region;
    /**
     * toyList holds the six draggable pieces in name order; flaglist collects each piece once it
     * snaps into place, so its size is the count of placed pieces.
     */
    private ArrayList<HeroCorrect> toyList,flaglist;
    private ArrayList<Siluette> siluetteList;
    private String[] pieceNames;
    private Siluette siluette;
    private AnimatedActor star;
    private TextureRegion[] frames;
    private Animation animation;
    private Array<TextureRegion> framesArray;
    private Sound drop,click, ending;
    /**
     * spawnTimer accumulates frame time in update, and a balloon spawns each time it passes
     * spawnInterval, which is set to 0.95 s at the end of show.
     */
    private float spawnInterval, spawnTimer;
    /**
     * Raw Array of every balloon created; a popped balloon leaves the stage but not this list, so
     * its size caps the total ever spawned at 41.
     */
    private Array baloonlist;
    public Jigsaw17(GirlsJigsaw game) {
        super(game);
        this.game = game;
        create();
    }
    /**
     * AssetManager.get throws for assets that are not loaded, so the sounds, background, stars
     * atlas and menu textures fetched here must already be loaded; only the piece atlas is loaded
     * in this method.
     */
    @Override
    public void show () {
        game.getAssetManager().load("1slide/17atlas.atlas", TextureAtlas.class);
        // finishLoading blocks until the queued atlas is ready, so the later get for it succeeds
        // in the same call.
        game.getAssetManager().finishLoading();
        // The stage is h units tall and keeps the viewWidth to viewHeight ratio in width;
        // FitViewport letterboxes to that ratio on other screen shapes.
        mainStage = new Stage(new FitViewport(h*viewWidth/viewHeight, h));
        Gdx.input.setInputProcessor(mainStage);
        // Catching BACK keeps Android from closing the app on that key, so update can turn it into
        // a return to the menu.
        Gdx.input.setCatchKey(Input.Keys.BACK, true);
        click = game.getAssetManager().get("sounds/hlop.ogg", Sound.class);
        ending = game.getAssetManager().get("sounds/ending.ogg", Sound.class);
        drop = game.getAssetManager().get("sounds/balloon1.ogg", Sound.class);
        baloonlist = new Array();
        background = new HeroActor();
        backgroundTexture = game.getAssetManager().get("background/backgr1.png",Texture.class);
        backgroundTexture.setFilter(Texture.TextureFilter.Linear,Texture.TextureFilter.Linear);
        background.setTexture(backgroundTexture);
        // The background covers 1280 by 640 starting at y 80, leaving the bottom 80 units for the
        // comm strip added later.
        background.setSize(1280, 640);
        background.setPosition(0,80);
        mainStage.addActor(background);
        atlas = game.getAssetManager().get("1slide/17atlas.atlas", TextureAtlas.class);
        stars = game.getAssetManager().get("menu/stars.atlas", TextureAtlas.class);
        hero2 = new HeroActor();
        hero2Region = atlas.findRegion("hero2");
        hero2Region.getTexture().setFilter(Texture.TextureFilter.Linear,Texture.TextureFilter.Linear);
        hero2.setTexture(hero2Region);
        hero2.setSize(hero2.getWidth(),hero2.getHeight());
        // Centred on the stage with a small offset; this image is visible during play and is
        // hidden when the round is completed.
        hero2.setPosition(w/2-hero2.getWidth()/2+10,h/2-hero2.getHeight()/2+17);
        mainStage.addActor(hero2);
        hero = new HeroActor();
        heroRegion = atlas.findRegion("hero");
        heroRegion.getTexture().setFilter(Texture.TextureFilter.Linear,Texture.TextureFilter.Linear);
        hero.setTexture(heroRegion);
        hero.setSize(hero.getWidth(),hero.getHeight());
        hero.setPosition(w/2-hero.getWidth()/2, h/2-hero.getHeight()/2+20);
        // hero is the image revealed when all pieces are placed, so it starts fully transparent.
        hero.addAction(alpha(0));
        mainStage.addActor(hero);
        // Slot names match pieceNames in the same order, so slot i and piece i use the same atlas
        // region.
        String [] siluetteNames = {"a11","a12","a13",
                "a14","a15","a16"};
        siluetteList = new ArrayList<Siluette>();
        for (int i = 0; i < siluetteNames.length; i++) {
            siluette = new Siluette(siluetteNames[i]);
            siluetteRegion = atlas.findRegion(siluetteNames[i]);
            siluetteRegion.getTexture().setFilter(Texture.TextureFilter.Linear,Texture.TextureFilter.Linear);
            siluette.setTexture(siluetteRegion);
            siluette.setSize(siluette.getWidth(),siluette.getHeight());
            siluette.setOriginCenter();
            siluette.setRectangleBoundary();
            // Slots stay invisible for the whole round; touchUp finds them only through the
            // overlaps check.
            siluette.addAction(alpha(0));
            // Slot i sits at the final position of piece i; the same six coordinates recur for the
            // ghosts and the star bursts below, so a change to one position must be copied to
            // every place it is repeated.
            if (i == 0){
                siluette.setPosition(574,311);
            }
            if (i == 1){
                siluette.setPosition(581,503);
            }
            if (i == 2){
                siluette.setPosition(571,361);
            }
            if (i == 3){
                siluette.setPosition(691,384);
            }
            if (i == 4){
                siluette.setPosition(503,244);
            }
            if (i == 5){
                siluette.setPosition(518,98);
            }
            siluetteList.add(siluette);
            mainStage.addActor(siluette);
        }
        pieceNames = new String[]{
                "a11","a12","a13",
                "a14","a15","a16"};
        flaglist = new ArrayList<HeroCorrect>();
        toyList = new ArrayList<HeroCorrect>();
        // Each pass builds two actors from the same region: toy, the piece the player drags, and
        // ghost, a copy used only for the intro animation.
        for (index = 0; index < pieceNames.length; index++) {
            final HeroCorrect toy = new HeroCorrect(pieceNames[index]);
            final HeroCorrect ghost = new HeroCorrect(pieceNames[index]);
            toyRegion = atlas.findRegion(pieceNames[index]);
            toyRegion.getTexture().setFilter(Texture.TextureFilter.Linear,Texture.TextureFilter.Linear);
            ghost.setTexture(toyRegion);
            ghost.setSize(ghost.getWidth(), ghost.getHeight());
            ghost.setOriginCenter();
            toy.setTexture(toyRegion);
            toy.setSize(toy.getWidth(), toy.getHeight());
            toy.setOriginCenter();
            if (index == 0) {
                ghost.setPosition(574,311);
            }
            if (index == 1) {
                ghost.setPosition(581,503);
            }
            if (index == 2) {
                ghost.setPosition(571,361);
            }
            if (index == 3) {
                ghost.setPosition(691,384);
            }
            if (index == 4) {
                ghost.setPosition(503,244);
            }
            if (index == 5) {
                ghost.setPosition(518,98);
            }
            // The first scale step is a 0.8 s hold at normal size, after which the ghost jumps to
            // the 1.1 scale that the toy also takes.
            ghost.addAction(sequence(scaleTo(1,1,0.8f),scaleTo(1.1f,1.1f)));
            toy.addAction(scaleTo(1.1f,1.1f));
            // Ghost route per piece: 0.8 s resting at its slot, since it already stands there, 0.8
            // s to the piece's scattered start spot, a 20-unit nudge out and back over 0.3 s, then
            // instant invisibility; 1.9 s in all.
            if (index == 0) {
                ghost.addAction(sequence(
                        moveTo(574,311,0.8f),
                        moveTo(888,601,0.8f),
                        moveTo(888,581,0.1f),
                        moveTo(888,601,0.2f),
                        alpha(0)));
            }
            if (index == 1) {
                ghost.addAction(sequence(
                        moveTo(581,503,0.8f),
                        moveTo(17,109,0.8f),
                        moveTo(17,89,0.1f),
                        moveTo(17,109,0.2f),
                        alpha(0)));
            }
            if (index == 2) {
                ghost.addAction(sequence(
                        moveTo(571,361,0.8f),
                        moveTo(1119,93,0.8f),
                        moveTo(1099,73,0.1f),
                        moveTo(1119,93,0.2f),
                        alpha(0)));
            }
            if (index == 3) {
                ghost.addAction(sequence(
                        moveTo(691,384,0.8f),
                        moveTo(47,506,0.8f),
                        moveTo(47,486,0.1f),
                        moveTo(47,506,0.2f),
                        alpha(0)));
            }
            if (index == 4) {
                ghost.addAction(sequence(
                        moveTo(503,244,0.8f),
                        moveTo(61,316,0.8f),
                        moveTo(81,316,0.1f),
                        moveTo(61,316,0.2f),
                        alpha(0)));
            }
            if (index == 5) {
                ghost.addAction(sequence(
                        moveTo(518,98,0.8f),
                        moveTo(1008,400,0.8f),
                        moveTo(988,400,0.1f),
                        moveTo(1008,400,0.2f),
                        alpha(0)));
            }
            // The toy is hidden while a 1.81 s move toward (509, 2591), far above the stage,
            // serves only as a timer; it then jumps to the spot where its ghost ends and becomes
            // visible 0.09 s before the ghost disappears.
            if (index == 0) {
                toy.addAction(sequence(
                        alpha(0),
                        moveTo(509, 2591, 1.81f),
                        moveTo(888, 601),
                        alpha(1)));
            }
            if (index == 1) {
                toy.addAction(sequence(
                        alpha(0),
                        moveTo(509, 2591, 1.81f),
                        moveTo(17, 109),
                        alpha(1)));
            }
            if (index == 2) {
                toy.addAction(sequence(
                        alpha(0),
                        moveTo(509, 2591, 1.81f),
                        moveTo(1119, 93),
                        alpha(1)));
            }
            if (index == 3) {
                toy.addAction(sequence(
                        alpha(0),
                        moveTo(509, 2591, 1.81f),
                        moveTo(47, 506),
                        alpha(1)));
            }
            if (index == 4) {
                toy.addAction(sequence(
                        alpha(0),
                        moveTo(509, 2591, 1.81f),
                        moveTo(61, 316),
                        alpha(1)));
            }
            if (index == 5) {
                toy.addAction(sequence(
                        alpha(0),
                        moveTo(509, 2591, 1.81f),
                        moveTo(1008, 400),
                        alpha(1)));
            }
            toy.setRectangleBoundary();
            ghost.setRectangleBoundary();

            toyList.add(toy);
            // Dragging works only while toy.dragable is true; a correct drop clears it, so a
            // placed piece ignores further touches.
            toy.addListener(new InputListener() {
                @Override
                public boolean touchDown(InputEvent event,
                                         float x, float y,
                                         int pointer, int button) {
                    // Returning false declines the touch, so scene2d sends this listener no
                    // touchDragged or touchUp for that pointer.
                    if (toy.dragable==false) {
                        return false;
                    }
                    // offsetX and offsetY hold the grab point in the piece's own coordinates and
                    // originalX and originalY hold it in stage coordinates, so original minus
                    // offset is the piece's corner at grab time.
                    toy.offsetY = y;
                    toy.offsetX = x;
                    toy.originalX = event.getStageX();
                    toy.originalY = event.getStageY();

                    // Keeps the piece within x 0..w and y 70..h, so it stays above most of the
                    // 80-unit bottom strip; the same clamp is repeated after each drag step and
                    // after the drop.
                    if (toy.getX() < 0)
                        toy.setX(0);
                    if (toy.getX() + toy.getWidth() > w)
                        toy.setX(w - toy.getWidth());

                    if (toy.getY() < 70)
                        toy.setY(70);
                    if (toy.getY() + toy.getHeight() > h)
                        toy.setY(h - toy.getHeight());
                    return true;
                }

                @Override
                public void touchDragged(InputEvent event, float x, float y, int pointer) {
                    if (toy.dragable==false) {
                        return;
                    }

                    // x and y are local to the piece, so moving by their difference from the grab
                    // offset keeps the grabbed point under the finger; grabbed at (30, 40) with
                    // the pointer now at local (35, 38), the piece moves by (5, -2).
                    toy.moveBy(x - toy.offsetX, y - toy.offsetY);

                    toy.addAction(Actions.scaleTo(1.1f, 1.1f));

                    // toFront draws the dragged piece above the other actors, and because scene2d
                    // hit-tests the last child first, it also wins touches where pieces overlap.
                    toy.toFront();

                    if (toy.getX() < 0)
                        toy.setX(0);
                    if (toy.getX() + toy.getWidth() > w)
                        toy.setX(w - toy.getWidth());

                    if (toy.getY() < 70)
                        toy.setY(70);
                    if (toy.getY() + toy.getHeight() > h)
                        toy.setY(h - toy.getHeight());
                }

                @Override
                public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                    // overSiluette records whether the piece was dropped over any silhouette. A drop
                    // over empty space leaves the piece where it landed, after clamping.
                    overSiluette = false;
                    // Slots are checked in order, and overlapping a wrong slot only sets
                    // overSiluette before the loop goes on, so a drop that touches the right slot
                    // still snaps even when it also touches a wrong one.
                    for (Siluette toToy : siluetteList) {
                        if (toy.overlaps(toToy, false)) {
                            overSiluette = true;
                            toy.toFront();

                            toy.addAction(Actions.scaleTo(1.1f, 1.1f));
                            // A match compares getPieceIndex of the piece and the slot; both lists
                            // were built from the same six names in the same order.
                            if (toy.getPieceIndex() == toToy.getPieceIndex()) {

                                // Aligns the two centres: when piece and slot have the same size,
                                // the centred origins cancel, so piece a11 lands exactly on its
                                // slot corner at (574, 311).
                                float nx = toToy.getOriginX() - toy.getOriginX() + toToy.getX();
                                float ny = toToy.getOriginY() - toy.getOriginY() + toToy.getY();

                                // Cleared before the piece is recorded, so touchDown rejects it
                                // from now on and flaglist cannot receive the same piece twice.
                                toy.dragable = false;

                                click.play(VOLUME);
                                toy.addAction(Actions.moveTo(nx, ny, 0.2f));
                                toToy.addPiece(toy);
                                flaglist.add(toy);

                                // Each correct drop builds a fresh star burst from the stars atlas
                                // regions named 0 through 11, played once at 0.17 s per frame.
                                star = new AnimatedActor();
                                String[] sr = new String[]{
                                        "0", "1", "2", "3", "4", "5", "6",
                                        "7", "8", "9", "10", "11"
                                };

                                frames = new TextureRegion[sr.length];
                                for (int s = 0; s < sr.length; s++) {
                                    TextureRegion region = stars.findRegion(sr[s]);
                                    frames[s] = region;
                                }

                                framesArray = new Array<TextureRegion>(frames);
                                animation = new Animation(0.17f, framesArray, Animation.PlayMode.NORMAL);
                                star.setAnimation(animation);
                                if(index == 0){
                                    ghost.setPosition(574,311);
                                }
                                if(index == 1){
                                    ghost.setPosition(581,503);
                                }
                                if(index == 2){
                                    ghost.setPosition(571,361);
                                }
                                if(index == 3){
                                    ghost.setPosition(691,384);
                                }
                                if(index == 4){
                                    ghost.setPosition(503,244);
                                }
                                if(index == 5){
                                    ghost.setPosition(518,98);
                                }

                                // The burst goes to the placed piece's slot coordinates, picked by
                                // comparing this toy with each toyList entry by identity.
                                if (toy == toyList.get(0)) {
                                    star.setPosition(574,311);
                                }
                                if (toy == toyList.get(1)) {
                                    star.setPosition(581,503);
                                }
                                if (toy == toyList.get(2)) {
                                    star.setPosition(571,361);
                                }
                                if (toy == toyList.get(3)) {
                                    star.setPosition(691,384);
                                }
                                if (toy == toyList.get(4)) {
                                    star.setPosition(503,244);
                                }
                                if (toy == toyList.get(5)) {
                                    star.setPosition(518,98);
                                }
                                star.setSize(star.getWidth() * 0.9f, star.getHeight() * 0.9f);
                                star.setOriginCenter();
                                star.setRectangleBoundary();

                                // The star is removed after frameDuration × 2 × animationDuration
                                // = 0.17 × 2 × 2.04 ≈ 0.69 s, where 2.04 s is 12 frames × 0.17 s.
                                star.addAction(sequence(delay(animation.getFrameDuration() * 2f * animation.getAnimationDuration()),
                                        removeActor(star)));
                                mainStage.addActor(star);
                                star.toFront();

                                // This 0.4 s pop to 1.2 scale and back to 1 runs alongside the 0.2
                                // s snap move, since actions added separately run in parallel.
                                toy.addAction(sequence(scaleTo(1.2f, 1.2f, 0.2f), scaleTo(1f, 1f, 0.2f)));
                                //if mini game win

                                if (flaglist.size() == pieceNames.length) {
                                    // Runs on the drop that brings flaglist to six: the working
                                    // image, all pieces and all slots are hidden instantly, and
                                    // hero appears with a 1 s pulse to 1.05 scale and back.
                                    hero2.addAction(alpha(0));
                                    for (HeroActor heroActor : toyList) {
                                        heroActor.addAction(alpha(0));
                                    }
                                    for (Siluette silhouette : siluetteList) {
                                        silhouette.addAction(alpha(0));
                                    }
                                    hero.addAction(sequence(alpha(1),scaleTo(1.05f,1.05f,0.5f),scaleTo(1f,1f,0.5f)));
                                    ending.play(VOLUME);
                                    // The completion star loops at 0.18 s per frame, and since its
                                    // sequence has no removeActor it stays on the stage over
                                    // hero's area.
                                    star = new AnimatedActor();
                                    String[] sr1 = new String[]{
                                            "0", "1", "2", "3", "4", "5", "6",
                                            "7", "8", "9", "10", "11"
                                    };

                                    frames = new TextureRegion[sr1.length];
                                    for (int s = 0; s < sr1.length; s++) {
                                        TextureRegion region = stars.findRegion(sr1[s]);
                                        frames[s] = region;
                                    }

                                    framesArray = new Array<TextureRegion>(frames);
                                    animation = new Animation(0.18f, framesArray, Animation.PlayMode.LOOP);
                                    star.setAnimation(animation);
                                    star.setPosition(w/2-hero.getWidth()/2,h/2-hero.getHeight()/2);
                                    star.setSize(star.getWidth(), star.getHeight());
                                    star.setOriginCenter();
                                    star.setRectangleBoundary();

                                    star.addAction(sequence(delay(animation.getFrameDuration() * 2f * animation.getAnimationDuration())));
                                    mainStage.addActor(star);
                                    star.toFront();

                                }
                                // Returning here keeps the send-back and the clamp below from
                                // acting on a piece that has just been placed.
                                return;
                            }
                        }
                    }
                    // Reached when the piece overlapped at least one slot but matched none; it
                    // glides back in 0.2 s to where its corner was at grab time.
                    if (overSiluette) {
                        toy.addAction(moveTo(
                                toy.originalX - toy.offsetX,
                                toy.originalY - toy.offsetY, 0.2f));


                        toy.addAction(Actions.scaleTo(1.1f, 1.1f));
                    }

                    if (toy.getX() < 0)
                        toy.setX(0);
                    if (toy.getX() + toy.getWidth() > w)
                        toy.setX(w - toy.getWidth());

                    if (toy.getY() < 70)
                        toy.setY(70);
                    if (toy.getY() + toy.getHeight() > h)
                        toy.setY(h - toy.getHeight());
                }
            });//toy
            mainStage.addActor(ghost);
            mainStage.addActor(toy);

        }
        // A 1280 by 80 strip across the bottom, added after the pieces so it starts above them in
        // draw order.
        comm = new HeroActor();
        comm.setTexture(game.getAssetManager().get("menu/comm.jpg",Texture.class));
        comm.setSize(1280,80);
        comm.setPosition(0, 0);
        mainStage.addActor(comm);

        backTexture = game.getAssetManager().get("menu/back1.png",Texture.class);
        backTexture.setFilter(Texture.TextureFilter.Linear,Texture.TextureFilter.Linear);
        back = new ImageButton(new TextureRegionDrawable(new TextureRegion(backTexture)));
        back.setSize(80, 80);
        // back and next sit side by side in the top-right area, at x 1100 and 1190.
        back.setPosition(1100, 630);
        // The click sound plays on press and the screen changes on release; ending.stop keeps the
        // completion tune from carrying over to the menu.
        back.addListener(new InputListener(){
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                click.play(VOLUME);
                return true;
            }
            @Override
            public void touchUp(InputEvent event,float x,float y,int pointer,int button){
                ending.stop();
                game.adsController.showInterstitial();
                game.setScreen(new MainMenu(game));
            }
        });
        mainStage.addActor(back);
        nextTexture = game.getAssetManager().get("menu/nextround.png",Texture.class);
        nextTexture.setFilter(Texture.TextureFilter.Linear,Texture.TextureFilter.Linear);
        next = new ImageButton(new TextureRegionDrawable(new TextureRegion(nextTexture)));
        next.setSize(80, 80);
        next.setPosition(1190, 630);
        next.addListener(new InputListener(){
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                click.play(VOLUME);
                return true;
            }
            @Override
            public void touchUp(InputEvent event,float x,float y,int pointer,int button){
                // The switch to Jigsaw18 happens only when the button reports checked at the
                // moment of release.
                if (next.isChecked()) {
                    ending.stop();
                    game.adsController.showInterstitial();
                    game.setScreen(new Jigsaw18(game));
                }
            }
        });
        mainStage.addActor(next);
        game.adsController.showAds(true);
        camera = new OrthographicCamera();
        // The camera gets the same width and height as the stage viewport.
        camera.setToOrtho(false, h*viewWidth/viewHeight, h);
        spawnTimer = 0;
        spawnInterval = 0.95f;
    }
    /**
     * Called with the frame time; the back key leaves for the menu at any moment, while the
     * balloon logic runs only after all six pieces are placed.
     */
    @Override
    public void update (float deltaTime){
        if(Gdx.input.isKeyJustPressed(Input.Keys.BACK)){
            ending.stop();
            game.setScreen(new MainMenu(game));
        }

        spawnTimer+=deltaTime;
        if (flaglist.size() == pieceNames.length) {
            hero2.addAction(alpha(0));
            // The cap counts every balloon ever created, so after 41 spawns neither spawning nor
            // the off-screen sweep below runs again.
            if (baloonlist.size < 41){
                if(spawnTimer > spawnInterval){
                    // Keeping the remainder keeps any leftover time and drops whole intervals built
                    // up before completion. A timer at 1.00 s leaves 0.05 s toward the next
                    // balloon. At most one balloon spawns per frame.
                    spawnTimer %= spawnInterval;
                    // Each balloon pops on its first touch: it leaves the stage and plays the
                    // balloon sound, but it stays in baloonlist.
                    final BubbleActor bubble = new BubbleActor(game);
                    bubble.addListener(new InputListener(){
                        @Override
                        public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                            bubble.remove();
                            drop.play(VOLUME);
                            return true;
                        }
                    });
                    baloonlist.add(bubble);
                    mainStage.addActor(bubble);

                }
                // Sweeps every stage actor, not only balloons, and removes any whose position has
                // passed the right or top edge, that is x > w or y > h.
                for (Actor actor : mainStage.getActors()) {

                    if (actor.getX() > w || actor.getY() > h) {

                        actor.remove();
                    }
                }
            }
        }
    }

    /**
     * Destroys the background, the pieces and the slots, unloads the atlas that show loaded, then
     * disposes the stage; the shared sounds and menu textures are not unloaded here.
     */
    @Override
    public void dispose() {

        background.destroy();
        back.remove();
        for (HeroCorrect i : toyList) {
            i.destroy();
        }
        toyList.clear();
        for (Siluette i : siluetteList) {
            i.destroy();
        }
        siluetteList.clear();
        for (HeroCorrect i : flaglist) {
            i.destroy();
        }
        flaglist.clear();
        game.getAssetManager().unload("1slide/17atlas.atlas");
        mainStage.dispose();
    }
}
