/*
 * Holds one promoted-app entry: a name, an image resource, a description, a uri string, an icon
 * resource and a background colour. Entries are built through the fluent Builder below.
 */
package com.calmezo.hotgirl.prank;

import java.util.Random;

public class More {

    public static int NO_SOUND = -1;

    private Random mRand = new Random();

    public int mImgResId;

    public int mBgColor;

    public String mName;

    public String mUri;

    public String mDis;

    public int mIconResId;

    /**
     * The private constructor makes Builder the only way to create an entry.
     */
    private More() {

    }

    public static class Builder {

        /**
         * Each Builder owns a single More, and create returns that same instance. Setter calls
         * made after create, or a second create, change the object already returned.
         */
        More mWp = new More();

        public More create() {
            return mWp;
        }

        public Builder setWeaponName(String wName) {
            mWp.mName = wName;
            return this;
        }

        public Builder setUri(String wUri) {
            mWp.mUri = wUri;
            return this;
        }

        public Builder setDis(String wDis) {
            mWp.mDis = wDis;

            return this;
        }

        public Builder setImgRes(int imgResId) {
            mWp.mImgResId = imgResId;
            return this;
        }

        public Builder setIconResId(int resId) {
            mWp.mIconResId = resId;
            return this;
        }


        public Builder setBackgroundColor(int color) {
            mWp.mBgColor = color;
            return this;
        }


    }
}
