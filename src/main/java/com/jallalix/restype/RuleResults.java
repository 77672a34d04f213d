/*
 * Plain holder, with no JSON keys, grouping rule results, PDU values, a date range and a title;
 * ruleRs starts empty and pduValues null.
 */
package com.jallalix.restype;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class RuleResults implements Serializable {
    public RuleResults() {

    }

    public  List<RuleResultsRS> ruleRs = new ArrayList<>();
    public float pduValues[];
    public Date startDate;
    public Date endDate;
    public String activityTitle;
}
