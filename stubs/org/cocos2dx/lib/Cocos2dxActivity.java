// Stand-in for the cocos2d-x engine's activity: no renderer and no native library, only what
// AppActivity calls.
package org.cocos2dx.lib;

import android.app.Activity;
import android.view.WindowManager;

public class Cocos2dxActivity extends Activity {

	public void setKeepScreenOn(boolean on) {
		if (on) {
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		} else {
			getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		}
	}
}
