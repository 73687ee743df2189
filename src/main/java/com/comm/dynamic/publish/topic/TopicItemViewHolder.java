/*
 * View holder for one topic row: create inflates item_select_topic, bind fills in the image, name
 * and count, and a click hands the last bound topic to EventBus.getDefault().post.
 */
package com.comm.dynamic.publish.topic;

import app.image.loader.ImageLoader;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.comm.dynamic.R;
import com.comm.dynamic.bean.DynamicTopicBean;
import com.comm.dynamic.databinding.ItemSelectTopicBinding;
import com.module.common.recycleview.BaseViewHolder;

import org.greenrobot.eventbus.EventBus;

public class TopicItemViewHolder extends BaseViewHolder<ItemSelectTopicBinding> {

    /**
     * Null until bind runs, so a click before the first bind passes null.
     */
    private DynamicTopicBean.Topic topic;

    public TopicItemViewHolder(ViewDataBinding binding) {
        super(binding);
        // The listener is registered once and reads the field at click time, so a recycled holder
        // sends whichever topic it was bound to last.
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBus.getDefault().post(topic);
            }
        });
    }

    public static TopicItemViewHolder create(ViewGroup parent) {
        ItemSelectTopicBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.item_select_topic, parent, false);
        return new TopicItemViewHolder(binding);
    }

    public void bind(DynamicTopicBean.Topic topic) {
        this.topic = topic;
        ImageLoader.loadRounded(getBinding().topicImg, topic.image, 24);
        // A name of abc is shown as #abc#.
        getBinding().topicName.setText("#" + topic.name + "#");
        // A num of 12 gives 讨论12次.
        getBinding().topicDesc.setText("讨论" + topic.num + "次");
    }

}
