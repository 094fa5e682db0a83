package com.welremex.girlsjigsaw;

import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

/**
 * Draws the key frame of its animation for the time elapsed since the animation was set.
 */
public class AnimatedActor extends HeroActor {
    private Animation<TextureRegion> animation;
    private float elapsedTime;

    public void setAnimation(Animation<TextureRegion> anim) {
        animation = anim;
        elapsedTime = 0;
        setTexture(anim.getKeyFrame(0));
    }

    @Override
    public void act(float delta) {
        super.act(delta);
        elapsedTime += delta;
        region = animation.getKeyFrame(elapsedTime);
    }
}
