/*
 * Static table of five promoted apps, each built with More.Builder setting a name, an image, a
 * description and a uri. No setIconResId or setBackgroundColor call is made, so mIconResId and
 * mBgColor stay 0 in every entry.
 */
package com.calmezo.hotgirl.prank;

public class MoreappData {

    /**
     * Entries keep their declaration order. The first and fifth entries share the name "Broken
     * Screen Prank", so the name alone does not tell them apart; their uri values differ.
     */
    public static More[] mores = {
            new More.Builder()
                    .setWeaponName("Broken Screen Prank")
                    .setImgRes(R.drawable.broken)
                    .setDis("Funny broken screen prank app, Now link and download it? ")
                    .setUri("com.brokenscreen.prank.free")
                    .create(),

            new More.Builder()
                    .setWeaponName("Scary Screen Prank")
                    .setImgRes(R.drawable.scaryscreen)
                    .setDis("Scary screen prank app, scare your friends, Now link and download it? ")
                    .setUri("com.scrayscreen.prank.relax")

                    .create(),
            new More.Builder()
                    .setWeaponName("Broken Screen")
                    .setImgRes(R.drawable.brokenscreen3)
                    .setDis("Funny broken screen prank app fool your friends,  Now link and download it? ")
                    .setUri("com.brokenscreen.prank.leogame2016")
                    .create(),

            new More.Builder()
                    .setWeaponName("Fake Caller")
                    .setImgRes(R.drawable.fakecall)
                    .setDis("funny fake caller prank fool your friends,  Now link and download it? ")
                    .setUri("com.calmezo.free.jokecall")
                    .create(),

            new More.Builder()
                    .setWeaponName("Broken Screen Prank")
                    .setImgRes(R.drawable.brokenscreen)
                    .setDis("Funny broken screen prank collection, including fist boxing screen、fire screen、electric screen、bomb screen,  Now link and download it? ")
                    .setUri("com.crackedscreen.broken.prank")

                    .create(),

    };


}
