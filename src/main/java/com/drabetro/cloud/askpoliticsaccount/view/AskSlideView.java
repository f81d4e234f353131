package com.drabetro.cloud.askpoliticsaccount.view;

import android.content.Context;

import com.drabetro.cloud.views.FiveSlideNewsView;

/**
 * The slide show at the top of the ask-the-government home: its "flash" news as picture-and-title
 * slides.
 */
public class AskSlideView extends FiveSlideNewsView {

    /**
     * Only this constructor exists, so the view is built in code and not from a layout.
     */
    public AskSlideView(Context context) {
        super(context);
    }
}
