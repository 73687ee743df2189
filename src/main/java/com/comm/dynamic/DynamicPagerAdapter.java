/*
 * Pages of DynamicFragment's ViewPager2, one per feed category (setCategories). Each page
 * (item_dynamic_pager) pulls the category's feed from the server, page by page: pull to refresh
 * reloads page 1, load-more appends the next page. A page on screen listens on EventBus for its
 * entries being deleted (DynamicItemBean posts itself) or published (DynamicPublishBean), and
 * drops or reloads them. The topic screen (DynamicTopicActivity) shows one such page of a topic's entries.
 */
package com.comm.dynamic;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.core.base.rx.ResultObserver;
import app.net.intercept.ServiceLocator;
import lib.core.support.util.ToastUtil;

import com.comm.dynamic.bean.DynamicCategoryBean;
import com.comm.dynamic.bean.DynamicListBean;
import com.comm.dynamic.bean.DynamicPublishBean;
import com.comm.dynamic.databinding.ItemDynamicPagerBinding;
import com.comm.dynamic.item.DynamicItemBean;
import com.comm.dynamic.item.DynamicItemViewHolder;
import app.common.text.parser.ContentParser;
import com.module.common.recycleview.BaseRecyclerAdapter;
import com.module.common.recycleview.BaseViewHolder;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

/**
 * Outer adapter with one page per category. Each page is a PageHolder that owns its own inner
 * ListAdapter, fetches its own feed and keeps its own page counter.
 */
public class DynamicPagerAdapter extends BaseRecyclerAdapter {
    /**
     * Owned copy of the categories. setCategories replaces its whole contents.
     */
    private final List<DynamicCategoryBean.Category> categories = new ArrayList<>();

    /**
     * A null list clears every page. notifyDataSetChanged then rebinds all pages, which lets each
     * one decide whether to reload.
     */
    public void setCategories(List<DynamicCategoryBean.Category> list) {
        categories.clear();
        if (list != null) {
            categories.addAll(list);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return categories.size();
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Every page view gets its own holder and, with it, its own row list and paging state.
        return new PageHolder(DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.item_dynamic_pager, parent, false));
    }

