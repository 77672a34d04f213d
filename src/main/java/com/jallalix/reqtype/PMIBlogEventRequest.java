/*
 * Serializable, mutable state for one request from a blog screen: screen type, follow status,
 * comment text, selected row text and id, tab type, page number, search keyword and a scroll flag.
 * Every method is a plain getter or setter with no checks, so callers set only the fields a given
 * request needs.
 */
package com.jallalix.reqtype;

import java.io.Serializable;

public class PMIBlogEventRequest implements Serializable{

    /**
     * screenType and followStatus are plain ints that read 0 until set; no range is checked.
     */
    private int screenType;
    private int followStatus;
    private String postComment;
    private String selectedRowText;
    private String selectedId;
    private String tabType;
    /**
     * Starts at 1, not 0, so a new request already asks for page 1 without calling setPageNumber;
     * callers move to later pages by setting it higher.
     */
    private int pageNumber = 1;
    private String searchKeyWord;
    /**
     * Defaults to false; it is read through isScrollFromUpdate and written through
     * setScrollFromUpdate.
     */
    private boolean isScrollFromUpdate;

    public String getTabType() {
        return tabType;
    }
    public void setTabType(String tabType) {
        this.tabType = tabType;
    }
    public String getSelectedId() {
        return selectedId;
    }
    public void setSelectedId(String selectedId) {
        this.selectedId = selectedId;
    }
    public String getSelectedRowText() {
        return selectedRowText;
    }
    public void setSelectedRowText(String selectedText) {
        this.selectedRowText = selectedText;
    }
    public String getPostComment() {
        return postComment;
    }
    public void setPostComment(String postComment) {
        this.postComment = postComment;
    }
    public int getFollowStatus() {
        return followStatus;
    }
    public void setFollowStatus(int followStatus) {
        this.followStatus = followStatus;
    }
    public int getScreenType() {
        return screenType;
    }
    public void setScreenType(int screenType) {
        this.screenType = screenType;
    }
    public int getPageNumber() {
        return pageNumber;
    }
    public void setPageNumber(int pageNumber) {
        this.pageNumber = pageNumber;
    }
    public String getSearchKeyWord() {
        return searchKeyWord;
    }
    public void setSearchKeyWord(String searchKeyWord) {
        this.searchKeyWord = searchKeyWord;
    }
    public boolean isScrollFromUpdate() {
        return isScrollFromUpdate;
    }
    public void setScrollFromUpdate(boolean isScrollFromUpdate) {
        this.isScrollFromUpdate = isScrollFromUpdate;
    }
}
