/*
 * Runs one jigsaw round in which six pieces are dragged onto six invisible slots. Placing all six
 * reveals the finished picture, plays a sound and starts a stream of balloons that can be tapped.
 * show() builds everything on one Stage from two texture atlases and starts an intro in which each
 * piece's hint copy slides from its slot to the spot where the draggable copy then appears. Each
 * draggable piece's listener snaps the piece into a slot with a matching piece index, adds it to
 * flaglist and shows a star burst; update() checks flaglist's size to start the balloons. The back
 * button and back key open MainMenu, the next button opens Jigsaw3, and dispose() destroys the
 * actors and unloads the round's atlas.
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

import static com.badlogic.gdx.scenes.scene2d.actions.Actions.delay;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.removeActor;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.scaleTo;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.sequence;

/**
 * Every field below is filled in by show(), so show() has to run before update() or dispose() use
 * them.
 */
public class Jigsaw2 extends BaseScreen {
    private final GirlsJigsaw game;
    private Texture backgroundTexture;
    private HeroActor hero,hero2;
    private HeroActor background;
    private ImageButton back,next;
    private Texture backb,backb4;
    private TextureAtlas atlas;
    private TextureAtlas stars;
    private TextureRegion[] frames;
    private TextureRegion heroRegion,hero2Region;
    private TextureRegion toyRegion;
    private TextureRegion siluetteRegion;
    /**
     * Draggable pieces, kept in pieceNames order; when a piece is placed, touchUp compares it by
     * identity with each entry to choose where its star goes.
     */
    private ArrayList<HeroCorrect> toyList;
    /**
     * Target slots, in the same order as the pieces; every slot is tested against a piece when it
     * is released.
     */
    private ArrayList<Siluette> siluetteList;
    /**
     * A piece is added here only once, because placing it clears its dragable flag, and touchDown
     * then refuses any further drag of that piece.
     */
    private ArrayList<HeroCorrect> flaglist;
    private String[] pieceNames;
    private OrthographicCamera camera;

    private Siluette siluette;
    private HeroActor comm;
    /**
     * Shared by all piece listeners. Each touchUp resets it and then sets it when the piece
     * overlaps any slot, including a slot for another piece.
     */
    boolean overSiluette;

    private Animation animation;
    private Array<TextureRegion> framesArray;
    private AnimatedActor star;
    /**
     * Every sound on this screen plays at this full volume.
     */
    float VOLUME = 1f;
    private Sound click,ending,drop;

    /**
     * spawnTimer collects frame time between balloons; spawnInterval is set to 0.95 s in show()
     * and is the gap between them.
     */
    private float spawnTimer,spawnInterval;
    /**
     * Tapped balloons leave the stage but are never taken out of this list, so its size counts
     * every balloon spawned on this screen.
     */
    private Array baloonlist;
    /**
     * The piece setup loop uses this field as its counter, and it ends at 6. The listeners
     * identify their piece through the captured toy and never read this value.
     */
    int index;


    public Jigsaw2(GirlsJigsaw game) {
        super(game);
        this.game = game;
        create();
    }


