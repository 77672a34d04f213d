package com.jallalix;

/**
 * 
 * @Description: Server addresses used by the app. SERVER names the
 *               environment these addresses start in.
 *
 */
public class Config {

	/**
	 * Start at the PROD_* hosts in Constants (this authentication URL has no validateuser path);
	 * the developer settings point them at the chosen environment or the mock server.
	 */
	public static String PMI_AUTHENTICATION_URL="https://sso.service.example:443";
	public static String PMI_RENEWAL_IP="https://mobile.service.example:443";
	public static String PMI_URL="https://mobilesvc.service.example:443";
	
	public static final String SERVER="PMI_PRODUCTION";

	
}
