/*
 * Runs one round of a drag-and-drop jigsaw. show() builds the stage and lays out six pieces, each
 * with an invisible drop slot. Each piece is also drawn by a copy that starts at the piece's
 * solved spot and flies to a tray point, where the draggable piece then appears. Each toy's touch
 * listener snaps a piece into its matching slot and records it in flaglist. When all six are in,
 * the finished picture replaces the puzzle, and update() then starts spawning tappable balloons.
 * dispose() destroys the actors, unloads the round's atlas and disposes the stage.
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
 * mainStage, w, h, viewWidth and viewHeight are not declared here; they are inherited through
 * BaseScreen.
 */
public class Jigsaw15 extends BaseScreen {

    private final GirlsJigsaw game;
    private Sound click, ending, drop;
    /**
     * Volume passed to every sound played in this screen; 1 is full volume.
     */
    float VOLUME = 1f;

    private ImageButton back;
    private Texture backTexture;
    private ArrayList<Siluette> siluetteList;
    /**
     * Draggable pieces in pieceNames order, so toyList.get(i) is the piece built from
     * pieceNames[i]; the star placement in touchUp relies on that order.
     */
    private ArrayList<HeroCorrect> toyList;
    /**
     * Pieces already snapped into their slots. Its size reaching pieceNames.length, six here, is
     * the completion test used by both touchUp and update().
     */
    private ArrayList<HeroCorrect> flaglist;

    private ImageButton next;
    private Texture nextTexture;

    private String[] pieceNames;
    private HeroActor hero, hero2;
    private Siluette siluette;
    private TextureAtlas atlas,stars;
    private HeroActor comm,background;
    private TextureRegion siluetteRegion;
    private Texture backgroundTexture;
    private TextureRegion hero2Region;
    private TextureRegion heroRegion;
    private TextureRegion toyRegion;
    /**
     * Shared by all six toy listeners and reset at the start of each touchUp; it records whether
     * the dropped piece overlapped any slot at all.
     */
    boolean overSiluette;
    private OrthographicCamera camera;
    private TextureRegion[] frames;
    private Array<TextureRegion> framesArray;
    private Animation animation;
    private AnimatedActor star;

    private float spawnTimer;
    private float spawnInterval;
    /**
     * Loop counter for building pieces. It has reached 6 by the time any touch arrives, so the
     * listeners use their captured toy instead.
     */
    int index;

    /**
     * Balloons spawned after completion; nothing is ever taken out of it, and its size caps
     * spawning in update().
     */
    private Array baloonlist ;

    public Jigsaw15(GirlsJigsaw game) {
        super(game);
        this.game = game;
        create();
    }

