/*
 * Shows each item of a spinner list as the text of its toString, at 15 dip in dark gray.
 */
package app.adapter;

import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cj.yun.laohekou.R;

/**
 * Extends the raw AreaListAdapter, so T only shapes the unchecked cast in getItemView and is not
 * checked at runtime.
 */
public class SpinnerTextAdapter<T> extends AreaListAdapter {

    @Override
    protected View getItemView(int position, View convertView, ViewGroup parent) {
        SpinnerHolder holder;
        View retView;

        if (convertView == null) {
            holder = new SpinnerHolder();
            retView = LayoutInflater.from(context).inflate(R.layout.spinner_item, null);
            holder.textView = retView.findViewById(R.id.text1);
            retView.setTag(holder);
        } else {
            holder = (SpinnerHolder) convertView.getTag();
            retView = convertView;
        }
        T t = (T) getItem(position);
        holder.textView.setText(t.toString());
        // Size and color are set in code on every bind, overriding whatever the spinner_item
        // layout defines.
        holder.textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
        holder.textView.setTextColor(context.getResources().getColor(R.color.color_333333));
        return retView;
    }

    class SpinnerHolder {
        private TextView textView;
    }
}
