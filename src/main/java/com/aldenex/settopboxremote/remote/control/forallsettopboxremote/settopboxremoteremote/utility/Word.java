/*
 * Holds a text label with an optional image resource id and an optional Class, so callers check
 * hasImage() before using the id.
 */
package com.aldenex.settopboxremote.remote.control.forallsettopboxremote.settopboxremoteremote.utility;

public class Word {
    private String mText;
    private Class mClassName;
    /**
     * A value of -1 means no image was given, and the constructors without an image argument leave
     * mImageResourceId at it.
     */
    private static final int No_Image_Provided = -1;
    private int mImageResourceId = No_Image_Provided;

    public Word(String text) {
        mText = text;
    }

    public Word(String text, int imageResource, Class className) {
        mText = text;
        mImageResourceId = imageResource;
        mClassName = className;
    }

    public Word(String text, Class className) {
        mText = text;
        mClassName = className;
    }

    public String getmText() {
        return mText;
    }

    public Class retrieveClassName() {
        return mClassName;
    }

    public int getImageResourceId() {
        return mImageResourceId;
    }

    /**
     * Returns false for objects built without an image argument, and also when -1 is passed
     * explicitly.
     */
    public boolean hasImage() {
        return mImageResourceId != No_Image_Provided;
    }
}
