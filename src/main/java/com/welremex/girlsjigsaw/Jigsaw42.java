/*
 * Runs one jigsaw level on a scene2d stage that show() builds: a background, an outline figure, a
 * hidden finished figure, seven invisible silhouettes at fixed coordinates, and for each piece
 * both a preview copy and a draggable toy. The preview pops at its slot and slides to a tray spot
 * while the real toy waits hidden, then appears there. Dropping a toy on the silhouette with the
 * same piece index snaps it in, plays a click and a star burst, and records it in flaglist. When
 * flaglist reaches the piece count, the pieces fade, the finished figure shows, the ending sound
 * plays and update() starts spawning tappable bubbles. Back and next buttons leave for the main
 * menu or the next level.
 */
package com.welremex.girlsjigsaw;

import static com.badlogic.gdx.scenes.scene2d.actions.Actions.delay;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.removeActor;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.sequence;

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
import java.util.Iterator;

public class Jigsaw42 extends BaseScreen {


    private final GirlsJigsaw game;
    /**
     * Toys that have snapped into their own silhouette; when its size equals pieceNames.length,
     * touchUp runs the finale and update() starts spawning bubbles.
     */
    private ArrayList<HeroCorrect> flaglist;
    private HeroActor background,hero,comm, hero2;
    private OrthographicCamera camera;
    /**
     * The seven drop targets, searched in order by every toy's touchUp.
     */
    private ArrayList<Siluette> siluetteList;
    /**
     * Every bubble spawned so far; entries are never removed, so its size caps the total number of
     * bubbles at 41.
     */
    private Array baloonlist;
    private Texture backgroundTexture;
    private Texture backTexture;
    private Texture nextTexture;
    private ImageButton back;
    private ImageButton next;
    /**
     * Seconds accumulated since the last bubble spawn; it grows every frame, even before the
     * puzzle is solved.
     */
    private float spawnTimer;
    private float spawnInterval;
    private Sound drop;
    private Sound click;
    /**
     * Shared volume passed to every sound played on this screen.
     */
    float VOLUME =1;
    private Sound ending;
    private TextureAtlas atlas;
    private TextureAtlas stars;
    private TextureRegion heroRegion;
    private TextureRegion hero2Region;
    private TextureRegion siluetteRegion;
    private String[] pieceNames;
    /**
     * Shared by all toy listeners and reset at the start of each touchUp; true once the dropped
     * toy overlapped any silhouette.
     */
    boolean overSiluette;
    /**
     * Draggable toys in pieceNames order; the star placement in touchUp relies on this order
     * through identity checks.
     */
    private ArrayList<HeroCorrect> toyList;
    private TextureRegion toyRegion;

    private TextureRegion[] frames;
    private AnimatedActor star;
    private Animation animation;
    private Array<TextureRegion> framesArray;
    /**
     * Loop counter for building the toys; the listeners capture their own final toy, so its value
     * after the loop (seven) is never read.
     */
    int index;
    private Siluette siluette;

    /**
     * Keeps the game for asset and screen access, then calls create() before show() builds the
     * stage.
     */
    public Jigsaw42(GirlsJigsaw game) {

        super(game);
        this.game = game;
        create();
    }






