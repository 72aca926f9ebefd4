/*
 * Builds a dialog with no title bar from the dialog_custom layout. Each Builder setter stores a
 * title, a message, or a button's text and listener, and returns the builder so calls can be
 * chained. create() then copies those fields into the layout's views. A button click does nothing
 * but call its listener with the dialog and BUTTON_POSITIVE or BUTTON_NEGATIVE, so closing the
 * dialog is up to that listener.
 */
package com.wk.guessmusic.mi;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

public class CustomDialog extends Dialog {

	public CustomDialog(Context context) {
		super(context);
	}

	public static class Builder {
		private Context context;
		private String title;
		private String message;
		private String positiveText;
		private String negativeText;
		private DialogInterface.OnClickListener positiveListener;
		private DialogInterface.OnClickListener negativeListener;

		public Builder(Context context) {
			this.context = context;
		}

		public Builder setTitle(String title) {
			this.title = title;
			return this;
		}

		public Builder setMessage(String message) {
			this.message = message;
			return this;
		}

		public Builder setPositiveButton(String text, DialogInterface.OnClickListener listener) {
			this.positiveText = text;
			this.positiveListener = listener;
			return this;
		}

		public Builder setNegativeButton(String text, DialogInterface.OnClickListener listener) {
			this.negativeText = text;
			this.negativeListener = listener;
			return this;
		}

		public CustomDialog create() {
			CustomDialog dialog = new CustomDialog(context);
			// The no-title feature has to be requested before setContentView; Android throws if it
			// is requested after content has been added.
			dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			dialog.setContentView(R.layout.dialog_custom);
			((TextView)dialog.findViewById(R.id.dialog_title)).setText(title);
			((TextView)dialog.findViewById(R.id.dialog_message)).setText(message);
			// Both setPositiveButton and setNegativeButton must be called before create(), because
			// the click handler calls the stored listener without checking it for null.
			setButton(dialog, R.id.dialog_positive, positiveText, positiveListener, DialogInterface.BUTTON_POSITIVE);
			setButton(dialog, R.id.dialog_negative, negativeText, negativeListener, DialogInterface.BUTTON_NEGATIVE);
			return dialog;
		}

		// 按钮被点击时，用对话框和按钮类型回调监听器
		private void setButton(final CustomDialog dialog, int id, String text,
				final DialogInterface.OnClickListener listener, final int which) {
			Button button = dialog.findViewById(id);
			button.setText(text);
			button.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Passing which lets one listener serve both buttons and tell them apart.
					listener.onClick(dialog, which);
				}
			});
		}
	}
}
