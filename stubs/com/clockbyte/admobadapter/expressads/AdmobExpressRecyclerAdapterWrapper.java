// Stand-in for the AdmobAdapter wrapper that mixes native express ads into a list (no ad service
// here): the app names the type and calls the adapter's notifyDataSetChanged.
package com.clockbyte.admobadapter.expressads;

import android.support.v7.widget.RecyclerView;

public abstract class AdmobExpressRecyclerAdapterWrapper extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
}
