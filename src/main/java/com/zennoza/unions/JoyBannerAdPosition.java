/*
 * Six corners and edge centers for a banner; JoyBannerAdAdmob turns each into a layout gravity.
 */
package com.zennoza.unions;

/**
 * Where the banner stands on the screen.
 */
public enum JoyBannerAdPosition {
	POS_LEFT_TOP, POS_CENTER_TOP, POS_RIGHT_TOP, POS_LEFT_BOTTOM, POS_CENTER_BOTTOM, POS_RIGHT_BOTTOM
}
