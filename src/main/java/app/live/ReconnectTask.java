/*
 * Waits two seconds on its own thread and then calls startConnect again; an interrupt during the
 * wait prints the trace and skips that reconnect.
 */
package app.live;

class ReconnectTask implements Runnable {
    final ServerRequestManager client;
    final String host;
    final int port;

    ReconnectTask(ServerRequestManager client, String host, int port) {
        this.client = client;
        this.host = host;
        this.port = port;
    }

    @Override
    public void run() {
        try {
            Thread.sleep(2000);
            client.startConnect(host, port);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }
}
