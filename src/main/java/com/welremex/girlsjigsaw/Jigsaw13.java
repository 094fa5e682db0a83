/*
 * Runs one six-piece jigsaw round: silhouette slots are laid over a picture, and draggable pieces
 * are placed into them. show() builds the whole stage and wires each piece's drag listener. The
 * listener snaps a piece dropped on its matching slot, sends it back from a wrong slot, and
 * records placed pieces in flaglist. update() watches flaglist and, once it holds as many entries
 * as pieceNames, releases tappable bubbles on a timer. The finished picture, hero, starts
 * transparent above hero2 and is only revealed on completion; the back and next buttons and the
 * hardware back key leave the screen.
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

public class Jigsaw13 extends BaseScreen {
    /**
     * Volume passed to every click, ending and drop sound played here, on libGDX's 0 to 1 scale.
     */
    float VOLUME = 1f;
    private final GirlsJigsaw game;
    private Animation animation;
    private Texture backTexture,nextTexture,backgroundTexture;
    private ImageButton back,next;
    private OrthographicCamera camera;
    private TextureAtlas atlas,stars;
    private HeroActor background,hero,hero2,comm;
    private ArrayList<Siluette> siluetteList;
    private ArrayList<HeroCorrect> toyList;
    /**
     * Pieces already snapped into their matching slot; its size reaching pieceNames.length is the
     * completion test used both in touchUp and in update().
     */
    private ArrayList<HeroCorrect> flaglist;
    /**
     * Counts bubbles spawned after completion. Tapped bubbles are removed from the stage but stay
     * here, so the 41 cap counts spawns, not bubbles on screen.
     */
    private Array baloonlist;
    private TextureRegion heroRegion,hero2Region,siluetteRegion,toyRegion;
    private String[] pieceNames;
    /**
     * Set during touchUp when the dropped piece overlaps any slot, matching or not.
     */
    boolean overSiluette;
    private Siluette siluette;
    private AnimatedActor star;
    private TextureRegion[] frames;
    private Array<TextureRegion> framesArray;
    private Sound click,ending,drop;
    /**
     * Seconds accumulated since show(); wrapped by spawnInterval each time a bubble spawns.
     */
    private float spawnTimer;
    private float spawnInterval;
    /**
     * Field used as the counter of the piece-building loop in show(); it is left equal to
     * pieceNames.length afterwards.
     */
    int i;

    public Jigsaw13(final GirlsJigsaw game){
        super(game);
        this.game=game;
        create();
    }
    @Override
    public void show(){

        // finishLoading blocks until the atlas is ready, so the get calls below can use it. The
        // other assets fetched here are not loaded in this class and must already be in the asset
        // manager, or get fails.
        game.getAssetManager().load("1slide/13atlas.atlas", TextureAtlas.class);
        game.getAssetManager().finishLoading();
        // World height is h, and width is scaled by viewWidth/viewHeight so the stage keeps that
        // aspect ratio.
        mainStage = new Stage(new FitViewport(h * viewWidth / viewHeight, h));
        Gdx.input.setInputProcessor(mainStage);
        // Catching BACK keeps the system from handling it, so update() can route it to MainMenu
        // instead.
        Gdx.input.setCatchKey(Input.Keys.BACK, true);

        click=game.getAssetManager().get("sounds/hlop.ogg",Sound.class);
        ending=game.getAssetManager().get("sounds/ending.ogg",Sound.class);
        drop=game.getAssetManager().get("sounds/balloon1.ogg",Sound.class);


        baloonlist=new Array();

        background=new HeroActor();
        backgroundTexture=game.getAssetManager().get("background/backgr1.png");
        backgroundTexture.setFilter(Texture.TextureFilter.Linear,Texture.TextureFilter.Linear);
        background.setTexture(backgroundTexture);
        background.setSize(1280,640);
        // Placed at y 80 so it sits above the 80-high comm bar added later at y 0.
        background.setPosition(0,80);

        mainStage.addActor(background);

        atlas=game.getAssetManager().get("1slide/13atlas.atlas");
        stars =game.getAssetManager().get("menu/stars.atlas");

        hero2=new HeroActor();
        hero2Region=atlas.findRegion("hero2");
        hero2Region.getTexture().setFilter(Texture.TextureFilter.Linear,Texture.TextureFilter.Linear);
        hero2.setTexture(hero2Region);
        hero2.setSize(hero2.getWidth(),hero2.getHeight());
        // Centred on the world, shifted one unit left of hero's centred position.
        hero2.setPosition(w / 2 - hero2.getWidth() / 2-1, h / 2 - hero2.getHeight() / 2);
        mainStage.addActor(hero2);

        hero=new HeroActor();
        heroRegion=atlas.findRegion("hero");
        heroRegion.getTexture().setFilter(Texture.TextureFilter.Linear,Texture.TextureFilter.Linear);
        hero.setTexture(heroRegion);
        hero.setSize(hero.getWidth(),hero.getHeight());
        hero.setPosition(w / 2 - hero.getWidth() / 2, h / 2 - hero.getHeight() / 2);

        // Finished picture stays invisible, but in the stage, until every piece is placed.
        hero.addAction(Actions.alpha(0));
        mainStage.addActor(hero);

        String[] siluetteNames = {"a11","a12","a13","a14","a15","a16"};

        siluetteList = new ArrayList<Siluette>();
        // Each slot starts invisible and serves as a drop-target area; its fixed position is the
        // spot its piece snaps to.
        for (int i=0;i<6;i++) {

            siluette =new Siluette(siluetteNames[i]);
            siluetteRegion =atlas.findRegion(siluetteNames[i]);
            siluetteRegion.getTexture().setFilter(Texture.TextureFilter.Linear,Texture.TextureFilter.Linear);
            siluette.setTexture(siluetteRegion);
            siluette.setSize(siluette.getWidth(),siluette.getHeight());
            siluette.setOriginCenter();
            // Gives the slot the bounds that toy.overlaps tests against in touchUp.
            siluette.setRectangleBoundary();

            siluette.addAction(Actions.alpha(0));

            if(i==0) siluette.setPosition(436,205);
            if(i==1) siluette.setPosition(354,291);
            if(i==2) siluette.setPosition(642,348);
            if(i==3) siluette.setPosition(372,197);
            if(i==4) siluette.setPosition(601,245);
            if(i==5) siluette.setPosition(599,178);

            siluetteList.add(siluette);
            mainStage.addActor(siluette);
        }


        // This holds the same names in the same order as siluetteNames. A toy matches the silhouette
        // built from the same name, and the array length is the number of placements that
        // completes the puzzle.
        pieceNames =new String[]{"a11","a12","a13","a14","a15","a16"};

        flaglist = new ArrayList<HeroCorrect>();
        toyList = new ArrayList<HeroCorrect>();

        for (i=0;i<pieceNames.length;i++) {
            // Two actors per piece: toy is the draggable piece, while toy1 is an intro copy with
            // no listener that only plays the opening animation.
            final HeroCorrect toy =new HeroCorrect(pieceNames[i]);
            final HeroCorrect toy1 =new HeroCorrect(pieceNames[i]);

            toyRegion =atlas.findRegion(pieceNames[i]);
            toyRegion.getTexture().setFilter(Texture.TextureFilter.Linear,Texture.TextureFilter.Linear);
            toy1.setTexture(toyRegion);
            toy1.setSize(toy1.getWidth(),toy1.getHeight());
            toy1.setOriginCenter();
            toy.setTexture(toyRegion);
            toy.setSize(toy.getWidth(),toy.getHeight());
            toy.setOriginCenter();

            if(i==0) toy1.setPosition(436,205);
            if(i==1) toy1.setPosition(354,291);
            if(i==2) toy1.setPosition(642,348);
            if(i==3) toy1.setPosition(372,197);
            if(i==4) toy1.setPosition(601,245);
            if(i==5) toy1.setPosition(599,178);

            // A one-line sequence that holds scale at 1, running alongside the move sequence
            // below.
            toy1.addAction(Actions.sequence(Actions.scaleTo(1,1,0.8f),Actions.scaleTo(1,1)));
            toy.addAction(Actions.scaleTo(1,1));
           // Actions added separately run in parallel. Each toy1 first holds 0.8 s on its slot
           // spot, then moves 0.8 s to its tray spot, then nudges 20 units and back in 0.3 s, then
           // hides. That is 1.9 s in total, e.g. piece 0 goes 436,205 to 24,264 to 44,264 to
           // 24,264.
           if(i==0)toy1.addAction(Actions.sequence(Actions.moveTo(436,205,0.8f),Actions.moveTo(24,264,0.8f),Actions.moveTo(44,264,0.1f),
                    Actions.moveTo(24,264,0.2f),Actions.alpha(0)));
            if(i==1)toy1.addAction(Actions.sequence(Actions.moveTo(354,291,0.8f),Actions.moveTo(990,103,0.8f),Actions.moveTo(970,103,0.1f),
                    Actions.moveTo(990,103,0.2f),Actions.alpha(0)));
            if(i==2)toy1.addAction(Actions.sequence(Actions.moveTo(642,348,0.8f),Actions.moveTo(1034,330,0.8f),Actions.moveTo(1014,330,0.1f),
                    Actions.moveTo(1034,330,0.2f),Actions.alpha(0)));
            if(i==3)toy1.addAction(Actions.sequence(Actions.moveTo(372,197,0.8f),Actions.moveTo(756,602,0.8f),Actions.moveTo(756,582,0.1f),
                    Actions.moveTo(756,602,0.2f),Actions.alpha(0)));
            if(i==4)toy1.addAction(Actions.sequence(Actions.moveTo(601,245,0.8f),Actions.moveTo(31,529,0.8f),Actions.moveTo(51,529,0.1f),
                    Actions.moveTo(31,529,0.2f),Actions.alpha(0)));
            if(i==5)toy1.addAction(Actions.sequence(Actions.moveTo(599,178,0.8f),Actions.moveTo(0,104,0.8f),Actions.moveTo(20,104,0.1f),
                    Actions.moveTo(0,104,0.2f),Actions.alpha(0)));

            // The real piece stays transparent while its 1.81 s move runs, then jumps to the same
            // tray spot toy1 travels to and appears. It shows just before toy1 hides at 1.9 s, so
            // the handover has no gap.
            if(i==0)toy.addAction(Actions.sequence(Actions.alpha(0),Actions.moveTo(509,2591,1.81f),Actions.moveTo(24,264),Actions.alpha(1)));
            if(i==1)toy.addAction(Actions.sequence(Actions.alpha(0),Actions.moveTo(509,2591,1.81f),Actions.moveTo(990,103),Actions.alpha(1)));
            if(i==2)toy.addAction(Actions.sequence(Actions.alpha(0),Actions.moveTo(509,2591,1.81f),Actions.moveTo(1034,330),Actions.alpha(1)));
            if(i==3)toy.addAction(Actions.sequence(Actions.alpha(0),Actions.moveTo(509,2591,1.81f),Actions.moveTo(756,602),Actions.alpha(1)));
            if(i==4)toy.addAction(Actions.sequence(Actions.alpha(0),Actions.moveTo(509,2591,1.81f),Actions.moveTo(31,529),Actions.alpha(1)));
            if(i==5)toy.addAction(Actions.sequence(Actions.alpha(0),Actions.moveTo(509,2591,1.81f),Actions.moveTo(0,104),Actions.alpha(1)));

            // Bounds used by the overlap test in touchUp.
            toy.setRectangleBoundary();
            toy1.setRectangleBoundary();
            toyList.add(toy);

            toy.addListener(
                    new InputListener() {
                        @Override
                        public boolean touchDown(InputEvent event, float offsetX, float offsetY, int pointer, int button) {
                            // Returning false for a placed piece declines the touch, so no drag or
                            // touchUp events reach this listener for it.
                            if (!toy.dragable)
                                return false;
                            // Grab point in the piece's local coordinates, kept so dragging moves
                            // the piece without jumping under the finger.
                            toy.offsetY = offsetY;
                            toy.offsetX = offsetX;
                            // Stage position of the press, later used with the offsets to send the
                            // piece back from a wrong slot.
                            toy.originalX = event.getStageX();
                            toy.originalY = event.getStageY();
                            // Clamp keeps the piece inside 0..w horizontally and 70..h vertically,
                            // out of the bottom bar area.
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
                            if (!toy.dragable)
                                return;
                            // x and y are local to the piece, so subtracting the grab offset gives
                            // the finger's movement, e.g. grabbed at 30,40 and now at 35,42 moves
                            // by 5,2.
                            toy.moveBy(x - toy.offsetX, y - toy.offsetY);
                            // Instant scale-up marks the dragged piece; toFront draws it above the
                            // other pieces.
                            toy.addAction(Actions.scaleTo(1.1f, 1.1f));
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
                        public void touchUp(final InputEvent event, float x, float y, int pointer, int button) {
                            overSiluette = false;

                            // Slots are checked in list order, and the first matching overlapped
                            // slot ends the method through the return below.
                            for (final Siluette slot : siluetteList) {
                                if (toy.overlaps(slot, false)) {
                                    overSiluette = true;
                                    toy.toFront();
                                    toy.addAction(Actions.scaleTo(1.1f, 1.1f));

                                    // A piece fits only the slot whose getPieceIndex equals its
                                    // own; per the setup, that is the slot built from the same
                                    // name.
                                    if (toy.getPieceIndex() == slot.getPieceIndex()) {
                                        // Aligns the piece's origin with the slot's origin. With
                                        // equal origins, as when both come from the same region at
                                        // the same size, this is just the slot's position, e.g.
                                        // 436,205 for a11.
                                        final float correctX = slot.getOriginX() - toy.getOriginX() + slot.getX();
                                        final float correctY = slot.getOriginY() - toy.getOriginY() + slot.getY();
                                        // Locks the piece so touchDown ignores it from now on.
                                        toy.dragable = false;
                                        click.play(VOLUME);

                                        toy.addAction(Actions.moveTo(correctX, correctY, 0.2f));
                                        // Registers the piece with its slot and counts it toward
                                        // completion.
                                        slot.addPiece(toy);
                                        flaglist.add(toy);

                                         star = new AnimatedActor();
                                        String[] frameNames = {"0","1","2","3","4","5","6","7","8","9","10","11"};
                                        // Rebuilds the 12 star frames from the stars atlas on
                                        // every placement; NORMAL play mode runs the burst once.
                                        frames = new TextureRegion[12];
                                        for(int i=0;i<12;i++) {
                                            frames[i] = stars.findRegion(frameNames[i]);
                                        }
                                        framesArray =new Array<TextureRegion>(frames);
                                        animation = new Animation(0.17f,framesArray, Animation.PlayMode.NORMAL);

                                        star.setAnimation(animation);
                                        // Identity lookup in toyList places the burst on the same
                                        // coordinates as this piece's slot.
                                        if(toy==toyList.get(0))star.setPosition(436, 205);
                                        if(toy==toyList.get(1))star.setPosition(354, 291);
                                        if(toy==toyList.get(2))star.setPosition(642, 348);
                                        if(toy==toyList.get(3))star.setPosition(372, 197);
                                        if(toy==toyList.get(4))star.setPosition(601, 245);
                                        if(toy==toyList.get(5))star.setPosition(599, 178);

                                        float newSize=0.9f;
                                        star.setSize(star.getWidth()*newSize,star.getHeight()*newSize);
                                        star.setOriginCenter();
                                        star.setRectangleBoundary();

                                        // Animation duration is 12 × 0.17 = 2.04 s, so the delay
                                        // is 0.34 × 2.04 ≈ 0.69 s before the star is removed.
                                        star.addAction(Actions.sequence(Actions.delay((animation.getFrameDuration()*2)*animation.getAnimationDuration()),Actions.removeActor(star)));



                                        mainStage.addActor(star);

                                        star.toFront();

                                        // Pulse to 1.2 and back over 0.4 s, running while the 0.2
                                        // s snap move finishes.
                                        toy.addAction(Actions.sequence(Actions.scaleTo(1.2f, 1.2f, 0.2f), Actions.scaleTo(1f, 1f, 0.2f)));

                                        // Last piece placed: hide hero2, all pieces and all slots,
                                        // then reveal hero with a short scale pulse.
                                        if(flaglist.size()==pieceNames.length){

                                            hero2.addAction(Actions.alpha(0));

                                            for(HeroActor he:toyList){
                                                he.addAction(Actions.alpha(0));
                                            }
                                            for(Siluette si:siluetteList){
                                                si.addAction(Actions.alpha(0));
                                            }

                                            hero.addAction(Actions.sequence(Actions.alpha(1),Actions.scaleTo(1.05f, 1.05f, 0.5f), Actions.scaleTo(1f, 1f, 0.5f)));

                                            ending.play(VOLUME);

                                            star = new AnimatedActor();
                                            String[] frameNames2 = {"0","1","2","3","4","5","6","7","8","9","10","11"};
                                            frames = new TextureRegion[12];
                                            for(int i=0;i<12;i++) {
                                                frames[i] = stars.findRegion(frameNames2[i]);
                                            }
                                            framesArray =new Array<TextureRegion>(frames);
                                            // LOOP mode, and the sequence below has only a delay
                                            // with no removeActor, so this star stays and loops
                                            // over the finished picture.
                                            animation = new Animation(0.18f,framesArray, Animation.PlayMode.LOOP);

                                            star.setAnimation(animation);

                                            // Same centred position hero was given, so the star
                                            // covers the revealed picture's corner.
                                            star.setPosition((w / 2 - hero.getWidth() / 2), h / 2 - hero.getHeight() / 2);
                                            star.setSize(star.getWidth(), star.getHeight());
                                            star.setOriginCenter();
                                            star.setRectangleBoundary();

                                            star.addAction(Actions.sequence(Actions.delay((animation.getFrameDuration()*2)*animation.getAnimationDuration())));

                                            mainStage.addActor(star);

                                            star.toFront();
                                        }
                                        // Stops scanning the remaining slots after a successful
                                        // placement.
                                        return;
                                    }
                                }
                            }
                            // Any overlapped silhouette sets overSiluette, but only the matching one
                            // returns early. Reaching here with it true means the toy was dropped
                            // on a wrong target.
                            if (overSiluette) {
                                // originalX/Y minus the grab offset is where the piece was at
                                // touchDown, e.g. press at stage 130,300 with offset 30,40 returns
                                // it to 100,260.
                                toy.addAction(Actions.moveTo(toy.originalX - toy.offsetX, toy.originalY - toy.offsetY, 0.2f));
                                toy.addAction(Actions.scaleTo(1f, 1f));
                            }
                            // A piece dropped on no slot stays where released, clamped into the
                            // play area.
                            if (toy.getX() < 0)
                                toy.setX(0);
                            if (toy.getX() + toy.getWidth() > w)
                                toy.setX(w - toy.getWidth());
                            if (toy.getY() < 70)
                                toy.setY(70);
                            if (toy.getY() + toy.getHeight() > h)
                                toy.setY(h - toy.getHeight());

                        }
                    }
            );

            // toy1 is added before toy, so the real piece draws on top of its intro copy.
            mainStage.addActor(toy1);
            mainStage.addActor(toy);
        }

        comm=new HeroActor();
        comm.setTexture(game.getAssetManager().get("menu/comm.jpg",Texture.class));
        // Bottom bar covering the 80 units below the background.
        comm.setSize(1280, 80);
        comm.setPosition(0, 0);
        mainStage.addActor(comm);

        backTexture=game.getAssetManager().get("menu/back1.png");
        backTexture.setFilter(Texture.TextureFilter.Linear,Texture.TextureFilter.Linear);

        back=new ImageButton(new TextureRegionDrawable(new TextureRegion(backTexture)));
        back.setSize(80,80);
        back.setPosition(1100, 630);

        back.addListener(new InputListener(){
            // Returning true is what lets this listener receive the matching touchUp.
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                click.play(VOLUME);
                return true;
            }
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                // Stops the completion sound so it does not carry into the next screen.
                ending.stop();
                game.setScreen(new MainMenu(game));

            }
        });
        mainStage.addActor(back);

        nextTexture=game.getAssetManager().get("menu/nextround.png");
        nextTexture.setFilter(Texture.TextureFilter.Linear,Texture.TextureFilter.Linear);

        next=new ImageButton(new TextureRegionDrawable(new TextureRegion(nextTexture)));
        next.setSize(80,80);
        next.setPosition(1190,630);
        next.addListener(new InputListener(){


            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                click.play(VOLUME);
                return true;
            }
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                // Navigation only happens when the button reports checked; scene2d buttons toggle
                // that state on click.
                if(next.isChecked()) {
                    ending.stop();
                    game.setScreen(new Jigsaw14(game));
                }
            }
        });
        mainStage.addActor(next);

        game.adsController.showAds(true);

        camera = new OrthographicCamera();
        // Camera viewport matches the stage's world size.
        camera.setToOrtho(false, h * viewWidth / viewHeight, h);

        spawnTimer = 0f;
        // One bubble at most every 0.95 s after completion.
        spawnInterval = 0.95f;

    }

    @Override
    public void update(float delta) {
        // Back key handling, made possible by setCatchKey in show().
        if (Gdx.input.isKeyJustPressed(Input.Keys.BACK)) {
            ending.stop();
            game.setScreen(new MainMenu(game));
        }
        spawnTimer+=delta;
        // Runs every frame after completion, re-applying hero2's transparency and driving the
        // bubble spawns.
        if(flaglist.size()==pieceNames.length) {

            hero2.addAction(Actions.alpha(0));
            // Spawning, and the off-screen sweep below, run only while fewer than 41 bubbles have
            // been spawned.
            if(baloonlist.size<41){
                if(spawnTimer > spawnInterval){
                // Keeping the remainder carries leftover time into the next 0.95 s. spawnTimer
                // grows from show() on, and the remainder drops the time built up before
                // completion, so that time releases a single bubble.
                spawnTimer %= spawnInterval;
                // Each bubble removes itself from the stage and plays the drop sound when tapped.
                final BubbleActor bubble=new BubbleActor(game);
                bubble.addListener(
                        new InputListener(){
                            @Override
                            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                                bubble.remove();
                                drop.play(VOLUME);
                                return true;
                            }
                        }
                );
                baloonlist.add(bubble);
                mainStage.addActor(bubble);
            }
                // drop actors that have left the visible area
                for(Actor acts:mainStage.getActors()){
                    // Applies to every stage actor, not only bubbles: anything whose position
                    // passes w or h is removed.
                    if(acts.getX()>w||acts.getY()>h){
                        acts.remove();
                    }
                }
            }
        }

    }

    @Override
    public void dispose(){
        // Releases the actors built in show(); shared assets such as sounds stay in the asset
        // manager.
        background.destroy();

        back.remove();

        for(HeroCorrect toy:toyList){
            toy.destroy();
        }
        toyList.clear();
        for(Siluette silt:siluetteList){
            silt.destroy();
        }
        siluetteList.clear();


        for(HeroCorrect flag:flaglist){
            flag.destroy();
        }
        flaglist.clear();
        // Unloads only the atlas this screen loaded in show().
        game.getAssetManager().unload("1slide/13atlas.atlas");

        // Disposing the stage frees its batch; the actors above were already released.
        mainStage.dispose();


    }


}
