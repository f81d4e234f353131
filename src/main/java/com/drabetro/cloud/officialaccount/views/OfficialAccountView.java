package com.drabetro.cloud.officialaccount.views;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cj.yun.laohekou.R;
import com.cmstopcloud.librarys.utils.StringUtils;
import com.drabetro.cloud.base.ImageOptionsUtils;
import com.drabetro.cloud.officialaccount.activity.PlatformDetailActivity;
import com.drabetro.cloud.officialaccount.entity.PlatformDetailEntity;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * An official account: its background picture (as a page header), avatar, name and description.
 */
public class OfficialAccountView extends LinearLayout {
    private final ImageView bgView;
    private final ImageView avatarView;
    private final TextView nameView;
    private final TextView descView;

    public OfficialAccountView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        // Inflated into this view itself, so the ids below are found among its own descendants.
        LayoutInflater.from(context).inflate(R.layout.view_official_account, this);
        bgView = findViewById(R.id.official_account_bg);
        avatarView = findViewById(R.id.official_account_avatar);
        nameView = findViewById(R.id.official_account_name);
        descView = findViewById(R.id.official_account_desc);
    }

    /**
     * Shows the account: as a header with its background picture (background mode 1), else as a
     * row that opens the account's page.
     */
    public void bindData(PlatformDetailEntity account, boolean isHeader, final String accountId) {
        nameView.setText(account.getAccountName());
        descView.setText(account.getDesc());
        ImageLoader.getInstance().displayImage(account.getAvatar(), avatarView, ImageOptionsUtils.getHeadOptions());
        // The background shows only in a header with a non-zero mode and a non-empty picture
        // address. Otherwise it is hidden, so a rebound view drops an earlier picture.
        boolean showBg = isHeader && account.getBgmode() != 0 && !StringUtils.isEmpty(account.getBgimg());
        bgView.setVisibility(showBg ? VISIBLE : GONE);
        if (showBg) {
            ImageLoader.getInstance().displayImage(account.getBgimg(), bgView);
        }
        if (!isHeader) {
            // A header gets no click listener. A row opens the page of accountId, which the caller
            // passes separately from account.
            setOnClickListener(v -> PlatformDetailActivity.start(getContext(), accountId));
        }
    }
}
