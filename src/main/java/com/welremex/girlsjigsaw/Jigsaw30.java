/*
 * Runs one jigsaw round on a scene2d stage. Six pieces from the round's atlas first fly out from
 * their places on the hero2 image to resting spots around the edges. The player then drags each
 * piece back onto its invisible silhouette. A matching drop snaps the piece in and plays a click
 * and a short star burst. The sixth match hides the pieces and shows the finished hero image with
 * a looping star and the ending sound, after which update spawns tappable bubbles. Both the touch
 * listeners and update read the shared flaglist count to detect completion.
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
 * Screen for one round: show builds every actor and listener, update drives the back key and the
 * bubble phase, and dispose releases what show created.
 */
public class Jigsaw30 extends BaseScreen {

    private final GirlsJigsaw game;

    private HeroActor background;
    private Texture backgroundTexture;

    private Texture backTexture;
    private ImageButton back;

    private Texture nextTexture;
    private ImageButton next;

    private OrthographicCamera camera;

    private Sound ending;
    private AnimatedActor star;
    private TextureAtlas stars;
    private Animation animation;
    private TextureRegion[] frames;
    private Array<TextureRegion> framesArray;

    private TextureAtlas atlas;
    private TextureRegion heroRegion;
    private HeroActor hero;

    private TextureRegion hero2Region;
    private HeroActor hero2;

    private Sound click;

    private Sound drop;
    /**
     * Raw list of every bubble spawned after completion; entries are only ever added, so its size
     * counts spawns, not bubbles still visible.
     */
    private Array baloonlist;
    private float spawnTimer, spawnInterval;

    /**
     * flaglist collects pieces as they are placed and its size is the completion test; toyList
     * holds the draggable pieces in pieceNames order, and the star placement looks pieces up by
     * that order.
     */
    private ArrayList<HeroCorrect> flaglist, toyList;
    private String[] pieceNames;
    /**
     * Field used as the loop counter in show; the listeners capture the final toy instead, so they
     * never read it.
     */
    int toyIndex;

    private HeroActor comm;

    private TextureRegion toyRegion;

    private ArrayList<Siluette> siluetteList;
    private Siluette siluette;
    private TextureRegion siluetteRegion;

    /**
     * Reset on every release and set when the released piece overlaps any silhouette, matching or
     * not.
     */
    boolean overSiluette;
    /**
     * Single volume applied to every sound this screen plays.
     */
    float VOLUME=1;

    public Jigsaw30(GirlsJigsaw game) {
        super(game);
        this.game = game;
        create();
    }

