/*
 * Runs one jigsaw round: show() loads the round's atlas and builds a stage with a background, a
 * centred image (hero2), a second centred image (hero) kept transparent, five invisible
 * drop-target silhouettes and, for each piece, a flyer that demonstrates where the piece goes plus
 * a draggable toy that then appears at its start position. Each toy's listener tests the drop
 * against the silhouettes. A matching drop snaps the piece in, plays a short star animation and
 * records the toy in flaglist; a drop over a wrong silhouette sends it back. When flaglist holds
 * every piece, the finished image is revealed and update() starts spawning tappable bubbles. The
 * back and next buttons and the device back key leave for other screens, and dispose() destroys
 * the actors and unloads the atlas.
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
 * mainStage, w, h, viewWidth and viewHeight are not declared here and are used as inherited from
 * BaseScreen.
 */
public class Jigsaw9 extends BaseScreen {
    private final GirlsJigsaw game;

    private HeroActor background, comm, hero, hero2;
    private ImageButton back, next;
    private OrthographicCamera camera;
    /**
     * Raw Array that only counts spawned bubbles; a tapped bubble leaves the stage but stays in
     * this list, so its size caps the total ever spawned, not the number on screen.
     */
    private Array baloonlist;
    private float spawnInterval;
    private float spawnTimer;
    /**
     * star, frames, animation and framesArray are overwritten on every correct drop and again at
     * completion, so they only ever hold the most recent star.
     */
    private Animation animation; private TextureRegion[] frames; private AnimatedActor star; private Array<TextureRegion> framesArray;
    private Texture nextTexture, backTexture, backgroundTexture;
    private TextureAtlas atlas, stars;
    private String[] pieceNames;
    /**
     * index is the loop counter for building the pieces in show(); VOLUME is passed to every sound
     * play call.
     */
    int index; float VOLUME = 1.0f;
    /**
     * flaglist receives each correctly placed toy; its size reaching pieceNames.length is the
     * completion test used both in touchUp and in update().
     */
    private Siluette siluette; private ArrayList<HeroCorrect> toyList; private ArrayList<HeroCorrect> flaglist; private ArrayList<Siluette> siluetteList;
    private TextureRegion siluetteRegion,hero2Region, heroRegion, toyRegion;
    private Sound click, drop,ending;
    /**
     * Shared by all toy listeners and reset at the start of each touchUp, so it only reflects the
     * current drop.
     */
    boolean overSiluette;

    public Jigsaw9(final GirlsJigsaw game) {
        super(game);
        this.game = game;
        this.create();
    }

