/*
 * Runs one jigsaw round on a libGDX Stage: show() builds a background, an outline picture, six
 * invisible drop slots and six draggable pieces, then wires touch listeners and the back and next
 * buttons. Each piece has a non-interactive copy (toyBack) that starts on its slot, slides out to
 * a resting spot and fades, after which the draggable piece appears on that spot. Releasing a
 * piece over the slot with the same piece index snaps it into place, plays a sound and a short
 * star animation, and adds it to flaglist. Once flaglist holds all six pieces, the pieces, slots
 * and outline fade and the finished picture, a looping star and the ending sound take over.
 * update() then spawns tappable bubbles, and dispose() tears down the actors and unloads the
 * round's atlas.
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
import java.util.Iterator;

public class Jigsaw10 extends BaseScreen {

	 /**
	  * hero2 is the picture visible during play; hero starts fully transparent and is shown only
	  * when the round is complete.
	  */
	 private HeroActor hero,background,hero2;
	 private Siluette s;
	 private AnimatedActor star;
	 private ImageButton back,next;
	 private TextureAtlas atlas;
	 private TextureAtlas starsAtlas;
	 private Texture backgroundTexture,backTexture,nextTexture;
	 private TextureRegion heroRegion,hero2Region,silhouetteRegion,toyRegion;
	 private TextureRegion[] frames;
	 /**
	  * Used as the counter of the piece-building loop in show(); the listeners built in that loop
	  * never read it, they use the final toy reference instead.
	  */
	 int index;
	 private Animation animation;
	 private Sound ending,click,drop;
	 /**
	  * toyList holds the draggable pieces in pieceNames order, so toyList.get(i) is piece i;
	  * flaglist gains a piece each time one is snapped, and its size reaching pieceNames.length is
	  * the completion test in both touchUp and update.
	  */
	 private ArrayList<HeroCorrect> toyList,flaglist;
	 private ArrayList<Siluette> siluetteList;
	 private HeroActor comm;
	 boolean overSiluette;
	 /**
	  * Only ever added to in this class, so its size counts every bubble spawned so far, including
	  * ones tapped away.
	  */
	 private Array baloonlist;
	 private OrthographicCamera camera;
	 private String[] pieceNames;
	    private Array<TextureRegion> framesArray;
	    /**
	     * Seconds accumulated since the last bubble spawn; compared with spawnInterval in
	     * update().
	     */
	    private float spawnTimer;
	    private float spawnInterval;
	    private final GirlsJigsaw game;
	    float VOLUME=1.0f;
	public Jigsaw10(final GirlsJigsaw game){
			super(game);
			this.game=game;
			create();
	}

	@Override
	public void show() {	
		
		 // finishLoading blocks until the atlas is ready, so the get for it further down succeeds;
		 // the sounds, background and menu assets are only fetched with get here, so they must
		 // already be loaded in the asset manager when show runs.
		 game.getAssetManager().load("1slide/10atlas.atlas",TextureAtlas.class);
		 game.getAssetManager().finishLoading();
		 
	    // The world width h*viewWidth/viewHeight keeps the view's aspect ratio at world height h,
	    // and FitViewport letterboxes it onto the real screen.
	    mainStage=new Stage(new FitViewport(h*viewWidth/viewHeight,h));
		 Gdx.input.setInputProcessor(mainStage);
		 // Catching BACK stops Android from handling the key itself, so update() can route it to
		 // the main menu.
		 Gdx.input.setCatchKey(Keys.BACK, true);
		 
		 click=game.getAssetManager().get("sounds/hlop.ogg");
		 ending=game.getAssetManager().get("sounds/ending.ogg");
		 drop=game.getAssetManager().get("sounds/balloon1.ogg");
		 
		 baloonlist=new Array();
		 
		 
	
		 background=new HeroActor();
		 backgroundTexture=game.getAssetManager().get("background/backgr1.png");
		 backgroundTexture.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		 background.setTexture(backgroundTexture);
		 background.setSize(1280, 640);
		 background.setPosition(0, 80);
		 mainStage.addActor(background);
		 
		 
		 atlas=game.getAssetManager().get("1slide/10atlas.atlas");
		 starsAtlas=game.getAssetManager().get("menu/stars.atlas");
			 

		
		 hero2 = new HeroActor();
	     hero2Region = atlas.findRegion("hero2");
	     hero2Region.getTexture().setFilter(TextureFilter.Linear, TextureFilter.Linear);
	     hero2.setTexture(hero2Region);
	     hero2.setSize(hero2.getWidth(), hero2.getHeight());
	     // Placed one pixel left of and one pixel lower than hero (which uses -0 and +20), so
	     // swapping the two at the end shifts the image only slightly.
	     hero2.setPosition(w / 2-hero2.getWidth() / 2-1, h / 2-hero2.getHeight()/ 2+19);
	     mainStage.addActor(hero2);
	     
		 hero = new HeroActor();
		 heroRegion = atlas.findRegion("hero");
		 heroRegion.getTexture().setFilter(TextureFilter.Linear, TextureFilter.Linear);
		 hero.setTexture(heroRegion);
	     hero.setSize(hero.getWidth(), hero.getHeight());
		 hero.setPosition(w / 2-hero.getWidth() / 2, h / 2-hero.getHeight()/ 2+20);
		 // Hidden until every piece is placed; the completion branch in touchUp fades it back in.
		 hero.addAction(Actions.alpha(0));
		 mainStage.addActor(hero);
		 
		 // These silhouettes stay transparent for the whole round; they act only as drop targets
		 // whose bounds are tested in touchUp.
		 String[] silhouetteNames1 = {"a11", "a12", "a13","a14","a15","a16"};
		 siluetteList=new ArrayList<Siluette>();
			for (int j = 0; j < 6; j++) {
					 s = new Siluette(silhouetteNames1[j]);
				     silhouetteRegion = atlas.findRegion(silhouetteNames1[j]);
				     silhouetteRegion.getTexture().setFilter(TextureFilter.Linear, TextureFilter.Linear);
				     s.setTexture(silhouetteRegion);
				     s.setSize(s.getWidth(), s.getHeight());
				     s.setOriginCenter();
				     s.setRectangleBoundary();
				     s.addAction(Actions.alpha(0));
				     if(j==0){
						s.setPosition(507,207);
					  }
				     if(j==1){
							s.setPosition(372,378);
						  }
				     if(j==2){
							s.setPosition(370,187);
						  }
				     if(j==3){
						s.setPosition(607,313);
					  }
				    if(j==4){
						s.setPosition(543,94);
					  }
				    if(j==5){
						s.setPosition(671,107);
					  }
			
				    siluetteList.add(s);
				    mainStage.addActor(s);
		 }
		 
		 // Same names and order as the silhouettes. A toy snaps only to a silhouette whose piece
		 // index equals its own.
		 pieceNames= new String[] { "a11","a12","a13","a14","a15","a16" };
		 flaglist=new ArrayList<HeroCorrect>();
		 toyList=new ArrayList<HeroCorrect>();
			for (index = 0; index < pieceNames.length; index++){
			     final HeroCorrect toy = new HeroCorrect(pieceNames[index]);
			     // toyBack is never given a listener; it only plays the piece sliding out of the
			     // picture, while toy is the piece the player drags.
			     HeroCorrect toyBack = new HeroCorrect(pieceNames[index]);
			     toyRegion = atlas.findRegion(pieceNames[index]);
			     toyRegion.getTexture().setFilter(TextureFilter.Linear, TextureFilter.Linear);
			     toyBack.setTexture(toyRegion);
			     toyBack.setSize(toyBack.getWidth(), toyBack.getHeight());
			     toyBack.setOriginCenter();
			     toy.setTexture(toyRegion);
			     toy.setSize(toy.getWidth(), toy.getHeight());
			     toy.setOriginCenter();
			     if(index==0){
						toyBack.setPosition(507,207);
					  }
			     if(index==1){
							toyBack.setPosition(372,378);
						  }
			     if(index==2){
						toyBack.setPosition(370,187);
					  }
			     if(index==3){
							toyBack.setPosition(607,313);
						  }
			     if(index==4){
							toyBack.setPosition(543,94);
						  }
			     if(index==5){
							toyBack.setPosition(671,107);
						  }
			    
			     // Added actions run in parallel, so this scale (to 1 over 0.8 s, then instantly
			     // to 0.8) overlaps the move sequence added below.
			     toyBack.addAction(Actions.sequence( Actions.scaleTo(1,1,0.8f),Actions.scaleTo(0.8f,0.8f)));
				 toy.addAction(Actions.scaleTo(0.8f,0.8f));
				 if(index==0){
					 // Timeline for piece 0: 0.8 s held on its slot (a move to its own position),
					 // 0.8 s to (801,530), a 20-pixel bounce in 0.1 s and back in 0.2 s, then
					 // hidden, 1.9 s in all; the other five branches follow the same pattern with
					 // their own resting spots.
					 toyBack.addAction(Actions.sequence(
						 	 Actions.moveTo(507,207,0.8f),
							 Actions.moveTo(801,530,0.8f),
			  				 Actions.moveTo(801,510,0.1f),
			  				 Actions.moveTo(801,530,0.2f),
			  				 Actions.alpha(0)
			  				 ));
				 }
			 if(index==1){
					 toyBack.addAction(Actions.sequence(
						 	 Actions.moveTo(372,378,0.8f),
							 Actions.moveTo(970,73,0.8f),
			  				 Actions.moveTo(950,73,0.1f),
			  				 Actions.moveTo(970,73,0.2f),
			  				 Actions.alpha(0)
			  				 ));
				 }
			 if(index==2){
					 toyBack.addAction(Actions.sequence(
						 	 Actions.moveTo(370,187,0.8f),
							 Actions.moveTo(26,72,0.8f),
			  				 Actions.moveTo(46,72,0.1f),
			  				 Actions.moveTo(26,72,0.2f),
			  				 Actions.alpha(0)
			  				 ));
				 }
			 if(index==3){
					 toyBack.addAction(Actions.sequence(
						 	 Actions.moveTo(607,313,0.8f),
							 Actions.moveTo(17,564,0.8f),
			  				 Actions.moveTo(37,564,0.1f),
			  				 Actions.moveTo(17,564,0.2f),
			  				 Actions.alpha(0)
			  				 ));
				 }
			 if(index==4){
					 toyBack.addAction(Actions.sequence(
						 	 Actions.moveTo(543,94,0.8f),
							 Actions.moveTo(0,353,0.8f),
			  				 Actions.moveTo(20,353,0.1f),
			  				 Actions.moveTo(0,353,0.2f),
			  				 Actions.alpha(0)
			  				 ));
				 }
			 if(index==5){
					 toyBack.addAction(Actions.sequence(
						 	 Actions.moveTo(671,107,0.8f),
							 Actions.moveTo(1040,370,0.8f),
			  				 Actions.moveTo(1020,370,0.1f),
			  				 Actions.moveTo(1040,370,0.2f),
			  				 Actions.alpha(0)
			  				 ));
				 }
				
				 if(index==0){
				 // The move to (509,2591) runs while the piece is transparent, so it acts as a
				 // 1.81 s wait; the piece then jumps to the spot where toyBack comes to rest and
				 // becomes visible just before toyBack's 1.9 s sequence hides it.
				 toy.addAction(Actions.sequence(Actions.alpha(0),
						 Actions.moveTo(509,2591,1.81f),Actions.moveTo(801,530),
						 Actions.alpha(1)));
				 }
				 if(index==1){
					 toy.addAction(Actions.sequence(Actions.alpha(0),
							 Actions.moveTo(509,2591,1.81f),Actions.moveTo(970,73),
							 Actions.alpha(1)));
					 }
				 if(index==2){
					 toy.addAction(Actions.sequence(Actions.alpha(0),
							 Actions.moveTo(509,2591,1.81f),Actions.moveTo(26,72),
							 Actions.alpha(1)));
					 }
				 if(index==3){
					 toy.addAction(Actions.sequence(Actions.alpha(0),
							 Actions.moveTo(509,2591,1.81f),Actions.moveTo(17,564),
							 Actions.alpha(1)));
					 }
				 if(index==4){
					 toy.addAction(Actions.sequence(Actions.alpha(0),
							 Actions.moveTo(509,2591,1.81f),Actions.moveTo(0,353),
							 Actions.alpha(1)));
					 }
				 if(index==5){
					 toy.addAction(Actions.sequence(Actions.alpha(0),
							 Actions.moveTo(509,2591,1.81f),Actions.moveTo(1040,370),
							 Actions.alpha(1)));
					 }
				toy.setRectangleBoundary();
			    toyBack.setRectangleBoundary();
    
			     toyList.add(toy);
			     toy.addListener(new InputListener(){
			     
		 			 @Override
		 			  public boolean touchDown(InputEvent event, float offsetX, float offsetY, int pointer, int button) {
		 				// Returning false from touchDown means this listener gets no touchDragged
		 				// or touchUp for the press, so a placed piece can no longer move.
		 				if(!toy.dragable) return false;
		 				 toy.offsetY=offsetY;
		 				 toy.offsetX=offsetX;
		 				 // The touch's stage point and its local offset are stored so touchUp can
		 				 // send the piece back toward where it was picked up.
		 				 toy.originalX=event.getStageX();
		 				 toy.originalY=event.getStageY();
		 				   // Clamps the piece inside the screen horizontally and between y=70 and
		 				   // h vertically, keeping it off most of the 80-pixel bar drawn at the
		 				   // bottom.
		 				   if(toy.getX()<0) toy.setX(0);
		 				   if(toy.getX() + toy.getWidth() > w) toy.setX(w - toy.getWidth());
		 				   if(toy.getY()<70) toy.setY(70);
		 				   if(toy.getY() + toy.getHeight() > h) toy.setY(h - toy.getHeight());
		 				  return true;
		 			  }
				     
		 			 @Override
		 			  public void touchDragged(InputEvent event, float x, float y, int pointer) {
		 				if(!toy.dragable) return;
		 				 // x and y are local to the piece, so subtracting the offset recorded at
		 				 // touchDown keeps the same point of the piece under the finger.
		 				 toy.moveBy(x-toy.offsetX, y-toy.offsetY);
		 				  toy.addAction(Actions.scaleTo(1f,1f));
		 				  toy.toFront();
		 				   if(toy.getX()<0) toy.setX(0);
		 				   if(toy.getX() + toy.getWidth() > w) toy.setX(w - toy.getWidth());
		 				   if(toy.getY()<70) toy.setY(70);
		 				   if(toy.getY() + toy.getHeight() > h) toy.setY(h - toy.getHeight());
		 			  }
				     
			 			 @Override
						public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
				     // Walks the slots in order; the first overlapped slot with a matching piece
				     // index snaps the piece and returns, while overlapped slots that do not match
				     // only set overSiluette and the loop continues.
				     overSiluette=false;			
				     for (Siluette slot : siluetteList) {
						if (toy.overlaps(slot, false)) {
							overSiluette = true;
							toy.toFront();
							toy.addAction(Actions.scaleTo(1f,1f));
							if (toy.getPieceIndex() == slot.getPieceIndex()) {
								// Since both actors use setOriginCenter, this lines up their
								// centres: a 100×80 piece on a 120×100 slot at (507,207) gives x1
								// = 60-50+507 = 517 and y1 = 50-40+207 = 217.
								float x1 =slot.getOriginX()-toy.getOriginX()+slot.getX();
								float y1 =slot.getOriginY()-toy.getOriginY()+slot.getY();
								// Cleared before the snap animation so touchDown refuses any later
								// press on this piece.
								toy.dragable=false;
								click.play(VOLUME);
								toy.addAction(Actions.moveTo(x1,y1, 0.2f));
	    						
								slot.addPiece(toy);
								flaglist.add(toy);
								
								 star = new AnimatedActor();
								 String[] starLine = {"0", "1", "2","3","4","5","6","7","8","9","10","11"};
							  		 frames = new TextureRegion[starLine.length];
									for (int j = 0; j < starLine.length; j++) {
										frames[j] = starsAtlas.findRegion(starLine[j]);
									}
									framesArray = new Array(frames);
									animation = new Animation(0.17f,framesArray, PlayMode.NORMAL);
									star.setAnimation(animation);
									 // toy is matched by identity against toyList, so the star
									 // lands on the slot position of that piece's index.
									 if ((toy == toyList.get(0))){
													star.setPosition(507,207);
								   }	
									 if ((toy == toyList.get(1))){
													star.setPosition(372,378);
								   }
									 if ((toy == toyList.get(2))){
													star.setPosition(370,187);
								   }
									 if ((toy == toyList.get(3))){
													star.setPosition(607,313);
								   }
									 if ((toy == toyList.get(4))){
													star.setPosition(543,94);
								   }
									 if ((toy == toyList.get(5))){
													star.setPosition(671,107);
								   }
									 star.setSize(star.getWidth()*0.9f,star.getHeight()*0.9f);
									 star.setOriginCenter();
									 star.setRectangleBoundary();
									 // getAnimationDuration is 12 frames × 0.17 s = 2.04 s, so the
									 // delay is 2 × 0.17 × 2.04 ≈ 0.69 s before the star is
									 // removed.
									 star.addAction(Actions.sequence(
									Actions.delay(2 * animation.getFrameDuration() * animation.getAnimationDuration()),
									Actions.removeActor(star)));
									mainStage.addActor(star);
									star.toFront();
								
							toy.addAction(Actions.sequence(
									Actions.scaleTo(1.1f,1.1f,0.2f),
									Actions.scaleTo(1f,1f,0.2f)));
							
							// Each snap adds the piece to flaglist once, and a snapped piece can't
							// be pressed again, so the size reaches 6 only after every piece has
							// been placed.
							if(flaglist.size()==pieceNames.length){
								hero2.addAction(Actions.alpha(0));
								for (HeroActor toyf : toyList) {
									toyf.addAction(Actions.alpha(0));
								}
								for (Siluette silhouette : siluetteList) {
									silhouette.addAction(Actions.alpha(0));
								}
								hero.addAction(Actions.sequence(Actions.alpha(1),
										Actions.scaleTo(1.05f,1.05f,0.5f),
										Actions.scaleTo(1.0f,1.0f,0.5f))); 
								ending.play(VOLUME);
								
								 star = new AnimatedActor();
								 starLine = new String[] {"0", "1", "2","3","4","5","6","7","8","9","10","11"};
							  		 frames = new TextureRegion[starLine.length];
									for (int j = 0; j < starLine.length; j++) {
										frames[j] = starsAtlas.findRegion(starLine[j]);
									}
									framesArray = new Array(frames);
									// This star loops and its action sequence holds only a delay,
									// so it stays on the stage until the screen changes.
									animation = new Animation(0.18f,framesArray, PlayMode.LOOP);
									star.setAnimation(animation);
									star.setPosition(w/2-hero.getWidth()/2,h/2-hero.getHeight()/2);
									star.setSize(star.getWidth(),star.getHeight());
									star.setOriginCenter();
									star.setRectangleBoundary();
									star.addAction(Actions.sequence(
									Actions.delay(2 * animation.getFrameDuration() * animation.getAnimationDuration())));
									mainStage.addActor(star);
									star.toFront();
							}
							// Leaving here skips the code below, which would otherwise send a
							// correctly placed piece back to its pick-up point.
							return;
							}
						}
						}
					    // A piece dropped over a wrong slot goes back and shrinks to 0.8; one
					    // dropped over no slot stays where it was released, at full size.
					    if(overSiluette){
				    	    toy.addAction(Actions.moveTo(toy.originalX-toy.offsetX,toy.originalY-toy.offsetY, 0.2f));
						    toy.addAction(Actions.scaleTo(0.8f,0.8f));
						}
						   // These clamps act on the current position, not on the target of the
						   // move just queued.
						   if(toy.getX()<0) toy.setX(0);
			 				   if(toy.getX() + toy.getWidth() > w) toy.setX(w - toy.getWidth());
			 				   if(toy.getY()<70) toy.setY(70);
			 				   if(toy.getY() + toy.getHeight() > h) toy.setY(h - toy.getHeight());
			 			  }
			     });
		 
			 mainStage.addActor(toyBack);
		     mainStage.addActor(toy);
			}
			
			 // Drawn as an 80-pixel bar across the bottom, below the y=70 limit the pieces are
			 // clamped to.
			 comm=new HeroActor();
			 comm.setTexture((Texture)game.getAssetManager().get("menu/comm.jpg"));
			 comm.setSize(1280, 80);
			 comm.setPosition(0, 0);
			 mainStage.addActor(comm);
			 
			 backTexture=game.getAssetManager().get("menu/back1.png");
			 backTexture.setFilter(TextureFilter.Linear, TextureFilter.Linear);
			 back=new ImageButton(new TextureRegionDrawable(new TextureRegion(backTexture)));
			 back.setSize(80, 80);
			 back.setPosition(1100, 630);
			 back.addListener(new InputListener() {
	    		 
				  public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
		    		  // Stopping ending first keeps the completion sound from playing on over the
		    		  // next screen.
		    		  ending.stop();
		    		  game.setScreen(new MainMenu(game));
				  }

				public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
		    		  click.play(VOLUME);
					return true;
			  }

			 });
			 mainStage.addActor(back);
			 
			 nextTexture=game.getAssetManager().get("menu/nextround.png");
			 nextTexture.setFilter(TextureFilter.Linear, TextureFilter.Linear);
			 next=new ImageButton(new TextureRegionDrawable(new TextureRegion(nextTexture)));
			 next.setSize(80, 80);
			 next.setPosition(1190, 630);
			 next.addListener(new InputListener() {
	    		 
				  public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
					  // Moves on only when the button reports isChecked(); otherwise the press
					  // just plays the click sound from touchDown.
					  if(next.isChecked()) {
		    		  ending.stop();
		    		  game.setScreen(new Jigsaw11(game));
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
	         camera.setToOrtho(false, h*viewWidth/viewHeight, h);
			 spawnTimer=0;
			 spawnInterval=0.95f;
	    	 }

		@Override
	    public void update(float delta) {
				// BACK is caught in show(), so this is the only route from the key back to the
				// menu.
				if (Gdx.input.isKeyJustPressed(Keys.BACK)){
					ending.stop();
					game.setScreen(new MainMenu(game));
				}
				spawnTimer+=delta;
				// Bubbles start only after completion; the alpha action on hero2 is queued again
				// every frame while the condition holds.
				if(flaglist.size()==pieceNames.length){
					hero2.addAction(Actions.alpha(0));
					// Because baloonlist never shrinks, spawning stops for good after 41 bubbles.
					if(baloonlist.size<41){
			        	  if (spawnTimer > spawnInterval) {
			                 // Keeping the remainder, not zeroing the timer, carries the leftover
			                 // time to the next spawn and holds a 0.95 s cadence.
			                 spawnTimer%=spawnInterval;
			                 // Tapping a bubble removes it from the stage and plays the drop
			                 // sound; it stays in baloonlist.
			                 final BubbleActor b=new BubbleActor(game);
			                 b.addListener(new InputListener(){
								public boolean touchDown(InputEvent event, float x,float y, int pointer, int button) {
									b.remove();
									drop.play(VOLUME);
									return true;
								}});
			                 baloonlist.add(b);
			                 mainStage.addActor (b);
			            }
			        	  // drop actors that have left the screen
			        	  Iterator <?> iterator=mainStage.getActors().iterator();
					      while(iterator.hasNext()){
					       Actor actor =(Actor) iterator.next();
					       // Only actors past the right edge or the top edge are removed; nothing
					       // is removed for leaving through the left or bottom edge.
					       if(actor.getX()>w || actor.getY()>h) actor.remove();
					      } 	  
				    }	
				}
			
	    }

		/**
		 * Destroys the background, pieces, slots and placed pieces, clears the lists, unloads this
		 * round's atlas and disposes the stage.
		 */
		public void dispose() {
		
			 background.destroy();
			 back.remove();
	    	for (HeroCorrect toyl : toyList) {
	    		toyl.destroy();
	    	} 
	    	toyList.clear();
	    	for (Siluette slot : siluetteList) {
	    		slot.destroy();
	    	}
	    	siluetteList.clear();
	    	// flaglist holds the same objects as toyList, so destroy runs a second time on each
	    	// placed piece here.
	    	for (HeroCorrect fl : flaglist) {
	    		fl.destroy();
	    	}
	    	flaglist.clear();
	    	// Only the atlas loaded in show() is unloaded; the shared sounds and menu textures
	    	// stay in the asset manager.
	    	game.getAssetManager().unload("1slide/10atlas.atlas");
	    	mainStage.dispose();
		}

	
	
}
