/*
 * Base of the response classes here, holding status fields (code, message, success flag, rule
 * results, return message) and result fields for several different calls, such as password change,
 * registration and user lookup. Subclasses inherit all of it, so one Gson parse fills both these
 * fields and the subclass's own.
 */
package com.jallalix.restype;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class ResponseHeader implements Serializable {


    public ResponseHeader() {

    }

    @SerializedName("Code")
    private int code = -1;
    @SerializedName("Message")
    private String message;
    @SerializedName("Success")
    public boolean success;
    /**
     * Rule result.
     */
    @SerializedName("RuleResults")
    private List<RuleResultsRS> ruleResultsList;
    /**
     * Return messages.
     */
    @SerializedName("ReturnMessage")
    private ReturnMessage returnMessage;

    @SerializedName("SubmissionSuccessful")
    public boolean submissionSuccess;

    @SerializedName("Password")
    public String password;
    @SerializedName("PasswordChanged")
    public boolean pwdChanged;

    @SerializedName("ResetSuccessful")
    public boolean resetSuccessful;

    @SerializedName("Users")
    public List<UserDetailsRS> userDataList;

    @SerializedName("Countries")
    public List<CountrDetailRS> countriesList;

    @SerializedName("PreviouslyRegistered")
    public  boolean previouslyRegistered;

    @SerializedName("SuccessfullyRegistered")
    public boolean successfullyRegtd;

    /**
     * Bound to "ResultCode" yet typed boolean, so Gson expects true or false under that key.
     */
    @SerializedName("ResultCode")
    public boolean resultForSentMail;

    @SerializedName("UserQuestion")
    public String userQuestion;

    @SerializedName("UserName")
    public String userName;


    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }


    public void setMessage(String message) {
        this.message = message;
    }


    public ReturnMessage getReturnMessage() {
        return returnMessage;
    }

    public void setReturnMessage(ReturnMessage returnMessage) {
        this.returnMessage = returnMessage;
    }

    public List<RuleResultsRS> getRuleResultsList() {
        return ruleResultsList;
    }

    public void setRuleResultsList(List<RuleResultsRS> ruleList) {
        this.ruleResultsList = ruleList;
    }


}
