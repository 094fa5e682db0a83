/*
 * Runs one jigsaw round: six pieces fly from their slots on the picture out to spots around the
 * edges, and the player drags each one back onto the silhouette with the same piece index. show()
 * builds every actor and wires a drag listener per piece. Each correct drop snaps the piece into
 * place, plays a star burst and adds the piece to flaglist. When all six are placed, the finished
 * picture fades in and update() starts spawning tappable bubbles. The back button and the BACK key
 * return to MainMenu; the next button opens Jigsaw15.
 */
package com.welremex.girlsjigsaw;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.Texture.TextureFilter;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.Animation.PlayMode;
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

public class Jigsaw14 extends BaseScreen {

	private final GirlsJigsaw game;
	private HeroActor background, hero, hero2, comm;
	private ImageButton back, next;
	private TextureRegion ca, ca2, name, name2;
	private Texture ba, backb, backb4;
	private TextureAtlas atlas, stars;
	private Sound ending, click, drop;
	private OrthographicCamera camera;
	/**
	 * toyList holds the six draggable pieces in pieceNames order, so toyList.get(i) is piece i.
	 * flaglist gets a piece only on a correct drop, and its size reaching pieceNames.length (6) is
	 * the completion test used in both touchUp and update().
	 */
	private ArrayList<HeroCorrect> toyList, flaglist;
	/**
	 * Drop targets, invisible (alpha 0) but still hit-tested through overlaps() in touchUp.
	 */
	private ArrayList<Siluette> siluetteList;
	private String[] pieceNames;
	private AnimatedActor star;
	private Animation animation;
	private TextureRegion[] frames;
	private Array<TextureRegion> framesArray;
	/**
	 * Shared by all six drag listeners and reset at the start of every touchUp; true means the
	 * piece touched some silhouette but none accepted it.
	 */
	boolean overSiluette;
	/**
	 * A field rather than a local, used as the piece loop counter in show(); listeners capture toy
	 * instead, so they don't depend on its final value.
	 */
	int index;
	float VOLUME = 1f;
	private Siluette siluette;
	/**
	 * Seconds accumulated since show(); update() compares it with spawnInterval to pace bubble
	 * spawns.
	 */
	private float spawnTimer;
	private float spawnInterval;
	/**
	 * Only ever appended to, so its size counts every bubble spawned, popped or not.
	 */
	private Array baloonlist;


	public Jigsaw14(GirlsJigsaw game) {
		super(game);
		this.game = game;
		// Actors are built later in show(), not here.
		create();

	}

