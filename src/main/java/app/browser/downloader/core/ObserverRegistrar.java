package app.browser.downloader.core;

public final class ObserverRegistrar implements Runnable {
    public final DownloadManager host;

    @Override
    public final void run() {
        DownloadManager host = this.host;
        l.k.b.g_2.e(host, "this$0");
        // Each run adds another observer that is never removed here; observeForever needs the main
        // thread.
        host.networkLiveData.observeForever(new StoragePermissionObserver(host));
    }
    public ObserverRegistrar(DownloadManager downloadManager) {
        this.host = downloadManager;
    }
}
