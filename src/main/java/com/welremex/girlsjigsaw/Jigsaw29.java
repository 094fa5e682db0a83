/*
 * Runs one jigsaw round in which six stickers, made from the atlas regions "a11" to "a16", must be
 * dragged onto matching invisible silhouettes over a picture. show() builds the stage from bottom
 * to top: the background, the hero2 picture, the hidden full hero picture and six transparent
 * silhouettes. For each piece it then adds a shadow copy (toy2) that slides from its slot to a
 * tray spot, and a draggable sticker (toy) that appears on that spot. Each sticker's listener
 * clamps drags, snaps a correct drop into place, records it in flaglist and plays a star; when
 * flaglist holds six pieces the full picture is revealed. update() then spawns tappable balloons
 * and handles the back key, and dispose() destroys the actors, unloads the round's atlas and
 * disposes the stage.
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
 * Screen state is kept in fields because the listeners created in show() and the per-frame
 * update() both read flaglist, toyList, the sounds and the heroes.
 */
public class Jigsaw29 extends BaseScreen {

        /**
         * Loop counter for the sticker loop in show(). The listeners capture the final toy
         * instead, because index has already reached 6 by the time any touch arrives.
         */
        int index;
        //Флажки
        private ArrayList<Siluette> siluetteList;
        /**
         * Scratch reference reused while building each silhouette, so only the last one stays
         * here. Code that needs every slot goes through siluetteList.
         */
        private Siluette siluette;

        //массив имён стикеров
        private String pieceNames[];
        // массив стикеров
        private ArrayList<HeroCorrect> toyList;
        // массив правильно помещённых стикеров
        private ArrayList<HeroCorrect> flaglist;


        private Texture backb,backb4;
        private ImageButton back,next;
        private Sound click;
        private Sound drop;

        /**
         * Set by touchUp when the dropped sticker overlaps any silhouette. A true value without a
         * match sends the sticker back to where it was grabbed.
         */
        boolean overSiluette;

        /**
         * hero2 is the picture visible during play. hero is the full picture, kept transparent
         * until the sixth piece is placed.
         */
        private HeroActor hero,hero2;

        /**
         * Replaced by a new actor on each correct drop, so only the latest star is referenced
         * here; earlier stars stay on stage until their own removeActor action runs.
         */
        private AnimatedActor star;
        private TextureAtlas stars;
        private TextureRegion name,name2;

        /**
         * Rebuilt from the twelve "stars" regions on each correct drop and again on completion.
         */
        private Animation animation;
        private Array<TextureRegion> framesArray;
        private TextureRegion[] frames;
        private HeroActor background,comm;
        private Texture ba;
        private Sound ending;
        private TextureAtlas atlas;
        private TextureRegion ca,ca2;
        /**
         * Holds every balloon ever spawned and is never shrunk, even after a balloon is tapped
         * away; its size caps spawning in update.
         */
        private Array baloonlist;
        /**
         * One volume shared by every sound played on this screen.
         */
        float VOLUME = 1.0f;

    private OrthographicCamera camera;
    /**
     * spawnTimer accumulates frame time in update and is reduced modulo spawnInterval each time a
     * balloon spawns.
     */
    private float spawnInterval;
    private float spawnTimer;
        private final GirlsJigsaw game;

        /**
         * create() runs here, before show() builds the stage.
         */
        public Jigsaw29 (GirlsJigsaw game) {
            super(game);
            this.game = game;
            create();

}

