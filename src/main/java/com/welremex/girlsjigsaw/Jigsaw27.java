/*
 * Builds one jigsaw level as a libGDX screen: six pieces fly out of their slots on the picture to
 * start places around the edge, then the player drags them back onto invisible slot outlines.
 * `show` loads the level atlas and builds every actor and listener. Each draggable piece's own
 * listener runs the drop test against all slots, the scoring star, and the finish sequence once
 * `flaglist` holds every piece. `update` watches the back key and, only after completion, spawns
 * tappable bubbles on a timer. `dispose` destroys the pieces and slots and unloads the level
 * atlas.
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
 * Fields hold the state shared by `show`, the piece listeners, `update` and `dispose`; most are
 * set in `show`, so `update` and `dispose` expect `show` to have run first.
 */
public class Jigsaw27 extends BaseScreen {
    private final GirlsJigsaw game;
   
    private OrthographicCamera camera;
    private HeroActor background, comm;

    private ImageButton back, next;
    private Texture backgroundTexture, backb, backb4; 
   
    private TextureRegion siluetteRegion, heroRegion, hero2Region, toyRegion;

    private HeroActor hero, hero2;
    private Sound ending, click, drop;
    private Siluette siluette;
    /**
     * Bubbles are added here but never taken out, so the count check in `update` caps the total
     * bubbles created on this screen at 41.
     */
    private Array baloonlist;
    private TextureAtlas atlas, stars;
    private ArrayList<Siluette> siluetteList;
    /**
     * Set during each drop; true when the piece touched at least one slot outline, whether it was
     * the right one or not.
     */
    boolean overSiluette;
    /**
     * `toyList` keeps the draggable pieces in slot order; `flaglist` collects pieces once they are
     * placed, and its size reaching `pieceNames.length` means the puzzle is solved.
     */
    private ArrayList<HeroCorrect> toyList, flaglist;
    float VOLUME = 1.0f;
    int index;
    private String[] pieceNames;
    /**
     * `spawnTimer` counts seconds between bubble spawns; `spawnInterval` is the gap between
     * bubbles.
     */
    private float spawnTimer, spawnInterval;
    private AnimatedActor star;
    private Animation animation;
    private TextureRegion [] frames;
    private Array<TextureRegion> framesArray;

    /**
     * `create()` runs from the constructor, before `show` builds the actors.
     */
    public Jigsaw27(GirlsJigsaw game) {
        super(game);
        this.game = game;

        create();
    }

