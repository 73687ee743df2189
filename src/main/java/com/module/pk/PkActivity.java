/*
 * Shows the PK room list with pull-to-refresh and load-more. Both gestures ask PkModel to load
 * data for tabType. The model's observed Integer drives onChanged, which on value 1 rebuilds or
 * extends the adapter from the model's current PkItemBean. Refresh sets tabType to 1 and load-more
 * increments it, and updateList uses this value to choose between replacing the list and appending
 * to it. onCreate must assign binding and viewModel before init, since init and the listeners it
 * installs use both.
 */
package com.module.pk;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import app.core.shared.PkListItems;
import app.viewmodel.ViewModelUtils;
import com.module.common.util.ImmersionBarUtils;
import app.core.lib.util.StatusBarUtils;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.module.common.base.BaseActivity;
import com.module.pk.bean.PkItemBean;
import com.module.pk.databinding.ActivityPkBinding;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;

import org.jetbrains.annotations.NotNull;

import java.util.ArrayList;
import java.util.List;

/**
 * PK初始界面
 */
@Route(path = "/pk/main/index")
public class PkActivity extends BaseActivity implements Observer<Integer> {
    private PkModel viewModel;
    private ActivityPkBinding binding;
    private PkListAdapter adapter;

    public static PkModel getViewModel(PkActivity activity) {
        return activity.viewModel;
    }

    /**
     * A tabType of 1 replaces the whole adapter content with titled sections; any other value
     * appends. With a null bean, only the refresh-layout calls run.
     */
    private void updateList() {
        PkItemBean bean = viewModel.getPkItem();
        //隐藏刷新和加载
        if (viewModel.tabType == 1) {
            binding.pkRefresh.finishRefresh();
        } else {
            binding.pkRefresh.finishLoadMore();
        }
        if(bean == null){
            return;
        }
        if (viewModel.tabType == 1) {
            List<PkListItems> targetObject = new ArrayList<>();
            if(bean.play != null){
                if(bean.play.size() > 0){
                    targetObject.add(PkListItems.title(getString(R.string.pk_title_join_pk)));
                    List<PkListItems> data = PkListItems.fromItems(bean.play);
                    targetObject.addAll(data);
                }
            }
            if(bean.finish != null){
                if(bean.finish.size() > 0){
                    targetObject.add(PkListItems.title(getString(R.string.pk_title_done_pk)));
                    // Finished rooms get status 2 in place on the model's bean before conversion,
                    // so anything else holding these objects also sees the change.
                    for(int i = 0; i < bean.finish.size(); i++){
                        bean.finish.get(i).status = 2;
                    }
                    List<PkListItems> data = PkListItems.fromItems(bean.finish);

                    targetObject.addAll(data);
                }
            }
            adapter.setItems(targetObject);
        } else {
            if(bean.play != null ){
                if(bean.play.size() > 0){
                    List<PkListItems> data = PkListItems.fromItems(bean.play);
                    adapter.addPlayItems(data);
                }
            }
            if(bean.finish != null){
                if(bean.finish.size() > 0){
                    for(int i = 0; i < bean.finish.size(); i++){
                        bean.finish.get(i).status = 2;
                    }
                    List<PkListItems> data = PkListItems.fromItems(bean.finish);
                    adapter.addFinishItems(data);
                }
            }
        }
        //判断是否还有更多数据
        boolean hasMore = false;
        // hasMore is true when either list has 10 or more entries, and a null list counts as not
        // full. For example, play 10 and finish 3 give true, while play 4 and finish 9 give false.
        if(bean.play != null){
            hasMore = bean.play.size() >= 10;
        }
        if(!hasMore){
            if(bean.finish != null){
                hasMore = bean.finish.size() >= 10;
            }
        }
        binding.pkRefresh.setEnableLoadMore(hasMore);
    }

    public static void start(Context context) {
        Intent starter = new Intent(context, PkActivity.class);
        context.startActivity(starter);
    }

    private void init() {
        int topHeight = StatusBarUtils.getStatusBarHeight(this);
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) binding.btnBack.getLayoutParams();
        // Moves the back button down by the status bar height.
        layoutParams.topMargin = topHeight;

        LinearLayoutManager manager = new LinearLayoutManager(this);
        adapter = new PkListAdapter();

        binding.pkList.setLayoutManager(manager);
        binding.pkList.setAdapter(adapter);

        binding.pkRefresh.autoRefresh();
        // Starts with false; updateList later passes its computed hasMore through this same call.
        binding.pkRefresh.setEnableLoadMore(false);
        binding.pkRefresh.setRefreshHeader(new ClassicsHeader(this));
        binding.pkRefresh.setRefreshFooter(new ClassicsFooter(this));
        binding.pkRefresh.setOnRefreshListener((@NonNull @NotNull RefreshLayout refreshLayout) -> {
            // Refresh resets tabType to 1 before loading, so the reply takes the replacing branch
            // of updateList.
            viewModel.tabType = 1;
            viewModel.loadPkItem(viewModel.tabType, "");
        });
        binding.pkRefresh.setOnLoadMoreListener((@NonNull @NotNull RefreshLayout refreshLayout) -> {
            // Load-more increments tabType before loading, so the reply takes the appending branch
            // of updateList.
            viewModel.tabType++;
            viewModel.loadPkItem(viewModel.tabType, "");
        });
    }

    @Override
    public void onChanged(Integer integer) {
        // The loading indicator is hidden for every emitted value, but only 1 updates the list.
        hideLoading();
        if (integer == 1) {
            updateList();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImmersionBarUtils.apply(this, false);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_pk);
        viewModel = ViewModelUtils.getViewModelFromActivity(
                this, PkModel.class
        );
        viewModel.observe(this, this);
        init();
    }

    public void onPkClick(View view) {
        // Only the back button is handled; clicks from any other view id do nothing.
        if(view.getId() == R.id.btn_back){
            finish();
        }
    }
}
