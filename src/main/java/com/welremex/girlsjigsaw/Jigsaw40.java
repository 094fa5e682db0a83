/*
 * Runs one level of a drag-and-drop jigsaw: show() builds seven invisible target slots from an
 * atlas and, for each, a draggable piece plus a display copy that starts on the slot and flies to
 * a parking spot. Each piece's touch listener clamps it inside the play area, snaps it into its
 * own slot on release, or sends it back after a drop on a wrong slot. Placed pieces go into the
 * shared flaglist, and once its size equals the piece count the finished picture is revealed. From
 * then on update() spawns tappable balloons on a timer. The back and next buttons, and the device
 * back key, leave for other screens.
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

public class Jigsaw40 extends BaseScreen {

    /**
     * Kept so the listeners and update() can reach the asset manager, the ads controller and
     * setScreen().
     */
    private final GirlsJigsaw game;

    /**
     * The background and comm are decoration; hero2 is shown during play and faded on completion;
     * hero is the finished picture, transparent until completion.
     */
    private HeroActor background, hero2, hero, comm;
    private ImageButton back, next;
    private Texture backgroundTexture, backTexture, nextTexture;
    private TextureAtlas atlas, stars;
    private AnimatedActor star;
    private TextureRegion[] frames;
    private Array<TextureRegion> framesArray;
    private Animation animation;
    private Sound click, ending, drop;
    /**
     * Passed to every play() call on this screen, so 1.0 plays each sound at full volume.
     */
    float VOLUME = 1.0F;

    private Siluette siluette;
    private TextureRegion siluetteRegion, heroRegion, toyRegion, hero2Region;

    int index;
    private String[] pieceNames;

    /**
     * siluetteList and toyList are filled in the same order as pieceNames, so position i in each
     * refers to the same piece.
     */
    private ArrayList<Siluette> siluetteList;
    private ArrayList<HeroCorrect> toyList, flaglist;
    /**
     * One field shared by every piece's touchUp; each release resets it before use.
     */
    boolean overSiluette;

    // фоновые спрайты
    private float spawnTimer, spawnInterval;
    private OrthographicCamera camera;
    /**
     * Only ever grows: a tapped balloon leaves the stage but stays here, so its size counts all
     * balloons created on this screen.
     */
    private Array baloonlist;

    public Jigsaw40(GirlsJigsaw jigsaw) {
        super(jigsaw);
        this.game = jigsaw;
        create();
    }

    @Override
    public void show() {
        // finishLoading() blocks until the atlas is ready, which the get() calls below need; the
        // sounds and textures fetched here are not queued in this method, so they must already be
        // loaded in the same manager.
        game.getAssetManager().load("1slide/40atlas.atlas", TextureAtlas.class);
        game.getAssetManager().finishLoading();
        // The world keeps height h and takes a width in the ratio viewWidth:viewHeight.
        mainStage = new Stage(new FitViewport(h * viewWidth / viewHeight, h));
        Gdx.input.setInputProcessor(mainStage);

        // Catching BACK keeps the key from going to the system, so update() can handle it by
        // returning to the menu.
        Gdx.input.setCatchKey(Input.Keys.BACK, true);

        click = game.getAssetManager().get("sounds/hlop.ogg");
        ending = game.getAssetManager().get("sounds/ending.ogg");
        drop = game.getAssetManager().get("sounds/balloon1.ogg");

        baloonlist = new Array<>();

        background = new HeroActor();
        backgroundTexture = game.getAssetManager().get("background/backgr1.png");
        backgroundTexture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        background.setTexture(backgroundTexture);
        background.setSize(1280, 640);
        background.setPosition(0,80);
        mainStage.addActor(background);

        atlas = game.getAssetManager().get("1slide/40atlas.atlas");
        stars = game.getAssetManager().get("menu/stars.atlas");

        hero2 = new HeroActor();
        hero2Region = atlas.findRegion("hero2");
        hero2Region.getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        hero2.setTexture(hero2Region);
        hero2.setSize(hero2.getWidth(), hero2.getHeight());
        // hero2 sits 6 units left of the centring used for hero below, at the same height.
        hero2.setPosition(w / 2f - hero2.getWidth() / 2f - 6, 110);
        mainStage.addActor(hero2);

        hero = new HeroActor();
        heroRegion = atlas.findRegion("hero");
        heroRegion.getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        hero.setTexture(heroRegion);
        hero.setSize(hero.getWidth(), hero.getHeight());
        hero.setPosition(w / 2f - hero.getWidth() / 2f, 110);
        // hero keeps alpha 0 during play; only the completion branch in touchUp makes it visible.
        hero.addAction(Actions.alpha(0));
        mainStage.addActor(hero);

        // сила
        String[] siluetteNames = {"a11", "a12", "a13", "a14", "a15", "a16", "a17"};
        siluetteList = new ArrayList<>();
        for (int j = 0; j < siluetteNames.length; j++) {
            siluette = new Siluette(siluetteNames[j]);
            siluetteRegion = atlas.findRegion(siluetteNames[j]);
            siluetteRegion.getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
            siluette.setTexture(siluetteRegion);
            siluette.setSize(siluette.getWidth(), siluette.getHeight());
            siluette.setOriginCenter();
            siluette.setRectangleBoundary();
            // The slots are never made visible; they act only as drop targets for the overlap
            // tests in touchUp.
            siluette.addAction(Actions.alpha(0));
            if (j == 0) {
                // These seven slot positions are repeated as the copies' start points and the
                // stars' positions further down, so moving one slot means editing all three
                // places.
                siluette.setPosition(656, 127);
            }
            if (j == 1) {
                siluette.setPosition(569, 401);
            }
            if (j == 2) {
                siluette.setPosition(497, 127);
            }
            if (j == 3) {
                siluette.setPosition(427, 400);
            }
            if (j == 4) {
                siluette.setPosition(381, 134);
            }
            if (j == 5) {
                siluette.setPosition(522, 327);
            }
            if (j == 6) {
                siluette.setPosition(599, 146);
            }

            siluetteList.add(siluette);
            mainStage.addActor(siluette);
        }

        // Must match siluetteNames in the same order. The position tables below are indexed the same
        // way.
        pieceNames = new String[]{"a11", "a12", "a13", "a14", "a15", "a16", "a17"};
        flaglist = new ArrayList<>();
        toyList = new ArrayList<>();
        for (index = 0; index < pieceNames.length; index++) {
            // heroCorrect is the piece the player drags; heroCorrect1 is a copy with no listener,
            // kept in no list, that plays the opening animation.
            HeroCorrect heroCorrect = new HeroCorrect(pieceNames[index]);
            HeroCorrect heroCorrect1 = new HeroCorrect(pieceNames[index]);

            toyRegion = atlas.findRegion(pieceNames[index]);
            toyRegion.getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
            heroCorrect1.setTexture(toyRegion);
            heroCorrect1.setSize(heroCorrect1.getWidth(), heroCorrect1.getHeight());
            heroCorrect1.setOriginCenter();

            heroCorrect.setTexture(toyRegion);
            heroCorrect.setSize(heroCorrect.getWidth(), heroCorrect.getHeight());
            heroCorrect.setOriginCenter();

            if (index==0){heroCorrect1.setPosition(656, 127);}
            if (index==1){heroCorrect1.setPosition(569, 401);}
            if (index==2){heroCorrect1.setPosition(497, 127);}
            if (index==3){heroCorrect1.setPosition(427, 400);}
            if (index==4){heroCorrect1.setPosition(381, 134);}
            if (index==5){heroCorrect1.setPosition(522, 327);}
            if (index==6){heroCorrect1.setPosition(599, 146);}

            // The copy shows at full size for 0.8 s on its slot, then drops instantly to 0.7, the
            // same scale the draggable piece rests at.
            heroCorrect1.addAction(Actions.sequence(Actions.scaleTo(1, 1, 0.8f), Actions.scaleTo(0.7f, 0.7f)));
            heroCorrect.addAction(Actions.scaleTo(0.7f, 0.7f));
            // Separate addAction calls run side by side, so these moves overlap the scale
            // sequence: the copy holds on its slot for 0.8 s, flies to a parking spot in 0.8 s,
            // nudges 20 units and back in 0.3 s, then vanishes, 1.9 s in all.
            if (index == 0) {heroCorrect1.addAction(Actions.sequence(Actions.moveTo(656, 127, 0.8f), Actions.moveTo(0, 70, 0.8F), Actions.moveTo(20, 70, 0.1F), Actions.moveTo(0, 70, 0.2f), Actions.alpha(0)));}
            if (index == 1) {heroCorrect1.addAction(Actions.sequence(Actions.moveTo(569, 401, 0.8f), Actions.moveTo(0, 465, 0.8F), Actions.moveTo(20, 465, 0.1F), Actions.moveTo(0, 465, 0.2f), Actions.alpha(0)));}
            if (index == 2) {heroCorrect1.addAction(Actions.sequence(Actions.moveTo(497, 127, 0.8f), Actions.moveTo(826, 438, 0.8F), Actions.moveTo(806, 418, 0.1F), Actions.moveTo(826, 438, 0.2f), Actions.alpha(0)));}
            if (index == 3) {heroCorrect1.addAction(Actions.sequence(Actions.moveTo(427, 400, 0.8f), Actions.moveTo(1095, 70, 0.8F), Actions.moveTo(1075, 70, 0.1F), Actions.moveTo(1095, 70, 0.2f), Actions.alpha(0)));}
            if (index == 4) {heroCorrect1.addAction(Actions.sequence(Actions.moveTo(381, 134, 0.8f), Actions.moveTo(1064, 300, 0.8F), Actions.moveTo(1044, 300, 0.1F), Actions.moveTo(1064, 300, 0.2f), Actions.alpha(0)));}
            if (index == 5)  {heroCorrect1.addAction(Actions.sequence(Actions.moveTo(522, 327, 0.8f), Actions.moveTo(54, 315, 0.8F), Actions.moveTo(74, 315, 0.1F), Actions.moveTo(54, 315, 0.2f), Actions.alpha(0)));}
            if (index == 6) {heroCorrect1.addAction(Actions.sequence(Actions.moveTo(599, 146, 0.8f), Actions.moveTo(251, 446, 0.8F), Actions.moveTo(271, 446, 0.1F), Actions.moveTo(251, 446, 0.2f), Actions.alpha(0)));}

            // The real piece stays transparent while it is moved to (509, 2591) over 1.81 s, then
            // jumps to its copy's parking spot and appears; since 1.81 s is under the copy's 1.9
            // s, the two overlap at that spot during the hand-off.
            if (index == 0){heroCorrect.addAction(Actions.sequence(Actions.alpha(0), Actions.moveTo(509, 2591, 1.81f), Actions.moveTo(0,70), Actions.alpha(1)));}
            if (index == 1){heroCorrect.addAction(Actions.sequence(Actions.alpha(0), Actions.moveTo(509, 2591, 1.81f), Actions.moveTo(0,465), Actions.alpha(1)));}
            if (index == 2){heroCorrect.addAction(Actions.sequence(Actions.alpha(0), Actions.moveTo(509, 2591, 1.81f), Actions.moveTo(826,438), Actions.alpha(1)));}
            if (index == 3){heroCorrect.addAction(Actions.sequence(Actions.alpha(0), Actions.moveTo(509, 2591, 1.81f),  Actions.moveTo(1095,70), Actions.alpha(1)));}
            if (index == 4){heroCorrect.addAction(Actions.sequence(Actions.alpha(0), Actions.moveTo(509, 2591, 1.81f), Actions.moveTo(1064,300), Actions.alpha(1)));}
            if (index == 5){heroCorrect.addAction(Actions.sequence(Actions.alpha(0), Actions.moveTo(509, 2591, 1.81f), Actions.moveTo(54,315), Actions.alpha(1)));}
            if (index == 6){heroCorrect.addAction(Actions.sequence(Actions.alpha(0), Actions.moveTo(509, 2591, 1.81f), Actions.moveTo(251,446), Actions.alpha(1)));}

            heroCorrect.setRectangleBoundary();
            heroCorrect1.setRectangleBoundary();
            // Only draggable pieces go in toyList, so toyList.get(i) is the piece for
            // pieceNames[i], which the star placement below relies on.
            toyList.add(heroCorrect);

            heroCorrect.addListener(new InputListener() {
                @Override
                public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {

                    // Returning false leaves the touch unclaimed, so this listener gets no drag or
                    // touchUp for a placed piece; that is also why a piece can join flaglist only
                    // once.
                    if (!heroCorrect.dragable)
                        return false;

                    // The grab point in the piece's own coordinates; touchDragged subtracts it so
                    // the grabbed spot stays under the finger.
                    heroCorrect.offsetY = y;
                    heroCorrect.offsetX = x;
                    // The stage position of the grab, used with the offset to send the piece back
                    // after a wrong drop.
                    heroCorrect.originalX = event.getStageX();
                    heroCorrect.originalY = event.getStageY();
                    // The clamp keeps x within [0, w - width] and y within [70, h - height], using
                    // the actor's unscaled size.
                    if (heroCorrect.getX() < 0) {
                        heroCorrect.setX(0);
                    }

                    if (heroCorrect.getX() + heroCorrect.getWidth() > w) {
                        heroCorrect.setX(w-heroCorrect.getWidth());
                    }

                    if (heroCorrect.getY() < 70) {
                        heroCorrect.setY(70);
                    }

                    if (heroCorrect.getY() + heroCorrect.getHeight() > h) {
                        heroCorrect.setY(h - heroCorrect.getHeight());
                    }
                    return true;
                }

                @Override
                public void touchDragged(InputEvent event, float deltaX, float deltaY, int pointer) {
                    if (!heroCorrect.dragable)
                        return;

                    // For this callback InputListener passes the current touch point in local
                    // coordinates, so moving by its difference from the grab offset follows the
                    // finger; for example a grab at (30, 20) and a drag reading (45, 20) moves the
                    // piece 15 units right.
                    heroCorrect.moveBy(deltaX - heroCorrect.offsetX, deltaY - heroCorrect.offsetY);
                    // вернуть полный размер при перемещении
                    heroCorrect.addAction(Actions.scaleTo(1, 1));
                    // рисовать над всеми
                    heroCorrect.toFront();

                    // если за границы - назад
                    if (heroCorrect.getX() < 0) {
                        heroCorrect.setX(0);
                    }
                    // The same bounds as in touchDown are re-applied after every move.
                    if (heroCorrect.getX() + heroCorrect.getWidth() > w) {
                        heroCorrect.setX(w-heroCorrect.getWidth());
                    }
                    if (heroCorrect.getY() < 70) {
                        heroCorrect.setY(70);
                    }
                    if (heroCorrect.getY() + heroCorrect.getHeight() > h) {
                        heroCorrect.setY(h - heroCorrect.getHeight());
                    }
                }

                @Override
                public void touchUp(InputEvent event, float x, float y, int pointer, int button) {

                    // overSiluette ends up true only when the piece overlaps some silhouette but not
                    // its own. A matching silhouette returns early.
                    overSiluette = false;
                    // Slots are checked in list order and the loop stops at the first slot
                    // matching this piece; a piece that overlaps no slot keeps overSiluette false
                    // and stays where it was dropped.
                    for (final Siluette slot : siluetteList) {
                        if (heroCorrect.overlaps(slot, false)) {
                            overSiluette = true;
                            // рисовать над всеми
                            heroCorrect.toFront();
                            heroCorrect.addAction(Actions.scaleTo(1, 1));

                            if (heroCorrect.getPieceIndex() == slot.getPieceIndex()) {
                                // Aligns the two origins, which were set to the centres, so the
                                // piece's centre lands on the slot's centre; with slot (656, 127)
                                // and both origins (40, 30), tx = 40 - 40 + 656 = 656 and ty =
                                // 127.
                                float tx = slot.getOriginX() - heroCorrect.getOriginX() + slot.getX();
                                float ty = slot.getOriginY() - heroCorrect.getOriginY() + slot.getY();

                                // неперетаскиваемо
                                heroCorrect.dragable = false;

                                // разместить в нужную позицию
                                click.play(VOLUME);
                                heroCorrect.addAction(Actions.moveTo(tx, ty, 0.2f));
                                // добавить в силу анимальчика
                                slot.addPiece(heroCorrect);
                                // добавить в список правильных
                                flaglist.add(heroCorrect);


                                // анимашка звезд

                                star = new AnimatedActor();

                                // Each placement builds a new animation from the twelve frames
                                // named "0" to "11" in the stars atlas.
                                String[] generator = {"0", "1", "2", "3", "4", "5", "6", "7", "8", "9", "10", "11"};
                                frames = new TextureRegion[12];
                                for (int i = 0; i < 12; i++) {
                                    frames[i] = stars.findRegion(generator[i]);
                                }

                                framesArray = new Array<TextureRegion>(frames);
                                // NORMAL plays the frames once: 12 × 0.17 = 2.04 s.
                                animation = new Animation(0.17f, framesArray, Animation.PlayMode.NORMAL);

                                star.setAnimation(animation);
                                // Picks the star spot by identity against toyList, so the star
                                // appears at the slot coordinates used for that piece's index.
                                if (heroCorrect == toyList.get(0)){star.setPosition(656,127);}
                                if (heroCorrect == toyList.get(1)){star.setPosition(569,401);}
                                if (heroCorrect == toyList.get(2)){star.setPosition(497,127);}
                                if (heroCorrect == toyList.get(3)){star.setPosition(427,400);}
                                if (heroCorrect == toyList.get(4)){star.setPosition(381,134);}
                                if (heroCorrect == toyList.get(5)){star.setPosition(522,327);}
                                if (heroCorrect == toyList.get(6)){star.setPosition(599,146);}
                                star.setSize(0.9f*star.getWidth(), 0.9f*star.getHeight());
                                star.setOriginCenter();
                                star.setRectangleBoundary();
                                // The delay is 0.17 × 2 × 2.04 ≈ 0.69 s, after which the star
                                // actor is taken off the stage.
                                star.addAction(Actions.sequence(Actions.delay(animation.getFrameDuration() * 2 * animation.getAnimationDuration()), Actions.removeActor(star)));
                                mainStage.addActor(star);
                                star.toFront();

                                // A 0.2 s swell to 1.1 and back, running alongside the 0.2 s move
                                // into the slot.
                                heroCorrect.addAction(Actions.sequence(Actions.scaleTo(1.1f, 1.1f, 0.2f), Actions.scaleTo(1f, 1f, 0.2f)));

                                // если все добавлены
                                if (flaglist.size() == pieceNames.length) {
                                    // Reached on the release that places the seventh distinct
                                    // piece.
                                    hero2.addAction(Actions.alpha(0));
                                    for (final HeroActor toyArray : toyList) {
                                        toyArray.addAction(Actions.alpha(0));
                                    }
                                    for (final Siluette silhouette : siluetteList) {
                                        silhouette.addAction(Actions.alpha(0));
                                    }
                                    // The picture turns opaque at once, then pulses to 1.05 and
                                    // back over 1 s.
                                    hero.addAction(Actions.sequence(Actions.alpha(1), Actions.scaleTo(1.05f,1.05f,0.5f),Actions.scaleTo(1f,1f,0.5f)));

                                    // анимашка всеобщего ликования
                                    ending.play(VOLUME);


                                    star = new AnimatedActor();
                                    String[] generator1 = {"0", "1", "2", "3", "4", "5", "6", "7", "8", "9", "10", "11"};
                                    frames = new TextureRegion[12];
                                    for (int i = 0; i < 12; i++) {
                                        frames[i] = stars.findRegion(generator1[i]);
                                    }
                                    framesArray = new Array<TextureRegion>(frames);
                                    // LOOP keeps cycling the frames; the delay at the end has no
                                    // action after it, so this star stays on the stage.
                                    animation = new Animation(0.18f, framesArray, Animation.PlayMode.LOOP);
                                    star.setAnimation(animation);
                                    // Centred using the picture's size, so the star's corner
                                    // matches the picture's corner rather than being centred on
                                    // its own size.
                                    star.setPosition(w / 2f - hero.getWidth() / 2f, h / 2f - hero.getHeight() / 2f);
                                    star.setSize(star.getWidth(), star.getHeight());
                                    star.setOriginCenter();
                                    star.setRectangleBoundary();
                                    star.addAction(Actions.sequence(Actions.delay(animation.getFrameDuration() * 2 * animation.getAnimationDuration())));
                                    mainStage.addActor(star);
                                    star.toFront();
                                }
                                // Returning here skips the snap-back and the clamp below, which
                                // would otherwise act on the piece while it slides into its slot.
                                return;
                            }
                        }
                    }
                    if (overSiluette) {
                        // обратно
                        heroCorrect.addAction(Actions.moveTo(heroCorrect.originalX - heroCorrect.offsetX, heroCorrect.originalY - heroCorrect.offsetY, 0.2f));
                        // уменьшать
                        heroCorrect.addAction(Actions.scaleTo(0.7f, 0.7f));
                    }
                    // These run on every release that did not place the piece, including drops on
                    // empty areas.
                    if (heroCorrect.getX() < 0) {
                        heroCorrect.setX(0);
                    }
                    if (heroCorrect.getX() + heroCorrect.getWidth() > w) {
                        heroCorrect.setX(w-heroCorrect.getWidth());
                    }
                    if (heroCorrect.getY() < 70) {
                        heroCorrect.setY(70);
                    }
                    if (heroCorrect.getY() + heroCorrect.getHeight() > h) {
                        heroCorrect.setY(h - heroCorrect.getHeight());
                    }
                }
            });
            mainStage.addActor(heroCorrect1);
            mainStage.addActor(heroCorrect);
        }

        comm = new HeroActor();
        comm.setTexture((Texture) game.getAssetManager().get("menu/comm.jpg"));
        comm.setSize(1280, 80);
        comm.setPosition(0,0);
        mainStage.addActor(comm);

        backTexture = game.getAssetManager().get("menu/back1.png");
        backTexture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        back = new ImageButton(new TextureRegionDrawable(new TextureRegion(backTexture)));
        back.setSize(80, 80);
        back.setPosition(1100, 630);
        back.addListener(new InputListener() {
            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                // Stops the completion sound in case it is still playing when leaving.
                ending.stop();
                game.adsController.showInterstitial();
                game.setScreen(new MainMenu(game));
            }

            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                // Claiming the touch in touchDown is what makes touchUp reach this listener.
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
                // The screen changes only while isChecked() reports true for the button.
                if (next.isChecked()) {
                    ending.stop();
                    game.adsController.showInterstitial();
                    // Each exit builds a new screen object; this screen does not call its own
                    // dispose() here.
                    game.setScreen(new Jigsaw41(game));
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
        // The camera uses the same world size as the stage viewport.
        camera.setToOrtho(false, h * viewWidth / viewHeight, h);
        spawnTimer = 0;
        // One balloon at most per 0.95 s once the puzzle is done.
        spawnInterval = 0.95f;
    }

    @Override
    public void update(float delta) {
        // The device back key returns to the menu without the interstitial shown by the on-screen
        // button.
        if (Gdx.input.isKeyJustPressed(Input.Keys.BACK)) {
            ending.stop();
            game.setScreen(new MainMenu(game));
        }

        // The timer runs before completion too. A spawn keeps only the remainder below one
        // interval, so a backlog gives one balloon. For example, 10 s of play gives one balloon,
        // then one every 0.95 s.
        this.spawnTimer += delta;

        if(flaglist.size() == pieceNames.length) {
            // Re-applied every frame after completion, so hero2 stays transparent.
            hero2.addAction(Actions.alpha(0));

            // Because baloonlist never shrinks, at most 41 balloons are ever created, and the
            // off-screen sweep below also stops once the cap is reached.
            if (baloonlist.size < 41) {
                if (this.spawnTimer > spawnInterval) {
                    // Keeping the remainder carries leftover time into the next interval; for
                    // example a timer of 1.2 becomes 1.2 % 0.95 = 0.25.
                    this.spawnTimer = this.spawnTimer % spawnInterval;

                    final BubbleActor b = new BubbleActor(game);

                    b.addListener(new InputListener() {
                        @Override
                        public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                            // Tapping removes the balloon from the stage only; it stays counted in
                            // baloonlist.
                            b.remove();
                            drop.play(VOLUME);
                            return true;
                        }
                    });
                    baloonlist.add(b);
                    mainStage.addActor(b);
                }

                // Checks every actor on the stage, not only balloons, and removes any whose x is
                // past w or whose y is past h.
                for (Actor g : mainStage.getActors()) {
                    if (g.getX() > w || g.getY() > h) g.remove();
                }
            }
        }
    }

    @Override
    public void dispose() {
        // Releases what this screen built: the actors, the lists, the level atlas loaded in show()
        // and the stage.
        background.destroy();
        back.remove();

        for(HeroCorrect heroCorrect : toyList) {
            heroCorrect.destroy();
        }
        toyList.clear();
        for(Siluette siluette : siluetteList) {
            siluette.destroy();
        }
        siluetteList.clear();
        // flaglist holds the same objects as toyList, so placed pieces get destroy() a second time
        // here.
        for(HeroCorrect heroCorrect : flaglist) {
            heroCorrect.destroy();
        }
        flaglist.clear();
        // Only the level atlas is unloaded; the sounds, textures and stars atlas fetched in show()
        // stay in the asset manager.
        game.getAssetManager().unload("1slide/40atlas.atlas");
        mainStage.dispose();
    }
}
