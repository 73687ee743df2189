/*
 * A topic's screen (route "/dynamic/topic"; the lobby's topic cards, HomeTopicItemHolder, open it
 * with type, targetId = the topic's id and title = its name): the topic's name over the feed's
 * page (DynamicPagerAdapter.PageHolder on item_dynamic_pager) listing that topic's entries of
 * feed type "type", paged as the feed is (pull to refresh, load more).
 */
package com.comm.dynamic;

import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.comm.dynamic.databinding.ActivityDynamicTopicBinding;
import com.comm.dynamic.databinding.ItemDynamicPagerBinding;
import com.module.common.base.BaseActivity;

@Route(path = "/dynamic/topic")
public class DynamicTopicActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityDynamicTopicBinding binding = DataBindingUtil.setContentView(this, R.layout.activity_dynamic_topic);
        ((TextView) findViewById(R.id.topic_title)).setText(getIntent().getStringExtra("title"));
        ItemDynamicPagerBinding page = DataBindingUtil.inflate(getLayoutInflater(), R.layout.item_dynamic_pager, (ViewGroup) binding.getRoot(), true);
        DynamicPagerAdapter.PageHolder entries = new DynamicPagerAdapter.PageHolder(page);
        entries.targetId = getIntent().getIntExtra("targetId", 0);
        entries.setType(getIntent().getIntExtra("type", 1));
    }
}
