/*
 * Binds a list of DollInfo records to list rows, inflating one shipped_doll_item per row and
 * reusing rows through a holder kept in the view's tag. The caller owns the doll list and the
 * selection map and can swap the list with setDolls. The adapter only reads the map: a row shows
 * as ticked when its position is a key there. getView fills the image, name, game number and
 * count, hides the divider on the last row, and shows the noAlone label for one goods/spec
 * combination.
 */
package PrilaVo.hQhlhhHH.Yllll.HHHlQlYlH;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.module.common.base.CommonApplication;
import com.module.old.R;
import com.module.old.bean.DollInfo;

import app.image.loader.ImageLoader;

import java.util.List;
import java.util.Map;

public class ShippedDollAdapter extends BaseAdapter {
	
	public Context context;
	public List<DollInfo> dolls;
	/**
	 * Only the keys are read here and the values are ignored. Keys are list positions, not doll
	 * identities, so a selection stays on a position rather than on an item if the list order
	 * changes.
	 */
	public Map<Integer, Integer> selectedPositions;
	
	public ShippedDollAdapter(Context pContext, List<DollInfo> pDolls, Map<Integer, Integer> pSelectedPositions) {
		this.context = pContext;
		this.dolls = pDolls;
		this.selectedPositions = pSelectedPositions;
	}
	
	/**
	 * Only the list reference is replaced and no refresh is requested here, so the caller has to
	 * notify the adapter before rows redraw.
	 */
	public void setDolls(List<DollInfo> pDolls) {
		this.dolls = pDolls;
	}
	
	@Override
	public int getCount() {
		return dolls.size();
	}
	
	@Override
	public Object getItem(int position) {
		return dolls.get(position);
	}
	
	@Override
	public long getItemId(int position) {
		return position;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ShippedDollHolder holder;
		// The holder is built only for a freshly inflated row, so findViewById runs once per row
		// view; recycled rows bring their holder back through the tag.
		if (convertView == null) {
			holder = new ShippedDollHolder();
			convertView = View.inflate(context, R.layout.shipped_doll_item, null);
			holder.setDollImg(convertView.findViewById(R.id.dollImg))
					.setDollNameText(convertView.findViewById(R.id.dollName))
					.setDollNumText(convertView.findViewById(R.id.dollNum))
					.setSelectImg(convertView.findViewById(R.id.select_img))
					.setNumText(convertView.findViewById(R.id.num))
					.setLineView(convertView.findViewById(R.id.line))
					.setNoAloneText(convertView.findViewById(R.id.noAlone));
			convertView.setTag(holder);
		} else {
			holder = (ShippedDollHolder) convertView.getTag();
		}
		
		DollInfo info = dolls.get(position);
		
		// Hides the divider under the final row only. With 4 dolls, position 3 loses it and
		// positions 0 to 2 keep it. Both branches set visibility because a recycled row keeps its
		// previous state.
		if (position == dolls.size() - 1) {
			holder.getLineView().setVisibility(View.GONE);
		} else {
			holder.getLineView().setVisibility(View.VISIBLE);
		}
		
		ImageLoader
				.with(CommonApplication.getInstance())
				.load(info.getDollImg())
				.into(holder.getDollImg());
		
		holder.getDollNameText().setText(info.getDollName());
		holder.getDollNumText().setText("游戏编号: " + info.getOptId());
		// The empty-string concatenation hands setText a String whatever numeric type getNum
		// returns.
		holder.getNumText().setText("" + info.getNum());
		/* 添加被选中物品 */
		if (selectedPositions.containsKey(position)) {
			holder.getSelectImg().setBackgroundResource(R.drawable.icon_ticked_orange);
		} else {
			holder.getSelectImg().setBackgroundResource(R.drawable.icon_untick);
		}
		
		// The noAlone label appears only for goods type 0 with spec type 1; any other pair hides
		// it.
		if (info.getGoodsType() == 0 && info.getSpecType() == 1) {
			holder.getNoAloneText().setVisibility(View.VISIBLE);
		} else {
			holder.getNoAloneText().setVisibility(View.GONE);
		}
		return convertView;
	}
	
	
	/**
	 * Caches one row's child views. Each setter casts from View and returns this so getView can
	 * chain them; a layout view of another class fails with ClassCastException at the cast.
	 */
	public class ShippedDollHolder {
		private ImageView dollImg;
		private TextView dollNameText;
		private TextView dollNumText;
		/** 物品数量 */
		private TextView numText;
		/** 是否被选中 */
		private ImageView selectImg;
		private View lineView;
		private TextView noAloneText;
		
		public ShippedDollHolder setDollImg(View pView) {
			this.dollImg = (ImageView) pView;
			return this;
		}
		
		public ShippedDollHolder setDollNameText(View pView) {
			this.dollNameText = (TextView) pView;
			return this;
		}
		
		public ShippedDollHolder setSelectImg(View pView) {
			this.selectImg = (ImageView) pView;
			return this;
		}
		
		public ShippedDollHolder setNumText(View pView) {
			this.numText = (TextView) pView;
			return this;
		}
		
		public ShippedDollHolder setDollNumText(View pView) {
			this.dollNumText = (TextView) pView;
			return this;
		}
		
		public ShippedDollHolder setLineView(View pView) {
			this.lineView = pView;
			return this;
		}
		
		public ShippedDollHolder setNoAloneText(View pView) {
			this.noAloneText = (TextView) pView;
			return this;
		}
		
		public TextView getNoAloneText() {
			return noAloneText;
		}
		
		public ImageView getDollImg() {
			return dollImg;
		}
		
		public TextView getDollNameText() {
			return dollNameText;
		}
		
		public TextView getNumText() {
			return numText;
		}
		
		public TextView getDollNumText() {
			return dollNumText;
		}
		
		public View getLineView() {
			return lineView;
		}
		
		public ImageView getSelectImg() {
			return selectImg;
		}
	}
}
