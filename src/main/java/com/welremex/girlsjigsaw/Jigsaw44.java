/*
 * Runs one jigsaw round on a libGDX scene2d stage: eight pieces cut from one atlas first appear in
 * their solved places, fly out to scatter spots around the picture, and must then be dragged back
 * onto invisible silhouettes. show builds every actor and wires the touch listeners, and update
 * then handles the back key and, once the puzzle is done, spawns tappable balloons. Each piece
 * exists twice: a correctActor that plays the scatter animation and then hides, and a draggable
 * toy that appears at the same scatter spot. Placed pieces collect in flaglist, and its size
 * reaching pieceNames.length is the completion test used by both the drop handler and update.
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

public class Jigsaw44 extends BaseScreen {
    /**
     * Cursor over pieceNames while the pieces are built in show; it is left at pieceNames.length
     * afterwards.
     */
    int index;
    /**
     * Playback volume passed to every sound played on this screen, on the 0 to 1 scale that libGDX
     * Sound.play takes.
     */
    float VOLUME =1.0f;
    private Sound  click, ending, drop;

    /**
     * Most recently created star; each correct drop and the finale replace it, while earlier stars
     * stay on the stage until their own actions remove them.
     */
    private AnimatedActor star;
    private final GirlsJigsaw game;
    private HeroActor background;
    private OrthographicCamera camera;
    private HeroActor hero;
    private HeroActor hero2;
    /**
     * Scratch reference reused while the silhouettes are built; siluetteList holds all eight.
     */
    private Siluette siluette;
    private HeroActor comm;

    private ImageButton back;
    private ImageButton next;
    private Texture backTexture;

    private TextureAtlas atlas;
    private TextureAtlas stars;

    private String[] pieceNames;

    private Animation animation;
    private Array<TextureRegion> framesArray;
    private TextureRegion heroRegion;
    private TextureRegion hero2Region;
    private TextureRegion siluetteRegion;
    private TextureRegion toyRegion;
    private TextureRegion[] frames;

    private ArrayList<Siluette> siluetteList;
    /**
     * Draggable pieces in pieceNames order; the drop handler relies on this order to find a
     * piece's solved position by index.
     */
    private ArrayList<HeroCorrect> toyList;
    /**
     * Pieces already snapped into place, in drop order. A placed piece stops being draggable, so
     * none can be added twice, and the size equals pieceNames.length exactly when the puzzle is
     * finished.
     */
    private ArrayList<HeroCorrect> flaglist;
    /**
     * Set in touchUp when the dropped piece overlaps any silhouette; it is shared by every piece
     * listener and reset at the start of each drop.
     */
    boolean overSiluette;
    /**
     * Seconds accumulated toward the next balloon spawn in update.
     */
    private float spawnTimer;
    private float spawnInterval;
    /**
     * Balloons spawned after completion; update only reads its size, to cap spawning.
     */
    private Array baloonlist;

    private Texture backgroundTexture, nextTexture;


    public Jigsaw44(GirlsJigsaw game) {
        super(game);
        this.game = game;
        create();

    }
    @Override
    public void show() {
        // Queues the round's atlas and blocks in finishLoading until everything queued is ready,
        // so the get calls below find it; dispose unloads it again.
        game.getAssetManager().load("1slide/44atlas.atlas", TextureAtlas.class);

        game.getAssetManager().finishLoading();
        // World height is h and width scales by viewWidth/viewHeight, and FitViewport keeps that
        // ratio, letterboxing other screen shapes. If h were 720 at 16:9 the world would be 1280 ×
        // 720, which the 1280-wide background at y 80 plus the 80-high bar below fill exactly.
        mainStage = new Stage(new FitViewport(h*viewWidth/viewHeight, h));
        // The stage receives all touches; catching BACK keeps Android from leaving the app, so
        // update can handle the key itself.
        Gdx.input.setInputProcessor(mainStage);
        Gdx.input.setCatchKey(Input.Keys.BACK, true);


        // These sounds are fetched with get, not loaded here, so they must already be in the asset
        // manager or get fails.
        click = game.getAssetManager().get("sounds/hlop.ogg");
        ending = game.getAssetManager().get("sounds/ending.ogg");
        drop = game.getAssetManager().get("sounds/balloon1.ogg");
        baloonlist = new Array<>();

        background = new HeroActor();
        backgroundTexture =game.getAssetManager().get("background/backgr1.png");
        backgroundTexture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        background.setTexture(backgroundTexture);
        // The background covers y 80 to 720, leaving the bottom 80 units for the comm bar added
        // later.
        background.setSize(1280f, 640f);
        background.setPosition(0f,80f);

        mainStage.addActor(background);


        atlas = game.getAssetManager().get("1slide/44atlas.atlas");
        stars=game.getAssetManager().get("menu/stars.atlas");
        hero2=new HeroActor();
        hero2Region = atlas.findRegion("hero2");
        // The filter is set on the whole atlas page texture, so it applies to every region on that
        // page; the later calls for other regions repeat it.
        hero2Region.getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        hero2.setTexture(hero2Region);
        hero2.setSize(hero2.getWidth(), hero2.getHeight());
        // hero2 is the picture shown during play, centred horizontally and then shifted 6 units
        // left, while hero below uses the exact centre.
        hero2.setPosition((w/2 - hero2.getWidth()/2)-6f, 90f);
        mainStage.addActor(hero2);
        //Создание TextureAtlas hero
        hero=new HeroActor();
        heroRegion = atlas.findRegion("hero");
        heroRegion.getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        hero.setTexture(heroRegion);
        hero.setSize(hero.getWidth(), hero.getHeight());
        hero.setPosition((w/2 - hero.getWidth()/2), 90f);
        // hero starts fully transparent and is faded in only when the last piece lands.
        hero.addAction(Actions.alpha(0f));
        mainStage.addActor(hero);


        
        //Создание TextureAtlas Siluett
        String[] siluetteNames = {"a11", "a12", "a13", "a14","a15","a16","a17","a18" };
        siluetteList=new ArrayList<>();
        // The bound 8 must match siluetteNames and pieceNames. Silhouettes are transparent drop
        // targets, found only through overlaps in touchUp.
        for (int i=0; i<8; i++) {
            siluette=new Siluette(siluetteNames[i]);
            siluetteRegion = atlas.findRegion(siluetteNames[i]);
            siluetteRegion.getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
            siluette.setTexture(siluetteRegion);
            siluette.setSize(siluette.getWidth(), siluette.getHeight());
            siluette.setOriginCenter();
            siluette.setRectangleBoundary();
            siluette.addAction(Actions.alpha(0f));
            // These solved positions are repeated in the correctActor placement, in the first
            // moveTo of each scatter sequence and in the star placement in touchUp; all four
            // tables must change together.
            if (i==0) siluette.setPosition(316f, 110f);
            if (i==1) siluette.setPosition(331f, 453f);
            if (i==2) siluette.setPosition(395f, 246f);
            if (i==3) siluette.setPosition(573f, 248f);
            if (i==4) siluette.setPosition(547f, 109f);
            if (i==5) siluette.setPosition(726f, 253f);
            if (i==6) siluette.setPosition(409f, 184f);
            if (i==7) siluette.setPosition(671f, 157f);
            siluetteList.add(siluette);
            mainStage.addActor(siluette);
        }
        // Names of the pieces in the atlas
        pieceNames=new String[] {"a11", "a12", "a13", "a14","a15","a16","a17","a18" };
        flaglist=new ArrayList<>();
        toyList=new ArrayList<>();

        index=0;
        // Each name yields two actors sharing one region: correctActor shows the piece at its
        // solved spot and flies it out, and toy is the draggable copy left at the scatter spot.
        while(index < pieceNames.length) {
            final HeroCorrect toy=new HeroCorrect(pieceNames[index]);
            final HeroCorrect correctActor =new HeroCorrect(pieceNames[index]);
            toyRegion = atlas.findRegion(pieceNames[index]);
            toyRegion.getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
            correctActor.setTexture(toyRegion);
            correctActor.setSize(correctActor.getWidth(), correctActor.getHeight());
            correctActor.setOriginCenter();

            toy.setTexture(toyRegion);
            toy.setSize(toy.getWidth(), toy.getHeight());
            toy.setOriginCenter();


            if (index==0) correctActor.setPosition(316f, 110f);
            if (index==1) correctActor.setPosition(331f, 453f);
            if (index==2) correctActor.setPosition(395f, 246f);
            if (index==3) correctActor.setPosition(573f, 248f);
            if (index==4) correctActor.setPosition(547f, 109f);
            if (index==5) correctActor.setPosition(726f, 253f);
            if (index==6) correctActor.setPosition(409f, 184f);
            if (index==7) correctActor.setPosition(671f, 157f);
            // Actions added to one actor run at the same time, so this scale sequence runs
            // alongside the move sequence below: the piece holds full size for 0.8 s, then drops
            // instantly to 0.7.
            correctActor.addAction(Actions.sequence(
                    Actions.scaleTo(1f, 1f, 0.8f),
                    Actions.scaleTo(0.7f, 0.7f)));
            toy.addAction(Actions.scaleTo(0.7f, 0.7f));

            // The first moveTo targets the spot the actor already holds, so it only waits 0.8 s;
            // then it takes 0.8 s to the scatter spot, shakes 20 units out in 0.1 s and back in
            // 0.2 s, and hides instantly, 1.9 s in all.
            if (index==0) correctActor.addAction(Actions.sequence(
                    Actions.moveTo(316f, 110f, 0.8f),
                    Actions.moveTo(1031f, 70f, 0.8f),
                    Actions.moveTo(1031-20f, 70f, 0.1f),
                    Actions.moveTo(1031f, 70f, 0.2f),

                    Actions.alpha(0f)));
            if (index==1) correctActor.addAction(Actions.sequence(
                    Actions.moveTo(331f, 453f, 0.8f),
                    Actions.moveTo(777f, 495f, 0.8f),
                    Actions.moveTo(777-20f, 495f, 0.1f),
                    Actions.moveTo(777f, 495f, 0.2f),

                    Actions.alpha(0f)));
            if (index==2) correctActor.addAction(Actions.sequence(
                    Actions.moveTo(395f, 246f, 0.8f),
                    Actions.moveTo(162f, 350f, 0.8f),
                    Actions.moveTo(162+20f, 350f, 0.1f),
                    Actions.moveTo(162f, 350f, 0.2f),

                    Actions.alpha(0f)));
            if (index==3) correctActor.addAction(Actions.sequence(
                    Actions.moveTo(573f, 248f, 0.8f),
                    Actions.moveTo(1103f, 300f, 0.8f),
                    Actions.moveTo(1103-20f, 300f, 0.1f),
                    Actions.moveTo(1103f, 300f, 0.2f),

                    Actions.alpha(0f)));
            if (index==4) correctActor.addAction(Actions.sequence(
                    Actions.moveTo(547f, 109f, 0.8f),
                    Actions.moveTo(0f, 70f, 0.8f),
                    Actions.moveTo(0+20f, 70f, 0.1f),
                    Actions.moveTo(0f, 70f, 0.2f),

                    Actions.alpha(0f)));
            if (index==5) correctActor.addAction(Actions.sequence(
                    Actions.moveTo(726f, 253f, 0.8f),
                    Actions.moveTo(0f, 222f, 0.8f),
                    Actions.moveTo(0+20f, 222f, 0.1f),
                    Actions.moveTo(0f, 222f, 0.2f),

                    Actions.alpha(0f)));
            if (index==6) correctActor.addAction(Actions.sequence(
                    Actions.moveTo(409f, 184f, 0.8f),
                    Actions.moveTo(18f, 547f, 0.8f),
                    Actions.moveTo(18+20f, 547f, 0.1f),
                    Actions.moveTo(18f, 547f, 0.2f),

                    Actions.alpha(0f)));
            if (index==7) correctActor.addAction(Actions.sequence(
                    Actions.moveTo(671f, 157f, 0.8f),
                    Actions.moveTo(939f, 232f, 0.8f),
                    Actions.moveTo(939-20f, 232f, 0.1f),
                    Actions.moveTo(939f, 232f, 0.2f),

                    Actions.alpha(0f)));

            // toy is hidden at once, and its 1.81 s move far above the picture serves as a timer;
            // it then jumps to the same scatter spot and appears 0.09 s before correctActor hides
            // at 1.9 s, so the hand-over shows no gap. Each scatter spot here must match the
            // second moveTo of the matching correctActor sequence.
            if (index==0) toy.addAction(Actions.sequence(
                    Actions.alpha(0f),
                    Actions.moveTo(509f, 2591f, 1.81f),
                    Actions.moveTo(1031f, 70f),

                    Actions.alpha(1f)));
            if (index==1) toy.addAction(Actions.sequence(
                    Actions.alpha(0f),
                    Actions.moveTo(509f, 2591f, 1.81f),
                    Actions.moveTo(777f, 495f),

                    Actions.alpha(1f)));
            if (index==2) toy.addAction(Actions.sequence(
                    Actions.alpha(0f),
                    Actions.moveTo(509f, 2591f, 1.81f),
                    Actions.moveTo(162f, 350f),

                    Actions.alpha(1f)));
            if (index==3) toy.addAction(Actions.sequence(
                    Actions.alpha(0f),
                    Actions.moveTo(509f, 2591f, 1.81f),
                    Actions.moveTo(1103f, 300f),

                    Actions.alpha(1f)));
            if (index==4) toy.addAction(Actions.sequence(
                    Actions.alpha(0f),
                    Actions.moveTo(509f, 2591f, 1.81f),
                    Actions.moveTo(0f, 70f),

                    Actions.alpha(1f)));
            if (index==5) toy.addAction(Actions.sequence(
                    Actions.alpha(0f),
                    Actions.moveTo(509f, 2591f, 1.81f),
                    Actions.moveTo(0f, 222f),

                    Actions.alpha(1f)));
            if (index==6) toy.addAction(Actions.sequence(
                    Actions.alpha(0f),
                    Actions.moveTo(509f, 2591f, 1.81f),
                    Actions.moveTo(18f, 547f),

                    Actions.alpha(1f)));
            if (index==7) toy.addAction(Actions.sequence(
                    Actions.alpha(0f),
                    Actions.moveTo(509f, 2591f, 1.81f),
                    Actions.moveTo(939f, 232f),

                    Actions.alpha(1f)));
                    toy.setRectangleBoundary();

            correctActor.setRectangleBoundary();

            // Pieces are added in loop order, which the star lookup in touchUp depends on.
            toyList.add(toy);


            //Обработка событий если выбрали Actor toy
            toy.addListener(new InputListener() {
                @Override
                public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                    // Returning false for a placed piece means the stage sends it no drag or up
                    // events for this touch.
                    if (!toy.dragable) return false;
                    // x and y are local to the piece, so the offset is the grab point inside it;
                    // originalX and originalY are the stage touch point, used later to send a
                    // wrongly dropped piece back.
                    toy.offsetX=x;
                    toy.offsetY=y;
                    toy.originalX=event.getStageX();
                    toy.originalY=event.getStageY();
                    // Keeps the piece within 0 to w across and 70 to h up, measured with unscaled
                    // width and height, so a piece drawn at 0.7 can stop a little short of an
                    // edge.
                    if (toy.getX() < 0  ) toy.setX(0);
                    if ((toy.getX() + toy.getWidth()) > w) toy.setX(w - toy.getWidth());
                    if (toy.getY() < 70 ) toy.setY(70);
                    if (toy.getY() + toy.getHeight() > h ) toy.setY(h - toy.getHeight());
                    return true;
                }

                @Override
                public void touchDragged(InputEvent event, float x, float y, int pointer) {
                    if (!toy.dragable) return;
                    // Moving by the current local touch minus the grab offset keeps the same point
                    // of the piece under the finger. Example: grabbed at (30, 40), the next event
                    // reports (45, 40), so the piece moves 15 units right.
                    toy.moveBy(x - toy.offsetX, y - toy.offsetY);
                    // While held the piece returns to full size and is raised above every other
                    // actor.
                    toy.addAction(Actions.scaleTo(1f,1f));
                    toy.toFront();
                    if (toy.getX() < 0  ) toy.setX(0);
                    if ((toy.getX() + toy.getWidth()) > w) toy.setX(w - toy.getWidth());
                    if (toy.getY() < 70 ) toy.setY(70);
                    if (toy.getY() + toy.getHeight() > h ) toy.setY(h - toy.getHeight());


                }

                @Override
                public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                    overSiluette=false;
                        // Every silhouette is checked; a wrong overlap only sets overSiluette and
                        // the loop goes on, so a piece touching both a wrong silhouette and its
                        // own still matches.
                        for (Siluette slot: siluetteList) {
                            if (toy.overlaps(slot, false)) {
                                overSiluette=true;
                                toy.toFront();
                                toy.addAction(Actions.scaleTo(1f,1f));

                                // A match needs the piece and silhouette built from the same name,
                                // which is the same position in siluetteNames and pieceNames.
                                if (toy.getPieceIndex() == slot.getPieceIndex()) {
                                    // Lines the piece's centre up with the silhouette's:
                                    // silhouette origin minus piece origin plus silhouette
                                    // position. When both have the same size the origins cancel,
                                    // e.g. 50 − 50 + 316 = 316, and the piece lands on the
                                    // silhouette's corner.
                                    float xcenter = slot.getOriginX() - toy.getOriginX() + slot.getX();
                                    float ycenter = slot.getOriginY() - toy.getOriginY() + slot.getY();
                                    // Clearing dragable makes every later touchDown on this piece
                                    // return false, which is what keeps flaglist free of
                                    // duplicates.
                                    toy.dragable = false;
                                    click.play(VOLUME);
                                    toy.addAction(Actions.moveTo(xcenter, ycenter, 0.2f));

                                    slot.addPiece(toy);
                                    flaglist.add(toy);

                                    star = new AnimatedActor();
                                    //Создание анимации звездочки
                                    String[] starNames = {"0", "1", "2", "3", "4", "5", "6", "7", "8", "9", "10","11"};
                                    // Twelve star frames from the stars atlas; NORMAL play mode
                                    // runs them once without looping.
                                    frames = new TextureRegion[12];
                                    for (int i = 0; i < 12; i++) {
                                        frames[i] = stars.findRegion(starNames[i]);
                                    }
                                    framesArray = new Array<>(frames);
                                    animation = new Animation<>(0.17F, framesArray, Animation.PlayMode.NORMAL);
                                    star.setAnimation(animation);
                                    // toyList order follows pieceNames, so identity with
                                    // toyList.get(i) picks the i-th solved position.
                                    if (toy == toyList.get(0)) star.setPosition(316f, 110f);
                                    if (toy == toyList.get(1)) star.setPosition(331f, 453f);
                                    if (toy == toyList.get(2)) star.setPosition(395f, 246f);
                                    if (toy == toyList.get(3)) star.setPosition(573f, 248f);
                                    if (toy == toyList.get(4)) star.setPosition(547f, 109f);
                                    if (toy == toyList.get(5)) star.setPosition(726f, 253f);
                                    if (toy == toyList.get(6)) star.setPosition(409f, 184f);
                                    if (toy == toyList.get(7)) star.setPosition(671f, 157f);

                                    // The star is shrunk to 90 % and its corner set to the solved
                                    // position of the piece just placed.
                                    star.setSize(star.getWidth() * 0.9f, star.getHeight() * 0.9f);
                                    star.setOriginCenter();
                                    star.setRectangleBoundary();

                                    // The delay is frame duration × 2 × animation duration: twelve
                                    // frames of 0.17 s last 2.04 s, so the star is removed after
                                    // 0.17 × 2 × 2.04 ≈ 0.69 s.
                                    star.addAction(Actions.sequence(Actions.delay(animation.getFrameDuration() * 2 * animation.getAnimationDuration()), Actions.removeActor(star)));
                                    mainStage.addActor(star);
                                    star.toFront();
                                    // A short pulse to 1.1 and back marks the placement and runs
                                    // alongside the 0.2 s snap move.
                                    toy.addAction(Actions.sequence(Actions.scaleTo(1.1f,1.1f, 0.2f),
                                     Actions.scaleTo(1.0f,1.0f, 0.2F)));
                                    // This drop completed the puzzle: the play picture, pieces and
                                    // silhouettes all vanish at once and the finished hero picture
                                    // appears with a 0.5 s pulse up and back.
                                    if (flaglist.size()==pieceNames.length) {
                                        hero2.addAction(Actions.alpha(0f));
                                        for (HeroActor toy : toyList) {
                                            toy.addAction(Actions.alpha(0f));

                                        }
                                        for (Siluette silhouette : siluetteList) {
                                            silhouette.addAction(Actions.alpha(0f));
                                        }
                                        hero.addAction(Actions.sequence(Actions.alpha(1f),Actions.scaleTo(1.05f,1.05f, 0.5f),
                                                Actions.scaleTo(1.0f,1.0f, 0.5f)));


                                        ending.play(VOLUME);
                                        star = new AnimatedActor();
                                        //Создание анимации звездочки
                                        String[] starNames2 = {"0", "1", "2", "3", "4", "5", "6", "7", "8", "9", "10", "11"};
                                        frames = new TextureRegion[12];
                                        for (int i = 0; i < 12; i++) {
                                            frames[i] = stars.findRegion(starNames2[i]);
                                        }
                                        framesArray = new Array<>(frames);
                                        // The finale star loops at 0.18 s a frame; its sequence
                                        // holds only a delay and no removal, so it keeps looping
                                        // until the screen changes.
                                        animation = new Animation<>(0.18F, framesArray, Animation.PlayMode.LOOP);
                                        star.setAnimation(animation);

                                        // Uses hero's width and height so the star's lower-left
                                        // corner sits where a hero centred on the whole screen
                                        // would start.
                                        star.setPosition((w/2 - hero.getWidth()/2), h/2-hero.getHeight()/2);
                                        star.setSize(star.getWidth() , star.getHeight());
                                        star.setOriginCenter();
                                        star.setRectangleBoundary();

                                        star.addAction(Actions.sequence(Actions.delay(animation.getFrameDuration() * 2 * animation.getAnimationDuration())));
                                        mainStage.addActor(star);
                                        star.toFront();
                                    }

                                    // Returning here skips the snap-back and clamping below, which
                                    // would otherwise act on the piece during its 0.2 s move onto
                                    // the silhouette.
                                    return;
                                }
                        }
                    }



                    // Reached only for a piece that overlapped silhouettes but not its own: it is
                    // sent back toward where the drag began, the stage touch point minus the grab
                    // offset, and shrunk to 0.7 again. A piece dropped on open space stays where
                    // it was released, at full size.
                    if (overSiluette) {
                        toy.addAction(Actions.moveTo(toy.originalX - toy.offsetX, toy.originalY - toy.offsetY, 0.2f));
                        toy.addAction(Actions.scaleTo(0.7f, 0.7f));

                    }

                    // Clamps the drop position; for a snap-back this acts on the current spot
                    // while the move is still running.
                    if (toy.getX() < 0  ) toy.setX(0);
                    if ((toy.getX() + toy.getWidth()) > w) toy.setX(w - toy.getWidth());
                    if (toy.getY() < 70 ) toy.setY(70);
                    if (toy.getY() + toy.getHeight() > h ) toy.setY(h - toy.getHeight());



                }


            });
            // correctActor is added before toy, so toy draws above it where the two overlap.
            mainStage.addActor(correctActor);
            mainStage.addActor(toy);

            index++;
        }


        // The 80-high bar is added after every piece, so it draws over a piece dragged down to the
        // y 70 limit.
        comm = new HeroActor();
        comm.setTexture((Texture) game.getAssetManager().get("menu/comm.jpg"));
        comm.setSize(1280f, 80f);
        comm.setPosition(0, 0);
        mainStage.addActor(comm);

        backTexture =game.getAssetManager().get("menu/back1.png");
        backTexture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        back = new ImageButton(new TextureRegionDrawable(new TextureRegion(backTexture)));
        back.setSize(80f, 80f);
        back.setPosition(1100f, 630f);
        back.addListener(new InputListener()
        {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button)
            {
                // touchDown must return true for this listener to receive the touchUp that leaves
                // the screen.
                click.play(VOLUME);

                return true;
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button)
            {

                // ending is stopped so a finale sound still playing does not carry into the menu.
                ending.stop();
                game.setScreen(new MainMenu(game));
            }
        });
        mainStage.addActor(back);

        nextTexture=game.getAssetManager().get("menu/nextround.png");
        nextTexture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        next = new ImageButton(new TextureRegionDrawable(new TextureRegion(nextTexture)));
        next.setSize(80f, 80f);
        next.setPosition(1190f, 630f);
        next.addListener(new InputListener()
        {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button)
            {
                click.play(VOLUME);

                return true;
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button)
            {

                // The move to Jigsaw45 happens only while next reports itself checked; ending is
                // stopped first for the same reason as on back.
                if ( next.isChecked()) {

                    ending.stop();
                    game.setScreen(new Jigsaw45(game));
                }
            }
        });
        mainStage.addActor(next);



        //show Ad

        game.adsController.showAds(true);
        // The camera gets the same world size as the viewport, h*viewWidth/viewHeight by h.
        camera = new OrthographicCamera();
        camera.setToOrtho(false, h*viewWidth/viewHeight, h);
        // Balloon timing starts at zero when the screen is shown, with one balloon per 0.95 s
        // interval.
        spawnTimer=0f;
        spawnInterval=0.95f;
    }

    @Override
    public void update(float delta) {
        //key exit pressed
        if (Gdx.input.isKeyJustPressed(Input.Keys.BACK)) {
            // BACK was caught in show, so the key returns to the main menu here instead of leaving
            // the app.
            ending.stop();
            game.setScreen(new MainMenu(game));
        }

        // spawnTimer counts from when the screen opens, not from completion. After 30 s of play
        // about 31 intervals are banked, and the first spawn keeps only the remainder, so they give
        // one balloon and the next come every 0.95 s.
        spawnTimer += delta;
        // The completion test repeats every frame, so the instant fade of hero2 is reissued on
        // each frame after completion.
        if (flaglist.size() == pieceNames.length) {
            hero2.addAction(Actions.alpha(0f));
            // baloonlist only grows here: a popped balloon leaves the stage but stays in the list,
            // so the cap counts every balloon ever spawned, 41 at most.
            if (baloonlist.size<41) {
                if (spawnTimer > spawnInterval) {
                    // Keeping the remainder instead of resetting keeps the leftover time for the
                    // next spawn.
                    spawnTimer %= spawnInterval;
                    // Touching a balloon removes it from the stage and plays drop; returning true
                    // claims the touch.
                    final BubbleActor baloon = new BubbleActor(game);

                    baloon.addListener(new InputListener() {
                        @Override
                        public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                            baloon.remove();
                            drop.play(VOLUME);
                            return true;
                        }
                    });
                    baloonlist.add(baloon);
                    mainStage.addActor(baloon);

                }

                // Removes any actor, not only balloons, whose x has passed w or whose y has passed
                // h; this sweep runs only while fewer than 41 balloons have been spawned.
                for (Actor actor :mainStage.getActors())
                {
                    if ((actor.getX()>w)||(actor.getY()>h)) actor.remove();
                }
            }
        }



    }




    @Override
    public void dispose () {
        // Destroys the actors built in show and empties their lists before the stage itself is
        // disposed.
        background.destroy();
        back.remove();

        for (HeroCorrect toy: toyList)
        {
            toy.destroy();
        }
        toyList.clear();

        for (Siluette slot: siluetteList)
        {
            slot.destroy();
        }
        siluetteList.clear();

        for (HeroCorrect toy: flaglist
        )
        {
            toy.destroy();
        }
        flaglist.clear();

        // Only the round atlas loaded in show is unloaded; the sounds, textures and stars atlas
        // fetched with get stay in the asset manager for other screens.
        game.getAssetManager().unload("1slide/44atlas.atlas");
        mainStage.dispose();
    }
}
