/*
 * Mutable settings for a selection screen: a screen id, a title, key and data string arrays, a
 * selection mode, the selected keys and values, a search-box flag and a selected field id. Every
 * method is a plain getter or setter.
 */
package com.jallalix.reqtype;

public class DataModel {

    private int screenIdentifier;
    private String titleName;
    /**
     * Setters keep the caller's arrays rather than copies, so later edits to those arrays show
     * through getKey and getData.
     */
    private String[] key;
    private String[] data;
    private int selectionMode;
    /**
     * Selections are kept as single strings, not arrays; how several keys are combined is left to
     * the callers.
     */
    private String selectedKeys;
    private String selectedValues;
    private boolean needSearchBox;
    private int selectedFieldId;
    /**
     * This public field differs from needSearchBox only in the case of one letter, starts true,
     * and has no accessor; isNeedSearchBox and setNeedSearchBox use the private field, which
     * starts false, so the two values never affect each other.
     */
    public boolean needSearchbox = true;

    public int getSelectedFieldId() {
        return selectedFieldId;
    }
    public void setSelectedFieldId(int selectedFieldId) {
        this.selectedFieldId = selectedFieldId;
    }
    public boolean isNeedSearchBox() {
        return needSearchBox;
    }
    public void setNeedSearchBox(boolean needSearchBox) {
        this.needSearchBox = needSearchBox;
    }
    public int getScreenIdentifier() {
        return screenIdentifier;
    }
    public void setScreenIdentifier(int screenIdentifier) {
        this.screenIdentifier = screenIdentifier;
    }
    public String[] getData() {
        return data;
    }
    public void setData(String[] data) {
        this.data = data;
    }
    public String[] getKey() {
        return key;
    }
    public void setKey(String[] key) {
        this.key = key;
    }
    public String getTitleName() {
        return titleName;
    }
    public void setTitleName(String title) {
        this.titleName = title;
    }
    public int getSelectionMode() {
        return selectionMode;
    }
    public void setSelectionMode(int selectionMode) {
        this.selectionMode = selectionMode;
    }
    public String getSelectedKeys() {
        return selectedKeys;
    }
    public void setSelectedKeys(String selectedKeys) {
        this.selectedKeys = selectedKeys;
    }
    public String getSelectedValues() {
        return selectedValues;
    }
    public void setSelectedValues(String selectedValues) {
        this.selectedValues = selectedValues;
    }
}
