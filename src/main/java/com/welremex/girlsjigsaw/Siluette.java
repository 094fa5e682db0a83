package com.welremex.girlsjigsaw;

import java.util.ArrayList;

public class Siluette extends HeroActor {
    private String forceName;

   public boolean dragable;
    private ArrayList<HeroCorrect> list;


    /**
     * New silhouettes start draggable, with an empty list of attached HeroCorrect actors.
     */
    public Siluette(String forceNameOut) {
        list = new ArrayList<HeroCorrect>();

        forceName = forceNameOut;

        dragable = true;


    }

    public String getAnimalName (){return forceName;}



    /**
     * Index of the name among a11 to a18, for example "a13" gives 2. Any other name gives -1.
     */
    public int getForceIndex() {
        String[] ForceListAll = {"a11", "a12", "a13", "a14", "a15", "a16", "a17", "a18"};
        for (int i = 0; i < ForceListAll.length; i++) {
            if (getAnimalName().equals(ForceListAll[i])) {
                return i;
            }
        }
        return -1;
    }

    public void addAnimal (HeroCorrect forc) {
        list.add(forc);
    }
}
