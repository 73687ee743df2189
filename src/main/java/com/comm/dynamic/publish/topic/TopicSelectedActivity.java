/*
 * Topic picker screen. onCreate binds the layout, gets DynamicModel and observes it, then init
 * wires up the topic list and asks the model for categories. The model's integer signals drive the
 * rest: 4 builds one clickable TextView per category and selects the first, and 5 fills the topic
 * list for the selected category. Picking a category requests its topics only when it differs from
 * the current one. Typing a name shows a preview, and confirming it sends a new Topic holding just
 * that name to EventBus.getDefault().post and closes the screen.
 */
package com.comm.dynamic.publish.topic;

import app.viewmodel.ViewModelUtils;
import app.core.lib.util.DisplayUtils;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.comm.dynamic.DynamicModel;
import com.comm.dynamic.R;
import com.comm.dynamic.bean.DynamicCategoryBean;
import com.comm.dynamic.bean.DynamicTopicBean;
import com.comm.dynamic.databinding.ActivityTopicSelectedBinding;
import com.module.common.base.BaseActivity;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

public class TopicSelectedActivity extends BaseActivity implements Observer<Integer> {

    private ActivityTopicSelectedBinding binding;
    private DynamicModel viewModel;
    /**
     * Parallel to categoryBean.category: the view at position j belongs to the category at j, and
     * selectCategory relies on this for highlighting.
     */
    private ArrayList<TextView> categoryViews = new ArrayList<>();
    private TopicChildAdapter childAdapter;
    /**
     * -1 means nothing is selected yet, so the first selectCategory call always requests topics.
     */
    private int selectedCategoryIndex = -1;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_topic_selected);
        viewModel = ViewModelUtils.getViewModelFromActivity(this, DynamicModel.class);
        // This activity is its own Observer, so model signals arrive in onChanged.
        viewModel.observe(this, this);


        // init uses binding and viewModel, so it must run after both assignments above.
        init();
    }

    /**
     * Annotated with @Subscribe using EventBus's ThreadMode.MAIN; whatever topic arrives, the
     * screen just closes.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void selectedTopic(DynamicTopicBean.Topic topic) {
        finish();
    }

    public void onTopicCLick(View view) {
        int id = view.getId();
        if (id == R.id.btn_back) {
            finish();
        } else if (id == R.id.view11) {
            DynamicTopicBean.Topic topic = new DynamicTopicBean.Topic();
            topic.name = binding.newTopicInput.getEditableText().toString();
            EventBus.getDefault().post(topic);
            finish();
        }
    }

    private void init() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        childAdapter = new TopicChildAdapter();

        binding.topicChildList.setLayoutManager(layoutManager);
        binding.topicChildList.setAdapter(childAdapter);

        // Categories are requested once per onCreate.
        viewModel.requestCategories();

        binding.newTopicInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Typing ab shows #ab#, and the preview layout is visible only while the input is
                // non-empty; it becomes GONE when the input is cleared.
                binding.topicName.setText("#" + s + "#");
                binding.newTopicLayout.setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * Launches with no extras, because the screen needs nothing passed in.
     */
    public static void start(AppCompatActivity activity) {
        Intent intent = new Intent(activity, TopicSelectedActivity.class);
        activity.startActivity(intent);
    }

    @Override
    public void onChanged(Integer integer) {
        // Any value other than 4 or 5 is ignored.
        if (integer == 4) {
            loadCategories();
        } else if (integer == 5) {
            loadTopics();
        }
    }

    private void loadTopics() {
        DynamicTopicBean bean = viewModel.getTopicBean();
        // A null bean or a null list leaves the list showing whatever it had.
        if (bean == null)
            return;
        List<DynamicTopicBean.Topic> topic = bean.topic;
        if (topic != null) {
            childAdapter.setTopics(topic);
        }
    }

    private void loadCategories() {
        DynamicCategoryBean categoryBean = viewModel.getCategoryBean();
        if (categoryBean == null)
            return;
        if (categoryBean.category != null) {
            // Each category becomes a full-width TextView 60dp tall with bold, centred 14sp black
            // text, appended to topicCategoryContainer.
            for (int i = 0; i < categoryBean.category.size(); i++) {
                TextView topicView = new TextView(this);
                topicView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DisplayUtils.dpToPx(this, 60.0F)));
                topicView.setTextSize(14);
                topicView.setTypeface(Typeface.DEFAULT_BOLD);
                topicView.setTextColor(getResources().getColor(R.color.black));
                topicView.setText(categoryBean.category.get(i).name);
                topicView.setGravity(Gravity.CENTER);

                // A copy of the loop index, so each click listener captures its own row's index;
                // for example, the third view always selects index 2.
                final int finalI = i;
                topicView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onCategoryClicked(finalI, categoryBean, v);
                    }
                });
                binding.topicCategoryContainer.addView(topicView);
                categoryViews.add(topicView);
            }
            // An empty category list leaves nothing selected and no topics requested.
            if (!categoryBean.category.isEmpty()) {
                selectCategory(0, categoryBean.category.get(0));
            }
        }
    }

    private void onCategoryClicked(int index, DynamicCategoryBean categoryBean, View v) {
        selectCategory(index, categoryBean.category.get(index));
    }

    private void selectCategory(int index, DynamicCategoryBean.Category item) {
        for (int j = 0; j < categoryViews.size(); j++) {
            // The selected row turns white and all others turn transparent.
            categoryViews.get(j).setBackgroundColor(getResources().getColor(j == index ? R.color.white : R.color.transparent));
            if (j == index) {
                // Re-tapping the category that is already selected changes only colours; for
                // example, tapping index 1 twice requests topics once.
                if (index != selectedCategoryIndex) {
                    selectedCategoryIndex = j;
                    // The second argument is always an empty string here.
                    viewModel.requestTopics(item.type, "");
                }
            }
        }
    }
}
