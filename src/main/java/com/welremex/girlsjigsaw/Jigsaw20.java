/*
 * Runs one jigsaw round on a libGDX stage. show builds the scene: a background, a faint picture
 * (hero2), a hidden full picture (hero), six invisible slots and six draggable pieces. Each piece
 * also gets a companion actor that glides from its slot to the piece's tray spot and fades out,
 * while the piece itself stays hidden and then appears at that spot. A piece dropped on the slot
 * with the same piece index snaps in with a short star animation. When all six are placed, the
 * pieces and slots fade, hero is shown, and update starts spawning poppable bubbles. The back and
 * next buttons leave for MainMenu or Jigsaw21, and dispose destroys the actors and unloads the
 * round's atlas.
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
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.viewport.FitViewport;

import java.util.ArrayList;

import static com.badlogic.gdx.scenes.scene2d.actions.Actions.*;

public class Jigsaw20 extends BaseScreen {

    /**
     * Loop counter for building the pieces; it ends at six, so the listeners capture the final
     * local toy instead of reading this field.
     */
    int index;
    private final GirlsJigsaw game;
    private HeroActor background;
    private Texture backgroundTexture;
    private OrthographicCamera camera;
    float VOLUME = 1f;
    /**
     * spawnInterval is the bubble period in seconds and spawnTimer the time accumulated toward it;
     * both are set at the end of show.
     */
    private float spawnInterval, spawnTimer;
    private Sound ending;
    private HeroActor hero, hero2, comm;
    private Siluette siluette;
    /**
     * toyList holds the six pieces in name order, and star placement compares against it by
     * position. flaglist holds the pieces placed so far; its size reaching pieceNames.length is
     * the completion test in both touchUp and update.
     */
    private ArrayList<HeroCorrect> toyList, flaglist;
    private Sound click, drop;
    private String[] pieceNames;
    private Texture backButtonTexture, nextButtonTexture;
    private ImageButton back, next;
    private TextureAtlas atlas, stars;
    private TextureRegion siluetteRegion, heroTexture, hero2Texture, toyRegion;
    /**
     * Shared by all six piece listeners and reset at the start of every touchUp; it records
     * whether the released piece overlapped any slot.
     */
    boolean overSiluette;
    private Array baloonlist;
    private AnimatedActor star;
    private Animation animation;
    private TextureRegion[] frames;
    private Array<TextureRegion> framesArray;
    private ArrayList<Siluette> siluetteList;

    public Jigsaw20(GirlsJigsaw game) {
        super(game);
        this.game = game;

        create();
    }

    @Override
    public void show() {
        // finishLoading blocks until the atlas is ready, so the get call for it below succeeds;
        // the sounds, textures and stars atlas are only fetched with get, so they must already be
        // loaded in the asset manager.
        game.getAssetManager().load("1slide/20atlas.atlas", TextureAtlas.class);
        game.getAssetManager().finishLoading();

        // The viewport is h high and keeps the viewWidth:viewHeight aspect ratio.
        mainStage = new Stage(new FitViewport(h * viewWidth / viewHeight, h));
        Gdx.input.setInputProcessor(mainStage);
        // Catching BACK keeps the system from handling the key, so update can turn it into a
        // return to the main menu.
        Gdx.input.setCatchKey(Input.Keys.BACK, true);

        click = game.getAssetManager().get("sounds/hlop.ogg");
        ending = game.getAssetManager().get("sounds/ending.ogg");
        drop = game.getAssetManager().get("sounds/balloon1.ogg");

        baloonlist = new Array();

        background = new HeroActor();
        backgroundTexture = game.getAssetManager().get("background/backgr1.png");
        backgroundTexture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        background.setTexture(backgroundTexture);
        background.setSize(1280, 640);
        background.setPosition(0, 80);
        mainStage.addActor(background);

        atlas = game.getAssetManager().get("1slide/20atlas.atlas");
        stars = game.getAssetManager().get("menu/stars.atlas");

        hero2 = new HeroActor();
        hero2Texture = atlas.findRegion("hero2");
        hero2Texture.getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        hero2.setTexture(hero2Texture);
        hero2.setSize(hero2.getWidth(), hero2.getHeight());
        // hero2 is centred like hero, shifted 20 right and 17 down.
        hero2.setPosition(w / 2 - hero2.getWidth() / 2 + 20, h / 2 - hero2.getHeight() / 2 - 17);
        mainStage.addActor(hero2);

        hero = new HeroActor();
        heroTexture = atlas.findRegion("hero");
        heroTexture.getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        hero.setTexture(heroTexture);
        hero.setSize(hero.getWidth(), hero.getHeight());
        hero.setPosition(w / 2 - hero.getWidth() / 2, h / 2 - hero.getHeight() / 2);
        // hero starts fully transparent and is faded in only when the puzzle is completed.
        hero.addAction(alpha(0));
        mainStage.addActor(hero);

        // The slot names match pieceNames one to one, so slot i and piece i are built from the
        // same name string and region.
        String[] siluetteName = new String[]{"a11", "a12", "a13", "a14", "a15", "a16"};
        siluetteList = new ArrayList<Siluette>();
        for (int i = 0; i < 6; i++) {

            siluette = new Siluette(siluetteName[i]);

            siluetteRegion = atlas.findRegion(siluetteName[i]);
            siluetteRegion.getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
            siluette.setTexture(siluetteRegion);
            siluette.setSize(siluette.getWidth(), siluette.getHeight());
            siluette.setOriginCenter();
            siluette.setRectangleBoundary();
            // Slots are invisible; they only serve as drop targets through their rectangle
            // boundaries.
            siluette.addAction(alpha(0));
            if (i == 0) siluette.setPosition(691, 227);
            if (i == 1) siluette.setPosition(757, 322);
            if (i == 2) siluette.setPosition(706, 217);
            if (i == 3) siluette.setPosition(374, 216);
            if (i == 4) siluette.setPosition(503, 344);
            if (i == 5) siluette.setPosition(552, 253);

            siluetteList.add(siluette);
            mainStage.addActor(siluette);
        }

        pieceNames = new String[]{"a11", "a12", "a13", "a14", "a15", "a16"};
        flaglist = new ArrayList<HeroCorrect>();
        toyList = new ArrayList<HeroCorrect>();

        // For each name, toy is the draggable piece and correctActor is a non-interactive copy
        // that plays the opening animation.
        for (index = 0; index < pieceNames.length; index++) {
            final HeroCorrect toy = new HeroCorrect(pieceNames[index]);
            HeroCorrect correctActor = new HeroCorrect(pieceNames[index]);
            toyRegion = atlas.findRegion(pieceNames[index]);
            toyRegion.getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);

            correctActor.setTexture(toyRegion);
            correctActor.setSize(correctActor.getWidth(), correctActor.getHeight());
            correctActor.setOriginCenter();
            toy.setTexture(toyRegion);
            toy.setSize(toy.getWidth(), toy.getHeight());
            toy.setOriginCenter();
            if (index == 0) correctActor.setPosition(691, 227);
            if (index == 1) correctActor.setPosition(757, 322);
            if (index == 2) correctActor.setPosition(706, 217);
            if (index == 3) correctActor.setPosition(374, 216);
            if (index == 4) correctActor.setPosition(503, 344);
            if (index == 5) correctActor.setPosition(552, 253);
            // The copy keeps scale 1 for the .8 s it holds at its slot, then drops to .9 to match
            // the tray size of the piece.
            correctActor.addAction(sequence(scaleTo(1.0f, 1.0f, .8f), scaleTo(.9f, .9f)));
            // Pieces rest in the tray at scale .9; dragging sets 1, and a rejected drop restores
            // .9.
            toy.addAction(scaleTo(.9f, .9f));

            // Example for index 0: the copy holds at (691, 227) for .8 s, glides to (801, 530) in
            // .8 s, dips to y 510 for .1 s, returns over .2 s and is then hidden.
            if (index == 0) correctActor.addAction(sequence(moveTo(691, 227, .8f), moveTo(801, 530, .8f), moveTo(801, 510, .1f), moveTo(801, 530, .2f), alpha(0)));
            if (index == 1) correctActor.addAction(sequence(moveTo(757, 322, .8f), moveTo(970, 73, .8f),moveTo(950, 73, .1f),moveTo(970, 73, .2f), alpha(0)));
            if (index == 2)	correctActor.addAction(sequence(moveTo(706, 217, .8f), moveTo(26, 72, .8f),moveTo(46, 72, .1f),moveTo(26, 72, .2f), alpha(0)));
            if (index == 3) correctActor.addAction(sequence(moveTo(374, 216, .8f), moveTo(17, 564, .8f),moveTo(37, 564, .1f),moveTo(17, 564, .2f), alpha(0))) ;
            if (index == 4) correctActor.addAction(sequence(moveTo(503, 344, .8f), moveTo(0, 353, .8f),moveTo(20, 353, .1f),moveTo(0, 353, .2f), alpha(0)));
            if (index == 5) correctActor.addAction(sequence(moveTo(552, 253, .8f), moveTo(1116, 320, .8f),moveTo(1086, 320, .1f),moveTo(1116, 320, .2f), alpha(0)));

            // The piece stays hidden for 1.81 s while moving far off-screen, then jumps to its
            // tray spot (for index 0, (801, 530), the same spot the copy travels to) and becomes
            // visible.
            if (index == 0) toy.addAction(sequence(alpha(0), moveTo(509, 2591, 1.81f), moveTo(801, 530), alpha(1)));
            if (index == 1) toy.addAction(sequence(alpha(0), moveTo(509, 2591, 1.81f), moveTo(970, 73), alpha(1)));
            if (index == 2) toy.addAction(sequence(alpha(0), moveTo(509, 2591, 1.81f), moveTo(26, 72), alpha(1)));
            if (index == 3) toy.addAction(sequence(alpha(0), moveTo(509, 2591, 1.81f), moveTo(17, 564), alpha(1)));
            if (index == 4)toy.addAction(sequence(alpha(0), moveTo(509, 2591, 1.81f), moveTo(0, 353), alpha(1)));
            if (index == 5)toy.addAction(sequence(alpha(0), moveTo(509, 2591, 1.81f), moveTo(1116, 320), alpha(1)));

            // Rectangle boundaries are what overlaps tests against in touchUp.
            toy.setRectangleBoundary();
            correctActor.setRectangleBoundary();

            toyList.add(toy);
            toy.addListener(new InputListener() {

                public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                    // Returning false for a placed piece means the stage sends it no drag or up
                    // events for this touch.
                    if (!toy.dragable) return false;

                    // x, y are local to the piece, so they record where on the piece it was
                    // grabbed; the stage coordinates are kept for sending it back on a rejected
                    // drop.
                    toy.offsetY = y;
                    toy.offsetX = x;
                    toy.originalX = event.getStageX();
                    toy.originalY = event.getStageY();

                    // Keeps the piece inside the screen with its bottom no lower than y 70: x
                    // stays in [0, w - width] and y in [70, h - height].
                    if (toy.getX() < 0) toy.setX(0);
                    if (toy.getX() + toy.getWidth() > w) toy.setX(w - toy.getWidth());
                    if (toy.getY() < 70) toy.setY(70);
                    if (toy.getY() + toy.getHeight() > h) toy.setY(h - toy.getHeight());
                    return true;
                }

                public void touchDragged(InputEvent event, float x, float y, int pointer) {
                    if (!toy.dragable) return;

                    // Because x, y are local, moving by their change from the grab offset keeps
                    // the grabbed point under the finger; a grab at local (30, 40) that now reads
                    // (35, 38) moves the piece by (5, -2).
                    toy.moveBy(x - toy.offsetX, y - toy.offsetY);
                    toy.addAction(scaleTo(1f, 1f));

                    // Brings the dragged piece in front of the other pieces and the slots.
                    toy.toFront();
                    if (toy.getX() < 0) toy.setX(0);
                    if (toy.getX() + toy.getWidth() > w) toy.setX(w - toy.getWidth());
                    if (toy.getY() < 70) toy.setY(70);
                    if (toy.getY() + toy.getHeight() > h) toy.setY(h - toy.getHeight());
                }

                public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                    overSiluette = false;
                    // Checks every slot. An overlapped slot with a different index only sets
                    // overSiluette; the first overlapped slot with the matching index snaps the
                    // piece and returns, so a matching slot wins even if a wrong one was checked
                    // first.
                    for (Siluette slot : siluetteList) {
                        if (toy.overlaps(slot, false)) {
                            overSiluette = true;
                            toy.toFront();
                            toy.addAction(scaleTo(1f, 1f));
                            if (toy.getPieceIndex() == slot.getPieceIndex()) {
                                // Moves the piece so its origin lands on the slot's origin; both
                                // origins are centred, so equal-sized pieces align exactly, e.g.
                                // slot x 691 with both origins at 50 gives moveX 691.
                                float moveX = slot.getOriginX() - toy.getOriginX() + slot.getX();
                                float moveY = slot.getOriginY() - toy.getOriginY() + slot.getY();
                                // Clearing dragable locks the piece, so it is added to flaglist
                                // only once.
                                toy.dragable = false;
                                click.play(VOLUME);
                                toy.addAction(moveTo(moveX, moveY, .2f));
                                slot.addPiece(toy);
                                flaglist.add(toy);

                                star = new AnimatedActor();
                                // Twelve frames at .17 s give an animation of 2.04 s.
                                String[] frameNames = {"0", "1", "2", "3", "4", "5", "6", "7", "8", "9", "10", "11"};
                                frames = new TextureRegion[frameNames.length];
                                for (int i = 0; i < frames.length; i++) {
                                    frames[i] = stars.findRegion(frameNames[i]);
                                }
                                framesArray = new Array<TextureRegion>(frames);
                                animation = new Animation(.17f, framesArray, Animation.PlayMode.NORMAL);
                                star.setAnimation(animation);

                                // The burst goes at the position of the matched piece's slot.
                                if (toy == toyList.get(0)) star.setPosition(691, 227);
                                if (toy == toyList.get(1)) star.setPosition(758, 322);
                                if (toy == toyList.get(2)) star.setPosition(706, 217);
                                if (toy == toyList.get(3)) star.setPosition(374, 216);
                                if (toy == toyList.get(4)) star.setPosition(503, 345);
                                if (toy == toyList.get(5)) star.setPosition(552, 253);
                                star.setSize(star.getWidth() * .9f, star.getHeight() * .9f);
                                star.setOriginCenter();
                                star.setRectangleBoundary();
                                // The delay is .17 × 2 × 2.04 ≈ 0.69 s, after which the star actor
                                // removes itself.
                                star.addAction(sequence(delay(animation.getFrameDuration() * 2 * animation.getAnimationDuration()), removeActor(star)));
                                mainStage.addActor(star);
                                star.toFront();

                                toy.addAction(sequence(scaleTo(1.1f, 1.1f, .2f), scaleTo(1f, 1f, .2f)));

                                // Completion fires on the sixth placement: hero2, every piece and
                                // every slot fade, and hero fades in with a short pulse.
                                if (flaglist.size() == pieceNames.length) {
                                    hero2.addAction(alpha(0));
                                    for (HeroActor act : toyList) {
                                        act.addAction(alpha(0));
                                    }
                                    for (Siluette siluet : siluetteList) {
                                        siluet.addAction(alpha(0)) ;
                                    }
                                    hero.addAction(sequence(alpha(1), scaleTo(1.05f, 1.05f, .5f), scaleTo(1, 1, .5f)));
                                    ending.play(VOLUME);

                                    star = new AnimatedActor();
                                    String[] endFrameNames ={"0","1","2","3","4","5","6","7","8","9","10","11"};
                                    frames = new TextureRegion[endFrameNames.length];
                                    for (int i = 0; i<frames.length; i++) {
                                        frames[i] = stars.findRegion(endFrameNames[i]);
                                    }
                                    framesArray = new Array<TextureRegion>(frames);
                                    // This burst loops and has no removal step, so it stays on
                                    // stage over the finished picture.
                                    animation = new Animation(.18f, framesArray, Animation.PlayMode.LOOP);
                                    star.setAnimation(animation);
                                    // Aligned with hero's lower-left corner, since hero is centred
                                    // the same way.
                                    star.setPosition((w/2)-hero.getWidth()/2,  (h/2)-hero.getHeight()/2);
                                    star.setSize(star.getWidth(), star.getHeight());
                                    star.setOriginCenter();
                                    star.setRectangleBoundary();
                                    star.addAction(sequence(delay(animation.getFrameDuration() * 2 * animation.getAnimationDuration())));
                                    mainStage.addActor(star);
                                    star.toFront();

                                }
                                return;
                            }
                        }
                    }
                    // Overlapping only wrong slots sends the piece back, from the stage touch
                    // point minus the grab offset, to roughly where it was picked up, and restores
                    // the tray scale. A drop on no slot leaves the piece where it was released, at
                    // scale 1.
                    if (overSiluette) {
                        toy.addAction(moveTo(toy.originalX - toy.offsetX, toy.originalY - toy.offsetY, .2f));
                        toy.addAction(scaleTo(.9f, .9f));
                    }

                    // The clamp applies to the drop position; the return move queued above is not
                    // clamped.
                    if (toy.getX() < 0) toy.setX(0);
                    if (toy.getX() + toy.getWidth() > w) toy.setX(w - toy.getWidth());
                    if (toy.getY() < 70) toy.setY(70);
                    if (toy.getY() + toy.getHeight() > h) toy.setY(h - toy.getHeight());
                }

            });
            // The piece is added after its copy and after all slots, so it draws and receives
            // touches above them.
            mainStage.addActor(correctActor);
            mainStage.addActor(toy);
        }

        // An 80-pixel bar across the bottom, added after the pieces so it draws over them.
        comm = new HeroActor();
        comm.setTexture((Texture) game.getAssetManager().get("menu/comm.jpg"));
        comm.setSize(1280, 80);
        comm.setPosition(0, 0);
        mainStage.addActor(comm);

        backButtonTexture = game.getAssetManager().get("menu/back1.png");
        backButtonTexture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        back = new ImageButton(new TextureRegionDrawable(new TextureRegion(backButtonTexture)));
        back.setSize(80, 80);
        back.setPosition(1100, 630);
        back.addListener(new InputListener() {
            // The touchDown below returns true so this touchUp is delivered; stopping the ending
            // sound keeps it from playing on into the menu.
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                ending.stop();
                game.setScreen(new MainMenu(game));
            }

            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                click.play(VOLUME);
                return true;
            }
        });
        mainStage.addActor(back);

        nextButtonTexture = game.getAssetManager().get("menu/nextround.png");
        nextButtonTexture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        next = new ImageButton(new TextureRegionDrawable(new TextureRegion(nextButtonTexture)));
        next.setSize(80, 80);
        next.setPosition(1190, 630);
        next.addListener(new InputListener() {
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                // Moves on to Jigsaw21 only when the button reports itself checked.
                if (next.isChecked()) {
                    ending.stop();
                    game.setScreen(new Jigsaw21(game));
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

        // The timer starts at zero here but keeps counting from show onward, not only after
        // completion.
        spawnTimer = 0;
        spawnInterval = .95f;
    }

    @Override
    public void update(float delta) {
        // Handles the BACK key caught in show the same way as the back button.
        if (Gdx.input.isKeyJustPressed(Input.Keys.BACK)) {
            ending.stop();
            game.setScreen(new MainMenu(game));
        }

        // The timer has been running since show. At completion it may hold many intervals, but a
        // spawn keeps only the remainder below .95 s, so they give one bubble.
        spawnTimer += delta;
        // This block runs every frame after completion, re-queuing the fade of hero2 each time.
        if (flaglist.size() == pieceNames.length) {
            hero2.addAction(alpha(0));
            // A popped bubble leaves the stage but not baloonlist, so at most 41 bubbles are ever
            // spawned, and the off-screen sweep below stops once that count is reached.
            if (baloonlist.size < 41) {
                if (spawnTimer > spawnInterval) {
                    // Keeping the remainder instead of resetting keeps the leftover time, so the
                    // average rate stays one bubble per .95 s.
                    spawnTimer = spawnTimer % spawnInterval;
                    final BubbleActor bubble = new BubbleActor(game);
                    bubble.addListener(new InputListener() {
                        public boolean touchDown(InputEvent event, float x, float y, int pointer, int button)

                        {
                            // Popping removes the bubble from the stage and plays the pop sound.
                            bubble.remove();
                            drop.play(VOLUME);
                            return true;
                        }
                    });
                    baloonlist.add(bubble);
                    mainStage.addActor(bubble);
                }
                // Removes any stage actor whose lower-left corner has passed the right or top
                // edge.
                for (Actor act : mainStage.getActors()) {
                    if (act.getX() > w || act.getY() > h) {
                        act.remove();
                    }
                }
            }
        }
    }

    @Override
    public void dispose() {
        // Placed pieces are both in toyList and in flaglist, so destroy is called on them from
        // both loops.
        background.destroy();
        back.remove();

        for (HeroCorrect toy : toyList) {
            toy.destroy();
        }
        toyList.clear();
        for (Siluette sil : siluetteList) {
            sil.destroy();
        }
        siluetteList.clear();
        for (HeroCorrect flag : flaglist) {
            flag.destroy();
        }
        flaglist.clear();
        // Only the atlas loaded in show is unloaded; the sounds and other textures fetched with
        // get stay in the asset manager.
        game.getAssetManager().unload("1slide/20atlas.atlas");
        mainStage.dispose();
    }
}
