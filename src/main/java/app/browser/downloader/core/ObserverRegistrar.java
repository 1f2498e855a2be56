/*
 * Runnable that, when run, registers a new StoragePermissionObserver for the host DownloadManager
 * on its network LiveData via observeForever, so no lifecycle owner ever removes it.
 */
package app.browser.downloader.core;

import kotlin.jvm.internal.Intrinsics;

public final class ObserverRegistrar implements Runnable {
    public final DownloadManager host;

    @Override
    public final void run() {
        DownloadManager host = this.host;
        Intrinsics.checkNotNullParameter(host, "this$0");
        // Each run adds a separate observer instance, so running this twice makes every network
        // change reach autoControl twice.
        host.getNetworkLiveData().observeForever(new StoragePermissionObserver(host));
    }
    public ObserverRegistrar(DownloadManager downloadManager) {
        this.host = downloadManager;
    }
}
