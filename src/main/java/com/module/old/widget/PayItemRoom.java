/*
 * Shows one recharge option as a selectable tile. setContent binds a RechargeInfo's name, optional
 * card title tag and price into the views that initViews inflates. setItemSelected swaps between a
 * plain pair of text views and a bordered pair with a matching background. Both paths end in
 * updatePrice, which keeps the price hidden for items whose name carries the marker noted there.
 * setContent must run before setItemSelected has any effect, since selection is ignored while no
 * item is bound.
 */
package com.module.old.widget;

import app.core.lib.util.StringUtils;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.module.old.R;
import com.module.old.bean.RechargeInfo;

import me.grantland.widget.AutofitTextView;

public class PayItemRoom extends LinearLayout {

    /**
     * Bound item; null until setContent runs, and setItemSelected returns early while it is null.
     */
    private RechargeInfo rechargeInfo;
    private AutofitTextView coinText, coinBorderText;
    private AutofitTextView priceText, priceBorderText;
    private LinearLayout itemLayout;
    private TextView newTagText;
    private Resources resources;

    public PayItemRoom(Context context) {
        super(context);
        resources = context.getResources();
        initViews();
    }

    public PayItemRoom(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        resources = context.getResources();
        initViews();
    }

    /**
     * Only one text view of each pair is visible at a time; when unselected, the background
     * depends on whether the item has a card title, so tagged items keep their own frame.
     */
    public void setItemSelected(boolean isSelect) {
        if (rechargeInfo == null) return;
        if (isSelect) {
            coinBorderText.setVisibility(VISIBLE);
            priceBorderText.setVisibility(VISIBLE);
            coinText.setVisibility(GONE);
            priceText.setVisibility(GONE);
            itemLayout.setBackgroundResource(R.drawable.bg_pay_select_red_press);
        } else {
            coinBorderText.setVisibility(GONE);
            priceBorderText.setVisibility(GONE);
            coinText.setVisibility(VISIBLE);
            priceText.setVisibility(VISIBLE);

            if (!StringUtils.isBlank(rechargeInfo.getCardTitle())) {
                itemLayout.setBackgroundResource(R.drawable.bg_redborder_normal);
                coinText.setTextColor(resources.getColor(R.color.main_text_color));
                priceText.setTextColor(resources.getColor(R.color.main_text_color));
            } else {
                itemLayout.setBackgroundResource(R.drawable.bg_payselect_normal);
                coinText.setTextColor(resources.getColor(R.color.main_text_color));
                priceText.setTextColor(resources.getColor(R.color.main_text_color));
            }
        }

        // Runs after the visibility swap because the swap makes both price views visible again,
        // and updatePrice must hide them again for marked items.
        updatePrice();
    }

    private void updatePrice() {
        // 包机类商品不显示价格
        if (!StringUtils.isBlank(rechargeInfo.getName()) && rechargeInfo.getName().contains("包机")) {
            priceText.setVisibility(GONE);
            priceBorderText.setVisibility(GONE);
        } else {
            // Both copies get the same text, so switching selection never shows a stale price; a
            // price of 6 is shown as 6 followed by the fixed suffix.
            priceText.setText(rechargeInfo.getPrice() + "元");
            priceBorderText.setText(rechargeInfo.getPrice() + "元");
        }
    }

    public void setContent(RechargeInfo rechargeInfo) {
        this.rechargeInfo = rechargeInfo;
        coinText.setText(rechargeInfo.getName());
        coinBorderText.setText(rechargeInfo.getName());
        // A non-blank card title both shows the tag here and later picks the tagged background in
        // setItemSelected.
        if (!StringUtils.isBlank(rechargeInfo.getCardTitle())) {
            newTagText.setVisibility(VISIBLE);
            newTagText.setText(rechargeInfo.getCardTitle());
        } else {
            newTagText.setVisibility(GONE);
        }
        updatePrice();
    }

    /**
     * Inflates the item layout directly into this view, so the children found below are
     * descendants of this LinearLayout.
     */
    private void initViews() {
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.inlucde_pay_item_room, this);
        itemLayout = (LinearLayout) findViewById(R.id.item_ll);
        coinText = (AutofitTextView) findViewById(R.id.coin_tv);
        priceText = (AutofitTextView) findViewById(R.id.price_tv);

        coinBorderText = (AutofitTextView) findViewById(R.id.coin_border_tv);
        priceBorderText = (AutofitTextView) findViewById(R.id.price_border_tv);

        newTagText = (TextView) findViewById(R.id.newTv);
    }

}
