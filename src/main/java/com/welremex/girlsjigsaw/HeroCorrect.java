package com.welremex.girlsjigsaw;

import java.util.Arrays;

/**
 * A draggable puzzle piece. Its name ties it to the silhouette of the same name.
 */
public class HeroCorrect extends HeroActor {
    private final String pieceName;
    public boolean dragable;
    public float offsetX;
    public float offsetY;
    public float originalX;
    public float originalY;

    public HeroCorrect(String name) {
        pieceName = name;
        dragable = true;
    }

    /**
     * Index of the name among a11 to a18, as Siluette.getPieceIndex() gives it, -1 otherwise.
     */
    public int getPieceIndex() {
        return Arrays.asList("a11", "a12", "a13", "a14", "a15", "a16", "a17", "a18").indexOf(pieceName);
    }
}
