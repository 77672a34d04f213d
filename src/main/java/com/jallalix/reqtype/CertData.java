/*
 * Plain mutable pair of a certificate type code and a PDU quantity.
 */
package com.jallalix.reqtype;

public class CertData{
	public int certType ;
	public float pduQnty;
	}