    @Override
    public void show() {



        // finishLoading blocks until the level atlas is loaded, so the get calls below can return
        // it; the sounds, background and star atlas are fetched with get only, so they must
        // already be loaded elsewhere, or AssetManager throws.
        game.getAssetManager().load("1slide/42atlas.atlas", TextureAtlas.class);
        game.getAssetManager().finishLoading();

        // The viewport is h tall and keeps the viewWidth to viewHeight aspect ratio; the stage
        // becomes the input processor, so all touches go to its actors.
        mainStage = new Stage(new FitViewport(h * viewWidth / viewHeight, h));
        Gdx.input.setInputProcessor(mainStage);
        // Catching BACK keeps the system from handling the key, so update() can poll it and return
        // to the menu.
        Gdx.input.setCatchKey(Input.Keys.BACK, true);
        click = game.getAssetManager().get("sounds/hlop.ogg");
        ending = game.getAssetManager().get("sounds/ending.ogg");
        drop = game.getAssetManager().get("sounds/balloon1.ogg");


        baloonlist = new Array();

// Create a new background actor and set its position and size



        background = new HeroActor();
        backgroundTexture = game.getAssetManager().get("background/backgr1.png");
        backgroundTexture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        background.setTexture(backgroundTexture);
        // The background covers y 80 to 720, leaving the bottom 80 units for the comm bar added
        // later at y 0.
        background.setSize(1280, 640);
        background.setPosition(0, 80);
        mainStage.addActor(background);

        atlas = game.getAssetManager().get("1slide/42atlas.atlas");
        stars = game.getAssetManager().get("menu/stars.atlas");

        hero2 = new HeroActor();
        hero2Region = atlas.findRegion("hero2");
        hero2Region.getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        hero2.setTexture(hero2Region);
        hero2.setSize(hero2.getWidth(), hero2.getHeight());
        // hero2 is centred on w, shifted 6 units left, and stays visible until the puzzle is
        // complete.
        hero2.setPosition(w / 2f - hero2.getWidth() / 2-6, 90);
        mainStage.addActor(hero2);

        hero = new HeroActor();
        heroRegion = atlas.findRegion("hero");
        heroRegion.getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        hero.setTexture(heroRegion);
        hero.setSize(hero.getWidth(), hero.getHeight());
        hero.setPosition(w / 2f - hero.getWidth() / 2, 90);
        // hero sits at the same height as hero2 but starts fully transparent; the finale turns it
        // opaque.
        hero.addAction(Actions.alpha(0));
        mainStage.addActor(hero);


        // Each silhouette's name matches a region in the level atlas, and its index i picks one of
        // the fixed positions below; the same seven coordinates are repeated for the preview
        // copies and the star bursts.
        String[] siluetteNames = {"a11", "a12", "a13","a14", "a15",  "a16","a17"};
        siluetteList = new ArrayList<>();

        for (int i = 0; i < siluetteNames.length; i++) {
            siluette = new Siluette(siluetteNames[i]);
            siluetteRegion = atlas.findRegion(siluetteNames[i]);
            siluetteRegion.getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
            siluette.setTexture(siluetteRegion);
            siluette.setSize(siluette.getWidth(), siluette.getHeight());
            siluette.setOriginCenter();
            siluette.setRectangleBoundary();
            // Silhouettes are transparent, yet they stay on the stage and still take part in the
            // overlap tests in touchUp.
            siluette.addAction(Actions.alpha(0));
            // Set positions for each silhouette



            if(i==0){
                siluette.setPosition(713, 205);


            }
            if(i==1){
                siluette.setPosition(344, 160);


            }
            if(i==2){
                siluette.setPosition(647, 374);


            }
            if(i==3){
                siluette.setPosition(483,455);

            }
            if(i==4){
                siluette.setPosition(522, 108);




            }

            if(i==5){
                siluette.setPosition(567, 347);




            }
            if(i==6){
                siluette.setPosition(526, 165);




            }


            siluetteList.add(siluette);

            mainStage.addActor(siluette);

        }



        // Same names in the same order as siluetteNames, so piece i and silhouette i share a name
        // and are expected to share a piece index.
        pieceNames = new String[]{"a11", "a12", "a13","a14", "a15",  "a16","a17"};
        flaglist = new ArrayList<>();
        toyList = new ArrayList<>();


        // Create each toy actor, set texture, size, origin, and other properties
        for (index = 0; index < pieceNames.length; index++) {
            // Two actors per piece: toytext is a preview copy that only animates, and toy is the
            // one the player drags.
            final HeroCorrect toy = new HeroCorrect(pieceNames[index]);
            final HeroCorrect toytext = new HeroCorrect(pieceNames[index]);
            toyRegion = atlas.findRegion(pieceNames[index]);
            toyRegion.getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
            toytext.setTexture(toyRegion);
            toytext.setSize(toytext.getWidth(), toytext.getHeight());

            toytext.setOriginCenter();

            toy.setTexture(toyRegion);
            toy.setSize(toy.getWidth(), toy.getHeight());

            toy.setOriginCenter();

            if(index==0){
                toytext.setPosition(713, 205);


            }
            if(index==1){
                toytext.setPosition(344, 160);


            }
            if(index==2){
                toytext.setPosition(647, 374);


            }
            if(index==3){
                toytext.setPosition(483,455);

            }  if(index==4){
                toytext.setPosition(522, 108);




            }

            if(index==5){
                toytext.setPosition(567, 347);




            }
            if(index==6){
                toytext.setPosition(526, 165);




            }

            // The scale sequence runs alongside the move sequence added below, so the preview
            // holds full size for its first 0.8 s at the slot, then drops instantly to 0.7, the
            // toy's tray scale.
            toytext.addAction(Actions.sequence(Actions.scaleTo(1,1,0.8f),Actions.scaleTo(0.7f,0.7f)));
            toy.addAction(Actions.scaleTo(0.7f,0.7f));




            // Each preview moves to its own slot position over 0.8 s (so it stays put), slides to
            // its tray spot in 0.8 s, nudges 20 units sideways and back in 0.1 s and 0.2 s, then
            // goes transparent; 0.8 + 0.8 + 0.1 + 0.2 = 1.9 s in all.
            if(index==0){

                toytext.addAction(Actions.sequence(Actions.moveTo(713,205,0.8f),Actions.moveTo(0,70,0.8f),Actions.moveTo(20,70,0.1f),Actions.moveTo(0,70,0.2f),Actions.alpha(0)));
            }
            if(index==1){
                toytext.addAction(Actions.sequence(Actions.moveTo(344,160,0.8f),Actions.moveTo(0,420,0.8f),Actions.moveTo(20,420,0.1f),Actions.moveTo(0,420,0.2f),Actions.alpha(0)));
            }
            if(index==2){
                toytext.addAction(Actions.sequence(Actions.moveTo(647,374,0.8f),Actions.moveTo(900,480,0.8f),Actions.moveTo(880,480,0.1f),Actions.moveTo(900,480,0.2f),Actions.alpha(0)));
            }  if(index==3){
                toytext.addAction(Actions.sequence(Actions.moveTo(483,455,0.8f),Actions.moveTo(1095,70,0.8f),Actions.moveTo(1075,70,0.1f),Actions.moveTo(1095,70,0.2f),Actions.alpha(0)));
            }

            if(index==4){
                toytext.addAction(Actions.sequence(Actions.moveTo(522,108,0.8f),Actions.moveTo(1090,260,0.8f),Actions.moveTo(1070,260,0.1f),Actions.moveTo(1090,260,0.2f),Actions.alpha(0)));
            }

            if(index==5){
                toytext.addAction(Actions.sequence(Actions.moveTo(567,347,0.8f),Actions.moveTo(77,200,0.8f),Actions.moveTo(97,200,0.1f),Actions.moveTo(77,200,0.2f),Actions.alpha(0)));
            }
            if(index==6){
                toytext.addAction(Actions.sequence(Actions.moveTo(526,165,0.8f),Actions.moveTo(251,446,0.8f),Actions.moveTo(271,446,0.1f),Actions.moveTo(251,446,0.2f),Actions.alpha(0)));
            }



            // The real toy is transparent while it moves toward (509, 2591) for 1.81 s, then jumps
            // to the same tray spot as its preview and turns opaque, about 0.09 s before the
            // preview fades at 1.9 s.
            if(index==0){
                toy.addAction(Actions.sequence(Actions.alpha(0),Actions.moveTo(509,2591,1.81f),Actions.moveTo(0,70),Actions.alpha(1)));


            }
            if(index==1){
                toy.addAction(Actions.sequence(Actions.alpha(0),Actions.moveTo(509,2591,1.81f),Actions.moveTo(0,420),Actions.alpha(1)));


            }
            if(index==2){
                toy.addAction(Actions.sequence(Actions.alpha(0),Actions.moveTo(509,2591,1.81f),Actions.moveTo(900,480),Actions.alpha(1)));


            }
            if(index==3){
                toy.addAction(Actions.sequence(Actions.alpha(0),Actions.moveTo(509,2591,1.81f),Actions.moveTo(1095,70),Actions.alpha(1)));


            }
            if(index==4){
                toy.addAction(Actions.sequence(Actions.alpha(0),Actions.moveTo(509,2591,1.81f),Actions.moveTo(1090,260),Actions.alpha(1)));


            }
            if(index==5){
                toy.addAction(Actions.sequence(Actions.alpha(0),Actions.moveTo(509,2591,1.81f),Actions.moveTo(77,200),Actions.alpha(1)));


            }
            if(index==6){
                toy.addAction(Actions.sequence(Actions.alpha(0),Actions.moveTo(509,2591,1.81f),Actions.moveTo(251,446),Actions.alpha(1)));


            }


            toy.setRectangleBoundary();
            toytext.setRectangleBoundary();
            toyList.add(toy);

            // The drag handling works in the toy's local coordinates: touchDown stores the grab
            // point, touchDragged moves by the change from it, and touchUp decides between
            // snapping, returning and staying.
            toy.addListener(new InputListener() {


                @Override
                public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                    // Returning false for a snapped toy means it gets no touchDragged or touchUp
                    // for that touch.
                    if (!toy.dragable) return false;

                    // offsetX and offsetY are the grab point inside the toy; originalX and
                    // originalY are the same point in stage coordinates, used to compute where to
                    // send the toy back.
                    toy.offsetY = y;
                    toy.offsetX = x;
                    toy.originalX = event.getStageX();
                    toy.originalY = event.getStageY();


                    // Ensure the toy stays within the screen boundaries
                    if (toy.getX() < 0) toy.setX(0);
                    // Keeps the toy inside x from 0 to w and y from 70 to h; the bottom bound is
                    // 70, not 0.
                    if (toy.getX() + toy.getWidth() > w) toy.setX(w - toy.getWidth());
                    if (toy.getY() < 70) toy.setY(70);
                    if (toy.getY() + toy.getHeight() > h) toy.setY(h - toy.getHeight());


                    return true;
                }

                @Override
                public void touchDragged(InputEvent event, float x, float y, int pointer) {
                    if (!toy.dragable) return;

                    // x and y are local, so after each move the grab point is under the finger
                    // again and the offset can stay fixed.
                    toy.moveBy(x - toy.offsetX, y - toy.offsetY);

                    // While dragged, the toy grows from its 0.7 tray scale to full size and is
                    // raised above the other actors.
                    toy.addAction(Actions.scaleTo(1f, 1f));

                    toy.toFront();


                    // Constrain the toy within the screen boundaries
                    if (toy.getX() < 0) toy.setX(0);
                    if (toy.getX() + toy.getWidth() > w) toy.setX(w - toy.getWidth());
                    if (toy.getY() < 70) toy.setY(70);
                    if (toy.getY() + toy.getHeight() > h) toy.setY(h - toy.getHeight());


                }

                @Override
                public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                    // The loop does not stop on a silhouette with the wrong piece, so a toy
                    // overlapping a wrong and a right silhouette still snaps into the right one.
                    overSiluette = false;


                    for (Siluette slot : siluetteList) {
                        // Check if the toy overlaps with an element in siluetteList
                        if (toy.overlaps(slot, false)) {
                            overSiluette = true;

                            // Set the flag to indicate overlap

                            toy.toFront();
                            // Any overlap restores full size; a wrong match is scaled back to 0.7
                            // after the loop.
                            toy.addAction(Actions.scaleTo(1, 1));



                            // Check if the overlapping toy and element are the same piece
                            if (toy.getPieceIndex() == slot.getPieceIndex()) {

                                // Calculate the target position to align with the center of siluetteList item
                                float targetX = (slot.getOriginX() - toy.getOriginX()) + slot.getX();
                                // The target lines up the toy's origin with the slot's origin;
                                // with both origins centred on equal regions, a slot at (713, 205)
                                // with origin (60, 45) and a toy with origin (60, 45) gives a
                                // target of exactly (713, 205).
                                float targetY = (slot.getOriginY() - toy.getOriginY()) + slot.getY();
                                // Clearing dragable locks the piece in place, because touchDown
                                // then refuses new touches, so each toy is added to flaglist once.
                                toy.dragable = false;

                                click.play(VOLUME);

                                // Animate the toy into the siluetteList item
                                toy.addAction(Actions.moveTo(targetX, targetY, 0.2f));



                                // The slot records the toy, and flaglist grows by one toward the
                                // completion count.
                                slot.addPiece(toy);

                                flaglist.add(toy);


                                // A fresh star burst is built for each match from frames "0" to
                                // "11" of the star atlas.
                                star = new AnimatedActor();
                                String[] framesNames = {"0", "1", "2", "3", "4", "5", "6", "7", "8", "9", "10", "11"};
                                frames = new TextureRegion[12];
                                for (int i = 0; i < 12; i++) {
                                    frames[i] = stars.findRegion(framesNames[i]);
                                }
                                framesArray = new Array<>(frames);
                                float dur = 0.17f;
                                // At 0.17 s per frame, the 12 frames play once over 12 × 0.17 =
                                // 2.04 s.
                                animation = new Animation<>(dur, framesArray, Animation.PlayMode.NORMAL);
                                star.setAnimation(animation);
                                // Pieces are matched by identity with toyList, whose order follows
                                // pieceNames.
                                if(toy==toyList.get(0)){
                                    star.setPosition(713, 205);

                                }
                                if(toy==toyList.get(1)){
                                    star.setPosition(344, 160);


                                }
                                if(toy==toyList.get(2)){
                                    star.setPosition(647, 374);


                                }
                                if(toy==toyList.get(3)){
                                    star.setPosition(483,455);

                                }

                                if(toy==toyList.get(4)){
                                    star.setPosition(522, 108);




                                }

                                if(toy==toyList.get(5)){
                                    star.setPosition(567, 347);

                                }
                                if(toy==toyList.get(6)){
                                    star.setPosition(526, 165);

                                }



                                star.setSize(star.getWidth()*0.9f, star.getHeight()*0.9f);
                                star.setOriginCenter();
                                star.setRectangleBoundary();
                                // The delay is 0.17 × 2 × 2.04 ≈ 0.69 s, after which removeActor
                                // takes the star off the stage.
                                star.addAction(
                                        sequence(
                                                delay(animation.getFrameDuration() * 2 * animation.getAnimationDuration()),
                                                removeActor(star)
                                        )
                                );
                                mainStage.addActor(star);
                                star.toFront(); // Make sure it's on top


                                // Add a scale action to indicate alignment
                                toy.addAction(Actions.sequence(
                                        Actions.scaleTo(1.1F, 1.1F, 0.2F),
                                        Actions.scaleTo(1.0F, 1.0F, 0.2F)
                                ));


                                // Check if all elements are aligned to show the congratulations screen
                                if (flaglist.size() == pieceNames.length) {

                                    // Runs once the seventh toy snaps in: the outline figure, all
                                    // toys and all silhouettes go transparent, and the finished
                                    // figure appears.
                                    hero2.addAction(Actions.alpha(0));

                                    for (HeroActor beast1 : toyList) {
                                        beast1.addAction(Actions.alpha(0));




                                    }
                                    for (Siluette beast2 : siluetteList) {
                                        beast2.addAction(Actions.alpha(0));



                                    }
                                    // hero turns opaque at once, then pulses to 1.05 scale and
                                    // back over 1 s.
                                    hero.addAction(Actions.sequence(Actions.alpha(1),Actions.scaleTo(1.05f, 1.05f, 0.5f), Actions.scaleTo(1.0f, 1.0f, 0.5f)));
                                    ending.play(VOLUME);


                                    star = new AnimatedActor();
                                    String[] framesNames2 = {"0", "1", "2", "3", "4", "5", "6", "7", "8", "9", "10", "11"};
                                    frames = new TextureRegion[12];
                                    for (int i = 0; i < 12; i++) {
                                        frames[i] = stars.findRegion(framesNames2[i]);
                                    }
                                    framesArray = new Array<>(frames);
                                    float dur2 = 0.18f;
                                    // This star loops, so it keeps animating over the finished
                                    // figure.
                                    animation = new Animation<>(dur2, framesArray, Animation.PlayMode.LOOP);
                                    star.setAnimation(animation);
                                    // The star is placed by hero's size around the centre of w and
                                    // h, not by its own size.
                                    star.setPosition((w / 2f) - hero.getWidth() / 2, (h / 2f) - (hero.getHeight() / 2));
                                    star.setSize(star.getWidth(), star.getHeight());
                                    star.setOriginCenter();
                                    star.setRectangleBoundary();
                                    // The sequence holds only a delay of 0.18 × 2 × 2.16 ≈ 0.78 s
                                    // with no removal, so this star stays on the stage.
                                    star.addAction(
                                            sequence(
                                                    delay(animation.getFrameDuration() * 2 * animation.getAnimationDuration())
                                            )
                                    );

                                    mainStage.addActor(star);

                                    star.toFront(); // Make sure it's on top

                                }

                                // Returning here skips both the return-to-origin and the final
                                // bounds clamp for the snapped toy.
                                return; // Stop once the correct position is found

                            }

                        }
                    }

                    // If the toy overlapped only a wrong silhouette, move it back to its original position
                    if (overSiluette) {
                        // originalX minus offsetX is the toy's stage position at touchDown; a
                        // touch at stage (300, 200) with a local grab point (40, 30) sends the toy
                        // back to (260, 170) over 0.2 s.
                        toy.addAction(Actions.moveTo(toy.originalX - toy.offsetX, toy.originalY - toy.offsetY, 0.2f));
                        // A toy dropped where it overlaps no silhouette skips this branch, stays
                        // where it was dropped and keeps the full scale set while dragging.
                        toy.addAction(Actions.scaleTo(0.7f, 0.7f));

                    }


                    // Constrain the toy within the screen boundaries
                    if (toy.getX() < 0) toy.setX(0);
                    // The same bounds as in touchDown and touchDragged, applied to the position at
                    // release.
                    if (toy.getX() + toy.getWidth() > w) toy.setX(w - toy.getWidth());
                    if (toy.getY() < 70) toy.setY(70);
                    if (toy.getY() + toy.getHeight() > h) toy.setY(h - toy.getHeight());


                }
            });

