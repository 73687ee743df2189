/*
 * Binds the dialog_update layout to typed fields: inflate produces the view tree and bind looks up
 * eight child views by id. If any of them is absent, bind fails at once, so callers get either a
 * complete binding or an exception. The root must be a LinearLayout because bind casts it.
 */
package com.azhon.appupdate.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.azhon.appupdate.R;
import com.azhon.appupdate.dialog.NumberProgressBar;

public final class DialogUpdateBinding implements ViewBinding {

	@NonNull

	private final LinearLayout rootView;

	@NonNull
	public final Button btnUpdate;

	@NonNull
	public final ImageButton btnClose;

	@NonNull
	public final ImageView ivBackground;

	@NonNull
	public final View line;

	@NonNull
	public final NumberProgressBar progressBar;

	@NonNull
	public final TextView tvDescription;

	@NonNull
	public final TextView tvSize;

	@NonNull
	public final TextView tvTitle;

	private DialogUpdateBinding(@NonNull LinearLayout rootView, @NonNull Button btnUpdate,
														 @NonNull ImageButton btnClose, @NonNull ImageView ivBackground,
														 @NonNull View line, @NonNull NumberProgressBar progressBar,
														 @NonNull TextView tvDescription, @NonNull TextView tvSize,
														 @NonNull TextView tvTitle) {
		this.rootView = rootView;
		this.btnUpdate = btnUpdate;
		this.btnClose = btnClose;
		this.ivBackground = ivBackground;
		this.line = line;
		this.progressBar = progressBar;
		this.tvDescription = tvDescription;
		this.tvSize = tvSize;
		this.tvTitle = tvTitle;
	}

	@Override
	@NonNull
	public LinearLayout getRoot() {
		return rootView;
	}

	@NonNull
	public static DialogUpdateBinding inflate(@NonNull LayoutInflater inflater) {
		return inflate(inflater, null, false);
	}

	@NonNull
	public static DialogUpdateBinding inflate(@NonNull LayoutInflater inflater,
																					 @Nullable ViewGroup parent, boolean attachToParent) {
		// Always inflated with attachToParent false so that the returned root is the layout's own
		// view rather than the parent; attaching is then done by hand.
		View root = inflater.inflate(R.layout.dialog_update, parent, false);
		if (attachToParent) {
			// parent is dereferenced here, so passing attachToParent true requires a non-null
			// parent.
			parent.addView(root);
		}
		return bind(root);
	}

	@NonNull
	public static DialogUpdateBinding bind(@NonNull View rootView) {

		// id is assigned before each lookup and declared outside the labeled block, so after a
		// break it names exactly the view that was missing.
		int id;
		// Lookups run in a fixed order and stop at the first null; for example, if both iv_bg and
		// tv_title are absent, only iv_bg is reported.
		missingId: {
			id = R.id.btn_update;
			Button btnUpdate = rootView.findViewById(id);
			if (btnUpdate == null) {
				break missingId;
			}

			// From here on, field names differ from resource ids: ib_close feeds btnClose, iv_bg
			// feeds ivBackground and np_bar feeds progressBar.
			id = R.id.ib_close;
			ImageButton btnClose = rootView.findViewById(id);
			if (btnClose == null) {
				break missingId;
			}

			id = R.id.iv_bg;
			ImageView ivBackground = rootView.findViewById(id);
			if (ivBackground == null) {
				break missingId;
			}

			id = R.id.line;
			View line = rootView.findViewById(id);
			if (line == null) {
				break missingId;
			}

			id = R.id.np_bar;
			NumberProgressBar progressBar = rootView.findViewById(id);
			if (progressBar == null) {
				break missingId;
			}

			id = R.id.tv_description;
			TextView tvDescription = rootView.findViewById(id);
			if (tvDescription == null) {
				break missingId;
			}

			id = R.id.tv_size;
			TextView tvSize = rootView.findViewById(id);
			if (tvSize == null) {
				break missingId;
			}

			id = R.id.tv_title;
			TextView tvTitle = rootView.findViewById(id);
			if (tvTitle == null) {
				break missingId;
			}

			// Reached only when all eight lookups succeeded; a root that is not a LinearLayout
			// throws ClassCastException here.
			return new DialogUpdateBinding((LinearLayout) rootView, btnUpdate, btnClose, ivBackground,
				line, progressBar, tvDescription, tvSize, tvTitle);
		}
		// Resolves the numeric id to its full resource name for the exception message.
		String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}