            @Override
            public void show() {
                // finishLoading blocks until this round's atlas is ready, so the findRegion calls
                // below can run in the same frame. The other assets fetched with get must already
                // be loaded, since AssetManager.get fails for assets that are not loaded.
                game.getAssetManager().load("1slide/29atlas.atlas", TextureAtlas.class);
                game.getAssetManager().finishLoading();

                // обработчики тача
                mainStage = new Stage(new FitViewport(h * viewWidth / viewHeight, h));
                Gdx.input.setInputProcessor(mainStage);
                // Catching BACK keeps Android from handling the key itself, so update can read it
                // and return to the menu.
                Gdx.input.setCatchKey(Input.Keys.BACK, true);
                // звук при правильном ответе
                click = game.getAssetManager().get("sounds/hlop.ogg");
                //музыка при победе
                ending = game.getAssetManager().get("sounds/ending.ogg");
                drop = game.getAssetManager().get("sounds/balloon1.ogg");
                baloonlist = new Array<Actor>();

                background = new HeroActor();
                ba = game.getAssetManager().get("background/backgr1.png");
                ba.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
                background.setTexture(ba);
                // The background covers the area from y 80 upward; the 80-unit strip below it is
                // filled by comm.
                background.setSize(1280, 640);
                background.setPosition(0, 80);
                mainStage.addActor(background);

                atlas = game.getAssetManager().get("1slide/29atlas.atlas");
                stars = game.getAssetManager().get("menu/stars.atlas");

                hero2 = new HeroActor();
                ca2 = atlas.findRegion("hero2");
                ca2.getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
                hero2.setTexture(ca2);
                hero2.setSize(hero2.getWidth(), hero2.getHeight());
                // Centres hero2 in the world, shifted by 2 units right and 22 units up; its size
                // comes from its own texture region.
                hero2.setPosition(w/2 - hero2.getWidth()/2 + 2, h/2 - hero2.getHeight()/2 +22);
                mainStage.addActor(hero2);

                // весь фон
                hero = new HeroActor();
                ca = atlas.findRegion("hero");
                ca.getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
                hero.setTexture(ca);

                hero.setSize(hero.getWidth(), hero.getHeight());
                // hero sits almost where hero2 does (20 up instead of 22), so the reveal at
                // completion replaces hero2 in place.
                hero.setPosition(w/2 - hero.getWidth()/2, h/2 - hero.getHeight()/2 +20);
                // Zero alpha hides hero until touchUp restores alpha 1 after the last piece is
                // placed.
                hero.addAction(Actions.alpha(0));

                mainStage.addActor(hero);

                // These names must stay in the same order as pieceNames. The match at touchUp
                // compares toy.getPieceIndex() with slot.getPieceIndex(), both built from these
                // names. The six positions are repeated for toy2 and for the star.
                String[] ss = {"a11", "a12", "a13", "a14", "a15", "a16" };

                siluetteList = new ArrayList<Siluette>();
                // создаём массив шильдиков
                for(int i = 0; i < 6; i++) {

                    // The name passed here is what getPieceIndex compares on a drop, so slot i
                    // matches only the sticker built from ss[i].
                    siluette = new Siluette(ss[i]);

                    name = atlas.findRegion(ss[i]);
                    name.getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
                    siluette.setTexture(name);
                    siluette.setSize(siluette.getWidth(), siluette.getHeight());
                    siluette.setOriginCenter();
                    siluette.setRectangleBoundary();
                    // делаем прозрачным
                    siluette.addAction(Actions.alpha(0));

                    if(i == 0) {
                        // These six slot coordinates are repeated for toy2's start, for the start
                        // of its move sequence and for the star, so a change here must be made in
                        // all four places.
                        siluette.setPosition(699, 302);
                    }

                    if(i == 1) {
                        siluette.setPosition(551, 398);
                    }

                    if(i == 2) {
                        siluette.setPosition(368, 362);
                    }

                    if(i == 3) {
                        siluette.setPosition(349, 315);
                    }

                    if(i == 4) {
                        siluette.setPosition(335, 114);
                    }
                    if(i == 5) {
                        siluette.setPosition(626, 123);
                    }

                    // заполняем массив

                    siluetteList.add(siluette);
                    // Silhouettes are added before the stickers, so the stickers draw on top of
                    // them.
                    mainStage.addActor(siluette);
                }


                // массив имён стикеров
                pieceNames = new String[] {  "a11", "a12", "a13", "a14", "a15", "a16"  };
                // массив правильно помещённых стикеров
                flaglist = new  ArrayList<HeroCorrect>();
                // создаём массив стикеров
                toyList = new ArrayList<HeroCorrect>();
                for(index = 0; index < pieceNames.length; index++) {

                    // toy is the draggable sticker and toy2 a shadow copy with no listener. Both
                    // use the same atlas region, so they have equal size and origin.
                    final HeroCorrect toy = new HeroCorrect(pieceNames[index]);
                    final HeroCorrect toy2 = new HeroCorrect(pieceNames[index]);

                    // загружаем назначения и текстуры стикеров

                    name2 = atlas.findRegion(pieceNames[index]);
                    name2.getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
                    toy2.setTexture(name2);
                    toy2.setSize(toy2.getWidth(), toy2.getHeight());
                    toy2.setOriginCenter();
                    toy.setTexture(name2);
                    toy.setSize(toy.getWidth(), toy.getHeight());
                    // A centred origin makes the scale actions below shrink and grow the sticker
                    // around its middle.
                    toy.setOriginCenter();
                    //теневые стикеры
                    if(index == 0) {
                        toy2.setPosition(699, 302);
                    }
                    if(index == 1) {
                        toy2.setPosition(551, 398);
                    }
                    if(index == 2) {
                        toy2.setPosition(368, 362);
                    }
                    if(index == 3){
                        toy2.setPosition(349, 315);
                    }
                    if(index == 4){
                        toy2.setPosition(335, 114);
                    }
                    if(index == 5){
                        toy2.setPosition(626, 123);
                    }
                    // This scale sequence runs in parallel with the move sequence added below.
                    // toy2 stays at full size for the first 0.8 s while it waits at its slot, then
                    // snaps to 0.7 as it starts sliding to the tray.
                    toy2.addAction(Actions.sequence(Actions.scaleTo(1.0f, 1.0f, 0.8f), Actions.scaleTo(0.7f, 0.7f)));

                    // The sticker waits in the tray at 70 percent size; dragging restores full
                    // size.
                    toy.addAction(Actions.scaleTo(0.7f, 0.7f));
                    if(index == 0){
                        // toy2 holds 0.8 s at its slot, slides 0.8 s to its tray spot, nudges 20
                        // units out in 0.1 s and back in 0.2 s, then vanishes, which takes 1.9 s
                        // in all. For piece 0 the tray spot is (3, 298) and the nudge goes right,
                        // away from the left edge.
                        toy2.addAction(Actions.sequence(Actions.moveTo(699, 302, 0.8f), Actions.moveTo(3, 298, 0.8f), Actions.moveTo(3+20, 298, 0.1f), Actions.moveTo(3, 298, 0.2f), Actions.alpha(0)));
                    }
                    if(index == 1){
                        toy2.addAction(Actions.sequence(Actions.moveTo(551, 398, 0.8f), Actions.moveTo(0, 72, 0.8f), Actions.moveTo(0+20, 72, 0.1f), Actions.moveTo(0, 72, 0.2f),  Actions.alpha(0)));
                    }
                    if(index == 2){
                        // Tray spots near the right edge (1023 here, 968 for piece 5) nudge to the
                        // left instead.
                        toy2.addAction(Actions.sequence(Actions.moveTo(368, 362, 0.8f), Actions.moveTo(1023, 74, 0.8f), Actions.moveTo(1023-20, 74, 0.1f), Actions.moveTo(1023, 74, 0.2f),  Actions.alpha(0)));
                    }
                    if(index == 3){
                        // This spot is near the top, at y 561, so the nudge goes down to 541 and
                        // back.
                        toy2.addAction(Actions.sequence(Actions.moveTo(349, 315, 0.8f), Actions.moveTo(726, 561, 0.8f), Actions.moveTo(726, 541, 0.1f), Actions.moveTo(726, 561, 0.2f),  Actions.alpha(0)));
                    }
                    if(index == 4){
                        toy2.addAction(Actions.sequence(Actions.moveTo(335, 114, 0.8f), Actions.moveTo(13, 490, 0.8f), Actions.moveTo(13 + 20, 490, 0.1f), Actions.moveTo(13, 490, 0.2f),  Actions.alpha(0)));
                    }
                    if(index == 5){
                        toy2.addAction(Actions.sequence(Actions.moveTo(626, 123, 0.8f), Actions.moveTo(968, 350, 0.8f), Actions.moveTo(968 - 20, 350, 0.1f), Actions.moveTo(968, 350, 0.2f),  Actions.alpha(0)));
                    }
                    if(index == 0){
                        // The sticker is hidden and moved to (509, 2591) over 1.81 s, which only
                        // serves as a delay. It then jumps to the same tray spot toy2 slides to
                        // and appears 0.09 s before toy2 fades, and it is added after toy2 so it
                        // draws over it.
                        toy.addAction(Actions.sequence(Actions.alpha(0),Actions.moveTo(509, 2591, 1.81f), Actions.moveTo(3, 298), Actions.alpha(1)));
                    }
                    if(index == 1){
                        toy.addAction(Actions.sequence(Actions.alpha(0),Actions.moveTo(509, 2591, 1.81f), Actions.moveTo(0, 72), Actions.alpha(1)));
                    }
                    if(index == 2){
                        toy.addAction(Actions.sequence(Actions.alpha(0),Actions.moveTo(509, 2591, 1.81f), Actions.moveTo(1023, 74), Actions.alpha(1)));
                    }
                    if(index == 3){
                        toy.addAction(Actions.sequence(Actions.alpha(0),Actions.moveTo(509, 2591, 1.81f), Actions.moveTo(726, 561), Actions.alpha(1)));
                    }
                    if(index == 4){
                        toy.addAction(Actions.sequence(Actions.alpha(0),Actions.moveTo(509, 2591, 1.81f), Actions.moveTo(13, 490), Actions.alpha(1)));
                    }
                    if(index == 5){
                        toy.addAction(Actions.sequence(Actions.alpha(0),Actions.moveTo(509, 2591, 1.81f), Actions.moveTo(968, 350), Actions.alpha(1)));
                    }
                    toy.setRectangleBoundary();
                    toy2.setRectangleBoundary();

                    // toyList keeps the order of pieceNames, which touchUp relies on when it picks
                    // the star position by identity.
                    toyList.add(toy);

                    // обработчик перемещения

                    toy.addListener(new InputListener() {

                        @Override
                        public void touchDragged(InputEvent event, float x, float y, int pointer) {
                            // Placed stickers have dragable set to false and ignore drags.
                            if (!toy.dragable) return;
                            // offsetX and offsetY hold the local grab point from touchDown, so
                            // moving by the difference keeps that point under the finger. For
                            // example, a sticker grabbed at (30, 20) and dragged to local (45, 20)
                            // moves 15 units right.
                            toy.moveBy(x - toy.offsetX, y - toy.offsetY);
                            toy.addAction(Actions.scaleTo(1.0f, 1.0f));
                            toy.toFront();
                            // The clamp keeps the sticker inside the world width and no lower than
                            // y 70, using its unscaled width and height.
                            if (toy.getX() < 0) toy.setX(0);
                            if (toy.getX() + toy.getWidth() > w) toy.setX(w - toy.getWidth());
                            if (toy.getY() < 70) toy.setY(70);
                            if (toy.getY() + toy.getHeight() > h) toy.setY(h - toy.getHeight());
                        }

                        @Override
                        public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                            // Returning false for a placed sticker means scene2d delivers neither
                            // drags nor touchUp to this listener for it.
                            if (!toy.dragable) return false;
                            toy.offsetY = y;
                            toy.offsetX = x;
                            // originalX and originalY record the stage point of the grab. touchUp
                            // subtracts the local offsets from them to get the sticker's position
                            // at grab time for the bounce-back.
                            toy.originalX = event.getStageX();
                            toy.originalY = event.getStageY();
                            // Applies the same clamp as touchDragged, at the moment of the grab.
                            if (toy.getX() < 0) toy.setX(0);
                            if (toy.getX() + toy.getWidth() > w) toy.setX(w - toy.getWidth());
                            if (toy.getY() < 70) toy.setY(70);
                            if (toy.getY() + toy.getHeight() > h) toy.setY(h - toy.getHeight());
                            return true;
                        }

                        @Override
                        public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                            // Reset on every drop so the result of a previous drop is never
                            // reused.
                            overSiluette = false;
                            for(Siluette slot: siluetteList){
                                // Every silhouette is checked. A wrong one only sets overSiluette, so
                                // a later matching silhouette still wins. A match returns early
                                // and skips the bounce-back and clamping.
                                if(toy.overlaps(slot, false)){
                                    overSiluette = true;
                                    toy.toFront();
                                    // Full size is restored before the match check; on a wrong
                                    // slot the bounce-back below shrinks the sticker again.
                                    toy.addAction(Actions.scaleTo(1.0f, 1.0f));

                                    if(toy.getPieceIndex() == slot.getPieceIndex()){
                                        float newX, newY;
                                        // This aligns centres. Sticker and silhouette use the same
                                        // atlas region, so their origins are equal and newX equals
                                        // slot.getX(), e.g. 699 for the first pair.
                                        newX = slot.getOriginX() - toy.getOriginX() + slot.getX();
                                        newY = slot.getOriginY() - toy.getOriginY() + slot.getY();
                                        // Cleared before anything else so the placed sticker stops
                                        // taking touches; this also keeps the same sticker from
                                        // being added to flaglist twice.
                                        toy.dragable = false;
                                        click.play(VOLUME);
                                        toy.addAction(Actions.moveTo(newX, newY, 0.2f));
                                        slot.addPiece(toy);
                                        // добавляем в массив
                                        flaglist.add(toy);

                                        star = new AnimatedActor();
                                        // расставляем в массиве
                                        String[] ss = {"0", "1", "2", "3", "4", "5", "6", "7", "8", "9", "10", "11"};
                                        frames = new TextureRegion[12];

                                        for (int i = 0; i < ss.length; i++) {
                                            frames[i] = stars.findRegion(ss[i]);
                                        }

                                        framesArray = new Array(frames);
                                        // NORMAL mode plays the frames once and then holds the
                                        // last frame.
                                        animation = new Animation(0.17f, framesArray, Animation.PlayMode.NORMAL);
                                        star.setAnimation(animation);

                                        // рядом с правильно расставленными стикерами
                                        if(toy == toyList.get(0))
                                            star.setPosition(699, 302);
                                        if(toy == toyList.get(1))
                                            star.setPosition(551, 398);
                                        if(toy == toyList.get(2))
                                            star.setPosition(368, 362);
                                        if(toy == toyList.get(3))
                                            star.setPosition(349, 315);
                                        if(toy == toyList.get(4))
                                            star.setPosition(335, 114);
                                        if(toy == toyList.get(5))
                                            star.setPosition(626, 123);

                                        star.setSize(star.getWidth()*0.9f, star.getHeight()*0.9f);
                                        star.setOriginCenter();
                                        star.setRectangleBoundary();
                                        // The delay is frameDuration × 2 × animationDuration =
                                        // 0.17 × 2 × 2.04 ≈ 0.69 s, after which the star removes
                                        // itself from the stage.
                                        star.addAction(Actions.sequence(Actions.delay(animation.getFrameDuration() * 2 * animation.getAnimationDuration()), Actions.removeActor(star)));
                                        mainStage.addActor(star);
                                        star.toFront();
                                        //эффект другой, анимации - короткий прыжок
                                        toy.addAction(Actions.sequence(Actions.scaleTo(1.1f, 1.1f, 0.2f), Actions.scaleTo(1.0f, 1.0f, 0.2f)));
                                        //целое увеличение, пропадание перекрытий
                                        if (flaglist.size() == pieceNames.length ) {
                                            // Fades hero2, every sticker and every silhouette at
                                            // once, so the full picture shows on its own.
                                            hero2.addAction(Actions.alpha(0));

                                            for(HeroActor actor: toyList){
                                                actor.addAction(Actions.alpha(0));
                                            }
                                            for(Siluette other: siluetteList){
                                                other.addAction(Actions.alpha(0));
                                            }
                                            // hero becomes visible at once, then pulses up to 1.05
                                            // scale and back over 1 s in total.
                                            hero.addAction(Actions.sequence(Actions.alpha(1), Actions.scaleTo(1.05f, 1.05f, 0.5f), Actions.scaleTo(1.0f, 1.0f, 0.5f)));
                                            ending.play(VOLUME);

                                            star = new AnimatedActor();
                                            // расставляем в массиве
                                            String[] ss2 = {"0", "1", "2", "3", "4", "5", "6", "7", "8", "9", "10", "11"};
                                            frames = new TextureRegion[12];

                                            for (int i = 0; i < ss2.length; i++) {
                                                frames[i] = stars.findRegion(ss2[i]);
                                            }

                                            framesArray = new Array(frames);
                                            // With LOOP mode and 0.18 s frames this star keeps
                                            // cycling. No removeActor is attached, so it stays on
                                            // stage.
                                            animation = new Animation(0.18f, framesArray, Animation.PlayMode.LOOP);
                                            star.setAnimation(animation);

                                            // Placed at hero's lower-left corner, using the same
                                            // centring formula as hero but without its 20-unit
                                            // lift.
                                            star.setPosition(w/2 - hero.getWidth()/2, h/2 - hero.getHeight()/2 );

                                            star.setSize(star.getWidth(), star.getHeight());
                                            star.setOriginCenter();
                                            star.setRectangleBoundary();
                                            star.addAction(Actions.sequence(Actions.delay(animation.getFrameDuration() * 2 * animation.getAnimationDuration())));
                                            mainStage.addActor(star);
                                            star.toFront();


                                        }
                                        // Returning here skips the bounce-back and the clamp
                                        // below, since the placed sticker is already moving to
                                        // newX, newY.
                                        return;
                                    }
                                }
                            }
                            if(overSiluette){
                                // Sends the sticker back to where it was when grabbed: a grab at
                                // local (30, 20) with the touch at stage (100, 300) gives (70,
                                // 280). A drop on empty space skips this and leaves the sticker
                                // where it fell.
                                toy.addAction(Actions.moveTo(toy.originalX  - toy.offsetX, toy.originalY - toy.offsetY, 0.2f));
                                toy.addAction(Actions.scaleTo(0.7f, 0.7f));
                            }
                            // Applies the same bounds as during the drag to the sticker's current
                            // position.
                            if (toy.getX() < 0) toy.setX(0);
                            if (toy.getX() + toy.getWidth() > w) toy.setX(w - toy.getWidth());
                            if (toy.getY() < 70) toy.setY(70);
                            if (toy.getY() + toy.getHeight() > h) toy.setY(h - toy.getHeight());
                        }
                    });

