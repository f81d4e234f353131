package com.drabetro.cloud.askpoliticsaccount.activities;

import android.widget.ListView;

import app.adapter.NewBrokeRankAdapter;

import com.cj.yun.laohekou.R;
import com.drabetro.cloud.base.BaseActivity;
import com.drabetro.cloud.consult.entity.ConsultRankDataEntity;
import com.drabetro.cloud.views.LoadingView;
import com.drabetro.cloud.views.TitleView;
import com.drabetro.ctmediacloud.CTMediaCloudRequest;
import com.drabetro.ctmediacloud.base.CmsSubscriber;

/**
 * A ranking of the departments, titled by "tittle": 回复率排行 ranks by reply rate and shows the
 * question and reply counts, the other (满意度排行) by satisfaction.
 */
public class AskRankActivity extends BaseActivity {
    private static final String REPLY_RANK = "回复率排行";

    @Override
    protected int getLayoutId() {
        return R.layout.ask_rank_activity;
    }

    @Override
    protected void initView() {
        // The extra is spelled "tittle"; its text is both the title and the mode.
        String title = getIntent().getStringExtra("tittle");
        // Only this exact title ranks by reply rate; any other title, or none, ranks by
        // satisfaction.
        boolean replyRank = REPLY_RANK.equals(title);
        ((TitleView) findView(R.id.title_view)).setTitleText(title);
        final LoadingView loadingView = findView(R.id.loading_view);
        // 1 makes the adapter show the question and reply counts, and 0 leaves them out.
        final NewBrokeRankAdapter adapter = new NewBrokeRankAdapter(replyRank ? 1 : 0);
        ((ListView) findView(R.id.rank_list)).setAdapter(adapter);
        CTMediaCloudRequest.getInstance().requestConsultRank(replyRank ? "reply" : "satisfaction", ConsultRankDataEntity.class,
                new CmsSubscriber<ConsultRankDataEntity>(this) {
                    @Override
                    public void onSuccess(ConsultRankDataEntity data) {
                        adapter.setItems(activity, data.lists);
                        // An empty ranking shows the empty view instead of a blank list.
                        if (adapter.getCount() == 0) {
                            loadingView.showEmptyView();
                        } else {
                            loadingView.finishLoading();
                        }
                    }

                    @Override
                    public void onFailure(String error) {
                        loadingView.showFailedView();
                    }
                });
    }
}
