/*
 * Runs one jigsaw round in which seven pieces are dragged onto seven invisible slots. show builds
 * the scene: a visible picture (hero2), a hidden second picture (hero), the slots, and for each
 * name a draggable piece plus a demo copy that starts in its slot and slides out to a tray spot
 * while the real piece waits unseen. Listeners on each piece keep drags inside the play area. On
 * release they snap a piece into the slot with the same index and record it in flaglist, or send
 * it back after a wrong slot. When flaglist reaches the piece count, the pieces and slots fade,
 * hero appears and a looping star plays. update then spawns tappable bubbles from spawnTimer, and
 * dispose releases the actors and unloads the atlas that show loaded.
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

/**
 * Round state lives in fields shared by show, the anonymous listeners, update and dispose; the
 * listeners close over the final locals toy and b but read and write these fields directly.
 */
public class Jigsaw45 extends BaseScreen {

    /**
     * Volume passed to every play call in this screen; 1 is full volume in libGDX.
     */
    float VOLUME = 1f;
    private final GirlsJigsaw game;
    /**
     * hero2 stays visible while pieces are placed; hero starts at alpha 0 and is faded in only by
     * the completion branch of touchUp.
     */
    private HeroActor hero, hero2;
	/**
	 * Replaced by a new AnimatedActor on each correct drop and again on completion, so it refers
	 * only to the latest star.
	 */
	private AnimatedActor star;
    private OrthographicCamera camera;
    private ImageButton back, next;
    private Texture ba, backb, backb4;
    private Sound click, ending, drop;
    private HeroActor background, comm;
    private TextureAtlas atlas, stars;
    private String[] pieceNames;
    private TextureRegion ca, ca2, name, name2;
    private TextureRegion frames[];
    private Array framesArray;
    private Animation animation;
    /**
     * Loop counter of the piece loop in show, kept as a field; the listeners capture the final
     * local toy, so they never read this counter's later value.
     */
    int a;
    /**
     * Draggable pieces in pieceNames order; touchUp compares a piece by identity with
     * toyList.get(i) to pick its star position, so index i must stay aligned with the slot built
     * at the same index.
     */
    private ArrayList<HeroCorrect> toyList;
    /**
     * Drop areas built in the same name order; they stay at alpha 0, so only their bounds matter,
     * through overlaps in touchUp.
     */
    private ArrayList<Siluette> siluetteList;
    /**
     * Pieces already snapped into place. A snapped piece can no longer be picked up, so each is
     * added once, and a size equal to pieceNames.length (7) marks completion.
     */
    private ArrayList<HeroCorrect> flaglist;
    private Siluette siluette;
    /**
     * Every bubble spawned. Tapping a bubble takes it off the stage but not out of this list, so
     * the size counts spawns.
     */
    private Array baloonlist;
    /**
     * Set during a drop when the piece overlaps any slot, matching or not; a match returns first,
     * so after the scan it is true only for a wrong-slot overlap.
     */
    boolean overSiluette;
    /**
     * Seconds between bubbles, 0.95 once show has run.
     */
    private float spawnInterval;
    /**
     * Accumulates frame deltas in update; each spawn keeps only the remainder past spawnInterval.
     */
    private float spawnTimer;
    

    /**
     * Only stores the game and calls create; the stage, actors and listeners are built in show.
     */
    public Jigsaw45(GirlsJigsaw game) {
        super(game);
        this.game = game;
        create();
    }