    @Override
    public void show() {
      // `finishLoading` blocks until the level atlas is ready, so the `get` calls below can use it
      // straight away.
      game.getAssetManager().load("1slide/27atlas.atlas", TextureAtlas.class);
        game.getAssetManager().finishLoading();
  
      // World height is `h` and width follows the `viewWidth:viewHeight` ratio, so layout
      // coordinates stay fixed while the viewport letterboxes.
      mainStage = new Stage(new FitViewport(h * viewWidth / viewHeight, h));
      Gdx.input.setInputProcessor(mainStage);
      Gdx.input.setCatchKey(Input.Keys.BACK, true);
      // These sounds, the background and the menu textures are fetched but not loaded here, so
      // they must already be loaded in the asset manager; `get` throws otherwise.
      click = game.getAssetManager().get("sounds/hlop.ogg");
      ending = game.getAssetManager().get("sounds/ending.ogg");
      drop = game.getAssetManager().get("sounds/balloon1.ogg");
      baloonlist = new Array<>();
      background = new HeroActor();
      backgroundTexture = game.getAssetManager().get("background/backgr1.png");
      backgroundTexture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
      background.setTexture(backgroundTexture);
      background.setSize(1280, 640);
      // The picture sits from y=80 upward, above the 80-px bar added later at the bottom.
      background.setPosition(0, 80);
      mainStage.addActor(background);

    atlas = game.getAssetManager().get("1slide/27atlas.atlas");
     stars = game.getAssetManager().get("menu/stars.atlas");
          hero2 = new HeroActor();
          hero2Region = atlas.findRegion("hero2");
          hero2Region.getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
          hero2.setTexture(hero2Region);
          hero2.setSize(hero2.getWidth(), hero2.getHeight());
          // The finished-picture outline stays visible during play and is faded out on completion.
          hero2.setPosition(w/2 - hero2.getWidth()/2 + 5, h/2 - hero2.getHeight()/2 + 20);
          mainStage.addActor(hero2);

hero = new HeroActor();
heroRegion = atlas.findRegion("hero");
heroRegion.getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
hero.setTexture(heroRegion);
hero.setSize(hero.getWidth(), hero.getHeight());
hero.setPosition(w/2 - hero.getWidth()/2 , h/2 - hero.getHeight()/2 + 20);
// The full picture starts transparent and is only revealed when the last piece is placed.
hero.addAction(Actions.alpha(0));
mainStage.addActor(hero);

String[] siluetteNames = {"a11",
                  "a12",
                  "a13",
                  "a14",
                  "a15",
                  "a16"};
// Список силуэтов, на которые кладутся детали
siluetteList = new ArrayList<Siluette>();

// Slot index x must match the index in pieceNames, and the six coordinates here are repeated
// for correctActor and the star. All three lists must be changed together.
for (int x = 0; x < siluetteNames.length; x++) {
    // Создаем объект из своего класса
    siluette = new Siluette(siluetteNames[x]);
    siluetteRegion = atlas.findRegion(siluetteNames[x]);
    siluetteRegion.getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
    siluette.setTexture(siluetteRegion);
    siluette.setSize(siluette.getWidth(), siluette.getHeight());
    siluette.setOriginCenter();
    siluette.setRectangleBoundary();
    // Slots are invisible hit areas; only their bounds matter for the overlap test in `touchUp`.
    siluette.addAction(Actions.alpha(0));

     if (x == 0) {
    siluette.setPosition(570, 324);
     }
    if (x == 1) {
    siluette.setPosition(566, 466);
    }
    if (x == 2) {
    siluette.setPosition(481, 383);
}
if (x == 3) {
    siluette.setPosition(649, 279);
}
if (x == 4) {
    siluette.setPosition(455, 110);
}
    if (x == 5) {
    siluette.setPosition(611, 106);
}
    siluetteList.add(siluette);
    mainStage.addActor(siluette);
}

// создаем 2 массива - массив правильных объектов животных и массив для хранения наших актеров-животных // 
pieceNames = new String[] {"a11", "a12", "a13", "a14", "a15", "a16"}; 
flaglist = new ArrayList<HeroCorrect>();
toyList = new ArrayList<HeroCorrect>();

// `index` is a field, but each listener captures its own local `toy`, so the handlers never depend
// on the loop counter after setup.
for (index = 0; index < pieceNames.length ; index++) {

// создаем 2 параллельных объекта - 
// объект с правильными координатами для анимации анимации змыкания
// и для перетаскивания объект с подвижными координатами //
HeroCorrect toy = new HeroCorrect(pieceNames[index]);
// `correctActor` only plays the intro flight from the slot to the piece's start place and then
// hides; `toy` is the piece the player moves.
HeroCorrect correctActor = new HeroCorrect(pieceNames[index]);

toyRegion = atlas.findRegion(pieceNames[index]);
toyRegion.getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear); 
correctActor.setTexture(toyRegion);
correctActor.setSize(correctActor.getWidth(), correctActor.getHeight());
correctActor.setOriginCenter();
toy.setTexture(toyRegion);
toy.setSize(toy.getWidth(), toy.getHeight());
toy.setOriginCenter();


 if (index == 0) {
    correctActor.setPosition(570, 324);
   }
if (index == 1) {
    correctActor.setPosition(566, 466);
}
if (index == 2) {
    correctActor.setPosition(481, 383);
}
if (index == 3) {
    correctActor.setPosition(649, 279);
}
if (index == 4) {
    correctActor.setPosition(455, 110);
}
if (index == 5) {
    correctActor.setPosition(611, 106);
}

// Keeps `correctActor` at normal scale for the 0.8 s it waits at its slot; the scale actions
// change nothing visible.
correctActor.addAction(Actions.sequence(Actions.scaleTo(1.0f, 1.0f, 0.8f), Actions.scaleTo(1.0f, 1.0f)));
toy.addAction(Actions.scaleTo(1.0f, 1.0f));

// Each intro runs 0.8 s at the slot, 0.8 s to the start place, then a 20-px nudge out (0.1 s) and
// back (0.2 s), 1.9 s in all, before hiding.
if (index == 0) {
    correctActor.addAction(Actions.sequence(
        Actions.moveTo(570, 324, 0.8f),
        Actions.moveTo(298, 540, 0.8f),
        Actions.moveTo(298, 520, 0.1f),
        Actions.moveTo(298, 540, 0.2f),
        Actions.alpha(0))); 
}
if (index == 1) {
    correctActor.addAction(Actions.sequence(
        Actions.moveTo(566, 466, 0.8f),
        Actions.moveTo(16, 288, 0.8f),
        Actions.moveTo(36, 288, 0.1f),
        Actions.moveTo(16, 288, 0.2f),
        Actions.alpha(0))); 
}
if (index == 2) {
    correctActor.addAction(Actions.sequence(
        Actions.moveTo(481, 383, 0.8f),
        Actions.moveTo(819, 591, 0.8f),
        Actions.moveTo(819, 571, 0.1f),
        Actions.moveTo(819, 591, 0.2f),
        Actions.alpha(0))); 
}
if (index == 3) {
    correctActor.addAction(Actions.sequence(
        Actions.moveTo(649, 279, 0.8f),
        Actions.moveTo(19, 523, 0.8f),
        Actions.moveTo(39, 523, 0.1f),
        Actions.moveTo(19, 523, 0.2f),
        Actions.alpha(0))); 

}

if (index == 4) {
    correctActor.addAction(Actions.sequence(
        Actions.moveTo(455, 110, 0.8f),
        Actions.moveTo(1021, 82, 0.8f),
        Actions.moveTo(1001, 82, 0.1f),
        Actions.moveTo(1021, 82, 0.2f),
        Actions.alpha(0))); 
}

if (index == 5) {
    correctActor.addAction(Actions.sequence(
        Actions.moveTo(611, 106, 0.8f),
        Actions.moveTo(41, 130, 0.8f),
        Actions.moveTo(61, 130, 0.1f),
        Actions.moveTo(41, 130, 0.2f),
        Actions.alpha(0))); 

}

// и сами переменные для перетаскивания //
if (index == 0) {
    // The piece stays transparent and off-screen for 1.81 s while the intro plays, then jumps to
    // its start place and appears; slot 0 starts at (298, 540), where `correctActor` ends.
    toy.addAction(Actions.sequence(Actions.alpha(0), Actions.moveTo(509, 2591, 1.81f), Actions.moveTo(298, 540), Actions.alpha(1))); 
}
if (index == 1) {
    toy.addAction(Actions.sequence(Actions.alpha(0), Actions.moveTo(509, 2591, 1.81f), Actions.moveTo(16, 288), Actions.alpha(1))); 
}
if (index == 2) {
    toy.addAction(Actions.sequence(Actions.alpha(0), Actions.moveTo(509, 2591, 1.81f), Actions.moveTo(819, 591), Actions.alpha(1))); 
}
if (index == 3) {
    toy.addAction(Actions.sequence(Actions.alpha(0), Actions.moveTo(509, 2591, 1.81f), Actions.moveTo(19, 523), Actions.alpha(1))); 
}
if (index == 4) {
    toy.addAction(Actions.sequence(Actions.alpha(0), Actions.moveTo(509, 2591, 1.81f), Actions.moveTo(1021, 82), Actions.alpha(1))); 

}
if (index == 5) {
    toy.addAction(Actions.sequence(Actions.alpha(0), Actions.moveTo(509, 2591, 1.81f), Actions.moveTo(41, 130), Actions.alpha(1))); 

}
// задаем границы для контура перетаскивания
toy.setRectangleBoundary();
// Bounds must be set after size and position so `overlaps` in `touchUp` tests the right area.
correctActor.setRectangleBoundary();

// добавляем актера в наш массив
toyList.add(toy);
// слушатель взаимодействия с пользователем
toy.addListener(new InputListener() {
    @Override
    public boolean touchDown(InputEvent event, float x, float y,
            int pointer, int button) {
            
        // Returning false for placed pieces means this listener gets no drag or up events for
        // them, so a piece can't be placed or counted twice.
        if ( ! toy.dragable) {
            return false;
        }
    
        // сохраняем координаты нажатия пальца на объекте
        toy.offsetY = y;
        toy.offsetX = x;
        // Stage coordinates of the touch minus the local offset give the piece's position at
        // touch-down; `touchUp` uses this to send it back.
        toy.originalX = event.getStageX();
        toy.originalY = event.getStageY();        

           // Стоим или в границах экрана?
   if (toy.getX() < 0) {
    toy.setX(0);
}
   if (toy.getX() + toy.getWidth() > w) {
    toy.setX(w - toy.getWidth());
}
// The bottom 70 px are kept clear, so no piece can be left over the bottom bar.
if (toy.getY() < 70) {
    toy.setY(70);
}
if (toy.getY() + toy.getHeight() > h) {
    toy.setY(h - toy.getHeight());
}


        return true;
    }

    @Override
    public void touchDragged(InputEvent event, float x, float y,
            int pointer) {
        // если актер не может быть перемещен
        if ( ! toy.dragable) {
            return;
        }

        // метод, при помощи которого актера можно перемещать по экрану
        toy.moveBy(x - toy.offsetX, y - toy.offsetY);
        // The piece is scaled up while dragged and set back to normal scale on a correct drop.
        toy.addAction(Actions.scaleTo(1.1f, 1.1f));
        toy.toFront();

           // Стоим или в границах экрана?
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
    public void touchUp(InputEvent event, float x, float y,
            int pointer, int button) {
            

//запускаем цикл для проверки пересечения актера-животного //
//и объектов-одиночек перетаскивания//
overSiluette = false;
// The loop goes on after a wrong slot, so a correct slot later in the list still wins, since a
// match returns at once.
for (Siluette siluette : siluetteList) {
    if (toy.overlaps(siluette, false)) {
        
        overSiluette = true;
        // значит если контур нашего животного пересек //
        // контур животного, с которым нужно подружить, то двигаемся дальше //
        toy.toFront();
        toy.addAction(Actions.scaleTo(1.1f, 1.1f));
        // проверка на соответствие животных //
        if (toy.getPieceIndex() == siluette.getPieceIndex()) {
            // теперь нужно настроить координаты результата для каждого животного на экране //
           
            // совмещаем центр актера с центром силуэта //
            // x
            float moveToX = siluette.getOriginX() - toy.getOriginX() + siluette.getX();
            //  y
            float moveToY =  siluette.getOriginY() - toy.getOriginY() + siluette.getY();
            

// Locking the piece first makes the following touchDown calls reject it.
toy.dragable = false;

click.play(VOLUME);

            // Both actors take their size from the same atlas region, so with centred origins the
            // target is the slot's own position, e.g. (570, 324) for a11.
            toy.addAction(Actions.moveTo(moveToX, moveToY, 0.2f));

            // сам процесс добавления актера-животного в ящик //
            siluette.addPiece(toy);
           
           
            // Each piece enters `flaglist` only once, because it is locked just above.
            flaglist.add(toy);
    star = new AnimatedActor();

    String[] starsMap = {"0", "1", "2", "3", "4", "5", "6", "7", "8", "9", "10", "11"};
    // Builds a 12-frame star burst from the `stars` atlas for this placement.
    frames = new TextureRegion[12];

    for (int i = 0; i < 12; i++) {
        frames[i] = stars.findRegion(starsMap[i]);
    }

    framesArray = new Array<TextureRegion>(frames);

    // Each frame lasts 0.17 s, so NORMAL mode plays once in 12 × 0.17 = 2.04 s.
    animation = new Animation<TextureRegion>(0.17f, framesArray, Animation.PlayMode.NORMAL);
    star.setAnimation(animation);
    // The star is placed on the slot of the piece found by identity in `toyList`, using the same
    // six coordinates as the slots.
    if (toy == toyList.get(0)) {
    star.setPosition(570, 324);
   }
    if (toy == toyList.get(1)) {
    star.setPosition(566, 466);
}
if (toy == toyList.get(2)) {
    star.setPosition(481, 383);
}
if (toy == toyList.get(3)) {
    star.setPosition(649, 279);
}
if (toy == toyList.get(4)) {
    star.setPosition(455, 110);
}
if (toy == toyList.get(5)) {
    star.setPosition(611, 106);
}
    star.setSize(star.getWidth() * 0.9f, star.getHeight() * 0.9f);
    star.setOriginCenter();
    star.setRectangleBoundary();
    // The delay is 0.17 × 2 × 2.04 ≈ 0.69 s, after which the star removes itself from the stage.
    star.addAction(Actions.sequence(Actions.delay(animation.getFrameDuration() * 2 * animation.getAnimationDuration()) ,Actions.removeActor(star)));
    mainStage.addActor(star);
    star.toFront();
    

            toy.addAction(Actions.sequence(
                Actions.scaleTo(1.2f, 1.2f, 0.2f),
                Actions.scaleTo(1.0f, 1.0f, 0.2f)));
                // On the sixth placement the outline, all pieces and all slots fade out, and the
                // finished picture is shown instead.
                if (flaglist.size() == pieceNames.length) {
                    hero2.addAction(Actions.alpha(0));
                    for (HeroActor toys : toyList) {
                        toys.addAction(Actions.alpha(0));
                    }
                    for (Siluette silhouette : siluetteList) {
                        silhouette.addAction(Actions.alpha(0));
                    }

                    // The picture fades in, then pulses to 1.05× and back over one second.
                    hero.addAction(Actions.sequence(Actions.alpha(1), Actions.scaleTo(1.05f, 1.05f, 0.5f), Actions.scaleTo(1.0f, 1.0f, 0.5f)));
                    ending.play(VOLUME);
                    star = new AnimatedActor();
        
                    String[] finalStarsMap = {"0", "1", "2", "3", "4", "5", "6", "7", "8", "9", "10", "11"};
                    frames = new TextureRegion[12];
        
                    for (int i = 0; i < 12; i++) {
                        frames[i] = stars.findRegion(finalStarsMap[i]);
                    }
        
                    framesArray = new Array<TextureRegion>(frames);
        
                    // The final star loops, with 0.18-s frames, and is placed at the picture's
                    // corner position without the +20 y offset.
                    animation = new Animation<TextureRegion>(0.18f, framesArray, Animation.PlayMode.LOOP);
                    star.setAnimation(animation);
            star.setPosition(w/2 - hero.getWidth()/2 , h/2 - hero.getHeight()/2);
            star.setSize(star.getWidth(), star.getHeight());
            star.setOriginCenter();
            star.setRectangleBoundary();
            // This sequence holds only a delay, so the looping star stays on the stage.
            star.addAction(Actions.sequence(Actions.delay(animation.getFrameDuration() * 2 * animation.getAnimationDuration())));
            mainStage.addActor(star);
            star.toFront();
                    
                }
      // Ends the drop so the return-to-start and clamp steps below never move a placed piece.
      return;
     
        } 
    } 
}

//если животное пересеклось с чужим силуэтом, его нужно вернуть обратно //
if (overSiluette) {
    // Only a drop on a wrong slot sends the piece back; a drop away from all slots leaves it where
    // it was dropped, clamped to the screen.
    toy.addAction(Actions.moveTo(toy.originalX - toy.offsetX, toy.originalY - toy.offsetY, 0.2f));
    toy.addAction(Actions.scaleTo(1.0f, 1.0f));
}


   // Стоим или в границах экрана?
   if (toy.getX() < 0) {
    toy.setX(0);
}
   if (toy.getX() + toy.getWidth() > w) {
    toy.setX(w - toy.getWidth());
}
// Same screen clamp as in touchDown and touchDragged.
if (toy.getY() < 70) {
    toy.setY(70);
}
if (toy.getY() + toy.getHeight() > h) {
    toy.setY(h - toy.getHeight());
}


}
});

// `correctActor` is added before `toy`, so the draggable piece draws on top.
mainStage.addActor(correctActor);
mainStage.addActor(toy);

}

// Bottom bar 80 px high across the 1280-px width, matching the y=80 start of the background.
comm = new HeroActor();
comm.setTexture((Texture) game.getAssetManager().get("menu/comm.jpg"));
comm.setSize(1280, 80);
comm.setPosition(0, 0);
mainStage.addActor(comm);

       
    backb = game.getAssetManager().get("menu/back1.png");
    backb.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
    back = new ImageButton(new TextureRegionDrawable(new TextureRegion(backb)));
    back.setSize(80, 80);
    // Back and next sit side by side at the top right, 90 px apart.
    back.setPosition(1100, 630);
    back.addListener(new InputListener() {  

        // Stops the ending sound before leaving, so it doesn't play on over the menu.
        public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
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
    backb4.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
    next = new ImageButton(new TextureRegionDrawable(new TextureRegion(backb4)));
    next.setSize(80, 80);
    next.setPosition(1190, 630);
    next.addListener(new InputListener() {  

        public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
            click.play(VOLUME);
            return true;
        }

        public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
        // Moves to the next level only when the button reports itself checked; the button's own
        // click handling changes that state.
        if (next.isChecked()) {
            ending.stop();
            game.setScreen(new Jigsaw28(game));
        }
              
        }

    });
    mainStage.addActor(next);
    
  // Asks the game's ads controller to show ads while this screen is open.
  game.adsController.showAds(true);


        camera = new OrthographicCamera();
        // The camera uses the same world size as the stage viewport.
        camera.setToOrtho(false, h * viewWidth / viewHeight, h);



        // The timer starts at zero on each `show`.
        spawnTimer = 0;

     // Интервал спавна шаров
     spawnInterval = 0.95f;

    } 