    @Override
    public void show() {
        // finishLoading blocks until the round's atlas is ready. The sounds, textures and stars
        // atlas fetched below are not loaded here, so they must already be in the asset manager,
        // because AssetManager.get fails for assets that are not loaded.
        game.getAssetManager().load("1slide/30atlas.atlas", TextureAtlas.class);
        game.getAssetManager().finishLoading();

        // World height is h, and the width keeps the viewWidth:viewHeight ratio, so the fixed
        // coordinates used below stay in one scaled space.
        mainStage = new Stage(new FitViewport(h * viewWidth / viewHeight, h));
        Gdx.input.setInputProcessor(mainStage);
        // Catching the back key keeps Android from handling it, so update can route it to the main
        // menu instead.
        Gdx.input.setCatchKey(Input.Keys.BACK, true);

        click = game.getAssetManager().get("sounds/hlop.ogg");

        ending = game.getAssetManager().get("sounds/ending.ogg");
        drop = game.getAssetManager().get("sounds/balloon1.ogg");

        baloonlist=new Array();

        background = new HeroActor();
        backgroundTexture = game.getAssetManager().get("background/backgr1.png");
        backgroundTexture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        background.setTexture(backgroundTexture);
        background.setSize(1280f, 640f);
        background.setPosition(0, 80f);
        mainStage.addActor(background);

        atlas = game.getAssetManager().get("1slide/30atlas.atlas");
        stars = game.getAssetManager().get("menu/stars.atlas");

        //створюємо обєкт ієрархії з аtlas
        hero2 = new HeroActor();
        //допомога з масштабуванням активно використовуючи атлас
        hero2Region = atlas.findRegion("hero2");
        hero2Region.getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        hero2.setTexture(hero2Region);
        hero2.setSize(hero2.getWidth(), hero2.getHeight());
        // Centres hero2 on the world, shifted 8 right and 7 up.
        hero2.setPosition(w / 2 - hero2.getWidth() / 2+8, h/2 -hero2.getHeight() / 2+7);
        mainStage.addActor(hero2);

        hero = new HeroActor();
        heroRegion = atlas.findRegion("hero");
        heroRegion.getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        hero.setTexture(heroRegion);
        hero.setSize(hero.getWidth(), hero.getHeight());
        hero.setPosition(w / 2 - hero.getWidth() / 2, h / 2 - hero.getHeight() / 2+20);
        // The finished image stays invisible until the last piece is placed, when it fades in with
        // a pulse.
        hero.addAction(Actions.alpha(0f));
        mainStage.addActor(hero);


        // These names and the six positions below must stay in step with pieceNames and the
        // correct and star position tables, because a drop is accepted only where the piece and
        // silhouette report the same piece index.
        String[] siluetteNames = {"a11", "a12", "a13", "a14", "a15", "a16"};
        siluetteList = new ArrayList<Siluette>();

        for (int en = 0; en < 6; en++) {

            siluette = new Siluette(siluetteNames[en]);
            //допомога з масштабуванням активно використовуючи атлас
            siluetteRegion = atlas.findRegion(siluetteNames[en]);
            siluetteRegion.getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
            siluette.setTexture(siluetteRegion);
            siluette.setSize(siluette.getWidth(), siluette.getHeight());
            siluette.setOriginCenter();
            siluette.setRectangleBoundary();
            // Silhouettes are fully transparent but keep their rectangle boundary, so they still
            // act as drop targets for overlaps in touchUp.
            siluette.addAction(Actions.alpha(0f));

            if (en == 0) {
                siluette.setPosition(517, 239);
            }
            if (en == 1) {
                siluette.setPosition(453, 342);
            }
            if (en == 2) {
                siluette.setPosition(418, 297);
            }
            if (en == 3) {
                siluette.setPosition(426, 200);
            }
            if (en == 4) {
                siluette.setPosition(641, 128);
            }
            if (en == 5) {
                siluette.setPosition(532, 121);
            }
            siluetteList.add(siluette);
            mainStage.addActor(siluette);
        }

        pieceNames = new String[]{"a11", "a12", "a13", "a14", "a15", "a16"};

        flaglist = new ArrayList<HeroCorrect>();
        toyList = new ArrayList<HeroCorrect>();
        for (toyIndex = 0; toyIndex < pieceNames.length; toyIndex++) {

            // Final so the anonymous listener can refer to this piece; it is the draggable copy.
            final HeroCorrect toy = new HeroCorrect(pieceNames[toyIndex]);

            // A second, non-draggable copy of the same region that only plays the opening fly-out
            // and then fades away.
            HeroCorrect correct = new HeroCorrect(pieceNames[toyIndex]);
            toyRegion = atlas.findRegion(pieceNames[toyIndex]);
            toyRegion.getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
            correct.setTexture(toyRegion);
            correct.setSize(correct.getWidth(), correct.getHeight());
            correct.setOriginCenter();

            toy.setTexture(toyRegion);
            toy.setSize(toy.getWidth() , toy.getHeight());
            toy.setOriginCenter();


            if (toyIndex == 0) {
                correct.setPosition(517, 239);
            }
            if (toyIndex == 1) {
                correct.setPosition(453, 342);
            }
            if (toyIndex == 2) {
                correct.setPosition(418, 297);
            }
            if (toyIndex == 3) {
                correct.setPosition(426, 200);
            }
            if (toyIndex == 4) {
                correct.setPosition(641, 128);
            }
            if (toyIndex == 5) {
                correct.setPosition(532, 121);
            }

            //корректные
            correct.addAction(Actions.sequence(Actions.scaleTo(1f, 1f, 0.8f), Actions.scaleTo(1f, 1f)));
            //изначальные "игрушки"
            toy.addAction(Actions.scaleTo(1f, 1f));


            // For piece 0: wait 0.8 s at its slot (517,239), glide to (845,546) in 0.8 s, dip 20
            // units down in 0.1 s, come back in 0.2 s, then vanish, 1.9 s in all. The other five
            // follow the same pattern with their own targets and nudge direction.
            if (toyIndex == 0) {
                correct.addAction(Actions.sequence(Actions.moveTo(517, 239, 0.8f), Actions.moveTo(845, 546, 0.8f),
                        Actions.moveTo(845, 546-20, 0.1f),Actions.moveTo(845, 546, 0.2f), Actions.alpha(0f)));
            }
            if (toyIndex == 1) {
                correct.addAction(Actions.sequence(Actions.moveTo(453, 342, 0.8f), Actions.moveTo(977+20, 72+20, 0.8f),
                        Actions.moveTo(977, 72+20, 0.1f),Actions.moveTo(977+20, 72+20, 0.2f), Actions.alpha(0f)));
            }
            if (toyIndex == 2) {
                correct.addAction(Actions.sequence(Actions.moveTo(418, 297, 0.8f), Actions.moveTo(28, 416, 0.8f),
                        Actions.moveTo(28+20, 416, 0.1f),Actions.moveTo(28, 416, 0.2f), Actions.alpha(0f)));
            }
            if (toyIndex == 3) {
                correct.addAction(Actions.sequence(Actions.moveTo(426, 200, 0.8f), Actions.moveTo(1132, 424, 0.8f),
                        Actions.moveTo(1132 - 20, 424, 0.1f),Actions.moveTo(1132, 424, 0.2f), Actions.alpha(0f)));
            }
            if (toyIndex == 4) {
                correct.addAction(Actions.sequence(Actions.moveTo(641, 128, 0.8f), Actions.moveTo(11, 114, 0.8f),
                        Actions.moveTo(11 + 20, 114, 0.1f),Actions.moveTo(11, 114, 0.2f), Actions.alpha(0f)));
            }
            if (toyIndex == 5) {
                correct.addAction(Actions.sequence(Actions.moveTo(532, 121, 0.8f), Actions.moveTo(280, 540, 0.8f),
                        Actions.moveTo(280, 540 - 20, 0.1f),Actions.moveTo(280, 540, 0.2f), Actions.alpha(0f)));
            }

            // While invisible the toy spends 1.81 s drifting far above the world, which acts as a
            // delay. It then jumps to the same resting spot its correct copy reached and appears
            // there, just before that copy fades at 1.9 s.
            if (toyIndex == 0) {
                toy.addAction(Actions.sequence(Actions.alpha(0f),Actions.moveTo(509, 2591, 1.81f),Actions.moveTo(845, 546), Actions.alpha(1f)));
            }
            if (toyIndex == 1) {
                toy.addAction(Actions.sequence(Actions.alpha(0f),Actions.moveTo(509, 2591, 1.81f),Actions.moveTo(977+20, 72+20), Actions.alpha(1f)));
            }
            if (toyIndex == 2) {
                toy.addAction(Actions.sequence(Actions.alpha(0f),Actions.moveTo(509, 2591, 1.81f),Actions.moveTo(28, 416), Actions.alpha(1f)));
            }
            if (toyIndex == 3) {
                toy.addAction(Actions.sequence(Actions.alpha(0f),Actions.moveTo(509, 2591, 1.81f),Actions.moveTo(1132, 424), Actions.alpha(1f)));
            }
            if (toyIndex == 4) {
                toy.addAction(Actions.sequence(Actions.alpha(0f),Actions.moveTo(509, 2591, 1.81f),Actions.moveTo(11, 114), Actions.alpha(1f)));
            }
            if (toyIndex == 5) {
                toy.addAction(Actions.sequence(Actions.alpha(0f),Actions.moveTo(509, 2591, 1.81f),Actions.moveTo(280, 540), Actions.alpha(1f)));
            }

            // overlaps in touchUp uses these rectangle boundaries.
            toy.setRectangleBoundary();
            correct.setRectangleBoundary();
            toyList.add(toy);

            toy.addListener(new InputListener() {
                @Override
                public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                    // Returning false for a placed piece means the stage sends no drag or release
                    // events for that touch.
                    if (!toy.dragable) return false;
                    // offsetX/Y is the grab point inside the piece and originalX/Y is the touch in
                    // stage coordinates, so originalX minus offsetX gives roughly where the piece
                    // stood when grabbed; touchUp uses that to send it back.
                    toy.offsetY = y;
                    toy.offsetX = x;
                    toy.originalX = event.getStageX();
                    toy.originalY = event.getStageY();
                    // Keeps the piece inside the world width and between y 70 and the top.
                    if (toy.getX() < 0) toy.setX(0);
                    if (toy.getX() + toy.getWidth() > w) toy.setX(w - toy.getWidth());
                    if (toy.getY() < 70) toy.setY(70);
                    if (toy.getY() + toy.getHeight() > h) toy.setY(h - toy.getHeight());
                    return true;
                }

                @Override
                public void touchDragged(InputEvent event, float x, float y, int pointer) {
                    if (!toy.dragable) return;

                    // x and y are local to the piece, so moving by their difference from the grab
                    // point keeps that point under the finger. Grabbed at (30,40) with the next
                    // event at (35,38), the piece moves by (5,-2).
                    toy.moveBy(x - toy.offsetX, y - toy.offsetY);
                    // Enlarged while dragged, and brought to the front so it draws over the other
                    // pieces.
                    toy.addAction(Actions.scaleTo(1.1f, 1.1f));
                    toy.toFront();
                    if (toy.getX() < 0) toy.setX(0);
                    if (toy.getX() + toy.getWidth() > w) toy.setX(w - toy.getWidth());
                    if (toy.getY() < 70) toy.setY(70);
                    if (toy.getY() + toy.getHeight() > h) toy.setY(h - toy.getHeight());
                }

                @Override
                public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                    overSiluette=false;
                    // Only the first overlapping silhouette with a matching index accepts the
                    // piece; overlapping a wrong one just marks overSiluette.
                    for (Siluette f : siluetteList) {
                        if (toy.overlaps(f, false)) {
                            overSiluette=true;
                            toy.toFront();
                            toy.addAction(Actions.scaleTo(1.1f, 1.1f));
                            if (toy.getPieceIndex() == f.getPieceIndex()) {
                                // Aligns the two origins: with the silhouette at x 517, origin 50
                                // and the piece origin 50, xx is 50 − 50 + 517 = 517.
                                float xx = f.getOriginX() - toy.getOriginX() + f.getX();
                                float yy = f.getOriginY() - toy.getOriginY() + f.getY();
                                // Once placed the piece can no longer be grabbed, so it reaches
                                // flaglist at most once and six entries mean every piece is
                                // placed.
                                toy.dragable = false;
                                click.play(VOLUME);
                                toy.addAction(Actions.moveTo(xx, yy, 0.2f));
                                f.addPiece(toy);
                                flaglist.add(toy);

                                // A fresh star per correct drop, built from the twelve stars atlas
                                // frames "0" to "11" at 0.17 s each, played once.
                                star = new AnimatedActor();

                                String[] fr;
                                fr = new String[]{"0", "1", "2", "3", "4", "5", "6", "7", "8", "9", "10", "11"};
                                frames = new TextureRegion[12];
                                for (int i = 0; i < 12; i++)
                                    frames[i] = stars.findRegion(fr[i]);
                                framesArray = new Array<TextureRegion>(frames);
                                animation = new Animation<TextureRegion>(0.17f, framesArray, Animation.PlayMode.NORMAL);
                                star.setAnimation(animation);

                                // Chooses the star's spot by the piece's identity in toyList;
                                // these coordinates repeat the silhouette table.
                                if (toy == toyList.get(0)) {
                                    star.setPosition(517, 239);
                                }
                                if (toy== toyList.get(1)) {
                                    star.setPosition(453, 342);
                                }
                                if (toy == toyList.get(2)) {
                                    star.setPosition(418, 297);
                                }
                                if (toy == toyList.get(3)) {
                                    star.setPosition(426, 200);
                                }
                                if (toy == toyList.get(4)) {
                                    star.setPosition(641, 128);
                                }
                                if (toy == toyList.get(5)) {
                                    star.setPosition(532, 121);
                                }

                                star.setSize(star.getWidth() * 0.9f, star.getHeight() * 0.9f);
                                star.setOriginCenter();
                                star.setRectangleBoundary();
                                // The delay is 0.17 × 2 × 2.04 s (twelve frames at 0.17 s), about
                                // 0.69 s, after which the star is removed from the stage.
                                star.addAction(Actions.sequence(Actions.delay(animation.getFrameDuration() * 2 * animation.getAnimationDuration()),
                                        Actions.removeActor(star)));
                                mainStage.addActor(star);
                                star.toFront();

                                // A short pop that ends at normal scale.
                                toy.addAction(Actions.sequence(Actions.scaleTo(1.2f, 1.2f, 0.2f), Actions.scaleTo(1f, 1f, 0.2f)));
                                // All six pieces are placed: hide the pieces, silhouettes and
                                // hero2, show hero with a pulse and play the ending sound.
                                if (flaglist.size() == pieceNames.length) {
                                    hero2.addAction(Actions.alpha(0f));
                                    for (HeroActor toy : toyList) {
                                        toy.addAction(Actions.alpha(0f));
                                    }
                                    for (Siluette froce : siluetteList) {
                                        froce.addAction(Actions.alpha(0f));
                                    }
                                    hero.addAction(Actions.sequence(Actions.alpha(1f),
                                            Actions.scaleTo(1.05f, 1.05f,0.5f), Actions.scaleTo(1f, 1f,0.5f)));
                                    ending.play(VOLUME);

                                    star = new AnimatedActor();
                                    int vr = 0;
                                    String[] endFrames;
                                    endFrames = new String[]{"0", "1", "2", "3", "4", "5", "6", "7", "8", "9", "10", "11"};
                                    frames = new TextureRegion[12];
                                    for (; vr < 12; vr++)
                                        frames[vr] = stars.findRegion(endFrames[vr]);
                                    framesArray = new Array<TextureRegion>(frames);
                                    // The closing star loops at 0.18 s per frame, and its sequence
                                    // holds only a delay, so it stays on stage until the screen
                                    // changes.
                                    animation = new Animation<TextureRegion>(0.18f, framesArray, Animation.PlayMode.LOOP);
                                    star.setAnimation(animation);
                                    // Sits at the bottom-left corner that centres hero on the
                                    // world.
                                    star.setPosition(w / 2 - hero.getWidth() / 2, h / 2 - hero.getHeight() / 2);
                                    star.setSize(star.getWidth(), star.getHeight());
                                    star.setOriginCenter();
                                    star.setRectangleBoundary();
                                    star.addAction(Actions.sequence(Actions.delay(animation.getFrameDuration() * 2 * animation.getAnimationDuration())
                                    ));
                                    mainStage.addActor(star);
                                    star.toFront();
                                }
                                // A correct drop skips the bounce-back and edge clamping below.
                                return;
                            }
                        }
                    }
                    // A piece dropped on a wrong silhouette glides back to where it was grabbed;
                    // one dropped on no silhouette stays where it was released.
                    if (overSiluette) {
                        toy.addAction(Actions.moveTo(toy.originalX - toy.offsetX, toy.originalY - toy.offsetY, 0.2f));
                        toy.addAction(Actions.scaleTo(1f, 1f));
                    }

                    // Same bounds as during the drag, applied once more on release.
                    if (toy.getX() < 0) toy.setX(0);
                    if (toy.getX() + toy.getWidth() > w) toy.setX(w - toy.getWidth());
                    if (toy.getY() < 70) toy.setY(70);
                    if (toy.getY() + toy.getHeight() > h) toy.setY(h - toy.getHeight());
                }
            });

