/*
 * Feeds a list of HeaderUI items to a RecyclerView, creating every row as a HeaderItemHolder and
 * binding the item at each position; setHeaders replaces the list as a whole.
 */
package com.module.user.header;

import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.module.common.recycleview.BaseRecyclerAdapter;
import com.module.common.recycleview.BaseViewHolder;

import java.util.List;

public class HeaderAdapter extends BaseRecyclerAdapter {

    public List<HeaderUI> headers;

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        // Holders of any other type are left unbound.
        if(holder instanceof HeaderItemHolder){
            ((HeaderItemHolder)holder).bindHeader(headers.get(position));
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows, so the adapter can be attached before any headers
        // arrive.
        return headers == null ? 0 : headers.size();
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return HeaderItemHolder.create(parent);
    }

    public void setHeaders(List<HeaderUI> headers) {
        this.headers = headers;
        // Reports headers.size() new rows starting at 0, so 12 headers inserts rows 0 to 11; it
        // expects a non-null list.
        notifyItemRangeInserted(0,headers.size());
    }
}
