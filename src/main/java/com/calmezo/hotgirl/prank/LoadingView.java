package com.calmezo.hotgirl.prank;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * Shows the given frames in turn. startAnim may be called from any thread; each frame is set on
 * the UI thread, and the loop ends once the view leaves its window.
 */
public class LoadingView extends ImageView {

    private static final long FRAME_DELAY = 200;

    private int[] imageIds;

    private int frame = 0;

    public LoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setImageIds(int[] imageIds) {
        this.imageIds = imageIds;
    }

    /**
     * imageIds must be set and non-empty first. Each run shows one frame and queues the next 200
     * ms later, going back to the first frame after the last.
     */
    public void startAnim() {
        post(new Runnable() {
            @Override
            public void run() {
                setImageResource(imageIds[frame]);
                frame = (frame + 1) % imageIds.length;
                postDelayed(this, FRAME_DELAY);
            }
        });
    }
}
