/*
 * Holds the title of one home-screen card; the title is set once and cannot change.
 */
package com.talretix.exercisebybodyparts_backcheckshoulder.models;

/**
 * A category on the home screen: one exercise level.
 */
public class MainItem {

    private String mainTitle;

    public MainItem(String mainTitle) {
        this.mainTitle = mainTitle;
    }

    public String getMainTitle() {
        return mainTitle;
    }
}
