/*
 * An ImageView subclass whose only code passes its context and XML attributes to ImageView.
 */
package com.calmezo.hotgirl.domain;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class PowerImageView extends ImageView {

    public PowerImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
