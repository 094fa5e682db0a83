/*
 * Runs one six-piece jigsaw round on a libGDX stage. show builds the scene: a background, the
 * hero2 image, six invisible silhouettes as drop targets, and, for each piece name, a preview copy
 * that flies from its slot to a spot at the edge plus a draggable piece that appears there. The
 * drag listener keeps each piece on screen. On drop it snaps the piece into a silhouette with the
 * same piece index and records it in flaglist, or sends it back after a wrong overlap. Once
 * flaglist holds all six pieces, the hero image fades in, a looping star plays and update starts
 * spawning balloons that can be tapped. The back button, next button and device back key switch
 * screens, and dispose releases the actors, the round's atlas and the stage.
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
 * Screen state lives in fields because the listeners created in show and the per-frame update both
 * read and change it.
 */
public class Jigsaw3 extends BaseScreen {
    /**
     * Volume passed to every Sound.play call in this screen; in libGDX 1 means full volume.
     */
    float VOLUME=1;
    /**
     * Shared by all piece listeners. Each touchUp resets it and sets it when the dropped piece
     * overlaps any silhouette.
     */
    boolean overSiluette;

    private TextureRegion toyRegion;
    private TextureRegion hero2Region;
    private HeroActor background;
    private Texture backgroundTexture;
    private TextureRegion heroRegion;
    private ImageButton back;
    private ImageButton next;
    private HeroActor hero;
    private HeroActor hero2;
    private HeroActor comm;
    private Sound ending;
    private TextureAtlas atlas;
    private TextureAtlas stars;
    /**
     * Reused by each star effect: every correct drop and the completion step rebuild frames,
     * framesArray and animation and overwrite star.
     */
    private Animation animation;
    private TextureRegion[] frames;
    private Siluette siluette;
    private TextureRegion siluetteRegion;
    private Array<TextureRegion> framesArray;
    private AnimatedActor star;
    private Sound click;
    private Sound drop;
    /**
     * Placed pieces, in the order they were snapped. Its size reaching pieceNames.length, which is
     * 6, is the only completion test, used both in touchUp and in update.
     */
    private ArrayList<HeroCorrect> flaglist;
    /**
     * Draggable pieces in pieceNames order; the star placement in touchUp relies on this order.
     */
    private ArrayList<HeroCorrect> toyList;
    private ArrayList<Siluette> siluetteList;
    /**
     * Loop counter for building pieces. Each iteration makes a new final toy for its listener to
     * capture, so the listeners never read index.
     */
    int index;
    /**
     * Seconds between balloon spawns, set to 0.95 in show, while spawnTimer accumulates frame time
     * in update.
     */
    private float spawnInterval;
    private float spawnTimer;
    /**
     * Raw libGDX Array of spawned balloons. Tapped balloons leave the stage but stay in this list,
     * so its size counts spawns and caps them.
     */
    private Array baloonlist;
    private String[] pieceNames;
    private final GirlsJigsaw game;
    private Texture nextTexture;
    private Texture backTexture;
    private OrthographicCamera camera;

    public Jigsaw3(GirlsJigsaw game) {
        super(game);
        this.game = game;
        create();
    }

