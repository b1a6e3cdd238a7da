/*
 * Renders a string as images cut from one texture strip split into equal-width cells, one cell per
 * character. setText counts the drawable characters to size the actor, and draw lays the same
 * characters left to right from the actor's position, tinted by its colour and the parent's alpha.
 * Both go through cellOf, so the measured width and the drawn glyphs agree on which characters are
 * skipped.
 */
package com.game.theflash;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Touchable;

/**
 * Draws digits cut from one image strip of equal cells: 0 to 9, then ':' where the strip has 11
 * cells. Other characters are skipped. Touches pass through it to what lies beneath.
 */
public class ImageFont extends Actor {
	private final TextureRegion[] cells;
	private final float scale;
	private String text = "";

	public ImageFont(TextureRegion strip, float scale) {
		this(strip, 10, scale);
	}

	public ImageFont(TextureRegion strip, int count, float scale) {
		this.scale = scale;
		cells = new TextureRegion[count];
		// Integer division: a 105-pixel strip with 10 cells gives 10-pixel cells, and the last 5
		// pixels are never used.
		int width = strip.getRegionWidth() / count;
		for (int i = 0; i < count; i++) {
			cells[i] = new TextureRegion(strip, i * width, 0, width, strip.getRegionHeight());
		}
		setHeight(strip.getRegionHeight() * scale);
		setTouchable(Touchable.disabled);
	}

	public void setText(String text) {
		this.text = text;
		int shown = 0;
		for (int i = 0; i < text.length(); i++) {
			if (cellOf(text.charAt(i)) >= 0) shown++;
		}
		// The first cell's width serves for all because every cell is equally wide; e.g. "12:3"
		// with 11 cells of 10 pixels at scale 2 gives 4 × 10 × 2 = 80.
		setWidth(shown * cells[0].getRegionWidth() * scale);
	}

	public String getText() {
		return text;
	}

	private int cellOf(char c) {
		// ':' maps to 10 and digits to 0–9; other characters fall outside the range (a space gives
		// -16) and return -1, so ':' only shows with at least 11 cells.
		int cell = c == ':' ? 10 : c - '0';
		return cell >= 0 && cell < cells.length ? cell : -1;
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		Color color = getColor();
		batch.setColor(color.r, color.g, color.b, color.a * parentAlpha);
		float x = getX();
		for (int i = 0; i < text.length(); i++) {
			int cell = cellOf(text.charAt(i));
			if (cell < 0) continue;
			TextureRegion region = cells[cell];
			batch.draw(region, x, getY(), getOriginX(), getOriginY(), region.getRegionWidth() * scale, getHeight(), getScaleX(), getScaleY(), getRotation());
			x += region.getRegionWidth() * scale;
		}
	}
}
