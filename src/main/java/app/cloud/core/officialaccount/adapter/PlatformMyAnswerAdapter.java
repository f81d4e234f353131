package app.cloud.core.officialaccount.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.adapter.AreaListAdapter;

import com.cj.yun.laohekou.R;
import com.drabetro.cloud.officialaccount.entity.PlatformQAEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * The rows of questions to official accounts: question, time, and the answer or "not answered
 * yet". It shows the list it is given, so changes to that list show after notifyDataSetChanged.
 */
public class PlatformMyAnswerAdapter extends AreaListAdapter<PlatformQAEntity> {

    public PlatformMyAnswerAdapter(Context context, List<PlatformQAEntity> items) {
        // A null list becomes an empty one. A given list is held, not copied.
        setItems(context, items);
    }

    public void clearItems() {
        items.clear();
        notifyDataSetChanged();
    }

    public void replaceItems(ArrayList<PlatformQAEntity> data) {
        // If data is the held list itself, clear empties it before the append, leaving nothing.
        items.clear();
        appendItems(data);
    }

    public void appendItems(ArrayList<PlatformQAEntity> data) {
        // data must not be null, as addAll throws on null.
        items.addAll(data);
        notifyDataSetChanged();
    }

    @Override
    protected View getItemView(int position, View convertView, ViewGroup parent) {
        View view = convertView != null ? convertView : LayoutInflater.from(context).inflate(R.layout.platform_qa_item, parent, false);
        // The answer view shows either the answer or the not-answered text, chosen by isHasAnswer.
        PlatformQAEntity item = getItem(position);
        ((TextView) view.findViewById(R.id.platform_qa_question)).setText(item.content);
        ((TextView) view.findViewById(R.id.platform_qa_time)).setText(item.published);
        ((TextView) view.findViewById(R.id.platform_qa_answer)).setText(item.isHasAnswer()
                ? context.getString(R.string.platform_answer, item.answer) : context.getString(R.string.platform_no_answer));
        return view;
    }
}
