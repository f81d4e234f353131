package com.drabetro.cloud.askpoliticsaccount.activities;

import android.content.Intent;
import android.view.View;

import com.cj.yun.laohekou.R;
import com.drabetro.cloud.base.BaseActivity;
import com.drabetro.cloud.views.TitleView;

/**
 * The statement shown before the first question (问政须知); agreeing opens the question form with
 * the department it was opened for ("entity", may be absent).
 */
public class AskStatementActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.ask_statement_activity;
    }

    @Override
    protected void initView() {
        ((TitleView) findView(R.id.title_view)).setTitleRes(R.string.ask_statement_title);
        findView(R.id.ask_statement_agree).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(this, AskQuestionActivity.class);
        // Every extra is passed on, the department among them; getExtras is null when the opener
        // gave none.
        if (getIntent().getExtras() != null) {
            intent.putExtras(getIntent().getExtras());
        }
        startActivity(intent);
        // Finished so that going back from the form skips the statement.
        finish();
    }
}
