/*
 * A six-piece jigsaw screen in which the player drags pieces onto hidden silhouettes to reveal a
 * finished picture, then pops floating bubbles. show() loads the atlas and builds the stage from
 * bottom to top: background, base picture (hero2), hidden finished picture (hero), invisible
 * silhouettes, then an animated guide copy and a draggable copy of each piece, and finally the
 * bottom bar and buttons. Each draggable piece's touchUp snaps it onto the silhouette with the
 * same piece index and adds it to flaglist. When flaglist reaches six, the pieces and base picture
 * are hidden and hero is shown. From then on, update() spawns bubbles on a timer. dispose()
 * destroys the actors and unloads the atlas that show() loaded.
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

import static com.badlogic.gdx.scenes.scene2d.actions.Actions.delay;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.moveTo;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.removeActor;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.scaleTo;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.sequence;

public class Jigsaw31 extends BaseScreen {
    private final GirlsJigsaw game;
    private Texture backgroundTexture,backTexture, nextTexture;
    private HeroActor background, comm,hero,hero2;
    private ImageButton back,next;
    private Siluette siluette;
    private OrthographicCamera camera;
    private TextureAtlas atlas,stars;
    private TextureRegion heroRegion,hero2Region,toyRegion,siluetteRegion;
    private Sound click,ending,drop;
    /**
     * Counts every bubble ever spawned: popping a bubble removes it from the stage but not from
     * this list, so its size caps spawning at 41.
     */
    private Array baloonlist;
    private ArrayList<Siluette> siluetteList;
    /**
     * Draggable pieces in pieceNames order; touchUp compares against these entries by identity to
     * choose where the star burst appears.
     */
    private ArrayList<HeroCorrect> toyList;
    /**
     * Pieces already snapped into place; its size reaching pieceNames.length is the completion
     * test used both in touchUp and in update().
     */
    private ArrayList<HeroCorrect> flaglist;
    private String[] pieceNames;
    /**
     * Reset at the start of each touchUp and set when the released piece overlaps any silhouette.
     */
    boolean overSiluette;
    int index;
    /**
     * Seconds accumulated toward the next bubble, compared against spawnInterval.
     */
    private float spawnTimer, spawnInterval;
    private Animation animation;
    private AnimatedActor star;
    private Array<TextureRegion> framesArray;
    private TextureRegion[] frames;
    float VOLUME = 1.0f;


    public Jigsaw31(GirlsJigsaw game) {
        super(game);
        this.game = game;
        create();
    }
    @Override
    public void show() {
        // finishLoading blocks until the atlas is ready, so the get() calls below can succeed; the
        // sounds, textures and star atlas fetched without a load here must already be loaded when
        // show runs.
        game.getAssetManager().load("1slide/35atlas.atlas", TextureAtlas.class);
        game.getAssetManager().finishLoading();
        // The world is h units tall, and its width is scaled by viewWidth/viewHeight so the aspect
        // ratio is kept; the hard-coded positions below assume this space.
        mainStage = new Stage(new FitViewport(h * viewWidth / viewHeight, h));
        Gdx.input.setInputProcessor(mainStage);
        // Catching BACK stops the platform from handling the key itself, so update() can return to
        // the main menu instead.
        Gdx.input.setCatchKey(Input.Keys.BACK, true);
        click = game.getAssetManager().get("sounds/hlop.ogg");
        ending = game.getAssetManager().get("sounds/ending.ogg");
        drop = game.getAssetManager().get("sounds/balloon1.ogg");
        baloonlist = new Array<>();

        background = new HeroActor();
        backgroundTexture = game.getAssetManager().get("background/backgr1.png");
        backgroundTexture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        background.setTexture(backgroundTexture);
        // 1280x640 placed at y=80 fills the area above the 80-unit bottom bar, which is drawn from
        // y=0.
        background.setSize(1280, 640);
        background.setPosition(0, 80);
        mainStage.addActor(background);

        atlas = game.getAssetManager().get("1slide/35atlas.atlas");
        stars = game.getAssetManager().get("menu/stars.atlas");

        hero2 = new HeroActor();
        hero2Region = atlas.findRegion("hero2");
        hero2Region.getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        hero2.setTexture(hero2Region);
        hero2.setSize(hero2.getWidth(), hero2.getHeight());
        // Centres the base picture with a small fixed nudge of +4, +6.
        hero2.setPosition(w / 2f - hero2.getWidth() / 2+4, h / 2f - hero2.getHeight() / 2+6);
        mainStage.addActor(hero2);

        hero = new HeroActor();
        heroRegion = atlas.findRegion("hero");
        heroRegion.getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        hero.setTexture(heroRegion);
        hero.setSize(hero.getWidth(), hero.getHeight());
        hero.setPosition(w / 2f - hero.getWidth() / 2, h / 2f - hero.getHeight() / 2);
        // The finished picture starts fully transparent and is added after hero2, so it draws over
        // the base picture once it is revealed on completion.
        hero.addAction(Actions.alpha(0));
        mainStage.addActor(hero);

        // The silhouette names match pieceNames, so silhouette i and piece i share a piece index;
        // the positions below also match the target positions.
        String[] siluetteNames = new String[]{"a11", "a12", "a13", "a14", "a15", "a16"};
        siluetteList = new ArrayList<>();
        for (int i = 0; i < 6; i++) {
            siluette = new Siluette(siluetteNames[i]);
            siluetteRegion = atlas.findRegion(siluetteNames[i]);
            siluetteRegion.getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
            siluette.setTexture(siluetteRegion);
            siluette.setSize(siluette.getWidth(), siluette.getHeight());
            siluette.setOriginCenter();
            siluette.setRectangleBoundary();
            // Silhouettes are never visible, but they stay on the stage as the drop zones that
            // touchUp tests for overlap.
            siluette.addAction(Actions.alpha(0));
            if(i==0) siluette.setPosition(619,144);
            if(i==1) siluette.setPosition(397,301);
            if(i==2) siluette.setPosition(392,382);
            if(i==3) siluette.setPosition(686,319);
            if(i==4) siluette.setPosition(664,140);
            if(i==5) siluette.setPosition(361,141);
            siluetteList.add(siluette);
            mainStage.addActor(siluette);
        }


        //board
        pieceNames = new String[]{"a11", "a12", "a13", "a14", "a15", "a16"};
        flaglist = new ArrayList<HeroCorrect>();
        toyList = new ArrayList<HeroCorrect>();
         index = 0;
        // Each pass builds two actors from the same region: a target that only animates the piece
        // flying from its board spot to a side spot, and a toy that becomes the draggable piece at
        // that side spot.
        while (index < pieceNames.length) {
            final HeroCorrect toy = new HeroCorrect(pieceNames[index]);
            final HeroCorrect target = new HeroCorrect(pieceNames[index]);
            toyRegion = atlas.findRegion(pieceNames[index]);
            toyRegion.getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
            target.setTexture(toyRegion);
            target.setSize(target.getWidth(), target.getHeight());
            target.setOriginCenter();

            toy.setTexture(toyRegion);
            toy.setSize(toy.getWidth(), toy.getHeight());
            toy.setOriginCenter();

            if(index==0) target.setPosition(619,144);
            if(index==1) target.setPosition(397,301);
            if(index==2) target.setPosition(392, 382);
            if(index==3) target.setPosition(686,319);
            if(index==4) target.setPosition(664,140);
            if(index==5) target.setPosition(361, 141);

            // Holds full scale for 0.8 s, then jumps to 0.8, the same resting scale the toy is
            // given.
            target.addAction(Actions.sequence(Actions.scaleTo(1,1,0.8f),Actions.scaleTo(0.8f,0.8f)));
            toy.addAction(scaleTo(0.8f, 0.8f));
            // The first 0.8 s move goes to the spot the target already occupies, so it acts as a
            // pause. It then glides 0.8 s to the side spot, bounces 20 units over 0.1 s, returns
            // in 0.2 s and fades, 1.9 s in total.
            if(index==0) target.addAction(Actions.sequence(moveTo(619,144,0.8f),moveTo(841, 525,0.8f),moveTo(841,505,0.1f),moveTo(841,525,0.2f),Actions.alpha(0f)));
            if(index==1) target.addAction(Actions.sequence(moveTo(397,301,0.8f),moveTo(1067, 380,0.8f),moveTo(1047,380,0.1f),moveTo(1067,380,0.2f),Actions.alpha(0f)));
            if(index==2) target.addAction(Actions.sequence(moveTo(392,382,0.8f),moveTo(118, 512,0.8f),moveTo(118,492,0.1f),moveTo(118,512,0.2f),Actions.alpha(0f)));
            if(index==3) target.addAction(Actions.sequence(moveTo(686,319,0.8f),moveTo(68, 70,0.8f),moveTo(88,70,0.1f),moveTo(68,70,0.2f),Actions.alpha(0f)));
            if(index==4) target.addAction(Actions.sequence(moveTo(664,140,0.8f),moveTo(0, 320,0.8f),moveTo(20,320,0.1f),moveTo(0,320,0.2f),Actions.alpha(0f)));
            if(index==5) target.addAction(Actions.sequence(moveTo(361,141,0.8f),moveTo(892, 77,0.8f),moveTo(872,77,0.1f),moveTo(892,77,0.2f),Actions.alpha(0f)));

            // The toy stays invisible and parked at (509,2591) for 1.81 s while the target flies,
            // then jumps to the target's side spot and turns visible just before the target fades
            // at 1.9 s.
            if(index==0) toy.addAction(sequence(Actions.alpha(0),moveTo(509,2591,1.81f),moveTo(841, 525),Actions.alpha(1)));
            if(index==1) toy.addAction(sequence(Actions.alpha(0),moveTo(509,2591,1.81f),moveTo(1067, 380),Actions.alpha(1)));
            if(index==2) toy.addAction(sequence(Actions.alpha(0),moveTo(509,2591,1.81f),moveTo(118,512),Actions.alpha(1)));
            if(index==3) toy.addAction(sequence(Actions.alpha(0),moveTo(509,2591,1.81f),moveTo(68, 70),Actions.alpha(1)));
            if(index==4) toy.addAction(sequence(Actions.alpha(0),moveTo(509,2591,1.81f),moveTo(0, 320),Actions.alpha(1)));
            if(index==5) toy.addAction(sequence(Actions.alpha(0),moveTo(509,2591,1.81f),moveTo(892, 77),Actions.alpha(1)));

            toy.setRectangleBoundary();
            target.setRectangleBoundary();
            toyList.add(toy);


            // The listener captures the final toy, so each piece handles only its own touches.
            toy.addListener(new InputListener() {
                @Override
                public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                    // Returning false refuses the touch, so no drag or up events reach a piece
                    // that is already placed.
                    if(!toy.dragable) return false;
                    // offsetX/Y is the touch point in the toy's own coordinates, and originalX/Y
                    // is the same point in stage coordinates; a wrong drop subtracts one from the
                    // other to restore the pickup position.
                    toy.offsetY = y;
                    toy.offsetX = x;
                    toy.originalX = event.getStageX();
                    toy.originalY = event.getStageY();

                    // Clamps the piece to x in [0, w - width] and y in [70, h - height], keeping
                    // it mostly clear of the 80-unit bar.
                    if (toy.getX() < 0) toy.setX(0);
                    if (toy.getX() + toy.getWidth() > w) toy.setX(w - toy.getWidth());
                    if (toy.getY() < 70) toy.setY(70);
                    if (toy.getY() + toy.getHeight() > h) toy.setY(h - toy.getHeight());
                    return true;
                }

                @Override
                public void touchDragged(InputEvent event, float x, float y, int pointer) {
                    if(!toy.dragable) return;
                    // Local coordinates move with the actor, so x - offsetX is how far the pointer
                    // moved since the last event; for example, a grab at local 30 that is dragged
                    // to local 42 moves the toy 12 units.
                    toy.moveBy(x - toy.offsetX, y - toy.offsetY);
                    // While dragged, the piece grows from its 0.8 resting scale to full size and
                    // is raised above the others.
                    toy.addAction(Actions.scaleTo(1.0f, 1.0f));
                    toy.toFront();
                    if (toy.getX() < 0) toy.setX(0);
                    if (toy.getX() + toy.getWidth() > w) toy.setX(w - toy.getWidth());
                    if (toy.getY() < 70) toy.setY(70);
                    if (toy.getY() + toy.getHeight() > h) toy.setY(h - toy.getHeight());
                }

                // On release the toy is tested against every silhouette. Only a silhouette whose
                // piece index equals the toy's accepts it; dropping onto another
                // silhouette sends the toy back to where it was picked up.
                @Override
                public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                    overSiluette = false;
                    for (int i = 0; i < siluetteList.size(); i++) {
                        if (toy.overlaps(siluetteList.get(i), false)) {
                            overSiluette = true;
                            toy.toFront();
                            toy.addAction(Actions.scaleTo(1.0f, 1.0f));
                            if (toy.getPieceIndex() == siluetteList.get(i).getPieceIndex()) {
                                //set at the target
                                float tempX = siluetteList.get(i).getOriginX() - toy.getOriginX() + siluetteList.get(i).getX();
                                float tempY = siluetteList.get(i).getOriginY() - toy.getOriginY() + siluetteList.get(i).getY();
                                // Locks the piece so that touchDown refuses it from now on.
                                toy.dragable = false;
                                click.play(VOLUME);
                                toy.addAction(moveTo(tempX, tempY, 0.2f));
                                siluetteList.get(i).addPiece(toy);
                                flaglist.add(toy);

                                // Builds a one-shot star burst from the twelve frames of the stars
                                // atlas and places it at the board spot of the piece just placed.
                                star = new AnimatedActor();
                                final String[] starpack = {"0","1","2","3","4","5","6","7","8","9","10","11"};
                                frames = new TextureRegion[starpack.length];
                                for(int s = 0; s < starpack.length; s++ ){
                                    frames[s] = stars.findRegion(starpack[s]);
                                }
                                framesArray = new Array<TextureRegion>(frames);
                                animation = new Animation<TextureRegion>(0.17f, framesArray, Animation.PlayMode.NORMAL);
                                star.setAnimation(animation);
                                if(toy==toyList.get(0)) star.setPosition(619,144);
                                if(toy==toyList.get(1))star.setPosition(397,301);
                                if (toy==toyList.get(2))star.setPosition(392,382);
                                if(toy==toyList.get(3))star.setPosition(686,319);
                                if(toy==toyList.get(4))star.setPosition(664,140);
                                if (toy==toyList.get(5))star.setPosition(361,141);
                                star.setSize(star.getWidth()*0.9f,star.getHeight()*0.9f);
                                star.setOriginCenter();
                                star.setRectangleBoundary();
                                // The removal delay is frameDuration × 2 × animationDuration =
                                // 0.17 × 2 × (12 × 0.17 = 2.04) ≈ 0.69 s, after which the star is
                                // removed from the stage.
                                star.addAction(sequence(delay(animation.getFrameDuration()*2f*animation.getAnimationDuration()), removeActor(star)));
                                mainStage.addActor(star);
                                star.toFront();

                                // A quick 1.1 pulse confirms the placement; it runs alongside the
                                // 0.2 s snap move.
                                toy.addAction(Actions.sequence(scaleTo(1.1f, 1.1f, 0.2f), scaleTo(1.0f, 1.0f, 0.2f)));
                                // True only on the sixth correct placement, because each piece can
                                // be added once before it is locked.
                                if(flaglist.size()==pieceNames.length){
                                    hero2.addAction(Actions.alpha(0));
                                    for(HeroCorrect item:toyList){
                                        item.addAction(Actions.alpha(0));
                                    }
                                    for(Siluette item:siluetteList){
                                        item.addAction(Actions.alpha(0));
                                    }
                                    // Reveals the finished picture with a 0.5 s swell to 1.05 and
                                    // back.
                                    hero.addAction(Actions.sequence(Actions.alpha(1),Actions.scaleTo(1.05f,1.05f,0.5f),Actions.scaleTo(1f,1f,0.5f)));

                                    ending.play(VOLUME);

                                    star = new AnimatedActor();
                                    final String[] finalStarpack = {"0","1","2","3","4","5","6","7","8","9","10","11"};
                                    frames = new TextureRegion[finalStarpack.length];
                                    for(int s = 0; s < finalStarpack.length; s++ ){
                                        frames[s] = stars.findRegion(finalStarpack[s]);
                                    }
                                    framesArray = new Array<TextureRegion>(frames);
                                    // LOOP mode at 0.18 s per frame; this star gets only a delay
                                    // action and no removeActor, so it stays on the stage and
                                    // keeps cycling.
                                    animation = new Animation<TextureRegion>(0.18f, framesArray, Animation.PlayMode.LOOP);
                                    star.setAnimation(animation);
                                    star.setPosition(w / 2f - hero.getWidth() / 2 ,h / 2f - hero.getHeight() / 2);
                                    star.setSize(star.getWidth(),star.getHeight());
                                    star.setOriginCenter();
                                    star.setRectangleBoundary();
                                    star.addAction(sequence(delay(animation.getFrameDuration()*2f*animation.getAnimationDuration())));
                                    mainStage.addActor(star);
                                    star.toFront();
                                }
                                // Returning here skips the return-home and clamping code below, so
                                // the snap move is not disturbed.
                                return;
                            }

                        }
                    }
                    // overSiluette is true only when the toy was dropped on a wrong silhouette. A
                    // drop on empty space leaves the toy where it was released, clamped to the
                    // play area.
                    if (overSiluette) {
                        // Sends the piece back to the stage point where it was grabbed, minus the
                        // grab offset; for example, a grab at stage (500,300) with local offset
                        // (30,20) returns it to (470,280).
                        toy.addAction(Actions.moveTo(toy.originalX - toy.offsetX, toy.originalY - toy.offsetY, 0.2f));
                        toy.addAction(Actions.scaleTo(0.8f, 0.8f));
                    }
                    if (toy.getX() < 0) toy.setX(0);
                    if (toy.getX() + toy.getWidth() > w) toy.setX(w - toy.getWidth());
                    if (toy.getY() < 70) toy.setY(70);
                    if (toy.getY() + toy.getHeight() > h) toy.setY(h - toy.getHeight());
                }
            });

            // The target is added before the toy, so the draggable piece draws above its guide
            // copy and above all silhouettes.
            mainStage.addActor(target);
            mainStage.addActor(toy);
            index++;
        }
        //end board

        comm = new HeroActor();
        comm.setTexture((Texture) game.getAssetManager().get("menu/comm.jpg"));
        comm.setSize(1280, 80);
        comm.setPosition(0, 0);
        mainStage.addActor(comm);

        backTexture = game.getAssetManager().get("menu/back1.png");
        backTexture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        back = new ImageButton(new TextureRegionDrawable(new TextureRegion(backTexture)));
        back.setSize(80, 80);
        // Placed at the top right, next to the next button at x=1190; both are 80 units square.
        back.setPosition(1100, 630);
        back.addListener(new InputListener(){
            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                // Stops the ending sound so it does not carry over into the menu screen.
                ending.stop();
                game.setScreen(new MainMenu(game));
            }

            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                click.play(VOLUME);
                return true;
            }
        });
        mainStage.addActor(back);

        nextTexture = game.getAssetManager().get("menu/nextround.png");
        nextTexture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        next = new ImageButton(new TextureRegionDrawable(new TextureRegion((nextTexture))));
        next.setSize(80, 80);
        next.setPosition(1190, 630);
        next.addListener(new InputListener() {
            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                // The button toggles its checked state on each click, so this runs only when the
                // click leaves it checked.
                if (next.isChecked()) {
                    ending.stop();
                    game.setScreen(new Jigsaw32(game));
                }
            }

            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                click.play(VOLUME);
                return true;
            }
        });
        mainStage.addActor(next);

        game.adsController.showAds(true);
        camera = new OrthographicCamera();
        camera.setToOrtho(false, h * viewWidth / viewHeight, h);
        // Resetting here restarts the bubble timing each time the screen is shown; bubbles appear
        // about every 0.95 s.
        spawnTimer = 0;
        spawnInterval = 0.95f;
    }
    @Override
    public void update(float delta) {
        // Handles the BACK key caught in show(), with the same effect as the back button.
        if (Gdx.input.isKeyJustPressed(Input.Keys.BACK)) {
            ending.stop();
            game.setScreen(new MainMenu(game));
        }
        spawnTimer += delta;
        // Rechecked every frame, so once the puzzle is complete, bubbles keep spawning until the
        // count cap is reached.
        if(flaglist.size()==pieceNames.length) {
            hero2.addAction(Actions.alpha(0));
            if (baloonlist.size < 41) {
                // The first bubble appears only after more than 0.95 s of total screen time, and
                // one appears at most per frame.
                if (spawnTimer > spawnInterval) {
                    // Keeping the remainder keeps the leftover time, so with a 0.95 s interval a
                    // 1.0 s frame leaves 0.05 s toward the next bubble.
                    spawnTimer %= spawnInterval;
                    final BubbleActor bubble = new BubbleActor(game);
                    // Tapping a bubble removes it from the stage and plays the drop sound, but the
                    // bubble stays counted in baloonlist.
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

                // Removes any stage actor, not only bubbles, whose x is past w or whose y is past
                // h; this runs only after completion and while fewer than 41 bubbles have spawned.
                for (Actor actor : mainStage.getActors()) {
                    if (actor.getX() > w || actor.getY() > h) actor.remove();
                }
            }
        }

    }
    @Override
    public void dispose() {
        background.destroy();
        back.remove();
        // Each list is emptied after its actors are destroyed; placed pieces appear in both
        // toyList and flaglist, so destroy is called on them twice.
        for(HeroCorrect item:toyList) {item.destroy();}
        toyList.clear();
        for(Siluette item: siluetteList) { item.destroy();}
        siluetteList.clear();
        for(HeroCorrect item: flaglist) { item.destroy();}
        flaglist.clear();

       // Unloads only the atlas that show() loaded; the sounds, textures and star atlas stay in
       // the asset manager.
       game.getAssetManager().unload("1slide/35atlas.atlas");
        mainStage.dispose();
    }

}