    @Override
    public void show() {
        // Loads this round's atlas synchronously so findRegion below can use it; the sounds,
        // textures and the stars atlas fetched with get must already be loaded, since
        // AssetManager.get throws for an asset that is not.
        game.getAssetManager().load("1slide/45atlas.atlas", TextureAtlas.class);
        game.getAssetManager().finishLoading();
        // A fresh stage on each show; its viewport is h units tall and widened by the viewWidth to
        // viewHeight ratio.
        mainStage = new Stage(new FitViewport(viewWidth * h / viewHeight, h));
        Gdx.input.setInputProcessor(mainStage);
        // Catching BACK stops the Android back key from closing the app, so update can route it to
        // MainMenu instead.
        Gdx.input.setCatchKey(Keys.BACK, true);
        click = game.getAssetManager().get("sounds/hlop.ogg");
		ending = game.getAssetManager().get("sounds/ending.ogg");
		drop = game.getAssetManager().get("sounds/balloon1.ogg");
        baloonlist = new Array();
        background = new HeroActor();
        ba = game.getAssetManager().get("background/backgr1.png");
        ba.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        background.setTexture(ba);
        // 1280 by 640 placed above the 80-unit strip that comm fills at the bottom.
        background.setSize(1280, 640);
        background.setPosition(0, 80);
        mainStage.addActor(background);
         
        atlas = game.getAssetManager().get("1slide/45atlas.atlas");
        stars = game.getAssetManager().get("menu/stars.atlas");

        hero2 = new HeroActor();
        ca2 = atlas.findRegion("hero2");
        ca2.getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        hero2.setTexture(ca2);
        hero2.setSize(hero2.getWidth(), hero2.getHeight());
        // Centred on w/2, six units left of hero's position, both resting 95 units up.
        hero2.setPosition(w / 2f - hero2.getWidth() / 2 - 6, 95);
        mainStage.addActor(hero2);
        
		hero = new HeroActor();
		ca = atlas.findRegion("hero");
		ca.getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
		hero.setTexture(ca);
		hero.setSize(hero.getWidth(), hero.getHeight());
		hero.setPosition(w / 2f - hero.getWidth() / 2, 95);
		// Hidden until the last correct drop runs Actions.alpha(1) on it.
		hero.addAction(Actions.alpha(0));			
		mainStage.addActor(hero);
	
		String[] siluetteNames = { "a11", "a12", "a13", "a14", "a15", "a16", "a17" };
		
		siluetteList = new ArrayList<Siluette>();
 
        for (int i = 0; i < siluetteNames.length; i++) {
        	siluette = new Siluette(siluetteNames[i]);
            name=atlas.findRegion(siluetteNames[i]);
            name.getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
            siluette.setTexture(name);
            siluette.setSize(siluette.getWidth(), siluette.getHeight());
            siluette.setOriginCenter();  
            siluette.setRectangleBoundary();    
            // Slots stay invisible for the whole round; only the demo copies show where pieces
            // belong.
            siluette.addAction(Actions.alpha(0));

        	// These slot coordinates are repeated for toyz, as the first moveTo of each toyz
        	// sequence and for the star in touchUp; moving one slot means editing all four places.
        	if (i == 0) {
        		siluette.setPosition(572, 270);        		
            }
        	if (i == 1) {
        		siluette.setPosition(556, 491);        		
            }
        	if (i == 2) {
        		siluette.setPosition(426, 99);        		
            }
        	if (i == 3) {
        		siluette.setPosition(603, 97);        		
            }
        	if (i == 4) {
        		siluette.setPosition(420, 334);        		
            }     
         	if (i == 5) {
         		siluette.setPosition(590, 144);        		
             }     
        	if (i == 6) {
        		siluette.setPosition(505, 371);        		
            }   
         	siluetteList.add(siluette);
         	mainStage.addActor(siluette);
	    
		
	}
 
        // Its length, 7, is the count flaglist must reach for completion.
        pieceNames = new String[] { "a11", "a12", "a13", "a14", "a15", "a16", "a17" };
        flaglist = new ArrayList<HeroCorrect>();
 
		toyList = new ArrayList<HeroCorrect>();

		for (a = 0; a < pieceNames.length; a++) {
            // toy is the draggable piece; toyz is a demo copy with no listener that only plays the
            // opening animation.
            final HeroCorrect toy = new HeroCorrect(pieceNames[a]);
            final HeroCorrect toyz = new HeroCorrect(pieceNames[a]);
			name2 = atlas.findRegion(pieceNames[a]);
            name2.getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
			toyz.setTexture(name2);
			toyz.setSize(toyz.getWidth(), toyz.getHeight());
			toyz.setOriginCenter();
			toy.setTexture(name2);
			toy.setSize(toy.getWidth(), toy.getHeight());
			toy.setOriginCenter();
			  
           
        	if (a == 0) {
        	toyz.setPosition(572, 270);
        	}
        	if (a == 1) {
        	toyz.setPosition(556, 491);  
        	}
        	if (a == 2) {
        	toyz.setPosition(426, 99);  
        	}
        	if (a == 3) {
        	toyz.setPosition(603, 97); 
		    }
        	if (a == 4) {
        	toyz.setPosition(420, 334); 
			}           	        	        	
        	if (a == 5) {
        	toyz.setPosition(590, 144); 
			}           	        	        	
        	if (a == 6) {
        	toyz.setPosition(505, 371); 
			}
        	    	        	    
            // Runs alongside the move sequence below: toyz shows full size for 0.8 s, then snaps
            // to 0.7 just as its slide to the tray begins.
            toyz.addAction(Actions.sequence(Actions.scaleTo(1, 1, 0.8f), Actions.scaleTo(0.7f, 0.7f)));           
            toy.addAction(Actions.scaleTo(0.7f, 0.7f));            

        	// Each demo holds on its slot for 0.8 s (a moveTo to where it already is), slides to a
        	// tray spot in 0.8 s, nudges 20 units inward and back over 0.3 s, then hides after 1.9
        	// s; for a == 0 that is (572,270) to (0,284), then (20,284) and back.
        	if (a == 0) {
            toyz.addAction(Actions.sequence(Actions.moveTo(572, 270, 0.8f),
                Actions.moveTo(0, 284, 0.8f),
                Actions.moveTo(20, 284, 0.1f),
                Actions.moveTo(0, 284, 0.2f), Actions.alpha(0)));
            }
        	if (a == 1) {
          toyz.addAction(Actions.sequence(Actions.moveTo(556, 491, 0.8f),
            Actions.moveTo(0, 71, 0.8f),
            Actions.moveTo(20, 71, 0.1f),
            Actions.moveTo(0, 71, 0.2f), Actions.alpha(0)));
            }
        	if (a == 2) {
        	toyz.addAction(Actions.sequence(Actions.moveTo(426, 99, 0.8f),
            Actions.moveTo(1082, 300, 0.8f),
            Actions.moveTo(1062, 300, 0.1f),
            Actions.moveTo(1082, 300, 0.2f), Actions.alpha(0)));
            }
        	if (a == 3) {
        	toyz.addAction(Actions.sequence(Actions.moveTo(603, 97, 0.8f),
            Actions.moveTo(0, 529, 0.8f),
            Actions.moveTo(20, 529, 0.1f),
            Actions.moveTo(0, 529, 0.2f), Actions.alpha(0)));
            }	
        	if (a == 4) {
        	    toyz.addAction(Actions.sequence(Actions.moveTo(420, 334, 0.8f),
                Actions.moveTo(1120, 70, 0.8f),
                Actions.moveTo(1100, 70, 0.1f),
                Actions.moveTo(1120, 70, 0.2f), Actions.alpha(0)));
                }
        	if (a == 5) {
        	    toyz.addAction(Actions.sequence(Actions.moveTo(590, 144, 0.8f),
                Actions.moveTo(894, 154, 0.8f),
                Actions.moveTo(874, 154, 0.1f),
                Actions.moveTo(894, 154, 0.2f), Actions.alpha(0)));
                }       	
        	if (a == 6) {
        	    toyz.addAction(Actions.sequence(Actions.moveTo(505, 371, 0.8f),
                Actions.moveTo(875, 438, 0.8f),
                Actions.moveTo(855, 438, 0.1f),
                Actions.moveTo(875, 438, 0.2f), Actions.alpha(0)));
                }
        	        	        	  
        	// The real piece travels unseen to (509,2591) for 1.81 s, which only serves as a
        	// delay. It then jumps to the same tray spot as toyz and appears, just before toyz
        	// hides at 1.9 s.
        	if (a == 0) {                   
                toy.addAction(Actions.sequence(Actions.alpha(0), Actions.moveTo(509, 2591, 1.81f),                    
                     Actions.moveTo(0, 284), Actions.alpha(1)));
            }
        	if (a == 1) {                   
                toy.addAction(Actions.sequence(Actions.alpha(0), Actions.moveTo(509, 2591, 1.81f),                   
                     Actions.moveTo(0, 71), Actions.alpha(1)));
            }
        	if (a == 2) {                   
                toy.addAction(Actions.sequence(Actions.alpha(0), Actions.moveTo(509, 2591, 1.81f),                   
                     Actions.moveTo(1082, 300), Actions.alpha(1)));
            }
        	if (a == 3) {                   
                toy.addAction(Actions.sequence(Actions.alpha(0), Actions.moveTo(509, 2591, 1.81f),                   
                     Actions.moveTo(0, 529), Actions.alpha(1)));
            }
        	if (a == 4) {                   
                toy.addAction(Actions.sequence(Actions.alpha(0), Actions.moveTo(509, 2591, 1.81f),                    
                     Actions.moveTo(1120, 70), Actions.alpha(1)));
            }
        	if (a == 5) {                   
                toy.addAction(Actions.sequence(Actions.alpha(0), Actions.moveTo(509, 2591, 1.81f),                    
                     Actions.moveTo(894, 154), Actions.alpha(1)));
            }  
        	if (a == 6) {                   
                toy.addAction(Actions.sequence(Actions.alpha(0), Actions.moveTo(509, 2591, 1.81f),                   
                     Actions.moveTo(875, 438), Actions.alpha(1)));
            }
            
        	toy.setRectangleBoundary();    
        	toyz.setRectangleBoundary();    
        	toyList.add(toy);
                    
            // Each piece gets its own listener, capturing that piece through the final local toy.
            toy.addListener(new InputListener() {

                @Override
                public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {

                    // Returning false for a placed piece means this listener gets neither
                    // touchDragged nor touchUp for that touch.
                    if (!toy.dragable) return false;
                    // offsetX/offsetY are the grab point in the piece's local coordinates and
                    // originalX/originalY the same point in stage coordinates; touchUp subtracts
                    // them to send a wrong drop back.
                    toy.offsetY = y;
                    toy.offsetX = x;
                    toy.originalX = event.getStageX();
                    toy.originalY = event.getStageY();
                    // Keeps the piece between x 0 and w less its width and between y 70 and h less
                    // its height.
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
                    // x and y arrive in local coordinates, so moving by their distance from the
                    // grab offset keeps the same point of the piece under the finger.
                    toy.moveBy(x - toy.offsetX, y - toy.offsetY);
                    // A dragged piece grows from its 0.7 tray scale to full size and is raised
                    // above the other actors.
                    toy.addAction(Actions.scaleTo(1, 1));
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

                // Lacks @Override but still overrides InputListener.touchUp, since the signature
                // matches.
                public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                	overSiluette = false;
                	// Every slot is tested for overlap so that a drop on a wrong slot can be told
                	// apart from a drop on empty space.
                	for (Siluette silhouette : siluetteList) {
                		if (toy.overlaps(silhouette, false)) {
                			overSiluette = true;
                			toy.toFront();
                			toy.addAction(Actions.scaleTo(1, 1));
                			// Pieces and slots are built from the same name list, so a piece
                			// matches only the slot created from the same name. The first matching
                			// slot in siluetteList order wins and the return below ends the scan.
                			if (toy.getPieceIndex() == silhouette.getPieceIndex()) {
                				// Center piece on hole.

                				float x1 = silhouette.getOriginX() - toy.getOriginX() + silhouette.getX();
                				// Slot and piece use the same atlas region and centred origins, so
                				// their centres meet: a slot at x 572 with origin 50 gives x1 = 50
                				// - 50 + 572 = 572.
                				float y1 = silhouette.getOriginY() - toy.getOriginY() + silhouette.getY();
        						// Cleared before anything else so no later touchDown can pick the
        						// piece up again.
        						toy.dragable =false;
                				click.play(VOLUME);
                				toy.addAction(Actions.moveTo(x1, y1, 0.2f));
                				silhouette.addPiece(toy);                			
								flaglist.add(toy);
								
								// A fresh star burst at the slot for each correct drop.
								star = new AnimatedActor();
								String[] starNames = { "0", "1", "2", "3", "4", "5", "6", "7", "8", "9", "10",  "11" };
								frames = new TextureRegion[12];
								for (int i=0; i < 12; i++) {
									frames[i] = stars.findRegion(starNames[i]);			
								}
								framesArray = new Array(frames);
						        // 12 frames at 0.17 s each give an animation duration of 12 * 0.17
						        // = 2.04 s, played once in NORMAL mode.
						        animation = new Animation(0.17f, (Array<TextureRegion>) framesArray,Animation.PlayMode.NORMAL);
								star.setAnimation(animation);
								// Identity with toyList entries picks the slot coordinates, since
								// toyList holds pieces in pieceNames order.
								if (toy == toyList.get(0)) { star.setPosition(572, 270); }
								if (toy == toyList.get(1)) { star.setPosition(556, 491); }
								if (toy == toyList.get(2)) { star.setPosition(426, 99); }
								if (toy == toyList.get(3)) { star.setPosition(603, 97); }
								if (toy == toyList.get(4)) { star.setPosition(420, 334); }
								if (toy == toyList.get(5)) { star.setPosition(590, 144); }
								if (toy == toyList.get(6)) { star.setPosition(505, 371); }

									star.setSize(star.getWidth() * 0.9f , star.getHeight() * 0.9f);
									star.setOriginCenter();
									star.setRectangleBoundary();    
									// The delay is 0.17 * 2 * 2.04 = 0.6936 s, after which
									// removeActor takes this star off the stage.
									star.addAction(Actions.sequence(Actions.delay(animation.getFrameDuration() * 2 * animation.getAnimationDuration()), Actions.removeActor(star)));
									mainStage.addActor(star);
									star.toFront();
        						toy.addAction(Actions.sequence(Actions.scaleTo(1.1f,1.1f, 0.2f), Actions.scaleTo(1, 1, 0.2f)));
        						// Runs once, on the drop that brings flaglist to 7; pieces and
        						// slots fade through alpha(0) but stay on the stage.
        						if (flaglist.size() == pieceNames.length) {
        							hero2.addAction(Actions.alpha(0));
        							for (HeroActor heroActor: toyList){
        								heroActor.addAction(Actions.alpha(0));
        								 }  
        							for (Siluette silhouette2: siluetteList){
        								silhouette2.addAction(Actions.alpha(0));
        								 }
        							hero.addAction(Actions.sequence(Actions.alpha(1), Actions.scaleTo(1.05f,1.05f, 0.5f), Actions.scaleTo(1, 1, 0.5f)));	
        					    	ending.play(VOLUME);	
									star = new AnimatedActor();
									 String[] endFrameNames = { "0", "1", "2", "3", "4", "5", "6", "7", "8", "9", "10", "11"  };
									 frames = new TextureRegion[12];
									 for (int i=0; i < 12; i++) {
										 frames[i] = stars.findRegion(endFrameNames[i]);			
									 }
									 framesArray = new Array(frames);
								     // Looping star at 0.18 s a frame; its lower-left corner goes
								     // where a hero-sized box centred on w/2 and h/2 would start.
								     animation = new Animation(0.18f, (Array<TextureRegion>) framesArray,Animation.PlayMode.LOOP);
									 star.setAnimation(animation);
									 star.setPosition(w / 2f - hero.getWidth() / 2, h / 2f - hero.getHeight() / 2);
									 star.setSize(star.getWidth() , star.getHeight());
									 star.setOriginCenter();
									 star.setRectangleBoundary();    
									 star.addAction(Actions.sequence(Actions.delay(animation.getFrameDuration() * 2 * animation.getAnimationDuration())));
									 mainStage.addActor(star);	
									 star.toFront();
									 }
        						// Returning skips the send-back step below, so the snapped piece
        						// keeps its queued snap move.
        						return;
                			}
                		}
                	}
                	// A piece that touched a slot but not its own goes back to where it was picked
                	// up and shrinks to tray scale; a drop on empty space leaves it where it fell,
                	// at full size.
                	if(overSiluette){
                		toy.addAction(Actions.moveTo(toy.originalX - toy.offsetX, toy.originalY - toy.offsetY, 0.2f));
                		toy.addAction(Actions.scaleTo(0.7f, 0.7f));             		
                	}
                    // Acts on the current position, before any moveTo queued above has run.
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
            mainStage.addActor(toyz);
            mainStage.addActor(toy);

		}
        // Strip along the bottom 80 units, added after the pieces so it draws over them.
        comm = new HeroActor();
        comm.setTexture((Texture) game.getAssetManager().get("menu/comm.jpg"));
        comm.setSize(1280, 80);
        comm.setPosition(0, 0);  
        mainStage.addActor(comm);       

        backb = game.getAssetManager().get("menu/back1.png");
        backb.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        back = new ImageButton(new TextureRegionDrawable(new TextureRegion(backb)));
        back.setSize(80, 80);
        back.setPosition(1100,630);

        // touchDown returns true so touchUp reaches this listener; the click sounds on press and
        // navigation happens on release.
        back.addListener(new InputListener() {
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {

                // Stopping ending first keeps the completion sound from running on into the menu.
                ending.stop();
                game.adsController.showInterstitial();
                game.setScreen(new MainMenu(game));
            }

            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                click.play(VOLUME);
                return true;
            }
        });
        mainStage.addActor(back);

        backb4 = game.getAssetManager().get("menu/nextround.png");
        backb4.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        next = new ImageButton(new TextureRegionDrawable(new TextureRegion(backb4)));
        next.setSize(80, 80);
        next.setPosition(1190,630);

        next.addListener(new InputListener() {
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
				// Leaves only when the button reports checked; the toggling itself comes from the
				// button's own click handling.
				if ( next.isChecked()) {
                ending.stop();
                game.adsController.showInterstitial();
                 game.setScreen(new Jigsaw1(game));
            }}

            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                click.play(VOLUME);
                return true;
            }
        });
        mainStage.addActor(next);			
		game.adsController.showAds(true);
		camera = new OrthographicCamera();
		camera.setToOrtho(false, viewWidth * h / viewHeight, h);
        // Reset so each show starts counting bubbles from zero.
        spawnTimer = 0;
		spawnInterval = 0.95f;		
	
    }

