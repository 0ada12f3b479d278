// Stand-in for the full-screen ad SDK (not rebuilt).
package com.letang.fullad.callback;

public interface AdCloseCallback {
	void onClose();
}
