package com.welremex.girlsjigsaw;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.math.MathUtils;

/**
 * A balloon that starts below the bottom edge at a random x and rises until the screen sweeps it
 * away past the top.
 */
public class BubbleActor extends HeroActor {
    private final float speed;

    public BubbleActor(GirlsJigsaw game) {
        setTexture(game.getAssetManager().get("menu/balloonatlas.atlas", TextureAtlas.class).getRegions().random());
        setPosition(MathUtils.random(0, 1280 - getWidth()), -getHeight());
        speed = MathUtils.random(100f, 200f);
    }

    @Override
    public void act(float delta) {
        super.act(delta);
        moveBy(0, speed * delta);
    }
}