    @Override
    public void show() {
        // finishLoading blocks until the atlas is ready, so the findRegion calls below can run
        // right away.
        game.getAssetManager().load("1slide/2atlas.atlas", TextureAtlas.class);
        game.getAssetManager().finishLoading();
        // The world height is h and the width is h scaled by viewWidth/viewHeight, so the aspect
        // ratio is kept and FitViewport letterboxes any other screen shape.
        mainStage = new Stage(new FitViewport(h * viewWidth / viewHeight, h));
        Gdx.input.setInputProcessor(mainStage);
        // Catching the back key stops the system from handling it, so update() can catch it and
        // open the menu instead.
        Gdx.input.setCatchKey(Input.Keys.BACK,true);

        // These sounds, and the other textures and the stars atlas fetched with get below, must
        // already be loaded in the shared AssetManager, because get fails on an asset that is not
        // loaded.
        click = game.getAssetManager().get("sounds/hlop.ogg");
        ending = game.getAssetManager().get("sounds/ending.ogg");
        drop = game.getAssetManager().get("sounds/balloon1.ogg");

        baloonlist = new Array();

        background = new HeroActor();
        backgroundTexture = game.getAssetManager().get("background/backgr1.png");
        backgroundTexture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        background.setTexture(backgroundTexture);
        // The picture fills y 80 to 720, above the 80-pixel strip that comm covers later.
        background.setSize(1280, 640);
        background.setPosition(0,80);
        mainStage.addActor(background);


        atlas = game.getAssetManager().get("1slide/2atlas.atlas");
        stars = game.getAssetManager().get("menu/stars.atlas");

        hero2 = new HeroActor();
        hero2Region = atlas.findRegion("hero2");
        hero2Region.getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        hero2.setTexture(hero2Region);
        hero2.setSize(hero2.getWidth(),hero2.getHeight());
        // The outline image sits 2 pixels right of and 2 pixels below the centre spot that the
        // hidden finished picture, hero, uses.
        hero2.setPosition(w/2 - hero2.getWidth()/2+2,h/2 - hero2.getHeight()/2-2);
        mainStage.addActor(hero2);

        hero = new HeroActor();
        heroRegion = atlas.findRegion("hero");
        heroRegion.getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        hero.setTexture(heroRegion);
        hero.setSize(hero.getWidth(),hero.getHeight());
        hero.setPosition(w/2 - hero.getWidth()/2,h/2 - hero.getHeight()/2);
        // The finished picture stays invisible until the finale in touchUp fades it in.
        hero.addAction(Actions.alpha(0));
        mainStage.addActor(hero);

        String[] siluetteNames = new String[]{"a11", "a12", "a13", "a14", "a15", "a16"};
        siluetteList = new ArrayList<>();
        for (int index = 0; index < 6; index++) {
            siluette = new Siluette(siluetteNames[index]);
            siluetteRegion = atlas.findRegion(siluetteNames[index]);
            siluetteRegion.getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
            siluette.setTexture(siluetteRegion);

            siluette.setSize(siluette.getWidth(), siluette.getHeight());
            // The origin is set after the size so that it is the real centre; touchUp uses these
            // origins when it snaps a piece into place.
            siluette.setOriginCenter();

            siluette.setRectangleBoundary();

            // Slots are only drop targets, so they are never shown.
            siluette.addAction(Actions.alpha(0));

            // The same six coordinates are used again for the hint pieces and the stars, so a
            // change here must be repeated in those places.
            if(index == 0){siluette.setPosition(507,245);}
            if(index == 1){siluette.setPosition(282,88);}
            if(index == 2){siluette.setPosition(527,323);}
            if(index == 3){siluette.setPosition(527,85);}
            if(index == 4){siluette.setPosition(703,361);}
            if(index == 5){siluette.setPosition(758,98);}

            siluetteList.add(siluette);

            mainStage.addActor(siluette);
        }

        // Must hold the same names in the same order as siluetteNames, because positions, the
        // toy's start spots and the star spots are all picked by loop index.
        pieceNames = new String[]{"a11", "a12", "a13", "a14", "a15", "a16"};
        flaglist = new ArrayList<>();
        toyList = new ArrayList<>();

        for (index = 0; index < pieceNames.length; index++) {
            // Each name makes two actors: a hint copy that animates once and then fades out, and a
            // copy the player drags.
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


            if(index == 0){correct.setPosition(507,245);}
            if(index == 1){correct.setPosition(282,88);}
            if(index == 2){correct.setPosition(527,323);}
            if(index == 3){correct.setPosition(527,85);}
            if(index == 4){correct.setPosition(703,361);}
            if(index == 5){correct.setPosition(758,98);}
            // The hint copy keeps full size for 0.8 s and then drops at once to the 0.7 scale the
            // draggable copy uses.
            correct.addAction(sequence(Actions.scaleTo(1f,1f,0.8f),scaleTo(0.7f,0.7f)));
            // Waiting pieces sit at 70% size; dragging makes them full size, and a rejected drop
            // makes them 70% again.
            toy.addAction(Actions.scaleTo(0.7f,0.7f));


            // The hint piece slides from its slot to the toy's start spot and fades out
            if(index == 0){correct.addAction(sequence(Actions.moveTo(507,245,0.8f),Actions.moveTo(386,526,0.8f),Actions.moveTo(386,506,0.1f),Actions.moveTo(386,526,0.2f),Actions.alpha(0)));}
            // The first move ends where the piece already sits, so it only acts as a 0.8 s pause;
            // the 20-pixel step and the step back make a small bounce. The sequence lasts
            // 0.8+0.8+0.1+0.2 = 1.9 s in total.
            if(index == 1){correct.addAction(sequence(Actions.moveTo(282,88,0.8f),Actions.moveTo(1034,70,0.8f),Actions.moveTo(1014,70,0.1f),Actions.moveTo(1034,70,0.2f),Actions.alpha(0)));}
            if(index == 2){correct.addAction(sequence(Actions.moveTo(527,323,0.8f),Actions.moveTo(0,70,0.8f),Actions.moveTo(20,70,0.1f),Actions.moveTo(0,70,0.2f),Actions.alpha(0)));}
            if(index == 3){correct.addAction(sequence(Actions.moveTo(527,85,0.8f),Actions.moveTo(990,330,0.8f),Actions.moveTo(970,330,0.1f),Actions.moveTo(990,330,0.2f),Actions.alpha(0)));}
            if(index == 4){correct.addAction(sequence(Actions.moveTo(703,361,0.8f),Actions.moveTo(0,448,0.8f),Actions.moveTo(20,448,0.1f),Actions.moveTo(0,448,0.2f),Actions.alpha(0)));}
            if(index == 5){correct.addAction(sequence(Actions.moveTo(758,98,0.8f),Actions.moveTo(0,216,0.8f),Actions.moveTo(20,216,0.1f),Actions.moveTo(0,216,0.2f),Actions.alpha(0)));}

            // While invisible, the piece moves to 509,1591 over 1.81 s, which serves as a wait. It
            // then jumps to the start spot its hint copy travels to and shows up at about the time
            // the hint fades at 1.9 s.
            if(index == 0){toy.addAction(sequence(Actions.alpha(0),Actions.moveTo(509,1591,1.81f),Actions.moveTo(386,526),Actions.alpha(1)));}
            if(index == 1){toy.addAction(sequence(Actions.alpha(0),Actions.moveTo(509,1591,1.81f),Actions.moveTo(1034,70),Actions.alpha(1)));}
            if(index == 2){toy.addAction(sequence(Actions.alpha(0),Actions.moveTo(509,1591,1.81f),Actions.moveTo(0,70),Actions.alpha(1)));}
            if(index == 3){toy.addAction(sequence(Actions.alpha(0),Actions.moveTo(509,1591,1.81f),Actions.moveTo(990,330),Actions.alpha(1)));}
            if(index == 4){toy.addAction(sequence(Actions.alpha(0),Actions.moveTo(509,1591,1.81f),Actions.moveTo(0,448),Actions.alpha(1)));}
            if(index == 5){toy.addAction(sequence(Actions.alpha(0),Actions.moveTo(509,1591,1.81f),Actions.moveTo(0,216),Actions.alpha(1)));}


            toy.setRectangleBoundary();
            correct.setRectangleBoundary();

            toyList.add(toy);

            toy.addListener(new InputListener() {

                public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                    // Returning false leaves libGDX with no reason to send this pointer's drag and
                    // release events to the listener, so a placed piece cannot be picked up again.
                    if (!toy.dragable) {
                        return false;
                    }
                    // x and y are local to the piece, while originalX and originalY are stage
                    // coordinates. Subtracting one pair from the other gives the piece's position
                    // at pickup, which a rejected drop returns to.
                    toy.offsetY = y;
                    toy.offsetX = x;
                    toy.originalX = event.getStageX();
                    toy.originalY = event.getStageY();
                    // This keeps the piece inside x 0 to w and y 70 to h; the same four checks run
                    // after every drag step and after a drop.
                    if (toy.getX() < 0)   toy.setX(0);
                    if (toy.getX() + toy.getWidth() > w)   toy.setX(w - toy.getWidth());
                    if (toy.getY() < 70)    toy.setY(70);
                    if (toy.getY() + toy.getHeight() > h)   toy.setY(h - toy.getHeight());
                    return true;
                }


                @Override
                public void touchDragged(InputEvent event, float x, float y, int pointer) {
                    if (!toy.dragable) {
                        return;
                    }

                    // Moving by the change of the local touch point from where it was grabbed
                    // keeps that point under the finger.
                    toy.moveBy(x - toy.offsetX, y - toy.offsetY);
                    toy.addAction(Actions.scaleTo(1f,1f));

                    // Bringing the piece to the front draws it over the other pieces and slots
                    // while it moves.
                    toy.toFront();
                    if (toy.getX() < 0)   toy.setX(0);
                    if (toy.getX() + toy.getWidth() > w)   toy.setX(w - toy.getWidth());
                    if (toy.getY() < 70)    toy.setY(70);
                    if (toy.getY() + toy.getHeight() > h)   toy.setY(h - toy.getHeight());
                }




                @Override
                public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                    overSiluette = false;
                    for ( Siluette slot : siluetteList ) {
                        // A slot that overlaps the piece but has another piece index does not stop
                        // the loop, so a matching slot listed later can still take the piece.
                        if (toy.overlaps(slot, false)) {
                            overSiluette = true;
                            toy.toFront();
                            toy.addAction(Actions.scaleTo(1f,1f));
                            if (toy.getPieceIndex() == slot.getPieceIndex()) {
                                // Both actors have centred origins, so adding the origin
                                // difference to the slot's position lines up their centres. Slots
                                // and pieces use the same atlas region for each name, so with
                                // equal sizes the difference is 0 and a11 goes to exactly 507,245.
                                float w1 = slot.getOriginX() - toy.getOriginX();
                                float h1 = slot.getOriginY() - toy.getOriginY();
                                float correctX = w1+slot.getX();
                                float correctY = h1+slot.getY();
                                toy.dragable = false;
                                click.play(VOLUME);
                                toy.addAction(Actions.moveTo(correctX,correctY,0.2f));
                                slot.addPiece(toy);
                                // flaglist counts placed pieces. The finale below and the balloon
                                // spawning in update() both fire when it reaches
                                // pieceNames.length, which is 6.
                                flaglist.add(toy);
                                star = new AnimatedActor();
                                // Both star animations are made from the twelve regions named 0 to
                                // 11 in the stars atlas.
                                String[] frameNames = {"0", "1", "2", "3", "4", "5", "6", "7", "8", "9", "10","11"};
                                frames = new TextureRegion[12];
                                for (int k = 0; k < 12; k++) {
                                    frames[k] = stars.findRegion(frameNames[k]);
                                }
                                framesArray = new Array(frames);
                                animation = new Animation(0.17f,framesArray, Animation.PlayMode.NORMAL);
                                star.setAnimation(animation);
                                if(toy == toyList.get(0)){star.setPosition(507,245);}
                                if(toy == toyList.get(1)){star.setPosition(282,88);}
                                if(toy == toyList.get(2)){star.setPosition(527,323);}
                                if(toy == toyList.get(3)){star.setPosition(527,85);}
                                if(toy == toyList.get(4)){star.setPosition(703,361);}
                                if(toy == toyList.get(5)){star.setPosition(758,98);}
                                star.setSize(star.getWidth()*0.9f,star.getHeight()*0.9f);
                                star.setOriginCenter();
                                star.setRectangleBoundary();
                                // The delay is 0.17 × 2 × (0.17 × 12 = 2.04) ≈ 0.69 s, and after
                                // it the star removes itself from the stage.
                                star.addAction(sequence(delay(animation.getFrameDuration()*2*animation.getAnimationDuration()),removeActor(star)));
                                mainStage.addActor(star);
                                star.toFront();
                                toy.addAction(Actions.sequence(Actions.scaleTo(1.1f,1.1f,0.2f),Actions.scaleTo(1f,1f,0.2f)));
                                // The finale runs only for the drop that fills the last slot. It
                                // hides the outline, the pieces and the slots and fades in the
                                // finished picture with a short pulse.
                                if(flaglist.size() == pieceNames.length){
                                    hero2.addAction(Actions.alpha(0));
                                    for (HeroActor toys: toyList){
                                        toys.addAction(Actions.alpha(0));
                                    }
                                    for (Siluette silhouette: siluetteList){
                                        silhouette.addAction(Actions.alpha(0));
                                    }
                                    hero.addAction(sequence(Actions.alpha(1),Actions.scaleTo(1.05f,1.05f,0.5f),Actions.scaleTo(1f,1f,0.5f)));
                                    ending.play(VOLUME);
                                    star = new AnimatedActor();
                                    String[] frameNames2 = {"0", "1", "2", "3", "4", "5", "6", "7", "8", "9", "10","11"};
                                    frames = new TextureRegion[12];
                                    for (int j = 0; j < 12; j++) {
                                        frames[j] = stars.findRegion(frameNames2[j]);
                                    }
                                    framesArray = new Array(frames);
                                    // This star loops and is never removed; it is placed at the
                                    // same bottom-left corner as the finished picture.
                                    animation = new Animation(0.18f,framesArray, Animation.PlayMode.LOOP);
                                    star.setAnimation(animation);
                                    star.setPosition(w / 2 - hero.getWidth() / 2, h / 2 - hero.getHeight() / 2);
                                    star.setSize(star.getWidth(),star.getHeight());
                                    star.setOriginCenter();
                                    star.setRectangleBoundary();
                                    star.addAction(sequence(delay(animation.getFrameDuration()*2*animation.getAnimationDuration())));
                                    mainStage.addActor(star);
                                    star.toFront();
                                }
                                // Returning here skips both the rejection move and the clamping,
                                // because the snap move controls where the placed piece ends.
                                return;
                            }

                        }
                    }
                    // Only a drop on a wrong slot sends the piece back to where it was picked up
                    // and shrinks it to 0.7. A drop that touches no slot leaves the piece where it
                    // fell.
                    if (overSiluette){
                        toy.addAction(Actions.moveTo(toy.originalX-toy.offsetX, toy.originalY-toy.offsetY, 0.2f));
                        toy.addAction(Actions.scaleTo(0.7f,0.7f));
                    }

                    if (toy.getX() < 0)   toy.setX(0);
                    if (toy.getX() + toy.getWidth() > w)   toy.setX(w - toy.getWidth());
                    if (toy.getY() < 70)    toy.setY(70);
                    if (toy.getY() + toy.getHeight() > h)   toy.setY(h - toy.getHeight());

                }

            });

