package com.welremex.girlsjigsaw;

import java.util.Arrays;

/**
 * A draggable puzzle piece. Its name ties it to the silhouette of the same name.
 */
public class HeroCorrect extends HeroActor {
    private final String animalName;
    public boolean dragable;
    public float offsetX;
    public float offsetY;
    public float originalX;
    public float originalY;

    public HeroCorrect(String name) {
        animalName = name;
        dragable = true;
    }

    /**
     * Index of the name among a11 to a18, as Siluette.getForceIndex() gives it, -1 otherwise.
     */
    public int getAnimalIndex() {
        return Arrays.asList("a11", "a12", "a13", "a14", "a15", "a16", "a17", "a18").indexOf(animalName);
    }
}
