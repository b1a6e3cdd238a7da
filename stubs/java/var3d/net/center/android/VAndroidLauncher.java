package var3d.net.center.android;

import com.badlogic.gdx.backends.android.AndroidApplication;

import var3d.net.center.VListener;

/**
 * Replacement for the var3d framework's Android launcher, written from this game's callers: the
 * libGDX AndroidApplication that is the game's VListener.
 */
public abstract class VAndroidLauncher extends AndroidApplication implements VListener {

	@Override
	public void esc() {
		exit();
	}
}
