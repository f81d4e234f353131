package com.networkbench.agent.impl.floatwindow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FunctionFloatWindowTest {

    @Test
    public void functionButtonShowsHidesAndDragsTheAgentsOtherWindows() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Only window_click.png is written. The expanded button gets a bitmap background, and the
        // collapsed one, with no window.png, shows its label.
        try (FileOutputStream out = new FileOutputStream(new File(FloatWindowUtil.getImageDir(activity), "window_click.png"))) {
            Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        FloatWindowManager manager = new FloatWindowManager(activity);
        FloatWindowBase other = new FloatWindowBase(activity, manager) {
            public void onClick() {}

            public void onMove(MotionEvent event, int x, int y) {}
        };
        manager.getWindows().add(other);
        // The manager's own first window is the function window. The test window was appended
        // after it.
        FunctionFloatWindow function = (FunctionFloatWindow) manager.getWindows().get(0);
        function.show();
        other.show();

        // The windows go into the application context's window manager, and its shadow lists the
        // added views.
        WindowManager wm = (WindowManager) activity.getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
        ShadowWindowManagerImpl screen = Shadow.extract(wm);
        assertTrue(screen.getViews().contains(function.button) && screen.getViews().contains(other.button));
        // No window.png: the button shows its label; the other window waits hidden.
        assertEquals("功能", function.button.getText().toString());
        assertEquals(View.INVISIBLE, other.button.getVisibility());

        function.button.performClick();
        assertEquals(View.VISIBLE, other.button.getVisibility());
        assertEquals("", function.button.getText().toString());
        assertTrue(function.button.getBackground() instanceof BitmapDrawable);
        function.button.performClick();
        assertEquals(View.INVISIBLE, other.button.getVisibility());

        // Collapsed, a drag moves the button and takes the other window along.
        int x = function.params.x;
        int y = function.params.y;
        // The drag goes from (300, 300) to (200, 250), a move of −100 in x and −50 in y.
        touch(function.button, MotionEvent.ACTION_DOWN, 300, 300);
        touch(function.button, MotionEvent.ACTION_MOVE, 200, 250);
        assertEquals(x - 100, function.params.x);
        // The other window moves by the same amounts.
        assertEquals(x - 100, other.params.x);
        assertEquals(y - 50, other.params.y);

        function.hide();
        other.hide();
        // Hiding removes both views from the window manager, not just making them invisible.
        assertFalse(screen.getViews().contains(function.button) || screen.getViews().contains(other.button));
    }

    private static void touch(View view, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        // Down time and event time are equal, and meta state is 0.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
    }
}
