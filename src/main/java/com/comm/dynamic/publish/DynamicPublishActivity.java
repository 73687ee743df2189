/*
 * Publish screen of the feed (activity_dynamic_publish), opened from DynamicFragment's add button
 * with the "latest" category type. The user writes the text and may pick a topic
 * (TopicSelectedActivity posts the picked or typed Topic on EventBus); publish builds a
 * DynamicItemBean for the signed-in user and sends it through uploadDynamic; its uploadCallback
 * closes the screen on success.
 */
package com.comm.dynamic.publish;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import lib.core.support.util.ToastUtil;

import com.comm.dynamic.R;
import com.comm.dynamic.bean.DynamicTopicBean;
import com.comm.dynamic.databinding.ActivityDynamicPublishBinding;
import com.comm.dynamic.item.DynamicItemBean;
import com.comm.dynamic.publish.topic.TopicSelectedActivity;
import com.module.common.base.BaseActivity;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DynamicPublishActivity extends BaseActivity {
    private ActivityDynamicPublishBinding binding;
    private DynamicTopicBean.Topic topic;
    private int type;
    private DynamicItemBean publishing;

    public static void start(Activity activity, int type) {
        Intent intent = new Intent(activity, DynamicPublishActivity.class);
        intent.putExtra("type", type);
        activity.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_dynamic_publish);
        type = getIntent().getIntExtra("type", 3);
        showTopic();
    }

    /** The topic picker's choice; a typed topic has a name and no id. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTopicSelected(DynamicTopicBean.Topic topic) {
        this.topic = TextUtils.isEmpty(topic.name) ? null : topic;
        showTopic();
    }

    private void showTopic() {
        binding.publishTopic.setText(topic == null ? "# 选择话题" : "#" + topic.name + "#");
    }

    public void onPublishClick(View view) {
        int id = view.getId();
        if (id == R.id.btn_back) {
            finish();
        } else if (id == R.id.publish_topic) {
            TopicSelectedActivity.start(this);
        } else if (id == R.id.publish_btn) {
            publish();
        }
    }

    private void publish() {
        String content = binding.publishContent.getText().toString().trim();
        if (content.isEmpty()) {
            ToastUtil.show("请输入内容");
            return;
        }
        if (publishing != null) {
            return;
        }
        DynamicItemBean item = new DynamicItemBean();
        item.initSelf();
        item.content = content;
        item.setType(type);
        if (topic != null) {
            item.topic = topic.name;
            item.topicId = topic.id;
        }
        item.setUploadStatus(DynamicItemBean.STATUS_UPLOAD);
        publishing = item;
        binding.publishBtn.setEnabled(false);
        item.getUploadCallback().observe(this, ok -> {
            publishing = null;
            binding.publishBtn.setEnabled(true);
            if (Boolean.TRUE.equals(ok)) {
                ToastUtil.show("发布成功");
                finish();
            } else {
                ToastUtil.show("发布失败");
            }
        });
        item.uploadDynamic();
    }
}