    @Override
    public void show() {
        // finishLoading blocks until the atlas is ready so the get below can return it; the sounds
        // and other textures are only fetched with get, which requires them to have been loaded
        // before this screen is shown.
        game.getAssetManager().load("1slide/9atlas.atlas", TextureAtlas.class);
        game.getAssetManager().finishLoading();
        // A height of h and a width of h*viewWidth/viewHeight keep the view's aspect ratio, and
        // FitViewport letterboxes it on other screen shapes.
        mainStage = new Stage(new FitViewport(h * viewWidth / viewHeight, h));
        Gdx.input.setInputProcessor(mainStage);
        // Catching BACK stops the system from handling the key, so update() can send it to the
        // main menu instead.
        Gdx.input.setCatchKey(Input.Keys.BACK, true);
        click = game.getAssetManager().get("sounds/hlop.ogg");
        ending = game.getAssetManager().get("sounds/ending.ogg");
        drop = game.getAssetManager().get("sounds/balloon1.ogg");
        baloonlist = new Array<BubbleActor>();

        background = new HeroActor();
        backgroundTexture = game.getAssetManager().get("background/backgr1.png");
        backgroundTexture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        background.setTexture(backgroundTexture);
        // The background starts at y 80, above the 80-high bar placed at y 0 further down; drags
        // clamp toys to y 70 and up.
        background.setSize(1280, 640); background.setPosition(0, 80); mainStage.addActor(background);


        atlas = game.getAssetManager().get("1slide/9atlas.atlas");
        stars = game.getAssetManager().get("menu/stars.atlas");
        hero2 = new HeroActor(); hero2Region = atlas.findRegion("hero2");hero2Region.getTexture().
                setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        hero2.setTexture(hero2Region); hero2.setSize(hero2.getWidth(), hero2.getHeight());hero2.setPosition(w / 2 - hero2.getWidth() / 2, h / 2 - hero2.getHeight() / 2); mainStage.addActor(hero2);
        hero = new HeroActor(); heroRegion = atlas.findRegion("hero");  heroRegion.getTexture().
                setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        // hero sits exactly over hero2 but starts at alpha 0 and is only faded in once every piece
        // is placed.
        hero.setTexture(heroRegion); hero.setSize(hero.getWidth(), hero.getHeight());hero.setPosition(w / 2 - hero.getWidth() / 2, h / 2 - hero.getHeight() / 2); hero.addAction(Actions.alpha(0));
        mainStage.addActor(hero);

        String[] silluetButt = {"a11","a12","a13","a14","a15"};
        siluetteList = new ArrayList<Siluette>();

            for (int i = 0; i<silluetButt.length; i++) {
                // Silhouettes stay at alpha 0 yet still take part in the overlaps() tests in
                // touchUp, so they work as invisible drop targets.
                siluette = new Siluette(silluetButt[i]); siluetteRegion = atlas.findRegion(silluetButt[i]); siluetteRegion.getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear); siluette.setTexture(siluetteRegion); siluette.setSize(siluette.getWidth(), siluette.getHeight()); siluette.setOriginCenter();siluette.setRectangleBoundary();siluette.addAction(Actions.alpha(0));
                // These five positions reappear as each flyer's first target and as each star's
                // position, so all three sets must be changed together.
                if (i == 0) {
                    siluette.setPosition(427,324);
                }
                if (i == 1) {
                    siluette.setPosition(558,294);
                }
                if (i == 2) {
                    siluette.setPosition(561,84);
                }
                if (i == 3) {
                    siluette.setPosition(564,444);
                }
                if (i == 4) {
                    siluette.setPosition(598,338);
                }
                siluetteList.add(siluette);mainStage.addActor(siluette);
            }
            // Same names in the same order as silluetButt, so toy i and silhouette i share a name
            // and a target position.
            pieceNames = new String[]{"a11", "a12","a13","a14","a15"};
            flaglist = new ArrayList<HeroCorrect>();
            toyList = new ArrayList<HeroCorrect>(); index =0; while (index < pieceNames.length) {
                // Each piece gets two actors from the same region: the flyer, which only animates,
                // and the toy, which is draggable and goes into toyList.
                final HeroCorrect toy = new HeroCorrect(pieceNames[index]); final HeroCorrect flyer = new HeroCorrect(pieceNames[index]);
                toyRegion = atlas.findRegion(pieceNames[index]); toyRegion.getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);flyer.setTexture(toyRegion);flyer.setSize(flyer.getWidth(), flyer.getHeight());flyer.setOriginCenter();toy.setTexture(toyRegion);toy.setSize(toy.getWidth(), toy.getHeight());toy.setOriginCenter();

                        if (index == 0) {
                            flyer.setPosition(427,324);
                        }
                        if (index == 1) {
                            flyer.setPosition(558,294);
                        }
                        if (index == 2) {
                            flyer.setPosition(561,84);
                        }
                        if (index == 3) {
                            flyer.setPosition(564,444);
                        }
                        if (index == 4) {
                            flyer.setPosition(598,338);
                        }
                flyer.addAction(Actions.sequence(Actions.scaleTo(1,1,0.8f), Actions.scaleTo(1, 1)));
                toy.addAction(Actions.scaleTo(1, 1));
                // the flyer shows the piece in place, then slides it out to its start position and fades
                if (index == 0) {
                    // The first moveTo targets the flyer's current spot, so it just holds for 0.8
                    // s; then a 0.8 s slide, a 20 px nudge over 0.1 s and 0.2 s back make 1.9 s
                    // before alpha 0.
                    flyer.addAction(Actions.sequence(Actions.moveTo(427,324,0.8f), Actions.moveTo(1093, 86, 0.8f),Actions.moveTo(1073,86,0.1f), Actions.moveTo(1093, 86, 0.2f),Actions.alpha(0)));
                }
                if (index == 1) {
                    flyer.addAction(Actions.sequence(Actions.moveTo(558,294,0.8f),Actions.moveTo(318, 110, 0.8f),Actions.moveTo(318,130,0.1f),Actions.moveTo(318, 110, 0.2f),Actions.alpha(0)));
                }
                if (index == 2) {
                    flyer.addAction(Actions.sequence(Actions.moveTo(561,84,0.8f),Actions.moveTo(3, 422, 0.8f),Actions.moveTo(23,422,0.1f), Actions.moveTo(3, 422, 0.2f),Actions.alpha(0)));
                }
                if (index == 3) {
                    flyer.addAction(Actions.sequence(Actions.moveTo(564,444,0.8f),Actions.moveTo(0, 94, 0.8f),Actions.moveTo(20,94,0.1f), Actions.moveTo(0, 94, 0.2f),Actions.alpha(0)));
                }
                if (index == 4) {
                    flyer.addAction(Actions.sequence(Actions.moveTo(598,338,0.8f),Actions.moveTo(1004, 380, 0.8f),Actions.moveTo(984,380,0.1f), Actions.moveTo(1004, 380, 0.2f),Actions.alpha(0)));
                }


