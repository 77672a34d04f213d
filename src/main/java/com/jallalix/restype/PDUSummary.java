package com.jallalix.restype;

import java.io.Serializable;

/**
 * @Description: One entry of Certifications' PDU summary list; no caller reads its contents yet.
 */
public class PDUSummary implements Serializable {

    public PDUSummary() {
    }
}
