/*
 * Serves a fixed set of result objects from a DownloadAidlTask.Stub subclass, then reads them
 * twice and prints what comes back. The first read goes through Stub.asInterface, which in one
 * process returns the server object itself. The second goes through an explicitly built Proxy,
 * which routes each call through the binder transaction path. For each getter it prints whether
 * the client received the server's own object. Nothing here is asserted; DownloadAidlTaskTest
 * checks the same outcomes, with the Proxy returning a copy of the TaskInfo but the very same info
 * instances.
 */
package com.ss.android.socialbase.downloader.aidl;

import com.ss.android.socialbase.downloader.remote.AuthInfo;
import com.ss.android.socialbase.downloader.remote.BackupInfo;
import com.ss.android.socialbase.downloader.remote.ChunkInfo;
import com.ss.android.socialbase.downloader.remote.ConfigInfo;
import com.ss.android.socialbase.downloader.remote.ExtraInfo;
import com.ss.android.socialbase.downloader.remote.FileInfo;
import com.ss.android.socialbase.downloader.remote.HeaderInfo;
import com.ss.android.socialbase.downloader.remote.MonitorInfo;
import com.ss.android.socialbase.downloader.remote.NetworkInfo;
import com.ss.android.socialbase.downloader.remote.RetryInfo;
import com.ss.android.socialbase.downloader.remote.SettingInfo;
import com.ss.android.socialbase.downloader.remote.SpeedInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import lib.base.core.data.bean.task.TaskInfo;

/** A caller serving one download task, then reading it in one process and through a Proxy. */
@RunWith(RobolectricTestRunner.class)
public class DownloadAidlExample {

    /** The serving side: one task of 4 chunks per download. */
    static class Task extends DownloadAidlTask.Stub {
        /**
         * Id 1, a URL and a save path. Through the Proxy this value comes back as a distinct
         * object with equal fields.
         */
        final TaskInfo task = new TaskInfo(1, "https://example.com/app.apk", "/sdcard/Download/app.apk");
        /**
         * Each info is an empty anonymous Stub. The Proxy hands these back as the same instances,
         * and the printout compares against these fields.
         */
        final FileInfo file = new FileInfo.Stub() { };
        final ChunkInfo chunk = new ChunkInfo.Stub() { };
        final ConfigInfo config = new ConfigInfo.Stub() { };
        final NetworkInfo network = new NetworkInfo.Stub() { };
        final MonitorInfo monitor = new MonitorInfo.Stub() { };
        final ExtraInfo extra = new ExtraInfo.Stub() { };
        final SettingInfo setting = new SettingInfo.Stub() { };
        final HeaderInfo header = new HeaderInfo.Stub() { };
        final BackupInfo backup = new BackupInfo.Stub() { };
        final AuthInfo auth = new AuthInfo.Stub() { };
        final RetryInfo retry = new RetryInfo.Stub() { };
        final SpeedInfo speed = new SpeedInfo.Stub() { };

        public TaskInfo getTaskInfo() { return task; }
        public FileInfo getFileInfo() { return file; }
        /**
         * 4 for every download index. The index is ignored here and only recorded by the test's
         * subclass.
         */
        public int getChunkCount(int indexDownload) { return 4; }
        public ChunkInfo getChunkInfo(int indexDownload, int indexChunk) { return chunk; }
        /**
         * Segments and chunks share one object, so the segment row compares against server.chunk.
         */
        public ChunkInfo getSegmentInfo(int index) { return chunk; }
        public ConfigInfo getConfigInfo() { return config; }
        public NetworkInfo getNetworkInfo() { return network; }
        public MonitorInfo getMonitorInfo() { return monitor; }
        public ExtraInfo getExtraInfo() { return extra; }
        public SettingInfo getSettingInfo() { return setting; }
        public HeaderInfo getHeaderInfo() { return header; }
        public BackupInfo getBackupInfo() { return backup; }
        public AuthInfo getAuthInfo() { return auth; }
        public RetryInfo getRetryInfo() { return retry; }
        public SpeedInfo getSpeedInfo() { return speed; }
    }

    @Test
    public void readOneTask() {
        Task server = new Task();
        DownloadAidlTask local = DownloadAidlTask.Stub.asInterface(server);
        // Expected to print true, since asInterface on a Stub in the same process returns that
        // Stub.
        System.out.println("asInterface gives the server itself: " + (local == server));
        print("asInterface", local, server);
        // Building the Proxy directly on the server forces every call through transact, even in
        // one process.
        print("proxy", new DownloadAidlTask.Stub.Proxy(server), server);
    }

    /**
     * Each getter is called once, in the order written, including those made while building the
     * table.
     */
    private static void print(String how, DownloadAidlTask client, Task server) {
        TaskInfo task = client.getTaskInfo();
        // Compares by reference, so "a copy: true" means the client received a new TaskInfo rather
        // than server.task.
        System.out.println(how + ": task " + task.getId() + " " + task.getUrl() + " -> " + task.getSavePath()
                + " (a copy: " + (task != server.task) + ")");
        System.out.println(how + ": chunks " + client.getChunkCount(0));
        // Rows of label, value read through the client, and the server's own object; the chunk and
        // segment rows pass arbitrary indices 0, 1 and 2.
        Object[][] infos = {
                {"file", client.getFileInfo(), server.file}, {"chunk", client.getChunkInfo(0, 1), server.chunk},
                {"segment", client.getSegmentInfo(2), server.chunk}, {"config", client.getConfigInfo(), server.config},
                {"network", client.getNetworkInfo(), server.network}, {"monitor", client.getMonitorInfo(), server.monitor},
                {"extra", client.getExtraInfo(), server.extra}, {"setting", client.getSettingInfo(), server.setting},
                {"header", client.getHeaderInfo(), server.header}, {"backup", client.getBackupInfo(), server.backup},
                {"auth", client.getAuthInfo(), server.auth}, {"retry", client.getRetryInfo(), server.retry},
                {"speed", client.getSpeedInfo(), server.speed}};
        for (Object[] info : infos) {
            // == tests identity, so true means the very instance the server holds came back.
            System.out.println(how + ": " + info[0] + " info is the server's own: " + (info[1] == info[2]));
        }
    }
}
