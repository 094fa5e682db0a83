/*
 * Runs one jigsaw round on a scene2d stage. show builds a picture, six invisible silhouettes at
 * fixed slots, and six draggable pieces whose copies first sit on those slots and then fly out to
 * each piece's starting spot. Drag listeners keep the pieces inside the play area, snap a piece
 * onto the silhouette with the same index, and send it back when it is dropped on a different one.
 * Each snap adds the piece to flaglist; once all six are placed, the puzzle is hidden, the
 * finished picture and a looping star appear, and update starts spawning tappable bubbles. Back
 * and next buttons leave for the menu or the next round, and dispose releases the actors and the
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

/**
 * Actors, lists and sounds are fields so that the listeners created in show and the per-frame
 * update can share them.
 */
public class Jigsaw1 extends BaseScreen {
	
	private final GirlsJigsaw game;
	private Texture backgroundTexture;
	private HeroActor background;
	
	/**
	 * hero2 is the picture shown while the puzzle is being solved; hero is the finished picture,
	 * kept fully transparent until every piece is placed.
	 */
	private TextureRegion hero2Region;
	private HeroActor hero2;
	
	private TextureRegion heroRegion;
	private HeroActor hero;
	
	private TextureAtlas atlas;
	private TextureAtlas stars;
	
	private ImageButton next;
	private Texture nextTexture;
	private ImageButton back;
	private Texture backTexture;
    private HeroActor comm;
    
    /**
     * The three lists are filled in pieceNames order, so list position doubles as the piece's
     * index.
     */
    private ArrayList<Siluette> siluetteList;
    private ArrayList<HeroCorrect> toyList; 
    /**
     * Holds only correctly snapped pieces; touchUp and update compare its size with
     * pieceNames.length to detect completion.
     */
    private ArrayList<HeroCorrect> flaglist;
	
    private Array<TextureRegion> framesArray;
	private TextureRegion[] frames;
    private Animation animation;
    private AnimatedActor star;
    
    private Siluette siluette;
    private TextureRegion siluetteRegion;
    private TextureRegion toyRegion;
    
    /**
     * Reset at the start of every touchUp and set when the dropped piece overlaps any silhouette,
     * matching or not.
     */
    boolean overSiluette;
    /**
     * A field rather than a local loop variable; the listeners never read it and rely on the
     * captured final toy instead.
     */
    int index;
    private String[] pieceNames;
    float VOLUME = 1f;
    private Sound click;
    private Sound ending;
    private Sound drop;
    private OrthographicCamera camera;
    
    public Jigsaw1(final GirlsJigsaw gam) {
		super(gam);
		this.game = gam;
		create();
	}
	
