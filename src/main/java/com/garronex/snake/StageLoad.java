/*
 * Draws the loading screen using its own AssetManager. The constructor loads four textures
 * synchronously, gives them linear filtering, and places two sprites centred at y = 250. act uses
 * its argument as the x scale of the top sprite, so a value of 0.5 draws it at half width from its
 * left edge. draw paints the background, logo and both sprites over the stage, and dispose
 * releases the manager.
 */
package com.garronex.snake;

import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.utils.Array;

import var3d.net.center.VGame;
import var3d.net.center.VStage;

/**
 * 加载页
 */
public class StageLoad extends VStage {
    private AssetManager assets;
    private Texture logo, bg, load_bg, load_top;
    private Sprite spr_top, spr_bg;
    private Batch  batch;

    public StageLoad(VGame game) {
        super(game);
        assets = new AssetManager();
        assets.load(R2.title, Texture.class);
        assets.load(R2.menu_bg, Texture.class);
        assets.load(R2.load_bg, Texture.class);
        assets.load(R2.load_top, Texture.class);
        // Blocks until all four textures are loaded, so the get calls below succeed.
        assets.finishLoading();
        Array<Texture> textures = new Array<Texture>();
        assets.getAll(Texture.class, textures);
        for (Texture tex : textures) {
            tex.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        }
        logo = assets.get(R2.title, Texture.class);
        bg = assets.get(R2.menu_bg, Texture.class);
        spr_bg = new Sprite(assets.get(R2.load_bg, Texture.class));
        spr_bg.setCenter(getWidth() / 2, 250);
        spr_top = new Sprite(assets.get(R2.load_top, Texture.class));
        // An origin of (0, 0) makes the x scale grow from the left edge; setCenter moves the
        // sprite but leaves this origin in place.
        spr_top.setOrigin(0, 0);
        spr_top.setCenter(getWidth() / 2, 250);
        batch = getBatch();
    }

    @Override
    public void init() {

    }

    @Override
    public void act(float percent) {
        spr_top.setScale(percent, 1);
    }

    @Override
    public void draw() {
        // The stage is drawn first, so the batch draws below paint on top of it.
        super.draw();
        batch.begin();
        batch.draw(bg, 0, 0);
        // Centres the logo horizontally, with its bottom edge 100 px above the vertical middle.
        batch.draw(logo, getWidth() / 2 - logo.getWidth() / 2, getHeight() / 2 + 100);
        spr_bg.draw(batch);
        spr_top.draw(batch);
        batch.end();
    }


    @Override
    public void reStart() {

    }

    @Override
    public void back() {

    }

    @Override
    public void pause() {

    }

    @Override
    public void resume() {


    }

    @Override
    public void changing(float percentage, float scale) {

    }

    @Override
    public void dispose() {
        super.dispose();
        // Disposing the manager frees the textures it loaded, so draw must not run after this.
        assets.dispose();
    }

}
