/*
 * Feeds the gallery grid from the static AndroidGridLayoutActivity.imagePaths list. It reads that
 * list on every call, so count, items and views always follow its current contents. Each cell is a
 * square, center-cropped ImageView of 100 dp. Its bitmap is decoded from disk at a reduced size
 * every time the cell is bound.
 */
package com.mivinor.grid_gallery;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;

/**
 * The gallery grid's adapter: one cell a picture of AndroidGridLayoutActivity.imagePaths.
 */
public class ImageAdapter extends BaseAdapter {
    private Context mContext;
    private int mCellSize;

    public ImageAdapter(Context c) {
        mContext = c;
        // Converts dp to pixels: at density 1.5 a cell is 150 pixels wide.
        mCellSize = (int) (100 * c.getResources().getDisplayMetrics().density);
    }

    public int getCount() {
        return AndroidGridLayoutActivity.imagePaths.size();
    }

    public Object getItem(int position) {
        return AndroidGridLayoutActivity.imagePaths.get(position);
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled cell is one this adapter made, so the cast holds.
        ImageView imageView = convertView != null ? (ImageView) convertView : new ImageView(mContext);
        imageView.setLayoutParams(new GridView.LayoutParams(mCellSize, mCellSize));
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);

        // Reads the size first, then decodes at the largest power-of-two step that still covers
        // the cell, so a full screenshot never sits whole in memory for a thumbnail.
        String path = AndroidGridLayoutActivity.imagePaths.get(position);
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // With inJustDecodeBounds set, this call returns no bitmap and only fills outWidth and
        // outHeight.
        BitmapFactory.decodeFile(path, options);
        options.inSampleSize = 1;
        // For a 200 by 300 picture and 100 pixel cells, 100 and 150 both reach 100, so the step
        // becomes 2. At a step of 4, 50 falls short, so the picture decodes at 100 by 150.
        while (options.outWidth / (2 * options.inSampleSize) >= mCellSize
                && options.outHeight / (2 * options.inSampleSize) >= mCellSize) {
            options.inSampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        imageView.setImageBitmap(BitmapFactory.decodeFile(path, options));
        return imageView;
    }
}
