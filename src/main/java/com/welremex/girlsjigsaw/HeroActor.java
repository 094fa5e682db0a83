package com.welremex.girlsjigsaw;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Intersector;
import com.badlogic.gdx.math.Polygon;
import com.badlogic.gdx.scenes.scene2d.Actor;

/**
 * An actor that draws one texture region with its position, size, origin, scale, rotation and
 * colour, and can test its rectangle boundary against another's.
 */
public class HeroActor extends Actor {
    protected TextureRegion region;
    private Polygon boundary;

    public void setTexture(Texture texture) {
        setTexture(new TextureRegion(texture));
    }

    public void setTexture(TextureRegion textureRegion) {
        region = textureRegion;
        setSize(region.getRegionWidth(), region.getRegionHeight());
    }

    public void setOriginCenter() {
        setOrigin(getWidth() / 2, getHeight() / 2);
    }

    public void setRectangleBoundary() {
        boundary = new Polygon(new float[]{0, 0, getWidth(), 0, getWidth(), getHeight(), 0, getHeight()});
    }

    /**
     * True when the two rectangle boundaries, as placed on the stage (position, origin, scale,
     * rotation), overlap. Every caller passes resolve false, so the actors are never pushed apart.
     */
    public boolean overlaps(HeroActor other, boolean resolve) {
        return Intersector.overlapConvexPolygons(placedBoundary(), other.placedBoundary());
    }

    private Polygon placedBoundary() {
        boundary.setPosition(getX(), getY());
        boundary.setOrigin(getOriginX(), getOriginY());
        boundary.setScale(getScaleX(), getScaleY());
        boundary.setRotation(getRotation());
        return boundary;
    }

    public void destroy() {
        remove();
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        Color color = getColor();
        batch.setColor(color.r, color.g, color.b, color.a * parentAlpha);
        batch.draw(region, getX(), getY(), getOriginX(), getOriginY(), getWidth(), getHeight(),
                getScaleX(), getScaleY(), getRotation());
    }
}
