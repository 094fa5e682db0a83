/*
 * Builds the puzzle selection menu as a scene2d stage with a fixed 1280 by 720 world. show() takes
 * images and a click sound from the game's AssetManager, wraps forty-five images in buttons that
 * each open their own Jigsaw screen, and stacks them three per row in a scrolling table between a
 * background picture and a bottom bar. A press plays the sound, and a completed release may call
 * the ads controller before it replaces the screen. render() advances and draws the stage,
 * update() leaves the app on the Android back key, and hide() tears the stage down, so every later
 * show() rebuilds the whole menu from scratch.
 */
package com.welremex.girlsjigsaw;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.viewport.FitViewport;

/**
 * The fields w and h assigned in show(), and the create() called from the constructor, are not
 * declared in this class, so they come from BaseScreen.
 */
public class MainMenu extends BaseScreen implements Screen {
    /**
     * Volume passed to every Sound.play call in this screen, covering the 45 puzzle buttons and
     * the privacy button. libGDX takes 0 to 1, so 1f plays the click at full volume. The field is
     * read at each press, so a change takes effect on the next touch.
     */
    float VOLUME = 1f;
    private final GirlsJigsaw game;
    /**
     * Replaced by a new Stage on every show() and disposed in dispose(), so a reference kept from
     * outside goes stale once the screen is hidden.
     */
    public Stage uiStage;
    /**
     * Sized to the world in show() and updated in update(); the stage itself draws through the
     * camera of its own FitViewport.
     */
    private OrthographicCamera camera;
    private Texture backgroundTexture;
    private Texture backTexture2;
    private Texture backTexture3;
    private Texture backTexture4;
    /**
     * The picture behind the button grid. Its texture belongs to the AssetManager and is not
     * disposed by this screen.
     */
    private HeroActor background;
    /**
     * Strip across the bottom 80 world units, added to the stage last.
     */
    private HeroActor bottomBar;
    private Texture pageTexture;
    private Texture privacyTexture;
    /**
     * One field per puzzle button so that each anonymous listener can read its own button's
     * checked state; buttonN shows buttonRegions[N-1].
     */
    private ImageButton button1, button2, button3, button4, button5, button6, button7, button8, button9,
            button10, button11, button12, button13, button14, button15, button16, button17, button18, button19,
            button20, button21, button22, button23, button24, button25, button26, button27, button28, button29,
            button30, button31, button32, button33, button34, button35, button36, button37, button38, button39,
            button40, button41, button42, button43, button44, button45;
    private ImageButton likebutton, creditsbutton, privacy;
    /**
     * Wraps scrollTable so the fifteen rows of buttons can be dragged vertically inside the padded
     * area of table.
     */
    private ScrollPane scroller;
    /**
     * table is the root layout that fills the stage, and scrollTable is the three-column button
     * grid placed inside the scroll pane.
     */
    private Table table, scrollTable;
    private Sound clickSound;
    /**
     * One region per menu image, filled in show(); index i holds the image for button i+1, so
     * button1 reads index 0 and button45 reads index 44.
     */
    private TextureRegion[] buttonRegions;

    /**
     * Only keeps the game reference. The stage, buttons and listeners are created in show(), not
     * here, so nothing is on screen until the game shows this screen.
     */
    public MainMenu(GirlsJigsaw game) {
        super(game);
        this.game = game;
        create();
    }

