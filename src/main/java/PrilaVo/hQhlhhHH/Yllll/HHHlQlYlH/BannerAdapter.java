/*
 * Lists BannerInfo entries as image cards. Each row is an inflated arena_item whose body is sized
 * once in the constructor to the screen width minus 32dp at a fixed ratio. getView loads the image
 * into every row but shows the title and description only on the first row, which also gets top
 * padding. Later rows get only bottom padding. Child views are cached in a BannerHolder stored in
 * the row's tag.
 */
package PrilaVo.hQhlhhHH.Yllll.HHHlQlYlH;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.module.common.base.CommonApplication;
import com.module.old.R;
import com.module.old.bean.BannerInfo;

import java.util.List;

import app.image.loader.ImageLoader;
import app.core.lib.util.DisplayUtils;

public class BannerAdapter extends BaseAdapter {
	private Context context;
	private List<BannerInfo> banners;
	private RelativeLayout.LayoutParams itemParams;
	
	public BannerAdapter(Context pContext, final int pScreenWidth, List<BannerInfo> pBanners) {
		this.context = pContext;
		this.banners = pBanners;
		// For example, 1080px at 3x density gives 1080 - 96 = 984px wide.
		int itemWidth = pScreenWidth - DisplayUtils.dpToPx(context, 32.0f);
		// Keeps a 168:343 height-to-width ratio with truncating integer division: 168 * 984 / 343
		// = 165312 / 343 = 481px.
		int itemHight = 168 * itemWidth / 343;
		// A single params object, reused by every row's body layout.
		itemParams = new RelativeLayout.LayoutParams(itemWidth, itemHight);
	}
	
	@Override
	public int getCount() {
		return banners.size();
	}
	
	@Override
	public Object getItem(int position) {
		return banners.get(position);
	}
	
	@Override
	public long getItemId(int position) {
		return position;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		BannerHolder holder;
		if (convertView == null) {
			holder = new BannerHolder();
			convertView = View.inflate(context, R.layout.arena_item, null);
			holder
					.setBodyLayout(convertView.findViewById(R.id.body_rl))
					.setStoreImg(convertView.findViewById(R.id.storeImg))
					.setTvLayout(convertView.findViewById(R.id.tvLL))
					.setStoreNameText(convertView.findViewById(R.id.storeName))
					.setDescribeText(convertView.findViewById(R.id.describeTv));
			
			// Sizing happens only on inflate; recycled rows keep the size they already have.
			holder.getBodyLayout().setLayoutParams(itemParams);
			convertView.setTag(holder);
		} else {
			holder = (BannerHolder) convertView.getTag();
		}
		
		BannerInfo info = banners.get(position);
		ImageLoader
				.with(CommonApplication.getInstance())
				.load(info.getImgUrl())
				.into(holder.getStoreImg());
		
		// Both branches set padding and text-area visibility because a view that served row 0 can
		// be recycled for another position, and the reverse.
		if (position == 0) {
			convertView.setPadding(0, DisplayUtils.dpToPx(context, 16.0f), 0, DisplayUtils.dpToPx(context, 16.0f));
			holder.getTvLayout().setVisibility(View.VISIBLE);
			holder.getStoreNameText().setText(info.getTitle());
			holder.getDescribeText().setText(info.getDescribe());
		} else {
			holder.getTvLayout().setVisibility(View.GONE);
			convertView.setPadding(0, 0, 0, DisplayUtils.dpToPx(context, 16.0f));
		}
		return convertView;
	}
	
	
	/**
	 * Caches a row's child views. Setters cast from View and return this so the lookups chain in
	 * getView.
	 */
	public class BannerHolder {
		private RelativeLayout bodyLayout;
		private ImageView storeImg;
		private LinearLayout tvLayout;
		private TextView storeNameText;
		private TextView describeText;
		
		public BannerHolder setTvLayout(View pView) {
			this.tvLayout = (LinearLayout) pView;
			return this;
		}
		
		public BannerHolder setBodyLayout(View pView) {
			this.bodyLayout = (RelativeLayout) pView;
			return this;
		}
		
		public BannerHolder setDescribeText(View pView) {
			this.describeText = (TextView) pView;
			return this;
		}
		
		public BannerHolder setStoreNameText(View pView) {
			this.storeNameText = (TextView) pView;
			return this;
		}
		
		public BannerHolder setStoreImg(View pView) {
			this.storeImg = (ImageView) pView;
			return this;
		}
		
		public RelativeLayout getBodyLayout() {
			return bodyLayout;
		}
		
		public LinearLayout getTvLayout() {
			return tvLayout;
		}
		
		public ImageView getStoreImg() {
			return storeImg;
		}
		
		public TextView getStoreNameText() {
			return storeNameText;
		}
		
		public TextView getDescribeText() {
			return describeText;
		}
	}
}
