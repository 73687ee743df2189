/*
 * Hosts the system message list: it sets up a RecyclerView with a vertical LinearLayoutManager and
 * a SystemMsmAdapter. It also registers itself as an Integer observer on a SystemMsgModel obtained
 * through ViewModelUtils for this activity. The model is observed before init builds the adapter,
 * and the back view closes the activity.
 */
package com.module.other.msg;

import app.viewmodel.ViewModelUtils;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.module.common.base.BaseActivity;
import com.module.other.R;
import com.module.other.databinding.ActivitySystemMsgBinding;

public class SystemMsgActivity extends BaseActivity implements Observer<Integer> {

    private ActivitySystemMsgBinding binding;
    private SystemMsgModel model;
    private SystemMsmAdapter adapter;

    private void init() {
        adapter = new SystemMsmAdapter();
        binding.sysMsgList.setLayoutManager(new LinearLayoutManager(this));
        binding.sysMsgList.setItemAnimator(new DefaultItemAnimator());
        binding.sysMsgList.setAdapter(adapter);
        // Scrolling to the end loads the page after the loaded messages.
        binding.sysMsgList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE && !recyclerView.canScrollVertically(1)) {
                    model.loadMessages(1);
                }
            }
        });
        model.loadMessages(0);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_system_msg);
        model = ViewModelUtils.getViewModelFromActivity(this,SystemMsgModel.class);
        // Passes this activity both as the owner argument and as the Observer whose onChanged
        // receives the model's Integer values.
        model.observe(this, this);
        init();
    }

    @Override
    public void onChanged(Integer p) {
        // 0: the first page replaced the list, 1: a page was appended; both show the model's list.
        adapter.setItems(model.getMessages());
    }

    public void onSysMsgClick(View view) {
        int id = view.getId();
        if (id == R.id.sys_msg_back) {
            finish();
        }
    }
}