	@Override
	public void show() {
		// finishLoading blocks until this round's atlas is ready. The later get calls for sounds,
		// textures and stars.atlas load nothing, so those assets must already be loaded by the
		// asset manager before this screen is shown.
		game.getAssetManager().load("1slide/14atlas.atlas", TextureAtlas.class);
    	game.getAssetManager().finishLoading();
		mainStage = new Stage(new FitViewport(h * viewWidth / viewHeight, h));
		Gdx.input.setInputProcessor(mainStage);
		Gdx.input.setCatchKey(Keys.BACK, true);
		click = game.getAssetManager().get("sounds/hlop.ogg");
		ending = game.getAssetManager().get("sounds/ending.ogg");
		drop = game.getAssetManager().get("sounds/balloon1.ogg");
		baloonlist = new Array<>();

		background = new HeroActor();
		ba = game.getAssetManager().get("background/backgr1.png");
		ba.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		background.setTexture(ba);
		background.setSize(1280f, 640f);
		background.setPosition(0, 80f);
		mainStage.addActor(background);

		atlas = game.getAssetManager().get("1slide/14atlas.atlas");
		stars = game.getAssetManager().get("menu/stars.atlas");

		hero2 = new HeroActor();
		ca2 = atlas.findRegion("hero2");
		ca2.getTexture().setFilter(TextureFilter.Linear, TextureFilter.Linear);
		hero2.setTexture(ca2);
		hero2.setSize(hero2.getWidth(), hero2.getHeight());
		// Centres the unfinished picture on the w by h view, one unit lower than the finished
		// picture below.
		hero2.setPosition(w / 2f - hero2.getWidth() / 2f, h / 2f - hero2.getHeight() / 2f - 1f);
		mainStage.addActor(hero2);

		hero = new HeroActor();
		ca = atlas.findRegion("hero");
		ca.getTexture().setFilter(TextureFilter.Linear, TextureFilter.Linear);
		hero.setTexture(ca);
		hero.setSize(hero.getWidth(), hero.getHeight());
		hero.setPosition(w / 2f - hero.getWidth() / 2f, h / 2f - hero.getHeight() / 2f);
		// The finished picture starts fully transparent; only the completion branch in touchUp
		// brings it back to alpha 1.
		hero.addAction(Actions.alpha(0f));
		mainStage.addActor(hero);

		final String[] siluetteNames = { "a11", "a12", "a13", "a14", "a15", "a16" };
		

		siluetteList = new ArrayList<>();
		// Each silhouette uses the same region as its piece, so both have the same size and
		// centred origin, which the snap math in touchUp relies on.
		for (int j = 0; j < siluetteNames.length; j++) {
			siluette = new Siluette(siluetteNames[j]);
			name = atlas.findRegion(siluetteNames[j]);
			name.getTexture().setFilter(TextureFilter.Linear, TextureFilter.Linear);
			siluette.setTexture(name);
			siluette.setSize(siluette.getWidth(), siluette.getHeight());
			siluette.setOriginCenter();
			siluette.setRectangleBoundary();
			siluette.addAction(Actions.alpha(0f));
			// These six positions repeat for the slot pieces and the star bursts, so changing one
			// slot means editing it in all three places.
			if (j == 0)
				siluette.setPosition(591f, 310f);
			if (j == 1)
				siluette.setPosition(369f, 274f);
			if (j == 2)
				siluette.setPosition(536f, 419f);
			if (j == 3)
				siluette.setPosition(750f, 174f);
			if (j == 4)
				siluette.setPosition(545f, 177f);
			if (j == 5)
				siluette.setPosition(401f, 98f);

			siluetteList.add(siluette);
			mainStage.addActor(siluette);

		}

		pieceNames = new String[] { "a11", "a12", "a13", "a14", "a15", "a16" };

		flaglist = new ArrayList<>();
		toyList = new ArrayList<>();
		

		// index is a field reused as the loop counter. Each piece gets two actors: a fixed slot
		// piece that plays the intro flight, and a draggable copy in toyList.
		for (index = 0; index < pieceNames.length; index++) {
			HeroCorrect actor = new HeroCorrect(pieceNames[index]);
			final HeroCorrect correctActor = new HeroCorrect(pieceNames[index]);
			name2 = atlas.findRegion(pieceNames[index]);
			name2.getTexture().setFilter(TextureFilter.Linear, TextureFilter.Linear);
			correctActor.setTexture(name2);
			correctActor.setSize(correctActor.getWidth(), correctActor.getHeight());
			correctActor.setOriginCenter();
			actor.setTexture(name2);
			actor.setSize(actor.getWidth(), actor.getHeight());
			actor.setOriginCenter();

			if (index == 0)
				correctActor.setPosition(591f, 310f);
			if (index == 1)
				correctActor.setPosition(369f, 274f);
			if (index == 2)
				correctActor.setPosition(536f, 419f);
			if (index == 3)
				correctActor.setPosition(750f, 174f);
			if (index == 4)
				correctActor.setPosition(545f, 177f);
			if (index == 5)
				correctActor.setPosition(401f, 98f);

			// The slot piece keeps full scale for 0.8s, then jumps to 0.8, matching the tray scale
			// of the draggable copy.
			correctActor.addAction(Actions.sequence(Actions.scaleTo(1.00f, 1.00f, 0.8f), Actions.scaleTo(0.8f, 0.8f)));
			actor.addAction(Actions.scaleTo(0.8f, 0.8f));

			// Intro flight, e.g. piece 0: hold at its slot (591,310) for 0.8s, fly to (883,510) in
			// 0.8s, dip 20 units and return in 0.3s, then vanish. The sequence totals 1.9s.
			if (index == 0)
				correctActor.addAction(Actions.sequence(Actions.moveTo(591f, 310f, 0.8f), Actions.moveTo(883f, 510f, 0.8f),
						Actions.moveTo(883f, 490f, 0.1f),
						Actions.moveTo(883f, 510f, 0.2f), Actions.alpha(0.0f)));
			if (index == 1)
				correctActor.addAction(Actions.sequence(Actions.moveTo(369f, 274f, 0.8f), Actions.moveTo(1047f, 70f, 0.8f),
						Actions.moveTo(1027f, 70f, 0.1f),
						Actions.moveTo(1047f, 70f, 0.2f), Actions.alpha(0.0f)));
			if (index == 2)
				correctActor.addAction(Actions.sequence(Actions.moveTo(536f, 419f, 0.8f), Actions.moveTo(974f, 360f, 0.8f),
						Actions.moveTo(954f, 360f, 0.1f),
						Actions.moveTo(974f, 360f, 0.2f), Actions.alpha(0.0f)));
			if (index == 3)
				correctActor.addAction(Actions.sequence(Actions.moveTo(750f, 174f, 0.8f), Actions.moveTo(14f, 331f, 0.8f),
						Actions.moveTo(34f, 331f, 0.1f),
						Actions.moveTo(14f, 331f, 0.2f), Actions.alpha(0.0f)));
			if (index == 4)
				correctActor.addAction(Actions.sequence(Actions.moveTo(545f, 177f, 0.8f), Actions.moveTo(7f, 83f, 0.8f),
						Actions.moveTo(27f, 83f, 0.1f),
						Actions.moveTo(7f, 83f, 0.2f), Actions.alpha(0.0f)));
			if (index == 5)
				correctActor.addAction(Actions.sequence(Actions.moveTo(401f, 98f, 0.8f), Actions.moveTo(192f, 511f, 0.8f),
						Actions.moveTo(192f, 491f, 0.1f),
						Actions.moveTo(192f, 511f, 0.2f), Actions.alpha(0.0f)));
			
			// The draggable copy stays invisible while parked at (509,2591) for 1.81s, then jumps
			// to the same spot the slot piece flew to and becomes visible. This happens just
			// before the slot piece fades at 1.9s, so the hand-over looks seamless.
			if (index == 0)
				actor.addAction(Actions.sequence(Actions.alpha(0.0f), Actions.moveTo(509f, 2591f, 1.81f),
						Actions.moveTo(883f, 510f), Actions.alpha(1.0f)));
			if (index == 1)
				actor.addAction(Actions.sequence(Actions.alpha(0.0f), Actions.moveTo(509f, 2591f, 1.81f),
						Actions.moveTo(1047f, 70f), Actions.alpha(1.0f)));
			if (index == 2)
				actor.addAction(Actions.sequence(Actions.alpha(0.0f), Actions.moveTo(509f, 2591f, 1.81f),
						Actions.moveTo(974f, 360f), Actions.alpha(1.0f)));
			if (index == 3)
				actor.addAction(Actions.sequence(Actions.alpha(0.0f), Actions.moveTo(509f, 2591f, 1.81f),
						Actions.moveTo(14f, 331f), Actions.alpha(1.0f)));
			if (index == 4)
				actor.addAction(Actions.sequence(Actions.alpha(0.0f), Actions.moveTo(509f, 2591f, 1.81f),
						Actions.moveTo(7f, 83f), Actions.alpha(1.0f)));
			if (index == 5)
				actor.addAction(Actions.sequence(Actions.alpha(0.0f), Actions.moveTo(509f, 2591f, 1.81f),
						Actions.moveTo(192f, 511f), Actions.alpha(1.0f)));
			
			actor.setRectangleBoundary();
			correctActor.setRectangleBoundary();
			final HeroCorrect toy = actor;
			toyList.add(toy);

			// Each piece gets its own listener capturing its own toy, so all drag state lives on
			// the piece itself.
			toy.addListener(new InputListener() {

				@Override
				public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
					// Returning false declines the touch, so the stage sends this listener no drag
					// or touchUp for it; placed pieces therefore stop reacting entirely.
					if (!toy.dragable)
						return false;
					// The local grab point and the stage touch point together record where the
					// piece sat at pick-up; a wrong drop sends it back to originalX - offsetX,
					// originalY - offsetY.
					toy.offsetY = y;
					toy.offsetX = x;
					toy.originalX = event.getStageX();
					toy.originalY = event.getStageY();

					// Keeps the piece inside x in [0, w - width] and y in [70, h - height]; the
					// band below 70 is the strip covered by the comm bar.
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
					// Local x,y are relative to the piece, so subtracting the grab offset moves it
					// by exactly the finger's displacement.
					toy.moveBy(x - toy.offsetX, y - toy.offsetY);
					// Scaling to full size while dragging makes the piece match its silhouette,
					// which is also full size.
					toy.addAction(Actions.scaleTo(1f, 1f));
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
				public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
					overSiluette = false;

					// A matching silhouette wins even if a non-matching one was hit earlier in the
					// loop, because the match path returns before overSiluette is checked.
					for (Siluette target : siluetteList) {
						if (toy.overlaps(target, false)) {
							overSiluette = true;
							toy.toFront();
							toy.addAction(Actions.scaleTo(1f, 1f));
							// Only a silhouette whose piece index equals the piece's
							// accepts it. An overlap with any other silhouette counts as a wrong
							// drop.
							if (toy.getPieceIndex() == target.getPieceIndex()) {
								// Aligns the two centred origins. Piece and silhouette share a
								// region and size, so this reduces to the silhouette's own
								// position, e.g. (591,310) for a11.
								float newX = target.getOriginX() - toy.getOriginX() + target.getX();
								float newY = target.getOriginY() - toy.getOriginY() + target.getY();
								// Placed pieces can never be picked up again, which also keeps
								// flaglist free of duplicates.
								toy.dragable = false;
								
							click.play(VOLUME);
							toy.addAction(Actions.moveTo(newX, newY, 0.2f));
							target.addPiece(toy);
							flaglist.add(toy);
							
							
							star = new AnimatedActor();
															
							final String[] frameNames = { "0", "1", "2", "3", "4", "5", "6", "7", "8", "9", "10", "11" };
					        frames = new TextureRegion[frameNames.length];
					        
					        for (int i = 0; i < frameNames.length; i++) {
					            frames[i] = stars.findRegion(frameNames[i]);
					        }
					        framesArray = new Array<>(frames);
					        
					        // Twelve frames at 0.17s give an animation duration of 2.04s.
					        animation = new Animation<>(0.17f, framesArray, PlayMode.NORMAL);
							star.setAnimation(animation);
							
							
							// The burst sits at the placed piece's slot, found by identity in
							// toyList.
							if (toy == toyList.get(0)) {star.setPosition(591f, 310f);}
							if (toy == toyList.get(1)) {star.setPosition(369f, 274f);}
							if (toy == toyList.get(2)) {star.setPosition(536f, 419f);}
							if (toy == toyList.get(3)) {star.setPosition(750f, 174f);}
							if (toy == toyList.get(4)) {star.setPosition(545f, 177f);}
							if (toy == toyList.get(5)) {star.setPosition(401f, 98f);}
							
							star.setSize(star.getWidth()*0.9f, star.getHeight()*0.9f);
							star.setOriginCenter();
							star.setRectangleBoundary();
							// The delay is frameDuration × 2 × animationDuration = 0.17 × 2 × 2.04
							// ≈ 0.69s, after which the burst actor is removed from the stage.
							star.addAction(Actions.sequence(Actions.delay(animation.getFrameDuration()*2f*animation.getAnimationDuration()),Actions.removeActor(star)));
							mainStage.addActor(star);
							star.toFront();


								toy.addAction(Actions.sequence(Actions.scaleTo(1.1f, 1.1f, 0.2f), Actions.scaleTo(1f, 1f, 0.2f)));
								// The sixth correct drop hides the board, pieces and silhouettes,
								// then pulses the finished picture in.
								if (flaglist.size() == pieceNames.length) {
									hero2.addAction(Actions.alpha(0f));
									for (HeroActor toysize : toyList) {
										toysize.addAction(Actions.alpha(0f));
									}
									for (Siluette qsize : siluetteList) {
										qsize.addAction(Actions.alpha(0f));
									}

									hero.addAction(Actions.sequence(Actions.alpha(1f), Actions.scaleTo(1.05f, 1.05f, 0.5f),
											Actions.scaleTo(1f, 1f, 0.5f)));
								
								ending.play(VOLUME);
								// The finishing burst loops at 0.18s per frame and has no
								// removeActor step, so it stays on screen.
								star = new AnimatedActor();															
								final String[] frameNames2 = { "0", "1", "2", "3", "4", "5", "6", "7", "8", "9", "10", "11" };
								frames = new TextureRegion[frameNames2.length];

								for (int i = 0; i < 12; i++) {
									frames[i] = stars.findRegion(frameNames2[i]);
								}
						        framesArray = new Array<>(frames);
						        animation = new Animation<>(0.18f, framesArray, PlayMode.LOOP);
								star.setAnimation(animation);
								star.setPosition(w/2f - hero.getWidth()/2f, h/2f - hero.getHeight()/2f);
								star.setSize(star.getWidth(), star.getHeight());
								star.setOriginCenter();
								star.setRectangleBoundary();
								star.addAction(Actions.sequence(Actions.delay(animation.getFrameDuration()*2f*animation.getAnimationDuration())));
								mainStage.addActor(star);
								star.toFront();
								
								}
								
								// Ends touchUp after a correct drop so the wrong-drop and clamp
								// steps below are skipped.
								return;
							}
						}
					}

					// dropped on the wrong silhouette: send the toy back to where it was picked up
					if (overSiluette ) {
						// A drop that touched no silhouette skips this block and leaves the piece
						// where it was released, only clamped below.
						toy.addAction(Actions.moveTo(toy.originalX - toy.offsetX, toy.originalY - toy.offsetY,
								0.2f));
						toy.addAction(Actions.scaleTo(0.8f, 0.8f));
					}
					// The same bounds as during the drag, applied again after any drop.
					if (toy.getX() < 0)
						toy.setX(0);
					if (toy.getX() + toy.getWidth() > w)
						toy.setX(w - toy.getWidth());
					if (toy.getY() < 70)
						toy.setY(70);
					if (toy.getY() + toy.getHeight() > h)
						toy.setY(h - toy.getHeight());
				}
			});
			
			mainStage.addActor(correctActor);
			mainStage.addActor(toy);
		}

