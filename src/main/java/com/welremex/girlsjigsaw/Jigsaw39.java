/*
 * Runs one jigsaw round. show builds the stage with a background, two hero images, eight
 * transparent slots and eight pieces; each piece's copy flies from its slot to the piece's start
 * spot before the real piece appears there. Dragging a piece onto the slot with the matching piece
 * index snaps it in, plays a click and a star burst, and adds it to flaglist. When flaglist holds
 * all eight, the touch handler reveals the finished hero and update starts spawning tappable
 * bubbles. Back leaves for MainMenu, next leaves for Jigsaw40, and dispose releases the actors and
 * this round's atlas.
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
 * Uses mainStage, w, h, viewWidth and viewHeight from its superclass; w and h bound the drag
 * clamps and the bubble cleanup.
 */
public class Jigsaw39 extends BaseScreen {

    private final GirlsJigsaw game;
    private Texture backgroundTexture;
    private Texture backTexture;
    private Texture nextTexture;
    private Sound click;
    private Sound drop;
    private Sound ending;
    private TextureAtlas atlas;
    private TextureRegion toyRegion;
    private TextureRegion siluetteRegion;
    private HeroActor background;
    private ImageButton back;
    private ImageButton next;
    /**
     * Seconds added up by update since show reset it to zero; spawnInterval is the bubble period
     * it is compared with.
     */
    private float spawnTimer;
    private float spawnInterval;
    /**
     * Every bubble ever spawned is added here, and a popped bubble is never taken out, so its size
     * counts spawns rather than bubbles on screen.
     */
    private Array baloonlist;
    private OrthographicCamera camera;
    private ArrayList<HeroCorrect> toyList;
    private String[] pieceNames;
    /**
     * Pieces already snapped into their slots. touchUp and update both treat a size equal to
     * pieceNames.length as "puzzle solved".
     */
    private ArrayList<HeroCorrect> flaglist;
    private ArrayList<Siluette> siluetteList;
    private HeroActor commPanel;
    private Siluette siluette;
    private HeroActor hero;
    private HeroActor hero2;
    private TextureRegion heroRegion;
    private TextureRegion hero2Region;
    /**
     * Shared by all eight piece listeners and reset at the start of each release. It records
     * whether the dropped piece touched any slot at all.
     */
    boolean overSiluette;
    /**
     * Used as the loop counter while pieces are built. Each listener captures its own final toy,
     * not index, which is already 8 when any touch arrives.
     */
    int index;
    float VOLUME = 1f;
    private TextureAtlas stars;
    private AnimatedActor star;
    private TextureRegion[] frames;
    private Animation animation;
    private Array<TextureRegion> framesArray;

    public Jigsaw39(final GirlsJigsaw game) {
        super(game);
        this.game = game;

        create();
    }

