package app.adapter;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.cj.yun.laohekou.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PictureListAdapterTest {

    @Test
    public void aTappedTickTellsTheListenerWhichChangesTheSelectionShownOverThePicture() {
        Context context = RuntimeEnvironment.getApplication();
        List<String> pictures = Arrays.asList("/sdcard/DCIM/a.jpg", "/sdcard/DCIM/b.jpg");
        List<String> selected = new ArrayList<>();
        PictureListAdapter adapter = new PictureListAdapter();
        adapter.setData(context, pictures, selected, position -> selected.add(pictures.get(position)));
        FrameLayout parent = new FrameLayout(context);
        View cell = adapter.getView(1, null, parent);
        assertEquals(View.GONE, cell.findViewById(R.id.item_picturelist_bg).getVisibility());

        cell.findViewById(R.id.item_picturelist_select).performClick();
        assertEquals(Arrays.asList("/sdcard/DCIM/b.jpg"), selected);
        assertEquals(View.VISIBLE, adapter.getView(1, cell, parent).findViewById(R.id.item_picturelist_bg).getVisibility());
        assertEquals(View.GONE, adapter.getView(0, null, parent).findViewById(R.id.item_picturelist_bg).getVisibility());
    }
}