		comm = new HeroActor();
		comm.setTexture((Texture) game.getAssetManager().get("menu/comm.jpg"));
		comm.setSize(1280f, 80f);
		comm.setPosition(0, 0);
		mainStage.addActor(comm);

		backb = game.getAssetManager().get("menu/back1.png");
		backb.setFilter(TextureFilter.Linear, TextureFilter.Linear);

		back = new ImageButton(new TextureRegionDrawable(new TextureRegion(backb)));
		back.setSize(80f, 80f);
		back.setPosition(1100f, 630f);
		back.addListener(new InputListener() {

			@Override
			public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
				// Stops the completion sound, which may still be playing when leaving.
				ending.stop();
				game.setScreen(new MainMenu(game));
			}

			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				click.play(VOLUME);
				return true;
			}
		});
		mainStage.addActor(back);

		backb4 = game.getAssetManager().get("menu/nextround.png");
		backb4.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		next = new ImageButton(new TextureRegionDrawable(new TextureRegion(backb4)));
		next.setSize(80f, 80f);
		next.setPosition(1190f, 630f);
		next.addListener(new InputListener() {

			@Override
			public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
				// Button toggles its checked state on each click, and the screen only changes when
				// this reports checked.
				if (next.isChecked()) {
					ending.stop();
					game.setScreen(new Jigsaw15(game));
				}
			}

			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				click.play(VOLUME);
				return true;
			}
		});
		mainStage.addActor(next);

		// Ads are switched on every time this round is shown.
		game.adsController.showAds(true);

		camera = new OrthographicCamera();
		camera.setToOrtho(false, h * viewWidth / viewHeight, h);
		spawnTimer = 0;
		// One bubble per 0.95s once spawning starts.
		spawnInterval = 0.95f;
	}

	@Override
	public void update(float delta) {
		// Matches the back button, made possible because setCatchKey in show() keeps BACK from
		// closing the app.
		if (Gdx.input.isKeyJustPressed(Keys.BACK)) {
			ending.stop();
			game.setScreen(new MainMenu(game));
		}

		// The timer runs from the moment the screen opens, not from completion. If the puzzle takes
		// 30s, the first spawn keeps only the remainder, so one bubble comes at once and the 0.95s
		// cadence sets in.
		spawnTimer += delta;
		
		// Bubbles and the off-screen sweep run only after all six pieces are placed.
		if (flaglist.size() == pieceNames.length) {
			hero2.addAction(Actions.alpha(0f));
			
		// With 41 as the cap and a list that never shrinks, spawning stops for good after 41
		// bubbles, about 39s at 0.95s each.
		if (baloonlist.size < 41) {
			if (spawnTimer > spawnInterval) {
				// Keeping the remainder instead of zeroing keeps the average spacing at 0.95s
				// despite uneven frame times.
				spawnTimer %= spawnInterval;
				final BubbleActor bubble = new BubbleActor(game);
				bubble.addListener(new InputListener() {
					@Override
				    public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				        // Tapping pops the bubble by taking it off the stage; it stays counted in
				        // baloonlist.
				        bubble.remove();
				        drop.play(VOLUME);
				        return true;
				    }
				});
				baloonlist.add(bubble);
				mainStage.addActor(bubble);
			}
			// drop actors that have left the screen
			for (Actor actor : mainStage.getActors()) {
			    if (actor.getX() > w || actor.getY() > h ) {
			        actor.remove();
			    }
			}
		}
	}
	}

	@Override
	public void dispose() {
		// Releases the actors this screen built and its own atlas; the shared sounds and textures
		// taken with get stay loaded in the asset manager.
		background.destroy();
		back.remove();

		for (HeroCorrect j : toyList) {
			j.destroy();
		}
		toyList.clear();
		for (Siluette q : siluetteList) {
			q.destroy();
		}
		siluetteList.clear();
		for (HeroCorrect f : flaglist) {
			f.destroy();
		}
		flaglist.clear();

		// Unloads only the atlas loaded in show(), so a later show() loads it again.
		game.getAssetManager().unload("1slide/14atlas.atlas");

		mainStage.dispose();


	}

}