    @Override
    public void show() {
        // The round's atlas is loaded synchronously here and unloaded in dispose. The sounds,
        // background, star atlas and menu textures fetched below with get must already be loaded,
        // since AssetManager.get fails for assets that are not.
        game.getAssetManager().load("1slide/3atlas.atlas",TextureAtlas.class);
        game.getAssetManager().finishLoading();
        // The viewport is h high and keeps the viewWidth to viewHeight ratio for its width; camera
        // gets the same size at the end of show.
        mainStage=new Stage(new FitViewport(h*viewWidth/viewHeight,h));
        Gdx.input.setInputProcessor(mainStage);
        // Catching BACK keeps the device back key from leaving the app, so update can poll it and
        // return to MainMenu.
        Gdx.input.setCatchKey(Input.Keys.BACK, true);
        click= game.getAssetManager().get("sounds/hlop.ogg");
        ending= game.getAssetManager().get("sounds/ending.ogg");
        drop= game.getAssetManager().get("sounds/balloon1.ogg");
        baloonlist = new Array();


        background = new HeroActor();
        backgroundTexture=game.getAssetManager().get("background/backgr1.png");
        backgroundTexture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        background.setTexture(backgroundTexture);
        // The background covers 1280 by 640 from y 80, directly above the 80-pixel bar comm drawn
        // at y 0.
        background.setSize(1280,640);
        background.setPosition(0,80);
        mainStage.addActor(background);



        atlas= game.getAssetManager().get("1slide/3atlas.atlas");


        stars= game.getAssetManager().get("menu/stars.atlas");


        hero2=new HeroActor();
        hero2Region=atlas.findRegion("hero2");
        hero2Region.getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        hero2.setTexture(hero2Region);
        hero2.setSize(hero2.getWidth(),hero2.getHeight());
        // hero2 is visible from the start and is faded out only on completion.
        hero2.setPosition(w/2-hero2.getWidth()/2+5,h/2-hero2.getHeight()/2+26);
        mainStage.addActor(hero2);

        hero=new HeroActor();
        heroRegion=atlas.findRegion("hero");
        heroRegion.getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        hero.setTexture(heroRegion);
        hero.setSize(hero.getWidth(),hero.getHeight());
        hero.setPosition(w/2-hero.getWidth()/2,h/2-hero.getHeight()/2+30);
        // The hero image starts fully transparent and gets alpha 1 only when all pieces are
        // placed.
        hero.addAction(Actions.alpha(0));
        mainStage.addActor(hero);


        String[] siluetteNames = {"a11", "a12", "a13", "a14", "a15", "a16"};
        siluetteList = new ArrayList<Siluette>();
        for (int i = 0; i < siluetteNames.length; i++) {
            siluette = new Siluette(siluetteNames[i]);
            siluetteRegion = atlas.findRegion(siluetteNames[i]);
            siluetteRegion.getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
            siluette.setTexture(siluetteRegion);
            siluette.setSize(siluette.getWidth(), siluette.getHeight());
            siluette.setOriginCenter();
            siluette.setRectangleBoundary();
            // Silhouettes stay transparent for the whole round; they serve only as drop targets
            // for the overlap test in touchUp.
            siluette.addAction(Actions.alpha(0));
            // Positions follow the order of siluetteNames. The preview copies and the match stars
            // reuse the same coordinates.
            if (i == 0) {
                siluette.setPosition(576, 382);
            }

            if (i == 1) {
                siluette.setPosition(565, 459);
            }

            if (i == 2) {
                siluette.setPosition(466, 396);
            }

            if (i == 3) {
                siluette.setPosition(691, 328);
            }

            if (i == 4) {
                siluette.setPosition(467, 125);
            }


            if (i == 5) {
                siluette.setPosition(569, 108);
            }

            siluetteList.add(siluette);
            mainStage.addActor(siluette);
        }


        // These are the same names in the same order as siluetteNames. A piece counts as correct
        // over a silhouette when getPieceIndex equals getPieceIndex; both objects are built from
        // these names.
        pieceNames = new String[]{"a11", "a12", "a13", "a14", "a15", "a16"};
        HeroCorrect toy1;
        flaglist = new ArrayList<HeroCorrect>();
        toyList = new ArrayList<HeroCorrect>();
        index = 0;
        while (index < pieceNames.length) {
            // Two actors per name: toy1 is a preview that starts on its slot and flies to an edge
            // spot, and toy is the draggable piece. Only toy goes into toyList and gets a
            // listener.
            toy1 = new HeroCorrect(pieceNames[index]);
            final HeroCorrect toy = new HeroCorrect(pieceNames[index]);
            toyRegion = atlas.findRegion(pieceNames[index]);
            toyRegion.getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
            toy1.setTexture(toyRegion);
            toy1.setSize(toy1.getWidth(), toy1.getHeight());
            toy1.setOriginCenter();


            toy.setTexture(toyRegion);
            toy.setSize(toy.getWidth(), toy.getHeight());
            toy.setOriginCenter();

            // Each preview starts exactly on its silhouette's position, so it first shows the
            // piece where it belongs.
            if (index == 0) {
                toy1.setPosition(576, 382);

            }
            if (index == 1) {
                toy1.setPosition(565, 459);

            }

            if (index == 2) {

                toy1.setPosition(466, 396);

            }
            if (index == 3) {

                toy1.setPosition(691, 328);

            }
            if (index == 4) {

                toy1.setPosition(467, 125);

            }

            if (index == 5) {

                toy1.setPosition(569, 108);

            }
            toy1.addAction(Actions.sequence(Actions.scaleTo(1, 1, 0.8f),Actions.scaleTo(1, 1)));
            toy.addAction(Actions.scaleTo(1, 1));


            // Each preview sequence lasts 1.9 s: 0.8 s resting on its own position, 0.8 s flying
            // to its edge spot, a 20-pixel nudge over 0.1 s and back over 0.2 s, then alpha 0
            // hides it. For a11 that is 576,382 to 798,574, down to 554 and back.
            if (index == 0) {
                toy1.addAction(Actions.sequence(Actions.moveTo(576,382,0.8f),Actions.moveTo(798, 574, 0.8f),Actions.moveTo(798, 554, 0.1f), Actions.moveTo(798, 574, 0.2f),Actions.alpha(0)));

            }
            if (index == 1) {
                toy1.addAction(Actions.sequence(Actions.moveTo(565,459,0.8f),Actions.moveTo(251, 105, 0.8f),Actions.moveTo(251, 85, 0.1f), Actions.moveTo(251, 105, 0.2f),Actions.alpha(0)));

            }

            if (index == 2) {

                toy1.addAction(Actions.sequence(Actions.moveTo(466,396,0.8f),Actions.moveTo(8, 84, 0.8f),Actions.moveTo(28, 84, 0.1f), Actions.moveTo(8, 84, 0.2f),Actions.alpha(0)));

            }
            if (index == 3) {

                toy1.addAction(Actions.sequence(Actions.moveTo(691,328,0.8f),Actions.moveTo(1139, 394, 0.8f),Actions.moveTo(1119, 394, 0.1f), Actions.moveTo(1139, 394, 0.2f),Actions.alpha(0)));

            }
            if (index == 4) {

                toy1.addAction(Actions.sequence(Actions.moveTo(467,125,0.8f),Actions.moveTo(1161, 70, 0.8f),Actions.moveTo(1141, 70, 0.1f), Actions.moveTo(1161, 70, 0.2f),Actions.alpha(0)));


            }
            if (index == 5) {

                toy1.addAction(Actions.sequence(Actions.moveTo(569,108,0.8f),Actions.moveTo(0, 392, 0.8f),Actions.moveTo(20, 392, 0.1f), Actions.moveTo(0, 392, 0.2f),Actions.alpha(0)));

            }

            // The draggable piece stays transparent while it drifts toward 509,2591 for 1.81 s,
            // then jumps to the same edge spot as its preview and becomes visible. It appears at
            // 1.81 s, while the preview is returning from its nudge, and the preview hides at 1.9
            // s, so the two overlap briefly.
            if (index == 0) {

                toy.addAction(Actions.sequence(Actions.alpha(0),Actions.moveTo(509,2591,1.81f),Actions.moveTo(798, 574),Actions.alpha(1)));


            }

            if (index == 1) {

                toy.addAction(Actions.sequence(Actions.alpha(0),Actions.moveTo(509,2591,1.81f),Actions.moveTo(251, 105),Actions.alpha(1)));

            }

            if (index == 2) {

                toy.addAction(Actions.sequence(Actions.alpha(0),Actions.moveTo(509,2591,1.81f),Actions.moveTo(8, 84),Actions.alpha(1)));

            }

            if (index == 3) {

                toy.addAction(Actions.sequence(Actions.alpha(0),Actions.moveTo(509,2591,1.81f),Actions.moveTo(1139, 394),Actions.alpha(1)));

            }

            if (index == 4) {

                toy.addAction(Actions.sequence(Actions.alpha(0),Actions.moveTo(509,2591,1.81f),Actions.moveTo(1161, 70),Actions.alpha(1)));

            }

            if (index == 5) {

                toy.addAction(Actions.sequence(Actions.alpha(0),Actions.moveTo(509,2591,1.81f),Actions.moveTo(0, 392),Actions.alpha(1)));

            }

            toy.setRectangleBoundary();
            toy1.setRectangleBoundary();
            toyList.add(toy);
            // All three handlers capture this iteration's final toy, so each listener drives only
            // its own piece.
            toy.addListener(new InputListener() {
                public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                    // touchUp sets dragable to false on a placed piece. Returning false here means
                    // this listener gets no drag or up events for that touch, so a placed piece
                    // stays put.
                    if (!toy.dragable) return false;
                    // offsetX and offsetY are the touch point inside the piece, and originalX and
                    // originalY are the same point in stage coordinates. Their difference is the
                    // piece's position at touch down, which touchUp uses to send it back.
                    toy.offsetY = y;
                    toy.offsetX = x;
                    toy.originalX = event.getStageX();
                    toy.originalY = event.getStageY();


                    // The same clamp runs in all three handlers: x stays within 0 to w minus the
                    // width, and y within 70 to h minus the height. A piece can therefore cover at
                    // most 10 pixels of the 80-pixel bar at the bottom.
                    if (toy.getX() < 0) {
                        toy.setX(0);
                    }
                    if (toy.getX() + toy.getWidth() > w) {
                        toy.setX(w - toy.getWidth());
                    }
                    if (toy.getY() < 70) {
                        toy.setY(70);
                    }
                    if (toy.getY() + toy.getHeight() > h) {
                        toy.setY(h - toy.getHeight());
                    }
                    return true;
                }

                @Override
                public void touchDragged(InputEvent event, float x, float y, int pointer) {
                    if (!toy.dragable) return;
                    // Moving by the touch point minus the grab offset keeps the grabbed spot under
                    // the finger. For example, a piece grabbed at local 20,30 with the touch now
                    // at local 25,28 moves by 5,-2.
                    toy.moveBy(x - toy.offsetX, y - toy.offsetY);
                    // The 1.1 scale and toFront mark the piece being dragged and draw it above the
                    // others.
                    toy.addAction(Actions.scaleTo(1.1f, 1.1f));

                    toy.toFront();
                    if (toy.getX() < 0) {
                        toy.setX(0);
                    }
                    if (toy.getX() + toy.getWidth() > w) {
                        toy.setX(w - toy.getWidth());
                    }
                    if (toy.getY() < 70) {
                        toy.setY(70);
                    }
                    if (toy.getY() + toy.getHeight() > h) {
                        toy.setY(h - toy.getHeight());
                    }

                }

                public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                    overSiluette = false;
                    // overSiluette becomes true if the piece overlaps any silhouette, right or wrong.
                    // The first overlapping silhouette with a matching index ends the handler
                    // through the return below.
                    for (Siluette slot : siluetteList) {
                        if (toy.overlaps(slot, false)) {
                            overSiluette = true;
                            toy.toFront();
                            toy.addAction(Actions.scaleTo(1.1f, 1.1f));
                            if (toy.getPieceIndex() == slot.getPieceIndex()) {
                                // When piece and slot have the same size and centered origins, the
                                // origin terms cancel and the piece lands on the slot's own
                                // corner, for example 576,382 for a11.
                                float x2 = slot.getOriginX() - toy.getOriginX() + slot.getX();
                                float y2 = slot.getOriginY() - toy.getOriginY() + slot.getY();
                                // Locking the piece before recording it keeps duplicates out of
                                // flaglist, since a locked piece no longer accepts touches.
                                toy.dragable = false;
                                click.play(VOLUME);

                                toy.addAction(Actions.moveTo(x2, y2, 0.2f));

                                slot.addPiece(toy);
                                flaglist.add(toy);
                                star = new AnimatedActor();
                                // Twelve frames named 0 to 11 come from the star atlas at 0.17 s
                                // each, so one play lasts 2.04 s.
                                String framesName[] = new String[]{"0", "1", "2", "3","4","5","6","7","8","9","10","11"};
                                frames= new TextureRegion[12];
                                for(int i=0; i<12;i++){
                                    frames[i] = stars.findRegion(framesName[i]);
                                }

                                framesArray = new Array<TextureRegion>(frames);

                                animation = new Animation<TextureRegion>(0.17f, framesArray, Animation.PlayMode.NORMAL);
                                star.setAnimation(animation);


                                // Pieces are compared by identity against toyList, whose order
                                // matches pieceNames.
                                if (toy == toyList.get(0)) {
                                    star.setPosition(576, 382);
                                }

                                if (toy == toyList.get(1)) {
                                    star.setPosition(565, 459);
                                }

                                if (toy == toyList.get(2)) {
                                    star.setPosition(466, 396);
                                }

                                if (toy == toyList.get(3)) {
                                    star.setPosition(691, 328);
                                }

                                if (toy == toyList.get(4)) {
                                    star.setPosition(467, 125);
                                }
                                if (toy == toyList.get(5)) {
                                    star.setPosition(569, 108);
                                }


                                star.setSize(star.getWidth()*0.9f, star.getHeight()*0.9f);
                                star.setOriginCenter();
                                star.setRectangleBoundary();
                                // The star is removed after frameDuration times 2 times
                                // animationDuration, which is 0.17 × 2 × 2.04 ≈ 0.69 s, about a
                                // third of one play.
                                star.addAction(Actions.sequence(Actions.delay(animation.getFrameDuration()*2*animation.getAnimationDuration()), Actions.removeActor(star)));
                                mainStage.addActor(star);
                                star.toFront();
                                // Scales the piece to 1.2 and back to 1 over 0.4 s, ending the 1.1
                                // scale set during the drag.
                                toy.addAction(Actions.sequence(Actions.scaleTo(1.2f, 1.2f,0.2f),Actions.scaleTo(1, 1,0.2f)));

                                // Only the drop that brings flaglist to six pieces runs this
                                // block, because each piece enters flaglist once.
                                if (flaglist.size() == pieceNames.length) {
                                    hero2.addAction(Actions.alpha(0));
                                    // The loop variable hero shadows the field here; after the
                                    // loop, hero again means the transparent hero image set up in
                                    // show.
                                    for(HeroCorrect hero:toyList){
                                        hero.addAction(Actions.alpha(0));
                                    }
                                    for(Siluette siluette:siluetteList){
                                        siluette.addAction(Actions.alpha(0));
                                    }
                                    hero.addAction(Actions.sequence(Actions.alpha(1),Actions.scaleTo(1.05f, 1.05f,0.5f),Actions.scaleTo(1, 1,0.5f)));

                                    ending.play(VOLUME);
                                    star = new AnimatedActor();
                                    String loopFramesName[]=new String[]{"0","1","2","3","4","5","6","7","8","9","10","11"};
                                    frames= new TextureRegion[12];
                                    for(int i=0; i<12;i++){
                                        frames[i] = stars.findRegion(loopFramesName[i]);
                                    }

                                    framesArray = new Array<TextureRegion>(frames);

                                    // This star loops with 0.18 s frames, and its sequence holds
                                    // only a delay with no removeActor, so it stays on the stage.
                                    animation = new Animation<TextureRegion>(0.18f, framesArray, Animation.PlayMode.LOOP);
                                    star.setAnimation(animation);
                                    star.setPosition(w / 2 - hero.getWidth() / 2, h / 2 - hero.getHeight() / 2);
                                    star.setSize(star.getWidth(), star.getHeight());
                                    star.setOriginCenter();
                                    star.setRectangleBoundary();
                                    star.addAction(Actions.sequence(Actions.delay(animation.getFrameDuration()*2*animation.getAnimationDuration())));
                                    mainStage.addActor(star);
                                    star.toFront();




                                }
                                // Returning here skips the send-back and the clamp below for a
                                // correct drop.
                                return;

                            }
                        }


                    }

                    // A piece that touched a silhouette without matching goes back to where it was
                    // at touch down. A piece grabbed at stage 820,600 with offset 22,26 returns to
                    // 798,574. A piece dropped clear of every silhouette stays where it was
                    // dropped.
                    if (overSiluette) {
                        toy.addAction(Actions.moveTo(toy.originalX - toy.offsetX, toy.originalY - toy.offsetY, 0.2f));
                        toy.addAction(Actions.scaleTo(1, 1));


                    }

                    if (toy.getX() < 0) {
                        toy.setX(0);
                    }
                    if (toy.getX() + toy.getWidth() > w) {
                        toy.setX(w - toy.getWidth());
                    }
                    if (toy.getY() < 70) {
                        toy.setY(70);
                    }
                    if (toy.getY() + toy.getHeight() > h) {
                        toy.setY(h - toy.getHeight());
                    }

                }

            });
            // toy1 is added before toy, so the draggable piece draws above its preview while both
            // are visible.
            mainStage.addActor(toy1);
            mainStage.addActor(toy);

