// Stand-in for StartApp's ad, which no registry here serves.
package com.startapp.android.publish.adsCommon;

public class Ad {
}
