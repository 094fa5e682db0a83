/*
 * A seven-piece jigsaw round. show() stacks a background, a hidden finished picture, invisible
 * silhouettes at fixed targets and two actors per piece. The copy flies from its target to a tray
 * spot and fades. The draggable piece appears at that spot and snaps into place when dropped on
 * the silhouette with the same piece index. Each correct drop adds to flaglist; once it holds all
 * seven, the pieces and silhouettes vanish, the finished picture pops in with a looping star, and
 * update() starts spawning tappable bubbles.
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

import static com.badlogic.gdx.scenes.scene2d.actions.Actions.scaleTo;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.sequence;

public class Jigsaw41 extends BaseScreen  {

    /**
     * Kept for the asset manager, the ads controller and for building the next screen in the
     * button and back-key handlers.
     */
    private final GirlsJigsaw game;

    /**
     * Loop counter for the piece loop in show(). The drag listeners never read it (it is 7 once
     * the loop ends), so they tell pieces apart by object identity instead.
     */
    int toyIndex;

    /**
     * Shared by every piece's touchUp and reset at its start. It is true if the dropped piece
     * touched any silhouette, right or wrong.
     */
    boolean overSiluette;

    /**
     * Bubbles are added on spawn but never taken out when tapped, so its size counts every bubble
     * ever spawned and caps the total at 41.
     */
    private Array baloonlist;
    private String[] pieceNames;
    private ArrayList<Siluette> siluetteList;
    /**
     * Pieces already snapped into place. A placed piece stops being draggable, so none is added
     * twice, and reaching pieceNames.length means the round is done.
     */
    private ArrayList<HeroCorrect> flaglist;
    /**
     * Draggable pieces in pieceNames order. touchUp relies on index i here being the piece for
     * silhouette i.
     */
    private ArrayList<HeroCorrect> toyList;
    private Texture backgroundTexture,backButtonTexture,nextButtonTexture;
    private TextureAtlas stars, atlas;
    private Sound click, ending,drop;
    private HeroActor background, comm, hero, hero2;
    private Siluette siluette;
    private TextureRegion toyRegion,silhouetteRegion,hero2Region,heroRegion;
    private Animation animation;
    private AnimatedActor star;
    private TextureRegion[] frames;
    private Array<TextureRegion> framesArray;
    private ImageButton back, next;
    private OrthographicCamera camera;

    /**
     * Seconds gathered toward the next bubble, added to every frame in update().
     */
    private float spawnTimer;
    /**
     * Seconds between bubble spawns, set to 0.95 in show().
     */
    private float spawnInterval;

    // Переменная для хранения громкости. Начальное значение 1.0 (100%)
    float VOLUME = 1.0f;

    /**
     * Only stores the game and calls create(); the stage and actors are built in show().
     */
    public Jigsaw41(GirlsJigsaw game) {
        super(game);
        this.game = game;
        create();

    }
    /**
     * Builds the whole scene each time the screen is shown. It loads its own atlas synchronously,
     * and every other asset it reads with get() must already be loaded in the game's asset
     * manager.
     */
    @Override
    public void show() {

        // finishLoading blocks until the atlas is ready, so the get() for it further down returns
        // a loaded atlas instead of throwing.
        this.game.getAssetManager().load("1slide/41atlas.atlas", TextureAtlas.class);
        this.game.getAssetManager().finishLoading();


        // Fits a world h units tall, with the width scaled by viewWidth/viewHeight so the design
        // aspect ratio is kept; the camera below uses the same size.
        mainStage = new Stage(new FitViewport((h * (viewWidth / viewHeight)), h));
        Gdx.input.setInputProcessor(mainStage);
        // Catching the back key keeps the system from handling it, so update() can see it and go
        // to the main menu.
        Gdx.input.setCatchKey(Input.Keys.BACK, true);

        click = this.game.getAssetManager().get("sounds/hlop.ogg");
        ending = this.game.getAssetManager().get("sounds/ending.ogg");
        drop = this.game.getAssetManager().get("sounds/balloon1.ogg");

        baloonlist = new Array<BubbleActor>();

        background = new HeroActor();
        backgroundTexture = this.game.getAssetManager().get("background/backgr1.png");
        backgroundTexture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        background.setTexture(backgroundTexture);
        // Sits at y 80 above the 1280x80 comm strip added later at the bottom.
        background.setSize(1280, 640);
        background.setPosition(0, 80);

        mainStage.addActor(background);

        atlas = this.game.getAssetManager().get("1slide/41atlas.atlas");
        stars = this.game.getAssetManager().get("menu/stars.atlas");

        hero2 = new HeroActor();
        hero2Region = atlas.findRegion("hero2");
        hero2Region.getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        hero2.setTexture(hero2Region);
        hero2.setSize(hero2.getWidth(), hero2.getHeight());
        // Drawn 6 units left of hero's centre. hero starts transparent and only becomes visible
        // when the puzzle is complete.
        hero2.setPosition((w / 2.0f) - (hero2.getWidth() / 2.0f) - 6, 90);
        mainStage.addActor(hero2);

        hero = new HeroActor();
        heroRegion = atlas.findRegion("hero");
        heroRegion.getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        hero.setTexture(heroRegion);
        hero.setSize(hero.getWidth(), hero.getHeight());
        hero.setPosition((w / 2.0f) - (hero.getWidth() / 2.0f), 90);
        hero.addAction(Actions.alpha(0));
        mainStage.addActor(hero);

        // Order must match pieceNames, because targets, star spots and toyList lookups all go by
        // index.
        String[] namelist = {"a11", "a12", "a13", "a14", "a15", "a16", "a17"};

        siluetteList = new ArrayList<Siluette>();
        for (int i = 0; i < namelist.length; i++) {
            // Built from the same name as its piece, which is how touchUp pairs them by
            // getPieceIndex.
            siluette = new Siluette(namelist[i]);
            silhouetteRegion = atlas.findRegion(namelist[i]);
            silhouetteRegion.getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
            siluette.setTexture(silhouetteRegion);
            siluette.setSize(siluette.getWidth(), siluette.getHeight());
            siluette.setOriginCenter();
            siluette.setRectangleBoundary();
            // Silhouettes are invisible yet still take part in the overlaps test in touchUp.
            siluette.addAction(Actions.alpha(0));
            // These seven targets are repeated for the copies, their flight starts and the star
            // spots; changing one means changing all of them.
            if (i == 0) siluette.setPosition(540, 471);
            if (i == 1) siluette.setPosition(368, 124);
            if (i == 2) siluette.setPosition(478, 105);
            if (i == 3) siluette.setPosition(493, 266);
            if (i == 4) siluette.setPosition(720, 126);
            if (i == 5) siluette.setPosition(534, 381);
            if (i == 6) siluette.setPosition(667, 162);
            siluetteList.add(siluette);

            mainStage.addActor(siluette);
        }

        pieceNames = new String[]{"a11", "a12", "a13", "a14", "a15", "a16", "a17"};

        flaglist = new ArrayList<HeroCorrect>();
        toyList = new ArrayList<HeroCorrect>();

        for (toyIndex = 0; toyIndex < pieceNames.length; toyIndex++) {


            final HeroCorrect toy = new HeroCorrect(pieceNames[toyIndex]);
            // Copy shown at the target place first, then flying to the toy's start position and fading out
            final HeroCorrect toy2 = new HeroCorrect(pieceNames[toyIndex]);
            // Both actors of a piece share one region, so the copy is an exact look-alike of the
            // draggable piece.
            toyRegion = atlas.findRegion(pieceNames[toyIndex]);
            toyRegion.getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
            toy2.setTexture(toyRegion);
            toy2.setSize(toy2.getWidth(), toy2.getHeight());
            toy2.setOriginCenter();


            toy.setTexture(toyRegion);
            toy.setSize(toy.getWidth(), toy.getHeight());
            toy.setOriginCenter();

            // The copy starts on its silhouette target so the player first sees where the piece
            // belongs.
            if (toyIndex == 0) toy2.setPosition(540, 471);
            if (toyIndex == 1) toy2.setPosition(368, 124);
            if (toyIndex == 2) toy2.setPosition(478, 105);
            if (toyIndex == 3) toy2.setPosition(493, 266);
            if (toyIndex == 4) toy2.setPosition(720, 126);
            if (toyIndex == 5) toy2.setPosition(534, 381);
            if (toyIndex == 6) toy2.setPosition(667, 162);

            // Runs in parallel with the move sequence. It holds full size for the 0.8 s pause at
            // the target, then drops at once to the 0.7 tray size.
            toy2.addAction(sequence(Actions.scaleTo(1f, 1f, 0.8f), Actions.scaleTo(0.7f, 0.7f)));
            // Pieces sit in the tray at 70 percent and go back to full size when dragged or
            // placed.
            toy.addAction(Actions.scaleTo(0.7f, 0.7f));

            // Piece 0 waits 0.8 s at (540,471), flies to (0,70) in 0.8 s, then shakes to x 20 and
            // back over 0.3 s. It hides at 1.9 s, which is each copy's total time.
            if (toyIndex == 0)
                toy2.addAction(sequence(Actions.moveTo(540, 471, 0.8f), Actions.moveTo(0, 70, 0.8f), Actions.moveTo(20, 70, 0.1f), Actions.moveTo(0, 70, 0.2f), Actions.alpha(0)));

            if (toyIndex == 1)
                toy2.addAction(sequence(Actions.moveTo(368, 124, 0.8f), Actions.moveTo(0, 465, 0.8f), Actions.moveTo(20, 465, 0.1f), Actions.moveTo(0, 465, 0.2f), Actions.alpha(0)));

            if (toyIndex == 2)
                toy2.addAction(sequence(Actions.moveTo(478, 105, 0.8f), Actions.moveTo(900, 480, 0.8f), Actions.moveTo(880, 480, 0.1f), Actions.moveTo(900, 480, 0.2f), Actions.alpha(0)));

            if (toyIndex == 3)
                toy2.addAction(sequence(Actions.moveTo(493, 266, 0.8f), Actions.moveTo(1095, 70, 0.8f), Actions.moveTo(1075, 70, 0.1f), Actions.moveTo(1095, 70, 0.2f), Actions.alpha(0)));

            if (toyIndex == 4)
                toy2.addAction(sequence(Actions.moveTo(720, 126, 0.8f), Actions.moveTo(1090, 260, 0.8f), Actions.moveTo(1070, 260, 0.1f), Actions.moveTo(1090, 260, 0.2f), Actions.alpha(0)));

            if (toyIndex == 5)
                toy2.addAction(sequence(Actions.moveTo(534, 381, 0.8f), Actions.moveTo(54, 315, 0.8f), Actions.moveTo(74, 315, 0.1f), Actions.moveTo(54, 315, 0.2f), Actions.alpha(0)));

            if (toyIndex == 6)
                toy2.addAction(sequence(Actions.moveTo(667, 162, 0.8f), Actions.moveTo(251, 446, 0.8f), Actions.moveTo(271, 446, 0.1f), Actions.moveTo(251, 446, 0.2f), Actions.alpha(0)));


            // The timed move to (509,2591) happens while transparent, so it only acts as a 1.81 s
            // wait. The piece then jumps to its copy's landing spot and shows during the copy's
            // shake, just before the copy hides at 1.9 s.
            if (toyIndex == 0) toy.addAction(sequence(Actions.alpha(0), Actions.moveTo(509, 2591, 1.81f), Actions.moveTo(0, 70), Actions.alpha(1)));
            if (toyIndex == 1) toy.addAction(sequence(Actions.alpha(0), Actions.moveTo(509, 2591, 1.81f), Actions.moveTo(0, 465), Actions.alpha(1)));
            if (toyIndex == 2) toy.addAction(sequence(Actions.alpha(0), Actions.moveTo(509, 2591, 1.81f), Actions.moveTo(900, 480), Actions.alpha(1)));
            if (toyIndex == 3) toy.addAction(sequence(Actions.alpha(0), Actions.moveTo(509, 2591, 1.81f), Actions.moveTo(1095, 70), Actions.alpha(1)));
            if (toyIndex == 4) toy.addAction(sequence(Actions.alpha(0), Actions.moveTo(509, 2591, 1.81f), Actions.moveTo(1090, 260), Actions.alpha(1)));
            if (toyIndex == 5) toy.addAction(sequence(Actions.alpha(0), Actions.moveTo(509, 2591, 1.81f), Actions.moveTo(54, 315), Actions.alpha(1)));
            if (toyIndex == 6) toy.addAction(sequence(Actions.alpha(0), Actions.moveTo(509, 2591, 1.81f), Actions.moveTo(251, 446), Actions.alpha(1)));

            toy.setRectangleBoundary();
            toy2.setRectangleBoundary();

            // Added in pieceNames order, which the identity lookups in touchUp depend on.
            toyList.add(toy);

            // The copy gets no listener, so only this actor can be dragged. It is also added to
            // the stage after the copy, so it draws above it.
            toy.addListener(new InputListener() {

                @Override
                public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {

                    // Returning false stops the stage from routing touchDragged and touchUp to a
                    // placed piece.
                    if (!toy.dragable) return false;
                    // The offset is the grab point in the piece's local coordinates. Stage point
                    // minus offset gives the piece's position at grab time, which is where a wrong
                    // drop sends it back.
                    toy.offsetY = y;
                    toy.offsetX = x;

                    toy.originalX = event.getStageX();
                    toy.originalY = event.getStageY();

                    // Keeps the piece between x 0 and w, and between y 70 and h, measured with its
                    // unscaled width and height.
                    if (toy.getX() < 0) toy.setX(0);
                    if (toy.getX() + toy.getWidth() > w) toy.setX(w - toy.getWidth());
                    if (toy.getY() < 70) toy.setY(70);
                    if (toy.getY() + toy.getHeight() > h) toy.setY(h - toy.getHeight());


                    return true;

                }

                @Override
                public void touchDragged(InputEvent event, float x, float y, int pointer) {

                    if (!toy.dragable) return;
                    // Moving by the change in local position keeps the grabbed point under the
                    // finger.
                    toy.moveBy(x - toy.offsetX, y - toy.offsetY);
                    // An instant scale to full size while dragging, so the piece is judged against
                    // silhouettes at its real size.
                    toy.addAction(Actions.scaleTo(1f, 1f));
                    toy.toFront();

                    if (toy.getX() < 0) toy.setX(0);
                    if (toy.getX() + toy.getWidth() > w) toy.setX(w - toy.getWidth());
                    if (toy.getY() < 70) toy.setY(70);
                    if (toy.getY() + toy.getHeight() > h) toy.setY(h - toy.getHeight());

                }

                @Override
                public void touchUp(InputEvent event, float x, float y, int pointer, int button) {

                    // Checks every silhouette. The first one that overlaps with a matching index
                    // wins, and the return inside that branch skips the bounce-back and clamping
                    // below.
                    overSiluette = false;

                    for (final Siluette siluette : siluetteList) {

                        if (toy.overlaps(siluette, false)) {
                            overSiluette = true;
                            toy.toFront();
                            toy.addAction(Actions.scaleTo(1f, 1f));

                            // A wrong silhouette only sets overSiluette, and the loop goes on to
                            // the others.
                            if (toy.getPieceIndex() == siluette.getPieceIndex()) {

                                // Lines up the two origins; with centred origins this centres the
                                // piece on its target. Example: a silhouette at x 540 that is 120
                                // wide (origin 60) and a piece 100 wide (origin 50) give 60 - 50 +
                                // 540 = 550.
                                final float xPosition = siluette.getOriginX() - toy.getOriginX() + siluette.getX();
                                final float yPosition = siluette.getOriginY() - toy.getOriginY() + siluette.getY();

                                // Locks the piece so later touches on it are ignored in touchDown.
                                toy.dragable = false;

                                click.play(VOLUME);

                                toy.addAction(Actions.moveTo(xPosition, yPosition, 0.2f));
                                siluette.addPiece(toy);

                                // Counted against pieceNames.length below to detect completion.
                                flaglist.add(toy);

                                star = new AnimatedActor();

                                String[] starIndex = {"0", "1", "2", "3", "4", "5", "6", "7", "8", "9", "10", "11"};

                                // Frames "0" to "11" from the stars atlas at 0.17 s each make a
                                // 2.04 s one-shot animation.
                                frames = new TextureRegion[12];
                                for (int i = 0; i < 12; i++) {
                                    frames[i] = stars.findRegion(starIndex[i]);
                                }
                                framesArray = new Array<TextureRegion>(frames);

                                animation = new Animation(0.17f, framesArray, Animation.PlayMode.NORMAL);

                                star.setAnimation(animation);

                                // Matching by identity against toyList needs toyList to be filled
                                // in pieceNames order, so index i here is the same piece as
                                // silhouette i.
                                if (toy == toyList.get(0)) star.setPosition(540, 471);
                                // Places the star at the same target coordinates the silhouette
                                // uses.
                                if (toy == toyList.get(1)) star.setPosition(368, 124);
                                if (toy == toyList.get(2)) star.setPosition(478, 105);
                                if (toy == toyList.get(3)) star.setPosition(493, 266);
                                if (toy == toyList.get(4)) star.setPosition(720, 126);
                                if (toy == toyList.get(5)) star.setPosition(534, 381);
                                if (toy == toyList.get(6)) star.setPosition(667, 162);

                                star.setSize(star.getWidth() * 0.9f, star.getHeight() * 0.9f);
                                star.setOriginCenter();
                                star.setRectangleBoundary();
                                // Removed after 2 * 0.17 * 2.04, about 0.69 s, which is before the
                                // 2.04 s animation ends.
                                star.addAction(sequence(Actions.delay(2f * animation.getFrameDuration() * animation.getAnimationDuration()), Actions.removeActor(star)));
                                mainStage.addActor(star);
                                star.toFront();

                                // A 0.4 s pulse that runs alongside the 0.2 s snap move.
                                toy.addAction(sequence(scaleTo(1.1f, 1.1f, 0.2f), scaleTo(1f, 1f, 0.2f)));

                                // True only on the drop that places the seventh piece.
                                if (flaglist.size() == pieceNames.length) {

                                    // Instant fades hide the helper picture, all pieces and all
                                    // silhouettes, leaving only the finished picture and the
                                    // effects.
                                    hero2.addAction(Actions.alpha(0));

                                    for (final HeroActor toytoy : toyList) {
                                        toytoy.addAction(Actions.alpha(0));
                                    }

                                    for (final Siluette siluette2 : siluetteList) {
                                        siluette2.addAction(Actions.alpha(0));
                                    }


                                    // The finished picture becomes visible at once, then pulses to
                                    // 1.05 and back over 1 s.
                                    hero.addAction(sequence(Actions.alpha(1), Actions.scaleTo(1.05f, 1.05f, 0.5f), Actions.scaleTo(1f, 1f, 0.5f)));
                                    ending.play(VOLUME);

                                    // This celebration star loops and is not removed by its own
                                    // actions.
                                    star = new AnimatedActor();
                                    starIndex = new String[]{"0", "1", "2", "3", "4", "5", "6", "7", "8", "9", "10", "11"};
                                    frames = new TextureRegion[12];

                                    for (int i = 0; i < 12; i++) {
                                        frames[i] = stars.findRegion(starIndex[i]);
                                    }
                                    framesArray = new Array<TextureRegion>(frames);
                                    animation = new Animation(0.18f, framesArray, Animation.PlayMode.LOOP);
                                    star.setAnimation(animation);

                                    // Centred using the finished picture's size, not the star's
                                    // own size.
                                    star.setPosition(w / 2.0f - hero.getWidth() / 2.0f, h / 2.0f - hero.getHeight() / 2.0f);
                                    star.setSize(star.getWidth(), star.getHeight());
                                    star.setOriginCenter();
                                    star.setRectangleBoundary();
                                    star.addAction(sequence(Actions.delay(2f * animation.getFrameDuration() * animation.getAnimationDuration())));
                                    mainStage.addActor(star);
                                    star.toFront();

                                }


                                // Ends the drop here so a placed piece is not sent back or
                                // clamped.
                                return;

                            }

                        }

                    }


                    // Only a drop on a wrong silhouette sends the piece back. A drop on empty
                    // space leaves it where it fell, at full size.
                    if (overSiluette) {

                        // Returns over 0.2 s to the position computed at grab time, while the
                        // shrink back to 0.7 is instant.
                        toy.addAction(Actions.moveTo(toy.originalX - toy.offsetX, toy.originalY - toy.offsetY, 0.2f));
                        toy.addAction(Actions.scaleTo(0.7f, 0.7f));
                    }

                    // Clamps the current position. A return move started just above is not
                    // affected, because it runs in later frames.
                    if (toy.getX() < 0) toy.setX(0);

                    if (toy.getX() + toy.getWidth() > w)
                        toy.setX(w - toy.getWidth());

                    if (toy.getY() < 70) toy.setY(70);

                    if (toy.getY() + toy.getHeight() > h)
                        toy.setY(h - toy.getHeight());

                }


            });


            mainStage.addActor(toy2);
            mainStage.addActor(toy);

        }

         comm = new HeroActor();
         comm.setTexture((Texture) this.game.getAssetManager().get("menu/comm.jpg"));
         comm.setSize(1280, 80);
         comm.setPosition(0, 0);
         mainStage.addActor(comm);

         backButtonTexture = this.game.getAssetManager().get("menu/back1.png");
         backButtonTexture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
         back = new ImageButton(new TextureRegionDrawable(new TextureRegion(backButtonTexture)));
         back.setSize(80, 80);
         back.setPosition(1100, 630);

         // A click plays on press, and the screen switches to the menu on release. The ending
         // sound is stopped so it does not carry over into the menu.
         back.addListener(new InputListener()

                    {
                        @Override
                        public void touchUp(InputEvent event, float x, float y,int pointer, int button){

                            ending.stop();
                            game.setScreen(new MainMenu(game));
                        }



                        @Override
                        public boolean touchDown(InputEvent event, float x, float y,int pointer, int button)
                        {
                            click.play(VOLUME);

                            return true;
                        }


                    }

         );

         mainStage.addActor(back);

         nextButtonTexture = this.game.getAssetManager().get("menu/nextround.png");
         nextButtonTexture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
         next = new ImageButton(new TextureRegionDrawable(new TextureRegion(nextButtonTexture)));
         next.setSize(80, 80);
         next.setPosition(1190, 630);

         next.addListener(new InputListener()

                    {
                        @Override
                        public void touchUp(InputEvent event, float x, float y,int pointer, int button){

                            // Switches to Jigsaw42 only when the button reports itself checked,
                            // and stops the ending sound first.
                            if (next.isChecked()) {

                                ending.stop();


                                game.setScreen(new Jigsaw42(game));
                            }

                        }

                        @Override
                        public boolean touchDown(InputEvent event, float x, float y,int pointer, int button)
                        {
                            click.play(VOLUME);

                            return true;
                        }


                    }

         );

         mainStage.

                    addActor(next);

         this.game.adsController.

                    showAds(true);

         camera = new OrthographicCamera();
         camera.setToOrtho(false, (h * (viewWidth / viewHeight)), h);

         // Reset on every show, so the bubble timer starts from zero each time the screen opens.
         spawnTimer = 0;
         spawnInterval = 0.95f;
     }

    /**
     * Handles the back key every frame and, once the puzzle is complete, spawns bubbles and culls
     * actors that have left the screen.
     */
    @Override
    public void update(float delta) {

        // Uses the back key caught in show() to return to the main menu, stopping the ending sound
        // first.
        if (Gdx.input.isKeyJustPressed(Input.Keys.BACK)) {
            ending.stop();
            game.setScreen(new MainMenu(game));

        }

        // The timer runs from the first frame, not from completion. A spawn keeps only the
        // remainder below one interval, so after 30 s of play one bubble appears at once and the
        // backlog is dropped.
        spawnTimer += delta;

        // Bubbles spawn only after all pieces are placed, while the timer keeps counting from the
        // start.
        if (flaglist.size() == pieceNames.length) {

            hero2.addAction(Actions.alpha(0));


            // Both spawning and off-screen culling stop for good once 41 bubbles have been
            // spawned, because the list never shrinks.
            if (baloonlist.size < 41) {

                if (spawnTimer > spawnInterval) {

                    // Keeping the remainder instead of resetting keeps the leftover time, so the
                    // spawn rate does not drift.
                    spawnTimer %= spawnInterval;

                    final BubbleActor b = new BubbleActor(this.game);
                    // Tapping a bubble removes it from the stage and plays the drop sound; it
                    // stays in baloonlist.
                    b.addListener(new InputListener() {
                                      @Override
                                      public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                                          b.remove();
                                          drop.play(VOLUME);
                                          return true;
                                      }
                                  }

                    );
                    baloonlist.add(b);
                    mainStage.addActor(b);
                }

                // Checks every stage actor, not just bubbles, but only past the right and top
                // edges.
                for (final Actor actor : mainStage.getActors()) {
                    if (actor.getX() > w || actor.getY() > h) {
                        actor.remove();
                    }
                }

            }
        }

    }

    /**
     * Destroys the pieces, silhouettes and placed pieces and empties their lists. It unloads only
     * the atlas that show() loaded, so the next show() loads it again. The sounds and textures
     * read with get() stay in the asset manager.
     */
    @Override
    public void dispose() {
        background.destroy();
        back.remove();


        for (final HeroCorrect toy : toyList) {
            toy.destroy();
        }
        toyList.clear();

        for (final Siluette siluette : siluetteList) {
            siluette.destroy();
        }
        siluetteList.clear();

        for (final HeroCorrect heroCorrect : flaglist) {
            heroCorrect.destroy();
        }
        flaglist.clear();


        game.getAssetManager().unload("1slide/41atlas.atlas");
        mainStage.dispose();

    }

}
