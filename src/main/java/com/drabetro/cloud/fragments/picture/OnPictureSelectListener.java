package com.drabetro.cloud.fragments.picture;

/**
 * Told when the tick of a picture in the picture grid is tapped; it changes the selection.
 */
public interface OnPictureSelectListener {
    /**
     * The position indexes the grid adapter's list of paths.
     */
    void onPictureSelect(int position);
}
