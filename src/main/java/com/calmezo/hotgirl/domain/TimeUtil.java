/*
 * Turns the time elapsed since a start moment into hours:minutes:seconds text, with each field
 * padded to at least two digits.
 */
package com.calmezo.hotgirl.domain;

import java.text.SimpleDateFormat;

public class TimeUtil {

    private final static String INIT_STRING = "00";

    private final static int MILL_SECOND_UNIT = 1000;

    private final static int SECOND_UNIT = 60;

    private final static int MIN_UNIT = 60;

    private static SimpleDateFormat hh_mm_ss;

    private static final String HH_MM_SS = "HH:mm:ss";

    static {
        hh_mm_ss = new SimpleDateFormat(HH_MM_SS);
    }

    public static String getTimeFormat(long beginTime){

        long now = System.currentTimeMillis();
        // Elapsed milliseconds. A start time in the future makes this negative, and every field
        // then prints as 00.
        long duringTime = (now- beginTime);

        long hour = duringTime/(MIN_UNIT * SECOND_UNIT * MILL_SECOND_UNIT);
        // Each smaller unit subtracts what the larger units already account for. For 3,725,000 ms:
        // hour is 1, min is 62 - 60 = 2, and sec is 3725 - 3600 - 120 = 5, which gives "01:02:05".
        long min  = (duringTime/(SECOND_UNIT * MILL_SECOND_UNIT)) - (hour * SECOND_UNIT);
        long sec  = (duringTime/(MILL_SECOND_UNIT)) - (hour * MIN_UNIT)*(SECOND_UNIT) - (min * SECOND_UNIT);


        String time = String.format("%s:%s:%s" , transferString(hour),transferString(min),transferString(sec));

        return  time;

    }


    private static String transferString(long value){

        String retVal = null;

        // Zero and negative values both print as "00".
        if(value <=0){

            retVal = INIT_STRING;

        } else {

            StringBuffer buffer = new StringBuffer();

            if(value<10){

                buffer.append("0").append(value);

            } else {

                // Values of 10 and above are printed as they are, so an hour count beyond 99
                // widens the first field.
                buffer.append(value);

            }

            retVal = buffer.toString();

        }

        return retVal;
    }
}
