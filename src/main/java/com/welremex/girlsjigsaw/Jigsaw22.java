/*
 * Runs one six-piece jigsaw round on a libgdx stage. show() loads the round's atlas and builds the
 * background, a hidden finished picture and six invisible target outlines. For each piece it also
 * builds a ghost copy that slides from its slot to a tray spot, and a draggable piece that appears
 * at that spot. Each piece's listener drags it within screen bounds. When the piece is dropped on
 * the outline with the matching piece index, it snaps there, is recorded in flaglist and plays a
 * star burst. When flaglist holds six entries, the pieces and outlines fade, the full picture and
 * a looping star appear, and update() starts spawning tappable balloons.
 */
package com.welremex.girlsjigsaw;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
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

public class Jigsaw22 extends BaseScreen {
    private final GirlsJigsaw game;

    private Texture backgroundTexture, backTexture, nextTexture;
    private TextureAtlas atlas, stars;

    private Sound click, ending, drop;
    private Siluette siluette;
    /**
     * Holds every balloon ever spawned. Tapping a balloon removes it from the stage but not from
     * here, so the size only grows.
     */
    private Array baloonlist;
    /**
     * Draggable pieces in pieceNames order. The star placement code finds a piece's slot by its
     * position in this list.
     */
    private ArrayList<HeroCorrect> toyList;
    private ArrayList<HeroCorrect> flaglist;
    /**
     * Drop targets, one per piece, kept invisible. They only supply positions and overlap tests.
     */
    private ArrayList<Siluette> siluetteList;
    private HeroActor background, comm;
    /**
     * hero is the finished picture, hidden until completion. hero2 is the picture shown during
     * play and hidden on completion.
     */
    private HeroActor hero, hero2;
    private TextureRegion heroRegion;
    private TextureRegion hero2Region;
    private TextureRegion siluetteRegion;
    private TextureRegion toyRegion;
    private AnimatedActor star;
    private ImageButton back;
    private ImageButton next;
    /**
     * Loop counter for building pieces. The listeners capture the final local toy, not this field,
     * which is 6 once show() returns.
     */
    int index;
    /**
     * Set on each drop. After the loop it is true only when the piece overlapped outlines and none
     * matched, which sends the piece back.
     */
    boolean overSiluette;

    /**
     * Seconds gathered since the last balloon, and the gap between balloons.
     */
    private float spawnTimer, spawnInterval;
    float VOLUME = 1.0f;
    /**
     * Scratch values reused for each star burst and rebuilt on every correct drop.
     */
    private Animation animation;
    private TextureRegion[] frames;