    @Override
    public void update(float delta) {

        // The back key was caught in `show`, so this check is what handles it on Android.
        if (Gdx.input.isKeyJustPressed(Input.Keys.BACK)) {
            ending.stop();
            game.setScreen(new MainMenu(game));
        }

        // The timer runs from the start of the screen, not only after completion. Because each
        // spawn keeps only the remainder below one interval, a timer of 10 s at completion spawns
        // one bubble, and the next come every 0.95 s.
        spawnTimer += delta;

        // Nothing below runs until every piece is placed; the outline fade is queued again on each
        // frame from then on.
        if (flaglist.size() == pieceNames.length) {
            hero2.addAction(Actions.alpha(0));

// Проверяем количество актеров в списке шаров
if (baloonlist.size < 41) {
// Если количество актеров меньше 41, то спавним новый шар
// Проверяем, прошло ли достаточно времени с последнего спавна
if (spawnTimer > spawnInterval) {
// Сбрасываем таймер
spawnTimer %= spawnInterval;

    // A spawn happens when the timer passes 0.95 s; the `%=` keeps the remainder so the spacing
    // stays even.
    BubbleActor bubble = new BubbleActor(game);

    
    bubble.addListener(new InputListener() {
         @Override
    public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
        
        // Tapping a bubble removes it from the stage and plays the pop sound; it stays in
        // `baloonlist`, so popping doesn't free a spawn slot.
        bubble.remove();
        drop.play(VOLUME);          
        return true;
    }
    });

baloonlist.add(bubble);
mainStage.addActor(bubble);

}
// Removes any stage actor, not only bubbles, once its x or y passes the world size, so bubbles
// that leave the top or right edge are dropped.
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
       // `dispose` tears down the actors and lists built in `show`; it expects `show` to have run,
       // since these fields are set there.
       background.destroy();
       back.remove();
       for (HeroCorrect toy : toyList) {
        toy.destroy();
       }
       toyList.clear();
       for( Siluette siluette : siluetteList) {
        siluette.destroy();
       }
       siluetteList.clear();
       // Every piece in `flaglist` was also in `toyList`, which was destroyed just above.
       for( HeroCorrect toy : flaglist) {
        toy.destroy();
       }
       flaglist.clear();
       // Only the level atlas is unloaded; the shared sounds and menu textures stay in the asset
       // manager for other screens.
       game.getAssetManager().unload("1slide/27atlas.atlas");
       mainStage.dispose();

    }

}