                // the draggable toy stays hidden until the flyer has arrived, then appears at the start position
                if (index == 0) {
                    // The 1.81 s move runs while the toy is at alpha 0, so it only delays; the
                    // instant moveTo and alpha(1) then show the toy at the flyer's end point, 0.09
                    // s before the flyer's 1.9 s sequence finishes.
                    toy.addAction(Actions.sequence(Actions.alpha(0),Actions.moveTo(509, 2591, 1.81f),Actions.moveTo(1093, 86),Actions.alpha(1)));
                }
                if (index == 1) {
                    toy.addAction(Actions.sequence(Actions.alpha(0),Actions.moveTo(509, 2591, 1.81f),Actions.moveTo(318, 110),Actions.alpha(1)));
                }
                if (index == 2) {
                    toy.addAction(Actions.sequence(Actions.alpha(0),Actions.moveTo(509, 2591, 1.81f),Actions.moveTo(3, 422),Actions.alpha(1)));
                }
                if (index == 3) {
                    toy.addAction(Actions.sequence(Actions.alpha(0),Actions.moveTo(509, 2591, 1.81f),Actions.moveTo(0, 94),Actions.alpha(1)));
                }
                if (index == 4) {
                    toy.addAction(Actions.sequence(Actions.alpha(0),Actions.moveTo(509, 2591, 1.81f),Actions.moveTo(1004, 380),Actions.alpha(1)));

                }
                // Both toy and silhouette need their rectangle boundary set, because touchUp
                // relies on overlaps() between them.
                toy.setRectangleBoundary();flyer.setRectangleBoundary(); toyList.add(toy);
                toy.addListener(new InputListener() {
                    @Override
                    public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                        // Returning false makes scene2d send this listener no drag or up events
                        // for that touch, so a placed piece ignores further touches.
                        if (!toy.dragable) {
                            return false;
                        }
                        // offsetX/Y is the touch in the toy's local coordinates and originalX/Y
                        // the same touch on the stage; e.g. a touch at stage (400, 300) hitting
                        // local (30, 20) means the toy stood at (370, 280), where touchUp can send
                        // it back.
                        toy.offsetY = y; toy.offsetX = x; toy.originalX = event.getStageX(); toy.originalY = event.getStageY();
                        // Keeps the toy within x 0 to w minus its width and y 70 to h minus its
                        // height; e.g. if w were 1280, a 200-wide toy at x 1150 is pulled back to
                        // 1080.
                        if (toy.getX()<0){toy.setX(0);}
                        if (toy.getX()+toy.getWidth()>w){toy.setX(w-toy.getWidth());}
                        if (toy.getY()<70){toy.setY(70);}
                        if (toy.getY()+toy.getHeight()>h){toy.setY(h-toy.getHeight());}
                        return true;
                    }
                    @Override
                    public void touchDragged(InputEvent event, float x, float y, int pointer) {
                        if (!toy.dragable){
                            return;
                        }toy.moveBy(x - toy.offsetX, y - toy.offsetY); toy.addAction(Actions.scaleTo(1.1f, 1.1f)); toy.toFront();
                        if (toy.getX()<0){toy.setX(0);}
                        if (toy.getX()+toy.getWidth()>w){toy.setX(w-toy.getWidth());}
                        if (toy.getY()<70){toy.setY(70);}
                        if (toy.getY()+toy.getHeight()>h){toy.setY(h-toy.getHeight());}
                    }
                    @Override
                    public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                        overSiluette = false;
                        // a toy over a wrong silhouette only sets overSiluette and the loop goes on,
                        // so a matching silhouette later in the list still wins; the first match
                        // returns at once
                        for (final Siluette slot : siluetteList) {
                            if (toy.overlaps(slot, false)){ overSiluette = true;toy.toFront();toy.addAction(Actions.scaleTo(1.1f, 1.1f));
                                if (toy.getPieceIndex() == slot.getPieceIndex()) {
                                    // Aligns the two origins, which are centres after
                                    // setOriginCenter; when toy and slot have equal sizes, tx and
                                    // ty reduce to the slot's x and y.
                                    float tx = slot.getOriginX() - toy.getOriginX() + slot.getX(); float ty = slot.getOriginY() - toy.getOriginY() + slot.getY(); toy.dragable = false;
                                    // dragable is cleared first, so this toy can never be placed
                                    // or added to flaglist a second time, and flaglist reaches
                                    // five entries exactly on the last piece.
                                    click.play(VOLUME); toy.addAction(Actions.moveTo(tx, ty, 0.2f));slot.addPiece(toy);flaglist.add(toy);
                                    // star position is chosen by identity against toyList, whose
                                    // order follows pieceNames
                                    star = new AnimatedActor();String[] starmas = {"0","1","2","3","4","5","6","7","8","9","10","11"};frames = new TextureRegion[12];for (int i = 0; i<12; i++) {frames[i] = stars.findRegion(starmas[i]);}framesArray = new Array<TextureRegion>(frames); animation = new Animation(0.17f, framesArray, Animation.PlayMode.NORMAL); star.setAnimation(animation);if(toy == toyList.get(0)){star.setPosition(427,324);}
                                    if(toy == toyList.get(1)){ star.setPosition(558,294);}
                                    if(toy == toyList.get(2)){ star.setPosition(561, 84);}
                                    if(toy == toyList.get(3)){ star.setPosition(564, 444);}
                                    // The star lives 0.17 × 2 × 2.04 ≈ 0.69 s (2.04 s being 12
                                    // frames at 0.17 s) before removeActor; the toy meanwhile
                                    // pulses to 1.2 and back over 0.4 s.
                                    if(toy == toyList.get(4)){ star.setPosition(598, 338);} star.setSize(star.getWidth()*0.9f, star.getHeight()*0.9f); star.setOriginCenter();star.setRectangleBoundary();star.addAction(Actions.sequence( Actions.delay(((animation.getFrameDuration()*2f)*animation.getAnimationDuration())), Actions.removeActor(star))); mainStage.addActor(star);star.toFront();toy.addAction(Actions.sequence(Actions.scaleTo(1.2f, 1.2f, 0.2f), Actions.scaleTo(1, 1, 0.2f)));
                                    // all pieces placed: show the finished picture with a looping star animation
                                    if (flaglist.size() == pieceNames.length) {
                                        // Hides hero2, every toy and every silhouette, then shows
                                        // hero with a 1 s pulse to 1.05 and back, and plays the
                                        // ending sound.
                                        hero2.addAction(Actions.alpha(0)); for (HeroActor tflag : toyList){ tflag.addAction(Actions.alpha(0));}for (Siluette sflag : siluetteList){ sflag.addAction(Actions.alpha(0));} hero.addAction(Actions.sequence(Actions.alpha(1),Actions.scaleTo(1.05f,1.05f, 0.5f),Actions.scaleTo(1,1, 0.5f))); ending.play(VOLUME);
                                        // This star covers the same corner as hero and loops at
                                        // 0.18 s per frame; its sequence holds only a delay and no
                                        // removeActor, so it stays on stage for the rest of the
                                        // screen.
                                        star = new AnimatedActor();String[] starz = {"0","1","2","3","4","5","6","7","8","9","10","11"};frames = new TextureRegion[12];for (int i = 0; i<12; i++) {frames[i] = stars.findRegion(starz[i]);}framesArray = new Array<TextureRegion>(frames); animation = new Animation(0.18f, framesArray, Animation.PlayMode.LOOP); star.setAnimation(animation);star.setPosition(w/2-hero.getWidth()/2,h/2-hero.getHeight()/2); star.setSize(star.getWidth(), star.getHeight()); star.setOriginCenter();star.setRectangleBoundary();star.addAction(Actions.sequence( Actions.delay(((animation.getFrameDuration()*2f)*animation.getAnimationDuration())))); mainStage.addActor(star);star.toFront();
                                    }return;
                                }
                            }
                        }
                        // Reached only when no matching silhouette returned early: over a wrong
                        // one the toy glides back to its touch-down position, while a drop
                        // touching no silhouette leaves it where it was released.
                        if (overSiluette) {toy.addAction(Actions.moveTo((toy.originalX - toy.offsetX), (toy.originalY - toy.offsetY), 0.2f)); toy.addAction(Actions.scaleTo(1, 1));}
                        // These clamps act on the current position, because the moveTo above only
                        // starts running on the next stage update.
                        if (toy.getX()<0){toy.setX(0);}
                        if (toy.getX()+toy.getWidth()>w){toy.setX(w-toy.getWidth());}
                        if (toy.getY()<70){toy.setY(70);}
                        if (toy.getY()+toy.getHeight()>h){toy.setY(h-toy.getHeight());}
                    }
                });
                    // The flyer is added before the toy so the toy draws above it, and each later
                    // piece pair draws above the earlier ones.
                    mainStage.addActor(flyer); mainStage.addActor(toy);
                index++;
            }

        // The bottom bar is added after all pieces, so it draws over any toy dragged down to the y
        // 70 limit.
        comm = new HeroActor(); comm.setTexture((Texture) game.getAssetManager().get("menu/comm.jpg")); comm.setSize(1280, 80); comm.setPosition(0, 0);mainStage.addActor(comm);
        backTexture = game.getAssetManager().get("menu/back1.png");backTexture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        back = new ImageButton(new TextureRegionDrawable(new TextureRegion(backTexture)));
        back.setSize(80,80);
        back.setPosition(1100, 630);
        back.addListener(new InputListener() {
            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {ending.stop();
                game.adsController.likeIt();
                game.setScreen(new MainMenu(game));
            }
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                click.play(VOLUME);
                return true;
            }
        });
        mainStage.addActor(back);

        nextTexture = game.getAssetManager().get("menu/nextround.png");nextTexture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        next = new ImageButton(new TextureRegionDrawable(new TextureRegion(nextTexture)));
        next.setSize(80,80);
        next.setPosition(1190,630);
        next.addListener(new InputListener() {
            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                // The switch to the next round happens only when the button reports isChecked() at
                // release; the ending sound is stopped first, as on the back button.
                if (next.isChecked()) {ending.stop();game.adsController.likeIt();game.setScreen(new Jigsaw10(game));
            }}
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                click.play(VOLUME);
                return true;
            }
        });
        mainStage.addActor(next);
        game.adsController.showAds(true);

        camera = new OrthographicCamera();
        // The camera gets the same size as the viewport, and the spawn state is reset so bubble
        // timing starts when the screen is shown.
        camera.setToOrtho(false, h * viewWidth / viewHeight, h);
        spawnTimer = 0;
        spawnInterval = 0.95f;

    }

    @Override
    public void update(float delta) {
            // Reached because show() caught the BACK key; stops the ending sound before leaving
            // for the menu.
            if (Gdx.input.isKeyJustPressed(Input.Keys.BACK)) {
                ending.stop();
                game.setScreen(new MainMenu(game));
            }spawnTimer += delta;
            // Bubbles only spawn after completion, and the size check caps them at 41 in total.
            if (flaglist.size() == pieceNames.length) {
                hero2.addAction((Actions.alpha(0))); if (baloonlist.size < 41) {
                    if (spawnTimer > spawnInterval) {
                        // spawnTimer counts from the first frame, not from completion; keeping only
                        // the remainder below 0.95 s turns the backlog of a 19 s puzzle into one
                        // bubble, and the next come every 0.95 s
                        spawnTimer %= spawnInterval; final BubbleActor bubble = new BubbleActor(game); bubble.addListener(new InputListener() {
                            @Override
                            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                                bubble.remove();
                                drop.play(VOLUME);
                                return true;
                            }
                        });baloonlist.add(bubble); mainStage.addActor(bubble);
                    }
                    // Removes any stage actor whose x passes w or whose y passes h, not only
                    // bubbles; only the right and top edges are checked, and only while fewer than
                    // 41 bubbles have spawned.
                    for (Actor actor : mainStage.getActors()) {
                        if ((actor.getX() > w || actor.getY() > h)) {
                            actor.remove();
                        }
                    }
                }
            }
        }

    @Override
    public void dispose() {background.destroy();
        back.remove();
        for (HeroCorrect toy : toyList){ toy.destroy();}
        toyList.clear();
        for (Siluette slot : siluetteList) { slot.destroy();}
        siluetteList.clear();
        for (HeroCorrect flag : flaglist) { flag.destroy();}
        flaglist.clear();
        // Only the atlas loaded in show() is unloaded here; the sounds and menu textures fetched
        // from the asset manager are left loaded.
        game.getAssetManager().unload("1slide/9atlas.atlas");
        mainStage.dispose();
    }
}
