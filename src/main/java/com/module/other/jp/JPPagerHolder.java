/*
 * Shows one JP category page as a pull-to-refresh list of JPItemHolder rows. The constructor wires
 * the inner JPItemAdapter and the refresh layout once. bind records the PageInfo and calls
 * autoRefresh on the refresh layout. The onRefresh callback runs loadItems, which asks JPApi for
 * that page's id and replaces the adapter's list. pageInfo must be set by bind before loadItems
 * can run.
 */
package com.module.other.jp;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.shared.data.api.JPApi;
import com.shared.data.api.PageInfo;
import com.shared.core.rx.ValueCallback2;
import app.net.intercept.ServiceLocator;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.module.common.recycleview.BaseViewHolder;
import com.module.other.R;
import com.module.other.databinding.ItemJpPagerBinding;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.MaterialHeader;

public class JPPagerHolder extends BaseViewHolder<ItemJpPagerBinding> {

    public PageInfo pageInfo;
    public JPApi api = ServiceLocator.get(JPApi.class);

    /**
     * One item adapter per holder, kept across binds. After a rebind the old rows stay on screen
     * until loadItems replaces them.
     */
    public JPItemAdapter itemAdapter = new JPItemAdapter();

    public JPPagerHolder(ViewDataBinding binding) {
        super(binding);
        getBinding().jpPagerList.setLayoutManager(new LinearLayoutManager(itemView.getContext()));
        getBinding().jpPagerList.setAdapter(itemAdapter);

        getBinding().jpPagerRefresh.setRefreshHeader(new MaterialHeader(itemView.getContext()));
        getBinding().jpPagerRefresh.setRefreshFooter(new ClassicsFooter(itemView.getContext()));
        getBinding().jpPagerRefresh.setEnableLoadMore(false);
        getBinding().jpPagerRefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {

            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Each refresh fetches the whole page again and replaces the list rather than
                // adding to it.
                loadItems();
            }
        });
    }

    public static JPPagerHolder create(ViewGroup parent){
        return new JPPagerHolder(DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),R.layout.item_jp_pager,parent,false));
    }

    public void bind(PageInfo info){
        pageInfo = info;

        getBinding().jpPagerRefresh.autoRefresh();
    }

    public void loadItems(){
        final PageInfo requested = pageInfo;
        // pageInfo.id selects the category. For example, the 叠叠乐 tab set up in JPRewardActivity
        // sends 7.
        api.getJPList(pageInfo.id).subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
                .observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new ValueCallback2<JPListResult>() {
                    @Override
                    public void onValue(JPListResult result) {
                        if (requested != pageInfo) {
                            return;
                        }
                        // These two calls run before the state check, so they also happen when the
                        // result failed.
                        getBinding().jpPagerRefresh.finishRefresh();
                        getBinding().jpPagerRefresh.finishLoadMore();
                        // A failed result leaves the earlier rows showing.
                        if(result.isState()){
                            itemAdapter.setItems(result.data);
                        }
                    }
                });
    }
}
