package com.drabetro.cloud.activities;

import android.os.Bundle;

/**
 * The news of a read-me section (extras "content_id" and "title"), page by page.
 */
public class ReadmeVideoNewsActvity extends TwentyFourMoreActivity {

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // This is read after super.initData, so this value is the one left in contentId.
        contentId = getIntent().getStringExtra("content_id");
    }
}
