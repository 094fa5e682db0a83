/*
 * A puzzle actor identified by a piece name that maps to a fixed index. It starts draggable and
 * keeps the HeroCorrect pieces added to it in a private list.
 */
package com.welremex.girlsjigsaw;

import java.util.ArrayList;

public class Siluette extends HeroActor {
    private String pieceName;

   public boolean dragable;
    private ArrayList<HeroCorrect> list;


    public Siluette(String name) {
        list = new ArrayList<HeroCorrect>();

        pieceName = name;

        dragable = true;


    }

    public String getPieceName (){return pieceName;}



    public int getPieceIndex() {
        // getPieceIndex does a linear search over eight names. For example, "a13" returns 2, and
        // any name not in the list returns -1.
        String[] pieceNames = {"a11", "a12", "a13", "a14", "a15", "a16", "a17", "a18"};
        for (int i = 0; i < pieceNames.length; i++) {
            if (getPieceName().equals(pieceNames[i])) {
                return i;
            }
        }
        return -1;
    }

    public void addPiece (HeroCorrect piece) {
        list.add(piece);
    }
}
