/*
 * A single jigsaw level. show() loads the level atlas and lays out the stage: a background, a play
 * picture (hero2), a hidden finished picture (hero), six invisible target slots, and two actors
 * per piece. For each piece, a "color" copy flies from its slot to a tray spot and fades, and a
 * draggable "toy" copy then appears at that spot. Dropping a toy on the slot with the same piece
 * index snaps it into place, shows a star and records it in flaglist. Once all six are placed, the
 * pieces and slots fade, the finished picture appears, and update() starts spawning tappable
 * bubbles.
 */
package com.welremex.girlsjigsaw;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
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

public class Jigsaw24 extends BaseScreen {
    private final GirlsJigsaw game;

    private TextureAtlas atlas;
    private TextureAtlas stars;
    private TextureRegion heroRegion, hero2Region, toyRegion, siluetteRegion;
    
    
    /**
     * Draggable pieces, in pieceNames order.
     */
    private ArrayList<HeroCorrect> toyList;
    /**
     * Target slots built from the same names as pieceNames and in the same order, so slot i sits
     * where piece i belongs.
     */
    private ArrayList<Siluette> siluetteList;
    
    /**
     * Pieces already snapped into place, in the order they were placed; its size reaching
     * pieceNames.length is the completion test used in touchUp and update().
     */
    private ArrayList<HeroCorrect> flaglist;

    private Sound click;
    /**
     * Used only as the loop counter while building pieces; the drag listeners capture the local
     * toy, not this field, which ends at 6.
     */
    int index;
    private Array baloonlist;
    private HeroActor hero;
    private HeroActor hero2;
    private ImageButton back;
    private Texture backTexture, nextTexture;
    private Siluette siluette;
    private AnimatedActor star;
    private Animation animation;
    private TextureRegion[] frames;
    private Array<TextureRegion> framesArray;
    private Sound drop;
    private Texture backgroundTexture;
    private HeroActor background;
    /**
     * Seconds accumulated toward the next bubble spawn; spawnInterval is the gap between bubbles,
     * set to 0.95 in show().
     */
    private float spawnTimer;
    private float spawnInterval;
    private String [] pieceNames;
    private OrthographicCamera camera;
    private ImageButton next;
    private Sound ending;
    float VOLUME = 1.0f;
    private HeroActor comm;

    /**
     * Shared by all piece listeners and reset at the start of every release, so it only describes
     * the drop being handled.
     */
    boolean overSiluette;
  
    
    /**
     * Keeps the game so the buttons and the back key can switch screens through it.
     */
    public Jigsaw24(GirlsJigsaw game) {
    	super(game);
        this.game = game;

        create();
    }