            mainStage.addActor(correct);
            mainStage.addActor(toy);

        }

        comm = new HeroActor();
        // comm covers the 80-pixel strip at the bottom of the screen, below the background.
        comm.setTexture((Texture) game.getAssetManager().get("menu/comm.jpg"));
        comm.setSize(1280,80);
        comm.setPosition(0,0);
        mainStage.addActor(comm);

        backb = game.getAssetManager().get("menu/back1.png");
        backb.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        back = new ImageButton(new TextureRegionDrawable(new TextureRegion(backb)));
        back.setSize(80f, 80f);
        // The back and next buttons sit side by side near the top right corner.
        back.setPosition(1100, 630);
        back.addListener(new InputListener() {
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                click.play(VOLUME);
                return true;
            }
            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                // The ending sound is stopped first, so it does not keep playing on the next
                // screen.
                ending.stop();
                game.setScreen(new MainMenu(game));
            }
        });
        mainStage.addActor(back);

        backb4 = game.getAssetManager().get("menu/nextround.png");
        backb4.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        next = new ImageButton(new TextureRegionDrawable(new TextureRegion(backb4)));
        next.setSize(80f, 80f);
        next.setPosition(1190, 630);
        next.addListener(new InputListener() {
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                click.play(VOLUME);
                return true;
            }
            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                // The next round opens only while the button is checked; libGDX buttons switch
                // their checked state on each click.
                if (next.isChecked()) {
                    ending.stop();
                    game.setScreen(new Jigsaw3(game));
                }
            }
        });
        mainStage.addActor(next);
        game.adsController.showAds(true);
        camera = new OrthographicCamera();
        camera.setToOrtho(false, h * viewWidth / viewHeight, h);

        spawnTimer = 0;
        spawnInterval = 0.95f;
    }

    @Override
    public void update(float delta) {
        // Handled with isKeyJustPressed, so holding the key opens only one new MainMenu.
        if(Gdx.input.isKeyJustPressed(Input.Keys.BACK)) {
            ending.stop();
            game.setScreen(new MainMenu(game));
        }

        spawnTimer += delta;

        // Balloons start only after all six pieces are placed, and the spawning goes on in every
        // later frame.
        if(flaglist.size() == pieceNames.length) {
            hero2.addAction(Actions.alpha(0));
            // The screen spawns at most 41 balloons, because the list counts every balloon ever
            // spawned. After the cap is reached, the clean-up loop below stops running too.
            if (baloonlist.size < 41) {
                if (spawnTimer > spawnInterval) {
                    // Keeping the remainder rather than resetting keeps the leftover time. With a
                    // delta of 1.0 and an interval of 0.95, the next balloon comes 0.9 s later.
                    spawnTimer %= spawnInterval;
                    final BubbleActor b = new BubbleActor(game);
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
                // Any actor whose position has passed the right or top edge is removed, balloons
                // and other actors alike.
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
        // Actors are destroyed before the atlas whose regions they draw is unloaded.
        background.destroy();
        // The back button is only taken off the stage, and mainStage.dispose() at the end releases
        // the rest of the stage.
        back.remove();

        for (HeroCorrect toys: toyList){
            toys.destroy();
        }
        toyList.clear();

        for (Siluette f:siluetteList) {
            f.destroy();
        }
        siluetteList.clear();

        for (HeroCorrect s:flaglist) {
            s.destroy();
        }
        flaglist.clear();

        // Only this round's atlas is unloaded. The sounds, the stars atlas and the other textures
        // stay in the shared AssetManager for later screens.
        game.getAssetManager().unload("1slide/2atlas.atlas");
        mainStage.dispose();
    }
}
