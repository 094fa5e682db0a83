/*
 * Runs one jigsaw round as a screen. show loads the round's atlas and builds the scene: a faint
 * hero2 picture, a hidden finished hero picture, six invisible silhouette slots, and for each
 * piece a draggable toy plus a correctActor that animates from the piece's slot to the toy's
 * starting spot. Each toy's InputListener handles dragging, and on release matches the toy against
 * the slots by piece index; a match snaps it in, plays a star and records it in flaglist. Once
 * flaglist holds every piece, the pieces and slots fade, the hero appears, and update starts
 * spawning tappable bubbles. dispose releases the actors and the round's atlas.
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

public class Jigsaw18 extends BaseScreen {
	
	private final GirlsJigsaw game;
	private HeroActor background;
	private TextureAtlas atlas, stars;
	private TextureRegion heroRegion, name, hero2Region, name2;
	private Siluette siluette;
	private HeroActor hero;
	private HeroActor hero2;
	/**
	 * Loop counter for the piece loop in show, stored as a field rather than a local.
	 */
	int index;
	private ImageButton back, next;
	private Texture backb, backb4;
	/**
	 * Volume passed to every Sound.play call on this screen.
	 */
	float  VOLUME = 1f;
	private Sound click, ending,drop;
	private HeroActor comm;
	private TextureRegion[] frames;
	private Animation animation;
	private Array<TextureRegion> framesArray;
	private AnimatedActor star;
	private ArrayList <Siluette> siluetteList;
	/**
	 * toyList holds every draggable piece in pieceNames order; flaglist gets a toy only when it is
	 * placed, so its size counts correct placements.
	 */
	private ArrayList <HeroCorrect> toyList,flaglist;
	private String[] pieceNames;
	private OrthographicCamera camera;
	private Texture backgroundTexture;
	private float spawnTimer;
	/**
	 * Counts bubbles ever spawned: entries are added but never taken out, even after a bubble is
	 * tapped and removed from the stage, so at most 41 are spawned.
	 */
	private Array baloonlist;
	private float spawnInterval;      
	/**
	 * Set in touchUp when a released toy overlaps any silhouette; it decides whether an unmatched
	 * toy snaps back.
	 */
	boolean overSiluette;

	public Jigsaw18(GirlsJigsaw game) {
		super(game);
		this.game = game;

		create();

	}

	@Override
	public void show () {

		// finishLoading blocks until the atlas is in memory, so the get for this atlas further
		// down cannot fail for lack of loading.
		game.getAssetManager().load("1slide/18atlas.atlas", TextureAtlas.class);

		game.getAssetManager().finishLoading();
		// Stage height is h, and its width is scaled by viewWidth/viewHeight to keep that aspect
		// ratio.
		mainStage = new Stage(new FitViewport(h*viewWidth/viewHeight, h));
		// set the input processor
		Gdx.input.setInputProcessor(mainStage);
		// Catching BACK keeps the key from leaving the app; update polls it instead.
		Gdx.input.setCatchKey(Input.Keys.BACK, true);
		
		// AssetManager.get throws for assets that are not loaded, and show loads only the round's
		// atlas, so these sounds and the other textures must already be in the manager.
		click = game.getAssetManager().get("sounds/hlop.ogg", Sound.class);
		ending = game.getAssetManager().get("sounds/ending.ogg", Sound.class);
		drop = game.getAssetManager().get("sounds/balloon1.ogg", Sound.class);
		
		baloonlist = new Array();

		background = new HeroActor();
		backgroundTexture = game.getAssetManager().get("background/backgr1.png");
		backgroundTexture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
		background.setTexture(backgroundTexture);
		background.setSize(1280, 640);
		// Starts at y 80, above the 80-pixel comm bar placed at the bottom later.
		background.setPosition(0, 80);
		mainStage.addActor(background);

		atlas = game.getAssetManager().get("1slide/18atlas.atlas", TextureAtlas.class);
		stars = game.getAssetManager().get("menu/stars.atlas", TextureAtlas.class);

		hero2 = new HeroActor();

		hero2Region = atlas.findRegion("hero2");
		Texture t0 = hero2Region.getTexture();
		t0.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
		hero2.setTexture(hero2Region);
		hero2.setSize(hero2.getWidth(), hero2.getHeight());
		hero2.setPosition(w/2 - hero2.getWidth()/2+11,h/2- hero2.getHeight()/2+20);

		mainStage.addActor(hero2);

		hero = new HeroActor();

		heroRegion = atlas.findRegion("hero");
		Texture t = heroRegion.getTexture();
		t.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
		hero.setTexture(heroRegion);
		hero.setSize(hero.getWidth(), hero.getHeight());
		hero.setPosition(w/2 - hero.getWidth()/2,h/2- hero.getHeight()/2+20);
		// The finished picture is added now but kept transparent until every piece is placed.
		hero.addAction(Actions.alpha(0));
		mainStage.addActor(hero);
		
		String[] siluetteNames = {"a11", "a12", "a13", "a14", "a15", "a16",};
		
		siluetteList = new ArrayList();

		for(int i = 0; i < 6; i++){

			siluette = new Siluette(siluetteNames[i]);

			name = atlas.findRegion(siluetteNames[i]);
			Texture t1 = name.getTexture();
			t1.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
			siluette.setTexture(name);
			siluette.setSize(siluette.getWidth(), siluette.getHeight());
			siluette.setOriginCenter();
			siluette.setRectangleBoundary();
			// Silhouettes stay transparent; they act only as overlap targets for the toys.
			siluette.addAction(Actions.alpha(0));

			// These six coordinates reappear for correctActor and for the star in touchUp; a moved
			// slot must be changed in all three places.
			if(i == 0){
				siluette.setPosition(585,236);
			}

			if(i == 1){
				siluette.setPosition(534,464);
			}
			if(i == 2){
				siluette.setPosition(569,297);
			}
			if(i == 3){
				siluette.setPosition(960-271,264);
			}

			if(i == 4){
				siluette.setPosition(475,105);
			}
			if(i == 5){
				siluette.setPosition(960-341,103);
			}

			siluetteList.add(siluette);

			mainStage.addActor(siluette);
		}
		
		pieceNames = new String[] {"a11", "a12", "a13", "a14", "a15", "a16",};
		
		flaglist  = new ArrayList();
		
		// for adding pieces from list pieceNames
		toyList = new ArrayList();
		// index is a field and equals pieceNames.length after the loop. The listeners therefore
		// identify a piece by comparing it with toyList entries, not by index.
		for(index = 0; index < pieceNames.length; index++) {
			// The toy and its correctActor share one atlas region, so they match the silhouette of
			// the same name in size.
			final HeroCorrect toy = new HeroCorrect((String) pieceNames[index]);
			final HeroCorrect correctActor = new HeroCorrect((String) pieceNames[index]);

			name2 = atlas.findRegion(pieceNames[index]);
			Texture t1 = name2.getTexture();
			t1.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
			correctActor.setTexture(name2);
			correctActor.setSize(correctActor.getWidth(), correctActor.getHeight());
			correctActor.setOriginCenter();
			toy.setTexture(name2);
			toy.setSize(toy.getWidth(), toy.getHeight());
			toy.setOriginCenter();

			if(index == 0){
				correctActor.setPosition(585,236);
			}

			if(index == 1){
				correctActor.setPosition(534,464);
			}

			if(index == 2){
				correctActor.setPosition(569,297);
			}

			if(index == 3){
				correctActor.setPosition(960-271,264);
			}

			if(index == 4){
				correctActor.setPosition(475,105);
			}

			if(index == 5){
				correctActor.setPosition(960-341,103);
			}

			// Runs alongside the move sequence below: scale 1 during the first 0.8 s leg, then
			// 1.1, the same scale the toy starts at.
			correctActor.addAction(Actions.sequence(Actions.scaleTo(1f,1f,0.8f),Actions.scaleTo(1.1f,1.1f)));
			toy.addAction(Actions.scaleTo(1.1f,1.1f));
			
			// Each correctActor starts on its slot and spends 0.8 + 0.8 + 0.1 + 0.2 = 1.9 s
			// reaching and shaking at the toy's starting spot before hiding; for index 0 that spot
			// is (801, 530).
			if(index == 0){
				correctActor.addAction(Actions.sequence(
						Actions.moveTo(585,236,0.8f),
						Actions.moveTo(801f,530,0.8f),
						Actions.moveTo(801f,510,0.1f),
						Actions.moveTo(801f,530,0.2f),
						Actions.alpha(0)));
			}
			if(index == 1){
				correctActor.addAction(Actions.sequence(
						Actions.moveTo(534,464,0.8f),
						Actions.moveTo(960+10,73,0.8f),
						Actions.moveTo(960-10,73,0.1f),
						Actions.moveTo(960+10,73,0.2f),
						Actions.alpha(0)));
			}
			if(index == 2){
				correctActor.addAction(Actions.sequence(
						Actions.moveTo(569,297,0.8f),
						Actions.moveTo(66-40,72f,0.8f),
						Actions.moveTo(26+20,72f,0.1f),
						Actions.moveTo(26f,72,0.2f),
						Actions.alpha(0)));
			}
			if(index == 3){
				correctActor.addAction(Actions.sequence(
						Actions.moveTo(689,264,0.8f),
						Actions.moveTo(17f,564,0.8f),
						Actions.moveTo(17+20,564,0.1f),
						Actions.moveTo(17f,564,0.2f),
						Actions.alpha(0)));
			}
			if(index == 4){
				correctActor.addAction(Actions.sequence(
						Actions.moveTo(475,105,0.8f),
						Actions.moveTo(960f-960,353,0.8f),
						Actions.moveTo(980f-960,353,0.1f),
						Actions.moveTo(960f-960,353,0.2f),
						Actions.alpha(0)));
			}
			if(index == 5){
				correctActor.addAction(Actions.sequence(
						Actions.moveTo(619,103,0.8f),
						Actions.moveTo(960+156,320,0.8f),
						Actions.moveTo(960+126,320,0.1f),
						Actions.moveTo(960+156,320,0.2f),
						Actions.alpha(0)));
			}
			
			// The toy stays transparent during a 1.81 s move, then jumps to the spot where its
			// correctActor ends and turns visible, so it appears as that animation ends; index 0
			// ends at (801, 530).
			if(index == 0){
				toy.addAction(
						Actions.sequence(
								Actions.alpha(0),
								Actions.moveTo(509,2591,1.81f),
								Actions.moveTo(801,530),
								Actions.alpha(1)));
			}
			
			if(index == 1){
				toy.addAction(
						Actions.sequence(
								Actions.alpha(0),
								Actions.moveTo(509,2591,1.81f),
								Actions.moveTo(960+10,73),
								Actions.alpha(1)));
			}
			
			if(index == 2){
				toy.addAction(
						Actions.sequence(
								Actions.alpha(0),
								Actions.moveTo(509,2591,1.81f),
								Actions.moveTo(26,72),
								Actions.alpha(1)));
			}
			
			if(index == 3){
				toy.addAction(
						Actions.sequence(
								Actions.alpha(0),
								Actions.moveTo(509,2591,1.81f),
								Actions.moveTo(17,564),
								Actions.alpha(1)));
			}
			
			if(index == 4){
				toy.addAction(
						Actions.sequence(
								Actions.alpha(0),
								Actions.moveTo(509,2591,1.81f),
								Actions.moveTo(0f,353),
								Actions.alpha(1)));
			}
			
			if(index == 5){
				toy.addAction(
						Actions.sequence(
								Actions.alpha(0),
								Actions.moveTo(509,2591,1.81f),
								Actions.moveTo(960+156,320),
								Actions.alpha(1)));
			}

			toy.setRectangleBoundary();
			correctActor.setRectangleBoundary();
			toyList.add(toy);

			toy.addListener(new InputListener(){

				@Override
				public boolean touchDown (InputEvent event, float x,
						float y, int pointer, int button) {

					// Placed toys have dragable false; returning false means this listener gets no
					// drag or release events for that touch.
					if(!toy.dragable)
						return false;
					
					// Offsets are the grab point in the toy's own coordinates, so moveBy in
					// touchDragged keeps that point under the finger.
					toy.offsetY = y;
					toy.offsetX = x;
					// touchUp subtracts the offsets from this stage point to send an unmatched toy
					// back toward where it was grabbed.
					toy.originalX = event.getStageX();
					toy.originalY = event.getStageY();
					// Keeps x within 0 to w minus width and y within 70 to h minus height; for
					// example an x of -15 becomes 0.
					if (toy.getX() < 0)
						toy.setX(0);
					if (toy.getX() + toy.getWidth() >w)
						toy.setX(w - toy.getWidth());
					if (toy.getY() < 70)
						toy.setY(70);
					if (toy.getY() + toy.getHeight() > h)
						toy.setY(h - toy.getHeight());
					
					// Returning true makes scene2d send touchDragged and touchUp for this touch to
					// this listener.
					return true;
				}

				@Override
				public void touchDragged (InputEvent event, float x,
						float y, int pointer) {
					
					if(!toy.dragable)
						return;

					toy.moveBy(x - toy.offsetX, y - toy.offsetY);
					// Enlarges the held piece and brings it above all other actors while dragging.
					toy.addAction(Actions.scaleTo(1.2f,1.2f));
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
				public void touchUp (InputEvent event, float x,
						float y, int pointer, int button) {

					// overSiluette is shared by all pieces, so it is reset on every release.
					overSiluette = false;

					// The first overlapping silhouette whose index matches takes the piece.
					// Overlapping only a wrong one sets overSiluette and leads to the snap-back
					// below.
					for(Siluette slot: siluetteList){
						if(toy.overlaps(slot, false)){
							overSiluette  = true;
							toy.toFront();
							toy.addAction(Actions.scaleTo(1.2f,1.2f));
							// A piece is accepted only by the slot built from the same name,
							// judged by equal piece index.
							if(toy.getPieceIndex() == slot.getPieceIndex() ){

								// Aligns the toy's origin with the silhouette's origin. Both use
								// the same atlas region, so the sizes match and ox is just
								// slot.getX().
								float ox = slot.getOriginX() - toy.getOriginX() + slot.getX();
								float oy = slot.getOriginY() - toy.getOriginY() + slot.getY();
								// Clearing dragable keeps touchDown from accepting the placed
								// piece again, so a toy is added to flaglist at most once.
								toy.dragable = false;
								click.play(VOLUME);
								toy.addAction(Actions.moveTo(ox, oy, 0.2f));
								slot.addPiece(toy);
								flaglist.add(toy);
								
								// One-shot burst of 12 star frames at 0.17 s each, for an
								// animation length of 2.04 s.
								star = new AnimatedActor();
								String[] starNames = new String[] {"0", "1", "2", "3",
										"4", "5", "6", "7", "8", "9", "10", "11"};
								frames = new TextureRegion[starNames.length];
								
								for (int i = 0; i < frames.length; i++) {
									frames[i] = stars.findRegion(starNames[i]);
								}
								framesArray = new Array<>(frames);
								animation = new Animation<>(0.17f, framesArray, Animation.PlayMode.NORMAL);
								star.setAnimation(animation);
								// index equals pieceNames.length by now, so the toy's slot is
								// found by identity against toyList.
								if(toy == toyList.get(0))
									star.setPosition(585,236);
								if(toy == toyList.get(1))
									star.setPosition(534,464);
								if(toy == toyList.get(2))
									star.setPosition(569,297);
								if(toy == toyList.get(3))
									star.setPosition(960-271,264);
								if(toy == toyList.get(4))
									star.setPosition(475,105);
								if(toy == toyList.get(5))
									star.setPosition(960-341,103);
						
								star.setSize(star.getWidth() *0.9f, star.getHeight() *0.9f);
								star.setOriginCenter();
								star.setRectangleBoundary();
								// Removes the star after 0.17 × 2 × 2.04 ≈ 0.69 s.
								star.addAction(Actions.sequence(Actions.delay(animation.getFrameDuration() * 2 * animation.getAnimationDuration()), Actions.removeActor(star)));
								mainStage.addActor(star);
								star.toFront();

								toy.addAction(Actions.sequence(Actions.scaleTo(1.3f,1.3f,0.2f),Actions.scaleTo(1f,1f,0.2f)));
								
								// With six names, this branch runs on the sixth correct placement.
								if(flaglist.size() == pieceNames.length){
									
									hero2.addAction(Actions.alpha(0));

									for(HeroActor toy: toyList){
										toy.addAction(Actions.alpha(0));
									}
									
									for(Siluette siluette: siluetteList){
										siluette.addAction(Actions.alpha(0));
									}
									
									hero.addAction(Actions.sequence(Actions.alpha(1), Actions.scaleTo(1.05f, 1.05f, 0.5f), Actions.scaleTo(1f, 1f, 0.5f)));
									ending.play(VOLUME);
									
									star = new AnimatedActor();
									starNames = new String[] {"0", "1", "2", "3",
											"4", "5", "6", "7", "8", "9", "10", "11"};
									frames = new TextureRegion[starNames.length];
									
									for (int i = 0; i < frames.length; i++) {
										frames[i] = stars.findRegion(starNames[i]);
									}
									framesArray = new Array<>(frames);
									// Looping star over the finished picture; its action holds no
									// removeActor, so it stays until the screen goes.
									animation = new Animation<>(0.18f, framesArray, Animation.PlayMode.LOOP);
									star.setAnimation(animation);
									// Placed at the hero's lower-left corner, computed from the
									// hero's size rather than its own.
									star.setPosition(w/2 - hero.getWidth()/2,h/2 - hero.getHeight()/2);
									star.setSize(star.getWidth(), star.getHeight());
									star.setOriginCenter();
									star.setRectangleBoundary();
									star.addAction(Actions.sequence(Actions.delay(animation.getFrameDuration() * 2 * animation.getAnimationDuration())));
									mainStage.addActor(star);
									star.toFront();

								}
							
								// Returning skips the snap-back and clamping, so the 0.2 s move
								// into the slot is left alone.
								return;
							}
						}
					}

					// Only a toy dropped over a wrong silhouette snaps back; one dropped on empty
					// ground stays there, clamped.
					if(overSiluette){
						toy.addAction(Actions.moveTo(toy.originalX - toy.offsetX, toy.originalY - toy.offsetY, 0.2f));
						toy.addAction(Actions.scaleTo(1.1f,1.1f));
					}

					// Same bounds as in touchDown, applied to where the toy was released.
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

			// Added before the toy, so the toy is drawn above its correctActor.
			mainStage.addActor(correctActor);
			mainStage.addActor(toy);

		}

		comm = new HeroActor();
		comm.setTexture((Texture) game.getAssetManager().get("menu/comm.jpg"));
		comm.setSize(1280, 80);
		comm.setPosition(0,0);
		mainStage.addActor(comm);

		backb = game.getAssetManager().get("menu/back1.png", Texture.class);
		backb.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
		back = new ImageButton(new TextureRegionDrawable(new TextureRegion(backb)));
		back.setSize(80, 80);
		back.setPosition(1100, 630);
		back.addListener(new InputListener() {
			@Override
			public void touchUp (InputEvent event, float x, float y, int pointer, int button) {

				// Stops the completion sound so it does not keep playing over the next screen.
				ending.stop();
		
				game.setScreen(new MainMenu(game));
			}

			@Override
			public boolean touchDown (InputEvent event, float x, float y, int pointer,
					int button) {
				click.play(VOLUME);

				return true;

			}
		});
		mainStage.addActor(back);
		
		backb4 = game.getAssetManager().get("menu/nextround.png", Texture.class);
		backb4.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
		next = new ImageButton(new TextureRegionDrawable(new TextureRegion(backb4)));
		next.setSize(80, 80);
		next.setPosition(1190, 630);
		next.addListener(new InputListener() {
			@Override
			public void touchUp (InputEvent event, float x, float y, int pointer, int button) {
				if(next.isChecked()){

					ending.stop();

					game.setScreen(new Jigsaw19(game));
				}

			}

			@Override
			public boolean touchDown (InputEvent event, float x, float y, int pointer,
					int button) {
				click.play(VOLUME);

				return true;
			}
		});
		mainStage.addActor(next);

		game.adsController.showAds(true);

		camera = new OrthographicCamera();
		// Camera covers the same h-high area as the stage viewport.
		camera.setToOrtho(false, h * viewWidth / viewHeight, h);

		spawnTimer = 0;
		// Bubbles start at most once per 0.95 s after completion.
		spawnInterval = 0.95f;
	}

	/**
	 * Runs each frame with dt in seconds; bubbles spawn only after every piece is placed.
	 */
	@Override
	public void update (float dt) {

		if (Gdx.input.isKeyJustPressed(Input.Keys.BACK)){

			ending.stop();

			game.setScreen(new MainMenu(game));
		
		}
		
		spawnTimer += dt;

		// Checked every frame, so once complete the alpha action on hero2 is added again each
		// frame.
		if(flaglist.size() == pieceNames.length){
			
			hero2.addAction(Actions.alpha(0));

			// Sizes 0 to 40 allow a spawn, so 41 bubbles at most; tapped bubbles still count.
			if(baloonlist.size<41){

				if (spawnTimer > spawnInterval){
	
					// Keeping the remainder instead of resetting to zero keeps the spawn rate
					// steady when frames run long.
					spawnTimer %= spawnInterval;
	
					final BubbleActor b =new BubbleActor(game);
					b.addListener(new InputListener() {
	
						@Override
						public boolean touchDown (InputEvent event, float x, float y, int pointer, int button) {
	
							// Tapping pops the bubble off the stage and plays the drop sound.
							b.remove();
							drop.play(VOLUME);
	
							return true;
						}
					}
							);
					baloonlist.add(b);
					mainStage.addActor(b);
				}
	
				// Checks every actor on the stage, not just bubbles, and removes any whose x
				// passes w or y passes h.
				for (Actor baloon : mainStage.getActors())
					if (baloon.getX() > w || baloon.getY() > h) {
						baloon.remove();
					}
				
			}

		}


	}

	/**
	 * Destroys the screen's actors, clears the three lists, unloads the round's atlas and disposes
	 * the stage.
	 */
	@Override
	public void dispose() {

		background.destroy();
		back.remove();
		
		for (HeroCorrect a : toyList) {
			a.destroy();
		}
		toyList.clear();
		for (Siluette a : siluetteList) {
			a.destroy();
		}
		siluetteList.clear();
		for (HeroCorrect a : flaglist) {
			a.destroy();
		}
		flaglist.clear();

		// Only the atlas loaded in show is unloaded; sounds and menu textures stay in the asset
		// manager.
		game.getAssetManager().unload("1slide/18atlas.atlas");
		mainStage.dispose();

	}

}
