/*
 * Gives every RecyclerView adapter that extends it one shared helper that loads an image by URL
 * with Glide.
 */
package com.bellanix.sh.base;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

public abstract class BaseAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

    /**
     * The same resource is shown while the image loads and again if loading fails.
     */
    public void setImage(Context context, String url, ImageView imageView, int holder) {
        Glide.with(context).load(url).apply(new RequestOptions().placeholder(holder).error(holder)).into(imageView);
    }
}
