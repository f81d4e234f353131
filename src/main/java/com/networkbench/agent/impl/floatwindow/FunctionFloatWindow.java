/*
 * Acts as the larger toggle button of the window set. It is visible from its first show and draws
 * window.png or window_click.png from the image directory, falling back to its label. A click
 * flips expanded, shows or hides the other windows, and swaps the image. A drag while collapsed
 * moves it, stores its position in the shared statics, and calls update() on the others so they
 * move to the same point.
 */
package com.networkbench.agent.impl.floatwindow;

import android.app.Activity;
import android.view.MotionEvent;

import java.io.File;
import java.util.List;

public class FunctionFloatWindow extends FloatWindowBase {
    private static final float LARGE_SIZE = 66F;

    public FunctionFloatWindow(Activity activity, FloatWindowManager manager){
        super(activity, manager);
        // Set before any show(), so the first show does not hide this button as it hides the
        // others.
        initialized = true;
        setOnTouchListener(new TouchListener(this));
        setOnClickListener(new ClickListener(this));
        imagePath = FloatWindowUtil.getImageDir(activity) + File.separator + "window.png";
        label = "功能";
    }
    private void updateOtherWindows(){
        List<FloatWindowBase> windows = manager.getWindows();
        for (FloatWindowBase window : windows){
            if (shouldSkip(window)){
                continue;
            }
            window.update();
        }
    }
    @Override
    protected boolean shouldSkip(FloatWindowBase window) {
        // Excludes itself and MainFloatWindow, so toggling and following a drag apply only to the
        // remaining windows.
        return window instanceof FunctionFloatWindow || window instanceof MainFloatWindow;
    }
    @Override
    public boolean isDraggable(){
        return !expanded;
    }

    @Override
    public void onClick() {
       toggleExpanded();
        if (expanded) {
            showOtherWindows();
            imagePath = FloatWindowUtil.getImageDir(activity) + File.separator + "window_click.png";
            loadImage();
        } else {
            hideOtherWindows();
            imagePath = FloatWindowUtil.getImageDir(activity) + File.separator + "window.png";
            loadImage();
        }
    }

    @Override
    public void onMove(MotionEvent event, int initialX, int initialY) {
        if (!expanded) {
            setPosition(initialX, initialY);
            helper.updateView(this.button, this.params);
            // Storing the drag point in the shared statics is what makes each other window's
            // update() move it to this same point.
            maxWidth = initialX;
            maxHeight = initialY;
            updateOtherWindows();
        }
    }



    @Override
    protected float getWindowSize() {
        return LARGE_SIZE;
    }
}
