/*
 * Runs one jigsaw round as a scene2d screen. show loads the round's atlas and stacks the
 * background, the visible figure hero2 and the hidden figure hero. It then builds seven pieces,
 * each with an invisible silhouette slot and a target copy that plays from the slot to the piece's
 * starting spot. Releasing a dragged piece over its matching slot snaps it in, plays a click and a
 * short star burst, and records it in flaglist. When flaglist holds all seven pieces, the pieces
 * fade, hero appears with a looping star, and update starts spawning tappable bubbles. The back
 * and next buttons and the device back key leave for the menu or the following round.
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

public class Jigsaw36 extends BaseScreen {

    /**
     * Passed to every Sound.play call in this screen; 1 is full volume.
     */
    float VOLUME = 1;

    private final GirlsJigsaw game;
    private HeroActor background;
    private HeroActor comm;
    private ImageButton back;
    private ImageButton next;

    private Sound ending;
    private Sound click;
    private Sound drop;
    private AnimatedActor star;
    private TextureAtlas stars;
    private TextureAtlas atlas;

    private Texture backgroundTexture;
    private Texture backTexture;
    private Texture nextTexture;

    private TextureRegion toyRegion;
    private TextureRegion siluetteRegion;
    /**
     * frames, animation and framesArray are rebuilt for each star burst. star keeps only the
     * newest burst, and earlier bursts run on with their own actions.
     */
    private TextureRegion[] frames;
    private Animation animation;
    private Array<TextureRegion> framesArray;

    private String[] pieceNames;

    /**
     * spawnTimer adds up frame time in update. spawnInterval, set to 0.95 s at the end of show, is
     * the gap between bubbles.
     */
    private float spawnTimer;
    private float spawnInterval;

    /**
     * index is a field, so it already equals pieceNames.length when any listener runs; the
     * listeners work from the captured toy instead.
     */
    int index;

    private TextureRegion heroRegion;
    private TextureRegion hero2Region;

    private HeroActor hero;
    private HeroActor hero2;
    private Siluette siluette;

    /**
     * toyList holds the draggable pieces in pieceNames order. A placed piece loses dragable, so
     * its touchDown returns false and it can't reach touchUp again, which means each piece joins
     * flaglist at most once.
     */
    private ArrayList<HeroCorrect> toyList;
    private ArrayList<HeroCorrect> flaglist;

    private ArrayList<Siluette> siluetteList;
    /**
     * Set by touchUp when the released piece overlaps any slot, whether or not it matches.
     */
    boolean overSiluette;
    /**
     * Popped bubbles stay in this list, so its size counts every bubble spawned and caps the total
     * at 41.
     */
    private Array baloonlist;

    private OrthographicCamera camera;

    public Jigsaw36(final GirlsJigsaw game){
        super(game);
        this.game=game;
        create();
    }

    @Override
    public void show() {

        // finishLoading blocks until the queued atlas is ready. The sounds, textures and stars
        // atlas fetched below with get must already be loaded in the asset manager.
        game.getAssetManager().load("1slide/36atlas.atlas", TextureAtlas.class);
        game.getAssetManager().finishLoading();

        // FitViewport keeps the viewWidth:viewHeight ratio at height h; each show makes a new
        // stage and routes input to it.
        mainStage = new Stage(new FitViewport(h * viewWidth / viewHeight, h));
        Gdx.input.setInputProcessor(mainStage);
        // Catching BACK stops Android from handling the key itself; update polls it instead.
        Gdx.input.setCatchKey(Input.Keys.BACK, true);

        click=game.getAssetManager().get("sounds/hlop.ogg", Sound.class);
        ending = game.getAssetManager().get("sounds/ending.ogg", Sound.class);
        drop = game.getAssetManager().get("sounds/balloon1.ogg", Sound.class);

        baloonlist = new Array();

        background = new HeroActor();

        backgroundTexture = game.getAssetManager().get("background/backgr1.png", Texture.class);
        backgroundTexture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        background.setTexture(backgroundTexture);
        // 1280x640 at y 80 leaves the bottom 80-pixel band for the comm bar added after the
        // pieces.
        background.setSize(1280, 640);
        background.setPosition(0, 80);
        mainStage.addActor(background);

        atlas = game.getAssetManager().get("1slide/36atlas.atlas", TextureAtlas.class);

        stars = game.getAssetManager().get("menu/stars.atlas", TextureAtlas.class);

        //---------HERO2-----------------------------------------------------------------------------
        hero2 = new HeroActor();

        hero2Region = atlas.findRegion("hero2");
        hero2Region.getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        hero2.setTexture(hero2Region);
        hero2.setSize(hero2.getWidth(), hero2.getHeight());
        // Centred 6 px left of the centre line, on the same base line y 77 as hero.
        hero2.setPosition(w / 2f - hero2.getWidth() / 2-6, 77);

        mainStage.addActor(hero2);

        //---------HERO-----------------------------------------------------------------------------
        hero = new HeroActor();

        heroRegion = atlas.findRegion("hero");
        heroRegion.getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        hero.setTexture(heroRegion);
        hero.setSize(hero.getWidth(), hero.getHeight());
        hero.setPosition(w / 2f - hero.getWidth() / 2, 77);
        // hero is added after hero2 so it draws on top, but alpha 0 hides it until every piece is
        // placed.
        hero.addAction(Actions.alpha(0));

        mainStage.addActor(hero);

        //--------------SILUETTE-------------------------------------------------------------------
        String[] siluetteNames = {"a11", "a12", "a13", "a14", "a15", "a16", "a17"};
        // The silhouettes stay invisible and serve only as drop zones for overlaps in touchUp.
        // Entry i must keep the same coordinates as target i and the star for piece i, because all
        // three describe the same piece.
        siluetteList = new ArrayList();

        for (int i = 0; i < 7; i++) {

            siluette = new Siluette(siluetteNames[i]);
            siluetteRegion = atlas.findRegion(siluetteNames[i]);
            siluetteRegion.getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
            siluette.setTexture(siluetteRegion);
            siluette.setSize(siluette.getWidth(), siluette.getHeight());
            siluette.setOriginCenter();
            siluette.setRectangleBoundary();
            siluette.addAction(Actions.alpha(0));
            if (i == 0) {
                siluette.setPosition(722, 122);
            }
            if (i == 1) {
                siluette.setPosition(618, 383);
            }
            if (i == 2) {
                siluette.setPosition(439, 109);
            }
            if (i == 3) {
                siluette.setPosition(370, 356);
            }
            if (i == 4) {
                siluette.setPosition(626, 107);
            }
            if (i == 5) {
                siluette.setPosition(465, 358);
            }
            if (i == 6) {
                siluette.setPosition(571, 377);
            }

            siluetteList.add(siluette);
            mainStage.addActor(siluette);

        }

        // This order sets the index used by toyList, the target positions and the star positions.
        pieceNames = new String[]{"a11", "a12", "a13", "a14", "a15", "a16", "a17"};

        flaglist = new ArrayList();
        toyList = new ArrayList();

        for (index = 0; index < pieceNames.length; index++) {
            final HeroCorrect toy = new HeroCorrect(pieceNames[index]);
            // target is a copy that is never dragged. It shows where the piece belongs, then
            // travels to where the piece will wait.
            final HeroCorrect target = new HeroCorrect(pieceNames[index]);
            toyRegion = atlas.findRegion(pieceNames[index]);
            toyRegion.getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
            target.setTexture(toyRegion);
            target.setSize(target.getWidth(), target.getHeight());
            target.setOriginCenter();
            toy.setTexture(toyRegion);
            toy.setSize(toy.getWidth(), toy.getHeight());
            toy.setOriginCenter();

            if(index==0) {target.setPosition(722, 122);}
            if(index==1) {target.setPosition(618, 383);}
            if(index==2) {target.setPosition(439, 109);}
            if(index==3) {target.setPosition(370, 356);}
            if(index==4) {target.setPosition(626, 107);}
            if(index==5) {target.setPosition(465, 358);}
            if(index==6) {target.setPosition(571, 377);}

            // The scale and move sequences run in parallel on the same actor, so the scale drops
            // to 0.6 at 0.8 s, just as the move leaves the slot.
            target.addAction(Actions.sequence(Actions.scaleTo(1,1,0.8f), Actions.scaleTo(0.6f,0.6f)));
            // 0.6 is the resting scale of a loose piece; dragging raises it to 1.
            toy.addAction(Actions.scaleTo(0.6f,0.6f));

            // Trace for index 0: the target holds at (722,122) for 0.8 s, glides to (0,270) in 0.8
            // s, shakes 20 px right and back over 0.3 s, and hides at 1.9 s.
            if(index==0) {target.addAction(Actions.sequence(Actions.moveTo(722,122,0.8f), Actions.moveTo(0,270,0.8f),
                    Actions.moveTo(20,270,0.1f), Actions.moveTo(0,270,0.2f), Actions.alpha(0)));}
            if(index==1) {target.addAction(Actions.sequence(Actions.moveTo(618,383,0.8f), Actions.moveTo(0,480,0.8f),
                    Actions.moveTo(20,460,0.1f), Actions.moveTo(0,480,0.2f), Actions.alpha(0)));}
            if(index==2) {target.addAction(Actions.sequence(Actions.moveTo(439,109,0.8f), Actions.moveTo(1046,70,0.8f),
                    Actions.moveTo(1026,70,0.1f), Actions.moveTo(1046,70,0.2f), Actions.alpha(0)));}
            if(index==3) {target.addAction(Actions.sequence(Actions.moveTo(370,356,0.8f), Actions.moveTo(1025,360,0.8f),
                    Actions.moveTo(1005,360,0.1f), Actions.moveTo(1025,360,0.2f), Actions.alpha(0)));}
            if(index==4) {target.addAction(Actions.sequence(Actions.moveTo(626,107,0.8f), Actions.moveTo(1115,270,0.8f),
                    Actions.moveTo(1095,270,0.1f), Actions.moveTo(1115,270,0.2f), Actions.alpha(0)));}
            if(index==5) {target.addAction(Actions.sequence(Actions.moveTo(465,358,0.8f), Actions.moveTo(0,80,0.8f),
                    Actions.moveTo(20,80,0.1f), Actions.moveTo(0,80,0.2f), Actions.alpha(0)));}
            if(index==6) {target.addAction(Actions.sequence(Actions.moveTo(571,377,0.8f), Actions.moveTo(237,288,0.8f),
                    Actions.moveTo(237,268,0.1f), Actions.moveTo(237,288,0.2f), Actions.alpha(0)));}

            // toys start hidden and appear at their starting spots
            if(index==0) {toy.addAction(Actions.sequence(Actions.alpha(0),Actions.moveTo(509,2591,1.81f), Actions.moveTo(0,270), Actions.alpha(1)));}
            // The 1.81 s move runs while the piece is hidden, so the piece first shows at its
            // starting spot at 1.81 s. That spot equals the target's end point for the same index.
            if(index==1) {toy.addAction(Actions.sequence(Actions.alpha(0),Actions.moveTo(509,2591,1.81f), Actions.moveTo(0,480), Actions.alpha(1)));}
            if(index==2) {toy.addAction(Actions.sequence(Actions.alpha(0),Actions.moveTo(509,2591,1.81f), Actions.moveTo(1046,70), Actions.alpha(1)));}
            if(index==3) {toy.addAction(Actions.sequence(Actions.alpha(0),Actions.moveTo(509,2591,1.81f), Actions.moveTo(1025,360), Actions.alpha(1)));}
            if(index==4) {toy.addAction(Actions.sequence(Actions.alpha(0),Actions.moveTo(509,2591,1.81f), Actions.moveTo(1115,270), Actions.alpha(1)));}
            if(index==5) {toy.addAction(Actions.sequence(Actions.alpha(0),Actions.moveTo(509,2591,1.81f), Actions.moveTo(0,80), Actions.alpha(1)));}
            if(index==6) {toy.addAction(Actions.sequence(Actions.alpha(0),Actions.moveTo(509,2591,1.81f), Actions.moveTo(237,288), Actions.alpha(1)));}

            toy.setRectangleBoundary();
            target.setRectangleBoundary();

            toyList.add(toy);

            // For one gesture, touchDragged and touchUp reach this listener only if touchDown
            // returned true.
            toy.addListener(new InputListener() {
                @Override
                public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {

                    if (!toy.dragable) return false;

                    // x and y are local to the toy. They are kept so dragging holds the grab point
                    // under the finger and touchUp can send the piece back.
                    toy.offsetY = y;
                    toy.offsetX = x;
                    toy.originalX = event.getStageX();
                    toy.originalY = event.getStageY();

                    // Clamps keep the piece inside the screen width and between y 70 and h, so it
                    // can cover the 80-px bottom bar by at most 10 px.
                    if (toy.getX() < 0) toy.setX(0);
                    if (toy.getX() + toy.getWidth() > w) toy.setX(w - toy.getWidth());
                    if (toy.getY() < 70) toy.setY(70);
                    if (toy.getY() + toy.getHeight() > h) toy.setY(h - toy.getHeight());

                    return true;
                }

                @Override
                public void touchDragged(InputEvent event, float x, float y, int pointer) {

                    if (!toy.dragable) return;
                    // Moves by the gap between the finger's local point and the grab offset. For
                    // example, grabbed at local (30,40) with the finger now at local (45,40), the
                    // piece shifts 15 px right.
                    toy.moveBy(x - toy.offsetX, y - toy.offsetY);
                    // A piece grows to full size while held. Only a return from a wrong slot
                    // shrinks it back to 0.6; one dropped over no slot keeps full size.
                    toy.addAction(Actions.scaleTo(1,1));
                    toy.toFront();

                    if (toy.getX() < 0) toy.setX(0);
                    if (toy.getX() + toy.getWidth() > w) toy.setX(w - toy.getWidth());
                    if (toy.getY() < 70) toy.setY(70);
                    if (toy.getY() + toy.getHeight() > h) toy.setY(h - toy.getHeight());
                }

                @Override
                public void touchUp(InputEvent event, float x, float y, int pointer, int button) {

                    overSiluette=false;

                    // Slots are checked in list order, and the first matching slot ends the
                    // handler through the return below.
                    for (Siluette slot : siluetteList)
                        if (toy.overlaps(slot, false)) {
                            overSiluette=true;

                            toy.toFront();
                            toy.addAction(Actions.scaleTo(1,1));

                            // Toy and silhouette are built from the same name list, so a piece
                            // only fits the silhouette created with the same name. Overlapping a
                            // different silhouette only sets overSiluette.
                            if (toy.getPieceIndex() == slot.getPieceIndex()) {
                                // Lines up the centres. Both actors use the same region and
                                // setOriginCenter, so with width 100 both origins are 50 and x2
                                // equals slot.getX().
                                float x2 = slot.getOriginX() - toy.getOriginX() + slot.getX();
                                float y2 = slot.getOriginY() - toy.getOriginY() + slot.getY();
                                // dragable is cleared before the snap move, so touches during the
                                // 0.2 s move are ignored.
                                toy.dragable = false;
                                click.play(VOLUME);
                                toy.addAction(Actions.moveTo(x2, y2, 0.2f));
                                slot.addPiece(toy);
                                flaglist.add(toy);

                                //ADDING STARS ANIMATION --------------------------------

                                star = new AnimatedActor();

                                String[] frameNames={"0", "1", "2", "3", "4", "5", "6", "7", "8", "9", "10", "11"};

                                frames=new TextureRegion[frameNames.length];

                                for(int i=0; i<frames.length; i++)
                                    frames[i]=stars.findRegion(frameNames[i]);

                                framesArray = new Array<TextureRegion>(frames);
                                animation = new Animation(0.17f, framesArray, Animation.PlayMode.NORMAL);

                                star.setAnimation(animation);

                                // Compares identity with toyList entries because the index field
                                // has moved past the last piece. The seven positions repeat the
                                // slot coordinates.
                                if(toy==toyList.get(0)) {star.setPosition(722,122);}
                                if(toy==toyList.get(1)) {star.setPosition(618,383);}
                                if(toy==toyList.get(2)) {star.setPosition(439,109);}
                                if(toy==toyList.get(3)) {star.setPosition(370,356);}
                                if(toy==toyList.get(4)) {star.setPosition(626,107);}
                                if(toy==toyList.get(5)) {star.setPosition(465,358);}
                                if(toy==toyList.get(6)) {star.setPosition(571,377);}

                                // The burst is drawn at 90% of its frame size.
                                star.setSize(star.getWidth()*0.9f, star.getHeight()*0.9f);
                                star.setOriginCenter();
                                star.setRectangleBoundary();
                                // Delay is frameDuration*2*animationDuration:
                                // 0.17*2*(12*0.17=2.04) is about 0.69 s. removeActor then takes
                                // the burst off the stage.
                                star.addAction(Actions.sequence(Actions.delay(animation.getFrameDuration()*2*animation.getAnimationDuration()),Actions.removeActor(star)));

                                mainStage.addActor(star);
                                star.toFront();
                                //--------------------------------------------------------------
                                toy.addAction(Actions.sequence(Actions.scaleTo(1.1f,1.1f, 0.2f), Actions.scaleTo(1,1, 0.2f)));


                                // Checked at the moment the last piece snaps in. After that,
                                // update hides hero2 every frame and spawns bubbles.
                                if (flaglist.size() == pieceNames.length) {

                                    hero2.addAction(Actions.alpha(0));

                                    // Pieces and slots vanish at once, while hero turns visible
                                    // and pulses to 1.05 over 1 s.
                                    for (HeroActor toy : toyList) toy.addAction(Actions.alpha(0));

                                    for (Siluette silhouette : siluetteList) silhouette.addAction(Actions.alpha(0));

                                    hero.addAction(Actions.sequence(Actions.alpha(1),Actions.scaleTo(1.05f, 1.05f, 0.5f), Actions.scaleTo(1f, 1f, 0.5f)));

                                    ending.play(VOLUME);

                                    //ADDING STARS ANIMATION --------------------------------

                                    star = new AnimatedActor();

                                    String[] endFrameNames={"0", "1", "2", "3", "4", "5", "6", "7", "8", "9", "10", "11"};

                                    frames=new TextureRegion[endFrameNames.length];

                                    for(int i=0; i<frames.length; i++)
                                        frames[i]=stars.findRegion(endFrameNames[i]);

                                    framesArray = new Array<TextureRegion>(frames);
                                    // LOOP, with a delay that has no action after it, so this star
                                    // stays on stage and keeps cycling.
                                    animation = new Animation(0.18f, framesArray, Animation.PlayMode.LOOP);

                                    star.setAnimation(animation);
                                    // Lower-left corner of a hero-sized box centred on the screen.
                                    star.setPosition(w / 2f - hero.getWidth() / 2, h / 2f - hero.getHeight() / 2);
                                    star.setSize(star.getWidth(), star.getHeight());
                                    star.setOriginCenter();
                                    star.setRectangleBoundary();
                                    star.addAction(Actions.sequence(Actions.delay(animation.getFrameDuration()*2*animation.getAnimationDuration())));

                                    mainStage.addActor(star);
                                    star.toFront();
                                    //--------------------------------------------------------------
                                }
                                // Returning skips the send-back and clamping below, so nothing
                                // interferes with the snap move.
                                return;
                            }
                        }

                    // Over a wrong slot, the piece moves back using the grab data and shrinks to
                    // 0.6. A piece dropped over no slot stays where it was released.
                    if(overSiluette){
                        toy.addAction(Actions.moveTo((toy.originalX - toy.offsetX), (toy.originalY - toy.offsetY), 0.2f));
                        toy.addAction(Actions.scaleTo(0.6f,0.6f));
                    }
                    // moveTo above is an action that plays in later frames, so these clamps act on
                    // the release point first.
                    if (toy.getX() < 0) toy.setX(0);
                    if (toy.getX() + toy.getWidth() > w) toy.setX(w - toy.getWidth());
                    if (toy.getY() < 70) toy.setY(70);
                    if (toy.getY() + toy.getHeight() > h) toy.setY(h - toy.getHeight());
                }
            });

            mainStage.addActor(target);
            mainStage.addActor(toy);
        }

        comm=new HeroActor();
        comm.setTexture(game.getAssetManager().get("menu/comm.jpg", Texture.class));
        comm.setSize(1280,80);
        comm.setPosition(0,0);
        mainStage.addActor(comm);


        //BACK BUTTON-----------------------------------------------
        backTexture = game.getAssetManager().get("menu/back1.png", Texture.class);
        backTexture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        back = new ImageButton(new TextureRegionDrawable(new TextureRegion(backTexture)));

        back.setSize(80,80);
        back.setPosition(1100,630);
        back.addListener(new InputListener(){
            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button){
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

        //NEXT BUTTON-----------------------------------------------
        nextTexture = game.getAssetManager().get("menu/nextround.png", Texture.class);
        nextTexture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        next = new ImageButton(new TextureRegionDrawable(new TextureRegion(nextTexture)));

        next.setSize(80,80);
        next.setPosition(1190,630);

        next.addListener(new InputListener(){
            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button){
                // isChecked is toggled by the ClickListener that Button installs for itself.
                if(next.isChecked()) {
                    ending.stop();
                    game.setScreen(new Jigsaw37(game));
                }
            }

            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                click.play(VOLUME);
                return true;
            }
        });
        mainStage.addActor(next);

        // Asks the game's adsController to show ads while this screen is up.
        game.adsController.showAds(true);

        camera= new OrthographicCamera();
        camera.setToOrtho(false, h * viewWidth / viewHeight, h);

        spawnTimer=0;
        spawnInterval=0.95f;

    }

    @Override
    public void update(float dt) {

        // isKeyJustPressed fires once per press, so only one MainMenu is created.
        if (Gdx.input.isKeyJustPressed(Input.Keys.BACK)) {
            ending.stop();
            game.setScreen(new MainMenu(game));
        }

        spawnTimer+=dt;

        // Runs every frame once all pieces are placed.
        if (flaglist.size() == pieceNames.length){

            hero2.addAction(Actions.alpha(0));

            // At most 41 bubbles are ever spawned, since the list never shrinks.
            if(baloonlist.size<41) {

                if (spawnTimer > spawnInterval) {
                    // Keeping the remainder keeps the overshoot. For example, a timer of 1.00
                    // leaves 0.05 toward the next spawn.
                    spawnTimer %= spawnInterval;

                    BubbleActor bubble = new BubbleActor(game);
                    // Tapping pops the bubble with a sound; the bubble still counts toward the
                    // cap.
                    bubble.addListener(new InputListener(){
                        @Override
                        public boolean touchDown(InputEvent event, float x, float y, int pointer, int button){
                            bubble.remove();
                            drop.play(VOLUME);

                            return true;
                        }

                    });
                    baloonlist.add(bubble);

                    mainStage.addActor(bubble);
                }

                // Removes any stage actor, not only bubbles, whose x passes w or whose y passes h.
                for (Actor baloon : mainStage.getActors()) {
                    if (baloon.getX() > w || baloon.getY() > h) baloon.remove();
                }
            }

        }
    }

    @Override
    public void dispose() {
        // Destroys the actors and clears the lists, unloads the atlas that show loaded, then
        // disposes the stage. The sounds and textures fetched with get stay loaded.
        background.destroy();
        back.remove();

        for(HeroCorrect toy:toyList){
            toy.destroy();
        }
        toyList.clear();

        for (Siluette siluette:siluetteList
             ) {siluette.destroy();
        }
        siluetteList.clear();
        for(HeroCorrect toy:flaglist){
            toy.destroy();
        }
        flaglist.clear();
        // Matches the load in show, so the next show loads the atlas again.
        game.getAssetManager().unload("1slide/36atlas.atlas");

        mainStage.dispose();
    }
}