    @Override
    public void show() {
        // World size in virtual units; every size and position below, such as the 80-unit bar or
        // the privacy button at (1050, 650), is measured in these units and not in screen pixels.
        w = 1280f;
        h = 720f;
        // FitViewport keeps the 16:9 world whole and letterboxes the rest. For example, on a 1920
        // by 1200 screen the scale is min(1920/1280, 1200/720) = min(1.5, 1.67) = 1.5, so the
        // world fills 1920 by 1080 with 60-pixel bars above and below.
        uiStage = new Stage(new FitViewport(w, h));
        // Must be set again on each show(), because the previous stage was disposed in hide() and
        // would no longer receive touches.
        Gdx.input.setInputProcessor(uiStage);
        // Catching BACK stops Android from running its own back action, which leaves update() free
        // to handle the key.
        Gdx.input.setCatchKey(Input.Keys.BACK, true);

        // AssetManager.get throws if the asset is not already loaded, so loading has to finish
        // before this screen is shown. The same applies to every get call below.
        clickSound = game.getAssetManager().get("sounds/hlop.ogg", Sound.class);

        // Names are in order, so position i is "menu" + (i+1); this order alone decides which
        // image each button shows.
        String[] menuFileNames = {
                "menu1", "menu2", "menu3", "menu4", "menu5", "menu6", "menu7", "menu8", "menu9", "menu10",
                "menu11", "menu12", "menu13", "menu14", "menu15", "menu16", "menu17", "menu18", "menu19", "menu20",
                "menu21", "menu22", "menu23", "menu24", "menu25", "menu26", "menu27", "menu28", "menu29", "menu30",
                "menu31", "menu32", "menu33", "menu34", "menu35", "menu36", "menu37", "menu38", "menu39", "menu40",
                "menu41", "menu42", "menu43", "menu44", "menu45"
        };

        // The length is 45 to match the 45 button fields. With only 44 names, button45 would read
        // buttonRegions[44] and throw ArrayIndexOutOfBoundsException.
        buttonRegions = new TextureRegion[menuFileNames.length];
        for (int i = 0; i < menuFileNames.length; i++) {
            // Builds the path from the name; for i = 0 it is "load/menu1.png". The region spans
            // the whole texture.
            buttonRegions[i] = new TextureRegion(game.getAssetManager().get("load/" + menuFileNames[i] + ".png", Texture.class));
            // Linear filtering smooths the images when the FitViewport scales the world up or
            // down; without it the scaled button images use the texture's default filter.
            buttonRegions[i].getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        }

        background = new HeroActor();
        // Same linear filtering as the button images, since the background is scaled by the
        // viewport as well.
        backgroundTexture = game.getAssetManager().get("background/backgr1.png", Texture.class);
        backgroundTexture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        background.setTexture(backgroundTexture);
        // 1280 by 640 placed at y = 80 covers the world from 80 to 720 exactly, leaving the lowest
        // 80 units for bottomBar.
        background.setSize(1280, 640);
        background.setPosition(0, 80);

        // Added first, so it is drawn beneath the button table, the privacy button and the bar.
        uiStage.addActor(background);

        // Top row, left column, showing load/menu1.png through buttonRegions[0]. new
        // TextureRegion(region) copies the region's bounds and shares the same texture.
        button1 = new ImageButton(new TextureRegionDrawable(new TextureRegion(buttonRegions[0])));
        // Both touch methods are overridden without calling super, so this listener's own click
        // tracking is not used. The checked state is toggled by ImageButton's built-in listener,
        // which was added in its constructor and therefore runs before this one on the same
        // release.
        button1.addListener(new ClickListener() {
                                @Override
                                public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                                    // Checked is only true once the built-in listener has counted
                                    // the release as a click over the button. A release elsewhere
                                    // leaves it unchecked, and no screen is opened.
                                    if (button1.isChecked()) {
                                        // A new Jigsaw1 is created on each successful click; this
                                        // screen keeps no reference to it.
                                        game.setScreen(new Jigsaw1(game));
                                    }
                                }

                                @Override
                                public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                                    // The sound plays on press, before it is known whether the
                                    // release will finish a click. A press that is dragged off the
                                    // button still clicks audibly.
                                    clickSound.play(VOLUME);
                                    // Returning true makes scene2d deliver the matching touchUp to
                                    // this listener. With false, touchUp above would never run and
                                    // the button could not open its puzzle.
                                    return true;
                                }
                            }
        );


        // Top row, middle column: buttonRegions[1], from load/menu2.png. The listener follows
        // button1's pattern.
        button2 = new ImageButton(new TextureRegionDrawable(new TextureRegion(buttonRegions[1])));
        button2.addListener(new ClickListener() {
                                @Override
                                public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                                    if (button2.isChecked()) {
                                        game.setScreen(new Jigsaw2(game));
                                    }
                                }

                                @Override
                                public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                                    clickSound.play(VOLUME);
                                    return true;
                                }
                            }
        );

        // Top row, right column, showing load/menu3.png. Like the two before it, this cell also
        // gets the extra padTop(-70) in the layout below.
        button3 = new ImageButton(new TextureRegionDrawable(new TextureRegion(buttonRegions[2])));
        button3.addListener(new ClickListener() {
                                @Override
                                public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                                    if (button3.isChecked()) {
                                        game.setScreen(new Jigsaw3(game));
                                    }
                                }

                                @Override
                                public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                                    clickSound.play(VOLUME);
                                    return true;
                                }
                            }
        );

        // Row 2, left column: buttonRegions[3], from load/menu4.png.
        button4 = new ImageButton(new TextureRegionDrawable(new TextureRegion(buttonRegions[3])));
        button4.addListener(new ClickListener() {
                                @Override
                                public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                                    if (button4.isChecked()) {
                                        game.setScreen(new Jigsaw4(game));
                                    }
                                }

                                @Override
                                public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                                    clickSound.play(VOLUME);
                                    return true;
                                }
                            }
        );
        // Row 2, middle column, showing load/menu5.png.
        button5 = new ImageButton(new TextureRegionDrawable(new TextureRegion(buttonRegions[4])));
        button5.addListener(new ClickListener() {
                                @Override
                                public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                                    if (button5.isChecked()) {
                                        game.setScreen(new Jigsaw5(game));
                                    }
                                }

                                @Override
                                public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                                    clickSound.play(VOLUME);
                                    return true;
                                }
                            }
        );

        // Row 2, right column: buttonRegions[5], from load/menu6.png.
        button6 = new ImageButton(new TextureRegionDrawable(new TextureRegion(buttonRegions[5])));
        button6.addListener(new ClickListener() {
                                @Override
                                public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                                    if (button6.isChecked()) {
                                        game.setScreen(new Jigsaw6(game));
                                    }
                                }

                                @Override
                                public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                                    clickSound.play(VOLUME);
                                    return true;
                                }
                            }
        );

        // Row 3, left column, showing load/menu7.png. This is the first button whose release also
        // calls the ads controller.
        button7 = new ImageButton(new TextureRegionDrawable(new TextureRegion(buttonRegions[6])));
        button7.addListener(new ClickListener() {
                                @Override
                                public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                                    if (button7.isChecked()) {
                                        // The interstitial call comes before setScreen on the same
                                        // release. Buttons 7, 12, 21, 25, 28, 31, 35, 38, 41 and
                                        // 44 make this call, buttons 9, 15 and 19 call likeIt
                                        // instead, and the rest only switch screens.
                                        game.adsController.showInterstitial();
                                        game.setScreen(new Jigsaw7(game));
                                    }
                                }

                                @Override
                                public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                                    clickSound.play(VOLUME);
                                    return true;
                                }
                            }
        );
        // Row 3, middle column: buttonRegions[7], from load/menu8.png.
        button8 = new ImageButton(new TextureRegionDrawable(new TextureRegion(buttonRegions[7])));
        button8.addListener(new ClickListener() {
                                @Override
                                public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                                    if (button8.isChecked()) {
                                        game.setScreen(new Jigsaw8(game));
                                    }
                                }

                                @Override
                                public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                                    clickSound.play(VOLUME);
                                    return true;
                                }
                            }
        );
        // Row 3, right column, showing load/menu9.png. Its release calls likeIt before switching
        // screens.
        button9 = new ImageButton(new TextureRegionDrawable(new TextureRegion(buttonRegions[8])));
        button9.addListener(new ClickListener() {
                                @Override
                                public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                                    if (button9.isChecked()) {
                                        // likeIt is called here and for buttons 15 and 19 only, in
                                        // each case just before setScreen.
                                        game.adsController.likeIt();
                                        game.setScreen(new Jigsaw9(game));
                                    }
                                }

                                @Override
                                public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                                    clickSound.play(VOLUME);
                                    return true;
                                }
                            }
        );
        // Row 4, left column: buttonRegions[9], from load/menu10.png.
        button10 = new ImageButton(new TextureRegionDrawable(new TextureRegion(buttonRegions[9])));
        button10.addListener(new ClickListener() {
                                 @Override
                                 public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                                     if (button10.isChecked()) {
                                         game.setScreen(new Jigsaw10(game));
                                     }
                                 }

                                 @Override
                                 public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                                     clickSound.play(VOLUME);
                                     return true;
                                 }
                             }
        );
        // Row 4, middle column, showing load/menu11.png.
        button11 = new ImageButton(new TextureRegionDrawable(new TextureRegion(buttonRegions[10])));
        button11.addListener(new ClickListener() {
                                 @Override
                                 public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                                     if (button11.isChecked()) {
                                         game.setScreen(new Jigsaw11(game));
                                     }
                                 }

                                 @Override
                                 public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                                     clickSound.play(VOLUME);
                                     return true;
                                 }
                             }
        );
        // Row 4, right column: buttonRegions[11], from load/menu12.png. This is the second button
        // that requests an interstitial.
        button12 = new ImageButton(new TextureRegionDrawable(new TextureRegion(buttonRegions[11])));
        button12.addListener(new ClickListener() {
                                 @Override
                                 public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                                     if (button12.isChecked()) {
                                         // Five buttons after button7; the interstitial is again
                                         // requested before the new screen is set.
                                         game.adsController.showInterstitial();
                                         game.setScreen(new Jigsaw12(game));
                                     }
                                 }

                                 @Override
                                 public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                                     clickSound.play(VOLUME);
                                     return true;
                                 }
                             }
        );
        // Row 5, left column, showing load/menu13.png.
        button13 = new ImageButton(new TextureRegionDrawable(new TextureRegion(buttonRegions[12])));
        button13.addListener(new ClickListener() {
                                 @Override
                                 public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                                     if (button13.isChecked()) {
                                         game.setScreen(new Jigsaw13(game));
                                     }
                                 }

                                 @Override
                                 public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                                     clickSound.play(VOLUME);
                                     return true;
                                 }
                             }
        );
        // Row 5, middle column: buttonRegions[13], from load/menu14.png.
        button14 = new ImageButton(new TextureRegionDrawable(new TextureRegion(buttonRegions[13])));
        button14.addListener(new ClickListener() {
                                 @Override
                                 public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                                     if (button14.isChecked()) {
                                         game.setScreen(new Jigsaw14(game));
                                     }
                                 }

                                 @Override
                                 public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                                     clickSound.play(VOLUME);
                                     return true;
                                 }
                             }
        );
        // Row 5, right column, showing load/menu15.png. This is the second likeIt button.
        button15 = new ImageButton(new TextureRegionDrawable(new TextureRegion(buttonRegions[14])));
        button15.addListener(new ClickListener() {
                                 @Override
                                 public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                                     if (button15.isChecked()) {
                                         // Same order as button9: likeIt first, then the screen
                                         // change.
                                         game.adsController.likeIt();
                                         game.setScreen(new Jigsaw15(game));
                                     }
                                 }

                                 @Override
                                 public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                                     clickSound.play(VOLUME);
                                     return true;
                                 }
                             }
        );

        // Row 6, left column: buttonRegions[15], from load/menu16.png.
        button16 = new ImageButton(new TextureRegionDrawable(new TextureRegion(buttonRegions[15])));
        button16.addListener(new ClickListener() {
                                 @Override
                                 public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                                     if (button16.isChecked()) {
                                         game.setScreen(new Jigsaw16(game));
                                     }
                                 }

                                 @Override
                                 public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                                     clickSound.play(VOLUME);
                                     return true;
                                 }
                             }
        );
        // Row 6, middle column, showing load/menu17.png.
        button17 = new ImageButton(new TextureRegionDrawable(new TextureRegion(buttonRegions[16])));
        button17.addListener(new ClickListener() {
                                 @Override
                                 public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                                     if (button17.isChecked()) {
                                         game.setScreen(new Jigsaw17(game));
                                     }
                                 }

                                 @Override
                                 public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                                     clickSound.play(VOLUME);
                                     return true;
                                 }
                             }
        );
        // Row 6, right column: buttonRegions[17], from load/menu18.png.
        button18 = new ImageButton(new TextureRegionDrawable(new TextureRegion(buttonRegions[17])));
        button18.addListener(new ClickListener() {
                                 @Override
                                 public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                                     if (button18.isChecked()) {
                                         game.setScreen(new Jigsaw18(game));
                                     }
                                 }

                                 @Override
                                 public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                                     clickSound.play(VOLUME);
                                     return true;
                                 }
                             }
        );
        // Row 7, left column, showing load/menu19.png. This is the third and last likeIt button.
        button19 = new ImageButton(new TextureRegionDrawable(new TextureRegion(buttonRegions[18])));
        button19.addListener(new ClickListener() {
                                 @Override
                                 public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                                     if (button19.isChecked()) {
                                         // The last likeIt call in the menu; later buttons use
                                         // showInterstitial or nothing.
                                         game.adsController.likeIt();
                                         game.setScreen(new Jigsaw19(game));
                                     }
                                 }

                                 @Override
                                 public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                                     clickSound.play(VOLUME);
                                     return true;
                                 }
                             }
        );
        // Row 7, middle column: buttonRegions[19], from load/menu20.png.
        button20 = new ImageButton(new TextureRegionDrawable(new TextureRegion(buttonRegions[19])));
        button20.addListener(new ClickListener() {
                                 @Override
                                 public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                                     if (button20.isChecked()) {
                                         game.setScreen(new Jigsaw20(game));
                                     }
                                 }

                                 @Override
                                 public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                                     clickSound.play(VOLUME);
                                     return true;
                                 }
                             }
        );
        // Row 7, right column, showing load/menu21.png; it requests an interstitial.
        button21 = new ImageButton(new TextureRegionDrawable(new TextureRegion(buttonRegions[20])));
        button21.addListener(new ClickListener() {
                                 @Override
                                 public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                                     if (button21.isChecked()) {
                                         // Nine buttons after button12, the longest gap between
                                         // interstitial buttons.
                                         game.adsController.showInterstitial();
                                         game.setScreen(new Jigsaw21(game));
                                     }
                                 }

                                 @Override
                                 public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                                     clickSound.play(VOLUME);
                                     return true;
                                 }
                             }
        );
        // Row 8, left column: buttonRegions[21], from load/menu22.png.
        button22 = new ImageButton(new TextureRegionDrawable(new TextureRegion(buttonRegions[21])));
        button22.addListener(new ClickListener() {
                                 @Override
                                 public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                                     if (button22.isChecked()) {
                                         game.setScreen(new Jigsaw22(game));
                                     }
                                 }

                                 @Override
                                 public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                                     clickSound.play(VOLUME);
                                     return true;
                                 }
                             }
        );
        // Row 8, middle column, showing load/menu23.png.
        button23 = new ImageButton(new TextureRegionDrawable(new TextureRegion(buttonRegions[22])));
        button23.addListener(new ClickListener() {
                                 @Override
                                 public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                                     if (button23.isChecked()) {
                                         game.setScreen(new Jigsaw23(game));
                                     }
                                 }

                                 @Override
                                 public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                                     clickSound.play(VOLUME);
                                     return true;
                                 }
                             }
        );
        // Row 8, right column: buttonRegions[23], from load/menu24.png.
        button24 = new ImageButton(new TextureRegionDrawable(new TextureRegion(buttonRegions[23])));
        button24.addListener(new ClickListener() {
                                 @Override
                                 public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                                     if (button24.isChecked()) {
                                         game.setScreen(new Jigsaw24(game));
                                     }
                                 }

                                 @Override
                                 public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                                     clickSound.play(VOLUME);
                                     return true;
                                 }
                             }
        );
        // Row 9, left column, showing load/menu25.png; it requests an interstitial.
        button25 = new ImageButton(new TextureRegionDrawable(new TextureRegion(buttonRegions[24])));
        button25.addListener(new ClickListener() {
                                 @Override
                                 public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                                     if (button25.isChecked()) {
                                         // Four buttons after button21. From here the gap shrinks
                                         // to three or four buttons.
                                         game.adsController.showInterstitial();
                                         game.setScreen(new Jigsaw25(game));
                                     }
                                 }

                                 @Override
                                 public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                                     clickSound.play(VOLUME);
                                     return true;
                                 }
                             }
        );
        // Row 9, middle column: buttonRegions[25], from load/menu26.png.
        button26 = new ImageButton(new TextureRegionDrawable(new TextureRegion(buttonRegions[25])));
        button26.addListener(new ClickListener() {
                                 @Override
                                 public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                                     if (button26.isChecked()) {
                                         game.setScreen(new Jigsaw26(game));
                                     }
                                 }

                                 @Override
                                 public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                                     clickSound.play(VOLUME);
                                     return true;
                                 }
                             }
        );
        // Row 9, right column, showing load/menu27.png.
        button27 = new ImageButton(new TextureRegionDrawable(new TextureRegion(buttonRegions[26])));
        button27.addListener(new ClickListener() {
                                 @Override
                                 public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                                     if (button27.isChecked()) {
                                         game.setScreen(new Jigsaw27(game));
                                     }
                                 }

                                 @Override
                                 public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                                     clickSound.play(VOLUME);
                                     return true;
                                 }
                             }
        );

        // Row 10, left column: buttonRegions[27], from load/menu28.png; it requests an
        // interstitial.
        button28 = new ImageButton(new TextureRegionDrawable(new TextureRegion(buttonRegions[27])));
        button28.addListener(new ClickListener() {
                                 @Override
                                 public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                                     if (button28.isChecked()) {
                                         // Three buttons after button25, so rows 9 to 11 each
                                         // start with an interstitial button.
                                         game.adsController.showInterstitial();
                                         game.setScreen(new Jigsaw28(game));
                                     }
                                 }

                                 @Override
                                 public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                                     clickSound.play(VOLUME);
                                     return true;
                                 }
                             }
        );
        // Row 10, middle column, showing load/menu29.png.
        button29 = new ImageButton(new TextureRegionDrawable(new TextureRegion(buttonRegions[28])));
        button29.addListener(new ClickListener() {
                                 @Override
                                 public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                                     if (button29.isChecked()) {
                                         game.setScreen(new Jigsaw29(game));
                                     }
                                 }

                                 @Override
                                 public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                                     clickSound.play(VOLUME);
                                     return true;
                                 }
                             }
        );
        // Row 10, right column: buttonRegions[29], from load/menu30.png.
        button30 = new ImageButton(new TextureRegionDrawable(new TextureRegion(buttonRegions[29])));
        button30.addListener(new ClickListener() {
                                 @Override
                                 public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                                     if (button30.isChecked()) {
                                         game.setScreen(new Jigsaw30(game));
                                     }
                                 }

                                 @Override
                                 public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                                     clickSound.play(VOLUME);
                                     return true;
                                 }
                             }
        );
        // Row 11, left column, showing load/menu31.png; it requests an interstitial.
        button31 = new ImageButton(new TextureRegionDrawable(new TextureRegion(buttonRegions[30])));
        button31.addListener(new ClickListener() {
                                 @Override
                                 public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                                     if (button31.isChecked()) {
                                         // Three buttons after button28, still in the left column.
                                         game.adsController.showInterstitial();
                                         game.setScreen(new Jigsaw31(game));
                                     }
                                 }

                                 @Override
                                 public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                                     clickSound.play(VOLUME);
                                     return true;
                                 }
                             }
        );
        // Row 11, middle column: buttonRegions[31], from load/menu32.png.
        button32 = new ImageButton(new TextureRegionDrawable(new TextureRegion(buttonRegions[31])));
        button32.addListener(new ClickListener() {
                                 @Override
                                 public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                                     if (button32.isChecked()) {
                                         game.setScreen(new Jigsaw32(game));
                                     }
                                 }

                                 @Override
                                 public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                                     clickSound.play(VOLUME);
                                     return true;
                                 }
                             }
        );
        // Row 11, right column, showing load/menu33.png.
        button33 = new ImageButton(new TextureRegionDrawable(new TextureRegion(buttonRegions[32])));
        button33.addListener(new ClickListener() {
                                 @Override
                                 public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                                     if (button33.isChecked()) {
                                         game.setScreen(new Jigsaw33(game));
                                     }
                                 }

                                 @Override
                                 public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                                     clickSound.play(VOLUME);
                                     return true;
                                 }
                             }
        );
        // Row 12, left column: buttonRegions[33], from load/menu34.png.
        button34 = new ImageButton(new TextureRegionDrawable(new TextureRegion(buttonRegions[33])));
        button34.addListener(new ClickListener() {
                                 @Override
                                 public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                                     if (button34.isChecked()) {
                                         game.setScreen(new Jigsaw34(game));
                                     }
                                 }

                                 @Override
                                 public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                                     clickSound.play(VOLUME);
                                     return true;
                                 }
                             }
        );
        // Row 12, middle column, showing load/menu35.png; it requests an interstitial.
        button35 = new ImageButton(new TextureRegionDrawable(new TextureRegion(buttonRegions[34])));
        button35.addListener(new ClickListener() {
                                 @Override
                                 public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                                     if (button35.isChecked()) {
                                         // Four buttons after button31. From here the interstitial
                                         // buttons sit in the middle column, every three buttons.
                                         game.adsController.showInterstitial();
                                         game.setScreen(new Jigsaw35(game));
                                     }
                                 }

                                 @Override
                                 public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                                     clickSound.play(VOLUME);
                                     return true;
                                 }
                             }
        );
        // Row 12, right column: buttonRegions[35], from load/menu36.png.
        button36 = new ImageButton(new TextureRegionDrawable(new TextureRegion(buttonRegions[35])));
        button36.addListener(new ClickListener() {
                                 @Override
                                 public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                                     if (button36.isChecked()) {
                                         game.setScreen(new Jigsaw36(game));
                                     }
                                 }

                                 @Override
                                 public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                                     clickSound.play(VOLUME);
                                     return true;
                                 }
                             }
        );
        // Row 13, left column, showing load/menu37.png.
        button37 = new ImageButton(new TextureRegionDrawable(new TextureRegion(buttonRegions[36])));
        button37.addListener(new ClickListener() {
                                 @Override
                                 public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                                     if (button37.isChecked()) {
                                         game.setScreen(new Jigsaw37(game));
                                     }
                                 }

                                 @Override
                                 public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                                     clickSound.play(VOLUME);
                                     return true;
                                 }
                             }
        );
        // Row 13, middle column: buttonRegions[37], from load/menu38.png; it requests an
        // interstitial.
        button38 = new ImageButton(new TextureRegionDrawable(new TextureRegion(buttonRegions[37])));
        button38.addListener(new ClickListener() {
                                 @Override
                                 public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                                     if (button38.isChecked()) {
                                         // Three buttons after button35, in the same middle
                                         // column.
                                         game.adsController.showInterstitial();
                                         game.setScreen(new Jigsaw38(game));
                                     }
                                 }

                                 @Override
                                 public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                                     clickSound.play(VOLUME);
                                     return true;
                                 }
                             }
        );
        // Row 13, right column, showing load/menu39.png.
        button39 = new ImageButton(new TextureRegionDrawable(new TextureRegion(buttonRegions[38])));
        button39.addListener(new ClickListener() {
                                 @Override
                                 public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                                     if (button39.isChecked()) {
                                         game.setScreen(new Jigsaw39(game));
                                     }
                                 }

                                 @Override
                                 public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                                     clickSound.play(VOLUME);
                                     return true;
                                 }
                             }
        );
        // Row 14, left column: buttonRegions[39], from load/menu40.png.
        button40 = new ImageButton(new TextureRegionDrawable(new TextureRegion(buttonRegions[39])));
        button40.addListener(new ClickListener() {
                                 @Override
                                 public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                                     if (button40.isChecked()) {
                                         game.setScreen(new Jigsaw40(game));
                                     }
                                 }

                                 @Override
                                 public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                                     clickSound.play(VOLUME);
                                     return true;
                                 }
                             }
        );
        // Row 14, middle column, showing load/menu41.png; it requests an interstitial.
        button41 = new ImageButton(new TextureRegionDrawable(new TextureRegion(buttonRegions[40])));
        button41.addListener(new ClickListener() {
                                 @Override
                                 public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                                     if (button41.isChecked()) {
                                         // Three buttons after button38.
                                         game.adsController.showInterstitial();
                                         game.setScreen(new Jigsaw41(game));
                                     }
                                 }

                                 @Override
                                 public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                                     clickSound.play(VOLUME);
                                     return true;
                                 }
                             }
        );
        // Row 14, right column: buttonRegions[41], from load/menu42.png.
        button42 = new ImageButton(new TextureRegionDrawable(new TextureRegion(buttonRegions[41])));
        button42.addListener(new ClickListener() {
                                 @Override
                                 public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                                     if (button42.isChecked()) {
                                         game.setScreen(new Jigsaw42(game));
                                     }
                                 }

                                 @Override
                                 public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                                     clickSound.play(VOLUME);
                                     return true;
                                 }
                             }
        );

        // Row 15, left column, showing load/menu43.png.
        button43 = new ImageButton(new TextureRegionDrawable(new TextureRegion(buttonRegions[42])));
        button43.addListener(new ClickListener() {
                                 @Override
                                 public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                                     if (button43.isChecked()) {
                                         game.setScreen(new Jigsaw43(game));
                                     }
                                 }

                                 @Override
                                 public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                                     clickSound.play(VOLUME);
                                     return true;
                                 }
                             }
        );
        // Row 15, middle column: buttonRegions[43], from load/menu44.png. This is the last
        // interstitial button.
        button44 = new ImageButton(new TextureRegionDrawable(new TextureRegion(buttonRegions[43])));
        button44.addListener(new ClickListener() {
                                 @Override
                                 public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                                     if (button44.isChecked()) {
                                         // Three buttons after button41; the final button below
                                         // makes no ads call.
                                         game.adsController.showInterstitial();
                                         game.setScreen(new Jigsaw44(game));
                                     }
                                 }

                                 @Override
                                 public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                                     clickSound.play(VOLUME);
                                     return true;
                                 }
                             }
        );
        // Row 15, right column, showing load/menu45.png through buttonRegions[44], the last index
        // the 45-name array provides.
        button45 = new ImageButton(new TextureRegionDrawable(new TextureRegion(buttonRegions[44])));
        button45.addListener(new ClickListener() {
                                 @Override
                                 public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                                     if (button45.isChecked()) {
                                         game.setScreen(new Jigsaw45(game));
                                     }
                                 }

                                 @Override
                                 public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                                     clickSound.play(VOLUME);
                                     return true;
                                 }
                             }
        );

        // Grid of three cells per row; each row() call closes a row, so 45 buttons make 15 rows.
        // With each cell 350 wide, the grid is 3 × 350 = 1050 units wide.
        scrollTable = new Table();
        // A cell's height is the widget's preferred height plus its top and bottom pads, so
        // negative pads shrink the rows and let neighbouring images overlap. For a button 300
        // units tall, the top row gets 300 − 70 − 130 = 100 units and later rows get 300 − 130 =
        // 170.
        scrollTable.add(button1).width(350).padBottom(-130).padTop(-70);
        scrollTable.add(button2).width(350).padBottom(-130).padTop(-70);
        scrollTable.add(button3).width(350).padBottom(-130).padTop(-70);
        // Starts row 2; without these calls all 45 buttons would sit in one row 15,750 units wide.
        scrollTable.row();
        // From row 2 on there is no padTop, so only the first row is pulled up by the extra 70
        // units.
        scrollTable.add(button4).width(350).padBottom(-130);
        scrollTable.add(button5).width(350).padBottom(-130);
        scrollTable.add(button6).width(350).padBottom(-130);
        scrollTable.row();
        scrollTable.add(button7).width(350).padBottom(-130);
        scrollTable.add(button8).width(350).padBottom(-130);
        scrollTable.add(button9).width(350).padBottom(-130);
        scrollTable.row();
        scrollTable.add(button10).width(350).padBottom(-130);
        scrollTable.add(button11).width(350).padBottom(-130);
        scrollTable.add(button12).width(350).padBottom(-130);
        scrollTable.row();
        scrollTable.add(button13).width(350).padBottom(-130);
        scrollTable.add(button14).width(350).padBottom(-130);
        scrollTable.add(button15).width(350).padBottom(-130);
        scrollTable.row();
        scrollTable.add(button16).width(350).padBottom(-130);
        scrollTable.add(button17).width(350).padBottom(-130);
        scrollTable.add(button18).width(350).padBottom(-130);
        scrollTable.row();
        scrollTable.add(button19).width(350).padBottom(-130);
        scrollTable.add(button20).width(350).padBottom(-130);
        scrollTable.add(button21).width(350).padBottom(-130);
        scrollTable.row();
        scrollTable.add(button22).width(350).padBottom(-130);
        scrollTable.add(button23).width(350).padBottom(-130);
        scrollTable.add(button24).width(350).padBottom(-130);
        scrollTable.row();
        scrollTable.add(button25).width(350).padBottom(-130);
        scrollTable.add(button26).width(350).padBottom(-130);
        scrollTable.add(button27).width(350).padBottom(-130);
        scrollTable.row();
        scrollTable.add(button28).width(350).padBottom(-130);
        scrollTable.add(button29).width(350).padBottom(-130);
        scrollTable.add(button30).width(350).padBottom(-130);
        scrollTable.row();
        scrollTable.add(button31).width(350).padBottom(-130);
        scrollTable.add(button32).width(350).padBottom(-130);
        scrollTable.add(button33).width(350).padBottom(-130);
        scrollTable.row();
        scrollTable.add(button34).width(350).padBottom(-130);
        scrollTable.add(button35).width(350).padBottom(-130);
        scrollTable.add(button36).width(350).padBottom(-130);
        scrollTable.row();
        scrollTable.add(button37).width(350).padBottom(-130);
        scrollTable.add(button38).width(350).padBottom(-130);
        scrollTable.add(button39).width(350).padBottom(-130);
        scrollTable.row();
        scrollTable.add(button40).width(350).padBottom(-130);
        scrollTable.add(button41).width(350).padBottom(-130);
        scrollTable.add(button42).width(350).padBottom(-130);
        scrollTable.row();
        scrollTable.add(button43).width(350).padBottom(-130);
        scrollTable.add(button44).width(350).padBottom(-130);
        // The last row has no row() after it. Its −130 bottom pad also counts toward the grid's
        // total height, which sets how far the pane can scroll.
        scrollTable.add(button45).width(350).padBottom(-130);

        // ScrollPane(Actor) uses an empty style, so no scroll bars or background are drawn; the
        // grid moves only by dragging.
        scroller = new ScrollPane(scrollTable);
        table = new Table();
        scroller.setFlickScroll(true);

        // pad(35) sets all four sides, and padTop and padBottom then override two of them. In the
        // 1280 by 720 world this leaves x 35 to 1245 (1210 wide) and y 110 to 620 (510 tall). The
        // 1050-wide grid fits across, so only vertical scrolling is needed, and the area stays 30
        // units above the 80-unit bar.
        table.pad(35).padTop(100).padBottom(110).defaults().expandX().space(35);
        // Fill-parent sizes the table to the stage, and it is laid out again whenever the stage
        // size changes.
        table.setFillParent(true);
        // fill().expand() lets the scroller take the whole padded area instead of its preferred
        // size.
        table.add(scroller).fill().expand();
        uiStage.addActor(table);
        privacyTexture = game.getAssetManager().get("credits/privacy.png", Texture.class);
        privacyTexture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        // The privacy button uses a plain image, unlike the grid buttons, which come from
        // buttonRegions.
        privacy = new ImageButton(new TextureRegionDrawable(new TextureRegion(privacyTexture)));
        // ImageButton starts at its preferred size, which is the texture's size, so this scales it
        // down by 2.5. For example, a 200 by 100 image becomes 80 by 40.
        privacy.setSize(privacy.getWidth()/2.5f, privacy.getHeight()/2.5f);
        // Bottom-left corner in world units. With the 80 by 40 example it spans x 1050 to 1130 and
        // y 650 to 690, inside the 100-unit strip above the scroll area.
        privacy.setPosition(1050,650);
        // A plain InputListener suffices here because the checked state is still toggled by the
        // Button's own click listener. The isChecked() test below filters out releases that did
        // not complete a click; unchecking after each opening lets the next click open it again.
        privacy.addListener(new InputListener() {
            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                if (privacy.isChecked()) {
                    // Gdx.net.openURI hands the address to the platform, which normally opens it
                    // in an outside browser.
                    Gdx.net.openURI("http://puzzle-studio.example/privacy-policy-2/");
                    privacy.setChecked(false);
                }
            }

            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                // Same press sound as the puzzle buttons; returning true below is again what lets
                // touchUp reach this listener.
                clickSound.play(VOLUME);
                return true;
            }
        });
        // Added after the table, so it is drawn above the button grid.
        uiStage.addActor(privacy);

        bottomBar = new HeroActor();
        // Unlike the other images, this texture keeps its default filter.
        bottomBar.setTexture(game.getAssetManager().get("menu/comm.jpg", Texture.class));
        // 1280 by 80 at the origin fills the strip left free under the background at y 80.
        bottomBar.setSize(1280, 80);
        bottomBar.setPosition(0, 0);
        // Added last, so the bar is drawn after, and therefore over, all other actors.
        uiStage.addActor(bottomBar);
        // Runs on each show(), so the ads controller is asked to show ads every time the menu
        // returns.
        game.adsController.showAds(true);
        camera = new OrthographicCamera();
        // y-up orthographic projection over the 1280 by 720 world, centred at (640, 360).
        camera.setToOrtho(false, w, h);
    }

    @Override
    public void update(float dt) {
        // Recomputes the camera's matrices each time update() runs.
        camera.update();

        // isKeyJustPressed is true only on the first frame of a press, so one press leads to one
        // exit call. The key reaches here because show() catches BACK.
        if (Gdx.input.isKeyJustPressed(Input.Keys.BACK))
            Gdx.app.exit();
    }

    @Override
    public void render(float delta) {
        super.render(delta);
        // The clear colour is opaque black, which also fills the FitViewport's letterbox bars.
        Gdx.gl.glClearColor(0, 0, 0, 1);
        // Only the colour buffer is cleared; this screen does not use depth.
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
        // act() before draw() runs actor actions and the scroll pane's flick momentum first, so
        // each frame draws the updated positions.
        uiStage.act(delta);
        uiStage.draw();
    }

    @Override
    public void resize(int width, int height) {
        // The third argument centres the camera on the world at (640, 360), so the 1280 by 720
        // area sits in the middle of the letterboxed screen.
        uiStage.getViewport().update(width, height, true);
    }

    @Override
    public void pause() {
    }

    @Override
    public void resume() {
    }

    @Override
    public void hide() {
        // Disposing on hide means the stage is released each time another screen replaces this
        // one. show() builds a new stage, so the screen can still be shown again.
        dispose();
    }

    @Override
    public void dispose() {
        // The actors are detached before the stage is disposed. The textures and sound came from
        // the AssetManager and are left for it to free.
        background.destroy();
        button1.remove();
        scrollTable.remove();
        // Stage.dispose frees the stage's own resources, such as its batch; after this, uiStage
        // must not be drawn until show() replaces it.
        uiStage.dispose();
    }
}
