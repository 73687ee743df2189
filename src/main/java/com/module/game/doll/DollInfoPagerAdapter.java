/*
 * The two pages under a claw machine's video, "娃娃详情" (the doll's name and description) and
 * "抓取记录" (the machine's latest rounds). Used both by the ViewPager2 and by the detail list;
 * setRecord fills both pages from the machine's record reply.
 */
package com.module.game.doll;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DollInfoPagerAdapter extends RecyclerView.Adapter<DollInfoPagerAdapter.PageHolder> {

    private DollRecordInfo record;

    public void setRecord(DollRecordInfo record) {
        this.record = record;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return 2;
    }

    @NonNull
    @Override
    public PageHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        TextView text = new TextView(parent.getContext());
        text.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        int pad = (int) (12 * parent.getResources().getDisplayMetrics().density);
        text.setPadding(pad, pad, pad, pad);
        text.setTextColor(Color.DKGRAY);
        text.setTextSize(14);
        return new PageHolder(text);
    }

    @Override
    public void onBindViewHolder(@NonNull PageHolder holder, int position) {
        DollRecordInfo.Detail detail = record == null ? null : record.data;
        StringBuilder sb = new StringBuilder();
        if (position == 0) {
            if (detail != null) {
                sb.append(detail.name == null ? "" : detail.name);
                if (!TextUtils.isEmpty(detail.desc)) {
                    sb.append("\n").append(detail.desc);
                }
            }
        } else {
            if (detail == null || detail.records == null || detail.records.isEmpty()) {
                sb.append("暂无抓取记录");
            } else {
                SimpleDateFormat format = new SimpleDateFormat("MM-dd HH:mm", Locale.CHINA);
                for (DollRecordInfo.Record r : detail.records) {
                    sb.append(format.format(new Date(r.time))).append("  ").append(r.name)
                            .append(r.result == 1 ? "  抓中了" : "  未抓中").append("\n");
                }
            }
        }
        holder.text.setText(sb.toString().trim());
    }

    static class PageHolder extends RecyclerView.ViewHolder {
        final TextView text;

        PageHolder(TextView text) {
            super(text);
            this.text = text;
        }
    }
}
