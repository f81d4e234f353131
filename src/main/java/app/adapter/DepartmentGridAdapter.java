package app.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.cj.yun.laohekou.R;

/**
 * The department cells of one page of the department pager: DepartmentAdapter's cells, taps going
 * to the listener set with setOnItemClickListener.
 */
public class DepartmentGridAdapter extends DepartmentAdapter {

    public DepartmentGridAdapter() {
        super(null, null);
    }

    @Override
    public SlideItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates from the parent's context, as this adapter is given no context of its own.
        return new DepartmentViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.view_department_item, parent, false), itemListener);
    }
}
