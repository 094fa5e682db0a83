/*
 * Runs one six-piece jigsaw level on a libGDX stage. show builds everything: a visible picture
 * (hero2), six transparent silhouettes at fixed slot coordinates, and, for each piece, a guide
 * copy that flies from its slot to a tray spot and fades while the draggable piece appears there.
 * Dropping a piece on the silhouette with the same piece index snaps it in, plays a click and a
 * short star animation and adds it to flaglist. When flaglist holds all six, hero replaces the
 * puzzle and update starts spawning tappable bubbles. The back and next buttons and the Android
 * back key leave the level.
 */
package com.welremex.girlsjigsaw;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.Texture.TextureFilter;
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

public class Jigsaw19 extends BaseScreen {
	private final GirlsJigsaw game;
	
	private OrthographicCamera camera;
	private HeroActor background, hero2, hero, comm;
	private ImageButton back, next;

	private Texture backgroundTexture, nextTexture, backTexture;
	private TextureAtlas atlas, stars;
	private Siluette siluette;
	private TextureRegion heroRegion, hero2Region, toyRegion, silhouetteRegion;
	
	/**
	 * toyList keeps pieces in index order, so toyList.get(i) in touchUp identifies piece i;
	 * flaglist collects placed pieces, and its size reaching pieceNames.length means the level is
	 * complete.
	 */
	private ArrayList<HeroCorrect> toyList, flaglist;
	private ArrayList<Siluette> siluetteList;
	
	int index;
	private String[] pieceNames;

	float VOLUME = 1f;
    private Sound  click, ending, drop;
    /**
     * One flag shared by every piece's listener; touchUp resets it before each drop check.
     */
    boolean overSiluette;
    
    private Animation animation ;   
    private TextureRegion[] frames;
    private AnimatedActor star;   
    private Array <TextureRegion> framesArray;
    
    /**
     * Counts every bubble ever spawned; tapped bubbles leave the stage but stay in this list, so
     * it never shrinks.
     */
    private Array baloonlist;
    private float spawnTimer;
    private float spawnInterval;
    
