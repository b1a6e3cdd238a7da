package var3d.net.center.freefont;

import com.badlogic.gdx.graphics.g2d.BitmapFont;

import var3d.net.center.VListener;

/**
 * Replacement for the var3d framework's font, written from this game's callers: libGDX's own
 * BitmapFont (15 pixels high) scaled to the FreePaint's text size.
 */
public class FreeBitmapFont extends BitmapFont {
	private static final float BASE_SIZE = 15f;

	public FreeBitmapFont(VListener listener, FreePaint paint) {
		getData().setScale(paint.getTextSize() / BASE_SIZE);
		setUseIntegerPositions(false);
	}
}
