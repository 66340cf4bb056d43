// Stand-in for BackgroundLibrary (com.noober.background): written from the app's callers, not the real
// library. The real view styles its background from XML attributes; this one is the plain RelativeLayout.
package com.noober.background.view;

import android.content.Context;
import android.util.AttributeSet;

import android.widget.RelativeLayout;

public class BLRelativeLayout extends RelativeLayout {

    public BLRelativeLayout(Context context) {
        super(context);
    }

    public BLRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BLRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