	@Override
	public void show() {
		
		// finishLoading blocks until the atlas is ready, because the atlas is read with get a few
		// lines below; dispose unloads it again.
		game.getAssetManager().load("1slide/1atlas.atlas", TextureAtlas.class);
		game.getAssetManager().finishLoading();
		
		// The world is h units tall, and its width is scaled by the viewWidth/viewHeight aspect
		// ratio so the FitViewport keeps proportions.
		mainStage = new Stage(new FitViewport(h * viewWidth / viewHeight, h));
		Gdx.input.setInputProcessor(mainStage);
		// Catching BACK keeps the system from handling that key, so update can react to it and
		// return to the menu.
		Gdx.input.setCatchKey(Input.Keys.BACK, true);
		
		// These sounds are fetched without being loaded here, so the asset manager must already
		// hold them; get fails for an asset that is not loaded.
		click = game.getAssetManager().get("sounds/hlop.ogg", Sound.class);
        drop = game.getAssetManager().get("sounds/balloon1.ogg", Sound.class);
        ending = game.getAssetManager().get("sounds/ending.ogg", Sound.class);
        baloonlist = new Array<BubbleActor>();
        
        background = new HeroActor();
	   	backgroundTexture = game.getAssetManager().get("background/backgr1.png" );
	   	backgroundTexture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
		background.setTexture(backgroundTexture);
		// 1280 by 640 starting at y=80 leaves the bottom 80 units for the comm bar added later.
		background.setSize(1280, 640);
		background.setPosition(0,80);
		mainStage.addActor(background);
		
        atlas = game.getAssetManager().get("1slide/1atlas.atlas", TextureAtlas.class);
        stars = game.getAssetManager().get("menu/stars.atlas", TextureAtlas.class);
        
	   	hero2 = new HeroActor();
	   	hero2Region = atlas.findRegion("hero2");
	   	hero2Region.getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
	   	hero2.setTexture(hero2Region);
	   	hero2.setSize(hero2.getWidth(), hero2.getHeight());
	   	// Centred on screen, then shifted 5 units left and 20 up; hero below uses the same
	   	// vertical shift without the horizontal one.
	   	hero2.setPosition(w / 2f - hero2.getWidth() / 2f - 5, h / 2f -  hero2.getHeight() / 2f + 20);
	   	mainStage.addActor(hero2);
	   	
	   	hero = new HeroActor();
	   	heroRegion = atlas.findRegion("hero");
	   	heroRegion.getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
	   	hero.setTexture(heroRegion);
	   	hero.setSize(hero.getWidth(), hero.getHeight());
	   	hero.setPosition(w / 2f - hero.getWidth() / 2f, h / 2f -  hero.getHeight() / 2f + 20);
	   	// alpha(0) hides hero until the completion branch in touchUp fades it back in.
	   	hero.addAction(alpha(0));
	   	mainStage.addActor(hero);
	   	
	   	
	    // This array and pieceNames must list the same names in the same order.
	    String[] siluetteName = {"a11", "a12", "a13", "a14", "a15","a16"};
	    siluetteList = new ArrayList<Siluette>();
	    // The bound of 6 is fixed, so it must equal the length of siluetteName.
	    for (int i = 0; i < 6; i++) {
	    	siluette = new Siluette(siluetteName[i]);
	    	siluetteRegion = atlas.findRegion(siluetteName[i]);
	    	siluetteRegion.getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
	    	siluette.setTexture(siluetteRegion);
	    	siluette.setSize(siluette.getWidth(), siluette.getHeight());
	    	// The centred origin is used by touchUp to compute where a snapped piece lands.
	    	siluette.setOriginCenter();
	    	siluette.setRectangleBoundary();
	    	// Silhouettes stay invisible and only serve as drop areas for the overlap test.
	    	siluette.addAction(alpha(0));
	    	// This slot table is repeated for toy1's start and for the star in touchUp; all three
	    	// must stay in step.
	    	if (i == 0){siluette.setPosition(557, 288);}
	    	if (i == 1){siluette.setPosition(438, 340);}
	    	if (i == 2){siluette.setPosition(424, 188);}
	    	if (i == 3){siluette.setPosition(644, 371);}
	    	if (i == 4){siluette.setPosition(605, 215);}
	    	if (i == 5){siluette.setPosition(603, 105);}
	    	
	    	siluetteList.add(siluette);
	    	mainStage.addActor(siluette);
		}
        
        pieceNames = new String[] {"a11", "a12", "a13", "a14", "a15","a16"};
        flaglist = new ArrayList<HeroCorrect>();
        toyList = new ArrayList<HeroCorrect>();
	    
        for (index = 0; index < pieceNames.length; index++) {
        	// Each piece gets two actors: toy1 only plays the intro animation, while toy is the
        	// piece the player drags.
        	final HeroCorrect toy = new HeroCorrect(pieceNames[index]);
			final HeroCorrect toy1 = new HeroCorrect(pieceNames[index]);
			toyRegion = atlas.findRegion(pieceNames[index]);
			toyRegion.getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
			toy1.setTexture(toyRegion);
			toy1.setSize(toy1.getWidth(), toy1.getHeight());
			toy1.setOriginCenter();
			toy.setTexture(toyRegion);
			toy.setSize(toy.getWidth(), toy.getHeight());
			toy.setOriginCenter();
			
			// toy1 starts exactly on its slot, so the intro shows the solved layout first.
			if (index == 0){toy1.setPosition(557, 288);}
	    	if (index == 1){toy1.setPosition(438, 340);}
	    	if (index == 2){toy1.setPosition(424, 188);}
	    	if (index == 3){toy1.setPosition(644, 371);}
	    	if (index == 4){toy1.setPosition(605, 215);}
	    	if (index == 5){toy1.setPosition(603, 105);}
	    	
	    	// Scale is 1 for 0.8 s, then jumps to 1.1, the size toy keeps while it is being
	    	// dragged.
	    	toy1.addAction(sequence(scaleTo(1f, 1f, 0.8f), scaleTo(1.1f, 1.1f)));
	    	toy.addAction(scaleTo(1.1f, 1.1f));
	    	
	    	// Index 0 traced: holds on the slot for 0.8 s, flies to (907, 590) in 0.8 s, dips 20
	    	// units and back in 0.3 s, then vanishes at 1.9 s in total.
	    	if (index == 0){
	    		toy1.addAction(sequence(moveTo(557, 288, 0.8f),
																	 moveTo(907, 590, 0.8f), 
																	 moveTo(907, 570, 0.1f),
																	 moveTo(907, 590, 0.2f),
																	 alpha(0)));
	    	}
	    	if (index == 1){
	    		toy1.addAction(sequence(moveTo(438, 340, 0.8f),
																	 moveTo(1064, 96, 0.8f), 
																	 moveTo(1044, 96, 0.1f),
																	 moveTo(1064, 96, 0.2f),
																	 alpha(0)));
	    	}
	    	if (index == 2){
		    	toy1.addAction(sequence(moveTo(424, 188, 0.8f),
																	 moveTo(0, 400, 0.8f), 
																	 moveTo(20, 400, 0.1f),
																	 moveTo(0, 400, 0.2f),
																	 alpha(0)));
	    	}
	    	if (index == 3){
	    		toy1.addAction(sequence(moveTo(644, 371, 0.8f),
																	 moveTo(28, 133, 0.8f), 
																	 moveTo(48, 133, 0.1f),
																	 moveTo(28, 133, 0.2f),
																	 alpha(0)));
	    	}
	    	if (index == 4){
	    		toy1.addAction(sequence(moveTo(605, 215, 0.8f),
																	 moveTo(1098, 363, 0.8f), 
																	 moveTo(1078, 363, 0.1f),
																	 moveTo(1098, 363, 0.2f),
																	 alpha(0)));
	    	}
	    	if (index == 5){
	    		toy1.addAction(sequence(moveTo(603, 105, 0.8f),
																	 moveTo(160, 577, 0.8f), 
																	 moveTo(160, 557, 0.1f),
																	 moveTo(160, 577, 0.2f),
																	 alpha(0)));
	    	}
			

	    	// The long move while transparent only acts as a 1.81 s delay; toy then jumps to the
	    	// tray spot where toy1 ends up and becomes visible just before toy1 disappears.
	    	if (index == 0){toy.addAction(sequence(alpha(0), moveTo(509, 2591, 1.81f), moveTo(907, 590), alpha(1)));}
	    	if (index == 1){toy.addAction(sequence(alpha(0), moveTo(509, 2591, 1.81f), moveTo(1064, 96), alpha(1)));}
	    	if (index == 2){toy.addAction(sequence(alpha(0), moveTo(509, 2591, 1.81f), moveTo(0, 400), alpha(1)));}
	    	if (index == 3){toy.addAction(sequence(alpha(0), moveTo(509, 2591, 1.81f), moveTo(28, 133), alpha(1)));}
	    	if (index == 4){toy.addAction(sequence(alpha(0), moveTo(509, 2591, 1.81f), moveTo(1098, 363), alpha(1)));}
	    	if (index == 5){toy.addAction(sequence(alpha(0), moveTo(509, 2591, 1.81f), moveTo(160, 577), alpha(1)));}
	    	
	    	toy.setRectangleBoundary();
	    	toy1.setRectangleBoundary();
	    	
	    	toyList.add(toy);
	    	
	    	// Each listener captures its own final toy, so one listener serves exactly one piece.
	    	toy.addListener(new InputListener() {
	            @Override
	            public boolean touchDown(InputEvent  event, float x, float y, int pointer, int button) {

                    // Returning false for a placed piece means scene2d sends it no touchDragged or
                    // touchUp for that touch, so placed pieces cannot be moved again.
                    if (toy.dragable == false){return false;}
                    // offsetX/offsetY are the touch point in the piece's local coordinates;
                    // originalX/originalY are the same touch in stage coordinates, used to send
                    // the piece back.
                    toy.offsetY = y;
                    toy.offsetX = x;
                    toy.originalX = event.getStageX();
                    toy.originalY = event.getStageY();
                    // Clamps keep the piece between x=0 and w and between y=70 and h; the same
                    // four checks repeat in touchDragged and touchUp.
                    if (toy.getX() < 0){toy.setX(0);}
                    if ((toy.getX() + toy.getWidth()) > w){toy.setX(w - toy.getWidth());}
                    if (toy.getY() < 70){toy.setY(70);}
                    if (toy.getY() + toy.getHeight() > h){toy.setY(h - toy.getHeight());}

        			return true;
        			}

	              @Override
	              public void touchDragged(InputEvent event, float x, float y, int pointer) {
	            	  
                      if (toy.dragable == false){return;}
                      // Moving by the gap between the current local touch point and the grabbed
                      // offset keeps the grabbed spot under the finger.
                      toy.moveBy(x - toy.offsetX, y - toy.offsetY);
                      toy.addAction(scaleTo(1.1f, 1.1f));
                      // Raising the piece on every drag step keeps it drawn above silhouettes and
                      // other pieces.
                      toy.toFront();
                      if (toy.getX() < 0){toy.setX(0);}
                      if ((toy.getX() + toy.getWidth()) > w){toy.setX(w - toy.getWidth());}
                      if (toy.getY() < 70){toy.setY(70);}
                      if (toy.getY() + toy.getHeight() > h){toy.setY(h - toy.getHeight());}
	              }

	              @Override
	              public void touchUp(InputEvent event, float x, float y, int pointer, int button) {

                      overSiluette = false;
                      for(Siluette slot : siluetteList){
                      	// The loop does not stop at the first overlap, so a piece lying over
                      	// several silhouettes can still find its matching one later in the list.
                      	if (toy.overlaps(slot, false)){
                      		overSiluette = true;
                      		 toy.toFront();
                             toy.addAction(scaleTo(1.1f, 1.1f));
                             // Only the silhouette with the matching index accepts the piece.
                             // Overlapping any other one only sets overSiluette, and the piece is
                             // sent back below.
                             if(toy.getPieceIndex() == slot.getPieceIndex()){
                                 // Aligns the two centres; for example, if slot and piece are both
                                 // 100 wide with origin 50, and the slot is at 557, tx = 50 - 50 +
                                 // 557 = 557.
                                 float tx = slot.getOriginX() - toy.getOriginX() + slot.getX();
                                 float ty = slot.getOriginY() - toy.getOriginY() + slot.getY();
                                 // Clearing dragable before animating locks the piece, so
                                 // touchDown refuses it from now on.
                                 toy.dragable = false;
                                 click.play(VOLUME);
                                                         
                                 toy.addAction(moveTo(tx, ty, 0.2f));
                                 slot.addPiece(toy);
                                 // flaglist counts correctly placed pieces; reaching
                                 // pieceNames.length triggers the finale.
                                 flaglist.add(toy);
                                 
						        // A short pop to 1.2 and back to 1 marks the snap; the piece then
						        // rests at scale 1.
						        toy.addAction(sequence(scaleTo(1.2f, 1.2f, 0.2f),
						        						scaleTo(1f, 1f, 0.2f)));

						        
						     	// Builds a fresh one-shot star from atlas regions "0" to "11" for
						     	// each snap.
						     	star = new AnimatedActor();
						     	String[] starStrings = new String[12];
								starStrings[0] = "0";
								starStrings[1] = "1";
								starStrings[2] = "2";
								starStrings[3] = "3";
								starStrings[4] = "4";
								starStrings[5] = "5";
								starStrings[6] = "6";
								starStrings[7] = "7";
								starStrings[8] = "8";
								starStrings[9] = "9";
								starStrings[10] = "10";
								starStrings[11] = "11";
								frames = new TextureRegion[12];
									for (int i = 0; i < 12; i++) {
									frames[i] = stars.findRegion(starStrings[i]);
									}
								framesArray = new Array<TextureRegion>(frames);
								// Twelve frames at 0.17 s give an animation duration of 2.04 s.
								animation = new Animation<TextureRegion>(0.17f, framesArray, Animation.PlayMode.NORMAL);
								star.setAnimation(animation);
								// The star is placed by the piece's identity in toyList, so
								// toyList order must match pieceNames and the slot table.
								if (toy == toyList.get(0)){star.setPosition(557, 288);}
						    	if (toy == toyList.get(1)){star.setPosition(438, 340);}
						    	if (toy == toyList.get(2)){star.setPosition(424, 188);}
						    	if (toy == toyList.get(3)){star.setPosition(644, 371);}
						    	if (toy == toyList.get(4)){star.setPosition(605, 215);}
						    	if (toy == toyList.get(5)){star.setPosition(603, 105);}
						    	star.setSize(star.getWidth()* 0.9f, star.getHeight()* 0.9f);
						    	star.setOriginCenter();
						    	star.setRectangleBoundary();
						    	// The delay is 0.17 × 2 × 2.04 ≈ 0.69 s, after which removeActor
						    	// takes the star off the stage.
						    	star.addAction(sequence(delay(animation.getFrameDuration()*2f*animation.getAnimationDuration()), removeActor(star)));
						    	mainStage.addActor(star);
						    	star.toFront();
						    	
						    	// every piece placed: hide the puzzle and reveal the finished picture
						    	if (flaglist.size() == pieceNames.length){
						    		// Hides hero2, the pieces and the silhouettes so that only the
						    		// fully visible hero is left.
						    		hero2.addAction(alpha(0));
						    		for (HeroActor toy10 : toyList) {
						    			
						    			toy10.addAction(alpha(0));
						    		}
						    		for (Siluette silhouette : siluetteList) {
						    			silhouette.addAction(alpha(0));
						    		}
						    		// Fades hero in instantly and then pulses it to 1.05 and back
						    		// over one second.
						    		hero.addAction(sequence(alpha(1), scaleTo(1.05f, 1.05f, 0.5f), scaleTo(1f, 1f, 0.5f)));
						    		
						    		ending.play(VOLUME);
						    		// A second star, looping at 0.18 s per frame and placed using
						    		// hero's size so it lands over the finished picture.
						    		star = new AnimatedActor();
						     		String[] starStrings1 = new String[12];
									starStrings1[0] = "0";
									starStrings1[1] = "1";
									starStrings1[2] = "2";
									starStrings1[3] = "3";
									starStrings1[4] = "4";
									starStrings1[5] = "5";
									starStrings1[6] = "6";
									starStrings1[7] = "7";
									starStrings1[8] = "8";
									starStrings1[9] = "9";
									starStrings1[10] = "10";
									starStrings1[11] = "11";
									frames = new TextureRegion[12];
										for (int i = 0; i < 12; i++) {
										frames[i] = stars.findRegion(starStrings1[i]);
										}
									framesArray = new Array<TextureRegion>(frames);
									animation = new Animation<TextureRegion>(0.18f, framesArray, Animation.PlayMode.LOOP);
									star.setAnimation(animation);
									star.setPosition(w / 2f - hero.getWidth() / 2f, h / 2f -  hero.getHeight() / 2f);
									star.setSize(star.getWidth(), star.getHeight());
									star.setOriginCenter();
									star.setRectangleBoundary();
									// The sequence holds only a delay of about 0.78 s (0.18 × 2 ×
									// 2.16) and no removal, so this star stays on stage and keeps
									// looping.
									star.addAction(sequence(delay(animation.getFrameDuration()*2f*animation.getAnimationDuration())));
									mainStage.addActor(star);
									star.toFront();
						    	}
                                 // Returning here skips the send-back and clamping below, which
                                 // would otherwise act on the piece that was just snapped.
                                 return;
                                 }
                      	}
                      }
                      
                      // Reached only when no matching silhouette was found; a piece dropped on
                      // open space stays where it is and is only clamped.
                      if(overSiluette){
                      	// Stage touch position minus the local offset gives roughly the corner
                      	// where the piece sat when it was grabbed, so it glides back there in 0.2
                      	// s.
                      	toy.addAction(moveTo(toy.originalX - toy.offsetX, toy.originalY - toy.offsetY, 0.2f));
                      	toy.addAction(scaleTo(1.1f, 1.1f));
                      }
                      
                      // These clamps act on the current position, not on the target of the moveTo
                      // just queued.
                      if (toy.getX() < 0){toy.setX(0);}
                      if ((toy.getX() + toy.getWidth()) > w){toy.setX(w - toy.getWidth());}
                      if (toy.getY() < 70){toy.setY(70);}
                      if (toy.getY() + toy.getHeight() > h){toy.setY(h - toy.getHeight());}

	              }

	          });
	    	mainStage.addActor(toy1);
        	mainStage.addActor(toy);
        }

        comm = new HeroActor();
        // A 1280 by 80 bar across the bottom, under the area where pieces are allowed.
        comm.setTexture((Texture)game.getAssetManager().get("menu/comm.jpg" ));
        comm.setSize(1280, 80);
        comm.setPosition(0, 0);
        mainStage.addActor(comm);
        
		backTexture = game.getAssetManager().get("menu/back1.png" );
		backTexture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
		back = new ImageButton(new TextureRegionDrawable(new TextureRegion(backTexture)));
		back.setSize(80, 80);
		back.setPosition(1100, 630);
		back.addListener(new InputListener() {
			@Override
			public void touchUp(InputEvent event, float x, float y, int pointer, int button) {	
				ending.stop();
				// Stopping the ending sound first keeps it from playing on into the menu.
				game.setScreen(new MainMenu(game));
			}
			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {			
				click.play(VOLUME);
				return true;
			}
		});
		mainStage.addActor(back);
		
		nextTexture = game.getAssetManager().get("menu/nextround.png" );
		nextTexture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
		next = new ImageButton(new TextureRegionDrawable(new TextureRegion(nextTexture)));
		next.setSize(80, 80);
		next.setPosition(1190, 630);
		next.addListener(new InputListener() {
			@Override
			public void touchUp(InputEvent event, float x, float y, int pointer, int button) {	
				// Moves on to Jigsaw2 only when the button reports itself as checked.
				if (next.isChecked()){
				ending.stop();
				game.setScreen(new Jigsaw2(game));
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
        // A bubble spawns each time spawnTimer passes 0.95 s; see update.
        spawnTimer = 0f;
        spawnInterval = 0.95f;
	}
    /**
     * Only additions are made to this list; tapped bubbles leave the stage but stay counted here.
     */
    private Array<BubbleActor> baloonlist;
    private float spawnTimer;
    private float spawnInterval;
	@Override
	public void update(float delta)
	{
		// Handles the BACK key caught in show in the same way as the back button.
		if (Gdx.input.isKeyJustPressed(Input.Keys.BACK))
		{
			ending.stop();
		 game.setScreen(new MainMenu(game));
		}
		// The timer runs from the start of the round, not only after completion.
		spawnTimer += delta;
        // After completion, a bubble spawns every 0.95 s. Keeping the remainder instead of zeroing
        // the timer keeps the leftover time but drops whole intervals built up before completion.
        if (flaglist.size() == pieceNames.length){
        	hero2.addAction(alpha(0));
            // Because the list never shrinks, at most 41 bubbles are ever spawned, and the sweep
            // below stops once that cap is reached.
            if (baloonlist.size < 41){
                   if (spawnTimer > spawnInterval){
	               // For example, a timer of 30 s at completion becomes 30 % 0.95 ≈ 0.55 s, so
	               // just one bubble spawns on that frame.
	               spawnTimer %= spawnInterval;
 	               final BubbleActor bubble = new BubbleActor(game);
	               bubble.addListener(new InputListener() {
	            	   @Override
	            	   public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
	            	   // Tapping removes the bubble from the stage and plays the drop sound.
	            	   bubble.remove();
	                   drop.play(VOLUME);
	                   return true;	            	   
	            	   }
	               });
	               baloonlist.add(bubble);
        	       mainStage.addActor(bubble);

                   }

                  // Removes any actor, not only bubbles, whose corner has moved past the right or
                  // top edge of the world.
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
        // Releases the actors built in show; placed pieces are destroyed through both toyList and
        // flaglist.
        background.destroy();
        back.remove();

	    for(HeroCorrect toy22 : toyList){
	    	toy22.destroy();
    	}
	    toyList.clear();
	    for(Siluette slot : siluetteList){
	    	slot.destroy();
    	}
	    siluetteList.clear();
	    for(HeroCorrect fl : flaglist){
	    	fl.destroy();
    	}
	    flaglist.clear();
	    
	    // Pairs with the load in show; shared assets such as the sounds and the stars atlas stay
	    // loaded.
	    game.getAssetManager().unload("1slide/1atlas.atlas");
		mainStage.dispose();

	}

}