    @Override
    public void update(float delta) {
        // Same exit as the back button, but without the interstitial.
        if (Gdx.input.isKeyJustPressed(Keys.BACK)) {
            ending.stop();
             game.setScreen(new MainMenu(game));
         }
        // The timer runs before completion too. Right after the last piece one bubble spawns, and
        // keeping only the remainder drops the rest of the backlog.
        spawnTimer += delta;
        // While complete, hero2 is faded again every frame.
        if (flaglist.size() == pieceNames.length) {
            hero2.addAction(Actions.alpha(0));
            // Caps total spawns at 41, since removed bubbles stay in baloonlist; once 41 exist,
            // this whole block, the cull loop included, stops running.
            if(baloonlist.size < 41) {
       		if ( spawnTimer > spawnInterval ) {
       			// For example, a timer of 1.2 with an interval of 0.95 keeps 0.25 toward the next
       			// bubble.
       			spawnTimer %= spawnInterval;
       			final BubbleActor b = new BubbleActor(game);
       			// Tapping a bubble takes it off the stage and plays the drop sound.
       			b.addListener(new InputListener() {
       			 public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
       				b.remove();
       				drop.play(VOLUME);
       			 	 return true;
       			 }});
	 baloonlist.add(b);	
	 mainStage.addActor(b);

	}//spawner conditional
    		// Removes any stage actor, not only bubbles, whose lower-left x passes w or whose y
    		// passes h.
    		for (Actor a :mainStage.getActors())
    			if (a.getX() > w || a.getY() > h )a.remove();
       }
        }
	}
   
    @Override
	public void dispose() {	
    	// Releases what show created, actor kind by actor kind, then unloads the atlas show
    	// loaded, so show and dispose must stay paired.
    	background.destroy();
	    back.remove();
	    for (HeroCorrect toy: toyList){
 	    	toy.destroy();
			 }  
	    toyList.clear();
	    for (Siluette silhouette: siluetteList){
	    	silhouette.destroy();
				 }
	    siluetteList.clear();
	    for (HeroCorrect l: flaglist){
	    	l.destroy();
				 }
	    flaglist.clear();
	    
	game.getAssetManager().unload("1slide/45atlas.atlas");
    // Disposing the stage comes last, after the actors have been destroyed and cleared from the
    // lists.
    mainStage.dispose();
    }

}
