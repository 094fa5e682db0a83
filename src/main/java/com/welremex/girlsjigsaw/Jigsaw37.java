/*
 * Runs one drag-and-drop jigsaw level on a scene2d stage. show() builds the stage, hides six
 * silhouette slots at fixed spots, and plays an intro in which a copy of each piece leaves its
 * slot for a tray spot, where the draggable piece then appears. Each piece's listener snaps it
 * into the silhouette with the same piece index, records it in flaglist and plays a star burst.
 * The last snap reveals the finished picture and plays the ending sound. update() watches the same
 * flaglist count to spawn tappable balloons, so show() must run before update() or dispose()
 * because they use the lists it creates.
 */
package com.welremex.girlsjigsaw;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.Texture.TextureFilter;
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

public class Jigsaw37 extends BaseScreen {

    /**
     * Every sound in this screen plays at this volume.
     */
    float VOLUME = 1.0f;
    private final GirlsJigsaw game;
    private OrthographicCamera camera;
    private ImageButton back, next;
    private TextureAtlas atlas, stars;
    private HeroActor background;
    private HeroActor hero, hero2;
    private HeroActor comm;
    private Siluette siluette;
    private TextureRegion siluetteRegion;
    private TextureRegion toyRegion;
    private Texture backgroundTexture;
    private Texture backTexture, nextTexture;
    private AnimatedActor star;
    private TextureRegion[] frames;
    private Animation animation;
    private com.badlogic.gdx.utils.Array<TextureRegion> framesArray;
    private TextureRegion heroRegion, hero2Region;
    private String[] pieceNames;
    private Sound click, ending, drop;
    private ArrayList<Siluette> siluetteList;
    private ArrayList<HeroCorrect> flaglist, toyList;
    /**
     * Shared by all six pieces' touchUp handlers and reset at the start of each one, so it only
     * reflects the drop being handled.
     */
    boolean overSiluette;
    /**
     * Loop counter for the piece-building loop in show(); it ends equal to pieceNames.length.
     */
    int toyIndex;
    private float spawnTimer, spawnInterval;
    /**
     * Only grows: popped or removed balloons stay counted here, and update() uses its size to cap
     * spawning.
     */
    private Array baloonlist;

    public Jigsaw37(GirlsJigsaw gam) {
        super(gam);
        this.game = gam;
        create();
    }

