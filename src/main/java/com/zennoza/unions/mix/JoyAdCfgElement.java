/*
 * Three strings for one platform, filled by JoyAdAdapter.initConfig; fields that were never set
 * stay null.
 */
package com.zennoza.unions.mix;

/**
 * The keys of one ad platform, read from the ad settings.
 */
public class JoyAdCfgElement {
	public String appId;
	public String appKey;
	public String zoneId;
}