            index++;

        }

        // The 1280 by 80 bar at y 0 is added after the pieces, so it draws over them until a drag
        // calls toFront.
        comm=new HeroActor();
        comm.setTexture((Texture) game.getAssetManager().get("menu/comm.jpg"));
        comm.setSize(1280,80);
        comm.setPosition(0,0);
        mainStage.addActor(comm);


        backTexture=game.getAssetManager().get("menu/back1.png");
        backTexture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        back= new ImageButton(new TextureRegionDrawable(new TextureRegion(backTexture)));
        back.setSize(80,80);
        back.setPosition(1100,630);
        back.addListener(new InputListener(){
            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                // ending is stopped before the switch so the completion sound does not carry into
                // the next screen.
                ending.stop();
                game.setScreen(new MainMenu(game));
            }
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                // Returning true from touchDown is what lets this listener receive touchUp.
                click.play(VOLUME);
                return true;
            }
        });
        mainStage.addActor(back);

        nextTexture=game.getAssetManager().get("menu/nextround.png");
        nextTexture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        next= new ImageButton(new TextureRegionDrawable(new TextureRegion(nextTexture)));
        next.setSize(80,80);
        next.setPosition(1190,630);
        next.addListener(new InputListener(){
            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                // The switch to Jigsaw4 depends only on the button's checked state, not on
                // flaglist.
                if (next.isChecked()){
                    ending.stop();
                    game.setScreen(new Jigsaw4(game));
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
        camera.setToOrtho(false, h*viewWidth/viewHeight, h);

//      Balloon spawn timing
        spawnTimer=0;
        spawnInterval=0.95f;

    }


    /**
     * Runs once per frame with the frame time. It polls the back key and, after completion, spawns
     * balloons and removes actors that have passed the right or top edge.
     */
    @Override
    public void update(float delta) {

        if(Gdx.input.isKeyJustPressed(Input.Keys.BACK)){
            ending.stop();
            game.setScreen(new MainMenu(game));

        }
        // The timer runs from the start of the screen, but a spawn keeps only the remainder below
        // one interval. If the puzzle takes 19 s, the intervals built up give one balloon at
        // completion, and the next follow every 0.95 s.
        spawnTimer+=delta;
        if(flaglist.size()==pieceNames.length) {
            // After completion hero2 gets a new alpha(0) action every frame, repeating the fade
            // done in touchUp.
            hero2.addAction(Actions.alpha(0));
            // baloonlist never shrinks, so at most 41 balloons are spawned in all: sizes 0 through
            // 40 each allow one more.
            if (baloonlist.size < 41) {
                if(spawnTimer> spawnInterval) {
                    // Keeping the remainder carries the overflow forward. A timer of 1.0 becomes
                    // 0.05, so the next spawn comes after about 0.9 s more.
                    spawnTimer %= spawnInterval;
                    final BubbleActor bubble = new BubbleActor(game);
                    bubble.addListener(new InputListener() {
                        @Override
                        public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                            // A tap removes the balloon from the stage and plays the pop, but the
                            // balloon still counts in baloonlist.
                            bubble.remove();
                            drop.play(VOLUME);
                            return true;
                        }
                    });
                    baloonlist.add(bubble);
                    mainStage.addActor(bubble);
                }
                // Scans every actor on the stage, not only balloons, and removes any whose x
                // exceeds w or whose y exceeds h. This runs only until the spawn cap is reached.
                for(Actor act:mainStage.getActors()) {
                    if (act.getX() > w || act.getY() > h) {
                        act.remove();
                    }
                }
            }
        }

    }

    @Override
    public void dispose() {
       // Destroys the background, the draggable pieces and the silhouettes, then the placed
       // pieces; flaglist holds the same objects as toyList.
       background.destroy();
       back.remove();
       for (HeroCorrect toy:toyList){
           toy.destroy();
       }
       toyList.clear();
       for (Siluette slot:siluetteList){
           slot.destroy();
       }
       siluetteList.clear();
       for (HeroCorrect flag:flaglist){
           flag.destroy();
       }
       flaglist.clear();
       // Releases the atlas loaded in show before the stage is disposed.
       game.getAssetManager().unload("1slide/3atlas.atlas");
       mainStage.dispose();


    }


}
