/*
 * Drives the loading screen and the main menu through the harness: a balloon popped by a touch,
 * each of the 45 thumbnails opening its own puzzle with the expected ads calls and coming back
 * with the BACK key, the privacy link opening on every tap, and the BACK key on the menu asking
 * the application to exit.
 */
package com.welremex.girlsjigsaw;

import com.badlogic.gdx.Input;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class MenuTest extends GameHarness {
    /**
     * Puzzle numbers whose opening must call showInterstitial, and below those that must call
     * likeIt, both before showAds(true); for 9 the expected list is likeIt then showAds(true).
     */
    static final List<Integer> INTERSTITIAL = Arrays.asList(7, 12, 21, 25, 28, 31, 35, 38, 41, 44);
    static final List<Integer> LIKE_IT = Arrays.asList(9, 15, 19);

    @Test
    public void aTouchedLoadingBubblePops() {
        BubbleActor bubble = null;
        // Renders loading frames until some balloon is both on screen and touchable; the stage is
        // the loading screen's input processor.
        while (bubble == null && game.getScreen() instanceof LoadingScreen) {
            game.render();
            for (Actor actor : ((Stage) processor).getActors()) {
                if (actor instanceof BubbleActor && pointOn(actor) != null) {
                    bubble = (BubbleActor) actor;
                }
            }
        }
        assertNotNull(bubble);
        tap(pointOn(bubble));
        // A popped balloon leaves its stage, so getStage() is null.
        assertNull(bubble.getStage());
    }

    /** The thumbnails in the menu's scrolling grid, in their order. */
    static List<ImageButton> thumbnails(MainMenu menu) {
        // Depends on the menu's layout: the second actor on uiStage is a table whose first child
        // is a scroll pane wrapping the grid, whose children are the thumbnails in order, so
        // puzzle n sits at index n - 1.
        Table table = (Table) menu.uiStage.getActors().get(1);
        Table grid = (Table) ((ScrollPane) table.getChildren().first()).getActor();
        List<ImageButton> buttons = new ArrayList<>();
        for (Actor actor : grid.getChildren()) {
            buttons.add((ImageButton) actor);
        }
        return buttons;
    }

    @Test
    public void everyThumbnailOpensItsPuzzleWithItsAdsCall() {
        MainMenu menu = loadToMenu();
        for (int n = 1; n <= 45; n++) {
            step(0.1f);
            ImageButton thumbnail = thumbnails(menu).get(n - 1);
            // Drag the grid up until a touch reaches the thumbnail.
            for (int scrolls = 0; pointOn(thumbnail) == null && scrolls < 20; scrolls++) {
                // Drags upward by 300 units, up to 20 times, with a second after each so the pane
                // settles before pointOn is tried again.
                drag(new Vector2(640, 200), new Vector2(640, 500));
                step(1);
            }
            adsCalls.clear();
            tap(pointOn(thumbnail));
            assertEquals("Jigsaw" + n, game.getScreen().getClass().getSimpleName());
            // Stage.dispose() clears the actors, so an empty list shows that the menu disposed its
            // stage on leaving.
            assertEquals("the menu's stage is disposed", 0, menu.uiStage.getActors().size);
            List<String> expected = new ArrayList<>();
            if (INTERSTITIAL.contains(n)) {
                expected.add("showInterstitial");
            }
            if (LIKE_IT.contains(n)) {
                expected.add("likeIt");
            }
            expected.add("showAds(true)");
            assertEquals("Jigsaw" + n, expected, adsCalls);
            pressKey(Input.Keys.BACK);
            // The BACK key builds a new menu, so the reference is refreshed before the next
            // thumbnail is looked up.
            menu = (MainMenu) game.getScreen();
            assertEquals(Arrays.asList("showAds(true)"), adsCalls.subList(adsCalls.size() - 1, adsCalls.size()));
        }
    }

    @Test
    public void everyClickOnPrivacyOpensThePage() {
        loadToMenu();
        // The link's stage point near the top right; two taps must open the page twice.
        Vector2 privacy = new Vector2(1100, 670);
        tap(privacy);
        tap(privacy);
        assertEquals(2, openedUris.size());
    }

    @Test
    public void backOnTheMenuExits() {
        loadToMenu();
        pressKey(Input.Keys.BACK);
        assertTrue(exitAsked);
    }
}