    private Array<TextureRegion> framesArray;
    private OrthographicCamera camera;
    /**
     * Atlas region names of the six pieces. The length is also the number of correct drops that
     * completes the round.
     */
    private String[] pieceNames;
    public Jigsaw22(GirlsJigsaw game) {
        super(game);
        this.game = game;
        create();
    }
    @Override
    public void show() {
        // Only this round's atlas is loaded here, and finishLoading blocks so findRegion below can
        // work. Every other asset is read with get, which throws unless the asset is already in
        // the asset manager.
        game.getAssetManager().load("1slide/22atlas.atlas", TextureAtlas.class);
        game.getAssetManager().finishLoading();
        mainStage = new Stage (new FitViewport(h*viewWidth/viewHeight, h));
        // The stage receives touches. Catching BACK keeps the system from acting on it, so
        // update() can send it to the main menu.
        Gdx.input.setInputProcessor(mainStage);
        Gdx.input.setCatchKey(Keys.BACK, true);

        click = game.getAssetManager().get("sounds/hlop.ogg", Sound.class);
        ending = game.getAssetManager().get("sounds/ending.ogg", Sound.class);
        drop = game.getAssetManager().get("sounds/balloon1.ogg", Sound.class);
        baloonlist = new Array();

        background = new HeroActor();
        backgroundTexture = game.getAssetManager().get("background/backgr1.png", Texture.class);
        backgroundTexture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        background.setTexture(backgroundTexture);
        // Fills the area above the 80-pixel bottom bar that is added later at y 0.
        background.setSize(1280, 640);
        background.setPosition(0,80);
        mainStage.addActor(background);

        atlas = game.getAssetManager().get("1slide/22atlas.atlas", TextureAtlas.class);
        stars = game.getAssetManager().get("menu/stars.atlas", TextureAtlas.class);

        hero2 = new HeroActor();
        hero2Region = atlas.findRegion("hero2");
        hero2Region.getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        hero2.setTexture(hero2Region);
        hero2.setSize(hero2.getWidth(), hero2.getHeight());
        // Centered on screen, then nudged 7 right and 20 up.
        hero2.setPosition(w/2f-hero2.getWidth()/2+7, h/2f-hero2.getHeight()/2+20);
        mainStage.addActor(hero2);

        hero = new HeroActor();
        heroRegion = atlas.findRegion("hero");
        heroRegion.getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        hero.setTexture(heroRegion);
        hero.setSize(hero.getWidth(), hero.getHeight());
        hero.setPosition(w/2f-hero.getWidth()/2, h/2f-hero.getHeight()/2+40);
        // Added fully transparent and faded in only when all pieces are placed.
        hero.addAction(Actions.alpha(0.0f));
        mainStage.addActor(hero);

        // The outline positions below equal the ghost start positions, so each outline marks its
        // piece's solved spot.
        String[] siluetteNameAll = { "a11", "a12", "a13", "a14", "a15", "a16"};
        siluetteList = new ArrayList<Siluette>();
        for (int i = 0; i < siluetteNameAll.length; i++) {
            siluette = new Siluette(siluetteNameAll[i]);
            siluetteRegion = atlas.findRegion(siluetteNameAll[i]);
            siluetteRegion.getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
            siluette.setTexture(siluetteRegion);
            siluette.setSize(siluette.getWidth(), siluette.getHeight());
            siluette.setOriginCenter();
            siluette.setRectangleBoundary();
            // Alpha 0 keeps the outlines invisible, but they still take part in the overlap tests
            // on drop.
            siluette.addAction(Actions.alpha(0.0f));
            if (i == 0) siluette.setPosition(604, 425);
            if (i == 1) siluette.setPosition(565, 517);
            if (i == 2) siluette.setPosition(489, 315);
            if (i == 3) siluette.setPosition(685, 344);
            if (i == 4) siluette.setPosition(589, 229);
            if (i == 5) siluette.setPosition( 552, 92);
            siluetteList.add(siluette);
            mainStage.addActor(siluette);
        }
        this.pieceNames = new String[]{ "a11", "a12", "a13", "a14", "a15", "a16"};
        flaglist = new ArrayList<HeroCorrect>();
        toyList = new ArrayList<HeroCorrect>();

        // Each name gets two actors sharing one region: close is a ghost that starts in the solved
        // spot and flies out, and toy is the piece the player drags.
        for (index = 0; index < pieceNames.length; index++) {
            final HeroCorrect toy = new HeroCorrect(pieceNames[index]);
            final HeroCorrect close = new HeroCorrect(pieceNames[index]);
            toyRegion = atlas.findRegion(pieceNames[index]);
            toyRegion.getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
            close.setTexture(toyRegion);
            close.setSize(close.getWidth(), close.getHeight());
            close.setOriginCenter();
            toy.setTexture(toyRegion);
            toy.setSize(toy.getWidth(), toy.getHeight());
            toy.setOriginCenter();
            if (index == 0) close.setPosition(604, 425);
            if (index == 1) close.setPosition(565, 517);
            if (index == 2) close.setPosition(489, 315);
            if (index == 3) close.setPosition(685, 344);
            if (index == 4) close.setPosition(589, 229);
            if (index == 5) close.setPosition( 552, 92);
            // Holds scale 1 for 0.8 s, then snaps to 1.1, the same scale the dragged pieces use.
            // This runs alongside the move sequence added below.
            close.addAction(Actions.sequence(Actions.scaleTo(1f, 1f, 0.8f), Actions.scaleTo(1.1f, 1.1f)));
            toy.addAction(Actions.scaleTo(1.1f, 1.1f));
            // Ghost route: stay on the slot 0.8 s, slide to the tray spot in 0.8 s, bounce 20
            // pixels and back in 0.3 s, then vanish, 1.9 s in all. Each tray spot is where the
            // matching toy appears.
            if (index == 0)close.addAction(Actions.sequence(Actions.moveTo(604, 425, 0.8f), Actions.moveTo(904, 577, 0.8f),
                    Actions.moveTo(904, 557, 0.1f), Actions.moveTo(904, 577, 0.2f), Actions.alpha(0.0f)));
            if (index == 1)close.addAction(Actions.sequence(Actions.moveTo(565, 517, 0.8f), Actions.moveTo(1085, 340, 0.8f),
                    Actions.moveTo(1065, 340, 0.1f), Actions.moveTo(1085, 340, 0.2f), Actions.alpha(0.0f)));
            if (index == 2)close.addAction(Actions.sequence(Actions.moveTo(489, 315, 0.8f), Actions.moveTo(1095, 87, 0.8f),
                    Actions.moveTo(1075, 87, 0.1f), Actions.moveTo(1095, 87, 0.2f), Actions.alpha(0.0f)));
            if (index == 3)close.addAction(Actions.sequence(Actions.moveTo(685, 344, 0.8f), Actions.moveTo(45, 130, 0.8f),
                    Actions.moveTo(65, 130, 0.1f), Actions.moveTo(45, 130, 0.2f), Actions.alpha(0.0f)));
            if (index == 4)close.addAction(Actions.sequence(Actions.moveTo(589, 229, 0.8f), Actions.moveTo(19, 473, 0.8f),
                    Actions.moveTo(39, 473, 0.1f), Actions.moveTo(19, 473, 0.2f), Actions.alpha(0.0f)));
            if (index == 5)close.addAction(Actions.sequence(Actions.moveTo(552, 92, 0.8f), Actions.moveTo(230, 555, 0.8f),
                    Actions.moveTo(230, 535, 0.1f), Actions.moveTo(230, 555, 0.2f), Actions.alpha(0.0f)));


            // начальное появление элементов
            if (index == 0) toy.addAction(Actions.sequence(Actions.alpha(0f), Actions.moveTo(509f, 2591f, 1.81f),
                    Actions.moveTo(904, 577), Actions.alpha(1f)));
            // Each toy stays hidden while drifting toward 509, 2591 for 1.81 s. It then jumps to
            // its tray spot and shows, close to when its ghost arrives there at 1.9 s.
            if (index == 1) toy.addAction(Actions.sequence(Actions.alpha(0f), Actions.moveTo(509f, 2591f, 1.81f),
                    Actions.moveTo(1085, 340), Actions.alpha(1f)));
            if (index == 2) toy.addAction(Actions.sequence(Actions.alpha(0f), Actions.moveTo(509f, 2591f, 1.81f),
                    Actions.moveTo(1095, 87), Actions.alpha(1f)));
            if (index == 3) toy.addAction(Actions.sequence(Actions.alpha(0f), Actions.moveTo(509f, 2591f, 1.81f),
                    Actions.moveTo(45, 130), Actions.alpha(1f)));
            if (index == 4) toy.addAction(Actions.sequence(Actions.alpha(0f), Actions.moveTo(509f, 2591f, 1.81f),
                    Actions.moveTo(19, 473), Actions.alpha(1f)));
            if (index == 5) toy.addAction(Actions.sequence(Actions.alpha(0f), Actions.moveTo(509f, 2591f, 1.81f),
                    Actions.moveTo(230, 555), Actions.alpha(1f)));

            toy.setRectangleBoundary();
            close.setRectangleBoundary();
            toyList.add(toy);

            // The listener captures the final toy, so each of the six listeners acts on its own
            // piece.
            toy.addListener(new InputListener() {
                @Override
                public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                    // Returning false for a placed piece declines the touch, so no drag or drop
                    // follows.
                    if (!toy.dragable) return false;
                    // x and y are local to the piece, so the offset is the grab point inside it.
                    // originalX/Y hold the stage point of the grab and are used to send the piece
                    // back.
                    toy.offsetY = y;
                    toy.offsetX = x;
                    toy.originalX = event.getStageX();
                    toy.originalY = event.getStageY();

                    if (toy.getX() < 0) toy.setX(0);
                    if (toy.getX() + toy.getWidth() > w) toy.setX(w - toy.getWidth());

                    // Keeps the piece on screen and above y 70, so at most 10 pixels of it overlap
                    // the 80-pixel bottom bar.
                    if (toy.getY() < 70) toy.setY(70);
                    if (toy.getY() + toy.getHeight() > h) toy.setY(h - toy.getHeight());

                    return true;
                }

                @Override
                public void touchDragged(InputEvent event, float x, float y, int pointer) {
                    if (!toy.dragable) return;
                    // Moving by the local delta keeps the grab point under the finger. For
                    // example, a grab at local x 30 that is now at 42 moves the piece 12 right.
                    toy.moveBy(x - toy.offsetX, y - toy.offsetY);
                    toy.addAction(Actions.scaleTo(1.1f, 1.1f));
                    toy.toFront();

                    if (toy.getX() < 0) toy.setX(0);
                    if (toy.getX() + toy.getWidth() > w) toy.setX(w - toy.getWidth());

                    if (toy.getY() < 70) toy.setY(70);
                    if (toy.getY() + toy.getHeight() > h) toy.setY(h - toy.getHeight());
                }

                @Override
                public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                    // Reset on every drop, since a stale true would send back a piece dropped on
                    // empty space.
                    overSiluette = false;
                    for (final Siluette target : siluetteList) {
                        // Checks every outline. A non-matching overlap only sets the flag, so a
                        // matching outline later in the list still wins.
                        if (toy.overlaps(target, false)) {
                            overSiluette = true;
                            toy.toFront();
                            toy.addAction(Actions.scaleTo(1.1f, 1.1f));
                            if (toy.getPieceIndex() == target.getPieceIndex()) {
                                // Offsets the target position by the origin difference so the
                                // centers line up. With equal origins this is the target position
                                // itself, e.g. 604, 425 for a11.
                                float newX = target.getOriginX() - toy.getOriginX() + target.getX();
                                float newY = target.getOriginY() - toy.getOriginY() + target.getY();
                                // Locks the placed piece, and touchDown then ignores it.
                                toy.dragable = false;
                                click.play(VOLUME);
                                toy.addAction(Actions.moveTo(newX, newY, 0.2f));
                                target.addPiece(toy);
                                // flaglist counts correctly placed pieces. The puzzle is complete
                                // when it holds as many entries as pieceNames.
                                flaglist.add(toy);

                                // Star burst over the placed slot: 12 frames named 0 to 11 from
                                // the stars atlas, 0.17 s each.
                                star = new AnimatedActor();
                                String[] starNameAll = new String[12];
                                for (int j = 0; j < starNameAll.length; j++) starNameAll[j] = j + "";
                                frames = new TextureRegion[12];
                                for (int k = 0; k < frames.length; k++) {
                                    frames[k] = stars.findRegion(starNameAll[k]);
                                }
                                framesArray = new Array<TextureRegion>(frames);
                                animation = new Animation(0.17f, framesArray, Animation.PlayMode.NORMAL);
                                star.setAnimation(animation);
                                // The toy's place in toyList picks the slot. These positions match
                                // the outline positions within a pixel.
                                if (toy == toyList.get(0)) star.setPosition(604, 425);
                                if (toy == toyList.get(1)) star.setPosition(564, 518);
                                if (toy == toyList.get(2)) star.setPosition(489, 315);
                                if (toy == toyList.get(3)) star.setPosition(685, 344);
                                if (toy == toyList.get(4)) star.setPosition(589, 229);
                                if (toy == toyList.get(5)) star.setPosition(552, 91);
                                star.setSize(star.getWidth()*0.9f, star.getHeight()*0.9f);
                                star.setOriginCenter();
                                star.setRectangleBoundary();
                                // The removal delay is frame duration × 2 × animation duration:
                                // 0.17 × 2 × 2.04 s ≈ 0.69 s after the burst starts.
                                star.addAction(Actions.sequence(Actions.delay(animation.getFrameDuration()*2*animation.getAnimationDuration()),
                                        Actions.removeActor(star)));
                                mainStage.addActor(star);
                                star.toFront();

                                // Pops to 1.2 and settles to 1 in 0.4 s, which also clears the 1.1
                                // drag scale.
                                toy.addAction(Actions.sequence(Actions.scaleTo(1.2f, 1.2f, 0.2f), Actions.scaleTo(1f, 1f, 0.2f)));

                                // The sixth correct drop finishes the round, and update() checks
                                // the same condition to start the balloons.
                                if (flaglist.size() == pieceNames.length) {
                                    // Fades out the play picture, pieces and outlines together,
                                    // then shows the finished picture with a 1 s pulse.
                                    hero2.addAction(Actions.alpha(0.0f));
                                    for (HeroActor actor1 : toyList) actor1.addAction(Actions.alpha(0f));
                                    for (Siluette siluette : siluetteList) siluette.addAction(Actions.alpha(0f));
                                    hero.addAction(Actions.sequence(Actions.alpha(1f), Actions.scaleTo(1.05f, 1.05f, 0.5f),
                                            Actions.scaleTo(1f, 1f, 0.5f)));
                                    ending.play(VOLUME);

                                    star = new AnimatedActor();
                                    String[] finalStarNameAll = new String[12];
                                    for (int i = 0; i < finalStarNameAll.length; i++) finalStarNameAll[i] = i + "";
                                    frames = new TextureRegion[12];
                                    for (int i = 0; i < frames.length; i++) {
                                        frames[i] = stars.findRegion(finalStarNameAll[i]);
                                    }
                                    framesArray = new Array<TextureRegion>(frames);
                                    // The final star loops at 0.18 s per frame and stays on the
                                    // stage.
                                    animation = new Animation(0.18f, framesArray, Animation.PlayMode.LOOP);
                                    star.setAnimation(animation);
                                    // Placed at the lower-left corner the finished picture would
                                    // have if centered without its 40-pixel lift.
                                    star.setPosition(w / 2f - hero.getWidth() / 2, h / 2f - hero.getHeight() / 2);
                                    star.setSize(star.getWidth(), star.getHeight());
                                    star.setOriginCenter();
                                    star.setRectangleBoundary();
                                    star.addAction(Actions.sequence(Actions.delay(animation.getFrameDuration() * 2 * animation.getAnimationDuration())));
                                    mainStage.addActor(star);
                                    star.toFront();
                                }
                                // Leaves touchUp here, so the send-back and clamping below never
                                // run for a placed piece.
                                return;
                            }}}

                    // On a wrong outline, the piece animates back in 0.2 s to where it was at the
                    // grab: the stage grab point minus the local offset, e.g. 950 − 46 = 904.
                    if (overSiluette) {
                        toy.addAction(Actions.moveTo(toy.originalX - toy.offsetX, toy.originalY - toy.offsetY, 0.2f));
                        toy.addAction(Actions.scaleTo(1.1f, 1.1f));
                    }

                    // Clamping applies in both remaining cases. A drop away from all outlines
                    // leaves the piece where it landed.
                    if (toy.getX() < 0) toy.setX(0);
                    if (toy.getX() + toy.getWidth() > w) toy.setX(w - toy.getWidth());
                    if (toy.getY() < 70) toy.setY(70);
                    if (toy.getY() + toy.getHeight() > h) toy.setY(h - toy.getHeight());
                }});
            // close is added before toy, so each piece draws above its own ghost.
            mainStage.addActor(close);
            mainStage.addActor(toy);
        }

        comm = new HeroActor();
        comm.setTexture(game.getAssetManager().get("menu/comm.jpg", Texture.class));
        // Bottom bar across the full width. It is added after the pieces, so it draws over them.
        comm.setSize(1280, 80);
        comm.setPosition(0,0);
        mainStage.addActor(comm);

        backTexture = game.getAssetManager().get("menu/back1.png", Texture.class);
        backTexture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        back = new ImageButton(new TextureRegionDrawable(new TextureRegion(backTexture)));
        back.setSize(80, 80);
        back.setPosition(1100,630);
        // touchDown returns true so touchUp arrives. The ending sound is stopped so it does not
        // carry into the menu.
        back.addListener(new InputListener() {
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                ending.stop();
                game.setScreen(new MainMenu(game));
            }
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                click.play(VOLUME);
                return true;
            }});
        mainStage.addActor(back);

        nextTexture = game.getAssetManager().get("menu/nextround.png", Texture.class);
        nextTexture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        next = new ImageButton(new TextureRegionDrawable(new TextureRegion(nextTexture)));
        next.setSize(80, 80);
        next.setPosition(1190,630);
        next.addListener(new InputListener() {
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                // Moves to the next round only when the button reports checked at touch-up.
                if (next.isChecked()) {
                    ending.stop();
                    game.setScreen(new Jigsaw23(game));
                }}
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                click.play(VOLUME);
                return true;
            }});
        mainStage.addActor(next);
        game.adsController.showAds(true);
        camera = new OrthographicCamera();
        // Uses the same width and height as the stage viewport.
        camera.setToOrtho(false, h*viewWidth/viewHeight, h);

        spawnTimer = 0;
        // At 0.95 s apart, the 41 balloons take about 39 s to spawn.
        spawnInterval = 0.95f;
    }

    @Override
    public void update(float delta) {
        // The back key caught in show() leads to the main menu, like the back button.
        if (Gdx.input.isKeyJustPressed(Keys.BACK)) {
            ending.stop();
            game.setScreen(new MainMenu(game));
        }

        spawnTimer += delta;

        if (flaglist.size() == pieceNames.length) {
            // Reapplied every frame after completion, which keeps the play picture hidden.
            hero2.addAction(Actions.alpha(0.0f));

            // Caps the show at 41 balloons, since baloonlist never shrinks. The off-screen cleanup
            // below also stops once the cap is reached.
            if (baloonlist.size < 41) {
                if (spawnTimer > spawnInterval) {
                    // Keeping the remainder keeps leftover time so the rate stays even. spawnTimer
                    // also grows during play, though. At completion it may hold many intervals, and
                    // the remainder drops them, so 10 s of play gives one balloon, not 10 in a row.
                    spawnTimer %= spawnInterval;
                    final BubbleActor b = new BubbleActor(game);
                    b.addListener(new InputListener() {
                        @Override
                        public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                            // A tap pops the balloon: it leaves the stage with a sound but stays
                            // counted.
                            b.remove();
                            drop.play(VOLUME);
                            return true;
                        }
                    });
                    baloonlist.add(b);
                    mainStage.addActor(b);
                }
                // Removes any stage actor whose position passes the right or top edge, not only
                // balloons.
                for (Actor actor : mainStage.getActors()) {
                    if (actor.getX() > w || actor.getY() > h) actor.remove();
                }}}
    }

    @Override
    public void dispose() {
        // Tears down the actors and lists, unloads the atlas and disposes the stage. The shared
        // sounds and textures stay loaded.
        background.destroy();
        back.remove();
        for(HeroCorrect object:toyList){
            object.destroy();}
        toyList.clear();
        for(Siluette object:siluetteList){
            object.destroy();}
        siluetteList.clear();
        for(HeroCorrect object:flaglist){
            object.destroy();}
        flaglist.clear();
        // Only the atlas loaded in show() is unloaded here, since the other assets were only
        // fetched in this class.
        game.getAssetManager().unload("1slide/22atlas.atlas");
        mainStage.dispose();
    }
}