                    mainStage.addActor(toy2);
                    mainStage.addActor(toy);
                }

                //comm
                comm = new HeroActor();
                // comm fills the 1280 × 80 strip at the bottom; the background starts just above
                // it, at y 80.
                comm.setTexture((Texture)game.getAssetManager().get("menu/comm.jpg"));
                comm.setSize(1280, 80);

                comm.setPosition(0,0);
                mainStage.addActor(comm);

                // кнопка возврата в главное меню
                backb = game.getAssetManager().get("menu/back1.png");
                backb.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);

                back =  new ImageButton(new TextureRegionDrawable(new TextureRegion(backb)));
                back.setSize(80, 80);
                // back and next sit side by side at the top right, 90 units apart, which leaves a
                // 10-unit gap between the two 80-unit buttons.
                back.setPosition(1100,630);
                back.addListener(new InputListener() {
                    @Override
                    public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                        // Stops the victory sound so it does not carry over into the menu.
                        ending.stop();
                        game.setScreen(new MainMenu(game) );

                    }
                    // The click plays on press. Returning true is what makes scene2d deliver
                    // touchUp to this listener.
                    public boolean touchDown(InputEvent event, float x, float y, int pointer, int button )
                    {
                        //звук
                        click.play(VOLUME);
                        return true;
                    }
                });

                mainStage.addActor(back);

                backb4 = game.getAssetManager().get("menu/nextround.png");
                backb4.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
                //делаем радиокнопку
                next =  new ImageButton(new TextureRegionDrawable(new TextureRegion(backb4)));
                next.setSize(80, 80);
                next.setPosition(1190,630);
                next.addListener(new InputListener() {
                    @Override
                    public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                        // Moves on to Jigsaw30 only if the button reports checked at release.
                        if(next.isChecked()){
                        ending.stop();
                            game.setScreen(new Jigsaw30(game) );
                        }
                    }
                    public boolean touchDown(InputEvent event, float x, float y, int pointer, int button )
                    {
                        //звук
                        click.play(VOLUME);
                        return true;
                    }
                });

                mainStage.addActor(next);
                // Ads are requested through the game's controller each time this screen is shown.
                game.adsController.showAds(true);
                //камера
                camera = new OrthographicCamera();
                // The camera uses the same world size as the viewport.
                camera.setToOrtho(false, h * viewWidth / viewHeight, h);
                // The timer starts at zero each time the screen is shown, and one balloon may
                // spawn every 0.95 s.
                spawnTimer = 0;
                spawnInterval = 0.95f;

            }

            @Override
            public void update(float delta) {
                // Works with setCatchKey in show(): it stops the ending sound and then leaves for
                // the main menu.
                if (Gdx.input.isKeyJustPressed(Input.Keys.BACK)) {

                    ending.stop();
                    game.setScreen(new MainMenu(game) );
                }
                spawnTimer += delta;
                // True once all six pieces are placed; before that, update only advances the
                // timer.
                if (flaglist.size() == pieceNames.length ) {
                    // This is added every frame while the puzzle is solved and repeats the alpha 0
                    // already set in touchUp.
                    hero2.addAction(Actions.alpha(0));
                    // The limit counts every balloon ever spawned, so 41 appear in all (sizes 0 to
                    // 40 pass). The off-screen sweep below also stops running once that count is
                    // reached.
                    if(baloonlist.size < 41) {
                        if (spawnTimer > spawnInterval) {
                            // Keeping the remainder keeps the leftover time. The timer also runs
                            // before the puzzle is solved, and the remainder drops that backlog
                            // too, so it yields one balloon, not one per frame.
                            spawnTimer %= spawnInterval;
                            // A touch on a balloon removes it and plays the drop sound, but the
                            // balloon stays counted in baloonlist.
                            final BubbleActor b = new BubbleActor(game);
                            b.addListener(new InputListener(){
                                @Override
                                public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                                    b.remove();
                                    drop.play(VOLUME);
                                    return true;
                                }
                            });
                            baloonlist.add(b);
                            mainStage.addActor(b);
                        }
                        //находим все актёры на сцене, и удаляем те актёры, которые вышли за экран
                        for(Actor actor: mainStage.getActors()){
                            if (actor.getX() > w || actor.getY() > h) {
                                actor.remove();
                            }
                        }
                    }
                }
            }

            @Override
            public void dispose()
            {
                // Each actor's destroy runs before the lists are cleared, and the stage is
                // disposed last, after the actors it holds are torn down.
                background.destroy();
                back.remove();

                for(HeroCorrect toy : toyList){
                    toy.destroy();
                }
                toyList.clear();
                for(Siluette slot : siluetteList){
                    slot.destroy();
                }
                siluetteList.clear();
                for(HeroCorrect flag : flaglist){
                    flag.destroy();
                }
                flaglist.clear();
                // Only this round's atlas is unloaded; the sounds, menu textures and background
                // fetched with get stay in the AssetManager.
                game.getAssetManager().unload("1slide/29atlas.atlas");

                mainStage.dispose();





            }
        }
