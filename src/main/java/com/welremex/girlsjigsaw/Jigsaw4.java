/*
 * Runs one jigsaw round on a libGDX stage. show builds a scene in which six pieces first fly from
 * their target slots out to scattered start positions, then wait there as draggable copies. A
 * piece dropped on the invisible silhouette with the same piece index snaps into place with a
 * short star burst, and a piece dropped on a different silhouette slides back. Snapped pieces
 * collect in flaglist; once it holds all six, the finished hero picture, a looping star and a
 * sound replace the puzzle, and update then spawns tappable balloons. The back button, the next
 * button and the device back key leave the round, and dispose frees the pieces, the slots and this
 * round's atlas.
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

public class Jigsaw4 extends BaseScreen {
    private final GirlsJigsaw game;
    private ImageButton back, next;

    /**
     * Draggable pieces in pieceNames order; the star burst in touchUp picks its slot coordinates
     * from a piece's position in this list.
     */
    private ArrayList<HeroCorrect> toyList;
    /**
     * Invisible drop targets; entry i sits at the same coordinates where the intro copy of piece i
     * starts.
     */
    private ArrayList<Siluette> siluetteList;
    /**
     * Pieces already snapped into place; its size reaching pieceNames.length is the completion
     * test used both in touchUp and in update.
     */
    private ArrayList<HeroCorrect> flaglist;
    private HeroActor comm, hero, hero2;
    private Siluette siluette;
    private HeroActor background;
    private String[] pieceNames;

    private Texture backgroundTexture, backTexture,  nextTexture;
    private TextureRegion toyRegion, heroRegion, hero2Region, siluetteRegion;
    /**
     * Set inside each touchUp; only a true value there sends an unmatched piece back to where it
     * was picked up.
     */
    boolean overSiluette;
    private Sound click, ending, drop;
    float VOLUME = 1.0f;
    /**
     * Every balloon spawned after completion; entries are never taken out, so its size counts
     * spawns rather than balloons still on screen.
     */
    private Array baloonlist;
    /**
     * spawnInterval is the number of seconds between balloons; spawnTimer adds up frame time from
     * the moment show resets it.
     */
    private float spawnInterval;
    private float spawnTimer;
    /**
     * Used as the piece-building loop counter. The listeners capture the final toy instead,
     * because this field is past the last index once the loop ends.
     */
    int index;
    private OrthographicCamera camera;
    private AnimatedActor star;
    private TextureAtlas atlas, stars;
    private TextureRegion[] frames;
    private Animation animation;
    private Array<TextureRegion> framesArray;
    public Jigsaw4(GirlsJigsaw game) {
        super(game);
        this.game = game;
        create();
    }

    @Override
    public void show() {
        // finishLoading blocks until the atlas is ready, because the get calls below require
        // loaded assets; the sounds, background, bar, buttons and stars atlas are only fetched
        // here, so they must already be loaded in the manager.
        game.getAssetManager().load("1slide/4atlas.atlas", TextureAtlas.class);
        game.getAssetManager().finishLoading();
        // The height is fixed at h and the width is scaled by viewWidth/viewHeight to keep the
        // aspect ratio; all positions below are in these world units.
        mainStage = new Stage(new FitViewport(viewWidth * h /viewHeight, h));
        Gdx.input.setInputProcessor(mainStage);

        // Catching BACK keeps the key from reaching the system, so update can handle it by
        // returning to the menu.
        Gdx.input.setCatchKey(Input.Keys.BACK,true);
        click = game.getAssetManager().get("sounds/hlop.ogg", Sound.class);
        ending = game.getAssetManager().get("sounds/ending.ogg", Sound.class);
        drop = game.getAssetManager().get("sounds/balloon1.ogg", Sound.class);
        baloonlist = new Array();
        background = new HeroActor();

        backgroundTexture = game.getAssetManager().get("background/backgr1.png", Texture.class);
        backgroundTexture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);

        background.setTexture(backgroundTexture);
        background.setSize(1280, 640);
        background.setPosition(0, 80);
        mainStage.addActor(background);

        atlas = game.getAssetManager().get("1slide/4atlas.atlas");
        stars = game.getAssetManager().get("menu/stars.atlas");
        // hero2 is the picture shown during play; hero, centred at the same point, starts
        // transparent and only appears once every piece is placed.
        hero2 = new HeroActor();
        hero2Region = atlas.findRegion("hero2");
        hero2Region.getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        hero2.setTexture(hero2Region);
        hero2.setSize(hero2.getWidth(), hero2.getHeight());
        hero2.setPosition(w/2 - hero2.getWidth()/2, h/2 - hero2.getHeight()/2);
        mainStage.addActor(hero2);

        hero = new HeroActor();
        heroRegion = atlas.findRegion("hero");
        heroRegion.getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        hero.setTexture(heroRegion);
        hero.setSize(hero.getWidth(), hero.getHeight());
        hero.setPosition(w/2 - hero.getWidth()/2, h/2 - hero.getHeight()/2);
        hero.addAction(Actions.alpha(0.0f));
        mainStage.addActor(hero);

        // Keep these names in the same order as pieceNames. A drop matches by comparing
        // getPieceIndex with getPieceIndex of objects built from these same strings.
        String[] siluetteNames = {"a11","a12","a13","a14","a15","a16"};

        siluetteList = new ArrayList<>();
        // The silhouettes stay at alpha 0, but they still take part in the overlap tests in
        // touchUp through the rectangle boundary set from their size.
        for (int i = 0; i< siluetteNames.length; i++) {
            siluette = new Siluette(siluetteNames[i]);
            siluetteRegion = atlas.findRegion(siluetteNames[i]);
            siluetteRegion.getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);

            siluette.setTexture(siluetteRegion);
            siluette.setSize(siluette.getWidth(), siluette.getHeight());
            siluette.setOriginCenter();
            siluette.setRectangleBoundary();

            siluette.addAction(Actions.alpha(0));
            // These six slot coordinates are repeated for the intro copies and the star bursts, so
            // they must be changed together.
            if (i == 0) siluette.setPosition(581f,206f);
            if (i == 1) siluette.setPosition(404f,373f);
            if (i == 2) siluette.setPosition(548f,252f);
            if (i == 3) siluette.setPosition(415f,94f);
            if (i == 4) siluette.setPosition(558f,92f);
            if (i == 5) siluette.setPosition(738f,104f);

            siluetteList.add(siluette);
            mainStage.addActor(siluette);
        }
        pieceNames = new String[]{"a11","a12","a13","a14","a15","a16"};

        flaglist = new ArrayList<>();
        toyList = new ArrayList<>();

        // Each name gets two actors built from the same region: toy1 is a non-interactive intro
        // copy and toy is the piece the player drags.
        for (index = 0; index< pieceNames.length; index++) {
            final HeroCorrect toy = new HeroCorrect(pieceNames[index]);
            final HeroCorrect toy1 = new HeroCorrect(pieceNames[index]);
            toyRegion = atlas.findRegion(pieceNames[index]);
            toyRegion.getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
            toy1.setTexture(toyRegion);
            toy1.setSize(toy1.getWidth(), toy1.getHeight());
            toy1.setOriginCenter();
            toy.setTexture(toyRegion);
            toy.setSize(toy.getWidth(), toy.getHeight());
            toy.setOriginCenter();

            if (index == 0) toy1.setPosition(581f,206f);
            if (index == 1) toy1.setPosition(404f,373f);
            if (index == 2) toy1.setPosition(548f,252f);
            if (index == 3) toy1.setPosition(415f,94f);
            if (index == 4) toy1.setPosition(558f,92f);
            if (index == 5) toy1.setPosition(738f,104f);
            // The copy holds scale 1 for the 0.8 s it sits on its slot, then drops instantly to
            // 0.9, the rest scale of draggable pieces.
            toy1.addAction(Actions.sequence(Actions.scaleTo(1,1,0.8f),Actions.scaleTo(0.9f,0.9f)));

            toy.addAction(Actions.scaleTo(0.9f,0.9f));
            // Intro copy: flies from its slot to the piece's start position, then fades out
            if (index == 0) toy1.addAction(Actions.sequence(Actions.moveTo(581f,206f,0.8f),Actions.moveTo(801f,530f,0.8f), Actions.moveTo(801f,510f,0.1f), Actions.moveTo(801f,530f,0.2f), Actions.alpha(0)));
            // Every copy follows the same timing: 0.8 s on its slot, 0.8 s of travel, a 0.1 s
            // nudge of 20 units (30 for the last piece) and a 0.2 s return, then it vanishes at
            // 1.9 s.
            if (index == 1) toy1.addAction(Actions.sequence(Actions.moveTo(404f,373f,0.8f),Actions.moveTo(970f,73f,0.8f), Actions.moveTo(950f,73f,0.1f), Actions.moveTo(970f,73f,0.2f), Actions.alpha(0)));
            if (index == 2) toy1.addAction(Actions.sequence(Actions.moveTo(548f,252f,0.8f),Actions.moveTo(26f,72f,0.8f), Actions.moveTo(46f,72f,0.1f), Actions.moveTo(26f,72f,0.2f), Actions.alpha(0)));
            if (index == 3) toy1.addAction(Actions.sequence(Actions.moveTo(415f,94f,0.8f),Actions.moveTo(17f,564f,0.8f), Actions.moveTo(37f,564f,0.1f), Actions.moveTo(17f,564f,0.2f), Actions.alpha(0)));
            if (index == 4) toy1.addAction(Actions.sequence(Actions.moveTo(558f,92f,0.8f),Actions.moveTo(0f,353f,0.8f), Actions.moveTo(20f,353f,0.1f), Actions.moveTo(0f,353f,0.2f), Actions.alpha(0)));
            if (index == 5) toy1.addAction(Actions.sequence(Actions.moveTo(738f,104f,0.8f),Actions.moveTo(1116f,320f,0.8f), Actions.moveTo(1086f,320f,0.1f), Actions.moveTo(1116f,320f,0.2f), Actions.alpha(0)));

            // Draggable piece stays hidden until the intro copy arrives, then appears at the start position
            if (index == 0) toy.addAction(Actions.sequence(Actions.alpha(0),Actions.moveTo(509,2591,1.81f),Actions.moveTo(801,530),Actions.alpha(1)));
            // The 1.81 s move toward a far point only acts as a timer while the piece is
            // transparent. The instant moveTo then places it at the start position the copy
            // reached at 1.6 s, just before the copy fades at 1.9 s.
            if (index == 1) toy.addAction(Actions.sequence(Actions.alpha(0),Actions.moveTo(509,2591,1.81f),Actions.moveTo(970,73),Actions.alpha(1)));
            if (index == 2) toy.addAction(Actions.sequence(Actions.alpha(0),Actions.moveTo(509,2591,1.81f),Actions.moveTo(26,72),Actions.alpha(1)));
            if (index == 3) toy.addAction(Actions.sequence(Actions.alpha(0),Actions.moveTo(509,2591,1.81f),Actions.moveTo(17,564),Actions.alpha(1)));
            if (index == 4) toy.addAction(Actions.sequence(Actions.alpha(0),Actions.moveTo(509,2591,1.81f),Actions.moveTo(0,353),Actions.alpha(1)));
            if (index == 5) toy.addAction(Actions.sequence(Actions.alpha(0),Actions.moveTo(509,2591,1.81f),Actions.moveTo(1116,320),Actions.alpha(1)));

            // Rectangle boundaries are what overlaps uses in the drop test.
            toy.setRectangleBoundary();
            toy1.setRectangleBoundary();
            toyList.add(toy);

            toy.addListener(new InputListener() {
                @Override
                public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                    // dragable goes false once a piece snaps, so placed pieces ignore touches.
                    // Returning false here also means this listener gets no drag or up events for
                    // that touch.
                    if (!toy.dragable) return false;
                    // offset is the touch point in the piece's local coordinates and original is
                    // the same point on the stage; touchUp subtracts one from the other to recover
                    // the piece's corner at pickup.
                    toy.offsetY = y;
                    toy.offsetX = x;
                    toy.originalX = event.getStageX();
                    toy.originalY = event.getStageY();
                    // The clamp keeps the piece between 0 and w horizontally and between y=70 and
                    // h vertically.
                    if (toy.getX()<0) toy.setX(0);
                    if (toy.getX() + toy.getWidth()>w) toy.setX(w-toy.getWidth());
                    if (toy.getY()<70) toy.setY(70);
                    if (toy.getY() + toy.getHeight()> h) toy.setY(h-toy.getHeight());
                    return true;
                }
                @Override
                public void touchDragged(InputEvent event, float x, float y, int pointer) {
                    if (!toy.dragable) return;
                    // Drag coordinates are local, so moving by their difference from the grab
                    // point keeps the same spot under the finger: grabbed at local (30,40) with
                    // the next event at (35,38), the piece moves by (5,-2).
                    toy.moveBy(x - toy.offsetX, y - toy.offsetY);
                    // While dragging, the piece grows from its 0.9 rest scale to full size and is
                    // drawn above the other pieces.
                    toy.addAction(Actions.scaleTo(1f,1f));
                    toy.toFront();
                    if (toy.getX()<0) toy.setX(0);
                    if (toy.getX() + toy.getWidth()>w) toy.setX(w-toy.getWidth());
                    if (toy.getY()<70) toy.setY(70);
                    if (toy.getY() + toy.getHeight()> h) toy.setY(h-toy.getHeight());
                }
                @Override
                public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                    // overSiluette ends true only when the piece was dropped on some silhouette,
                    // whether or not it matched.
                    overSiluette = false;
                    // The loop checks every silhouette the piece overlaps until one has the same
                    // piece index.
                    for (Siluette slot:siluetteList) {
                        if (toy.overlaps(slot,false)) {
                            overSiluette = true;
                            toy.toFront();
                            toy.addAction(Actions.scaleTo(1f,1f));
                            if (toy.getPieceIndex() == slot.getPieceIndex()) {
                                // This aligns the piece's origin with the slot's origin. With both
                                // centred and equally sized, for example 100 wide with origins at
                                // 50, oX equals slot.getX().
                                float oX = slot.getOriginX() - toy.getOriginX() + slot.getX();
                                float oY = slot.getOriginY() - toy.getOriginY() + slot.getY();
                                toy.dragable = false;
                                click.play(VOLUME);
                                toy.addAction(Actions.moveTo(oX,oY,0.2f));

                                // The snapped piece is handed to its slot and counted in flaglist,
                                // which drives the completion check below.
                                slot.addPiece(toy);
                                flaglist.add(toy);

                                // Burst timing: 12 frames at 0.17 s give an animation duration of
                                // 2.04 s, so the removal delay is 0.17 × 2 × 2.04 ≈ 0.69 s.
                                star = new AnimatedActor();
                                String[] atlasNames = {"0","1","2","3","4","5","6","7","8","9","10","11"};
                                frames = new TextureRegion[atlasNames.length];

                                for (int i = 0; i< atlasNames.length; i++){
                                    frames[i] = stars.findRegion(atlasNames[i]);
                                }
                                framesArray = new Array<TextureRegion>(frames);
                                animation = new Animation<TextureRegion>(0.17f,framesArray, Animation.PlayMode.NORMAL);
                                star.setAnimation(animation);
                                // The star's position is chosen by comparing references with
                                // toyList entries, so toyList order must match the slot coordinate
                                // order.
                                if (toy == toyList.get(0)) star.setPosition(581f,206f);
                                if (toy == toyList.get(1)) star.setPosition(404f,373f);
                                if (toy == toyList.get(2)) star.setPosition(548f,252f);
                                if (toy == toyList.get(3)) star.setPosition(415f,94f);
                                if (toy == toyList.get(4)) star.setPosition(558f,92f);
                                if (toy == toyList.get(5)) star.setPosition(738f,104f);
                                star.setSize(star.getWidth()*0.9f, star.getHeight()*0.9f);
                                star.setOriginCenter();
                                star.setRectangleBoundary();
                                star.addAction(Actions.sequence(Actions.delay(animation.getFrameDuration()*2.0f*animation.getAnimationDuration()),Actions.removeActor(star)));
                                mainStage.addActor(star);
                                star.toFront();

                                toy.addAction(Actions.sequence(Actions.scaleTo(1.1f,1.1f,0.2f),Actions.scaleTo(1f,1f,0.2f)));
                                // After the sixth match the puzzle actors fade to transparent and
                                // the whole picture is shown instead.
                                if (flaglist.size() == pieceNames.length) {
                                    hero2.addAction(Actions.alpha(0));
                                    for (HeroActor actor:
                                            toyList) {
                                        actor.addAction(Actions.alpha(0));
                                    }
                                    for (Siluette silhouette:
                                            siluetteList) {
                                        silhouette.addAction(Actions.alpha(0));
                                    }
                                    hero.addAction(Actions.sequence(Actions.alpha(1.0f),Actions.scaleTo(1.05f,1.05f,0.5f), Actions.scaleTo(1,1,0.5f)));
                                    ending.play(VOLUME);

                                    star = new AnimatedActor();
                                    String[] atlasNames1 = {"0","1","2","3","4","5","6","7","8","9","10","11"};
                                    frames = new TextureRegion[atlasNames1.length];

                                    for (int i = 0; i< atlasNames1.length; i++){
                                        frames[i] = stars.findRegion(atlasNames1[i]);
                                    }
                                    framesArray = new Array<TextureRegion>(frames);
                                    // This star loops, and its action sequence holds only a delay,
                                    // so it stays on the stage for the rest of the round.
                                    animation = new Animation<TextureRegion>(0.18f,framesArray, Animation.PlayMode.LOOP);
                                    star.setAnimation(animation);

                                    star.setPosition(w/2 - hero.getWidth()/2, h/2 - hero.getHeight()/2);
                                    star.setSize(star.getWidth(), star.getHeight());
                                    star.setOriginCenter();
                                    star.setRectangleBoundary();
                                    star.addAction(Actions.sequence(Actions.delay(animation.getFrameDuration()*2.0f*animation.getAnimationDuration())));
                                    mainStage.addActor(star);
                                    star.toFront();
                                }
                                // Returning here skips the send-back and the clamping below, so
                                // nothing interrupts the 0.2 s snap move.
                                return;
                            }
                        }
                    }

                    // Only a drop on a non-matching silhouette sends the piece back; dropped on
                    // free space, it stays where it was released. The target is the piece's corner
                    // at pickup: a stage touch at x 850 with local x 49 gives x 801.
                    if (overSiluette)  {
                        toy.addAction(Actions.moveTo(toy.originalX-toy.offsetX, toy.originalY-toy.offsetY,0.2f));
                        toy.addAction(Actions.scaleTo(0.9f,0.9f));
                    }

                    // The same clamp as in touchDown, applied to the final position after a drop.
                    if (toy.getX()<0) toy.setX(0);
                    if (toy.getX() + toy.getWidth()>w) toy.setX(w-toy.getWidth());
                    if (toy.getY()<70) toy.setY(70);
                    if (toy.getY() + toy.getHeight()> h) toy.setY(h-toy.getHeight());
                }
            });
            // The copy is added first, so the draggable piece draws above it; the bar and buttons
            // added later draw over the pieces until a piece calls toFront.
            mainStage.addActor(toy1);
            mainStage.addActor(toy);
        }

        // A 1280×80 bar along the bottom edge, under the area above y=80 where the background
        // sits.
        comm = new HeroActor();
        comm.setTexture(game.getAssetManager().get("menu/comm.jpg", Texture.class));
        comm.setSize(1280, 80);
        comm.setPosition(0,0);
        mainStage.addActor(comm);

        backTexture = game.getAssetManager().get("menu/back1.png", Texture.class);
        backTexture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);

        back = new ImageButton(new TextureRegionDrawable(new TextureRegion(backTexture)));
        back.setSize(80, 80);
        back.setPosition(1100, 630);
        back.addListener(new InputListener(){

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {

                // The completion sound is stopped here so it does not keep playing on the next
                // screen.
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

        nextTexture = game.getAssetManager().get("menu/nextround.png", Texture.class);
        nextTexture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        next = new ImageButton(new TextureRegionDrawable(new TextureRegion(nextTexture)));
        next.setSize(80, 80);
        next.setPosition(1190, 630);
        next.addListener(new InputListener(){

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                // The switch to the next round happens only when the button reports itself as
                // checked on release.
                if (next.isChecked()) {
                    ending.stop();
                    game.setScreen(new Jigsaw5(game));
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

        // The camera gets the same world size as the stage viewport.
        camera = new OrthographicCamera();

        camera.setToOrtho(false, h * viewWidth / viewHeight, h);

        // Both spawn values are reset on every show, so balloon timing starts fresh each time the
        // screen opens.
        spawnTimer = 0;
        spawnInterval = 0.95f;
    }

    @Override
    public void update(float delta) {
        // The caught BACK key is polled once per frame and leaves for the menu, just as the back
        // button does.
        if (Gdx.input.isKeyJustPressed(Input.Keys.BACK)) {
            ending.stop();
            game.setScreen(new MainMenu(game));
        }

        spawnTimer += delta;
        if (flaglist.size() == pieceNames.length) {
            // Setting hero2 to alpha 0 again on each completed frame keeps it hidden.
            hero2.addAction(Actions.alpha(0));
            // Because baloonlist never shrinks, spawning stops for good once 41 balloons have been
            // created.
            if (baloonlist.size < 41) {
                if (spawnTimer >  spawnInterval) {
                    // Keeping the remainder rather than resetting keeps the leftover time, so the
                    // rate stays one balloon per 0.95 s.
                    spawnTimer %= spawnInterval;
                    // Tapping a balloon removes it from the stage and plays the drop sound; it
                    // stays in baloonlist.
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
                // This pass removes any stage actor whose x is past w or whose y is past h, not
                // only balloons.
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
        // Pieces, slots and snapped pieces are destroyed and their lists cleared before the stage
        // goes.
        background.destroy();

        back.remove();

        for (final HeroCorrect toy1 : toyList) {
            toy1.destroy();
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
        // Only the round atlas loaded in show is unloaded; the sounds, textures and stars atlas
        // stay in the manager.
        game.getAssetManager().unload("1slide/4atlas.atlas");
        mainStage.dispose();
    }
}