    @Override
    public void show() {

        // finishLoading blocks until the queued atlas is ready, so the findRegion calls below can
        // run in the same frame.
        game.getAssetManager().load("1slide/39atlas.atlas", TextureAtlas.class);
        game.getAssetManager().finishLoading();
        // The viewport keeps the view's aspect ratio at height h. For example, h 720 with a 16:9
        // view gives a width of 1280.
        mainStage = new Stage(new FitViewport(h * viewWidth / viewHeight, h));
        Gdx.input.setInputProcessor(mainStage);
        // Catching BACK keeps the system from handling the key, so update can react to it with
        // isKeyJustPressed.
        Gdx.input.setCatchKey(Input.Keys.BACK, true);

        // get does not load anything, so these sounds and the textures below must already be in
        // the AssetManager when show runs.
        click = game.getAssetManager().get("sounds/hlop.ogg");
        ending = game.getAssetManager().get("sounds/ending.ogg");
        drop = game.getAssetManager().get("sounds/balloon1.ogg");

        baloonlist = new Array<>();

        background = new HeroActor();
        backgroundTexture = game.getAssetManager().get("background/backgr1.png");
        backgroundTexture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        background.setTexture(backgroundTexture);
        background.setSize(1280, 640);
        background.setPosition(0, 80);
        mainStage.addActor(background);

        atlas = game.getAssetManager().get("1slide/39atlas.atlas");
        stars = game.getAssetManager().get("menu/stars.atlas");


        hero2 = new HeroActor();
        hero2Region = atlas.findRegion("hero2");
        hero2Region.getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        hero2.setTexture(hero2Region);
        hero2.setSize(hero2.getWidth(), hero2.getHeight());
        // hero2 is the picture shown during play, placed 6 px left of where hero will appear.
        hero2.setPosition(w / 2f - hero2.getWidth() / 2 - 6, 110);
        mainStage.addActor(hero2);

        hero = new HeroActor();
        heroRegion = atlas.findRegion("hero");
        heroRegion.getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        hero.setTexture(heroRegion);
        hero.setSize(hero.getWidth(), hero.getHeight());
        hero.setPosition(w / 2f - hero.getWidth() / 2, 110);
        // hero stays invisible until all pieces are placed, when touchUp fades it in.
        hero.addAction(Actions.alpha(0));
        mainStage.addActor(hero);

        String siluetteNames[] = {"a11", "a12", "a13", "a14", "a15", "a16", "a17", "a18"};

        siluetteList = new ArrayList<>();
        // Slot a takes name siluetteNames[a] and its position from the chain below. The shadow
        // positions later in show follow the same index order, so changing one slot means changing
        // both.
        for (int a = 0; a < 8; a++) {
            siluette = new Siluette(siluetteNames[a]);
            siluetteRegion = atlas.findRegion(siluetteNames[a]);
            siluetteRegion.getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
            siluette.setTexture(siluetteRegion);
            siluette.setSize(siluette.getWidth(), siluette.getHeight());

            siluette.setOriginCenter();
            siluette.setRectangleBoundary();
            // Slots start fully transparent; touchUp still tests them with overlaps.
            siluette.addAction(Actions.alpha(0));
            if (a == 0) {
                siluette.setPosition(733, 127);
            }
            if (a == 1) {
                siluette.setPosition(308, 428);
            }
            if (a == 2) {
                siluette.setPosition(464, 284);
            }
            if (a == 3) {
                siluette.setPosition(561, 131);
            }
            if (a == 4) {
                siluette.setPosition(727, 331);
            }
            if (a == 5) {
                siluette.setPosition(336, 134);
            }
            if (a == 6) {
                siluette.setPosition(484, 169);
            }
            if (a == 7) {
                siluette.setPosition(705, 264);
            }

            siluetteList.add(siluette);
            mainStage.addActor(siluette);
        }

        pieceNames = new String[]{"a11", "a12", "a13", "a14", "a15", "a16", "a17", "a18"};

        flaglist = new ArrayList<>();
        toyList = new ArrayList<>();

        for (index = 0; index < pieceNames.length; index++) {
            final HeroCorrect toy = new HeroCorrect(pieceNames[index]);
            // copy that starts on the piece's slot, flies to the piece's start spot and fades out
            HeroCorrect shadow = new HeroCorrect(pieceNames[index]);
            // The toy and its shadow draw the same region, so the shadow looks like the piece it
            // stands for.
            toyRegion = atlas.findRegion(pieceNames[index]);
            toyRegion.getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
            shadow.setTexture(toyRegion);
            shadow.setSize(shadow.getWidth(), shadow.getHeight());
            shadow.setOriginCenter();
            toy.setTexture(toyRegion);
            toy.setSize(toy.getWidth(), toy.getHeight());

            toy.setOriginCenter();
            if (index == 0) {
                shadow.setPosition(733, 127);
            }
            if (index == 1) {
                shadow.setPosition(308, 428);
            }
            if (index == 2) {
                shadow.setPosition(464, 284);
            }
            if (index == 3) {
                shadow.setPosition(561, 131);
            }
            if (index == 4) {
                shadow.setPosition(727, 331);
            }
            if (index == 5) {
                shadow.setPosition(336, 134);
            }
            if (index == 6) {
                shadow.setPosition(484, 169);
            }
            if (index == 7) {
                shadow.setPosition(705, 264);
            }


            // The shadow keeps full size for the 0.8 s it rests on its slot, then drops at once to
            // 0.7, the scale the real piece has in the tray.
            shadow.addAction(Actions.sequence(Actions.scaleTo(1.0f, 1.0f, 0.8f), Actions.scaleTo(0.7f, 0.7f)));
            toy.addAction(Actions.scaleTo(0.7f, 0.7f));
            if (index == 0) {
                // For piece 0, the shadow rests on (733, 127) for 0.8 s and flies to (0, 302) by
                // 1.6 s. It nudges to (20, 302) and back by 1.9 s, then turns invisible.
                shadow.addAction(Actions.sequence(Actions.moveTo(733, 127, 0.8f), Actions.moveTo(0, 302, 0.8f), Actions.moveTo(20, 302, 0.1f), Actions.moveTo(0, 302, 0.2f), Actions.alpha(0)));
            }
            if (index == 1) {
                shadow.addAction(Actions.sequence(Actions.moveTo(308, 428, 0.8f), Actions.moveTo(0, 70, 0.8f), Actions.moveTo(20, 70, 0.1f), Actions.moveTo(0, 70, 0.2f), Actions.alpha(0)));
            }
            if (index == 2) {
                shadow.addAction(Actions.sequence(Actions.moveTo(464, 284, 0.8f), Actions.moveTo(949, 400, 0.8f), Actions.moveTo(929, 400, 0.1f), Actions.moveTo(949, 400, 0.2f), Actions.alpha(0)));
            }
            if (index == 3) {
                shadow.addAction(Actions.sequence(Actions.moveTo(561, 131, 0.8f), Actions.moveTo(0, 544, 0.8f), Actions.moveTo(20, 544, 0.1f), Actions.moveTo(0, 544, 0.2f), Actions.alpha(0)));
            }
            if (index == 4) {
                shadow.addAction(Actions.sequence(Actions.moveTo(727, 331, 0.8f), Actions.moveTo(1119, 86, 0.8f), Actions.moveTo(1099, 86, 0.1f), Actions.moveTo(1119, 86, 0.2f), Actions.alpha(0)));
            }
            if (index == 5) {
                shadow.addAction(Actions.sequence(Actions.moveTo(336, 134, 0.8f), Actions.moveTo(942, 88, 0.8f), Actions.moveTo(922, 88, 0.1f), Actions.moveTo(942, 88, 0.2f), Actions.alpha(0)));
            }
            if (index == 6) {
                shadow.addAction(Actions.sequence(Actions.moveTo(484, 169, 0.8f), Actions.moveTo(864, 556, 0.8f), Actions.moveTo(844, 556, 0.1f), Actions.moveTo(864, 556, 0.2f), Actions.alpha(0)));
            }
            if (index == 7) {
                shadow.addAction(Actions.sequence(Actions.moveTo(705, 264, 0.8f), Actions.moveTo(238, 323, 0.8f), Actions.moveTo(218, 323, 0.1f), Actions.moveTo(238, 323, 0.2f), Actions.alpha(0)));
            }
            if (index == 0) {
                // The toy stays invisible while moving toward (509, 2591) for 1.81 s, which acts
                // only as a wait. It then jumps to its start spot and shows, just before its
                // shadow, drawn beneath it, fades at 1.9 s.
                toy.addAction(Actions.sequence(Actions.alpha(0), Actions.moveTo(509, 2591, 1.81f), Actions.moveTo(0, 302), Actions.alpha(1)));
            }
            if (index == 1) {
                toy.addAction(Actions.sequence(Actions.alpha(0), Actions.moveTo(509, 2591, 1.81f), Actions.moveTo(0, 70), Actions.alpha(1)));
            }
            if (index == 2) {
                toy.addAction(Actions.sequence(Actions.alpha(0), Actions.moveTo(509, 2591, 1.81f), Actions.moveTo(949, 400), Actions.alpha(1)));
            }
            if (index == 3) {
                toy.addAction(Actions.sequence(Actions.alpha(0), Actions.moveTo(509, 2591, 1.81f), Actions.moveTo(0, 544), Actions.alpha(1)));
            }
            if (index == 4) {
                toy.addAction(Actions.sequence(Actions.alpha(0), Actions.moveTo(509, 2591, 1.81f), Actions.moveTo(1119, 86), Actions.alpha(1)));
            }
            if (index == 5) {
                toy.addAction(Actions.sequence(Actions.alpha(0), Actions.moveTo(509, 2591, 1.81f), Actions.moveTo(942, 88), Actions.alpha(1)));
            }
            if (index == 6) {
                toy.addAction(Actions.sequence(Actions.alpha(0), Actions.moveTo(509, 2591, 1.81f), Actions.moveTo(864, 556), Actions.alpha(1)));
            }
            if (index == 7) {
                toy.addAction(Actions.sequence(Actions.alpha(0), Actions.moveTo(509, 2591, 1.81f), Actions.moveTo(238, 323), Actions.alpha(1)));
            }
            toy.setRectangleBoundary();
            shadow.setRectangleBoundary();


            toyList.add(toy);

            // The drag handlers gate on toy.dragable and clamp the piece inside the play area
            // after each change.
            toy.addListener(new InputListener() {

                @Override
                public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {

                    // Returning false here means scene2d sends this listener no touchDragged or
                    // touchUp for that touch. Placed pieces therefore can't be dropped, or counted
                    // in flaglist, a second time.
                    if (!toy.dragable) {
                        return false;
                    }
                    // The grab point in the piece's own coordinates; touchDragged keeps this point
                    // under the finger.
                    toy.offsetY = y;
                    toy.offsetX = x;
                    // Stage point of the press; touchUp subtracts the grab offset from it to find
                    // where a wrongly dropped piece returns.
                    toy.originalX = event.getStageX();
                    toy.originalY = event.getStageY();

                    // Clamps x to [0, w - width] and y to [70, h - height]. For example, a 150 px
                    // wide piece at x 1200 with w 1280 moves to 1130.
                    if (toy.getX() < 0) {
                        toy.setX(0);
                    }
                    if (toy.getX() + toy.getWidth() > w) {
                        toy.setX((w) - toy.getWidth());
                    }
                    if (toy.getY() < 70) {
                        toy.setY(70);
                    }
                    if (toy.getY() + toy.getHeight() > h) {
                        toy.setY((h) - toy.getHeight());
                    }
                    return true;

                }

                @Override
                public void touchDragged(InputEvent event, float x, float y, int pointer) {
                    if (!toy.dragable)
                        return;
                    // x and y are the current pointer in local coordinates, so the difference from
                    // the grab offset is how far the piece must move to stay under the finger.
                    toy.moveBy(x - toy.offsetX, y - toy.offsetY);
                    // An instant scale action is added on every drag event, so a dragged piece
                    // shows at full size rather than the tray's 0.7.
                    toy.addAction(Actions.scaleTo(1f, 1f));
                    toy.toFront();

                    if (toy.getX() < 0) {
                        toy.setX(0);
                    }
                    if (toy.getX() + toy.getWidth() > w) {
                        toy.setX((w) - toy.getWidth());
                    }
                    if (toy.getY() < 70) {
                        toy.setY(70);
                    }
                    if (toy.getY() + toy.getHeight() > h) {
                        toy.setY((h) - toy.getHeight());
                    }
                }

                @Override
                public void touchUp(InputEvent event, float x, float y, int pointer, int button) {

                    overSiluette = false;
                    for (Siluette siluette : siluetteList) {
                        // The loop goes on past a slot with the wrong index, so a later matching
                        // slot still accepts the piece if it overlaps both.
                        if (toy.overlaps(siluette, false)) {
                            overSiluette = true;
                            toy.toFront();
                            toy.addAction(Actions.scaleTo(1.f, 1.f));

                            // Only the slot whose piece index equals the piece's
                            // accepts it. Overlapping a wrong slot sends the piece back below.
                            if (toy.getPieceIndex() == siluette.getPieceIndex()) {
                                // Lines the piece's origin up with the slot's. For example, slot
                                // origin 50 and piece origin 50 at slot x 733 give xx = 733, so
                                // equal-sized images land exactly on the slot.
                                float xx = siluette.getOriginX() - toy.getOriginX() + siluette.getX();
                                float yy = siluette.getOriginY() - toy.getOriginY() + siluette.getY();
                                // Once false, touchDown refuses the piece for the rest of the
                                // round.
                                toy.dragable = false;
                                click.play(1.f);
                                toy.addAction(Actions.moveTo(xx, yy, 0.2f));
                                siluette.addPiece(toy);
                                flaglist.add(toy);

                                star = new AnimatedActor();

                                String[] starNames = {"0", "1", "2", "3",
                                        "4", "5", "6", "7", "8", "9", "10", "11"};
                                // The burst plays frames "0" to "11" of the stars atlas in that
                                // order.
                                frames = new TextureRegion[12];
                                for (int i = 0; i < 12; i++) {
                                    frames[i] = stars.findRegion(starNames[i]);
                                }
                                framesArray = new Array<>(frames);
                                // With 12 frames at 0.17 s, one run lasts 2.04 s.
                                animation = new Animation(0.17f, framesArray, Animation.PlayMode.NORMAL);
                                star.setAnimation(animation);
                                // The burst is placed on the slot of whichever piece this is,
                                // found by identity in toyList.
                                if (toy == toyList.get(0)) {
                                    star.setPosition(733, 127);
                                }
                                if (toy == toyList.get(1)) {
                                    star.setPosition(308, 428);
                                }
                                if (toy == toyList.get(2)) {
                                    star.setPosition(464, 284);
                                }
                                if (toy == toyList.get(3)) {
                                    star.setPosition(561, 131);
                                }
                                if (toy == toyList.get(4)) {
                                    star.setPosition(727, 331);
                                }
                                if (toy == toyList.get(5)) {
                                    star.setPosition(336, 134);
                                }
                                if (toy == toyList.get(6)) {
                                    star.setPosition(484, 169);
                                }
                                if (toy == toyList.get(7)) {
                                    star.setPosition(706, 263);
                                }

                                star.setSize(star.getWidth() * 0.9f, star.getHeight() * 0.9f);
                                star.setOriginCenter();

                                star.setRectangleBoundary();
                                // The delay is 0.17 × 2 × 2.04 ≈ 0.69 s, after which the star is
                                // removed. removeActor is bound to this star instance, so when the
                                // next placement overwrites the star field this removal still
                                // happens.
                                star.addAction(Actions.sequence(Actions.delay(animation.getFrameDuration() * 2f * animation.getAnimationDuration()), Actions.removeActor(star)));
                                mainStage.addActor(star);
                                star.toFront();


                                // A quick 10% pulse while the piece slides into its slot.
                                toy.addAction(Actions.sequence(Actions.scaleTo(1.1f, 1.1f, 0.2f), Actions.scaleTo(1f, 1f, 0.2f)));

                                // Reached on the eighth distinct placement, since each piece can
                                // be added to flaglist only once.
                                if (flaglist.size() == pieceNames.length) {

                                    // Pieces, slots and hero2 fade out together, leaving hero,
                                    // which pulses once at 1.05 scale, as the finished image.
                                    hero2.addAction(Actions.alpha(0));
                                    for (HeroActor toyActor : toyList) {
                                        toyActor.addAction(Actions.alpha(0));
                                    }
                                    for (Siluette siluette1 : siluetteList) {
                                        siluette1.addAction(Actions.alpha(0));
                                    }
                                    hero.addAction(Actions.sequence(Actions.alpha(1), Actions.scaleTo(1.05f, 1.05f, 0.5f), Actions.scaleTo(1f, 1f, 0.5f)));
                                    ending.play(VOLUME);

                                    star = new AnimatedActor();
                                    String[] endStarNames = {"0", "1", "2", "3",
                                            "4", "5", "6", "7", "8", "9", "10", "11"};
                                    frames = new TextureRegion[12];
                                    for (int i = 0; i < 12; i++) {
                                        frames[i] = stars.findRegion(endStarNames[i]);
                                    }
                                    framesArray = new Array<TextureRegion>(frames);
                                    // LOOP keeps this burst cycling every 12 × 0.18 = 2.16 s;
                                    // nothing here removes it.
                                    animation = new Animation(0.18f, framesArray, Animation.PlayMode.LOOP);
                                    star.setAnimation(animation);
                                    // Centered by hero's size, not the star's own, so the burst
                                    // sits where the hero is.
                                    star.setPosition(w / 2f - hero.getWidth() / 2, h / 2f - hero.getHeight() / 2);
                                    star.setSize(star.getWidth(), star.getHeight());
                                    star.setOriginCenter();

                                    star.setRectangleBoundary();
                                    star.addAction(Actions.sequence(Actions.delay(animation.getFrameDuration() * 2f * animation.getAnimationDuration())));
                                    mainStage.addActor(star);
                                    star.toFront();

                                }
                                // Leaves the handler at once, so a snapped piece skips the
                                // bounce-back and clamping below.
                                return;
                            }
                        }
                    }
                    // Only a drop on the wrong slot, or slots, sends the piece back to its
                    // pre-drag spot at tray scale. A drop on empty space leaves it where it
                    // landed.
                    if (overSiluette) {
                        toy.addAction(Actions.moveTo(toy.originalX - toy.offsetX, toy.originalY - toy.offsetY, 0.2f));
                        toy.addAction(Actions.scaleTo(0.7f, 0.7f));
                    }
                    // Runs after the bounce-back is only queued, so it clamps the piece's current
                    // position, not the bounce target.
                    if (toy.getX() < 0) {
                        toy.setX(0);
                    }
                    if (toy.getX() + toy.getWidth() > w) {
                        toy.setX((w) - toy.getWidth());
                    }
                    if (toy.getY() < 70) {
                        toy.setY(70);
                    }
                    if (toy.getY() + toy.getHeight() > h) {
                        toy.setY((h) - toy.getHeight());
                    }

                }
            });
            mainStage.addActor(shadow);
            mainStage.addActor(toy);
        }
        commPanel = new HeroActor();
        commPanel.setTexture((Texture) game.getAssetManager().get("menu/comm.jpg"));
        commPanel.setSize(1280, 80);
        commPanel.setPosition(0, 0);
        mainStage.addActor(commPanel);

        backTexture = game.getAssetManager().get("menu/back1.png");
        backTexture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        back = new ImageButton(new TextureRegionDrawable(new TextureRegion(backTexture)));
        back.setSize(80, 80);
        back.setPosition(1100, 630);
        back.addListener(new InputListener() {
            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                // touchDown returning true makes scene2d deliver this touchUp. The ending sound is
                // stopped before the screen changes so it does not keep playing in the menu.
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
        nextTexture = game.getAssetManager().get("menu/nextround.png");
        nextTexture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        next = new ImageButton(new TextureRegionDrawable(new TextureRegion(nextTexture)));
        next.setSize(80, 80);
        next.setPosition(1190, 630);
        next.addListener(new InputListener() {
            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                // The switch happens only if the button reports itself checked at release;
                // otherwise the tap only plays the click sound.
                if (next.isChecked()) {
                    ending.stop();
                    game.setScreen(new Jigsaw40(game));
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

        // Resetting here makes each show start counting from zero, which the spawn logic in update
        // relies on.
        spawnTimer = 0;
        spawnInterval = 0.95f;
    }

    @Override
    public void update(float delta) {
        // Works because show caught BACK; the ending sound is stopped as with the on-screen back
        // button.
        if (Gdx.input.isKeyJustPressed(Input.Keys.BACK)) {
            ending.stop();
            game.setScreen(new MainMenu(game));
        }
        // spawnTimer runs from show, not from completion. After a long solve it holds many
        // intervals, and the first spawn keeps only the remainder below 0.95 s, so they give one
        // bubble.
        spawnTimer += delta;
        // Same completion test as in touchUp. Until it holds, update only advances spawnTimer.
        if (flaglist.size() == pieceNames.length) {
            // Added again every frame once solved; hero2 is already invisible after the first.
            hero2.addAction(Actions.alpha(0));

            // Because popped bubbles stay in baloonlist, at most 41 bubbles ever spawn in a round.
            // After that, the cleanup loop below stops running too.
            if (baloonlist.size < 41) {
                if (spawnTimer > spawnInterval) {
                    // Keeping the remainder instead of zeroing keeps the leftover time, so spawns
                    // average one per 0.95 s.
                    spawnTimer %= spawnInterval;
                    // Tapping a bubble removes it from the stage and plays the drop sound; its
                    // listener returns true so the touch goes no further.
                    final BubbleActor bubble = new BubbleActor(game);
                    bubble.addListener(new InputListener() {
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
                // Checks every stage actor, not only bubbles, and removes any whose x passes w or
                // whose y passes h.
                for (Actor actor2 : mainStage.getActors()) {
                    if (actor2.getX() > w || actor2.getY() > h) {
                        actor2.remove();
                    }
                }
            }
        }
    }

    @Override
    public void dispose() {
        // Releases what show built; the sounds and shared textures are left in the AssetManager
        // for other screens.
        background.destroy();
        back.remove();

        for (HeroCorrect b : toyList) {
            b.destroy();
        }
        toyList.clear();
        for (Siluette siluette : siluetteList) {
            siluette.destroy();
        }
        siluetteList.clear();
        // Placed pieces are also in toyList, so they have already been passed to destroy in the
        // loop above.
        for (HeroCorrect correct : flaglist) {
            correct.destroy();
        }
        flaglist.clear();

        // Matches the load in show, so the next visit to this screen loads the atlas afresh.
        game.getAssetManager().unload("1slide/39atlas.atlas");
        mainStage.dispose();
    }
}
