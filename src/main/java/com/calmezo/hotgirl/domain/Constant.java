/*
 * Holds the constants shared across the app's screens: preference keys, timing units, file
 * extensions and display text. The string RING_KEY names both the preferences file the screens
 * open and the ring-path entry read from that file. The op_ values are plain int codes.
 */
package com.calmezo.hotgirl.domain;

public class Constant {

    public static final String END_CALL = "end_call";

    public static final String SYSTEM_RING = "跟随系统";

    public static final String RING_KEY = "ring_key";

    public static final String RING_INDEX = "ring_index";

    public static final String ICON_KEY = "icon_key";

    public static final String NAME_KEY = "name_key";

    public static final String NUM_KEY = "num_key";

    public static final String LOG_TAG = "log_tag";

    public static final int POOL_SIZE = 2;

    public static final int op_voice = 1;

    public static final int op_icon = 2;

    public static final int op_record = 3;

    public static final String recordType = ".3gp";

    public static final String[] musicTypes = {".mp3"};

    public static final String[] picTypes = {".jpg",".JPG",".png",".PNG"};

    /**
     * The '#' is replaced by the delay text, so a 30 second delay shows as "30second later you
     * will receive a call!".
     */
    public static String call_tip = "# later you will receive a call!";

    public static String SEC_UNIT_TIP = "second";

    public static String MIN_UNIT_TIP = "minute";

    /**
     * Number of seconds in a minute. CallTimeListActivity divides a delay by it, so 90 seconds is
     * shown as 1 minute because the division truncates.
     */
    public static int SEC_UNIT = 60 ;

    public static String EMPTY_NAME = "Unknown name";

    public static String EMPTY_NUM = "Unknown number";

    public static final int op_type_call = 1;

    public static final int op_type_select = 2;

    public static final int op_type_add = 3;

    public static final int op_type_remove = 4;
}