    /**
     * Binding passes the position's category type to setType. That call loads only when the type
     * differs or the page is empty, so rebinding the same category keeps its rows.
     */
    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        ((PageHolder) holder).setType(categories.get(position).type);
    }

    /** One category's feed (or one topic's entries of it). */
    public static class PageHolder extends BaseViewHolder<ItemDynamicPagerBinding> {
        /**
         * Static, so one parser is shared by the items of every page.
         */
        private static final ContentParser PARSER = new ContentParser();
        private final ListAdapter listAdapter = new ListAdapter();
        /**
         * Starts at -1, and an empty list also forces a load, so the first setType always fetches.
         */
        private int type = -1;
        /** The topic whose entries the page lists; 0 for the whole category. */
        int targetId;
        /**
         * The last page number asked for, counted from 1. Load-more raises it before the request,
         * and a failed request rolls it back.
         */
        private int page = 1;

        PageHolder(ViewDataBinding binding) {
            super(binding);
            getBinding().dynamicList.setLayoutManager(new LinearLayoutManager(itemView.getContext()));
            getBinding().dynamicList.setAdapter(listAdapter);
            getBinding().dynamicRefresh.setRefreshHeader(new ClassicsHeader(itemView.getContext()));
            getBinding().dynamicRefresh.setRefreshFooter(new ClassicsFooter(itemView.getContext()));
            // Load-more stays off until a reply brings at least one item (see the end of load).
            getBinding().dynamicRefresh.setEnableLoadMore(false);
            getBinding().dynamicRefresh.setOnRefreshListener(layout -> {
                // A refresh asks for page 1, and the reply for page 1 replaces the rows instead of
                // appending.
                page = 1;
                load();
            });
            getBinding().dynamicRefresh.setOnLoadMoreListener(layout -> {
                page++;
                load();
            });
        }

        void setType(int type) {
            // A recycled page of another category starts again from page 1.
            if (this.type != type || listAdapter.getItemCount() == 0) {
                this.type = type;
                page = 1;
                load();
            }
        }

        private void load() {
            // Both values are captured at request time so the reply can be matched against the
            // page's state when it arrives.
            final int requested = page;
            final int forType = type;
            ServiceLocator.get(DynamicApi.class).getDynamicList(forType, targetId, requested)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new ResultObserver<DynamicListBean>() {
                        @Override
                        public void onResult(DynamicListBean bean) {
                            // Both indicators are stopped whichever gesture started the request,
                            // and even when the reply is then dropped.
                            getBinding().dynamicRefresh.finishRefresh();
                            getBinding().dynamicRefresh.finishLoadMore();
                            // The page was rebound to another category while the request was in
                            // flight. For example, a reply for type 3 that arrives after
                            // setType(5) is ignored.
                            if (forType != type) {
                                return;
                            }
                            if (!bean.isState()) {
                                ToastUtil.show(bean.getMsg());
                                // The counter is rolled back only if nothing moved it meanwhile.
                                // If page 3 fails with page still 3, it becomes 2, so the next
                                // load-more asks for 3 again. A refresh that has already set it to
                                // 1 is left alone.
                                if (requested > 1 && page == requested) {
                                    page = requested - 1;
                                }
                                return;
                            }
                            // A successful reply with null data counts as an empty page.
                            List<DynamicItemBean> items = bean.data != null ? bean.data : new ArrayList<>();
                            for (DynamicItemBean item : items) {
                                // Each item is prepared with the shared parser before the row
                                // adapter ever sees it.
                                item.initItemData(PARSER);
                            }
                            // Page 1 replaces the list. Any later page is added after the rows
                            // already shown.
                            if (requested == 1) {
                                listAdapter.setItems(items);
                            } else {
                                listAdapter.append(items);
                            }
                            // An empty page turns load-more off, and the next reply that brings
                            // items turns it back on.
                            getBinding().dynamicRefresh.setEnableLoadMore(!items.isEmpty());
                        }
                    });
        }

        @Override
        public void onShow() {
            // Registers only once, even if onShow runs again while the page is already registered.
            if (!EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().register(this);
            }
        }

        @Override
        public void onHide() {
            // While hidden, the page hears no events, so deletions and publishes posted meanwhile
            // are not applied to it.
            EventBus.getDefault().unregister(this);
        }

        @Override
        public void onDestroy() {
            // Checked here because the page may already have been unregistered by onHide.
            if (EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().unregister(this);
            }
        }

        @Subscribe(threadMode = ThreadMode.MAIN)
        public void onItemChanged(DynamicItemBean item) {
            // Only the delete status removes a row. Any other status on a posted item is ignored
            // here.
            if (item.getUploadStatus() == DynamicItemBean.STATUS_DELETE) {
                listAdapter.remove(item);
            }
        }

        @Subscribe(threadMode = ThreadMode.MAIN)
        public void onPublished(DynamicPublishBean result) {
            // Every page that is registered reloads page 1 after a successful publish. A failed
            // publish arrives with state false and changes nothing.
            if (result.isState()) {
                page = 1;
                load();
            }
        }
    }

    /** The feed rows of one page. */
    static class ListAdapter extends BaseRecyclerAdapter {
        private final List<DynamicItemBean> items = new ArrayList<>();

        void setItems(List<DynamicItemBean> list) {
            items.clear();
            // The rows are copied into this adapter's own list, so later changes to the caller's
            // list do not reach it.
            items.addAll(list);
            notifyDataSetChanged();
        }

        void append(List<DynamicItemBean> list) {
            // The start index is read before adding. For example, with 20 rows and 10 new ones,
            // positions 20 to 29 are reported as inserted.
            int start = items.size();
            items.addAll(list);
            notifyItemRangeInserted(start, list.size());
        }

        void remove(DynamicItemBean item) {
            // The row is found with equals. An item that is not in this page's list is skipped, so
            // a delete event reaches every page but touches only the page that holds the item.
            int i = items.indexOf(item);
            if (i >= 0) {
                items.remove(i);
                notifyItemRemoved(i);
            }
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        @NonNull
        @Override
        public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // The rows are built and bound by DynamicItemViewHolder, which receives the item
            // prepared in load.
            return DynamicItemViewHolder.create(parent);
        }

        @Override
        public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
            ((DynamicItemViewHolder) holder).bind(items.get(position));
        }
    }
}
