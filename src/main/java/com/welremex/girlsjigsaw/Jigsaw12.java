/*
 * Runs one jigsaw round on a libGDX scene2d stage. show() builds the scene: a background, the
 * hero2 image shown during play over the hero image hidden until the end, six transparent
 * silhouette targets, and for each target a draggable piece plus a copy that demonstrates its home
 * spot before flying to the tray. Drop listeners snap a piece into the silhouette with the same
 * piece index, record it in flaglist and play a star burst. When flaglist holds every piece, hero
 * is revealed and update(float) starts spawning tappable bubbles. show() must run before
 * update(float) or dispose(), which read the lists it creates.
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

public class Jigsaw12 extends BaseScreen {

	private final GirlsJigsaw game;

	   // textures
    private Texture backgroundTexture;
    private HeroActor background;
    private Texture backTexture;
    private TextureRegion heroTexture;
    private TextureRegion hero2Texture;
    private TextureRegion silhouetteRegion;
    private TextureRegion toyRegion;
    private Texture nextTexture;

	private TextureAtlas atlas;
	private TextureAtlas stars;
	/**
	 * Playback volume passed to every sound this screen plays.
	 */
	float VOLUME=1f;

	private HeroActor comm;

	private ArrayList<Siluette> siluetteList;
	private ArrayList<HeroCorrect> toyList;
    private Siluette siluette;

	private HeroActor hero;
	private HeroActor hero2;
	private String[] pieceNames;
	/**
	 * Pieces already snapped home, the same objects as in toyList; its size reaching
	 * pieceNames.length is the completion test used by the drop listener and by update(float).
	 */
	private ArrayList<HeroCorrect>flaglist;
	/**
	 * Loop counter for building pieces in show(); each listener captures its own piece and never
	 * reads this.
	 */
	int index;
	/**
	 * Shared by all drop listeners and reset at the start of every touchUp, so it only describes
	 * the current drop.
	 */
	boolean overSiluette;
  private ImageButton back;
  private ImageButton next;
  private Sound click;
  private Sound ending;
  private Sound drop;

  private Animation animation;
  private Array<TextureRegion> framesArray;
  private TextureRegion[] frames;
  private AnimatedActor star;
  private OrthographicCamera camera;

  /**
   * Every bubble spawned after completion; tapped bubbles leave the stage but stay here, so its
   * size counts spawns and caps them at 41.
   */
  private Array baloonlist;
  private float spawnTimer;
  private float spawnInterval;

	public Jigsaw12(GirlsJigsaw game) {
		super(game);
		this.game = game;
		create();
	}

    /**
     * Actors are drawn in the order they are added: background, hero2, hero, silhouettes, then
     * each copy and piece pair, the bottom bar and the buttons, with stars added on top later.
     */
    @Override
    public void show() {
	// The round's atlas is loaded synchronously here and unloaded in dispose(); the sounds,
	// background, menu textures and star atlas are only fetched with get(), so they must already
	// be loaded or get() throws.
	game.getAssetManager().load("1slide/12atlas.atlas", TextureAtlas.class);
	   game.getAssetManager().finishLoading();

	   // The world is h units tall and as wide as the viewWidth to viewHeight ratio gives; w, h,
	   // viewWidth and viewHeight are not declared in this class.
	   mainStage = new Stage(new FitViewport (h*viewWidth/viewHeight,h));
	   Gdx.input.setInputProcessor(mainStage);
	   // Catching BACK stops the system from acting on it, so update(float) can route it to the
	   // main menu.
	   Gdx.input.setCatchKey(Keys.BACK, true);

			 click= game.getAssetManager().get("sounds/hlop.ogg", Sound.class);
			 ending= game.getAssetManager().get("sounds/ending.ogg", Sound.class);
			 drop = game.getAssetManager().get("sounds/balloon1.ogg", Sound.class);
       // create the actors and sprites
        baloonlist =new Array<>();

		background = new HeroActor();
		backgroundTexture = game.getAssetManager().get("background/backgr1.png");
		backgroundTexture.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		background.setTexture(backgroundTexture);
		// Background fills y 80 to 720, leaving the bottom 80 px for the bar added later at (0,
		// 0).
		background.setSize(1280, 640);
		background.setPosition(0, 80);
		mainStage.addActor(background);

		// Silhouettes and pieces take regions from this atlas by name; findRegion returns null for
		// an unknown name, which then fails at the setFilter call.
		atlas = game.getAssetManager().get("1slide/12atlas.atlas");
		stars = game.getAssetManager().get("menu/stars.atlas");

		hero2 = new HeroActor();
		hero2Texture = atlas.findRegion("hero2");
		hero2Texture.getTexture().setFilter(TextureFilter.Linear, TextureFilter.Linear);
		hero2.setTexture(hero2Texture);
		hero2.setSize(hero2.getWidth(), hero2.getHeight());
		// hero2 sits one pixel right of hero at the same height; both are centred and raised 20
		// px.
		hero2.setPosition(w / 2 - hero2.getWidth() / 2+1, h / 2 - hero2.getHeight() / 2+20);
		mainStage.addActor(hero2);

		hero = new HeroActor();
		heroTexture = atlas.findRegion("hero");
		heroTexture.getTexture().setFilter(TextureFilter.Linear, TextureFilter.Linear);
		hero.setTexture(heroTexture);
		hero.setSize(hero.getWidth(), hero.getHeight());
		hero.setPosition(w / 2 - hero.getWidth() / 2, h / 2 - hero.getHeight() / 2+20);
		hero.addAction(Actions.alpha(0f));
		mainStage.addActor(hero);

    // Each silhouette is transparent, so it serves only as a drop target; its coordinates must
    // match the correctToy and star tables for the same index.
    String[] siluetteNames = {"a11","a12","a13","a14","a15","a16"};
    siluetteList = new ArrayList<>();

     for (int i = 0; i <siluetteNames.length ; i++) {
                siluette = new Siluette (siluetteNames[i]);
                silhouetteRegion = atlas.findRegion(siluetteNames[i]);
                silhouetteRegion.getTexture().setFilter(TextureFilter.Linear, TextureFilter.Linear);
                siluette.setTexture(silhouetteRegion);
                siluette.setSize(siluette.getWidth(),siluette.getHeight());
                siluette.setOriginCenter();
                siluette.setRectangleBoundary();
   			   siluette.addAction(Actions.alpha(0f));

    				if ( i== 0) { siluette.setPosition(546, 99);}
            if ( i== 1) { siluette.setPosition(341, 348);}
            if ( i== 2) { siluette.setPosition(539, 296);}
            if ( i== 3) { siluette.setPosition(287, 181);}
            if ( i== 4) { siluette.setPosition(673, 99);}
            if ( i== 5) { siluette.setPosition(254, 101);}

            siluetteList.add(siluette);
            mainStage.addActor(siluette);
        }

        	// Must hold the same names in the same order as siluetteNames. Completion is detected
        	// when flaglist reaches this length.
        	pieceNames = new String[] {"a11","a12","a13","a14","a15","a16"};
    	flaglist = new ArrayList<>();
    	toyList = new ArrayList<>();

    	// Each name gets two actors sharing one atlas region: toy, the draggable piece, and
    	// correctToy, a copy with no listener that plays the opening demonstration.
    	for (index = 0; index < pieceNames.length; index++) {
				HeroCorrect toy= new HeroCorrect(pieceNames[index]);
				HeroCorrect correctToy= new HeroCorrect(pieceNames[index]);
                toyRegion = atlas.findRegion(pieceNames[index]);
                toyRegion.getTexture().setFilter(TextureFilter.Linear, TextureFilter.Linear);
                correctToy.setTexture(toyRegion);
                correctToy.setSize(correctToy.getWidth(),correctToy.getHeight());
                correctToy.setOriginCenter();
                toy.setTexture(toyRegion);
                toy.setSize(toy.getWidth(),toy.getHeight());
                toy.setOriginCenter();

				        if (index == 0) { correctToy.setPosition(546, 99);}
                if (index == 1) { correctToy.setPosition(341, 348);}
                if (index == 2) { correctToy.setPosition(539, 296);}
                if (index == 3) { correctToy.setPosition(287, 181);}
                if (index == 4) { correctToy.setPosition(673, 99);}
                if (index == 5) { correctToy.setPosition(254, 101);}

                // The copy stays at full size for 0.8 s and then jumps to the tray scale of 0.7
                // for its flight; the piece itself is at 0.7 from the start.
                correctToy.addAction(Actions.sequence(Actions.scaleTo(1, 1,0.8f), Actions.scaleTo(0.7f,0.7f)));
                toy.addAction(Actions.scaleTo(0.7f,0.7f));

			  	// Timeline for piece 0: the copy holds at (546, 99) for 0.8 s, flies to the tray
			  	// spot (1010, 304) in 0.8 s, nudges 20 px and back in 0.3 s and turns transparent
			  	// at 1.9 s. The real piece stays transparent while its 1.81 s move runs, then
			  	// jumps to (1010, 304) and appears, replacing the copy 0.09 s before the copy
			  	// vanishes. The other indices repeat this with their own tray spots.
			  	if (index == 0) {correctToy.addAction(Actions.sequence(Actions.moveTo(546f,99f,0.8f),Actions.moveTo(1010f,304f,0.8f), Actions.moveTo(990f,304f,0.1f), Actions.moveTo(1010f,304f,0.2f), Actions.alpha(0f)));
                					toy.addAction(Actions.sequence(Actions.alpha(0f),Actions.moveTo(509f,2591f,1.81f), Actions.moveTo(1010f,304f),Actions.alpha(1f)));}
		    	if (index == 1) {correctToy.addAction(Actions.sequence(Actions.moveTo(341f,348f,0.8f),Actions.moveTo(1041f,70f,0.8f), Actions.moveTo(1021f,70f,0.1f), Actions.moveTo(1041f,70f,0.2f), Actions.alpha(0f)));
                					toy.addAction(Actions.sequence(Actions.alpha(0f),Actions.moveTo(509f,2591f,1.81f), Actions.moveTo(1041f,70f),Actions.alpha(1f)));}
		    	if (index == 2) {correctToy.addAction(Actions.sequence(Actions.moveTo(539f,296f,0.8f),Actions.moveTo(0f,194f,0.8f), Actions.moveTo(20f,194f,0.1f), Actions.moveTo(0f,194f,0.2f), Actions.alpha(0f)));
                					toy.addAction(Actions.sequence(Actions.alpha(0f),Actions.moveTo(509f,2591f,1.81f), Actions.moveTo(0f,194f),Actions.alpha(1f)));}
		    	if (index == 3) {correctToy.addAction(Actions.sequence(Actions.moveTo(287f,181f,0.8f),Actions.moveTo(0f,95f,0.8f), Actions.moveTo(20f,95f,0.1f), Actions.moveTo(0f,95f,0.2f), Actions.alpha(0f)));
    									toy.addAction(Actions.sequence(Actions.alpha(0f),Actions.moveTo(509f,2591f,1.81f), Actions.moveTo(0f,95f),Actions.alpha(1f)));}
                if (index == 4) {correctToy.addAction(Actions.sequence(Actions.moveTo(673f,99f,0.8f),Actions.moveTo(0f,461f,0.8f), Actions.moveTo(20f,461f,0.1f), Actions.moveTo(0f,461f,0.2f), Actions.alpha(0f)));
    									toy.addAction(Actions.sequence(Actions.alpha(0f),Actions.moveTo(509f,2591f,1.81f), Actions.moveTo(0f,461f),Actions.alpha(1f)));}
    			if (index == 5) {correctToy.addAction(Actions.sequence(Actions.moveTo(254f,101f,0.8f),Actions.moveTo(622f,578f,0.8f), Actions.moveTo(622f,558f,0.1f), Actions.moveTo(622f,578f,0.2f), Actions.alpha(0f)));
									toy.addAction(Actions.sequence(Actions.alpha(0f),Actions.moveTo(509f,2591f,1.81f), Actions.moveTo(622f,578f),Actions.alpha(1f)));}

              toy.setRectangleBoundary();
              correctToy.setRectangleBoundary();
              toyList.add(toy);

                toy.addListener(new InputListener() {
                    @Override
                    public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                      // Returning false for a placed piece means the stage sends it no drag or
                      // release events.
                      if (!toy.dragable) return false;
                  		// offsetX and offsetY are the touch point in the piece's local
                  		// coordinates, originalX and originalY the same point on the stage; their
                  		// difference is the piece's position at pickup.
                  		toy.offsetY = y;
                  		toy.offsetX = x;
                  		toy.originalX = event.getStageX();
                  		toy.originalY = event.getStageY();
                  			// Clamps keep the unscaled piece within x 0 to w and y 70 to h.
                  			if (toy.getX() < 0) {toy.setX(0f);}
                  		    if (toy.getX() + toy.getWidth() > w) {toy.setX(w - toy.getWidth());}
                  		    if (toy.getY() < 70) {toy.setY(70);}
                  		    if (toy.getY() + toy.getHeight() > h) {toy.setY(h - toy.getHeight());}
                      return true;}

                    @Override
                    public void touchDragged(InputEvent event, float x, float y, int pointer) {
                      if (!toy.dragable) return;
                      // Moving by the change in local touch point keeps the same spot of the piece
                      // under the finger.
                      toy.moveBy(x - toy.offsetX, y - toy.offsetY);
                  		// Dragging restores full size from the tray scale and raises the piece
                  		// above other actors.
                  		toy.addAction(Actions.scaleTo(1,1));
                  		toy.toFront();
                  		if (toy.getX() < 0) {toy.setX(0f);}
                  	    if (toy.getX() + toy.getWidth() > w) {toy.setX(w - toy.getWidth());}
                  	    if (toy.getY() < 70) {toy.setY(70);}
                  	    if (toy.getY() + toy.getHeight() > h) {toy.setY(h - toy.getHeight());}
                    }
                    @Override
                    public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                    	overSiluette = false;
                      // Overlapped silhouettes are tested in list order; a mismatch only sets
                      // overSiluette, so a later matching silhouette can still accept the piece.
                      for (Siluette slot : siluetteList) {
                    		if (toy.overlaps(slot, false)) {
                    			overSiluette = true;
                    			toy.toFront();
                    			toy.addAction(Actions.scaleTo(1,1));
                    			if (toy.getPieceIndex() ==slot.getPieceIndex()) {
                    				// Aligning the origins centres the piece on the silhouette;
                    				// both use the same atlas region, so for a11 at (546, 99) the
                    				// piece moves to exactly (546, 99).
                    				float xx= slot.getOriginX()-toy.getOriginX()+ slot.getX();
                    				float yy= slot.getOriginY()-toy.getOriginY()+ slot.getY();
                    				// Clearing dragable locks the piece; with addPiece and the
                    				// flaglist entry this records it as placed.
                    				toy.dragable = false;
                    				click.play(VOLUME) ;
                    				toy.addAction(Actions.moveTo(xx,yy, 0.2f));
                    				slot.addPiece(toy);
                    				flaglist.add(toy);

									// Burst timing: 12 frames at 0.17 s make a 2.04 s animation,
									// and the star is removed after 0.17 × 2 × 2.04 ≈ 0.69 s.
									star = new AnimatedActor();

									String[] starNames = {"0", "1", "2","3","4","5","6","7","8","9",
											"10",  "11"};
									frames = new TextureRegion[12];
									for (int i = 0; i < 12; i++)
										frames[i] = stars.findRegion(starNames[i]);
									framesArray = new Array(frames);
									animation = new Animation(0.17f, framesArray,PlayMode.NORMAL);
									star.setAnimation(animation);

									// The burst goes to the home spot of the piece, found by
									// identity in toyList, so toyList order must follow
									// pieceNames.
									if (toy==toyList.get(0)) {star.setPosition(546, 99);}
									if (toy==toyList.get(1)) {star.setPosition(341, 348);}
									if (toy==toyList.get(2)) {star.setPosition(539, 296);}
									if (toy==toyList.get(3)) {star.setPosition(287, 181);}
									if (toy==toyList.get(4)) {star.setPosition(673, 99);}
									if (toy==toyList.get(5)) {star.setPosition(254, 101);}
									star.setSize(star.getWidth()*0.9f, star.getHeight()*0.9f);
									star.setOriginCenter();
									star.setRectangleBoundary();
									star.addAction(Actions.sequence(Actions.delay(animation.getFrameDuration()*2*animation.getAnimationDuration()),Actions.removeActor(star)));
									mainStage.addActor(star);
									star.toFront();

                    				toy.addAction(Actions.sequence(Actions.scaleTo(1.1f,1.1f,0.2f),Actions.scaleTo(1,1,0.2f)));

                    			// With every piece placed, hero2, the pieces and the silhouettes
                    			// turn transparent at once, and hero appears and pulses to 1.05
                    			// scale over one second.
                    			if (flaglist.size()==pieceNames.length) {
                    				 hero2.addAction(Actions.alpha(0f));
                    				 for (HeroActor toy : toyList) { toy.addAction(Actions.alpha(0f));}
                    				 for (Siluette silhouette : siluetteList){silhouette.addAction(Actions.alpha(0f));}
                    				 hero.addAction(Actions.sequence(Actions.alpha(1f),Actions.scaleTo(1.05f,1.05f,0.5f),Actions.scaleTo(1f,1f,0.5f)));

                    				ending.play(VOLUME);
                    				// The completion star loops and its delay has nothing after
                    				// it, so it stays on stage, 20 px below hero's lower-left
                    				// corner.
                    				star = new AnimatedActor();
                      						String[] loopStarNames = {"0", "1", "2","3","4","5","6","7","8","9",
                      								"10",  "11"};
                      						frames = new TextureRegion[12];
                      						for (int i = 0; i < 12; i++)
                      							frames[i] = stars.findRegion(loopStarNames[i]);
                      						framesArray = new Array(frames);
                      						animation = new Animation(0.18f, framesArray,PlayMode.LOOP );
                      						star.setAnimation(animation);
                      						star.setPosition(w / 2 - hero.getWidth() / 2, h / 2 - hero.getHeight() / 2);
                      						star.setSize(star.getWidth(), star.getHeight());
                      						star.setOriginCenter();
                      						star.setRectangleBoundary();
                      						star.addAction(Actions.sequence(Actions.delay(animation.getFrameDuration()*2*animation.getAnimationDuration())));
                      						mainStage.addActor(star);
                      						star.toFront();

                    			}
                  			// Returning after a match skips the return-to-pickup step below.
                  			return;
                  					}
                  			}
                      }
                    		// overSiluette is only true here when the piece overlapped a silhouette
                    		// that did not accept it. That piece returns to its pickup position at
                    		// tray scale. A piece dropped over empty space stays where it was
                    		// released, at full size.
                    		if (overSiluette) { toy.addAction(Actions.moveTo(toy.originalX-toy.offsetX,toy.originalY-toy.offsetY, 0.2f));
                  							toy.addAction(Actions.scaleTo(0.7f,0.7f));}
                    				// These clamps act on the piece's current position, not on the
                    				// target of the return move.
                    				if (toy.getX() < 0) {toy.setX(0f);}
                    			    if (toy.getX() + toy.getWidth() > w) {toy.setX(w - toy.getWidth());}
                    			    if (toy.getY() < 70) {toy.setY(70);}
                    			    if (toy.getY() + toy.getHeight() > h) {toy.setY(h - toy.getHeight());}
                              }
          		});
              // The copy is added first so the piece is drawn above it.
              mainStage.addActor(correctToy);
              mainStage.addActor(toy);
          }

		// Bar filling the 80 px strip beneath the background.
		comm = new HeroActor();
		comm.setTexture(game.getAssetManager().get("menu/comm.jpg", Texture.class));
		comm.setSize(1280, 80);
		comm.setPosition(0, 0);
		mainStage.addActor(comm);

			// back
			 backTexture = game.getAssetManager().get("menu/back1.png", Texture.class);
			 backTexture.setFilter(TextureFilter.Linear, TextureFilter.Linear);
			 back = new ImageButton(new TextureRegionDrawable(new TextureRegion(backTexture)));
			 back.setSize(80, 80);
			 back.setPosition(1100, 630);
			 // touchDown returns true so touchUp is delivered; the release stops the completion
			 // sound and goes to the main menu wherever the pointer ends.
			 back.addListener(new InputListener() {
					@Override
					public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
						ending.stop();
							game.setScreen(new MainMenu(game));
						
					}

					@Override
					public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				 	click.play(VOLUME) ;
					 return true;}
				 });
			 mainStage.addActor(back);

					 // next
			 nextTexture = game.getAssetManager().get("menu/nextround.png", Texture.class);
			 nextTexture.setFilter(TextureFilter.Linear, TextureFilter.Linear);
			 next = new ImageButton(new TextureRegionDrawable(new TextureRegion(nextTexture)));
			 next.setSize(80, 80);
			 next.setPosition(1190, 630);
			 next.addListener(new InputListener() {
			 @Override
			 public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
					// The screen changes only while the button reports itself checked; that state
					// is toggled by the ImageButton's own click handling, not here.
					if (next.isChecked()) {
						ending.stop();
						game.setScreen(new Jigsaw13(game));
						
					}
				}

				@Override
				public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
			 	click.play(VOLUME) ;
				 return true;}
			});
		 mainStage.addActor(next);
        game.adsController.showAds(true);
                     camera = new OrthographicCamera();
                     camera.setToOrtho(false, h*viewWidth/viewHeight, h);
                     // The bubble timer restarts from zero each time show() runs.
                     spawnTimer = 0f;
                     spawnInterval = 0.95f;

}

    		@Override
    		public void update(float delta) {

    		// Back key mirrors the back button, stopping the completion sound first.
    		if    (Gdx.input.isKeyJustPressed(Keys.BACK)){
                            ending.stop();
                            game.setScreen(new MainMenu(game));}

                    // The timer grows every frame, even before the puzzle is done, and each spawn
                    // keeps only the remainder below 0.95 s. So after completion one bubble appears
                    // at once and then one per interval until the cap is reached.
                    spawnTimer += delta;

                   // The completion test repeats every frame, and hero2 is hidden again each time.
                   if (flaglist.size()==pieceNames.length) {
                    				 hero2.addAction(Actions.alpha(0f));
                                  	 if (baloonlist.size<41) {
                                  	    if (spawnTimer > spawnInterval) {
                                             // With 0.016 s frames the timer passes 0.95 after
                                             // about 60 frames and restarts from the overshoot,
                                             // for example 0.96 % 0.95 = 0.01.
                                             spawnTimer = spawnTimer % spawnInterval;
                                             BubbleActor b = new BubbleActor(game);
                                             // Tapping a bubble removes it from the stage and
                                             // plays the pop; it stays in baloonlist and still
                                             // counts toward the cap.
                                             b.addListener(new InputListener() {@Override
                                            public boolean touchDown(InputEvent event, float x, float y, int pointer,int button) {
                                                         b.remove();
                                                         drop.play(VOLUME);
                                                               return true;}});
                                            baloonlist.add(b);
                                            mainStage.addActor(b);
                                          }
                                      // Any stage actor, bubble or not, with x beyond w or y
                                      // beyond h is removed; this sweep runs only while fewer than
                                      // 41 bubbles have been spawned.
                                      for (Actor actor : mainStage.getActors()) {
                                          if (actor.getX()>w || actor.getY()>h) {
                                              actor.remove();
                                          }
                                      }
                                    }
                                  }	 			 }

		@Override
		public void dispose() {


			background.destroy();
			back.remove();
			for (HeroCorrect toy:toyList) {
			  toy.destroy();
			}
			toyList.clear();
			for (Siluette slot:siluetteList) {
			  slot.destroy();
			}
			siluetteList.clear();

	     for (HeroCorrect flag:flaglist) {
	         flag.destroy();
	     }
	     flaglist.clear();
			// The atlas is unloaded to balance its load in show(); assets only fetched with get()
			// stay loaded.
			game.getAssetManager().unload("1slide/12atlas.atlas");
			// Disposing the stage releases the stage itself.
			mainStage.dispose();
			}



}
