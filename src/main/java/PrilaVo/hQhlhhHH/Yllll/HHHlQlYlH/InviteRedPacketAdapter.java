/*
 * Feeds a grid of red-packet cells and picks one of four looks per packet by uid: an invite entry
 * for uid -3, the current user's own packet, a closed-packet image for uid 0, or another user's
 * packet. Cell size is computed once in the constructor from the screen width. Packets that belong
 * to a user start a per-position CountDownLabelTimer, which shows the remaining time and swaps to
 * the open button when it finishes. Timers live in a position-keyed map exposed by
 * getCountDownTimers, and open taps go to the OpenRedListener the caller sets.
 */
package PrilaVo.hQhlhhHH.Yllll.HHHlQlYlH;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.os.CountDownTimer;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.module.common.base.CommonApplication;
import com.module.old.R;
import com.module.old.bean.InviteRedPacket;

import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.image.loader.ImageLoader;
import app.core.lib.util.CircleTransform;
import app.core.lib.util.DisplayUtils;
import app.core.lib.util.TimeFormatUtils;
import app.core.common.prefs.PreferenceHelper;

/**
 * 记录： 红包adapter
 * <p>
 */

public class InviteRedPacketAdapter extends BaseAdapter {
	
	/**
	 * Keeps at most one timer per grid position. startCountDown cancels the stored one before
	 * putting a new one under the same key.
	 */
	private Map<Integer, CountDownTimer> countDownTimers = new HashMap<>();
	private Context context;
	private List<InviteRedPacket> packets;
	/**
	 * Read each time the invite cell is bound, so a change shows only after that cell is next
	 * drawn.
	 */
	private boolean animateHand;
	private OpenRedListener openListener;
	private ObjectAnimator floatAnimator;
	private RelativeLayout.LayoutParams marginParams;
	private LinearLayout.LayoutParams itemParams;
	
	public InviteRedPacketAdapter(Activity pContext, int pScreenWidth, List<InviteRedPacket> pPackets) {
		this.context = pContext;
		this.packets = pPackets;
		
		// Three cells share the width left after subtracting 172dp. For example, a 1080px screen
		// at 3x density gives (1080 - 516) / 3 = 188px per cell.
		int ItemWidth = (pScreenWidth - DisplayUtils.dpToPx(pContext, 172.0f)) / 3;
		
		// Keeps an 84:68 height-to-width ratio in integer math: 84 * 188 / 68 = 232px. Multiplying
		// before dividing avoids losing precision early.
		int ItemHeight = 84 * ItemWidth / 68;
		
		// A single params object, shared by all three size-setting views of every cell.
		itemParams = new LinearLayout.LayoutParams(ItemWidth, ItemHeight);
	}
	
	public void setOpenListener(OpenRedListener listener) {
		this.openListener = listener;
	}
	
	@Override
	public int getCount() {
		return packets.size();
	}
	
	@Override
	public Object getItem(int position) {
		return packets.get(position);
	}
	
	@Override
	public long getItemId(int position) {
		return position;
	}
	
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		InviteHolder holder;
		if (convertView == null) {
			holder = new InviteHolder();
			convertView = View.inflate(this.context, R.layout.grid_red_item, null);
			holder
					.setInviteLayout(convertView.findViewById(R.id.inviteRl))
					.setMoneyText(convertView.findViewById(R.id.getMoney))
					.setOpenRedLayout(convertView.findViewById(R.id.openRedLL))
					.setUserPhoto(convertView.findViewById(R.id.userPhoto))
					.setOpenButton(convertView.findViewById(R.id.btn_open))
					.setTimeText(convertView.findViewById(R.id.time))
					.setNoOpenImg(convertView.findViewById(R.id.noOpneRedImg))
					.setNameText(convertView.findViewById(R.id.name))
					.setInvitePointImg(convertView.findViewById(R.id.img_invite_point))
					.setHandImg(convertView.findViewById(R.id.handImg));

			
			/* 设置 Item 的布局参数 */
			holder.getInviteLayout().setLayoutParams(itemParams);
			// Applied only on inflate, so the invite layout, the open layout and the closed-packet
			// image all fill the same cell size; recycled cells keep it.
			holder.getOpenRedLayout().setLayoutParams(itemParams);
			holder.getNoOpenImg().setLayoutParams(itemParams);
			convertView.setTag(holder);
		} else {
			holder = (InviteHolder) convertView.getTag();
		}
		final InviteRedPacket red = packets.get(position);
		