	public Jigsaw19 (final GirlsJigsaw game) {
		super(game);
		this.game = game;
		create();
	}
	
	
	@Override
	public void show() {
		// finishLoading blocks until every queued asset is loaded, so the atlas can be fetched
		// with get below; dispose unloads it again.
		game.getAssetManager().load("1slide/19atlas.atlas", TextureAtlas.class);
		game.getAssetManager().finishLoading();

		// The world is h units tall and as wide as the configured aspect ratio allows; the layout
		// below places actors at fixed coordinates inside it.
		mainStage = new Stage(new FitViewport(h * viewWidth / viewHeight, h)); 
		Gdx.input.setInputProcessor(mainStage);
		// Catching BACK stops the system from handling the key, so update can send the player to
		// the main menu instead.
		Gdx.input.setCatchKey(Keys.BACK, true);
		
		// get only returns assets the manager already holds; these sounds and the menu textures
		// are not loaded in this screen.
		click = game.getAssetManager().get("sounds/hlop.ogg", Sound.class);
		ending = game.getAssetManager().get("sounds/ending.ogg", Sound.class);
		drop = game.getAssetManager().get("sounds/balloon1.ogg", Sound.class);
		
		baloonlist = new Array();
		
		background = new HeroActor();
		backgroundTexture = game.getAssetManager().get("background/backgr1.png", Texture.class);
		backgroundTexture.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		background.setTexture(backgroundTexture);
		// The background fills the area above the 80-unit strip that comm covers at the bottom.
		background.setSize(1280, 640);
		background.setPosition(0, 80);
		mainStage.addActor(background);
		
		atlas = game.getAssetManager().get("1slide/19atlas.atlas", TextureAtlas.class);
		stars = game.getAssetManager().get("menu/stars.atlas", TextureAtlas.class);

        hero2 = new HeroActor();
        hero2Region = atlas.findRegion("hero2");
        hero2Region.getTexture().setFilter(TextureFilter.Linear, TextureFilter.Linear);
        hero2.setTexture(hero2Region);         
        hero2.setSize(hero2.getWidth(), hero2.getHeight()); 
        // Centred like hero, but 2 units lower.
        hero2.setPosition(w / 2f - hero2.getWidth() / 2f, h / 2f - hero2.getHeight() / 2f - 2);
		mainStage.addActor(hero2);
		
        hero = new HeroActor();
        heroRegion = atlas.findRegion("hero");
        heroRegion.getTexture().setFilter(TextureFilter.Linear, TextureFilter.Linear);
        hero.setTexture(heroRegion);         
        hero.setSize(hero.getWidth(), hero.getHeight()); 
        hero.setPosition(w / 2f - hero.getWidth() / 2f, h / 2f - hero.getHeight() / 2f);
        // hero starts fully transparent and becomes visible only when every piece is placed.
        hero.addAction(Actions.alpha(0)); 
        mainStage.addActor(hero);	
        
        
        
        // These slot coordinates are repeated for the guides and for the star positions in
        // touchUp, so moving a slot means changing all three places.
        String[] siluetteName = { "a11",  "a12",  "a13",  "a14",  "a15",  "a16"};
        siluetteList = new ArrayList<Siluette>();
        
        for (int i = 0; i < 6; i++){   
        	siluette = new Siluette (siluetteName[i]);      	       	     	
    		silhouetteRegion = atlas.findRegion(siluetteName[i]);
    		silhouetteRegion.getTexture().setFilter(TextureFilter.Linear, TextureFilter.Linear);    	
    		siluette.setTexture(silhouetteRegion);
    		siluette.setSize(siluette.getWidth(), siluette.getHeight());
    	    siluette. setOriginCenter();
    	    siluette.setRectangleBoundary();
    	    // Silhouettes stay transparent throughout; they work only as drop targets through
    	    // overlaps.
    	    siluette.addAction(Actions.alpha(0));

    		if ( i == 0 ) {
    			siluette.setPosition(409, 179);
    		} 
    		if( i == 1) {
    			siluette.setPosition(542, 423);
    		}
    		if ( i == 2) { 
    			siluette.setPosition(413,293); 
    		}	
    		if ( i == 3 ) {
    			siluette.setPosition(385,88); 
    		} 
    		if( i == 4) {
    			siluette.setPosition(638, 243);
    		} 		
    		if ( i == 5 ) {
    			siluette.setPosition(588, 85);
    		}  	
    		siluetteList.add(siluette);
    		mainStage.addActor(siluette);
        }

        // touchUp pairs a piece with a silhouette by comparing getPieceIndex, and both sets are
        // built from the same names in the same order.
        pieceNames = new String[] { "a11",  "a12",  "a13",  "a14",  "a15",  "a16"};
        flaglist = new ArrayList<HeroCorrect>();
    	toyList = new ArrayList<HeroCorrect>();

			
        index = 0;
        while (index < pieceNames.length) {
        	
        	// Final because the anonymous listener below captures it.
        	final HeroCorrect toy = new HeroCorrect(pieceNames[index]);
        	// The guide is only animated; it gets no listener.
        	HeroCorrect guide = new HeroCorrect(pieceNames[index]);
     		toyRegion = atlas.findRegion(pieceNames[index]);
     		toyRegion.getTexture().setFilter(TextureFilter.Linear, TextureFilter.Linear);
     		
     		guide.setTexture(toyRegion);
     		guide.setSize(guide.getWidth(), guide.getHeight());
     		guide.setOriginCenter();
     		
     		toy.setTexture(toyRegion);
     		toy.setSize(toy.getWidth(), toy.getHeight() );
     		toy.setOriginCenter();

     		if ( index == 0) {   			
        			guide.setPosition(409, 179);	
     		}
     		if (index == 1) {  			
        			guide.setPosition(542, 423);	
     		}
     		if (index == 2) {    			
        			guide.setPosition(413,293);	
     		}
     		if ( index == 3) {     	  			
        			guide.setPosition(385,88);			
     		}
     		if (index == 4) {    			
        			guide.setPosition(638, 243);	
     		}
     		if (index == 5) {    			
        			guide.setPosition(588, 85);	
     		}

	        // The guide holds full size for 0.8 s, the same time it rests on its slot, then drops
	        // instantly to 0.8 scale as its flight starts, matching the toy.
	        guide.addAction(Actions.sequence( 
	        		Actions.scaleTo(1f, 1f, 0.8f), 
	        		Actions.scaleTo(0.8f, 0.8f)
        	)); 
	        
        	// Pieces wait in the tray at 0.8 scale; touchDragged enlarges them to full size.
        	toy.addAction(Actions.scaleTo(0.8f, 0.8f)); 
     		
     		// the guide shows where the piece starts, then flies to its slot and fades
     		if (index == 0) {
	    			// Moving to its own position over 0.8 s acts as a pause; then a 0.8 s flight,
	    			// a 20-unit nudge in 0.1 s and back in 0.2 s, so the guide vanishes at 1.9 s.
	    			guide.addAction(Actions.sequence(
	    					Actions.moveTo(409, 179, 0.8f), 
	    					Actions.moveTo(793, 502, 0.8f),  
	    					Actions.moveTo(793, 482, 0.1f),
	    					Actions.moveTo(793, 502, 0.2f),
	    	        		Actions.alpha(0)
	                	 ));
     		} 
     		// Each guide's end point must equal the tray spot its toy jumps to below.
     		if ( index == 1) {
	    			guide.addAction(Actions.sequence(
	    					Actions.moveTo(542, 423, 0.8f),
	    					Actions.moveTo(1072, 104, 0.8f),
	    					Actions.moveTo(1052, 104, 0.1f), 
	    					Actions.moveTo(1072, 104, 0.2f),
	    	        		Actions.alpha(0)
	                	 ));
     		} 
     		if ( index == 2) {
	    			guide.addAction(Actions.sequence(
	    					Actions.moveTo(413, 293, 0.8f), 
	    					Actions.moveTo(989, 343, 0.8f), 
	    					Actions.moveTo(969, 343, 0.1f), 
	    					Actions.moveTo(989, 343, 0.2f),
	    	        		Actions.alpha(0)
	                	 ));
     		} 
     		if ( index == 3) {
	    			guide.addAction(Actions.sequence(
	    					Actions.moveTo(385, 88, 0.8f), 
	    					Actions.moveTo(247, 500, 0.8f), 
	    					Actions.moveTo(247, 480, 0.1f), 
	    					Actions.moveTo(247, 500, 0.2f),
	    	        		Actions.alpha(0)
	                	 ));
     		} 
     		if ( index == 4) {
	    			guide.addAction(Actions.sequence(
	    					Actions.moveTo(638, 243, 0.8f), 
	    					Actions.moveTo(22, 487, 0.8f),  
	    					Actions.moveTo(42, 487, 0.1f), 
	    					Actions.moveTo(22, 487, 0.2f),
	    	        		Actions.alpha(0)
	                	 ));
     		} 
     		if ( index == 5) {
	    			guide.addAction(Actions.sequence(
	    					Actions.moveTo(588, 85, 0.8f), 
	    					Actions.moveTo(18, 115, 0.8f),  
	    					Actions.moveTo(38, 115, 0.1f),
	    					Actions.moveTo(18, 115, 0.2f),
	    	        		Actions.alpha(0)
	                	 ));
     		} 

     		
 			// Moving the transparent piece far above the screen for 1.81 s works as a delay; it
 			// then jumps to the guide's tray spot and turns visible, 0.09 s before the guide's
 			// bounce ends.
 			if ( index == 0 ) {
 				toy.addAction(Actions.sequence( 
 						Actions.alpha(0),
 						Actions.moveTo(509, 2591, 1.81f),
		    			Actions.moveTo(793, 502),
		    			Actions.alpha(1)
	           	));	 
 			} 
 			if ( index == 1 ) {
 				toy.addAction(Actions.sequence( 
 						Actions.alpha(0),
 						Actions.moveTo(509, 2591, 1.81f),
 		    			Actions.moveTo(1072, 104),	
 		    			Actions.alpha(1)
	           	));	 
 			} 
 			if ( index == 2 ) {
 				toy.addAction(Actions.sequence( 
 						Actions.alpha(0),
 						Actions.moveTo(509, 2591, 1.81f),
 		    			Actions.moveTo(989, 343),
 		    			Actions.alpha(1)
 		    			
	           	));	 
 			} 
 			if ( index == 3 ) {
 				toy.addAction(Actions.sequence( 
 						Actions.alpha(0),
 						Actions.moveTo(509, 2591, 1.81f),
 		    			Actions.moveTo(247, 500),	
 		    			Actions.alpha(1)
	           	));	 
 			} 
 			if ( index == 4 ) {
 				toy.addAction(Actions.sequence( 
 						Actions.alpha(0),
 						Actions.moveTo(509, 2591, 1.81f),
 		    			Actions.moveTo(22, 487),	
 		    			Actions.alpha(1)
	           	));	 
 			} 
 			if ( index == 5 ) {
 				toy.addAction(Actions.sequence( 
 						Actions.alpha(0),
 						Actions.moveTo(509, 2591, 1.81f),
 		    			Actions.moveTo(18, 115),	
 		    			Actions.alpha(1)
	           	));	 
 			} 

     		
     		toy.setRectangleBoundary();
     		guide.setRectangleBoundary();
     		
     		
     		
     		// Added in index order, which the identity checks against toyList.get(i) depend on.
     		toyList.add(toy);
 			toy.addListener(new InputListener() {
 				@Override
 				public boolean touchDown (InputEvent event, float x, float y, int pointer, int button) {		
 					// Placed pieces have dragable cleared, so they are ignored here; since touchUp
 					// only arrives after touchDown returned true, a placed piece is never added to
 					// flaglist twice.
 					if (!toy.dragable) return false;
 					// The offset is the grab point in the piece's own coordinates; the original
 					// point is the same touch in stage coordinates.
 					toy.offsetY = y;
 					toy.offsetX = x;
 					toy.originalX = event.getStageX();
 					toy.originalY = event.getStageY();
 					// The clamp keeps x within 0 to w minus width and y within 70 to h minus
 					// height.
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
 				public void touchDragged (InputEvent event, float x, float y, int pointer) {
 					if (!toy.dragable) return;
 					// x and y are local to the piece, so moving by their change from the grab
 					// offset keeps the grabbed point under the finger.
 					toy.moveBy(x - toy.offsetX, y - toy.offsetY);
 					// Full size while dragged; 0.8 scale returns only after a drop on a wrong
 					// silhouette.
 					toy.addAction(Actions.scaleTo(1f, 1f));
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
 				public void touchUp (InputEvent event, float x, float y, int pointer, int button) {
 					overSiluette = false;
 					// Every silhouette is checked. A piece can be over a wrong silhouette, which
 					// sets overSiluette, before the loop reaches the right one.
 					for (final Siluette slot : siluetteList) {
 						if (toy.overlaps(slot, false)) {
 							overSiluette = true;
 							toy.toFront();
 		 					toy.addAction(Actions.scaleTo(1f, 1f));
 							if (toy.getPieceIndex() == slot.getPieceIndex()) {
 								// Lines up the centres of the piece and the silhouette. They come
 								// from the same region, so when the sizes are equal, xx equals
 								// slot.getX().
 								float xx = slot.getOriginX() - toy.getOriginX() + slot.getX();
 								float yy = slot.getOriginY() - toy.getOriginY() + slot.getY();
 								// Clearing dragable locks the piece in place for good, since
 								// touchDown then refuses it.
 								toy.dragable = false;
 		 
 								click.play(VOLUME);
 								toy.addAction(Actions.moveTo(xx, yy, 0.2f));
 								slot.addPiece(toy);
 								flaglist.add(toy);
 								
 	 			                // Twelve frames at 0.17 s give an animation duration of 2.04 s.
 	 			                star = new AnimatedActor();
 	 			                String[] starName = { "0", "1", "2", "3", "4", "5", "6", "7", "8", "9", "10", "11"};	               
 	 				    		frames = new TextureRegion[12];
 	 				            for (int i = 0; i < 12; i++) {
 	 				            	frames[i] = stars.findRegion(starName[i]);  
 	 							}
 	 				            framesArray = new Array <TextureRegion> (frames);
 	  				    		animation = new Animation (0.17f, framesArray, Animation.PlayMode.NORMAL); 
 	  				    		star.setAnimation(animation);  
 	  				    		
 	  				    	 	// The star's spot is picked by which piece this is, using the slot
 	  				    	 	// coordinates of the silhouettes.
 	  				    	 	if ( toy == toyList.get(0)) { 
 	  				    		star.setPosition(409, 179);
 	  				    	 	}
 	  				    	 	if ( toy == toyList.get(1)) { 
 	  				    		star.setPosition(542, 423);
 	  				    	 	}
 	  				    	 	if ( toy == toyList.get(2)) { 
 	  				    		star.setPosition(413,293);
 	  				    	 	}
 	  				    	 	if ( toy == toyList.get(3)) { 
 	  				    		star.setPosition(385,88);
 	  				    	 	}
 	  				    	 	if ( toy == toyList.get(4)) { 
 	  				    		star.setPosition(638, 243);
 	  				    	 	}
 	  				    	 	if ( toy == toyList.get(5)) { 
 	  				    		star.setPosition(588, 85);
 	  				    	 	}
 	  				    		star.setSize(star.getWidth()*0.9f, star.getHeight()*0.9f);
 	  				    		star.setOriginCenter(); 
 	  				    		star.setRectangleBoundary();
 	  				    		
 	  				    		// The delay is 2 × 0.17 × 2.04, about 0.69 s, after which the star
 	  				    		// is removed from the stage.
 	  				    		star.addAction(Actions.sequence(
 	  				    					Actions.delay(2*animation.getFrameDuration()*animation.getAnimationDuration()),
 	                		 Actions.removeActor(star)
 	                    			 ));
 		    			mainStage.addActor(star);
 		    			star.toFront();

 		    			
 						// This pop runs alongside the 0.2 s move into the slot.
 						toy.addAction(Actions.sequence(
 								Actions.scaleTo(1.1f, 1.1f, 0.2f),
 			    				Actions.scaleTo(1f, 1f, 0.2f)
 		    					));
 						
 						// every piece placed: hide the puzzle and show the finished picture
 						if (flaglist.size() == pieceNames.length) {
	 
								// update also sets this every frame once the level is complete.
								hero2.addAction(Actions.alpha(0));
								for (HeroActor toyActor: toyList) {
									toyActor.addAction(Actions.alpha(0));
								}
								for (Siluette siluetteActor: siluetteList) {
									siluetteActor.addAction(Actions.alpha(0));
								}
								hero.addAction(Actions.sequence(
										Actions.alpha(1), 
										Actions.scaleTo(1.05f, 1.05f, 0.5f),
										Actions.scaleTo(1f, 1f, 0.5f)
					));
								ending.play(VOLUME);
								
		 			                star = new AnimatedActor();
		 			                String[] endStarName = { "0", "1", "2", "3", "4", "5", "6", "7", "8", "9", "10", "11"};	               
		 				    		frames = new TextureRegion[12];
		 				            for (int i = 0; i < 12; i++) {
		 				            	frames[i] = stars.findRegion(endStarName[i]);  
		 							}
		 				            
		 				            framesArray = new Array <TextureRegion> (frames);
		 				    		// Looping, and its delay has nothing after it, so this star
		 				    		// stays on the stage.
		 				    		animation = new Animation (0.18f, framesArray, Animation.PlayMode.LOOP); 
		 				    		star.setAnimation(animation); 
		 				    		// Puts the star's corner on hero's corner, as hero is placed
		 				    		// the same way.
		 				    		star.setPosition(w / 2f - hero.getWidth() / 2f, h / 2f - hero.getHeight() / 2f);
		 				    		star.setSize(star.getWidth(), star.getHeight());
		 				    		star.setOriginCenter(); 
		 				    		star.setRectangleBoundary();
		 				    		star.addAction(Actions.sequence(
		 				    					Actions.delay(2*animation.getFrameDuration()*animation.getAnimationDuration())
		                    			 ));
		 		    			mainStage.addActor(star);
		 		    			star.toFront(); 								

 						}	  
 						// Ends touchUp at once: no more silhouettes are checked and the snap-back
 						// and clamps below are skipped.
 						return;
 							}
 							
 						}
 					}
 					// Reached only when no matching silhouette was hit. Over a wrong one, the
 					// piece glides toward the touch-down stage point minus the grab offset and
 					// shrinks to 0.8; over none, it stays where dropped at full size.
 					if (overSiluette) {
 						toy.addAction(Actions.moveTo(toy.originalX - toy.offsetX, toy.originalY - toy.offsetY, 0.2f));	
 	 					toy.addAction(Actions.scaleTo(0.8f, 0.8f));
 					}
 					// These clamps act on the drop position now; the glide above runs later as the
 					// stage acts.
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
 	        mainStage.addActor(guide);
 	        mainStage.addActor(toy);
             index++; 		
        }
        
		comm = new HeroActor();
		comm.setTexture(game.getAssetManager().get("menu/comm.jpg", Texture.class));
		comm.setSize(1280, 80);
		comm.setPosition(0,0);
		mainStage.addActor(comm);
		    
		backTexture = game.getAssetManager().get("menu/back1.png", Texture.class);
		backTexture.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		back = new ImageButton(new TextureRegionDrawable(new TextureRegion(backTexture)));
		back.setSize(80, 80); 
		back.setPosition(1100, 630);
		back.addListener(new InputListener() {
			
			@Override
			public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
				// Stops the completion sound in case it is still playing when the screen changes.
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
		
		
		nextTexture = game.getAssetManager().get("menu/nextround.png", Texture.class);
		nextTexture.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		next = new ImageButton(new TextureRegionDrawable(new TextureRegion(nextTexture)));
		next.setSize(80, 80);
		next.setPosition(1190, 630);
		next.addListener(new InputListener() {
			@Override
			public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
				// The button's own click handling, added when it was built, runs before this
				// listener and flips the checked state, so a release that counts as a click finds
				// it checked and moves on.
				if (next.isChecked()){
					ending.stop();
					game.setScreen(new Jigsaw20(game));	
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
		// Set to the same world size as the stage's viewport.
		camera.setToOrtho(false, h * viewWidth / viewHeight, h); 
		
		spawnTimer = 0;
		// One bubble every 0.95 s after completion.
		spawnInterval = 0.95f;
		
	}
	
	@Override
	public void update(float delta) {
	    // True only on the frame the key goes down, so one press switches screens once.
	    if (Gdx.input.isKeyJustPressed(Keys.BACK)) {
	        ending.stop();
	        game.setScreen(new MainMenu(game));      
	    }
	    
		// The timer runs from show on, so at completion it holds all time spent solving.
		spawnTimer += delta;
	    
		if (flaglist.size() == pieceNames.length) {

				hero2.addAction(Actions.alpha(0));

        	// Since baloonlist never shrinks, at most 41 bubbles spawn: sizes 0 through 40 each
        	// allow one more. After that this whole block, the off-screen sweep included, stops
        	// running.
        	if (baloonlist.size < 41) {
    			if (spawnTimer > spawnInterval) { 
    				// Keeping the remainder instead of resetting to zero keeps an even rhythm. Time
    				// built up before completion is released as one bubble; for example, 30 s
    				// already on the timer gives one bubble and leaves 0.55 s.
    				spawnTimer %= spawnInterval;
    				// Final because its tap listener removes it.
    				final  BubbleActor bubble= new BubbleActor(game);		  						
    				bubble.addListener(new InputListener() {
    	    			@Override
    	    			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
   						bubble.remove();	 
						drop.play(VOLUME);	
    					return true;
    	    			}		
    				});
    				baloonlist.add(bubble);
    				mainStage.addActor(bubble);
    				
    			}	
    			// Sweeps every actor on the stage, not only bubbles, and checks only the right and
    			// top edges.
    			for(Actor actor:mainStage.getActors()){
    			   if(actor.getX() > w || actor.getY() > h){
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
		for (HeroCorrect toy: toyList) {
			toy.destroy();
		}
		toyList.clear();
		for (Siluette slot: siluetteList) {
			slot.destroy();
		}
		siluetteList.clear();
		for (HeroCorrect flag: flaglist) {
			flag.destroy();
		}
		flaglist.clear();
		// Only the atlas loaded in show is unloaded; the sounds and menu textures stay in the
		// manager.
		game.getAssetManager().unload("1slide/19atlas.atlas");
		mainStage.dispose();
		
	}
	
}
