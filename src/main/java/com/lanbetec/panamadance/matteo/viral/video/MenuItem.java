/*
 * Row view for the video list: it inflates item_menu into itself and hands out its title,
 * thumbnail and play area for the adapter to fill.
 */
package com.lanbetec.panamadance.matteo.viral.video;

import android.content.Context;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class MenuItem extends FrameLayout {

    TextView title;
    LinearLayout play_pause;
    ImageView gambar;

    public MenuItem(Context context) {
        super(context);
        // Passing this as the root attaches the layout's views to this FrameLayout, so
        // findViewById below finds them.
        inflate(context, R.layout.item_menu,this);

        title = (TextView) findViewById(R.id.title);
        play_pause = (LinearLayout) findViewById(R.id.play_pause);
        gambar = (ImageView) findViewById(R.id.gambar);
    }

    public ImageView bindGambar(){
        return gambar;
    }

    public TextView bindTitle(){
        return title;
    }

    public LinearLayout bindPlayPause(){
        return play_pause;
    }
}
