package app.adapter;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.cj.yun.laohekou.R;
import com.drabetro.cloud.base.ActivityUtils;
import com.drabetro.cloud.entities.IndicatorEntity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class IndicatorTypeAdapterTest {

    @Test
    public void theSelectedTypeIsInTheThemeColourOnWhiteTheOthersGreyOnNothing() {
        Context context = RuntimeEnvironment.getApplication();
        IndicatorTypeAdapter adapter = new IndicatorTypeAdapter(context,
                JSON.parseArray("[{name:'全部'},{name:'部门',selected:true}]", IndicatorEntity.Indicator.class));
        FrameLayout parent = new FrameLayout(context);
        View other = adapter.getView(0, null, parent);
        View selected = adapter.getView(1, null, parent);
        assertEquals("部门", title(selected).getText().toString());
        assertEquals(ActivityUtils.getThemeColor(context), title(selected).getCurrentTextColor());
        assertEquals(Color.WHITE, ((ColorDrawable) selected.getBackground()).getColor());
        assertEquals(context.getColor(R.color.color_9c9c9c), title(other).getCurrentTextColor());
        assertEquals(0, ((ColorDrawable) other.getBackground()).getColor());
    }

    private static TextView title(View row) {
        return row.findViewById(R.id.tv_type_title);
    }
}
