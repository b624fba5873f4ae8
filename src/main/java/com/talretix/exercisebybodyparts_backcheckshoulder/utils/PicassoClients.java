/*
 * Starts loading a picture into an image view through Picasso's shared instance; the call returns
 * at once and fills the view later on the main thread.
 */
package com.talretix.exercisebybodyparts_backcheckshoulder.utils;

import android.content.Context;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;

/**
 * Loads exercise pictures into image views.
 */
public class PicassoClients {

    public static void downloadImage(Context context, String imageUrl, ImageView imageView) {
        Picasso.with(context).load(imageUrl).into(imageView);
    }
}
