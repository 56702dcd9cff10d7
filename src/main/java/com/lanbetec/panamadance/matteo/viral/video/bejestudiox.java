/*
 * RecyclerView adapter over a list of Menuq items. It builds a MenuItem row for each item, sets
 * its title and loads its image through the shared ImageLoader. A tap on a row's play area goes to
 * the ActionListener, then marks only that item as playing and redraws every row.
 */
package com.lanbetec.panamadance.matteo.viral.video;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.clockbyte.admobadapter.ViewWrapper;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class bejestudiox extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Replaced by the constructor's list; the adapter keeps that reference, so changes made
     * elsewhere show up after a notify call.
     */
    List<Menuq> list = Collections.emptyList();
    Context context;
    private ArrayList<RecyclerView.ViewHolder> listHolder = new ArrayList<RecyclerView.ViewHolder>();

    ActionListener onActionListener;

    public interface ActionListener {
        public void playClick(View view, int position);
    }

    public bejestudiox(List<Menuq> list, Context context, ActionListener onActionListener) {
        this.list = list;
        this.context = context;
        this.onActionListener = onActionListener;
    }

    @Override
    public ViewWrapper<MenuItem> onCreateViewHolder(ViewGroup parent, int viewType) {
            // Rows are never recycled by type; each holder wraps a fresh MenuItem built with the
            // stored context.
            return new ViewWrapper<MenuItem>(new MenuItem(context));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // Safe only because onCreateViewHolder always wraps a MenuItem as the item view.
        MenuItem menuItem = (MenuItem) holder.itemView;
        menuItem.bindTitle().setText(list.get(position).getJudul());

        ImageLoader imageLoader = ImageLoader.getInstance();
        // In-memory caching lets rebinding a row reuse an image it has already loaded.
        DisplayImageOptions displayImageOptions = new DisplayImageOptions.Builder()
                .cacheInMemory(true)
                .build();
        imageLoader.displayImage(list.get(position).getGambar(), menuItem.bindGambar(), displayImageOptions);


        menuItem.bindPlayPause().setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // The listener runs before the playing flags change. Position is the one captured
                // at bind time.
                onActionListener.playClick(view, position);
                for (int i = 0; i < list.size(); i++) {
                    // Items are compared by reference, so only the tapped object is marked
                    // playing. For a list of 3 where row 1 is tapped, rows 0 and 2 get false, row
                    // 1 gets true, and all three are redrawn.
                    if (list.get(i) != list.get(position)) {
                        list.get(i).setPlaying(false);
                    } else {
                        list.get(i).setPlaying(true);
                    }
                    notifyItemChanged(i);
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);


    }

    public ArrayList<Menuq> getList(){
        // The cast succeeds only when the constructor was given an ArrayList, as Beranda's
        // menulist is.
        return (ArrayList<Menuq>) list;
    }

}
