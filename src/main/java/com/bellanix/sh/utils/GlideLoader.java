/*
 * Connects Glide to the banner library's loader interface: each banner image, whatever form its
 * path takes, is loaded by Glide into the ImageView it is given.
 */
package com.bellanix.sh.utils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import cn.levey.bannerlib.impl.RxBannerLoaderInterface;

public class GlideLoader implements RxBannerLoaderInterface {
    @Override
    public void show(Context context, Object path, ImageView imageView) {
        Glide.with(context).load(path).into(imageView);
    }
}
