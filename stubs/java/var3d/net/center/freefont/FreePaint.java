package var3d.net.center.freefont;

/**
 * Replacement for the var3d framework's text paint, written from this game's callers: the text size
 * that a FreeBitmapFont draws at.
 */
public class FreePaint {
	private final int textSize;

	public FreePaint(int textSize) {
		this.textSize = textSize;
	}

	public int getTextSize() {
		return textSize;
	}
}
