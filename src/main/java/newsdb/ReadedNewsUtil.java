/*
 * Tracks which news items the user has read and colours their titles to match. Read state lives as
 * rows in newsReadedTable, keyed by content id or, when the item has none, by URL. saveReaded also
 * passes the item's content id to AppUtil's read string. markItemReaded recolours the title at
 * once on the calling thread and writes the record on a new background thread. The remaining
 * methods colour text either as whole keywords through spans or as single characters through HTML
 * font tags.
 */
package newsdb;

import android.content.Context;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import com.cj.yun.laohekou.R;
import com.drabetro.cloud.base.ActivityUtils;
import com.drabetro.cloud.base.TemplateManager;
import com.drabetro.cloud.entities.NewItem;
import com.drabetro.cloud.entities.NewReadedItem;
import com.drabetro.cloud.views.CmsLinearLayout;
import com.drabetro.cloud.views.CmsRelativeLayout;
import com.cmstopcloud.librarys.utils.AppUtil;

import java.util.List;

/**
 * 判断本地是否存在，根据contentid设置已阅读或未阅读
 */
public class ReadedNewsUtil {

    /**
     * 判断新闻是否已读，本地没有则保存
     *
     * @return true:已读;false：未读
     */
    public static boolean checkAndMarkReaded(Context context, NewItem newItem) {
        // The content id takes precedence over the URL. With neither set, nothing is looked up or
        // saved and false is returned.
        boolean isRead = false;
        if (!TextUtils.isEmpty(newItem.getContentid())) {
            isRead = markReaded(context, newItem.getContentid());
        } else if (!TextUtils.isEmpty(newItem.getUrl())) {
            isRead = markReaded(context, newItem.getUrl());
        }
        return isRead;
    }

    /**
     * Returns the state from before the call: true only if the identifier was already recorded. On
     * the first call the identifier is recorded and false is returned.
     */
    public static boolean markReaded(Context context, String identifier) {
        boolean isReaded = isReaded(context, identifier);
        if (!isReaded) {
            saveReaded(context, new NewReadedItem(identifier, 1));
        }
        return isReaded;
    }

    public static boolean isReaded(Context context, String identifier) {
        DbOperator db = DbOperator.getInstance(context);
        // The where clause carries its own leading keyword because DbOperator appends it after the
        // table name.
        return db.hasRows(new NewsDbProvider<NewReadedItem>(context), NewReadedItem.class, "newsReadedTable", " where contentid = ?", new String[]{identifier});
    }

    public static List<NewReadedItem> getReadedList(Context context) {
        DbOperator db = DbOperator.getInstance(context);
        // An empty where clause and empty params read back every row, or null if the query throws.
        return db.queryList(new NewsDbProvider<NewReadedItem>(context), NewReadedItem.class, "newsReadedTable", "", new String[]{});
    }

