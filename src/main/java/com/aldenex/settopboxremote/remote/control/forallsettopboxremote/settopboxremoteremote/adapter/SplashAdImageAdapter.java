/*
 * Lays out a RecyclerView of ad tiles, each showing a name, a square image loaded by Picasso from
 * the item's image URL and a corner badge. Tapping the image opens the item's play URL. Tile size
 * comes from a static width measured from the first bound row after layout, then reused by every
 * later bind and every instance. Each tile stays hidden until its image loads.
 */
package com.aldenex.settopboxremote.remote.control.forallsettopboxremote.settopboxremoteremote.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;
import com.aldenex.settopboxremote.remote.control.forallsettopboxremote.settopboxremoteremote.R;
import com.aldenex.settopboxremote.remote.control.forallsettopboxremote.settopboxremoteremote.api.Datum;

import java.util.ArrayList;
import java.util.List;

public class SplashAdImageAdapter extends RecyclerView.Adapter<SplashAdImageAdapter.ViewHolder> {

    int screen_width;
    int screen_height;
    /**
     * Shared across all adapter instances; zero means no row has been measured yet.
     */
    public static int     width = 0;
    Context               context;
    List<Datum> al_ad_item = new ArrayList<>();

    public SplashAdImageAdapter(Context context, List<Datum> list) {
        this.context = context;
        this.al_ad_item = list;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int i) {

        // Marks the holder as not reusable, so the layout listener and Picasso callback set up
        // below only ever touch the row bound to this position.
        holder.setIsRecyclable(false);
        holder.fl_ad_image.setVisibility(View.INVISIBLE);
        holder.tv_app_name.setText(this.al_ad_item.get(i).getName());

        if (width == 0) {
            // The width is not known until the row is laid out, so the first bind waits for a
            // layout pass before sizing.
            holder.rll_ad_image.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                public void onGlobalLayout() {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                        // Removing the listener makes the measurement run once; the pre-Jelly Bean
                        // branch calls the older name of the same method.
                        holder.rll_ad_image.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    } else {
                        holder.rll_ad_image.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                    }
                    SplashAdImageAdapter.width = holder.rll_ad_image.getMeasuredWidth();
                    setDimen(holder);
                }
            });
        } else {
            setDimen(holder);
        }

        // The tile, progress bar and name are only switched once the image arrives; on error the
        // tile stays invisible.
        Picasso.with(context).load(this.al_ad_item.get(i).getImgurl()).into(holder.iv_ad_image, new Callback() {
            public void onSuccess() {
                System.gc();
                holder.fl_ad_image.setVisibility(View.VISIBLE);
                holder.progressBar.setVisibility(View.INVISIBLE);
                holder.tv_app_name.setVisibility(View.VISIBLE);
            }

            public void onError() {
            }
        });


        holder.iv_ad_image.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // FLAG_ACTIVITY_NEW_TASK lets the intent start from a context that is not an
                // Activity.
                context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(al_ad_item.get(i).getPlayurl())).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            }
        });
    }

    private void setDimen(ViewHolder holder) {
        // Makes the tile square at the measured width. The corner badge is width/3.6 wide and
        // 90/87 of that tall, so a width of 360 gives a 100 by 103 badge after truncation.
        holder.fl_ad_image.getLayoutParams().height = width;
        holder.fl_ad_image.getLayoutParams().width = width;
        holder.iv_corner_ad.getLayoutParams().height = (int) (width / 3.6d * 90.0d / 87.0d);
        holder.iv_corner_ad.getLayoutParams().width = (int) (width / 3.6d);
    }

    public int getItemCount() {
        return this.al_ad_item.size();
    }

    private float convertDpToPx(Context context, float f) {
        return f * (((float) context.getResources().getDisplayMetrics().densityDpi) / DisplayMetrics.DENSITY_DEFAULT);
    }

    @Override
    public SplashAdImageAdapter.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.splash_row_ad_data, viewGroup, false);
        return new ViewHolder(view);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout   fl_ad_image;
        ImageView        iv_ad_image;
        ImageView        iv_corner_ad;
        ProgressBar      progressBar;
        RelativeLayout   rll_ad_image;
        LinearLayout     sfl_main;
        TextView         tv_app_name;

        public ViewHolder(View view) {
            super(view);
            this.iv_ad_image = view.findViewById(R.id.iv_ad_image);
            this.fl_ad_image = view.findViewById(R.id.fl_ad_image);
            this.iv_corner_ad = view.findViewById(R.id.iv_corner_ad);
            this.progressBar = view.findViewById(R.id.progressBar);
            this.tv_app_name = view.findViewById(R.id.tv_app_name);
            this.sfl_main = view.findViewById(R.id.sfl_main);
            this.rll_ad_image = view.findViewById(R.id.rll_ad_image);
        }
    }

}