            // correct is added before toy, so the draggable copy draws above it.
            mainStage.addActor(correct);
            mainStage.addActor(toy);
        }


        // Bottom bar covering the full 1280 width, y 0 to 80.
        comm = new HeroActor();
        comm.setTexture((Texture) game.getAssetManager().get("menu/comm.jpg"));
        comm.setSize(1280f, 80f);
        comm.setPosition(0, 0);
        mainStage.addActor(comm);

        backTexture = game.getAssetManager().get("menu/back1.png");
        backTexture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        // Создаем  ImageButton
        back = new ImageButton(new TextureRegionDrawable(new TextureRegion(backTexture)));
        back.setSize(80f, 80f);
        back.setPosition(1100f, 630f);
        // Click on press; on release stop the ending sound, request an interstitial and return to
        // the main menu. touchDown must return true for touchUp to be delivered.
        back.addListener(new InputListener() {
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
        nextTexture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        // Создаем  ImageButton
        next = new ImageButton(new TextureRegionDrawable(new TextureRegion(nextTexture)));
        next.setSize(80f, 80f);
        next.setPosition(1190f, 630f);
        next.addListener(new InputListener() {
            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                // Moves on to Jigsaw31 only while the button reports itself checked.
                if (next.isChecked()) {
                    ending.stop();
                    game.adsController.showInterstitial();
                    game.setScreen(new Jigsaw31(game));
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
        // Set to the same world size as the stage viewport.
        camera.setToOrtho(false, h * viewWidth / viewHeight, h);

        spawnTimer = 0;
        // One bubble per 0.95 s once the round is complete.
        spawnInterval = 0.95f ;
    }

    @Override
    public void update(float delta) {
        // Goes back to the menu like the back button, but requests no interstitial.
        if (Gdx.input.isKeyJustPressed(Input.Keys.BACK)) {
            ending.stop();
            game.setScreen(new MainMenu(game));
        }
        // The timer runs from the start of the round, so at completion it is usually past the
        // interval and the first bubble appears on the first completed frame.
        spawnTimer += delta;

        if (flaglist.size() == pieceNames.length) {
            // Re-applied every frame while complete, keeping hero2 hidden.
            hero2.addAction(Actions.alpha(0f));

            // baloonlist only grows, so spawning stops after 41 bubbles, roughly 38 s after
            // completion; the off-screen sweep below runs only until then.
            if (baloonlist.size<41) {
                if (spawnTimer > spawnInterval) {
                    // Keeping the remainder keeps the leftover time, so one bubble spawns every
                    // 0.95 s on average, even after time built up before completion.
                    spawnTimer %= spawnInterval;
                    final BubbleActor b=new BubbleActor(game);
                    b.addListener(new InputListener() {
                        @Override
                        public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                            // A tap pops the bubble by removing it from the stage and playing the
                            // drop sound; it still counts toward the 41 spawns.
                            b.remove();
                            drop.play(VOLUME);
                            return true;
                        }

                    });
                    baloonlist.add(b);
                    mainStage.addActor(b);
                }
                for (Actor a : mainStage.getActors())                 {
                    // Checks only the bottom-left corner, so any stage actor, not just a bubble,
                    // is removed once that corner passes the right or top edge.
                    if (a.getX() > w || a.getY() > h) {
                        a.remove();}
                }
            }
        }
    }

    @Override
    public void dispose() {
        // Destroys the background, the draggable pieces, the silhouettes and the placed pieces,
        // then empties their lists.
        background.destroy();
        back.remove();
        for (HeroCorrect toy : toyList) {
            toy.destroy();
        }
        toyList.clear();
        for (Siluette froce : siluetteList) {
            froce.destroy();
        }
        siluetteList.clear();
        for (HeroCorrect toy : flaglist) {
            toy.destroy();
        }
        flaglist.clear();
        // Only the round's own atlas is unloaded; the sounds, menu textures and stars atlas stay
        // in the asset manager.
        game.getAssetManager().unload("1slide/30atlas.atlas");
        mainStage.dispose();
    }

}
