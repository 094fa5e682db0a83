/*
 * Runs one six-piece jigsaw screen: show() loads this screen's atlas and builds the background,
 * two full-picture images, six invisible silhouette slots and six draggable pieces, each piece
 * paired with a twin that plays an intro flight from the picture to the piece's start spot. Each
 * piece's touch listener clamps it to the play area while it is dragged, and on release either
 * snaps it into its matching slot or sends it back. Placed pieces collect in flaglist; when it
 * holds all six, the pieces and slots fade, the finished picture pulses and a looping star
 * appears. After completion, update() spawns tappable bubbles, and dispose() destroys the actors
 * and unloads the atlas loaded in show().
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

public class Jigsaw25 extends BaseScreen {
    private final GirlsJigsaw game;
    private Texture backgroundTexture, backTexture, nextTexture;
    private TextureAtlas atlas, stars;
    private TextureRegion[] frames;
    private Siluette siluette;
    private TextureRegion siluetteRegion,hero2Region, toyRegion, heroRegion;
    private HeroActor background, hero, hero2, comm;
    private ImageButton back, next;
    private ArrayList<HeroCorrect> toyList;
    private ArrayList<Siluette> siluetteList;
    private ArrayList<HeroCorrect> flaglist;

    private OrthographicCamera camera;
    private String[] pieceNames;
    /**
     * Field used as the loop counter in show(); listeners never read it, because by the time they
     * fire it has run past the last piece.
     */
    int index;
    /**
     * One volume shared by every sound played on this screen.
     */
    float VOLUME = 1.0f;
    /**
     * Set during touchUp when the released piece overlaps any slot, matching or not; it decides
     * whether the piece is sent back.
     */
    boolean overSiluette;
    private Array baloonlist;
    private AnimatedActor star;
    private float spawnTimer;
    private float spawnInterval;

    private Sound click, ending, drop;
    private Animation animation;
    private Array<TextureRegion> framesArray;

    public Jigsaw25(GirlsJigsaw game) {
        super(game);
        this.game = game;
        create();
    }

    @Override
    public void show() {
        // finishLoading blocks until the atlas is ready, so the findRegion calls below can run at
        // once; the other assets are only fetched with get, so they must already be loaded.
        game.getAssetManager().load("1slide/25atlas.atlas", TextureAtlas.class);
        game.getAssetManager().finishLoading();
        // The world width is derived from the height and the view aspect ratio, so the 1280-wide
        // layout scales without stretching.
        mainStage = new Stage(new FitViewport(h * viewWidth / viewHeight, h));
        Gdx.input.setInputProcessor(mainStage);
        Gdx.input.setCatchKey(Input.Keys.BACK, true);

        click = game.getAssetManager().get("sounds/hlop.ogg");
        ending = game.getAssetManager().get("sounds/ending.ogg");
        drop = game.getAssetManager().get("sounds/balloon1.ogg");

        baloonlist = new Array();

        background = new HeroActor();
        backgroundTexture = game.getAssetManager().get("background/backgr1.png");
        backgroundTexture.setFilter(Texture.TextureFilter.Linear,Texture.TextureFilter.Linear);
        background.setTexture(backgroundTexture);
        background.setSize(1280, 640);
        background.setPosition(0, 80);
        mainStage.addActor(background);

        atlas = game.getAssetManager().get("1slide/25atlas.atlas");
        stars = game.getAssetManager().get("menu/stars.atlas");

        hero2 = new HeroActor();
        hero2Region = atlas.findRegion("hero2");
        hero2Region.getTexture().setFilter(Texture.TextureFilter.Linear,Texture.TextureFilter.Linear);
        hero2.setTexture(hero2Region);
        hero2.setSize(hero2.getWidth(), hero2.getHeight());
        // hero2 is drawn centered, nudged 13 right and 21 up; it is the visible picture until the
        // puzzle is solved.
        hero2.setPosition((w / 2f) - hero2.getWidth() / 2+13, (h / 2f) - hero2.getHeight() / 2+21);
        mainStage.addActor(hero2);

        hero = new HeroActor();
        heroRegion = atlas.findRegion("hero");
        heroRegion.getTexture().setFilter(Texture.TextureFilter.Linear,Texture.TextureFilter.Linear);
        hero.setTexture(heroRegion);
        hero.setSize(hero.getWidth(), hero.getHeight());
        hero.setPosition((w / 2f) - hero.getWidth() / 2, (h / 2f) - hero.getHeight() / 2+20);
        // hero starts fully transparent and is only revealed once all pieces are placed.
        hero.addAction(alpha(0f));
        mainStage.addActor(hero);

        String[] siluetteName = {"a11","a12","a13","a14","a15","a16"};
        siluetteList = new ArrayList<>();
        for (int i = 0; i < 6; i++) {
            siluette = new Siluette(siluetteName[i]);
            siluetteRegion = atlas.findRegion(siluetteName[i]);
            siluetteRegion.getTexture().setFilter(Texture.TextureFilter.Linear,Texture.TextureFilter.Linear);
            siluette.setTexture(siluetteRegion);
            siluette.setSize(siluette.getWidth(), siluette.getHeight());
            siluette.setOriginCenter();
            siluette.setRectangleBoundary();
            // Slots stay invisible but keep their boundary, so drops are still tested against
            // them.
            siluette.addAction(alpha(0f));
            // These six positions must match the intro start points of toy1, the snap targets and
            // the star positions below.
            if (i==0) siluette.setPosition(508,293);
            if (i==1) siluette.setPosition(360,346);
            if (i==2) siluette.setPosition(421,144);
            if (i==3) siluette.setPosition(670,364);
            if (i==4) siluette.setPosition(638,230);
            if (i==5) siluette.setPosition(580,108);
            siluetteList.add(siluette);
            mainStage.addActor(siluette);
        }

        pieceNames = new String[] {"a11","a12","a13","a14","a15","a16"};
        flaglist = new ArrayList<>();
        toyList = new ArrayList<>();

        // Each piece gets its listener inside this loop, and the listener captures the final local
        // toy rather than index.
        for (index = 0; index < pieceNames.length; index++) {
            final HeroCorrect toy = new HeroCorrect(pieceNames[index]);
            // toy1 only animates the piece from its place in the picture to the toy's start position, then fades out
            final HeroCorrect toy1 = new HeroCorrect(pieceNames[index]);
            toyRegion = atlas.findRegion(pieceNames[index]);
            toyRegion.getTexture().setFilter(Texture.TextureFilter.Linear,Texture.TextureFilter.Linear);
            toy1.setTexture(toyRegion);
            toy1.setSize(toy1.getWidth(),toy1.getHeight());
            toy1.setOriginCenter();
            toy.setTexture(toyRegion);
            toy.setSize(toy.getWidth(), toy.getHeight());
            toy.setOriginCenter();
            if (index==0) toy1.setPosition(508,293);
            if (index==1) toy1.setPosition(360,346);
            if (index==2) toy1.setPosition(421,144);
            if (index==3) toy1.setPosition(670,364);
            if (index==4) toy1.setPosition(638,230);
            if (index==5) toy1.setPosition(580,108);
            // Runs alongside the move sequence below: toy1 grows to full size over 0.8 s while its
            // first moveTo holds it in place, then drops instantly to 0.8 scale as it flies out.
            toy1.addAction(sequence(Actions.scaleTo(1, 1, 0.8f), Actions.scaleTo(0.8f, 0.8f)));
            // Pieces sit in the tray at 0.8 scale and return to full size while dragged or placed.
            toy.addAction(Actions.scaleTo(0.8f, 0.8f));

            // Timeline for toy1: 0.8 s in place, 0.8 s flight to the tray spot, a 20-unit nudge
            // over 0.1 s and back over 0.2 s, then it vanishes, 1.9 s in all.
            if (index==0) toy1.addAction(sequence(moveTo(508, 293, 0.8f), moveTo(12, 332, 0.8f),moveTo(32, 332, 0.1f),moveTo(12, 332, 0.2f), alpha(0f)));
            if (index ==1) toy1.addAction(sequence(moveTo(360, 346, 0.8f), moveTo(964, 88, 0.8f),moveTo(944, 88, 0.1f),moveTo(964, 88, 0.2f), alpha(0f)));
            if (index ==2) toy1.addAction(sequence(moveTo(421, 144, 0.8f), moveTo(1054, 340, 0.8f),moveTo(1034, 340, 0.1f),moveTo(1054, 340, 0.2f), alpha(0f)));
            if (index ==3) toy1.addAction(sequence(moveTo(670, 364, 0.8f), moveTo(22, 79, 0.8f),moveTo(42, 79, 0.1f),moveTo(22, 79, 0.2f), alpha(0f)));
            if (index ==4) toy1.addAction(sequence(moveTo(638, 230, 0.8f), moveTo(820, 572, 0.8f),moveTo(820, 552, 0.1f),moveTo(820, 572, 0.2f), alpha(0f)));
            if (index ==5) toy1.addAction(sequence(moveTo(580, 108, 0.8f), moveTo(24, 556, 0.8f),moveTo(24, 536, 0.1f),moveTo(24, 556, 0.2f), alpha(0f)));

            // the draggable toy stays hidden off screen until the intro animation has finished
            if (index==0) toy.addAction(sequence(alpha(0f),moveTo(509,2591,1.81f),moveTo(12, 332), alpha(1f)));
            if (index==1) toy.addAction(sequence(alpha(0f),moveTo(509,2591,1.81f),moveTo(964, 88), alpha(1f)));
            if (index==2) toy.addAction(sequence(alpha(0f),moveTo(509,2591,1.81f),moveTo(1054, 340), alpha(1f)));
            if (index==3) toy.addAction(sequence(alpha(0f),moveTo(509,2591,1.81f),moveTo(22, 79), alpha(1f)));
            if (index==4) toy.addAction(sequence(alpha(0f),moveTo(509,2591,1.81f),moveTo(820, 572), alpha(1f)));
            if (index==5) toy.addAction(sequence(alpha(0f),moveTo(509,2591,1.81f),moveTo(24, 556), alpha(1f)));

            toy.setRectangleBoundary();
            toy1.setRectangleBoundary();

            toyList.add(toy);

            toy.addListener(new InputListener() {
                @Override
                public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                    // Returning false leaves this touch unhandled, so a piece already placed gets
                    // no drag or touchUp events.
                    if (!toy.dragable) return false;
                    // Local touch offset inside the piece; touchDragged subtracts it so the
                    // grabbed point stays under the finger.
                    toy.offsetY = y;
                    toy.offsetX = x;
                    // Stage coordinates of the touch; in touchUp, minus the offset, they give the
                    // piece's position at touchDown.
                    toy.originalX = event.getStageX();
                    toy.originalY = event.getStageY();

                    // Keeps the piece within x from 0 to w minus its width and y from 70 to h
                    // minus its height, above the bottom strip.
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
                    if (!toy.dragable) return;
                    // x and y are local to the piece, so the difference from the stored offset is
                    // how far the finger has moved since the last event.
                    toy.moveBy(x - toy.offsetX, y - toy.offsetY);
                    // Restores full size while dragging so the piece matches its slot.
                    toy.addAction(scaleTo(1f, 1f));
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
                    // Reset on every release, as the flag outlives a single drop.
                    overSiluette = false;
                    for (Siluette slot : siluetteList) {
                        // The loop goes on past overlapping slots with the wrong index, so a piece
                        // lying across several slots can still find its own.
                        if (toy.overlaps(slot, false)) {
                            overSiluette = true;
                            toy.toFront();
                            toy.addAction(Actions.scaleTo(1, 1));
                            // Pieces and silhouettes are built from the same six names in the same
                            // order, so siluetteName and pieceNames must stay in step.
                            if (toy.getPieceIndex() == slot.getPieceIndex()) {
                                // Aligns the piece's origin with the slot's origin; with both
                                // origins centered and equal sizes, a slot at x 508 with origin 50
                                // and a piece with origin 50 gives x2 = 508.
                                float x2 = slot.getOriginX() - toy.getOriginX() + slot.getX();
                                float y2 = slot.getOriginY() - toy.getOriginY() + slot.getY();
                                // Cleared here so each piece is added to flaglist only once.
                                toy.dragable = false;
                                click.play(VOLUME);
                                toy.addAction(moveTo(x2, y2, 0.2f));
                                slot.addPiece(toy);

                                flaglist.add(toy);

                                star = new AnimatedActor();
                                String[] lseparated = {
                                        "0","1","2","3","4","5",
                                        "6","7","8","9","10","11"};
                                frames = new TextureRegion[12];
                                for (int i=0; i<12; i++){
                                    frames[i] = stars.findRegion(lseparated[i]);
                                }
                                framesArray = new Array<TextureRegion>(frames);
                                animation = new Animation(0.17f, framesArray, Animation.PlayMode.NORMAL);
                                star.setAnimation(animation);
                                // The piece is found by identity in toyList, since index cannot be
                                // used inside the listener; the star appears at the same spot as
                                // that piece's slot.
                                if (toy == toyList.get(0)) star.setPosition(508,293);
                                if (toy == toyList.get(1)) star.setPosition(360,346);
                                if (toy == toyList.get(2)) star.setPosition(421,144);
                                if (toy == toyList.get(3)) star.setPosition(670,364);
                                if (toy == toyList.get(4)) star.setPosition(638,230);
                                if (toy == toyList.get(5)) star.setPosition(580,108);
                                star.setSize(star.getWidth()*0.9f, star.getHeight()*0.9f);
                                star.setOriginCenter();
                                star.setRectangleBoundary();
                                // Removal delay is frame duration times two times total length:
                                // 0.17 × 2 × (12 × 0.17 = 2.04) ≈ 0.69 s, after which the star
                                // actor is removed.
                                star.addAction(sequence(delay(animation.getFrameDuration() * 2 * animation.getAnimationDuration()), removeActor(star)));
                                mainStage.addActor(star);
                                star.toFront();

                                toy.addAction(sequence(Actions.scaleTo(1.1f, 1.1f, 0.2f), Actions.scaleTo(1f, 1f, 0.2f)));

                                // Reaching six placed pieces ends the puzzle; this check runs only
                                // after a correct placement.
                                if (flaglist.size() == pieceNames.length) {
                                    hero2.addAction(alpha(0f));
                                    for (HeroActor actor : toyList) {
                                        actor.addAction(alpha(0f));
                                    }
                                    for (Siluette siluette : siluetteList){
                                        siluette.addAction(alpha(0f));
                                    }
                                    // The revealed picture pulses to 1.05 over 0.5 s and back over
                                    // 0.5 s.
                                    hero.addAction(sequence(alpha(1f),Actions.scaleTo(1.05f, 1.05f, 0.5f), Actions.scaleTo(1f, 1f, 0.5f)));
                                    ending.play(VOLUME);

                                    star = new AnimatedActor();
                                    String[] finalSeparated = {
                                            "0","1","2","3","4","5",
                                            "6","7","8","9","10","11"};
                                    frames = new TextureRegion[12];
                                    for (int i=0; i<12; i++){
                                        frames[i] = stars.findRegion(finalSeparated[i]);
                                    }
                                    framesArray = new Array<TextureRegion>(frames);
                                    // LOOP mode and a sequence with only a delay and no
                                    // removeActor, so this star stays on screen and keeps cycling.
                                    animation = new Animation(0.18f, framesArray, Animation.PlayMode.LOOP);
                                    star.setAnimation(animation);
                                    // Placed at the finished picture's lower-left corner, derived
                                    // the same way as hero's centering without its 20-unit lift.
                                    star.setPosition(w / 2f - hero.getWidth() / 2, h / 2f - hero.getHeight() / 2);
                                    star.setSize(star.getWidth(), star.getHeight());
                                    star.setOriginCenter();
                                    star.setRectangleBoundary();
                                    star.addAction(sequence(delay(animation.getFrameDuration() * 2 * animation.getAnimationDuration())));
                                    mainStage.addActor(star);
                                    star.toFront();
                                }
                                // Returning here skips both the send-back and the clamping below,
                                // so the snap moveTo is not disturbed.
                                return;
                            }
                        }
                    }
                    // A drop onto a wrong slot sends the piece back: touched at local (10,20),
                    // stage (110,220), it returns to (100,200) and shrinks to tray size; a drop on
                    // open space leaves it where it is, only clamped.
                    if (overSiluette) {
                        toy.addAction(moveTo(toy.originalX - toy.offsetX, toy.originalY -toy.offsetY, 0.2f));
                        toy.addAction(Actions.scaleTo(0.8f, 0.8f));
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
            });
            mainStage.addActor(toy1);
            mainStage.addActor(toy);
        }

        comm = new HeroActor();
        Texture commTexture = game.getAssetManager().get("menu/comm.jpg");
        comm.setTexture(commTexture);
        comm.setSize(1280, 80);
        comm.setPosition(0, 0);
        mainStage.addActor(comm);

        backTexture = game.getAssetManager().get("menu/back1.png");
        backTexture.setFilter(Texture.TextureFilter.Linear,Texture.TextureFilter.Linear);
        back = new ImageButton(new TextureRegionDrawable(new TextureRegion(backTexture)));
        back.setSize(80,80);
        back.setPosition(1100,630);
        back.addListener(new InputListener() {
            // Scene2d calls touchUp only because touchDown returned true; ending is stopped so it
            // does not carry over to the menu.
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                ending.stop();
                game.setScreen(new MainMenu(game));
            }
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button){
                click.play(VOLUME);
                return true;
            }
        });
        mainStage.addActor(back);

        nextTexture = game.getAssetManager().get("menu/nextround.png");
        nextTexture.setFilter(Texture.TextureFilter.Linear,Texture.TextureFilter.Linear);
        next = new ImageButton(new TextureRegionDrawable(new TextureRegion(nextTexture)));
        next.setSize(80,80);
        next.setPosition(1190,630);
        next.addListener(new InputListener(){
            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                // Switches screens only when the button reports itself checked; touchDown still
                // plays the click either way.
                if (next.isChecked()) {
                    ending.stop();
                    game.setScreen(new Jigsaw26(game));
                }
            }
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button){
                click.play(VOLUME);
                return true;
            }
        });
        mainStage.addActor(next);

        // Ads are turned on each time this screen is shown.
        game.adsController.showAds(true);
        camera = new OrthographicCamera();
        camera.setToOrtho(false, h * viewWidth / viewHeight, h);

        spawnTimer = 0;
        spawnInterval = 0.95f;
    }

    @Override
    public void update(float delta) {
        // The back key was caught in show(), so it leads to the main menu here instead of leaving
        // the app.
        if(Gdx.input.isKeyJustPressed(Input.Keys.BACK)) {
            ending.stop();
            game.setScreen(new MainMenu(game));
        }

        spawnTimer += delta;

        // Bubbles and the removal sweep below run only after the puzzle is complete; hero2 is
        // hidden again on every frame.
        if (flaglist.size() == pieceNames.length) {
            hero2.addAction(alpha(0f));

        // baloonlist only grows, so at most 41 bubbles are spawned on this screen.
        if(baloonlist.size < 41) {
            if (spawnTimer > spawnInterval) {
                // Keeping the remainder instead of zeroing the timer keeps the leftover time, so
                // spawning does not drift.
                spawnTimer = spawnTimer % spawnInterval;
                // With an interval of 0.95 s, a timer of 1.0 gives 0.05, so the next bubble comes
                // 0.90 s later.
                final BubbleActor b = new BubbleActor(game);
                b.addListener(new InputListener() {
                    @Override
                    public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                        // Tapping a bubble removes it from the stage; it stays counted in
                        // baloonlist.
                        b.remove();
                        drop.play(VOLUME);
                        return true;
                    }
                });
                baloonlist.add(b);
                mainStage.addActor(b);
            }

            for (Actor actor : mainStage.getActors()) {
                // Any stage actor whose x passes w or whose y passes h is removed, not only
                // bubbles.
                if (actor.getX() > w || actor.getY() > h) actor.remove();
            }
        }
        }
    }

    @Override
    public void dispose() {
        // The back button is only taken off the stage; the stage disposed below releases its own
        // resources.
        background.destroy(); back.remove();
        for(HeroCorrect frog : toyList) {
            frog.destroy();
        }
        toyList.clear();
        for(Siluette slot : siluetteList) {
            slot.destroy();
        }
        siluetteList.clear();
        for(HeroCorrect flag : flaglist) {
            flag.destroy();
        }
        flaglist.clear();
        // Only the atlas loaded in show() is unloaded; the sounds and textures this screen did not
        // load stay in the asset manager.
        game.getAssetManager().unload("1slide/25atlas.atlas");
        mainStage.dispose();
    }
}
