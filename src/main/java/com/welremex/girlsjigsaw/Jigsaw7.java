/*
 * Runs one six-piece jigsaw round as a scene2d screen: show() builds the stage, update() runs each
 * frame and dispose() tears it down. Each piece gets two actors sharing one atlas region: a hint
 * copy that flies from its slot to the piece's start spot and fades, and a draggable copy that
 * appears there. A draggable piece dropped onto the silhouette with the same piece index snaps
 * into place, gets a star burst and is recorded in flaglist. When flaglist reaches
 * pieceNames.length, touchUp plays the finale once and update starts spawning tappable bubbles
 * every frame after that. The overSiluette field is shared by every piece's listener and is reset
 * at each release.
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
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.viewport.FitViewport;

import java.util.ArrayList;

import static com.badlogic.gdx.scenes.scene2d.actions.Actions.*;

public class Jigsaw7 extends BaseScreen {

    /**
     * Shared game object, used here for the AssetManager, screen switching and the ads controller.
     */
    private final GirlsJigsaw game;

    private OrthographicCamera camera;

    private HeroActor background;
    /**
     * Scratch reference used while building silhouettes; after show() it holds the last one built.
     */
    private Siluette siluette;
    private HeroActor hero;
    private HeroActor hero2;
    /**
     * Holds the most recently created star; each correct placement replaces it with a new actor.
     */
    private AnimatedActor star;
    private HeroActor comm;
    private ImageButton back, next;
    private TextureAtlas atlas;
    private TextureAtlas stars;
    private Texture backgroundTexture, backTexture, nextTexture;

    private TextureRegion toyRegion;
    private TextureRegion heroRegion;
    private TextureRegion hero2Region;
    private TextureRegion siluetteRegion;

    /**
     * Seconds gathered toward the next bubble spawn; update() adds delta every frame, even before
     * the round is finished.
     */
    private float spawnTimer;
    private float spawnInterval;


    private Sound click;
    private Sound ending;
    private Sound drop;

    /**
     * Every bubble spawned is added here and never taken out, even after it leaves the stage, so
     * its size counts all bubbles created and caps their total.
     */
    private Array<BubbleActor> baloonlist;

    /**
     * Its length, 6, is the count of placed pieces that marks the round as finished, both in
     * touchUp and in update().
     */
    private String[] pieceNames;

    /**
     * Built in creation order, so entry i uses pieceNames[i]; touchUp compares references against
     * these entries to choose a star position.
     */
    private ArrayList<HeroCorrect> toyList;
    private ArrayList<Siluette> siluetteList;
    /**
     * Pieces placed on their matching silhouette, in placement order; each piece is added once
     * because placing it turns off dragging.
     */
    private ArrayList<HeroCorrect> flaglist;

    private TextureRegion[] frames;
    private Array<TextureRegion> framesArray;

    /**
     * Volume passed to every sound played on this screen.
     */
    float VOLUME = 1f;

    private Animation animation;

    /**
     * Field used only as the loop counter while show() builds the pieces; the listeners read their
     * captured toy and correct instead.
     */
    int index;
    /**
     * Set during each touchUp when the released piece overlaps any silhouette; it decides whether
     * a piece that missed its own slot is sent back.
     */
    boolean overSiluette;


    public Jigsaw7(final GirlsJigsaw game) {
        super(game);
        this.game = game;
        // The scene is not built here; show() creates the stage and all actors when the screen
        // becomes active.
        create();
    }

    @Override
    public void show() {

        game.getAssetManager().load("1slide/7atlas.atlas", TextureAtlas.class);
        // Blocks until the atlas queued above is loaded, so the get call for it later in show()
        // finds it.
        game.getAssetManager().finishLoading();

        // World height is h and width is scaled by viewWidth/viewHeight to keep that aspect;
        // FitViewport letterboxes to the real screen.
        mainStage = new Stage(new FitViewport(h * viewWidth / viewHeight, h));
        Gdx.input.setInputProcessor(mainStage);
        // Catching the back key stops Android from acting on it directly; update() turns it into a
        // return to the main menu.
        Gdx.input.setCatchKey(Input.Keys.BACK, true);

        // These sounds and the textures fetched below are not queued here; get only returns assets
        // that are already loaded in the shared AssetManager.
        click = game.getAssetManager().get("sounds/hlop.ogg");
        ending = game.getAssetManager().get("sounds/ending.ogg");
        drop = game.getAssetManager().get("sounds/balloon1.ogg");

        baloonlist = new Array<BubbleActor>();


        background = new HeroActor();
        backgroundTexture = game.getAssetManager().get("background/backgr1.png");
        backgroundTexture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        background.setTexture(backgroundTexture);
        background.setSize(1280, 640);
        // Starts at y 80 so the 80-pixel bar added later at y 0 does not cover it.
        background.setPosition(0, 80);
        mainStage.addActor(background);

        atlas = game.getAssetManager().get("1slide/7atlas.atlas");
        stars = game.getAssetManager().get("menu/stars.atlas");

        hero2 = new HeroActor();
        hero2Region = atlas.findRegion("hero2");
        hero2Region.getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        hero2.setTexture(hero2Region);
        hero2.setSize(hero2.getWidth(), hero2.getHeight());
        // Centered on the stage; shown during play and hidden once every piece is placed.
        hero2.setPosition(w / 2 - hero2.getWidth() / 2, h / 2 - hero2.getHeight() / 2);
        mainStage.addActor(hero2);

        hero = new HeroActor();
        heroRegion = atlas.findRegion("hero");
        heroRegion.getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        hero.setTexture(heroRegion);
        hero.setSize(hero.getWidth(), hero.getHeight());
        hero.setPosition(w / 2 - hero.getWidth() / 2, h / 2 - hero.getHeight() / 2);
        // Added after hero2 at the same centered spot but invisible, so it is revealed over hero2
        // by the finale.
        hero.addAction(alpha(0f));
        mainStage.addActor(hero);

        // Entry i here and entry i of pieceNames name the same atlas region, pairing each
        // silhouette with one piece.
        String[] siluetteNameAll = {"a11", "a12", "a13", "a14", "a15", "a16"};

        siluetteList = new ArrayList<Siluette>();
        // Silhouettes start invisible. Their index i pairs with the same name and index in
        // pieceNames, and their positions are the ones the pieces snap onto.
        for (int i = 0; i < siluetteNameAll.length; i++) {
            siluette = new Siluette(siluetteNameAll[i]);
            siluetteRegion = atlas.findRegion(siluetteNameAll[i]);
            siluetteRegion.getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
            siluette.setTexture(siluetteRegion);
            siluette.setSize(siluette.getWidth(), siluette.getHeight());
            siluette.setOriginCenter();
            siluette.setRectangleBoundary();
            // Alpha 0 hides the outline, but the actor keeps its size and position for the overlap
            // test in touchUp.
            siluette.addAction(alpha(0f));

            if (i == 0) {
                siluette.setPosition(578, 90);
            }
            if (i == 1) {
                siluette.setPosition(579, 178);
            }
            if (i == 2) {
                siluette.setPosition(501, 402);
            }
            if (i == 3) {
                siluette.setPosition(586, 507);
            }
            if (i == 4) {
                siluette.setPosition(586, 349);
            }
            if (i == 5) {
                siluette.setPosition(560, 269);
            }

            siluetteList.add(siluette);
            mainStage.addActor(siluette);
        }

        pieceNames = new String[]{"a11", "a12", "a13", "a14", "a15", "a16"};

        flaglist = new ArrayList<HeroCorrect>();
        toyList = new ArrayList<HeroCorrect>();
        for (index = 0; index < pieceNames.length; index++) {

            // Both copies use the same region: toy is the piece the player drags, correct only
            // plays the opening hint animation.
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

            //изначальное расположение correct
            {

                // The hint copy starts on its slot, so the player sees where the piece belongs
                // before it flies off.
                if (index == 0) {
                    correct.setPosition(578, 90);
                }
                if (index == 1) {
                    correct.setPosition(579, 178);
                }
                if (index == 2) {
                    correct.setPosition(501, 402);
                }
                if (index == 3) {
                    correct.setPosition(586, 506);
                }
                if (index == 4) {
                    correct.setPosition(586, 349);
                }
                if (index == 5) {
                    correct.setPosition(560, 269);
                }
            }
            //перемещение correct к начальному месту toy

            {
                // The first moveTo targets the current spot, so the copy holds still for 0.8 s,
                // flies to the toy's start spot in 0.8 s, nudges 20 pixels and back in 0.3 s, then
                // vanishes; for index 0 that ends 1.9 s in.
                if (index == 0) {
                    correct.addAction(sequence(moveTo(578, 90, 0.8f), moveTo(843, 593, 0.8f), moveTo(843, 573, 0.1f), moveTo(843, 593, 0.2f), alpha(0f)));
                }
                if (index == 1) {
                    correct.addAction(sequence(moveTo(579, 178, 0.8f), moveTo(255, 579, 0.8f), moveTo(255, 559, 0.1f), moveTo(255, 579, 0.2f), alpha(0f)));
                }
                if (index == 2) {
                    correct.addAction(sequence(moveTo(501, 402, 0.8f), moveTo(11, 77, 0.8f), moveTo(31, 77, 0.1f), moveTo(11, 77, 0.2f), alpha(0f)));
                }
                if (index == 3) {
                    correct.addAction(sequence(moveTo(586, 506, 0.8f), moveTo(28, 469, 0.8f), moveTo(48, 469, 0.1f), moveTo(28, 469, 0.2f), alpha(0f)));
                }
                if (index == 4) {
                    correct.addAction(sequence(moveTo(586, 349, 0.8f), moveTo(1143, 97, 0.8f), moveTo(1123, 97, 0.1f), moveTo(1143, 97, 0.2f), alpha(0f)));
                }
                if (index == 5) {
                    correct.addAction(sequence(moveTo(560, 269, 0.8f), moveTo(1165, 400, 0.8f), moveTo(1145, 400, 0.1f), moveTo(1165, 400, 0.2f), alpha(0f)));
                }
            }
            //изначальное расположение toy
            {
                // The toy stays invisible while a 1.81 s move carries it far above the stage,
                // which serves as a wait; it then jumps to its start spot and appears, during the
                // hint copy's last 0.2 s leg.
                if (index == 0) {
                    toy.addAction(sequence(alpha(0f), moveTo(509, 2591, 1.81f), moveTo(843, 593), alpha(1f)));
                }
                if (index == 1) {
                    toy.addAction(sequence(alpha(0f), moveTo(509, 2591, 1.81f), moveTo(255, 579), alpha(1f)));
                }
                if (index == 2) {
                    toy.addAction(sequence(alpha(0f), moveTo(509, 2591, 1.81f), moveTo(11, 77), alpha(1f)));
                }
                if (index == 3) {
                    toy.addAction(sequence(alpha(0f), moveTo(509, 2591, 1.81f), moveTo(28, 469), alpha(1f)));
                }
                if (index == 4) {
                    toy.addAction(sequence(alpha(0f), moveTo(509, 2591, 1.81f), moveTo(1143, 97), alpha(1f)));
                }
                if (index == 5) {
                    toy.addAction(sequence(alpha(0f), moveTo(509, 2591, 1.81f), moveTo(1165, 400), alpha(1f)));
                }
            }

            toy.setRectangleBoundary();
            correct.setRectangleBoundary();
            toyList.add(toy);

            // Each piece gets its own listener capturing that piece as toy; all of them share
            // overSiluette and flaglist.
            toy.addListener(new InputListener() {

                @Override
                public boolean touchDown(InputEvent event, float x, float y, int pointer,
                                         int button) {
                    // Returning false for a placed piece means the listener also receives no drag
                    // or release events for that touch.
                    if (!toy.dragable) {
                        return false;
                    }
                    // offsetX/Y is the grab point inside the piece and originalX/Y is the same
                    // point in stage coordinates, so originalX - offsetX is the piece's x at grab
                    // time; for a piece at x 100 grabbed 20 pixels in, that is 120 - 20 = 100.
                    toy.offsetY = y;
                    toy.offsetX = x;
                    toy.originalX = event.getStageX();
                    toy.originalY = event.getStageY();

                    // Don't allow drag outside of the screen
                    if (toy.getX() < 0) {
                        toy.setX(0f);
                    }
                    if (toy.getX() + toy.getWidth() > w) {
                        toy.setX(w - toy.getWidth());
                    }
                    // The lower bound is 70, not 0, so pieces stay mostly above the 80-pixel bar
                    // at the bottom of the stage.
                    if (toy.getY() < 70f) {
                        toy.setY(70f);
                    }
                    if (toy.getY() + toy.getHeight() > h) {
                        toy.setY(h - toy.getHeight());
                    }

                    return true;
                }

                @Override
                public void touchDragged(InputEvent event, float x, float y,
                                         int pointer) {
                    if (!toy.dragable) {
                        return;
                    }
                    // x and y are local to the piece, so moving by their change from the grab
                    // point keeps that point under the finger; grabbed at (20, 30) and reported at
                    // (25, 28), the piece moves by (5, -2).
                    toy.moveBy(x - toy.offsetX, y - toy.offsetY);
                    // An instant enlarge while dragging; it is reset only by a send-back, or
                    // replaced by the snap pulse.
                    toy.addAction(scaleTo(1.1f, 1.1f));
                    toy.toFront();
                    // Don't allow drag outside of the screen
                    if (toy.getX() < 0) {
                        toy.setX(0f);
                    }
                    if (toy.getX() + toy.getWidth() > w) {
                        toy.setX(w - toy.getWidth());
                    }
                    if (toy.getY() < 70f) {
                        toy.setY(70f);
                    }
                    if (toy.getY() + toy.getHeight() > h) {
                        toy.setY(h - toy.getHeight());
                    }

                }

                @Override
                public void touchUp(InputEvent event, float x, float y,
                                    int pointer, int button) {

                    // Reset on every release so a result from an earlier drop cannot trigger a
                    // send-back.
                    overSiluette = false;
                    for (Siluette silu : siluetteList) {
                        // Overlap with any silhouette counts. A wrong one leaves overSiluette true,
                        // and the loop keeps looking for the right one.
                        if (toy.overlaps(silu, false)) {
                            overSiluette = true;
                            toy.toFront();
                            toy.addAction(scaleTo(1.1f, 1.1f));
                            // Only the silhouette with the same piece index accepts the piece; the
                            // others only set overSiluette.
                            if (toy.getPieceIndex() == silu.getPieceIndex()) {
                                //флажки
                                {
                                    // With centered origins, this puts the piece's center on the
                                    // silhouette's center: a silhouette at x 578 with origin 50
                                    // and a piece with origin 45 gives tx = 50 - 45 + 578 = 583.
                                    float tx = silu.getOriginX() - toy.getOriginX() + silu.getX();
                                    float ty = silu.getOriginY() - toy.getOriginY() + silu.getY();
                                    // Turning off dragging makes touchDown refuse this piece from
                                    // now on, so it cannot be moved again or counted twice in
                                    // flaglist.
                                    toy.dragable = false;
                                    click.play(VOLUME);
                                    toy.addAction(moveTo(tx, ty, 0.2f));
                                    silu.addPiece(toy);
                                    flaglist.add(toy);

                                    star = new AnimatedActor();
                                    String[] diamond;
                                    // Twelve frame names looked up in the stars atlas to build the
                                    // burst animation.
                                    diamond = new String[]{"0", "1", "2", "3", "4", "5", "6", "7", "8", "9",
                                            "10", "11"};
                                    frames = new TextureRegion[diamond.length];
                                    for (int i = 0; i < diamond.length; i++) {
                                        frames[i] = stars.findRegion(diamond[i]);
                                    }
                                    framesArray = new Array<TextureRegion>(frames);
                                    // NORMAL plays the frames once; at 0.17 s per frame, 12 frames
                                    // last 2.04 s.
                                    animation = new Animation(0.17f, framesArray, Animation.PlayMode.NORMAL);
                                    star.setAnimation(animation);
                                    // Identity against toyList picks the slot for this piece,
                                    // since toyList order follows pieceNames.
                                    if ((toy == toyList.get(0))) {
                                        star.setPosition(578, 90);
                                    }
                                    if ((toy == toyList.get(1))) {
                                        star.setPosition(579, 178);
                                    }
                                    if ((toy == toyList.get(2))) {
                                        star.setPosition(501, 402);
                                    }
                                    if ((toy == toyList.get(3))) {
                                        star.setPosition(585, 507);
                                    }
                                    if ((toy == toyList.get(4))) {
                                        star.setPosition(586, 349);
                                    }
                                    if ((toy == toyList.get(5))) {
                                        star.setPosition(560, 269);
                                    }

                                    star.setSize(star.getWidth() * 0.9f, star.getHeight() * 0.9f);
                                    star.setOriginCenter();
                                    star.setRectangleBoundary();
                                    // The delay is frameDuration × 2 × total duration, 0.17 × 2 ×
                                    // 2.04 ≈ 0.69 s, after which the star removes itself from the
                                    // stage.
                                    star.addAction(
                                            sequence(delay(animation.getFrameDuration() * 2 * animation.getAnimationDuration()), removeActor(star)));
                                    mainStage.addActor(star);
                                    star.toFront();
                                    // The pulse scales to 1.2 and settles at 1, which also clears
                                    // the 1.1 drag scale.
                                    toy.addAction(sequence(scaleTo(1.2f, 1.2f, 0.2f), scaleTo(1f, 1f, 0.2f)));

                                    // Runs on the drop that places the last piece, since that drop
                                    // is the only one where the count reaches six.
                                    if (flaglist.size() == pieceNames.length) {
                                        hero2.addAction(alpha(0f));
                                        for (HeroActor tyy : toyList) {
                                            tyy.addAction(alpha(0f));
                                        }
                                        for (Siluette fy : siluetteList) {
                                            fy.addAction(alpha(0f));
                                        }
                                        // Alpha jumps to 1 at once, then a 1 s pulse, while the
                                        // pieces, silhouettes and hero2 are hidden.
                                        hero.addAction(sequence(alpha(1f), scaleTo(1.05f, 1.05f, 0.5f), scaleTo(1f, 1f, 0.5f)));
                                        ending.play(VOLUME);

                                        star = new AnimatedActor();
                                        diamond = new String[]{"0", "1", "2", "3", "4", "5", "6", "7", "8", "9",
                                                "10", "11"};
                                        frames = new TextureRegion[diamond.length];
                                        for (int i = 0; i < diamond.length; i++) {
                                            frames[i] = stars.findRegion(diamond[i]);
                                        }
                                        framesArray = new Array<TextureRegion>(frames);
                                        // LOOP keeps this star cycling at 0.18 s per frame, unlike
                                        // the one-shot placement stars.
                                        animation = new Animation(0.18f, framesArray, Animation.PlayMode.LOOP);
                                        star.setAnimation(animation);
                                        // Placed at hero's lower-left corner so the burst lines up
                                        // with the revealed picture.
                                        star.setPosition(w / 2 - hero.getWidth() / 2, h / 2 - hero.getHeight() / 2);
                                        star.setSize(star.getWidth(), star.getHeight());
                                        star.setOriginCenter();
                                        star.setRectangleBoundary();
                                        star.addAction(
                                                sequence(delay(animation.getFrameDuration() * 2 * animation.getAnimationDuration())));
                                        mainStage.addActor(star);
                                        star.toFront();
                                    }
                                }
                                // Leaves at once so the send-back and clamping below cannot fight
                                // the snap tween.
                                return;
                            }
                        }
                    }
                    // Reached only if the piece overlapped silhouettes but none of them matched;
                    // it tweens back to its grab-time position and drops the drag scale. A piece
                    // released over no silhouette stays where it was dropped.
                    if (overSiluette) {
                        {
                            toy.addAction(moveTo(toy.originalX - toy.offsetX, toy.originalY - toy.offsetY, 0.2f));
                            toy.addAction(scaleTo(1f, 1f));
                        }
                    }
                    // Don't allow drag outside of the screen
                    if (toy.getX() < 0) {
                        toy.setX(0f);
                    }
                    if (toy.getX() + toy.getWidth() > w) {
                        toy.setX(w - toy.getWidth());
                    }
                    if (toy.getY() < 70f) {
                        toy.setY(70f);
                    }
                    if (toy.getY() + toy.getHeight() > h) {
                        toy.setY(h - toy.getHeight());
                    }
                }
            });

            mainStage.addActor(correct);
            mainStage.addActor(toy);

        }

        // Bottom bar filling y 0 to 80 under the play area.
        comm = new HeroActor();
        comm.setTexture((Texture) game.getAssetManager().get("menu/comm.jpg"));
        comm.setSize(1280, 80);
        comm.setPosition(0, 0);
        mainStage.addActor(comm);

        backTexture = game.getAssetManager().get("menu/back1.png");
        backTexture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        back = new ImageButton(new TextureRegionDrawable(new TextureRegion(backTexture)));
        back.setSize(80, 80);
        // The back and next buttons sit side by side in the top-right corner, each 80 pixels
        // square.
        back.setPosition(1100, 630);
        back.addListener(new InputListener() {
            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                // Stops the finale sound so it does not carry over into the menu.
                ending.stop();
                game.setScreen(new MainMenu(game));
            }

            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                // The click plays on press; returning true is what makes this listener receive the
                // matching touchUp.
                click.play(VOLUME);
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
                // Moves on only when the button is in its checked state, which scene2d's Button
                // toggles on a completed click.
                if (next.isChecked()) {
                    ending.stop();
                    game.setScreen(new Jigsaw8(game));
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
        camera.setToOrtho(false, h * viewWidth / viewHeight, h);

        // Starting at zero and measured in seconds, with one bubble allowed per 0.95 s.
        spawnTimer = 0;
        spawnInterval = 0.95f;
    }

    @Override
    public void update(float delta) {

        // The same exit as the back button, stopping the finale sound before leaving.
        if (Gdx.input.isKeyJustPressed(Input.Keys.BACK)) {  // escape nazad
            ending.stop();
            game.setScreen(new MainMenu(game));
        }


        // The timer runs during play too, so the first bubble appears on the first frame after
        // completion: after 60 s of play, 60 > 0.95 spawns one and leaves 60 % 0.95 = 0.15.
        spawnTimer += delta;

        if (flaglist.size() == pieceNames.length) {
            // Repeated every frame after completion; it only restates the alpha the finale already
            // set.
            hero2.addAction(alpha(0f));
            // The list only grows, so sizes 0 through 40 pass this check, and 41 bubbles are
            // spawned in total.
            if (baloonlist.size < 41) {
                if (spawnTimer > spawnInterval) {
                    // Keeping the remainder instead of resetting to zero keeps the leftover time,
                    // so the spawn rate does not drift with frame length.
                    spawnTimer %= spawnInterval;
                    final BubbleActor bubble = new BubbleActor(game);
                    bubble.addListener(new InputListener() {
                        @Override
                        public boolean touchDown(InputEvent event, float x, float y, int pointer,
                                                 int button) {
                            // A tap removes the bubble from the stage and plays a pop; it stays
                            // counted in baloonlist.
                            bubble.remove();
                            drop.play(VOLUME);
                            return true;
                        }
                    });
                    baloonlist.add(bubble);
                    mainStage.addActor(bubble);
                }
                // Removes every actor past the right or top edge, not just bubbles. It runs only
                // after completion, so the pieces' opening move far above the stage is not
                // affected.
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
        // Releases the actors built in show() and clears the lists that held them.
        background.destroy();
        back.remove();
        for (HeroCorrect tt : toyList) {
            tt.destroy();
        }
        toyList.clear();
        for (Siluette silu : siluetteList) {
            silu.destroy();
        }
        siluetteList.clear();
        for (HeroCorrect fy : flaglist) {
            fy.destroy();
        }
        flaglist.clear();
        // Unloads the atlas that show() loaded; the shared sounds and textures fetched with get
        // stay in the manager.
        game.getAssetManager().unload("1slide/7atlas.atlas");
        // Disposing the stage comes last, after the actors it held have been destroyed.
        mainStage.dispose();
    }
}
