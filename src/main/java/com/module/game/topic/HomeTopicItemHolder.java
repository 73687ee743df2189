/*
 * RecyclerView holder for one topic card, showing its image, name, follower count and a follow
 * button, and opening the topic page when the card is tapped. The constructor wires both click
 * handlers once, while bind swaps in the HomeTopicBean those handlers read, so a recycled holder
 * always acts on the bean bound last. Follow changes go through the GameModel found from the
 * hosting context.
 */
package com.module.game.topic;

import app.viewmodel.ViewModelUtils;
import app.image.loader.ImageLoader;
import com.alibaba.android.arouter.launcher.ARouter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.comm.dynamic.bean.HomeTopicBean;
import com.module.common.recycleview.BaseViewHolder;
import com.module.game.GameModel;
import com.module.game.R;
import com.module.ui.databinding.UiItemGameHomeTopicBinding;

public class HomeTopicItemHolder extends BaseViewHolder<UiItemGameHomeTopicBinding> {

    private String[] bgColors = new String[]{"#FFF4F5", "#F7F6FE", "#FFFCEC", "#EEFAFF"};
    private GameModel gameModel;

    private HomeTopicBean topicBean;

    public static HomeTopicItemHolder create(ViewGroup parent){
        return new HomeTopicItemHolder(DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.ui_item_game_home_topic, parent, false));
    }

    public HomeTopicItemHolder(ViewDataBinding binding) {
        super(binding);
        // Fetched once per holder from the inflated root's context; every follow toggle goes
        // through this model.
        gameModel = ViewModelUtils.getViewModelFromContext(binding.getRoot().getContext(), GameModel.class);
        getBinding().homeTopicBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps before the first bind do nothing.
                if (topicBean != null) {
                    // Flips 1 to 0 and anything else to 1, then updates the background,
                    // followTopic and the shown count from the new value without waiting for a
                    // reply; e.g. num 10 with hasFollow 0 becomes hasFollow 1 and shows 11.
                    topicBean.hasFollow = topicBean.hasFollow==1?0:1;
                    getBinding().homeTopicBtn.setBackgroundResource(topicBean.hasFollow==1?R.drawable.ui_shape_home_topic_btn_bg_n:R.drawable.ui_shape_home_topic_btn_bg);
                    gameModel.followTopic(topicBean.hasFollow, topicBean.topicId);
                    topicBean.num = topicBean.hasFollow ==1?topicBean.num +1:topicBean.num -1;
                    getBinding().homePeopleNum.setText(topicBean.num + "人");

                }
            }
        });
        getBinding().getRoot().setOnClickListener(v -> {
            onItemClick(v);
        });
    }

    private void onItemClick(View v) {
        ARouter.getInstance().build("/dynamic/topic")
                .withInt("type", 1)
                .withInt("targetId", topicBean.topicId)
                .withString("title", topicBean.name)
                .navigation();
    }

    public void bind(HomeTopicBean bean, int position) {
        // Stored so the handlers set up in the constructor act on this bean; position is not used.
        this.topicBean = bean;
        ImageLoader.load(getBinding().homeTopicImg, bean.image, 0);
        getBinding().homeTopicName.setText(bean.name);
        getBinding().homeTopicBtn.setBackgroundResource(bean.hasFollow==1?R.drawable.ui_shape_home_topic_btn_bg_n:R.drawable.ui_shape_home_topic_btn_bg);
        getBinding().homePeopleNum.setText(topicBean.num + "人");
    }

}
