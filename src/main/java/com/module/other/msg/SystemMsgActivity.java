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

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;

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
        p.intValue();
    }

    public void onSysMsgClick(View view) {
        int id = view.getId();
        if (id == R.id.sys_msg_back) {
            finish();
        }
    }
}
