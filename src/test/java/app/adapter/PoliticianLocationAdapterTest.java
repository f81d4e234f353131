package app.adapter;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.widget.FrameLayout;

import cms.Screen;

import com.cj.yun.laohekou.R;
import com.drabetro.cloud.entities.PoliticianLocationListEntity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class PoliticianLocationAdapterTest {

    @Test
    public void locationRowsShowTheNameAndTheArrowAndSlideItemsReportALocationTap() {
        Application context = RuntimeEnvironment.getApplication();
        PoliticianLocationListEntity location = new PoliticianLocationListEntity();
        location.name = "光化街道";
        PoliticianLocationAdapter locations = new PoliticianLocationAdapter(context, Arrays.asList(location));
        // Each location row shows its name followed by the arrow.
        assertEquals("光化街道|›|", Screen.texts(locations.getView(0, null, null)));

        PoliticianSlideAdapter slides = new PoliticianSlideAdapter(context);
        slides.items.add(location);
        // An array so the lambda can write to it. -1 means no tap arrived.
        final int[] tapped = {-1};
        slides.setOnItemClickListener((view, position) -> tapped[0] = position);
        // The FrameLayout is the parent the holder's layout is inflated against. 0 is the only
        // view type used.
        BaseSlideHolder holder = slides.onCreateViewHolder(new FrameLayout(context), 0);
        slides.onBindViewHolder(holder, 0);
        holder.itemView.findViewById(R.id.politician_location).performClick();
        assertEquals(0, tapped[0]);
        // Binding stores the entity as the item view's tag.
        assertEquals(location, holder.itemView.getTag());
    }
}