    @Override
    public void show() {

        // finishLoading blocks until the atlas is ready, so the get calls below can read it in the
        // same frame; dispose() unloads the same path.
        game.getAssetManager().load("1slide/15atlas.atlas", TextureAtlas.class);
        game.getAssetManager().finishLoading();

        // The viewport is h units tall and keeps the viewWidth:viewHeight aspect ratio,
        // letterboxing on screens of another shape.
        mainStage = new Stage(new FitViewport(h * viewWidth / viewHeight, h));
        Gdx.input.setInputProcessor(mainStage);
        // Catching BACK keeps the system from acting on it, so update() can route it to the main
        // menu instead.
        Gdx.input.setCatchKey(Input.Keys.BACK, true);

        // AssetManager.get throws if the asset is not loaded, so these sounds and the textures
        // below must already have been loaded before this screen is shown.
        click = game.getAssetManager().get("sounds/hlop.ogg");
        ending = game.getAssetManager().get("sounds/ending.ogg");
        drop = game.getAssetManager().get("sounds/balloon1.ogg");

        baloonlist = new Array();

        //стартовый фон
        background = new HeroActor();
        backgroundTexture = game.getAssetManager().get("background/backgr1.png");
        backgroundTexture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        background.setTexture(backgroundTexture);
        // Sized 1280x640 and raised by 80 so the bottom 80-unit strip stays free for the comm bar
        // added later.
        background.setSize(1280,640);
        background.setPosition(0,80);
        mainStage.addActor(background);


        atlas = game.getAssetManager().get("1slide/15atlas.atlas");
        stars = game.getAssetManager().get("menu/stars.atlas");

        hero2 = new HeroActor();
        hero2Region = atlas.findRegion("hero2");
        hero2Region.getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        hero2.setTexture(hero2Region);
        hero2.setSize(hero2.getWidth(), hero2.getHeight());
        // hero2 is the picture shown during play. It sits centred, shifted 4 left and 13 up, in
        // the same place the finished hero will appear.
        hero2.setPosition(w/2f - hero2.getWidth()/2-4, h/2f - hero2.getHeight()/2 + 13);
        mainStage.addActor(hero2);

        hero = new HeroActor();
        heroRegion = atlas.findRegion("hero");
        heroRegion.getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        hero.setTexture(heroRegion);
        hero.setSize(hero.getWidth(), hero.getHeight());
        hero.setPosition(w/2f - hero.getWidth()/2, h/2f - hero.getHeight()/2);
        // The finished picture starts fully transparent and is faded in only when the last piece
        // is placed.
        hero.addAction(Actions.alpha(0));
        mainStage.addActor(hero);

        // Slot names must match pieceNames one to one, since a toy is accepted only by the slot
        // with the same piece index.
        String[] siluetteNames = {"a11", "a12", "a13","a14","a15","a16"}; //имена тайлов

        siluetteList = new ArrayList<Siluette>();
        for (int i = 0; i < siluetteNames.length; i++) {
            siluette = new Siluette(siluetteNames[i]);
            siluetteRegion = atlas.findRegion(siluetteNames[i]);
            siluetteRegion.getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
            siluette.setTexture(siluetteRegion);
            siluette.setSize(siluette.getWidth(), siluette.getHeight());
            siluette.setOriginCenter();
            siluette.setRectangleBoundary();
            // Slots stay transparent; they act as drop zones whose rectangle boundaries are tested
            // by overlaps() in touchUp.
            siluette.addAction(Actions.alpha(0));
            if (i == 0) {
                // These six slot positions are repeated for the targets and the star placement
                // below, so a change here must be made in all three places.
                siluette.setPosition(367,399);
            }
            if (i == 1) {
                siluette.setPosition(426, 189);
            }
            if (i == 2) {
                siluette.setPosition(349,178);
            }
            if (i == 3) {
                siluette.setPosition(539,301);
            }
            if (i == 4) {
                siluette.setPosition(707,195);
            }
            if (i == 5) {
                siluette.setPosition(541,175);
            }
            siluetteList.add(siluette);
            mainStage.addActor(siluette);
        }

        pieceNames = new String[]{"a11", "a12", "a13","a14","a15","a16"}; //имена тайлов
        flaglist = new ArrayList<HeroCorrect>();
        toyList = new ArrayList<HeroCorrect>();

        index = 0;

        while (index < pieceNames.length) {

            // toy is the draggable piece; target is a copy sharing its region that only plays the
            // intro flight and then fades out.
            final HeroCorrect toy = new HeroCorrect(pieceNames[index]);
            final HeroCorrect target = new HeroCorrect(pieceNames[index]);  //объект

            toyRegion = atlas.findRegion(pieceNames[index]);

            toyRegion.getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
            target.setTexture(toyRegion);
            target.setSize(target.getWidth(), target.getHeight());
            target.setOriginCenter();

            toy.setTexture(toyRegion);
            toy.setSize(toy.getWidth(), toy.getHeight());
            toy.setOriginCenter();

            if (index == 0) {
                target.setPosition(367,399);
            }
            if (index == 1) {
                target.setPosition(426, 189);
            }
            if (index == 2) {
                target.setPosition(349,178);
            }
            if (index == 3) {
                target.setPosition(539,301);
            }
            if (index == 4) {
                target.setPosition(707,195);
            }
            if (index == 5) {
                target.setPosition(541,175);
            }

            target.addAction(Actions.sequence(Actions.scaleTo(1f, 1f, 0.8f),Actions.scaleTo(1f, 1f)));
            toy.addAction(Actions.scaleTo(1f, 1f));
            if (index == 0) {
                // Target timeline: hold 0.8 s at the slot, fly 0.8 s to the tray point, nudge 20
                // units over 0.1 s and back over 0.2 s, then vanish, 1.9 s in all. Piece 0 nudges
                // down and the others nudge sideways.
                target.addAction(Actions.sequence(Actions.moveTo(367,399,0.8f), Actions.moveTo(801,530,0.8f), Actions.moveTo(801,510,.1f),
                        Actions.moveTo(801,530,.2f), Actions.alpha(0)));}
            if (index == 1) {
                target.addAction(Actions.sequence(Actions.moveTo(426, 189,0.8f), Actions.moveTo(970,73,0.8f), Actions.moveTo(950,73,.1f),
                        Actions.moveTo(970,73,.2f), Actions.alpha(0)));}
            if (index == 2) {
                target.addAction(Actions.sequence(Actions.moveTo(349,178,0.8f), Actions.moveTo(26,72,0.8f), Actions.moveTo(46,72,.1f),
                        Actions.moveTo(26,72,.2f), Actions.alpha(0)));}
            if (index == 3) {
                target.addAction(Actions.sequence(Actions.moveTo(539,301,0.8f), Actions.moveTo(17,564,0.8f), Actions.moveTo(37,564,.1f),
                        Actions.moveTo(17,564,.2f), Actions.alpha(0)));}
            if (index == 4) {
                target.addAction(Actions.sequence(Actions.moveTo(707,195,0.8f), Actions.moveTo(0,353,0.8f), Actions.moveTo(20,353,.1f),
                        Actions.moveTo(0,353,.2f), Actions.alpha(0)));}
            if (index == 5) {
                target.addAction(Actions.sequence(Actions.moveTo(541,175,0.8f), Actions.moveTo(1020,320,0.8f), Actions.moveTo(1000,320,.1f),
                        Actions.moveTo(1020,320,.2f), Actions.alpha(0)));  }

            if (index == 0) {
                // The toy stays invisible during its 1.81 s move, then jumps to the same tray
                // point the target reached and appears, just before the target's 1.9 s sequence
                // fades it out.
                toy.addAction(Actions.sequence(Actions.alpha(0),
                        Actions.moveTo(509, 2591, 1.81f), Actions.moveTo(801,530),Actions.alpha(1)));}
            if (index == 1) {
                toy.addAction(Actions.sequence(Actions.alpha(0),
                        Actions.moveTo(509, 2591, 1.81f), Actions.moveTo(970,73),Actions.alpha(1)));   }
            if (index == 2) {
                toy.addAction(Actions.sequence(Actions.alpha(0),
                        Actions.moveTo(509, 2591, 1.81f), Actions.moveTo(26,72),Actions.alpha(1)));   }
            if (index == 3) {
                toy.addAction(Actions.sequence(Actions.alpha(0),
                        Actions.moveTo(509, 2591, 1.81f), Actions.moveTo(17,564),Actions.alpha(1)));   }
            if (index == 4) {
                toy.addAction(Actions.sequence(Actions.alpha(0),
                        Actions.moveTo(509, 2591, 1.81f), Actions.moveTo(0,353),Actions.alpha(1)));   }
            if (index == 5) {
                toy.addAction(Actions.sequence(Actions.alpha(0),
                        Actions.moveTo(509, 2591, 1.81f), Actions.moveTo(1020,320),Actions.alpha(1)));   }

            // Both need rectangle boundaries before overlaps() is called in touchUp.
            toy.setRectangleBoundary();
            target.setRectangleBoundary();

            toyList.add(toy);

            // The anonymous listener captures the final toy, so each of the six listeners acts
            // only on its own piece.
            toy.addListener(new InputListener() {
                @Override
                public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                    // Returning false leaves the touch uncaptured, so a piece locked into its slot
                    // ignores later drags.
                    if (!toy.dragable) return false;

                    // Local touch offset and stage touch point are kept so touchUp can send the
                    // piece back to where this drag started.
                    toy.offsetX = x;
                    toy.offsetY = y;
                    toy.originalX = event.getStageX();
                    toy.originalY = event.getStageY();

                    // Keeps the piece inside x in [0, w - width] and y in [70, h - height], above
                    // most of the 80-unit bottom bar.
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
                    // x and y are local to the toy, so moving by their difference from the grab
                    // offset keeps the same point of the piece under the finger.
                    toy.moveBy(x - toy.offsetX, y - toy.offsetY);
                    toy.addAction(Actions.scaleTo(1.1f, 1.1f));

                    // Puts the dragged piece last in stage order so it draws above the other
                    // pieces, the bar and the buttons.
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

                @Override
                public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                    overSiluette = false;
                    for (Siluette slot : siluetteList) {
                        if (toy.overlaps(slot, false)) {
                            overSiluette = true;
                            toy.toFront();
                            toy.addAction(Actions.scaleTo(1.1f, 1.1f));
                            // Only the slot whose piece index equals the toy's accepts it. A wrong
                            // slot just sets overSiluette, and the loop goes on checking the other
                            // slots.
                            if (toy.getPieceIndex() == slot.getPieceIndex()) {

                                // Lines up the two centres. With equal sizes the origin terms
                                // cancel, so piece a11 on its slot lands at (367,399).
                                float newX = slot.getOriginX() - toy.getOriginX() + slot.getX();
                                float newY = slot.getOriginY() - toy.getOriginY() + slot.getY();
                                // Locking first makes touchDown and touchDragged ignore this piece
                                // from now on.
                                toy.dragable = false;
                                click.play(VOLUME);
                                toy.addAction(Actions.moveTo(newX, newY, 0.2f));
                                slot.addPiece(toy);
                                flaglist.add(toy);

                                //анимация звездочек
                                star = new AnimatedActor();
                                final String[] animationFrames = {"0", "1", "2", "3","4","5","6","7","8","9","10","11"};
                                frames = new TextureRegion[animationFrames.length];

                                for (int i = 0; i < animationFrames.length; i++) {
                                    frames[i] = stars.findRegion(animationFrames[i]);
                                }

                                framesArray = new Array(frames);
                                // Twelve frames at 0.17 s give an animation duration of 2.04 s in
                                // NORMAL mode, which stops on the last frame.
                                animation = new Animation(0.17f, framesArray, Animation.PlayMode.NORMAL);

                                star.setAnimation(animation);

                                //расстановка звездочек
                                if (toy == toyList.get(0)) {star.setPosition(367,399);}
                                if (toy == toyList.get(1)) {star.setPosition(426, 189);}
                                if (toy == toyList.get(2)) {star.setPosition(349,178);}
                                if (toy == toyList.get(3)) {star.setPosition(539,301);}
                                if (toy == toyList.get(4)) {star.setPosition(707,195);}
                                if (toy == toyList.get(5)) {star.setPosition(541,175);}
                                // The star takes the snapped piece's slot position, found by
                                // identity in toyList, and is shrunk to 90% of its size.
                                star.setSize(star.getWidth()*0.9f, star.getHeight()*0.9f);
                                star.setOriginCenter();
                                star.setRectangleBoundary();
                                // Delay is 0.17 * 2 * 2.04, about 0.69 s, so roughly four frames
                                // play before the star is removed.
                                star.addAction(Actions.sequence(Actions.delay(animation.getFrameDuration()* 2 * animation.getAnimationDuration()), Actions.removeActor(star)));
                                mainStage.addActor(star);
                                star.toFront();

                                // A 0.2 s grow to 1.2 and a 0.2 s shrink back to 1 give a short
                                // bounce once the piece is placed.
                                toy.addAction(Actions.sequence(Actions.scaleTo(1.2f, 1.2f, 0.2f), Actions.scaleTo(1f, 1f, 0.2f)));

                                // Reached when the sixth piece snaps in: the puzzle pieces, slots
                                // and hero2 are hidden, and hero is faded in with a 1 s pulse.
                                if (flaglist.size() == pieceNames.length) {
                                    hero2.addAction(Actions.alpha(0));
                                    for (HeroActor toyActor : toyList) { toyActor.addAction(Actions.alpha(0));}
                                    for (Siluette silhouette : siluetteList) { silhouette.addAction(Actions.alpha(0));}
                                    hero.addAction(Actions.sequence(Actions.alpha(1),Actions.scaleTo(1.05f, 1.05f, 0.5f), Actions.scaleTo(1f, 1f, 0.5f)));
                                    ending.play(VOLUME);

                                    //анимация звездочек
                                    star = new AnimatedActor();
                                    final String[] endAnimation = {"0", "1", "2", "3","4","5","6","7","8","9","10","11"};
                                    frames = new TextureRegion[endAnimation.length];

                                    for (int i = 0; i < endAnimation.length; i++) {
                                        frames[i] = stars.findRegion(endAnimation[i]);
                                    }

                                    framesArray = new Array(frames);
                                    // LOOP mode at 0.18 s per frame keeps the end star cycling.
                                    animation = new Animation(0.18f, framesArray, Animation.PlayMode.LOOP);

                                    star.setAnimation(animation);
                                    star.setPosition(w/2f - hero.getWidth()/2, h/2f - hero.getHeight()/2);
                                    star.setSize(star.getWidth(), star.getHeight());
                                    star.setOriginCenter();
                                    star.setRectangleBoundary();
                                    // The sequence holds only a delay and never removes this star,
                                    // so it keeps looping over the finished picture until the
                                    // stage goes away.
                                    star.addAction(Actions.sequence(Actions.delay(animation.getFrameDuration()* 2 * animation.getAnimationDuration())));
                                    mainStage.addActor(star);
                                    star.toFront();
                                }

                                // Returning here skips the send-back and clamping below, which
                                // would fight the 0.2 s snap move.
                                return;
                            }
                        }
                    }
                    // A piece dropped on a wrong slot goes back to its drag start. A touch at
                    // stage (820,560) with local offset (19,30) returns it to (801,530). Its scale
                    // is also reset to 1.
                    if (overSiluette) {
                        toy.addAction(Actions.moveTo(toy.originalX - toy.offsetX, toy.originalY - toy.offsetY, 0.2f));
                        toy.addAction(Actions.scaleTo(1f, 1f));
                    }

                    // A piece dropped clear of every slot stays where it was dropped, clamped into
                    // the play area, and keeps the 1.1 scale set while dragging.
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

            mainStage.addActor(target);
            mainStage.addActor(toy);
            index++;
        }

        comm = new HeroActor();
        // Bottom bar, 1280x80, filling the strip the background leaves free at y 0.
        comm.setTexture((Texture) game.getAssetManager().get("menu/comm.jpg"));
        comm.setSize(1280,80);
        comm.setPosition(0,0);
        mainStage.addActor(comm);

        backTexture = game.getAssetManager().get("menu/back1.png");
        backTexture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        back = new ImageButton(new TextureRegionDrawable(new TextureRegion(backTexture)));
        back.setSize(80,80);
        // Back button at the top right, left of the next button; touchDown returns true so this
        // listener also receives touchUp.
        back.setPosition(1100,630);
        back.addListener(new InputListener() {
            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                ending.stop();
                // Stops the completion sound first so it does not keep playing on the menu.
                game.setScreen(new MainMenu(game));
            }

            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                click.play(VOLUME);
                return true;
            }

        });
        mainStage.addActor(back);

        nextTexture = game.getAssetManager().get("menu/nextround.png");
        nextTexture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        next = new ImageButton(new TextureRegionDrawable(new TextureRegion(nextTexture)));
        next.setSize(80, 80);
        next.setPosition(1190, 630);
        next.addListener(new InputListener() {
            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                // Moves to Jigsaw16 only while the button's checked flag is set; otherwise the tap
                // just plays the click sound from touchDown.
                if (next.isChecked()) {
                    ending.stop();
                    game.setScreen(new Jigsaw16(game));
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
        camera.setToOrtho(false, h * viewWidth / viewHeight, h);

        // spawnTimer keeps counting from here while the puzzle is unsolved. update() keeps only the
        // remainder below one interval at each spawn, so after a 20 s solve one balloon comes out
        // at once before the steady 0.95 s rhythm sets in.
        spawnTimer = 0f;
        spawnInterval = 0.95f;
    }

    @Override
    public void update(float dt) {
        // Mirrors the back button; this works because show() set BACK to be caught.
        if (Gdx.input.isKeyJustPressed(Input.Keys.BACK)) {
            ending.stop();
            game.setScreen(new MainMenu(game));
        }

        // The timer runs from the start, not from completion, which leads to the immediate first
        // balloon described in show().
        spawnTimer += dt;

        // Completion is read again each frame from flaglist, so this branch runs on every frame
        // after the last piece is placed.
        if (flaglist.size() == pieceNames.length) {
            hero2.addAction(Actions.alpha(0));

            // Since baloonlist never shrinks, at most 41 balloons are spawned in total, and
            // spawning stops after that.
            if (baloonlist.size < 41) {
                if (spawnTimer > spawnInterval * 1f) {
                    // Keeping the remainder instead of zeroing keeps the leftover time, so the
                    // average rate stays one per interval.
                    spawnTimer %= spawnInterval * 1f;

                    // Each balloon gets its own tap listener that removes it from the stage and
                    // plays the drop sound.
                    final BubbleActor balloon = new BubbleActor(game);
                    balloon.addListener(new InputListener() {
                        @Override
                        public boolean touchDown(
                                InputEvent event, float x, float y, int pointer, int button) {
                            balloon.remove();
                            drop.play(VOLUME);
                            return true;
                        }
                    });
                    baloonlist.add(balloon);
                    mainStage.addActor(balloon);
                }

                // Any stage actor, not only balloons, whose x is greater than w or whose y is
                // greater than h is removed here; this runs only while spawning is still allowed.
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
        // Releases the actors and stage of this screen and its hold on the puzzle atlas.
        background.destroy();
        back.remove();
        // Destroys the six draggable pieces; the targets and stars are released with the stage
        // below.
        for (HeroCorrect toy1 : toyList) {
            toy1.destroy();
        }
        toyList.clear();
        for (Siluette slot : siluetteList) {
            slot.destroy();
        }
        siluetteList.clear();
        for (HeroCorrect flag1 : flaglist) {
            flag1.destroy();
        }
        flaglist.clear();
        // Matches the load in show(), so the atlas can be freed once nothing else holds it.
        game.getAssetManager().unload("1slide/15atlas.atlas");
        // Disposing the stage last lets the destroy calls above still act on actors that belong to
        // it.
        mainStage.dispose();

    }}
