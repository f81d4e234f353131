package app.adapter;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.Spinner;
import android.widget.TextView;

import com.cj.yun.laohekou.R;
import com.drabetro.cloud.broken.activities.BrokeFormEditActivity;
import com.drabetro.cloud.broken.entities.BrokeMenuItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SpinnerTextAdapterTest {

    @Test
    public void theReportFormsMenuSpinnerShowsTheMenuAt15DipInDarkGrey() {
        BrokeMenuItem menu = new BrokeMenuItem();
        menu.setId("106");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BrokeFormEditActivity.class)
                .putExtra("menuItem", menu).putExtra("title", "爆料");
        BrokeFormEditActivity form = Robolectric.buildActivity(BrokeFormEditActivity.class, intent).setup().get();
        Spinner spinner = form.findViewById(R.id.newsbrokeedit_type);
        TextView shown = (TextView) spinner.getSelectedView();
        assertEquals("爆料", shown.getText().toString());
        // getTextSize is in pixels: 15 dip times the density, e.g. 30 px at density 2. The
        // tolerance is 0.01.
        assertEquals(15 * form.getResources().getDisplayMetrics().density, shown.getTextSize(), 0.01);
        assertEquals(form.getColor(R.color.color_333333), shown.getCurrentTextColor());
    }
}