    /**
     * 功能描述：给指定的文字设置特定的颜色
     *
     * @param matcherTxt
     *          需要设置的文字
     * @param originText
     *          控件全部文字
     */
    private static void highlightKeyword(SpannableString spanText, String originText, String matcherTxt, int lastIndex, int color) {
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(color);
        int matcherLength = matcherTxt.length();
        // lastIndex is where the search resumes, so matches never overlap. For keyword "ab" in
        // "abxab", the first pass colours 0 to 2, the search then resumes at 2 and colours 3 to 5,
        // and the next search from 5 finds nothing.
        int idx = originText.indexOf(matcherTxt, lastIndex);
        // An empty keyword matches everywhere without advancing, so it colours nothing.
        if (idx != -1 && matcherLength > 0) {
            int endPos = idx + matcherLength;
            // INCLUSIVE_EXCLUSIVE means text later inserted at the span's start takes the colour,
            // while text inserted at its end does not.
            spanText.setSpan(colorSpan, idx, endPos, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            // 递归查询所有匹配的关键字并设置颜色
            highlightKeyword(spanText, originText, matcherTxt, endPos, color);
        }
    }

    public static void saveReaded(Context context, NewReadedItem item) {
        // The read mark is written in two places: AppUtil's read string and a newsReadedTable row.
        AppUtil.addStringToReadedString(context, item.getContentid());
        DbOperator db = DbOperator.getInstance(context);
        db.insertObject(new NewsDbProvider<NewReadedItem>(context), item);
    }

    /**
     * 标记item已读
     */
    public static void markItemReaded(final Context context, View view, NewItem item) {
        if (item == null) {
            return;
        }
        // The flag and the title colour change synchronously on the calling thread. Only the
        // lookup and the insert are deferred to the thread started below.
        item.setIsReaded(1);
        TextView title = view.findViewById(R.id.news_item_title);
        // If the view has no news_item_title child, the custom layouts supply their own TextView.
        // Any other view leaves title null, and setTitleColor then returns without changing
        // anything.
        if (title == null) {
            if (view instanceof CmsLinearLayout) {
                CmsLinearLayout ll = (CmsLinearLayout) view;
                title = ll.getTextView();
            } else if (view instanceof CmsRelativeLayout) {
                CmsRelativeLayout rl = (CmsRelativeLayout) view;
                title = rl.getTextView();
            }
        }
        setTitleColor(context, 1, title);
        // Each call starts its own thread, which keeps the database lookup and insert off the
        // caller's thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                checkAndMarkReaded(context, item);
            }
        }).start();
    }

    public static void markItemReadedById(Context context, View view, String contentId) {
        // The bare NewItem carries only the content id, so that id is the only key this path can
        // record it under.
        NewItem item = new NewItem();
        item.setContentid(contentId);
        markItemReaded(context, view, item);
    }


    public static void setTitleColor(Context context, int isReaded, TextView txt_title) {
        if (txt_title == null) {
            return;
        }
        int resTxtColor;
        int templates = TemplateManager.getTemplates(context);
        int readedColor, unReadedColor;
        // Templates 4 and 5 each pick their own pair of greys, and every other template id uses
        // the default pair. Only isReaded == 1 counts as read.
        switch (templates) {
            case 4:
                readedColor = context.getResources().getColor(R.color.color_8c8c8c);
                unReadedColor = context.getResources().getColor(R.color.color_4a4a4a);
                break;
            case 5:
                readedColor = context.getResources().getColor(R.color.color_777777);
                unReadedColor = context.getResources().getColor(R.color.color_222222);
                break;
            default:
                readedColor = context.getResources().getColor(R.color.color_8c8c8c);
                unReadedColor = context.getResources().getColor(R.color.color_262626);
                break;
        }
        resTxtColor = (isReaded == 1) ? readedColor : unReadedColor;
        txt_title.setTextColor(resTxtColor);
    }

    public static void highlightKeywords(TextView title, String textToMatch, List<String> matcherList) {
        // Nothing happens without a view or at least one keyword. Otherwise the title's text is
        // replaced by textToMatch with the keywords coloured.
        if(title==null || matcherList==null || matcherList.size()==0){
            return;
        }
        int themeColor = ActivityUtils.getThemeColor(title.getContext());
        SpannableString spanText = new SpannableString(textToMatch);
        // Each keyword is searched from index 0 of the original string, so keywords that overlap
        // stack several spans on the same characters.
        for (int i = 0; i < matcherList.size(); i++) {
            highlightKeyword(spanText, textToMatch, matcherList.get(i), 0, themeColor);
        }
        title.setText(spanText);
    }

    /**
     * 将文本中出现在关键词里的字符高亮为主题色
     */
    public static void highlightText(TextView textView, String keywords) {
        if (null == textView || TextUtils.isEmpty(keywords) || TextUtils.isEmpty(textView.getText())) {
            return;
        }
        String text = textView.getText().toString();
        StringBuilder builder = new StringBuilder();
        // Colouring works per character, not per word. Every character that occurs anywhere in
        // keywords is coloured, so the keywords "news" colour each n, e, w and s in the text.
        for (int i = 0; i < text.length(); i++) {
            String letter = String.valueOf(text.charAt(i));
            // Each character is HTML-escaped before it is wrapped, so characters such as < and &
            // come back out of Html.fromHtml as plain text.
            String encoded = TextUtils.htmlEncode(letter);
            if (keywords.contains(letter)) {
                // The second gradient colour is masked to its low 24 bits and printed as six hex
                // digits, dropping alpha. For example, 0xFF1A2B3C becomes #1A2B3C.
                final String color = String.format("#%06X", 0xFFFFFF & TemplateManager.getGradientThemeColor(textView.getContext())[1]);
                encoded = "<font color='" + color + "'>" + encoded + "</font>";
            }
            builder.append(encoded);
        }
        textView.setText(Html.fromHtml(builder.toString()));
    }

}