		if (red.getUid() == -3L) {
			//uid 为 -3 时显示邀请入口
			
			holder.getInviteLayout().setVisibility(View.VISIBLE);
			holder.getInvitePointImg().setVisibility(View.VISIBLE);
			
			holder.getOpenRedLayout().setVisibility(View.GONE);
			holder.getNoOpenImg().setVisibility(View.GONE);
			holder.getNameText().setVisibility(View.INVISIBLE);
			holder.getMoneyText().setText(red.getRemark());
			
			// The hand is first pushed down by the invite layout's measured height, then moved
			// upward by half that height less 15dp. With a measured height of 300px and 15dp =
			// 45px, it travels to -(150 - 45) = -105px. Before layout the measured height is 0, so
			// the margin is 0 and the travel becomes +45px.
			if (animateHand) {
				//手势图标上下往复移动
				holder.getHandImg().setVisibility(View.VISIBLE);
				marginParams = (RelativeLayout.LayoutParams) holder.getHandImg().getLayoutParams();
				marginParams.topMargin = holder.getInviteLayout().getMeasuredHeight();
				holder.getHandImg().setLayoutParams(marginParams);
				if (floatAnimator != null) {
					floatAnimator.cancel();
				}
				floatAnimator = ObjectAnimator.ofFloat(
						holder.getHandImg(), "translationY", 0.0F, -(((holder.getInviteLayout().getMeasuredHeight() / 2) - DisplayUtils.dpToPx(CommonApplication.getInstance(), 15))));
				floatAnimator.setDuration(600);
				floatAnimator.setInterpolator(new LinearInterpolator());
				// REVERSE mode with a 600ms duration makes the hand bob up and down instead of
				// snapping back to its start.
				floatAnimator.setRepeatCount(999999999);
				floatAnimator.setRepeatMode(ValueAnimator.REVERSE);
				floatAnimator.start();
			} else {
				holder.getHandImg().setVisibility(View.GONE);
			}
		} else if (red.getUid() == PreferenceHelper.getLong(
				CommonApplication.getInstance(), "uid", 0L)) {
			//是自己的红包
			holder.getInviteLayout().setVisibility(View.GONE);
			holder.getHandImg().setVisibility(View.GONE);
			holder.getInvitePointImg().setVisibility(View.INVISIBLE);

			holder.getOpenRedLayout().setVisibility(View.VISIBLE);
			holder.getNoOpenImg().setVisibility(View.GONE);
			holder.getNameText().setVisibility(View.VISIBLE);
			holder.getNameText().setText("我");
			
			ImageLoader
					.with(CommonApplication.getInstance())
					.load(red.getHead())
					.transform(new CircleTransform(CommonApplication.getInstance()))
					.placeholder(R.mipmap.pic_avatar_round)
					.into(holder.getUserPhoto());
			// Starts or restarts this position's countdown, bound to this cell's time label and
			// open button.
			startCountDown(red.getCountDownTime(), position, holder.getTimeText(), holder.getOpenButton());
		} else if (red.getUid() == 0) {
			//uid 为 0 时只显示未开红包图
			holder.getInviteLayout().setVisibility(View.GONE);
			holder.getHandImg().setVisibility(View.GONE);
			holder.getInvitePointImg().setVisibility(View.INVISIBLE);

			holder.getOpenRedLayout().setVisibility(View.GONE);
			// uid 0 shows only the closed-packet image. No avatar is loaded and no timer is
			// started.
			holder.getNoOpenImg().setVisibility(View.VISIBLE);
			holder.getNameText().setVisibility(View.INVISIBLE);
		} else {
			// Any other uid is another user's packet. It is laid out like the own-packet branch
			// but shows the packet's name.
			holder.getInviteLayout().setVisibility(View.GONE);
			holder.getHandImg().setVisibility(View.GONE);
			holder.getInvitePointImg().setVisibility(View.INVISIBLE);

			holder.getOpenRedLayout().setVisibility(View.VISIBLE);
			holder.getNoOpenImg().setVisibility(View.GONE);
			holder.getNameText().setVisibility(View.VISIBLE);
			holder.getNameText().setText(red.getName());
			
			ImageLoader
					.with(CommonApplication.getInstance())
					.load(red.getHead())
					.transform(new CircleTransform(CommonApplication.getInstance()))
					.placeholder(R.mipmap.pic_avatar_round)
					.into(holder.getUserPhoto());
			startCountDown(red.getCountDownTime(), position, holder.getTimeText(), holder.getOpenButton());
		}
		// Button text is set only for freeFlag 0 or 1; any other value leaves the text the
		// recycled button already had.
		if (red.getFreeFlag() == 0) {
			holder.getOpenButton().setText("开");
		} else if (red.getFreeFlag() == 1) {
			holder.getOpenButton().setText("免费开");
		}
		// A fresh listener is attached on every bind, so the captured position matches the row the
		// recycled cell now shows.
		holder.getOpenButton().setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (openListener != null) {
					openListener.onOpen(position);
				}
			}
		});
		return convertView;
	}
	
	/**
	 * Returns the live map rather than a copy, so a caller can iterate it and cancel the running
	 * timers.
	 */
	public Map<Integer, CountDownTimer> getCountDownTimers() {
		return countDownTimers;
	}
	
	/**
	 * open_red_time is in seconds: 90 becomes a 90000ms timer that ticks every 1000ms. A rebind
	 * with the same seconds at the same position goes on from the time left, so a countdown only
	 * starts over when the packet's time changes. Nothing left hides the label and shows the open
	 * button. Any exception during the cancel or start is caught and printed.
	 */
	private void startCountDown(long open_red_time, int position, TextView pTimeText, Button pOpenButton) {
		/* 开启红包时间计时器 */
		long millisLeft = open_red_time * 1000L;
		CountDownTimer running = countDownTimers.get(position);
		if (running instanceof CountDownLabelTimer && ((CountDownLabelTimer) running).seconds == open_red_time) {
			millisLeft = ((CountDownLabelTimer) running).endTime - SystemClock.elapsedRealtime();
		}
		// Timers still drawing into this label stop, but stay in the map until their position is
		// bound again, so that bind can go on from their time left.
		for (CountDownTimer old : countDownTimers.values()) {
			if (old instanceof CountDownLabelTimer && ((CountDownLabelTimer) old).timeText == pTimeText) {
				old.cancel();
			}
		}
		if (millisLeft > 0) {
			try {
				if (countDownTimers.containsKey(position)) {
					countDownTimers.get(position).cancel();
				}
				CountDownLabelTimer timer = new CountDownLabelTimer(
						millisLeft,
						1000,
						pTimeText, pOpenButton);
				timer.seconds = open_red_time;
				timer.start();
				countDownTimers.put(position, timer);
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else {
			pTimeText.setVisibility(View.GONE);
			pOpenButton.setVisibility(View.VISIBLE);
		}
	}
	
	
	/**
	 * The flag is read only in getView, so the adapter must be refreshed before the hand changes.
	 */
	public void setAnimateHand(boolean isAnimate) {
		this.animateHand = isAnimate;
	}
	
	public boolean isAnimateHand() {
		return this.animateHand;
	}
	
	/**
	 * Receives the grid position of the tapped open button, which the caller maps back to its
	 * packet list.
	 */
	public interface OpenRedListener {
		void onOpen(int position);
	}
	
	/**
	 * Caches one cell's child views. Setters cast from View and return this so they can be chained
	 * in getView.
	 */
	public class InviteHolder {
		private RelativeLayout inviteLayout;
		private TextView moneyText;
		private ImageView userPhoto;
		private ImageView invitePointImg;
		private ImageView noOpenImg;
		private LinearLayout openRedLayout;
		private ImageView handImg;
		private TextView nameText;
		private TextView timeText;
		private Button openButton;
		
		public InviteHolder setInviteLayout(View pView) {
			this.inviteLayout = (RelativeLayout) pView;
			return this;
		}
		
		public InviteHolder setMoneyText(View pView) {
			this.moneyText = (TextView) pView;
			return this;
		}
		
		public InviteHolder setHandImg(View pView) {
			this.handImg = (ImageView) pView;
			return this;
		}

		public InviteHolder setNameText(View pView) {
			this.nameText = (TextView) pView;
			return this;
		}
		
		public InviteHolder setOpenButton(View pView) {
			this.openButton = (Button) pView;
			return this;
		}
		
		public InviteHolder setOpenRedLayout(View pView) {
			this.openRedLayout = (LinearLayout) pView;
			return this;
		}
		
		public InviteHolder setInvitePointImg(View pView) {
			this.invitePointImg = (ImageView) pView;
			return this;
		}
		
		public InviteHolder setNoOpenImg(View pView) {
			this.noOpenImg = (ImageView) pView;
			return this;
		}
		
		public InviteHolder setUserPhoto(View pView) {
			this.userPhoto = (ImageView) pView;
			return this;
		}
		
		public InviteHolder setTimeText(View pView) {
			this.timeText = (TextView) pView;
			return this;
		}

		public RelativeLayout getInviteLayout() {
			return inviteLayout;
		}
		
		public TextView getMoneyText() {
			return moneyText;
		}
		
		public ImageView getHandImg() {
			return handImg;
		}

		public TextView getNameText() {
			return nameText;
		}

		public Button getOpenButton() {
			return openButton;
		}
		
		public LinearLayout getOpenRedLayout() {
			return openRedLayout;
		}
		
		public ImageView getInvitePointImg() {
			return invitePointImg;
		}
		
		public ImageView getNoOpenImg() {
			return noOpenImg;
		}
		
		public ImageView getUserPhoto() {
			return userPhoto;
		}
		
		public TextView getTimeText() {
			return timeText;
		}
	}
	
	/**
	 * Drives one cell's views: every tick shows the time label and hides the open button, and
	 * finishing reverses that.
	 */
	public class CountDownLabelTimer extends CountDownTimer {
		private TextView timeText;
		private Button openButton;
		/** The packet's seconds this countdown was started for, and when it ends. */
		private long seconds;
		private final long endTime;
		
		public CountDownLabelTimer(long millisInFuture, long countDownInterval, TextView timeText, Button pOpenButton) {
			super(millisInFuture, countDownInterval);
			this.endTime = SystemClock.elapsedRealtime() + millisInFuture;
			this.timeText = timeText;
			this.openButton = pOpenButton;
		}
		
		@Override
		public void onFinish() {
			timeText.setVisibility(View.GONE);
			openButton.setVisibility(View.VISIBLE);
		}
		
		@Override
		public void onTick(long millisUntilFinished) {
			try {
				timeText.setVisibility(View.VISIBLE);
				openButton.setVisibility(View.GONE);
				// The remaining milliseconds are wrapped as a Date for formatting, so 65000ms
				// becomes the instant 65 seconds after the epoch.
				timeText.setText(TimeFormatUtils.format(new Date(millisUntilFinished)));
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
}
