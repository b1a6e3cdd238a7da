package var3d.net.center;

import com.badlogic.gdx.scenes.scene2d.ui.Label;

/**
 * Replacement for the var3d framework's label, written from this game's callers: a scene2d Label.
 */
public class VLabel extends Label {

	public VLabel(CharSequence text, LabelStyle style) {
		super(text, style);
	}
}