    @Override
    public void show() {
    	// finishLoading() blocks until the queued atlas is ready, so the get() calls below can
    	// read it in the same frame.
    	game.getAssetManager().load( "1slide/24atlas.atlas", TextureAtlas.class);
    	game.getAssetManager().finishLoading();
    	// The viewport height is h and its width is scaled by viewWidth/viewHeight, so the view
    	// keeps that aspect ratio.
    	mainStage = new Stage(new FitViewport(h * viewWidth / viewHeight, h));
        Gdx.input.setInputProcessor(mainStage);
        Gdx.input.setCatchKey(Input.Keys.BACK, true);
       
        //Load sounds
   		click = game.getAssetManager().get("sounds/hlop.ogg");
   		// AssetManager.get() throws for assets that are not yet loaded, so these sounds and
   		// textures must already be in the manager when show() runs.
   		ending = game.getAssetManager().get("sounds/ending.ogg");
    	drop = game.getAssetManager().get("sounds/balloon1.ogg");
		
   		baloonlist = new Array<>();
		//add background
		background = new HeroActor();
		backgroundTexture = game.getAssetManager().get("background/backgr1.png");
		backgroundTexture.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		background.setTexture(backgroundTexture);
		// The picture is 1280 by 640 and starts at y = 80, leaving the strip below it for the
		// 80-unit comm bar added later.
		background.setSize(1280f, 640f);
		background.setPosition(0, 80f);
		mainStage.addActor(background);
		
		atlas = game.getAssetManager().get("1slide/24atlas.atlas");
		stars = game.getAssetManager().get("menu/stars.atlas");
        this.hero2 = new HeroActor();
        hero2Region = atlas.findRegion("hero2");	
        hero2Region.getTexture().setFilter(TextureFilter.Linear, TextureFilter.Linear);
        hero2.setTexture(hero2Region);
        hero2.setSize(hero2.getWidth() ,hero2.getHeight());
        // The play picture is centred with a small offset of 13 left and 5 down, while the
        // finished picture below is centred exactly and starts fully transparent.
        hero2.setPosition(w/2f - hero2.getWidth()/2f - 13f, h/2f - hero2.getHeight()/2f - 5f);
        mainStage.addActor(hero2);
        
        this.hero = new HeroActor();
        heroRegion = atlas.findRegion("hero");
        heroRegion.getTexture().setFilter(TextureFilter.Linear, TextureFilter.Linear);
        hero.setTexture(heroRegion);
        hero.setSize(hero.getWidth() ,hero.getHeight());
        hero.setPosition(w/2f - hero.getWidth()/2f, h/2f - hero.getHeight()/2f);
        hero.addAction(Actions.alpha(0f));
        mainStage.addActor(hero);  
        
        String [] siluetteNames = { "a11", "a12", "a13", "a14", "a15", "a16"};
		siluetteList = new ArrayList<Siluette>();
    	for (int i = 0; i < siluetteNames.length; i++) {
            this.siluette = new Siluette(siluetteNames[i]);
            siluetteRegion = atlas.findRegion(siluetteNames[i]);
    		siluetteRegion.getTexture().setFilter(TextureFilter.Linear, TextureFilter.Linear);
    		siluette.setTexture(siluetteRegion);
    		siluette.setSize(siluette.getWidth(), siluette.getHeight());
    		siluette.setOriginCenter();
    		siluette.setRectangleBoundary();
            // Slots are invisible from the start, but setRectangleBoundary() above still gives
            // them the bounds that toy.overlaps() tests against.
            siluette.addAction(Actions.alpha(0f));
            if (i== 0) {siluette.setPosition(515f,241f);}
            if (i == 1) {siluette.setPosition(521f, 394f);}
            if (i == 2) {siluette.setPosition(511f, 297f);}
            if (i == 3) {siluette.setPosition(662f, 221f);}
            if (i == 4) {siluette.setPosition(428f, 105f);}
            if (i == 5) {siluette.setPosition(471f, 212f);}
    		
    	siluetteList.add(siluette);
    	mainStage.addActor(siluette);
        }
    	
		pieceNames = new String[] { "a11", "a12", "a13", "a14", "a15", "a16"};

		
		flaglist = new ArrayList<HeroCorrect>();
		toyList = new ArrayList<HeroCorrect>();
		
		for (index = 0; index < pieceNames.length; index++) {
            // Each piece gets two actors from the same region: color plays the intro animation and
            // is never dragged, while toy is the piece the player moves.
            HeroCorrect color = new HeroCorrect(pieceNames[index]); 
    		HeroCorrect toy = new HeroCorrect(pieceNames[index]); 		
            toyRegion = atlas.findRegion(pieceNames[index]);
            toyRegion.getTexture().setFilter(TextureFilter.Linear, TextureFilter.Linear);
            toy.setTexture(toyRegion);
            toy.setSize(toy.getWidth(), toy.getHeight());
            toy.setOriginCenter();
            color.setTexture(toyRegion);
            color.setSize(color.getWidth(), color.getHeight());
            color.setOriginCenter();
            if (index== 0) {color.setPosition(515f,241f);}
            if (index == 1) {color.setPosition(521f, 394f);}
            if (index == 2) {color.setPosition(511f, 297f);}
            if (index == 3) {color.setPosition(662f, 221f);}
            if (index == 4) {color.setPosition(428f, 105f);}
            if (index == 5) {color.setPosition(471f, 212f);}
			// Color first holds scale 1 for 0.8 s, then jumps to 1.1, in step with its 0.8 s wait
			// before it leaves the slot.
			color.addAction(Actions.sequence
					(Actions.scaleTo(1f,1f,0.8f),Actions.scaleTo(1.1f,1.1f)));
		
            toy.addAction(Actions.scaleTo(1.1f,1.1f));
											
            // Each color piece's first moveTo targets the coordinates it already has, so it acts
            // as a 0.8 s pause. It then flies to its tray spot in 0.8 s, bounces 20 units in 0.1 s
            // and back in 0.2 s, and fades, for a total of 1.9 s.
            if (index== 0) { color.addAction(Actions.sequence(Actions.moveTo(515f, 241f, 0.8f),
            		Actions.moveTo(853f, 569f,0.8f),
                    Actions.moveTo(853f, 549f,0.1f),
                    Actions.moveTo(853f, 569f,0.2f),
                    Actions.alpha(0f)));}
            if (index== 1) { color.addAction(Actions.sequence(Actions.moveTo(521f, 394f, 0.8f),
            		Actions.moveTo(1033f, 116f,0.8f),
                    Actions.moveTo(1013f, 116f,0.1f),
                    Actions.moveTo(1033f, 116f,0.2f),Actions.alpha(0f)));}
            if (index== 2) { color.addAction(Actions.sequence(Actions.moveTo(511f, 297f, 0.8f),
            		Actions.moveTo(1141f, 367f,0.8f),
                    Actions.moveTo(1121f, 367f,0.1f),
                    Actions.moveTo(1141f, 367f,0.2f),Actions.alpha(0f)));}
            if (index== 3) { color.addAction(Actions.sequence(Actions.moveTo(662f, 221f, 0.8f),
            		Actions.moveTo(40f, 103f,0.8f),
                    Actions.moveTo(60f, 103f,0.1f),
                    Actions.moveTo(40f, 103f,0.2f),Actions.alpha(0f)));}
            if (index== 4) { color.addAction(Actions.sequence(Actions.moveTo(428f, 105f, 0.8f),
            		Actions.moveTo(6f, 555f,0.8f),
                    Actions.moveTo(26f, 555f,0.1f),
                    Actions.moveTo(6f, 555f,0.2f),Actions.alpha(0f)));}
            if (index== 5) { color.addAction(Actions.sequence(Actions.moveTo(471f, 212f, 0.8f),
            		Actions.moveTo(21f, 358f,0.8f),
                    Actions.moveTo(41f, 358f,0.1f),
                    Actions.moveTo(21f, 358f,0.2f),Actions.alpha(0f)));}
            // Each toy stays transparent and parked at (509, 2591) for 1.81 s, then jumps to its
            // color twin's tray spot and becomes visible, about 0.09 s before the twin fades at
            // 1.9 s.
            if (index== 0) { toy.addAction(Actions.sequence(Actions.alpha(0f),
					Actions.moveTo(509f,2591f, 1.81f),					
					Actions.moveTo(853f, 569f),
					Actions.alpha(1f)));}
            if (index== 1) { toy.addAction(Actions.sequence(Actions.alpha(0f),
					Actions.moveTo(509f,2591f, 1.81f),
					Actions.moveTo(1033f, 116f),
					Actions.alpha(1f)));}
            if (index== 2) { toy.addAction(Actions.sequence(Actions.alpha(0f),
					Actions.moveTo(509f,2591f, 1.81f),
					Actions.moveTo(1141f, 367f),
					Actions.alpha(1f)));}
            if (index== 3) { toy.addAction(Actions.sequence(Actions.alpha(0f),
					Actions.moveTo(509f,2591f, 1.81f),
					Actions.moveTo(40f, 103f),
					Actions.alpha(1f)));}
            if (index== 4) { toy.addAction(Actions.sequence(Actions.alpha(0f),
					Actions.moveTo(509f,2591f, 1.81f),
					Actions.moveTo(6f, 555f),
					Actions.alpha(1f)));}
            if (index== 5) { toy.addAction(Actions.sequence(Actions.alpha(0f),
					Actions.moveTo(509f,2591f, 1.81f),
					Actions.moveTo(21f, 358f),
					Actions.alpha(1f)));}		
            
            // Boundaries are set after sizing so overlap tests use the final width and height.
            toy.setRectangleBoundary();
            color.setRectangleBoundary();

            toyList.add(toy);
            
            // Each listener closes over its own toy, so the six pieces keep separate offsets,
            // origins and drag state.
            toy.addListener(new InputListener() {

				@Override
				public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
					if (!toy.dragable) return false;

					// x and y here are local to the piece, so the offset is the grab point inside
					// the sticker.
					toy.offsetY = y; // where on the sticker did we grab it?
					toy.offsetX = x;

					// Remember original position (for returning it later)
					toy.originalX = event.getStageX(); // touch position in stage coordinates
					toy.originalY = event.getStageY();

					// The piece is kept within x 0..w minus width and y 70..h minus height, even
					// before it moves.
					if (toy.getX() < 0) toy.setX(0);
					if (toy.getX() + toy.getWidth() > w) toy.setX(w - toy.getWidth());
					if (toy.getY() < 70f) toy.setY(70f);
					if (toy.getY() + toy.getHeight() > h) toy.setY(h - toy.getHeight());

					return true;
				}

				@Override
				public void touchDragged(InputEvent event, float x, float y, int pointer) {
					if (!toy.dragable) return;

					// Translate the sticker where it moves
					toy.moveBy(x - toy.offsetX, y - toy.offsetY);
					// Scale and z-order are re-applied on every drag step, so the dragged piece
					// stays enlarged and is drawn above the other pieces.
					toy.addAction(Actions.scaleTo(1.1f,1.1f));
					toy.toFront();
					// Don't move the sticker off-screen
					if (toy.getX() < 0) toy.setX(0);
					if (toy.getX() + toy.getWidth() > w) toy.setX(w - toy.getWidth());
					if (toy.getY() < 70f) toy.setY(70f);
					if (toy.getY() + toy.getHeight() > h) toy.setY(h - toy.getHeight());
				}

				@Override
				public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
					// The loop below sets this flag for any overlap with a slot. A matching slot
					// returns early, so the flag only has effect after a drop on wrong slots
					// alone.
					overSiluette = false;

					// A wrong silhouette only marks overSiluette and the search goes on. The first
					// overlapping silhouette with a matching index snaps the piece.
					for (Siluette slot: siluetteList) 
					if (toy.overlaps(slot, false)) { 
						overSiluette = true;
						toy.toFront();
						toy.addAction(Actions.scaleTo(1.1f,1.1f));
						
						if (toy.getPieceIndex() ==  slot.getPieceIndex()) {
							// Dropped on the matching silhouette:
							// snap it into place and prevent further movements.
							float newStickerX = slot.getOriginX() - toy.getOriginX() + slot.getX();
							float newStickerY = (slot.getOriginY() - toy.getOriginY() + slot.getY());
							// With dragable false, touchDown returns false, so this toy gets no
							// more touchUp events and enters flaglist at most once.
							toy.dragable = false;
							click.play(VOLUME);
							toy.addAction(Actions.moveTo(newStickerX, newStickerY, 0.2f));
							slot.addPiece(toy);
							 
							flaglist.add(toy);
							
						   star = new AnimatedActor();					
							String [] starAll = { "0","1","2","3","4","5",
										"6","7","8","9","10","11",};
							// The 12 regions named "0" to "11" from the stars atlas form the burst
							// shown over the placed piece.
							frames = new TextureRegion[12];
								for (int i = 0; i < starAll.length; i++) {
									frames[i] = stars.findRegion(starAll[i]);					
								}
								
						    framesArray = new Array<TextureRegion>(frames);
							animation = new Animation(0.17f, framesArray, Animation.PlayMode.NORMAL);
					
							star.setAnimation(animation);	
							// The star matches the piece by identity against toyList, whose order
							// follows pieceNames, so these coordinates must stay equal to the
							// slot table.
							if (toy == toyList.get(0)) {star.setPosition(515f,241f);}
				            if (toy == toyList.get(1)) {star.setPosition(521f, 394f);}
				            if (toy == toyList.get(2)) {star.setPosition(511f, 297f);}
				            if (toy == toyList.get(3)) {star.setPosition(662f, 221f);}
				            if (toy == toyList.get(4)) {star.setPosition(428f, 105f);}
				            if (toy == toyList.get(5)) {star.setPosition(471f, 212f);}
							
							star.setSize(star.getWidth()* 0.9f, star.getHeight()* 0.9f);
							star.setOriginCenter();
							star.setRectangleBoundary();
							
							
							// With 12 frames at 0.17 s, getAnimationDuration() is 2.04 s, so the
							// delay is 0.17 × 2 × 2.04 ≈ 0.69 s before the star is removed.
							star.addAction(Actions.sequence(Actions.delay(animation.getFrameDuration()*2f*
							animation.getAnimationDuration()),
							Actions.removeActor(star)));		
				    		mainStage.addActor(star);
				    		star.toFront();
				    		toy.addAction(Actions.sequence(Actions.scaleTo(1.2f,1.2f,0.2f),
				    				Actions.scaleTo(1f,1f,0.2f)));
				    		// Completion: the play picture, all pieces and all slots fade out, and
				    		// the finished picture appears with a short pulse to 1.05 and back
				    		// over 1 s.
				    		if (flaglist.size() == pieceNames.length) {
				    			hero2.addAction(Actions.alpha(0f));
									for (HeroActor child: toyList) {
										child.addAction(Actions.alpha(0f)); 
									}
									for (Siluette silhouette: siluetteList) {
										silhouette.addAction(Actions.alpha(0f));
									}
									hero.addAction(Actions.sequence(Actions.alpha(1f),
											Actions.scaleTo(1.05f,1.05f, 0.5f),
											Actions.scaleTo(1f,1f, 0.5f)));
									ending.play(VOLUME);	
									
									star = new AnimatedActor();					
									String [] starAll1 = { "0","1","2","3","4","5",
												"6","7","8","9","10","11",};
									frames = new TextureRegion[12];
										for (int i = 0; i < starAll1.length; i++) {
											frames[i] = stars.findRegion(starAll1[i]);					
										}
										
								    framesArray = new Array<TextureRegion>(frames);
									// This star loops at 0.18 s per frame and has no removeActor
									// step, so it keeps playing over the finished picture.
									animation = new Animation(0.18f, framesArray, Animation.PlayMode.LOOP);
							
									star.setAnimation(animation);	
									
									star.setPosition(w/2f - hero.getWidth()/2f, h/2f - hero.getHeight()/2f);
									star.setSize(star.getWidth() ,star.getHeight());
									star.setOriginCenter();
									star.setRectangleBoundary();									
									
									star.addAction(Actions.sequence(Actions.delay(animation.getFrameDuration()* 2f * 
											animation.getAnimationDuration())));
									mainStage.addActor(star);
									star.toFront();
								}				    			

							// Returning skips both the slide-back and the off-screen clamp below,
							// so the snap move is not disturbed.
							return;
							
						}
					}

					// The drop touched only wrong slots, so the piece slides back over 0.2 s.
					// Stage touch minus grab offset is where the piece was at touchDown: a grab at
					// local (30, 20) and stage (400, 300) returns it to (370, 280). A drop away
					// from every slot leaves the piece where it is.
					if (overSiluette) {
						toy.addAction(Actions.moveTo(toy.originalX - toy.offsetX, toy.originalY - toy.offsetY, 0.2f));
						toy.addAction(Actions.scaleTo(1.1f,1.1f));
					}

					// Don't drop the sticker off-screen
					if (toy.getX() < 0) toy.setX(0);
					// These checks read the position at release; any return move queued above runs
					// over the following frames.
					if (toy.getX() + toy.getWidth() > w) toy.setX(w - toy.getWidth());
					if (toy.getY() < 70f) toy.setY(70f);
					if (toy.getY() + toy.getHeight() > h) toy.setY(h - toy.getHeight());
				}
			});
            
            
            mainStage.addActor(color);
            mainStage.addActor(toy);
        	}

	
		comm = new HeroActor();
		// The comm bar fills the 80-unit strip under the background, the area that the y ≥ 70
		// clamps mostly keep pieces out of.
		comm.setTexture((Texture) game.getAssetManager().get("menu/comm.jpg"));
		comm.setSize(1280f, 80f); 
		comm.setPosition(0, 0);
		mainStage.addActor(comm);			
		
		
		//add return-button
		backTexture = game.getAssetManager().get("menu/back1.png");
		backTexture.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		back = new ImageButton(new TextureRegionDrawable(new TextureRegion(backTexture)));
		back.setSize(80f, 80f);
		back.setPosition(1100f, 630f);
		back.addListener(new InputListener() {
	        @Override
	        public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
	        	// The ending sound is stopped so it does not carry over into the menu.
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
		
		//add next-button
		nextTexture = game.getAssetManager().get("menu/nextround.png");
		nextTexture.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		next = new ImageButton(new TextureRegionDrawable(new TextureRegion(nextTexture)));
		next.setSize(80f, 80f);
		next.setPosition(1190f, 630f);
		next.addListener(new InputListener() {
	        @Override
	        public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
	    		// Release switches to the next level only when the button reports checked; the
	    		// click sound in touchDown plays either way.
	    		if (next.isChecked() ) {
	        		
	        		ending.stop();
	          		game.adsController.showInterstitial();
		        	game.setScreen(new Jigsaw25(game));		    		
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

		spawnTimer = 0;
		spawnInterval = .95F;
    }
    
    @Override
    public void update(float delta) {
		//Exit on back
		if (Gdx.input.isKeyJustPressed(Input.Keys.BACK)) {
			// The BACK key is caught in show(), so without this branch it would do nothing on this
			// screen.
			ending.stop();
			game.setScreen(new MainMenu(game));
		}

    	// The timer runs from the start of the screen, so on completion it may hold a large
    	// backlog. A spawn keeps only the remainder below one interval, so a backlog of 10 s gives
    	// one bubble and the next come every 0.95 s.
    	spawnTimer += delta;
		// Bubbles spawn only after all pieces are placed; the timer keeps running before that.
		if (flaglist.size() == pieceNames.length) {
			hero2.addAction(Actions.alpha(0f));

    	// baloonlist is only ever added to, because a popped bubble leaves the stage but not the
    	// list, so at most 41 bubbles spawn in total.
    	if (baloonlist.size < 41) {
    		if (spawnTimer > spawnInterval) {
    			spawnTimer %= spawnInterval;
    			final BubbleActor b = new BubbleActor(game);
	    		b.addListener(new InputListener() {
	    			// A tap pops the bubble: it is removed from the stage and the drop sound
	    			// plays.
	    			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) { 
	    				b.remove();	
	    				drop.play(VOLUME);		
	    				return true; 
	    			}
	    		});
	    		
	    		baloonlist.add(b);
	    		mainStage.addActor(b);
    		}
    
    		// Any stage actor, not only bubbles, is removed once its x passes w or its y passes h.
    		// This sweep runs only while the bubble cap has not been reached.
    		for (Actor actor: mainStage.getActors()) {
    			if (actor.getX() > w || actor.getY() > h) {
    				actor.remove();
    			}
    		}
    		
    	} 
	}
    }

    @Override
    public void dispose() {
    	// Releases the background, the button, every piece and every slot, then clears the lists.
    	background.destroy();
    	back.remove();
  
		for (HeroCorrect src: toyList) {
			src.destroy();
		}
		toyList.clear();
		for (Siluette src: siluetteList) {
			src.destroy();
		}
		siluetteList.clear();
		for (HeroCorrect flag: flaglist) {	
			flag.destroy();
		}
		flaglist.clear();
		
    	// Unloads the level atlas loaded in show(); the shared sounds and menu textures stay
    	// loaded.
    	game.getAssetManager().unload("1slide/24atlas.atlas");
    	mainStage.dispose();
    }
}
