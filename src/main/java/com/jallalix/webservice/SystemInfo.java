/*
 * A plain holder of device, operator and app details as public String fields. It has no behavior,
 * and nothing in this class fills or reads them.
 */
package com.jallalix.webservice;

/**
 * Holds the system information of the user's device.
 * 
 * 
 */
public class SystemInfo
{

	public String DEVICE_ID;

	public String LINE_NUMBER;

	public String SIM_OP_NAME;

	public String OP_NAME;

	public String RELEASE;

	public String DEVICE;

	public String MODEL;

	public String PRODUCT;

	public String SERIAL;

	public String BRAND;

	public String MANUFACTURER;

	public String APP_VERSION;

}