            // Adding the preview before the toy draws the toy above its preview.
            mainStage.addActor(toytext);
            mainStage.addActor(toy);
        }








        // The comm bar is added after the pieces, so it is drawn over anything that reaches the
        // bottom 80 units.
        comm = new HeroActor();
        comm.setTexture((Texture) game.getAssetManager().get("menu/comm.jpg"));
        comm.setSize(1280, 80);
        comm.setPosition(0, 0);
        mainStage.addActor(comm);


        backTexture = game.getAssetManager().get("menu/back1.png");
        backTexture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        TextureRegion textureRegion1 = new TextureRegion(backTexture);
        TextureRegionDrawable drawable1 = new TextureRegionDrawable(textureRegion1);
        back = new ImageButton(drawable1);
        back.setSize(80, 80);
        // The back and next buttons sit side by side at y 630, 90 units apart.
        back.setPosition(1100, 630);
        back.addListener(new InputListener() {
            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {


                ending.stop();

                // The ending sound is stopped before switching, because it may still be playing
                // after the finale.
                game.setScreen(new MainMenu(game));
            }

            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {

                click.play(VOLUME);
                // Returning true from touchDown is what makes scene2d deliver the matching touchUp
                // to this listener.
                return true;

            }
        });
        mainStage.addActor(back);


        nextTexture = game.getAssetManager().get("menu/nextround.png");
        nextTexture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        TextureRegion textureRegion2 = new TextureRegion(nextTexture);
        TextureRegionDrawable drawable2 = new TextureRegionDrawable(textureRegion2);
        next = new ImageButton(drawable2);
        next.setSize(80, 80);
        next.setPosition(1190, 630);
        next.addListener(new InputListener() {
            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {


                // The switch to the next level happens only when isChecked() reports true at
                // touchUp.
                if (next.isChecked()) {
                    ending.stop();
                    game.setScreen(new Jigsaw43(game));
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

        // The camera gets the same width and height as the stage's viewport.
        camera.setToOrtho(false, h * viewWidth / viewHeight, h);

        spawnTimer = 0;
        // One bubble every 0.95 s once the puzzle is solved.
        spawnInterval = 0.95f;
    }


    @Override
    public void update(float delta) {
        // Polled each frame; it works because show() set the BACK key to be caught.
        if (Gdx.input.isKeyJustPressed(Input.Keys.BACK)) {
            ending.stop();


            game.setScreen(new MainMenu(game));
        }

        // The timer grows every frame, including the frames before completion.
        spawnTimer += delta;

        if (flaglist.size() == pieceNames.length) {

            hero2.addAction(Actions.alpha(0));

            // Spawning and the off-screen sweep below run only after completion and only while
            // fewer than 41 bubbles have been created.
            if (baloonlist.size<41) {


                // If the timer reached 5.0 s before the puzzle was solved, the first bubble spawns
                // on the first frame after completion and the timer becomes 5.0 % 0.95 = 0.25.
                if (spawnTimer > spawnInterval) {
                    // Keeping the remainder instead of zeroing keeps the leftover time, so the
                    // spacing does not drift with frame length.
                    spawnTimer %= spawnInterval;
                    BubbleActor b = new BubbleActor(game);


                    // Touching a bubble takes it off the stage and plays the drop sound; it stays
                    // in baloonlist, so it still counts toward the 41.
                    b.addListener(new InputListener() {

                        @Override
                        public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                            b.remove();
                            drop.play(VOLUME);


                            return true;
                        }
                    });

                    baloonlist.add(b);
                    mainStage.addActor(b);
                }

                // Remove actors that have moved off the screen
                for (Actor actor : mainStage.getActors()) {
                    // The sweep checks every actor on the stage, not only bubbles, and removes any
                    // whose x exceeds w or whose y exceeds h.
                    if (actor.getX() > w || actor.getY() > h) {
                        actor.remove();
                    }
                }
            }


        }

    }


    @Override
    public void dispose() {

        // Destroys the background and the pieces, then unloads the level atlas loaded in show()
        // and disposes the stage.
        background.destroy();
        back.remove();
        // Iterator.remove empties toyList as each toy is destroyed.
        for (Iterator<HeroCorrect> it = toyList.iterator(); it.hasNext();) {
            HeroCorrect correct = it.next();
            correct.destroy();
            it.remove();

        }
        for (Iterator<Siluette> it = siluetteList.iterator(); it.hasNext();) {
            Siluette siluette = it.next();
            siluette.destroy();
            it.remove();

        }
        for (Iterator<HeroCorrect> it = flaglist.iterator(); it.hasNext();) {
            HeroCorrect correct = it.next();
            correct.destroy();
            it.remove();

        }
        // Only the level atlas is unloaded here; the sounds, background and menu assets stay in
        // the asset manager.
        game.getAssetManager().unload("1slide/42atlas.atlas");
        mainStage.dispose();


    }
}
