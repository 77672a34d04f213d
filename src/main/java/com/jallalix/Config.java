package com.jallalix;

/**
 * 
 * @Description: Server addresses used by the app. SERVER names the
 *               environment these addresses belong to.
 *
 */
public class Config {

	/**
	 * Same hosts as the PROD_* entries in Constants, but this authentication URL has no
	 * validateuser path.
	 */
	public static final String PMI_AUTHENTICATION_URL="https://sso.service.example:443";
	public static final String PMI_RENEWAL_IP="https://mobile.service.example:443";
	public static final String PMI_URL="https://mobilesvc.service.example:443";
	
	public static final String SERVER="PMI_PRODUCTION";

	
}
