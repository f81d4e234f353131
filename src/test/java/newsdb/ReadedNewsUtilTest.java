package newsdb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cj.yun.laohekou.R;
import com.cmstopcloud.librarys.utils.AppUtil;
import com.drabetro.cloud.base.ActivityUtils;
import com.drabetro.cloud.officialaccount.entity.PlatformItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class ReadedNewsUtilTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void aTappedRowTurnsGreyAndItsItemReadsBackRead() throws Exception {
        LinearLayout row = new LinearLayout(context);
        TextView title = new TextView(context);
        title.setId(R.id.news_item_title);
        row.addView(title);

        // The title is coloured at once, but the mark is stored later. The loop polls for it up to
        // 2 s (100 × 20 ms).
        ReadedNewsUtil.markItemReadedById(context, row, "PLATFORM7");
        assertEquals(context.getColor(R.color.color_777777), title.getCurrentTextColor());
        for (int i = 0; i < 100 && !ReadedNewsUtil.isReaded(context, "PLATFORM7"); i++) {
            Thread.sleep(20);
        }
        assertTrue(ReadedNewsUtil.isReaded(context, "PLATFORM7"));
        assertFalse(ReadedNewsUtil.isReaded(context, "PLATFORM8"));
        // Marking an id that is already read returns true and keeps the list at one entry.
        assertTrue(ReadedNewsUtil.markReaded(context, "PLATFORM7"));
        assertEquals(1, ReadedNewsUtil.getReadedList(context).size());

        // The official-account list shows the stored mark on a freshly loaded item.
        PlatformItem item = new PlatformItem();
        // Content id "7" picks up the mark stored under "PLATFORM7".
        item.contentId = "7";
        AppUtil.setPlatformReadedProperty(context, Collections.singletonList(item));
        assertEquals(1, item.isReaded);
    }

    @Test
    public void keywordsAndKeywordCharactersAreColouredInTheThemeColour() {
        int theme = ActivityUtils.getThemeColor(context);
        TextView text = new TextView(context);
        text.setText("县城新闻");
        ReadedNewsUtil.highlightText(text, "新");
        ForegroundColorSpan[] spans = spans(text);
        assertEquals(1, spans.length);
        // The alpha bits are forced on both sides so only the RGB of the colours is compared.
        assertEquals(theme | 0xFF000000, spans[0].getForegroundColor() | 0xFF000000);
        // In "县城新闻", the character "新" starts at index 2.
        assertEquals(2, ((Spanned) text.getText()).getSpanStart(spans[0]));

        // Each call replaces the earlier spans: two "新闻" and one "和" give 3.
        ReadedNewsUtil.highlightKeywords(text, "新闻和新闻", Arrays.asList("新闻", "和"));
        assertEquals(3, spans(text).length);
        // An empty keyword adds no span.
        ReadedNewsUtil.highlightKeywords(text, "新闻", Arrays.asList("", "新闻"));
        assertEquals(1, spans(text).length);
    }

    private static ForegroundColorSpan[] spans(TextView text) {
        Spanned spanned = (Spanned) text.getText();
        return spanned.getSpans(0, spanned.length(), ForegroundColorSpan.class);
    }
}
