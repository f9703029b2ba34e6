/*
 * Dismisses the login activity's loading dialog, reached through the QQ listener that created this
 * task.
 */
package app.live;

class QqCancelTask implements Runnable {
    final QqLoginListener listener;
    QqCancelTask(QqLoginListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
		listener.activity.loadDialog.dismiss();
    }
}
