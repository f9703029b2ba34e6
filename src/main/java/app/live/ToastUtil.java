/*
 * Static helpers that post UI work to the main Looper; dialogs come from a Builder that either
 * shows a spinner at once or assembles a two-button confirm layout left unshown for the caller.
 * Delayed posts keep references to their dialog, list or callback until they run.
 */
package app.live;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.torrizo.live.R;
import com.torrizo.live.view.dialog.AppLoadDialog;
import com.torrizo.live.view.refresh.PullToRefreshBase;

/**
 * Toasts, the confirm and loading dialogs, and delayed closing. Toasts are posted to the main
 * thread, so worker threads may call them.
 */
public class ToastUtil {

	private static Handler main() {
		// Each call builds a fresh Handler; all of them feed the one main-thread queue.
		return new Handler(Looper.getMainLooper());
	}

	public static void showToast(final Context context, final String text) {
		// The context is captured and used only when the main thread runs the post.
		main().post(() -> Toast.makeText(context, text, Toast.LENGTH_SHORT).show());
	}

	public static void showLongToast(final Context context, final String text) {
		main().post(() -> Toast.makeText(context, text, Toast.LENGTH_LONG).show());
	}

	/**
	 * A message with the buttons bscd_sure and bscd_cannel, each shown or hidden by its flag. Both
	 * call the listener; the listener dismisses the dialog.
	 */
	public static Builder createConfirmDialog(boolean sure, boolean cancel, Context context, String message,
			View.OnClickListener listener) {
		return new Builder(context, message, listener, sure, cancel, false);
	}

	/** A spinner with the message; build() shows it at once. */
	public static Builder createLoadingDialog(Context context, String message) {
		return new Builder(context, message, null, false, false, true);
	}

	public static void dismissDelayed(final Dialog dialog, long delay) {
		// Nothing here cancels the posted dismiss, so it still runs after the delay if other code
		// closed the dialog first.
		main().postDelayed(() -> dialog.dismiss(), delay);
	}

	/** Shows the dialog (again, if it was built earlier) and dismisses it after the delay. */
	public static void showDialogTimed(Dialog dialog, long delay) {
		dialog.show();
		dismissDelayed(dialog, delay);
	}

	public static void dismissDelayedThen(final Dialog dialog, long delay, final OnCloseCallback callback) {
		main().postDelayed(() -> {
			dialog.dismiss();
			// The callback runs on the main thread right after the dismiss, inside the same posted
			// task.
			callback.onClose();
		}, delay);
	}

	/** Ends the list's refreshing state after the delay, even if no reply came. */
	public static void completeRefreshDelayed(final PullToRefreshBase list, long delay) {
		main().postDelayed(() -> list.onRefreshComplete(), delay);
	}

	public static void postDelayed(View view, long delay, final OnCloseCallback callback) {
		view.postDelayed(() -> callback.onClose(), delay);
	}

	/**
	 * Holds what the two factory methods chose; loading selects the spinner branch of build, which
	 * ignores the listener and button flags.
	 */
	public static class Builder {
		private final Context context;
		private final String message;
		private final View.OnClickListener listener;
		private final boolean sure;
		private final boolean cancel;
		private final boolean loading;

		Builder(Context context, String message, View.OnClickListener listener, boolean sure, boolean cancel,
				boolean loading) {
			this.context = context;
			this.message = message;
			this.listener = listener;
			this.sure = sure;
			this.cancel = cancel;
			this.loading = loading;
		}

		public Dialog build() {
			// Only this branch shows the dialog before returning; the confirm branch returns it
			// unshown.
			if (loading) {
				AppLoadDialog dialog = new AppLoadDialog(context, R.style.base_dialog, null);
				dialog.setTitle(message);
				dialog.show();
				return dialog;
			}
			Dialog dialog = new Dialog(context, R.style.base_dialog);
			dialog.setContentView(R.layout.dialog_base_confirm);
			((TextView) dialog.findViewById(R.id.bscd_msg)).setText(message);
			button(dialog.findViewById(R.id.bscd_sure), sure);
			// The same listener goes to both buttons, even hidden ones, so it must tell them apart
			// by the clicked view's id.
			button(dialog.findViewById(R.id.bscd_cannel), cancel);
			return dialog;
		}

		private void button(View button, boolean shown) {
			button.setVisibility(shown ? View.VISIBLE : View.GONE);
			button.setOnClickListener(listener);
		}
	}
}
