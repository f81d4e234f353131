/*
 * Renders a ranking list. Each row shows a rank, a name, a progress bar with a percentage and, in
 * display mode 1, question and reply counts. getItemView reuses rows through a RankViewHolder
 * stored as the view's tag. The first three positions get dedicated background drawables instead
 * of a number. displayMode comes from the constructor or setDisplayMode and is read on every bind,
 * so a change shows on rows bound afterwards.
 */
package app.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.cj.yun.laohekou.R;
import com.drabetro.cloud.broken.entities.NewBrokeItem;

public class NewBrokeRankAdapter extends AreaListAdapter<NewBrokeItem> {

    /**
     * Only the value 1 shows the count layout; every other value hides it.
     */
    private int displayMode;

    public NewBrokeRankAdapter(int displayMode) {
        this.displayMode = displayMode;
    }

    @Override
    protected View getItemView(int position, View convertView, ViewGroup parent) {
        RankViewHolder holder;
        if (convertView == null) {
            holder = new RankViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.rank_item_consult_lv, null);
            holder.progressBar = convertView.findViewById(R.id.pb_rank_consult);
            holder.rankNameView = convertView.findViewById(R.id.rank_name);
            holder.rankNumView = convertView.findViewById(R.id.rank_num_consult);
            holder.progressTextView = convertView.findViewById(R.id.progress_rank_consult);
            holder.questionNumView = convertView.findViewById(R.id.question_num);
            holder.answerNumView = convertView.findViewById(R.id.answer_num);
            holder.countLayout = convertView.findViewById(R.id.ll_num);
            convertView.setTag(holder);
        } else {
            holder = (RankViewHolder) convertView.getTag();
        }

        NewBrokeItem entity = items.get(position);

        // For positions 0 to 2 with a non-null item, the text is cleared and a drawable is set.
        // Every other row shows its 1-based rank; for example, position 5 shows "6".
        if (position == 0 && items.get(0) != null) {
            holder.rankNumView.setText("");
            holder.rankNumView.setBackgroundResource(R.drawable.consult_rank_first);
        } else if (position == 1 && items.get(1) != null) {
            holder.rankNumView.setText("");
            holder.rankNumView.setBackgroundResource(R.drawable.consult_rank_second);
        } else if (position == 2 && items.get(2) != null) {
            holder.rankNumView.setText("");
            holder.rankNumView.setBackgroundResource(R.drawable.consult_rank_third);
        } else {
            holder.rankNumView.setText("" + (position + 1));
            // Resource 0 removes any drawable left by a recycled top-three row, and clearing the
            // text in the branches above removes any number left by a recycled numbered row.
            holder.rankNumView.setBackgroundResource(0);
        }


        if (displayMode == 1) {
            holder.countLayout.setVisibility(View.VISIBLE);
            // The string resource is used as a format pattern, with the total filled in.
            holder.questionNumView.setText(String.format(context.getResources().getString(R.string.problem_num), entity.getTotal()));
            holder.answerNumView.setText(String.format(context.getResources().getString(R.string.reply_num), entity.getReplynumber()));
        } else {
            holder.countLayout.setVisibility(View.GONE);
        }

        // Concatenating with "" turns a null name into the text "null" instead of failing.
        holder.rankNameView.setText("" + entity.getName());
        // ProgressBar clamps a value outside its range to the nearest bound.
        holder.progressBar.setProgress(entity.getRate());
        // For example, a rate of 45 shows as "45%".
        holder.progressTextView.setText(entity.getRate() + "%");

        // Visibility and counts are set again after the name and progress, with the same result as
        // the block above.
        if (displayMode == 1) {
            holder.countLayout.setVisibility(View.VISIBLE);
            holder.questionNumView.setText(String.format(context.getResources().getString(R.string.problem_num), entity.getTotal()));
            holder.answerNumView.setText(String.format(context.getResources().getString(R.string.reply_num), entity.getReplynumber()));
        } else {
            holder.countLayout.setVisibility(View.GONE);
        }
        return convertView;
    }

    private class RankViewHolder {
        public TextView rankNumView;
        public TextView rankNameView;
        public TextView progressTextView;
        public TextView questionNumView;
        public TextView answerNumView;
        public ProgressBar progressBar;
        public LinearLayout countLayout;

    }

    public void setDisplayMode(int displayMode) {
        this.displayMode = displayMode;
    }
}
