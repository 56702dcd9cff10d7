// Stand-in for the StartApp banner (no ad service here): a plain placeholder, the word "Ad" on a
// solid orange block.
package com.startapp.android.publish.ads.banner;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

public class Banner extends TextView {

    public Banner(Context context) {
        super(context);
        setText("Ad");
        setTextColor(0xFF000000);
        setBackgroundColor(0xFFFFB300);
        setGravity(Gravity.CENTER);
        setMinimumWidth(320);
        setMinimumHeight(50);
    }
}
