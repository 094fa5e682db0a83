/*
 * Runs one jigsaw round: seven pieces, each with a matching hidden silhouette slot, are flown from
 * the finished picture out to fixed tray spots, and the player drags them back onto their slots.
 * show() builds every actor and its touch listener once. The drop handler records placed pieces in
 * flaglist, and flaglist reaching seven pieces is the single completion signal. On completion the
 * drop handler swaps the pieces for the full picture, and update() starts releasing tappable
 * bubbles. The back and next buttons, and the device back key, stop the ending sound and switch
 * screens; dispose() releases the actors and unloads this round's atlas.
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
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.removeActor;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.sequence;

public class Jigsaw43 extends BaseScreen {
    private final GirlsJigsaw game;
    private HeroActor background;
    private Texture backgroundTexture;
    private OrthographicCamera camera;
    private HeroActor hero, hero2, comm;
    private TextureRegion heroRegion, hero2Region, toyRegion, silhouetteRegion;
    private Siluette siluette;
    private ImageButton  back, next;
    int index;
    private Texture backTexture, nextTexture;
    private TextureAtlas atlas, stars;
    private String[] pieceNames;
    boolean overSiluette;
    private AnimatedActor star;
    private Animation animation;
    private TextureRegion[] frames;
    private float spawnTimer;
    private float spawnInterval;
    /**
     * Counts every bubble spawned after completion; entries are never taken out, so its size caps
     * the total number of bubbles at 41.
     */
    private Array baloonlist;
    /**
     * Pieces already snapped into their own slot; when its size equals pieceNames.length the
     * puzzle is done, which both the drop handler and update() test.
     */
    private ArrayList<HeroCorrect> flaglist;
    /**
     * Draggable pieces in index order; the star placement code identifies a piece by comparing it
     * against toyList.get(i).
     */
    private ArrayList<HeroCorrect> toyList;
    private ArrayList<Siluette> siluetteList;
    private Array<TextureRegion> framesArray;
    private Sound click, ending, drop;
    float VOLUME = 1f;

    public Jigsaw43(GirlsJigsaw game) {
        super(game);
        this.game = game;
        create();
    }

    public void show() {
        // finishLoading blocks until the atlas is ready so the get() calls below cannot fail; the
        // sounds, background and stars atlas are fetched without loading here, so they must
        // already be loaded or AssetManager.get throws.
        game.getAssetManager().load("1slide/43atlas.atlas", TextureAtlas.class);
        game.getAssetManager().finishLoading();

        // The viewport keeps height h and sets width from the viewWidth:viewHeight ratio, so every
        // hard-coded position below is in these world units.
        mainStage = new Stage(new FitViewport(h * viewWidth / viewHeight, h));
        Gdx.input.setInputProcessor(mainStage);
        // Catching BACK keeps Android from closing the app so update() can handle the key itself.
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
        background.setPosition(0, 80);
        mainStage.addActor(background);

        atlas = game.getAssetManager().get("1slide/43atlas.atlas");
        stars = game.getAssetManager().get("menu/stars.atlas");

        hero2 = new HeroActor();
        hero2Region = atlas.findRegion("hero2");
        hero2Region.getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        hero2.setTexture(hero2Region);
        hero2.setSize(hero2.getWidth(), hero2.getHeight());
        // hero2 is the visible picture during play, placed 6 units left of the centre where the
        // full hero image later appears.
        hero2.setPosition(w / 2f - hero2.getWidth() / 2 - 6, 90);


        mainStage.addActor(hero2);

        hero = new HeroActor();
        heroRegion = atlas.findRegion("hero");
        heroRegion.getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        hero.setTexture(heroRegion);
        hero.setSize(hero.getWidth(), hero.getHeight());
        hero.setPosition(w / 2f - hero.getWidth() / 2, 90);
        // hero starts fully transparent and is revealed only when all pieces are placed.
        hero.addAction(Actions.alpha(0));

        mainStage.addActor(hero);

        // Index i pairs the same name across regions, pieceNames and the position tables. The
        // silhouette, preview and star coordinates for an index must stay identical in all three
        // places.
        String[] regions = new String[]{"a11", "a12", "a13", "a14", "a15", "a16", "a17"};
        siluetteList = new ArrayList<>();
        for (int i = 0; i < 7; i++) {
            siluette = new Siluette(regions[i]);
            silhouetteRegion = atlas.findRegion(regions[i]);
            silhouetteRegion.getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
            siluette.setTexture(silhouetteRegion);
            siluette.setSize(siluette.getWidth(), siluette.getHeight());
            siluette.setOriginCenter();
            siluette.setRectangleBoundary();
            // Slots are invisible; they exist only as overlap targets for dropped pieces, and also
            // give the snap position.
            siluette.addAction(Actions.alpha(0));
            if(i == 0) siluette.setPosition(680, 106);
            if(i == 1) siluette.setPosition(522, 334);
            if(i == 2) siluette.setPosition(308, 106);
            if(i == 3) siluette.setPosition(441, 131);
            if(i == 4) siluette.setPosition(391, 370);
            if (i == 5) siluette.setPosition(477, 398);
            if(i == 6) siluette.setPosition(583, 155);

            siluetteList.add(siluette);
            mainStage.addActor(siluette);
        }

        pieceNames = new String[]{"a11", "a12", "a13", "a14", "a15", "a16", "a17"};
        flaglist = new ArrayList<>();
        toyList = new ArrayList<>();
        // The field index doubles as the loop counter, so it equals pieceNames.length once show()
        // returns.
        for (index = 0; index < pieceNames.length; index++) {

            // Each name yields two actors: toy is the draggable piece, and toyst is a copy that
            // only plays the intro animation of the piece leaving the picture.
            HeroCorrect toy = new HeroCorrect(pieceNames[index]);
            HeroCorrect toyst = new HeroCorrect(pieceNames[index]);
            toyRegion = atlas.findRegion(pieceNames[index]);
            toyRegion.getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
            toyst.setTexture(toyRegion);
            toyst.setSize(toyst.getWidth(), toyst.getHeight());
            toyst.setOriginCenter();
            toy.setTexture(toyRegion);
            toy.setSize(toy.getWidth(), toy.getHeight());
            toy.setOriginCenter();
            if (index == 0) toyst.setPosition(680, 106);
            if (index == 1) toyst.setPosition(522, 334);
            if (index == 2) toyst.setPosition(308, 106);
            if (index == 3) toyst.setPosition(441, 131);
            if (index == 4) toyst.setPosition(391, 370);
            if (index == 5) toyst.setPosition(477, 398);
            if (index == 6) toyst.setPosition(583, 155);
            // Runs in parallel with the move sequence below: the copy grows to full size over 0.8
            // s and then shrinks at once to 0.7, just as it starts flying to the tray.
            toyst.addAction(Actions.sequence(Actions.scaleTo(1, 1, 0.8f), Actions.scaleTo(0.7f, 0.7f)));
            toy.addAction(Actions.scaleTo(0.7f, 0.7f));
            // The first moveTo targets the current position, so it only holds the copy in place
            // for 0.8 s; then it flies 0.8 s to its tray spot, nudges 20 units sideways and back,
            // and vanishes, 1.9 s in total.
            if (index == 0) toyst.addAction(Actions.sequence
                (Actions.moveTo(680, 106, 0.8f), Actions.moveTo(0, 70, 0.8f),
                    Actions.moveTo(20, 70, 0.1f), Actions.moveTo(0, 70, 0.2f), Actions.alpha(0)));
            if (index == 1) toyst.addAction(Actions.sequence
                (Actions.moveTo(522, 334, 0.8f), Actions.moveTo(0, 420, 0.8f),
                    Actions.moveTo(20, 420, 0.1f), Actions.moveTo(0, 420, 0.2f), Actions.alpha(0)));
            if (index == 2) toyst.addAction(Actions.sequence
                (Actions.moveTo(308, 106, 0.8f), Actions.moveTo(900, 480, 0.8f),
                    Actions.moveTo(880, 480, 0.1f), Actions.moveTo(900, 480, 0.2f), Actions.alpha(0)));
            if (index == 3) toyst.addAction(Actions.sequence
                (Actions.moveTo(441, 131, 0.8f), Actions.moveTo(1095, 70, 0.8f),
                    Actions.moveTo(1075, 70, 0.1f), Actions.moveTo(1095, 70, 0.2f), Actions.alpha(0)));
            if (index == 4) toyst.addAction(Actions.sequence
                (Actions.moveTo(391, 370, 0.8f), Actions.moveTo(1090, 260, 0.8f),
                    Actions.moveTo(1070, 260, 0.1f), Actions.moveTo(1090, 260, 0.2f), Actions.alpha(0)));
            if (index == 5) toyst.addAction(Actions.sequence
                (Actions.moveTo(477, 398, 0.8f), Actions.moveTo(70, 300, 0.8f),
                    Actions.moveTo(90, 300, 0.1f), Actions.moveTo(70, 300, 0.2f), Actions.alpha(0)));
            if (index == 6) toyst.addAction(Actions.sequence
                (Actions.moveTo(583, 155, 0.8f), Actions.moveTo(251, 446, 0.8f),
                    Actions.moveTo(271, 446, 0.1f), Actions.moveTo(251, 446, 0.2f), Actions.alpha(0)));
            // The real piece stays hidden and parked at a distant point for 1.81 s, then jumps to
            // the same tray spot as its copy and appears, just before the copy fades at 1.9 s, so
            // the handoff looks like one piece.
            if (index == 0) toy.addAction(Actions.sequence(Actions.alpha(0), Actions.moveTo(509, 2591, 1.81f), Actions.moveTo(0, 70), Actions.alpha(1)));
            if (index == 1) toy.addAction(Actions.sequence(Actions.alpha(0), Actions.moveTo(509, 2591, 1.81f), Actions.moveTo(0, 420), Actions.alpha(1)));
            if (index == 2) toy.addAction(Actions.sequence(Actions.alpha(0), Actions.moveTo(509, 2591, 1.81f), Actions.moveTo(900, 480), Actions.alpha(1)));
            if (index == 3) toy.addAction(Actions.sequence(Actions.alpha(0), Actions.moveTo(509, 2591, 1.81f), Actions.moveTo(1095, 70), Actions.alpha(1)));
            if (index == 4) toy.addAction(Actions.sequence(Actions.alpha(0), Actions.moveTo(509, 2591, 1.81f), Actions.moveTo(1090, 260), Actions.alpha(1)));
            if (index == 5) toy.addAction(Actions.sequence(Actions.alpha(0), Actions.moveTo(509, 2591, 1.81f), Actions.moveTo(70, 300), Actions.alpha(1)));
            if (index == 6) toy.addAction(Actions.sequence(Actions.alpha(0), Actions.moveTo(509, 2591, 1.81f), Actions.moveTo(251, 446), Actions.alpha(1)));

            toy.setRectangleBoundary();
            toyst.setRectangleBoundary();
            toyList.add(toy);
            toy.addListener(new InputListener() {
                public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                    // Only pieces not yet placed accept touches; returning false lets the event go
                    // elsewhere, and returning true is needed for touchDragged and touchUp to
                    // reach this listener.
                    if (toy.dragable) {
                        // offsetX/offsetY are the grab point in the piece's own coordinates, and
                        // originalX/originalY the same point in stage coordinates; touchUp
                        // subtracts one from the other to get the bounce-back target.
                        toy.offsetY = y;
                        toy.offsetX = x;
                        toy.originalX = event.getStageX();
                        toy.originalY = event.getStageY();
                        if (toy.getX() < 0) toy.setX(0);
                        if (toy.getX() + toy.getWidth() > w) toy.setX(w - toy.getWidth());
                        // The floor is 70 rather than 0, keeping pieces above the bottom strip; x
                        // is kept in 0..w minus width and y in 70..h minus height.
                        if (toy.getY() < 70) toy.setY(70);
                        if (toy.getY() + toy.getHeight() > h) toy.setY(h - toy.getHeight());
                        return true;
                    } else {
                        return false;
                    }
                }

                @Override
                public void touchDragged(InputEvent event, float x, float y, int pointer) {
                    if (!toy.dragable) return;
                    // Moving by the difference between the current and recorded local touch point
                    // keeps the grabbed spot under the finger.
                    toy.moveBy(x - toy.offsetX, y - toy.offsetY);
                    // Dragged pieces return to full size from the 0.7 tray scale, and toFront
                    // draws them above other pieces.
                    toy.addAction(Actions.scaleTo(1, 1));
                    toy.toFront();
                    if (toy.getX() < 0) toy.setX(0);
                    if (toy.getX() + toy.getWidth() > w) toy.setX(w - toy.getWidth());
                    if (toy.getY() < 70) toy.setY(70);
                    if (toy.getY() + toy.getHeight() > h) toy.setY(h - toy.getHeight());
                }

                public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                    // A single shared flag, reset on every drop, tells whether the piece touched
                    // any slot at all.
                    overSiluette = false;
                    for (Siluette slot : siluetteList) {
                        // Slots are checked in list order. An overlap with a wrong slot only sets
                        // the flag, so a later matching slot in the same drop can still accept the
                        // piece.
                        if (toy.overlaps(slot, false)) {
                            overSiluette = true;
                            toy.toFront();
                            toy.addAction(Actions.scaleTo(1, 1));

                            // Piece and slot are built from the same name string, and a piece is
                            // accepted only when their indices agree.
                            if (toy.getPieceIndex() == slot.getPieceIndex()) {
                                // Aligns origins: slot origin minus piece origin plus slot x. Both
                                // come from the same atlas region, so the origins cancel; for a11
                                // the piece slides to (680, 106) over 0.2 s.
                                float endx = slot.getOriginX() - toy.getOriginX() + slot.getX();
                                float endy = slot.getOriginY() - toy.getOriginY() + slot.getY();
                                // Clearing dragable makes touchDown refuse further grabs, so a
                                // placed piece stays locked.
                                toy.dragable = false;
                                click.play(VOLUME);
                                toy.addAction(Actions.moveTo(endx, endy, 0.2f));
                                slot.addPiece(toy);
                                flaglist.add(toy);

                                star = new AnimatedActor();
                                String[] regions = new String[]{"0", "1", "2", "3", "4", "5", "6", "7",
                                    "8", "9", "10", "11"};
                                frames = new TextureRegion[12];
                                for (int i = 0; i < 12; i++) {
                                    frames[i] = stars.findRegion(regions[i]);
                                }
                                framesArray = new Array<TextureRegion>(frames);
                                animation = new Animation(0.17f,
                                    framesArray, Animation.PlayMode.NORMAL);
                                star.setAnimation(animation);

                                // The star sits at the slot position for the placed piece, using
                                // the same coordinate table as the slots.
                                if (toy == toyList.get(0)) star.setPosition(680, 106);
                                if (toy == toyList.get(1)) star.setPosition(522, 334);
                                if (toy == toyList.get(2)) star.setPosition(308, 106);
                                if (toy == toyList.get(3)) star.setPosition(441, 131);
                                if (toy == toyList.get(4)) star.setPosition(391, 370);
                                if (toy == toyList.get(5)) star.setPosition(477, 398);
                                if (toy == toyList.get(6)) star.setPosition(583, 155);

                                star.setSize(star.getWidth() * 0.9f, star.getHeight() * 0.9f);
                                star.setOriginCenter();
                                star.setRectangleBoundary();
                                // The star removes itself after a delay of 2 × frame duration ×
                                // animation duration; with 12 frames at 0.17 s that is 2 × 0.17 ×
                                // 2.04 ≈ 0.69 s.
                                star.addAction(sequence(delay(2.0f *
                                        animation.getFrameDuration() * animation.getAnimationDuration()),
                                    removeActor(star)));
                                mainStage.addActor(star);
                                star.toFront();

                                // This pulse is queued alongside the 0.2 s snap move, so the piece
                                // bounces as it settles.
                                toy.addAction(sequence(Actions.scaleTo(1.1f, 1.1f, 0.2f),
                                    Actions.scaleTo(1f, 1f, 0.2f)));
                                // Reached only on the drop that places the seventh piece, because
                                // a placed piece can never be dropped again.
                                if (flaglist.size() == pieceNames.length) {
                                  hero2.addAction(Actions.alpha(0f));
                                  for (HeroActor toyActor : toyList) {
                                      toyActor.addAction(Actions.alpha(0f));
                                  }
                                    for (Siluette silhouette : siluetteList) {
                                        silhouette.addAction(Actions.alpha(0f));
                                    }
                                    // The fully transparent pieces and slots leave the hero image
                                    // as the finished picture; it becomes visible at once and
                                    // pulses to 1.05 scale and back over 1 s.
                                    hero.addAction(Actions.sequence
                                        (Actions.alpha(1), Actions.scaleTo(1.05f, 1.05f, 0.5f),
                                            Actions.scaleTo(1f, 1f, 0.5f)));

                                    ending.play(VOLUME);

                                    star = new AnimatedActor();
                                    String[] regions1 = new String[]{"0", "1", "2", "3", "4", "5", "6", "7",
                                        "8", "9", "10", "11"};
                                    frames = new TextureRegion[12];
                                    for (int i = 0; i < 12; i++) {
                                        frames[i] = stars.findRegion(regions1[i]);
                                    }
                                    framesArray = new Array<TextureRegion>(frames);
                                    // Unlike the per-piece stars, this one uses LOOP mode and has
                                    // no removeActor, so it stays on screen over the finished
                                    // picture.
                                    animation = new Animation(0.18f,
                                        framesArray, Animation.PlayMode.LOOP);
                                    star.setAnimation(animation);
                                    star.setPosition(w / 2f - hero.getWidth() / 2,
                                        h / 2f - hero.getHeight() / 2);
                                    star.setSize(star.getWidth(), star.getHeight());
                                    star.setOriginCenter();
                                    star.setRectangleBoundary();
                                    star.addAction(sequence(delay(2.0f *
                                        animation.getFrameDuration() * animation.getAnimationDuration())));
                                    mainStage.addActor(star);
                                    star.toFront();
                                }
                                // Returning here skips the bounce-back and edge clamping, so a
                                // placed piece is not moved by them.
                                return;
                            }
                        }
                    }

                    // A drop on a wrong slot sends the piece back to its pick-up point (touch
                    // point in stage coordinates minus the grab offset) at tray scale. A drop on
                    // empty space leaves it where it fell.
                    if (overSiluette) {
                        toy.addAction(Actions.moveTo(toy.originalX - toy.offsetX, toy.originalY - toy.offsetY, 0.2f));
                        toy.addAction(Actions.scaleTo(0.7f, 0.7f));
                    }
                    // The clamp acts on the current position, immediately, while any bounce-back
                    // move is still in progress.
                    if (toy.getX() < 0) toy.setX(0);
                    if (toy.getX() + toy.getWidth() > w) toy.setX(w - toy.getWidth());
                    if (toy.getY() < 70) toy.setY(70);
                    if (toy.getY() + toy.getHeight() > h) toy.setY(h - toy.getHeight());
                }
            });
            mainStage.addActor(toyst);
            mainStage.addActor(toy);
        }
        comm = new HeroActor();
        comm.setTexture((Texture) game.getAssetManager().get("menu/comm.jpg"));
        comm.setSize(1280, 80);
        comm.setPosition(0, 0);
        mainStage.addActor(comm);

        backTexture = game.getAssetManager().get("menu/back1.png");
        backTexture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        back = new ImageButton(new TextureRegionDrawable(new TextureRegion(backTexture)));
        back.setSize(80, 80);
        back.setPosition(1100, 630);
        back.addListener(new InputListener() {
            // Returning true is required for the stage to deliver touchUp, where the screen switch
            // happens.
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                click.play(VOLUME);
                return true;
            }
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                // The ending sound may still be playing after completion, so it is stopped before
                // leaving.
                ending.stop();
                game.adsController.showInterstitial();
                game.setScreen(new MainMenu(game));
            }
        });
        mainStage.addActor(back);

        nextTexture = game.getAssetManager().get("menu/nextround.png");
        nextTexture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        next = new ImageButton(new TextureRegionDrawable(new TextureRegion(nextTexture)));
        next.setSize(80, 80);
        next.setPosition(1190, 630);
        next.addListener(new InputListener() {
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                click.play(VOLUME);
                return true;
            }
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                // The switch happens only when the button reports itself checked; a release that
                // leaves it unchecked just plays the click.
                if (next.isChecked()) {
                    ending.stop();
                    game.adsController.showInterstitial();
                    game.setScreen(new Jigsaw44(game));
                }
            }
        });
        mainStage.addActor(next);

        game.adsController.showAds(true);
        camera = new OrthographicCamera();
        // The camera is sized to the same world width and height as the stage viewport.
        camera.setToOrtho(false, h * viewWidth / viewHeight, h);
        spawnTimer = 0;
        // One bubble per 0.95 s once the puzzle is complete.
        spawnInterval = .95f;

    }

    public void update(float delta) {
        // Because show() catches BACK, this check is the only handling of the device back key on
        // this screen.
        if (Gdx.input.isKeyJustPressed(Input.Keys.BACK) ) {
            ending.stop();
            game.setScreen(new MainMenu(game));
        }

        // The timer runs from the start of the round, so on the first completed frame it is
        // already far past the interval and the first bubble appears at once.
        spawnTimer += delta;

        if (flaglist.size() == pieceNames.length) {
            // Repeated every frame after completion; it re-applies the same transparency set on
            // the completing drop.
            hero2.addAction(Actions.alpha(0f));
            if (baloonlist.size < 41) {
                if (spawnTimer > spawnInterval) {
                    // Keeps the leftover time instead of resetting to zero: for example, 12.3 s
                    // gives 12.3 - 12 × 0.95 = 0.9 s, so the next bubble comes 0.05 s later.
                    spawnTimer = spawnTimer % spawnInterval;

                    final BubbleActor b = new BubbleActor(game);
                    b.addListener(new InputListener() {
                        // Tapping a bubble removes it from the stage and plays the pop sound; it
                        // stays counted in baloonlist.
                        public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                            b.remove();
                            drop.play(VOLUME);
                            return true;
                        }
                    });
                    baloonlist.add(b);
                    mainStage.addActor(b);
                }
                // Any stage actor whose lower-left corner has moved past the right or top edge is
                // removed. This scan runs only while fewer than 41 bubbles have been spawned.
                for (Actor actor : mainStage.getActors()) {
                    if (actor.getX() > w || actor.getY() > h) {
                        actor.remove();
                    }
                }
            }
        }
    }

    @Override
    public void dispose() {
        background.destroy();
        back.remove();

        // Each piece is destroyed and its list emptied; the slots and the placed-piece list are
        // then handled the same way.
        for (HeroCorrect toy: toyList) {
            toy.destroy();
        }
        toyList.clear();
        for (Siluette slot : siluetteList) {
            slot.destroy();
        }
        siluetteList.clear();
        for (HeroCorrect flag : flaglist) {
            flag.destroy();
        }
        flaglist.clear();
        // The atlas is unloaded because show() loads it again on each entry; the shared sounds and
        // menu textures stay loaded for other screens.
        game.getAssetManager().unload("1slide/43atlas.atlas");
        mainStage.dispose();
    }
}
