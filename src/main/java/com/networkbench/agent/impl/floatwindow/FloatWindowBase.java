/*
 * Draws a small round overlay button and manages where it sits and whether it shows. Each instance
 * builds a Button and its WindowManager layout params, then shows, moves or removes that button
 * through FloatWindowHelper; the FrameLayout itself is not added to the window by this class. All
 * instances share the static maxWidth/maxHeight point, and every show() and update() places the
 * button there. The constructor resets that point near the bottom-right corner. One window can
 * show or hide the manager's other windows, filtered by shouldSkip. Subclasses supply onClick and
 * onMove and may change the size, which windows are skipped, and whether dragging is allowed.
 */
package com.networkbench.agent.impl.floatwindow;

import android.annotation.TargetApi;
import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.PixelFormat;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.graphics.drawable.shapes.Shape;
import android.os.Build;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import com.networkbench.agent.impl.logging.Logger;
import com.networkbench.agent.impl.logging.LoggerFactory;

import java.util.List;

public abstract class FloatWindowBase extends FrameLayout {
    private final Logger log = LoggerFactory.getLogger();
    private static final float DEFAULT_SIZE = 46F;
    protected WindowManager.LayoutParams params;
    protected Activity activity;
    protected Button button;
    protected FloatWindowHelper helper;
    /**
     * These are static, so every instance shares them and each constructor rewrites them. Despite
     * the names, they hold the x/y that show() and update() place the button at, not a size limit.
     */
    protected static int maxHeight;
    protected static int maxWidth;
    protected boolean expanded;
    protected FloatWindowManager manager;
    /**
     * Stays false until the first show(), which hides the button. Windows therefore start
     * invisible unless a subclass sets this to true beforehand.
     */
    protected boolean initialized;
    protected String label;
    protected String imagePath;

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    public FloatWindowBase(Activity activity, FloatWindowManager manager){
        super(activity);
        this.activity = activity;
        // Writing the shared statics here moves every window's next show() or update() to this
        // point. For example, a 1080x1920 display gives x=880 and y=1620.
        this.maxWidth = getDisplayMetrics().widthPixels-200;
        this.maxHeight = getDisplayMetrics().heightPixels-300;
        this.button = new Button(activity);
        // The default look is a solid blue oval. loadImage replaces it when the image file
        // decodes.
        button.setBackground(createBackground(0xFF516FEF, new OvalShape()));
        helper = FloatWindowHelper.getInstance(this.activity);
        // createLayoutParams calls the overridable getWindowSize while the superclass constructor
        // is still running. An override must therefore rely only on constants, as LARGE_SIZE is.
        params = createLayoutParams();
        expanded = false;
        this.manager = manager;
        initialized = false;
        label = "";
    }


    public void setActivity(Activity activity){
        this.activity = activity;
    }


    protected  int getMaxWidth(){return maxWidth;}
    protected int getMaxHeight() {return maxHeight;}

    /**
     * The base shouldSkip excludes nothing, so this window is made visible along with every other
     * window in the manager's list.
     */
    protected void showOtherWindows() {
        List<FloatWindowBase> windows = manager.getWindows();
        for (FloatWindowBase window : windows) {
            if (shouldSkip(window)) {
                continue;
            }
            window.applyVisibility(View.VISIBLE);
        }
    }

    protected void toggleExpanded(){
        if (expanded) {
            expanded = false;
        } else {
            expanded = true;
        }
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    public void loadImage() {
        // With no path, the button keeps its current background and text.
        if (TextUtils.isEmpty(imagePath)) {
            return;
        }
        try {
            Bitmap bitmap = BitmapFactory.decodeFile(imagePath);
            // decodeFile returns null when the file is missing or can't be decoded. The label text
            // then shows over whatever background is already set.
            if (bitmap != null) {
                this.button.setText("");
                this.button.setBackground(new BitmapDrawable(activity.getResources(), bitmap));
            } else {
                this.button.setText(label);
            }
            this.button.invalidate();
        }catch (Throwable t){
            log.error("set view image error",t);
        }
    }


    public String getImagePath(){return imagePath;}
    protected void hideOtherWindows(){
        List<FloatWindowBase> windows = manager.getWindows();
        for (FloatWindowBase window : windows) {
            if (shouldSkip(window)) {
                continue;
            }
            window.applyVisibility(View.INVISIBLE);
        }
    }

    public void show() {
        loadImage();
        setPosition(getMaxWidth(), getMaxHeight());
        helper.addView(this.button, this.params);
        // Only the very first show hides the button; later calls keep its current visibility.
        if (!initialized){
          applyVisibility(View.INVISIBLE);
        }
        initialized = true;
    }

    public void hide() {
        helper.removeView(button);
    }

    protected WindowManager.LayoutParams createLayoutParams(){
        WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        params.gravity = Gravity.LEFT | Gravity.TOP;
        // Android 8.0 (API 26) and later require TYPE_APPLICATION_OVERLAY for app overlays; older
        // releases use TYPE_SYSTEM_ALERT.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            params.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        } else {
            params.type = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
        }
        params.format = PixelFormat.RGBA_8888;
        // NOT_FOCUSABLE and NOT_TOUCH_MODAL let key events and touches outside the button reach
        // the app underneath.
        params.flags = WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN
                | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
                | WindowManager.LayoutParams.FLAG_LAYOUT_INSET_DECOR
                | WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH;

        // The size is in dp, converted to pixels and truncated. For example, 46 dp at density 2.75
        // gives 126.5, which is stored as 126.
        float density = getDisplayMetrics().density;
        params.width = (int) (getWindowSize() * density);
        params.height = (int) (getWindowSize() * density);

        return params;
    }

    protected DisplayMetrics getDisplayMetrics(){
        return  activity.getResources().getDisplayMetrics();
    }

    /**
     * Re-reads the shared position, so after another window changes maxWidth/maxHeight this moves
     * the button to match.
     */
    public void update(){
        setPosition(getMaxWidth(), getMaxHeight());
        helper.updateView(this.button, this.params);
    }

    public void release(){}

    @Override
    public void  setOnClickListener(View.OnClickListener l){
        this.button.setOnClickListener(l);
    }

    @Override
    public void setOnTouchListener(View.OnTouchListener l) {
        this.button.setOnTouchListener(l);
    }

    private ShapeDrawable createShapeDrawable(int color, Shape shape) {
        ShapeDrawable drawable = new ShapeDrawable(shape);
        drawable.getPaint().setColor(color);
        return drawable;
    }

    protected LayerDrawable createBackground(int color, Shape shape) {
        Drawable[] layers = new Drawable[1];
        layers[0] = createShapeDrawable(color, shape);
        LayerDrawable result = new LayerDrawable(layers);
        // Zero insets make the single oval fill the whole button.
        result.setLayerInset(0, 0, 0, 0, 0);
        return result;
    }

    public void setPosition(int x, int y) {
        params.x = x;
        params.y = y;
    }

    abstract public void onClick();

    /**
     * FunctionFloatWindow uses initialX/initialY directly as the button's new x/y.
     */
    abstract public void onMove(MotionEvent event, int initialX, int initialY);

    public void applyVisibility(int visibility) {
        this.button.setVisibility(visibility);
    }

    protected float getWindowSize() {
        return DEFAULT_SIZE;
    }

    /**
     * Used by showOtherWindows and hideOtherWindows; returning true leaves that window's
     * visibility unchanged.
     */
    protected boolean shouldSkip(FloatWindowBase window) {
        return false;
    }
    public boolean isDraggable(){
        return true;
    }
}
