/*
 * Shows a bind/cancel dialog. setOnBindClickListener both shows it and wires the bind button,
 * while cancel and outside touches close it.
 */
package app.client.common.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.module.old.R;

public class WithdrawCashDialog extends Dialog {

	public WithdrawCashDialog(Context context) {
		super(context, R.style.MyDialogStyle);
	}
	
	private Button bindButton;
	
	/**
	 * show() must come first: it triggers onCreate on first display, which assigns bindButton, so
	 * setting the listener before showing would hit a null field.
	 */
	public void setOnBindClickListener(View.OnClickListener onClickListener) {
		show();
		bindButton.setOnClickListener(onClickListener);
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.include_withdraw_cash_dialog);
		bindButton = (Button) findViewById(R.id.btn_bind);
		Button cancelButton = (Button) findViewById(R.id.btn_cancel);
		cancelButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				cancel();
			}
		});
		setCanceledOnTouchOutside(true);
	}

}
