// Stand-in for the AdmobAdapter view holder (the library is not served here): a
// RecyclerView.ViewHolder around the view it is given.
package com.clockbyte.admobadapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

public class ViewWrapper<V extends View> extends RecyclerView.ViewHolder {

    public ViewWrapper(V itemView) {
        super(itemView);
    }
}