    @Override
    public void show() {
        // finishLoading() blocks until the atlas is ready, so the get() calls below find it.
        game.getAssetManager().load("1slide/37atlas.atlas", TextureAtlas.class);
        game.getAssetManager().finishLoading();
        mainStage = new Stage(new FitViewport(h * viewWidth / viewHeight, h));
        Gdx.input.setInputProcessor(mainStage);
        Gdx.input.setCatchKey(Input.Keys.BACK, true);
        // Only the level atlas is loaded here; the asset manager's get() throws if these sounds,
        // textures and the stars atlas are not already loaded.
        click = game.getAssetManager().get("sounds/hlop.ogg");
        ending = game.getAssetManager().get("sounds/ending.ogg");
        drop = game.getAssetManager().get("sounds/balloon1.ogg");
        baloonlist = new Array();
        background = new HeroActor();
        backgroundTexture = game.getAssetManager().get("background/backgr1.png");
        backgroundTexture.setFilter(TextureFilter.Linear, TextureFilter.Linear);
        background.setTexture(backgroundTexture);
        // Placed at y 80 so it sits above the 80-high strip added at the bottom later.
        background.setSize(1280, 640);
        background.setPosition(0, 80f);
        mainStage.addActor(background);
        atlas = game.getAssetManager().get("1slide/37atlas.atlas");
        stars = game.getAssetManager().get("menu/stars.atlas");
        hero2 = new HeroActor();
        hero2Region = atlas.findRegion("hero2");
        hero2Region.getTexture().setFilter(TextureFilter.Linear, TextureFilter.Linear);
        hero2.setTexture(hero2Region);
        hero2.setSize(hero2.getWidth(), hero2.getHeight());
        // The unfinished picture shows from the start; it is centred on w and shifted 6 px left of
        // the finished picture below.
        hero2.setPosition(w / 2 - hero2.getWidth() / 2 - 6f, 80f - 3f);
        mainStage.addActor(hero2);
        hero = new HeroActor();
        heroRegion = atlas.findRegion("hero");
        heroRegion.getTexture().setFilter(TextureFilter.Linear, TextureFilter.Linear);
        hero.setTexture(heroRegion);
        hero.setSize(hero.getWidth(), hero.getHeight());
        hero.setPosition(w / 2 - hero.getWidth() / 2, 80f - 3f);
        // The finished picture sits hidden at full transparency until the last piece is snapped.
        hero.addAction(alpha(0));
        mainStage.addActor(hero);

        // These names are both atlas region names and the piece names built below; a drop is
        // accepted only when getPieceIndex() of the piece equals getPieceIndex() of the
        // silhouette.
        String[] siluetteNames = {"a11", "a12", "a13", "a14", "a15", "a16"};
        siluetteList = new ArrayList();
        for (int i = 0 ; i < 6; i++) {
            siluette = new Siluette(siluetteNames[i]);
            siluetteRegion = atlas.findRegion(siluetteNames[i]);
            siluetteRegion.getTexture().setFilter(TextureFilter.Linear, TextureFilter.Linear);
            siluette.setTexture(siluetteRegion);
            siluette.setSize(siluette.getWidth(), siluette.getHeight());
            siluette.setOriginCenter();
            siluette.setRectangleBoundary();
            // Silhouettes stay invisible but remain on the stage and in siluetteList, which the drop
            // test walks.
            siluette.addAction(alpha(0));
            // These six points are also the copies' starting points and the star positions, so
            // each silhouette lines up with its own piece.
            if (i==0) siluette.setPosition(588f, 94f);
            if (i==1) siluette.setPosition(345f, 380f);
            if (i==2) siluette.setPosition(359f, 101f);
            if (i==3) siluette.setPosition(606, 341f);
            if (i==4) siluette.setPosition(434f, 249f);
            if (i==5) siluette.setPosition(500f, 287f);
            siluetteList.add(siluette);
            mainStage.addActor(siluette);
        }

        pieceNames = new String[]{"a11", "a12", "a13", "a14", "a15", "a16"};
        flaglist = new ArrayList();
        toyList = new ArrayList();
        toyIndex = 0;
        while (toyIndex < pieceNames.length){
            final HeroCorrect toy = new HeroCorrect(pieceNames[toyIndex]);
            // The copy is used only for the intro animation; the toy is the actor the player
            // drags.
            final HeroCorrect toycopy = new HeroCorrect(pieceNames[toyIndex]);
            toyRegion = atlas.findRegion(pieceNames[toyIndex]);
            toyRegion.getTexture().setFilter(TextureFilter.Linear, TextureFilter.Linear);
            toycopy.setTexture(toyRegion);
            toycopy.setSize(toycopy.getWidth(), toycopy.getHeight());
            toycopy.setOriginCenter();
            toy.setTexture(toyRegion);
            toy.setSize(toy.getWidth(), toy.getHeight());
            toy.setOriginCenter();
            if (toyIndex == 0) toycopy.setPosition(588f, 94f);
            if (toyIndex == 1) toycopy.setPosition(345f, 380f);
            if (toyIndex == 2) toycopy.setPosition(359f, 101f);
            if (toyIndex == 3) toycopy.setPosition(606, 341f);
            if (toyIndex == 4) toycopy.setPosition(434f, 249f);
            if (toyIndex == 5) toycopy.setPosition(500f, 287f);
            // the copy starts in its slot, flies to the toy's start point and fades out
            toycopy.addAction(sequence(scaleTo(1f, 1.0f, 0.8f), scaleTo(0.6f, 0.6f)));
            toy.addAction(scaleTo(0.6f, 0.6f));
            // The four moves take 0.8 + 0.8 + 0.1 + 0.2 = 1.9 s: a hold in the slot, a slide to
            // the tray point, a 20 px nudge and a return, then an instant fade.
            if (toyIndex == 0) toycopy.addAction(sequence(moveTo(589f, 94f, 0.8f), moveTo(0, 462f, 0.8f), moveTo(20, 462f, 0.1f),
                    moveTo(0, 462f, 0.2f), alpha(0.0f)));
            if (toyIndex == 1) toycopy.addAction(sequence(moveTo(345f, 380f, 0.8f), moveTo(981, 350f, 0.8f), moveTo(961, 350f, 0.1f),
                    moveTo(981, 350f, 0.2f), alpha(0.0f)));
            if (toyIndex == 2) toycopy.addAction(sequence(moveTo(359f, 101f, 0.8f), moveTo(844, 70f, 0.8f), moveTo(824, 70f, 0.1f),
                    moveTo(844, 70f, 0.2f), alpha(0.0f)));
            if (toyIndex == 3) toycopy.addAction(sequence(moveTo(606, 341f, 0.8f), moveTo(0, 70f, 0.8f), moveTo(20, 70f, 0.1f),
                    moveTo(0, 70f, 0.2f), alpha(0.0f)));
            if (toyIndex == 4) toycopy.addAction(sequence(moveTo(434f, 249f, 0.8f), moveTo(1010, 200f, 0.8f), moveTo(990, 200f, 0.1f),
                    moveTo(1010, 200f, 0.2f), alpha(0.0f)));
            if (toyIndex == 5) toycopy.addAction(sequence(moveTo(500f, 287f, 0.8f), moveTo(187, 330f, 0.8f), moveTo(187, 310f, 0.1f),
                    moveTo(187, 330f, 0.2f),  alpha(0.0f)));
            // The toy stays invisible through a 1.81 s move, then jumps to the same tray point and
            // shows at 1.81 s, just before the copy's 1.9 s sequence ends and it vanishes.
            if (toyIndex == 0) toy.addAction(sequence(alpha(0.0f), moveTo(509, 2591, 1.81f), moveTo(0, 462f), alpha(1.0f)));
            if (toyIndex == 1) toy.addAction(sequence(alpha(0.0f), moveTo(509, 2591, 1.81f), moveTo(981, 350f), alpha(1.0f)));
            if (toyIndex == 2) toy.addAction(sequence(alpha(0.0f), moveTo(509, 2591, 1.81f), moveTo(844, 70f), alpha(1.0f)));
            if (toyIndex == 3) toy.addAction(sequence(alpha(0.0f), moveTo(509, 2591, 1.81f), moveTo(0, 70f), alpha(1.0f)));
            if (toyIndex == 4) toy.addAction(sequence(alpha(0.0f), moveTo(509, 2591, 1.81f), moveTo(1010, 200f), alpha(1.0f)));
            if (toyIndex == 5) toy.addAction(sequence(alpha(0.0f), moveTo(509, 2591, 1.81f), moveTo(187, 330f), alpha(1.0f)));
            toy.setRectangleBoundary();
            toycopy.setRectangleBoundary();
            toyList.add(toy);
            // One listener per piece, capturing that piece as toy; it uses the shared
            // siluetteList, flaglist and toyList.
            toy.addListener(new InputListener() {
                @Override
                public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                    // Returning false leaves the touch unhandled, so a snapped piece also gets no
                    // touchDragged or touchUp events.
                    if (!toy.dragable) {
                        return false;
                    } else {
                        toy.offsetY = y;
                        toy.offsetX = x;
                        // The local grab point and the stage touch point are kept so touchUp can
                        // work out where the piece stood when the touch began.
                        toy.originalX = event.getStageX();
                        toy.originalY = event.getStageY();

                        // Keeps x between 0 and w minus the unscaled width, and y between 70 and h
                        // minus the unscaled height.
                        if (toy.getX() < 0) toy.setX(0);
                        if (toy.getX() + toy.getWidth() > w) toy.setX(w - toy.getWidth());
                        if (toy.getY() < 70f) toy.setY(70f);
                        if (toy.getY() + toy.getHeight() > h) toy.setY(h - toy.getHeight());

                        return true;
                    }
                }

                @Override
                public void touchDragged(InputEvent event, float x, float y, int pointer) {

                    if (!toy.dragable) {
                        return;
                    } else {
                        // Moving by the difference from the grab offset keeps the grabbed point
                        // under the finger.
                        toy.moveBy(x - toy.offsetX, y - toy.offsetY);
                        // While dragged the piece is shown at full size and drawn above the other
                        // actors.
                        toy.addAction(scaleTo(1f, 1f));
                        toy.toFront();
                        if (toy.getX() < 0) toy.setX(0);
                        if (toy.getX() + toy.getWidth() > w) toy.setX(w - toy.getWidth());
                        if (toy.getY() < 70f) toy.setY(70f);
                        if (toy.getY() + toy.getHeight() > h) toy.setY(h - toy.getHeight());
                    }
                }

                @Override
                public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                    // The silhouettes are invisible, but overlaps() still tests their rectangle
                    // bounds.
                    overSiluette = false;
                    for (final Siluette slot : siluetteList) {
                        // Silhouettes are tested in list order; a wrong one only sets overSiluette
                        // and the search goes on, so a matching one later in the list still wins.
                        if (toy.overlaps(slot, false)) {
                            overSiluette = true;
                            toy.toFront();
                            toy.addAction(scaleTo(1f, 1f));

                            if (toy.getPieceIndex() == slot.getPieceIndex()) {
                                // Lines the origins up, which are both centres. Example: slot at x
                                // 345 with width 100 (origin 50) and a toy 80 wide (origin 40)
                                // gives 50 - 40 + 345 = 355, centring the toy in the slot.
                                float newX = slot.getOriginX() - toy.getOriginX() + slot.getX();
                                float newY = slot.getOriginY() - toy.getOriginY() + slot.getY();
                                // Clearing dragable is what stops a placed piece from being picked
                                // up or counted twice.
                                toy.dragable = false;
                                click.play(VOLUME) ;
                                toy.addAction(moveTo(newX, newY, 0.2f));
                                // flaglist collects the placed pieces; its size is compared with
                                // pieceNames.length here and in update().
                                slot.addPiece(toy);
                                flaglist.add(toy);
                                star = new AnimatedActor();
                                String[] numbers = new String[]{"0", "1", "2", "3", "4", "5","6", "7", "8", "9", "10", "11"};
                                frames = new TextureRegion[12];
                                for (int i = 0; i < 12; i++) frames[i] = stars.findRegion(numbers[i]);
                                framesArray = new com.badlogic.gdx.utils.Array(frames);
                                animation = new Animation(0.17f, framesArray, Animation.PlayMode.NORMAL);
                                star.setAnimation(animation);
                                // Toys are matched by identity against toyList order, which
                                // follows pieceNames, so the star lands on that piece's slot.
                                if (toy == toyList.get(0)) star.setPosition(589f, 94f);
                                if (toy == toyList.get(1)) star.setPosition(345f, 380f);
                                if (toy == toyList.get(2)) star.setPosition(359f, 101f);
                                if (toy == toyList.get(3)) star.setPosition(606, 341f);
                                if (toy == toyList.get(4)) star.setPosition(434f, 249f);
                                if (toy == toyList.get(5)) star.setPosition(500f, 287f);
                                star.setSize(star.getWidth() * 0.9f, star.getHeight() * 0.9f);
                                star.setOriginCenter();
                                star.setRectangleBoundary();
                                // getAnimationDuration() is 12 × 0.17 = 2.04 s, so the delay is 2
                                // × 0.17 × 2.04 ≈ 0.69 s before the star is removed from the
                                // stage.
                                star.addAction(sequence(delay(2 * animation.getFrameDuration() * animation.getAnimationDuration()),
                                        removeActor(star)));
                                mainStage.addActor(star);
                                star.toFront();
                                toy.addAction(sequence(scaleTo(1.1f, 1.1f, 0.2f), scaleTo(1.0f, 1.0f, 0.2f)));
                                // Runs once, on the drop that places the sixth piece.
                                if (flaglist.size() == pieceNames.length) {
                                    hero2.addAction(alpha(0.0f));
                                    for (HeroActor toy : toyList)
                                        toy.addAction(alpha(0.0f));
                                    for (Siluette silhouette : siluetteList)
                                        silhouette.addAction(alpha(0.0f));
                                    hero.addAction(sequence(alpha(1.0f), scaleTo(1.05f, 1.05f, 0.5f), scaleTo(1.0f, 1.0f, 0.5f)));
                                    ending.play(VOLUME);
                                    star = new AnimatedActor();
                                    String[] finalNumbers = new String[]{"0", "1", "2", "3", "4", "5","6", "7", "8", "9", "10", "11"};
                                    frames = new TextureRegion[12];
                                    for (int i = 0; i < 12; i++) frames[i] = stars.findRegion(finalNumbers[i]);
                                    framesArray = new com.badlogic.gdx.utils.Array(frames);
                                    // This star loops, and its action holds only a delay with no
                                    // removeActor, so it stays on the stage.
                                    animation = new Animation(0.18f, framesArray, Animation.PlayMode.LOOP);
                                    star.setAnimation(animation);
                                    // Placed from w, h and the finished picture's size.
                                    star.setPosition(w / 2 - hero.getWidth() / 2f, h / 2 - hero.getHeight() / 2f);
                                    star.setSize(star.getWidth(), star.getHeight());
                                    star.setOriginCenter();
                                    star.setRectangleBoundary();
                                    star.addAction(sequence(delay(2 * animation.getFrameDuration() * animation.getAnimationDuration())));
                                    mainStage.addActor(star);
                                    star.toFront();
                                }
                                // Returning here skips the send-back and clamping below, so the
                                // piece keeps its snap move.
                                return;
                            }
                        }
                    }
                    // Reached only when the piece overlapped silhouettes but none matched.
                    // Subtracting the grab offset from the stage touch point gives the piece's
                    // position at touchDown: touched at (120, 300) with a local grab at (30, 20),
                    // it returns to (90, 280) and shrinks back to tray scale.
                    if (overSiluette) {
                        toy.addAction(moveTo(toy.originalX - toy.offsetX, toy.originalY - toy.offsetY, 0.2f));
                        toy.addAction(scaleTo(0.6f, 0.6f));
                    }
                    // A piece dropped clear of every silhouette stays where it was let go at full
                    // size, kept within the same bounds as during the drag.
                    if (toy.getX() < 0) toy.setX(0);
                    if (toy.getX() + toy.getWidth() > w) toy.setX(w - toy.getWidth());
                    if (toy.getY() < 70f) toy.setY(70f);
                    if (toy.getY() + toy.getHeight() > h) toy.setY(h - toy.getHeight());
                }
            });
            mainStage.addActor(toycopy);
            mainStage.addActor(toy);
            toyIndex ++;
        }

        comm = new HeroActor();
        comm.setTexture((Texture) game.getAssetManager().get("menu/comm.jpg"));
        comm.setSize(1280, 80f);
        comm.setPosition(0, 0);
        mainStage.addActor(comm);

        backTexture = game.getAssetManager().get("menu/back1.png");
        backTexture.setFilter(TextureFilter.Linear, TextureFilter.Linear);
        back = new ImageButton(new TextureRegionDrawable(new TextureRegion(backTexture)));
        back.setSize(80f, 80f);
        back.setPosition(1100f, 630f);
        back.addListener(new InputListener() {
            // An InputListener gets touchUp for any touch whose touchDown it handled, so releasing
            // anywhere after pressing this button leaves the level.
            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                ending.stop();
                game.adsController.showInterstitial();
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
        nextTexture.setFilter(TextureFilter.Linear, TextureFilter.Linear);
        next = new ImageButton((new TextureRegionDrawable(new TextureRegion(nextTexture))));
        next.setSize(80f, 80f);
        next.setPosition(1190f, 630f);
        next.addListener(new InputListener() {
            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                // A Button flips its checked state on each completed click, through its own
                // listener that runs before this one, so this change of level needs a press and
                // release on the button.
                if (next.isChecked()) {
                    ending.stop();
                    game.adsController.showInterstitial();
                    game.setScreen(new Jigsaw38(game));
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
        // Uses the same h × viewWidth / viewHeight by h world size as the stage's FitViewport.
        camera.setToOrtho(false, h * viewWidth / viewHeight, h);
        spawnTimer = 0.0f;
        // At this spacing, with the 41-balloon cap below, spawning lasts about 41 × 0.95 ≈ 39 s
        // after completion.
        spawnInterval = 0.95f;
    }

    @Override
    public void update(float deltaTime) {
        // The hardware back key was caught in show(), so it arrives here and returns to the menu
        // without the interstitial that the back button shows.
        if (Gdx.input.isKeyJustPressed(Input.Keys.BACK)) {
            ending.stop();
            game.setScreen(new MainMenu(game));
        }

        // The timer runs from the start of the level and keeps only its remainder below one
        // interval at each spawn, so after completion one balloon comes at once, then one every
        // 0.95 s.
        spawnTimer += deltaTime;
        // Checked every frame, which also keeps the unfinished picture hidden once the level is
        // done.
        if (flaglist.size() == pieceNames.length) {
            hero2.addAction(alpha(0.0f));
            // baloonlist.size goes 0…40 before each add, so exactly 41 balloons can spawn; after
            // that both spawning and the off-screen sweep stop.
            if (baloonlist.size < 41) {
                if (spawnTimer > spawnInterval) {
                    // Example: a timer of 10.0 spawns a balloon and keeps 10.0 % 0.95 = 0.5, so
                    // the next comes 0.45 s later.
                    spawnTimer %= spawnInterval;
                    BubbleActor b = new BubbleActor(game);
                    final BubbleActor bb = b;
                    bb.addListener(new InputListener() {
                        @Override
                        public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                            bb.remove();
                            drop.play(VOLUME);
                            return true;
                        }
                    });
                    baloonlist.add(bb);
                    mainStage.addActor(bb);
                }

                // Any actor, not only balloons, whose x passes w or whose y passes h is taken off
                // the stage.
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
        // Toys are destroyed through toyList and again through flaglist, which holds the same
        // placed toys.
        background.destroy();
        back.remove();
        for (HeroCorrect toy : toyList) {
            toy.destroy();
        }
        toyList.clear();
        for (Siluette slot : siluetteList){
            slot.destroy();
        }
        siluetteList.clear();
        for (HeroCorrect toy : flaglist){
            toy.destroy();
        }
        flaglist.clear();
        // Only the level atlas is unloaded; the sounds and the menu and background textures stay
        // in the asset manager.
        game.getAssetManager().unload("1slide/37atlas.atlas");
        mainStage.dispose();
    }

}
