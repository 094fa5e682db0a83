/*
 * Plays each of the 45 puzzle screens, opened by class name through reflection, and finds its
 * actors by type on the screen's mainStage. Draggable pieces are HeroCorrect actors with
 * listeners, their demo copies have none, and silhouettes are paired with pieces by piece index.
 * Finished pictures are found by atlas region name and stars by being animated actors. The checks
 * cover the opening demo, snapping and stars, a wrong drop and a drop past the edge, the finished
 * picture and balloons, the back and next buttons, and disposing a puzzle without harming the
 * shared assets.
 */
package com.welremex.girlsjigsaw;

import com.badlogic.gdx.Input;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureAtlas.AtlasRegion;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;
import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class PuzzleTest extends GameHarness {
    /**
     * Stage points of the puzzle screens' back and next buttons.
     */
    static final Vector2 BACK = new Vector2(1140, 670);
    static final Vector2 NEXT = new Vector2(1230, 670);

    Stage stage() {
        // Valid only while a puzzle screen, a BaseScreen, is showing.
        return ((BaseScreen) game.getScreen()).mainStage;
    }

    <T extends Actor> List<T> onStage(Class<T> type) {
        List<T> found = new ArrayList<>();
        for (Actor actor : stage().getActors()) {
            if (type.isInstance(actor)) {
                found.add(type.cast(actor));
            }
        }
        return found;
    }

    /** The draggable pieces; their demo copies have no listener. */
    List<HeroCorrect> pieces(boolean draggable) {
        List<HeroCorrect> found = new ArrayList<>();
        for (HeroCorrect piece : onStage(HeroCorrect.class)) {
            // With draggable true this keeps pieces that have listeners; with false, only those
            // without.
            if (piece.getListeners().isEmpty() != draggable) {
                found.add(piece);
            }
        }
        return found;
    }

    HeroCorrect demoCopyOf(HeroCorrect piece) {
        for (HeroCorrect copy : pieces(false)) {
            if (copy.getPieceIndex() == piece.getPieceIndex()) {
                return copy;
            }
        }
        return null;
    }

    Siluette silhouetteOf(HeroCorrect piece) {
        for (Siluette silhouette : onStage(Siluette.class)) {
            if (silhouette.getPieceIndex() == piece.getPieceIndex()) {
                return silhouette;
            }
        }
        return null;
    }

    HeroActor picture(String name) {
        for (HeroActor actor : onStage(HeroActor.class)) {
            // Matches only actors drawn from an atlas region of that exact name, first one wins.
            if (actor.region instanceof AtlasRegion && ((AtlasRegion) actor.region).name.equals(name)) {
                return actor;
            }
        }
        return null;
    }

    boolean starAt(float x, float y) {
        for (AnimatedActor star : onStage(AnimatedActor.class)) {
            // A star counts when an animated actor's position is within 3 units of the point on
            // both axes.
            if (Math.abs(star.getX() - x) <= 3 && Math.abs(star.getY() - y) <= 3) {
                return true;
            }
        }
        return false;
    }

    static Vector2 center(Actor actor) {
        return new Vector2(actor.getX() + actor.getWidth() / 2, actor.getY() + actor.getHeight() / 2);
    }

    /** Drags the piece by its visible part so that its centre lands on target. */
    void dragPiece(HeroCorrect piece, Vector2 target) {
        Vector2 from = pointOn(piece);
        assertNotNull("a touch reaches piece " + piece.getPieceIndex(), from);
        // The grab point moves by target minus centre: centre (100, 100), grab (110, 90) and
        // target (500, 400) give a drag end of (510, 390).
        drag(from, new Vector2(from).add(target).sub(center(piece)));
    }

    void open(int n) throws Exception {
        game.setScreen((BaseScreen) Class.forName("com.welremex.girlsjigsaw.Jigsaw" + n)
                .getConstructor(GirlsJigsaw.class).newInstance(game));
        // 150 frames, enough for the opening demo of copies flying out before play.
        step(2.5f);
    }

    /** Drags every piece onto its silhouette, checking the snap, the star and the finish. */
    void playThrough() {
        String puzzle = game.getScreen().getClass().getSimpleName();
        List<HeroCorrect> pieces = pieces(true);
        // Every puzzle must offer at least five draggable pieces.
        assertTrue(puzzle, pieces.size() >= 5);
        for (HeroCorrect piece : pieces) {
            HeroCorrect copy = demoCopyOf(piece);
            assertEquals(puzzle + " piece appears where its copy flew", copy.getX(), piece.getX(), 3);
            assertEquals(puzzle + " piece appears where its copy flew", copy.getY(), piece.getY(), 3);
        }
        // The finished picture stays hidden, alpha 0, until the last piece snaps.
        assertEquals(puzzle, 0, picture("hero").getColor().a, 0);
        for (HeroCorrect piece : pieces) {
            String which = puzzle + " piece " + piece.getPieceIndex();
            Siluette slot = silhouetteOf(piece);
            dragPiece(piece, center(slot));
            // Both checks run straight after the drop, before any frame: the snap and the star
            // happen during touch handling.
            assertFalse(which + " snapped", piece.dragable);
            assertTrue(which + " star on its slot", starAt(slot.getX(), slot.getY()));
            step(1);
            // After a second the piece's origin sits on the slot's origin; slot at (300, 200) with
            // origin (60, 40) and a piece origin of (50, 50) give x 310 and y 190.
            assertEquals(which, slot.getX() + slot.getOriginX() - piece.getOriginX(), piece.getX(), 0.01f);
            assertEquals(which, slot.getY() + slot.getOriginY() - piece.getOriginY(), piece.getY(), 0.01f);
        }
        assertEquals(puzzle + " finished picture", 1, picture("hero").getColor().a, 0);
        assertEquals(puzzle, 0, picture("hero2").getColor().a, 0);
    }

    @Test
    public void everyPuzzlePlaysToItsFinishedPictureAndNextLeadsOn() throws Exception {
        loadToMenu();
        open(1);
        for (int n = 1; n <= 45; n++) {
            assertEquals("Jigsaw" + n, game.getScreen().getClass().getSimpleName());
            playThrough();
            // Seconds of play before the finish still give one balloon per 0.95 s, not a burst.
            assertTrue("Jigsaw" + n + " balloons spaced", onStage(BubbleActor.class).size() <= 3);
            // Two more seconds after the finish must have raised at least one balloon.
            step(2);
            assertFalse("Jigsaw" + n + " balloons", onStage(BubbleActor.class).isEmpty());
            tap(NEXT);
            // Checked right after the tap, before any frame, so each copy still sits on its
            // silhouette; n % 45 + 1 wraps 45 to 1.
            for (HeroCorrect copy : pieces(false)) {
                // Each demo copy flies out from its own slot.
                assertEquals("Jigsaw" + (n % 45 + 1), silhouetteOf(copy).getX(), copy.getX(), 3);
                assertEquals("Jigsaw" + (n % 45 + 1), silhouetteOf(copy).getY(), copy.getY(), 3);
            }
            step(2.5f);
        }
        // Next on the last puzzle leads back to Jigsaw1.
        assertTrue(game.getScreen() instanceof Jigsaw1);
    }

    @Test
    public void aWrongDropGoesBackAndADragPastTheEdgeStaysInside() throws Exception {
        loadToMenu();
        for (int n = 1; n <= 45; n++) {
            open(n);
            HeroCorrect piece = pieces(true).get(0);
            Vector2 own = center(silhouetteOf(piece));
            Siluette wrong = null;
            for (Siluette other : onStage(Siluette.class)) {
                // The wrong slot is the silhouette whose centre lies farthest from the piece's own
                // slot.
                if (wrong == null || center(other).dst(own) > center(wrong).dst(own)) {
                    wrong = other;
                }
            }
            // Where the piece sat after the demo, which a wrong drop must bring it back to within
            // 2 units.
            Vector2 traySpot = new Vector2(piece.getX(), piece.getY());
            dragPiece(piece, center(wrong));
            step(0.5f);
            assertTrue("Jigsaw" + n, piece.dragable);
            assertEquals("Jigsaw" + n + " back to the tray", traySpot.x, piece.getX(), 2);
            assertEquals("Jigsaw" + n + " back to the tray", traySpot.y, piece.getY(), 2);

            // (-300, 900) lies past the left and top edges of the 1280x720 world; the piece must
            // end exactly at x 0 and at y 720 minus its height.
            dragPiece(piece, new Vector2(-300, 900));
            step(0.5f);
            assertTrue("Jigsaw" + n, piece.dragable);
            assertEquals("Jigsaw" + n + " inside the left edge", 0, piece.getX(), 0);
            assertEquals("Jigsaw" + n + " inside the top edge", 720 - piece.getHeight(), piece.getY(), 0);
        }
    }

    @Test
    public void backButtonAndBackKeyReturnToTheMenu() throws Exception {
        loadToMenu();
        for (int n = 1; n <= 45; n++) {
            open(n);
            // First the on-screen button, then, on a freshly opened puzzle, the BACK key.
            tap(BACK);
            assertTrue("Jigsaw" + n + " back", game.getScreen() instanceof MainMenu);
            open(n);
            pressKey(Input.Keys.BACK);
            assertTrue("Jigsaw" + n + " BACK key", game.getScreen() instanceof MainMenu);
        }
    }

    @Test
    public void aDisposedPuzzleLeavesTheGameAndItsSharedAssetsWhole() throws Exception {
        loadToMenu();
        for (int n = 1; n <= 45; n++) {
            open(n);
            // Disposes a puzzle directly and opens a fresh one. Disposing a texture sets its
            // handle to 0, while this GL hands out 1 for new ones, so non-zero handles show the
            // shared atlases were not released.
            game.getScreen().dispose();
            open(n);
            assertNotEquals("Jigsaw" + n + " atlas", 0, picture("hero").region.getTexture().getTextureObjectHandle());
            TextureAtlas stars = game.getAssetManager().get("menu/stars.atlas", TextureAtlas.class);
            assertNotEquals("Jigsaw" + n + " stars", 0, stars.getTextures().first().getTextureObjectHandle());
            tap(BACK);
            assertTrue("Jigsaw" + n, game.getScreen() instanceof MainMenu);
        }
    }

    @Test
    public void balloonsRiseAfterTheFinishAndATouchedOnePops() throws Exception {
        loadToMenu();
        open(1);
        playThrough();
        step(3);
        List<BubbleActor> balloons = onStage(BubbleActor.class);
        assertFalse(balloons.isEmpty());
        BubbleActor touched = balloons.get(0);
        // Walks the balloons until one is on screen and touchable.
        for (int i = 1; pointOn(touched) == null; i++) {
            touched = balloons.get(i);
        }
        tap(pointOn(touched));
        assertNull(touched.getStage());
        // Exactly the touched balloon is gone; the others stay.
        assertEquals(balloons.size() - 1, onStage(BubbleActor.class).size());
    }

    @Test
    public void overlapsFollowsPositionAndScale() {
        // Two 100x100 boxes with centred origins; at x 0 and x 150 they are 50 apart.
        HeroActor a = new HeroActor();
        HeroActor b = new HeroActor();
        for (HeroActor actor : new HeroActor[]{a, b}) {
            actor.setSize(100, 100);
            actor.setOriginCenter();
            actor.setRectangleBoundary();
        }
        b.setPosition(150, 0);
        assertFalse(a.overlaps(b, false));
        a.setScale(2.2f);
        // Scale 2.2 about the centre (50, 50) makes a span -60 to 160 on x, reaching past b's left
        // edge at 150.
        assertTrue(a.overlaps(b, false));
        a.setScale(1);
        a.moveBy(60, 0);
        // At scale 1 moved to x 60, a spans 60 to 160 and overlaps b's 150 to 250.
        assertTrue(b.overlaps(a, false));
    }
}
