package com.welremex.girlsjigsaw;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.utils.viewport.FitViewport;

/**
 * Common screen: a 1280x720 world on mainStage, which render() updates, acts and draws. Screens
 * may replace mainStage in show().
 */
public abstract class BaseScreen implements Screen {
    protected Stage mainStage;
    protected float w = 1280;
    protected float h = 720;
    protected float viewWidth = 1280;
    protected float viewHeight = 720;

    public BaseScreen(GirlsJigsaw game) {
        mainStage = new Stage(new FitViewport(viewWidth, viewHeight));
    }

    public void create() {
    }

    public void update(float delta) {
    }

    @Override
    public void render(float delta) {
        update(delta);
        Gdx.gl.glClearColor(0, 0, 0, 1);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
        mainStage.act(delta);
        mainStage.draw();
    }

    @Override
    public void resize(int width, int height) {
        mainStage.getViewport().update(width, height, true);
    }

    @Override
    public void pause() {
    }

    @Override
    public void resume() {
    }

    @Override
    public void hide() {
        // No dispose() here: update() may switch screens before render() acts and draws mainStage.
    }
}
