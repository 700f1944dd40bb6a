package com.ss.android.socialbase.downloader.aidl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;

import android.os.IBinder;
import android.os.Parcel;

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

@RunWith(RobolectricTestRunner.class)
public class DownloadAidlTaskTest {

    /** A serving side that records the indices it is called with; empty() makes every result null. */
    static class Server extends DownloadAidlTask.Stub {
        TaskInfo task = new TaskInfo(7, "https://example.com/a.apk", "/sdcard/a.apk");
        FileInfo file = new FileInfo.Stub() { };
        ChunkInfo chunk = new ChunkInfo.Stub() { };
        ChunkInfo segment = new ChunkInfo.Stub() { };
        ConfigInfo config = new ConfigInfo.Stub() { };
        NetworkInfo network = new NetworkInfo.Stub() { };
        MonitorInfo monitor = new MonitorInfo.Stub() { };
        ExtraInfo extra = new ExtraInfo.Stub() { };
        SettingInfo setting = new SettingInfo.Stub() { };
        HeaderInfo header = new HeaderInfo.Stub() { };
        BackupInfo backup = new BackupInfo.Stub() { };
        AuthInfo auth = new AuthInfo.Stub() { };
        RetryInfo retry = new RetryInfo.Stub() { };
        SpeedInfo speed = new SpeedInfo.Stub() { };
        String calls = "";

        Server empty() {
            task = null;
            file = null;
            chunk = null;
            segment = null;
            return this;
        }

        public TaskInfo getTaskInfo() { return task; }
        public FileInfo getFileInfo() { return file; }
        public int getChunkCount(int indexDownload) { calls += "count(" + indexDownload + ")"; return indexDownload * 10; }
        public ChunkInfo getChunkInfo(int indexDownload, int indexChunk) {
            calls += "chunk(" + indexDownload + "," + indexChunk + ")";
            return chunk;
        }
        public ChunkInfo getSegmentInfo(int index) { calls += "segment(" + index + ")"; return segment; }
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
    public void asInterfaceInOneProcessGivesTheStubItself() {
        Server server = new Server();
        assertSame(server, DownloadAidlTask.Stub.asInterface(server));
        assertNull(DownloadAidlTask.Stub.asInterface(null));
    }

    @Test
    public void everyCallThroughAProxyReachesTheServer() {
        Server server = new Server();
        DownloadAidlTask client = new DownloadAidlTask.Stub.Proxy(server);

        TaskInfo task = client.getTaskInfo();
        assertNotSame(server.task, task);
        assertEquals(7, task.getId());
        assertEquals("https://example.com/a.apk", task.getUrl());
        assertEquals("/sdcard/a.apk", task.getSavePath());

        assertEquals(30, client.getChunkCount(3));
        assertSame(server.chunk, client.getChunkInfo(4, 5));
        assertSame(server.segment, client.getSegmentInfo(6));
        assertEquals("count(3)chunk(4,5)segment(6)", server.calls);

        assertSame(server.file, client.getFileInfo());
        assertSame(server.config, client.getConfigInfo());
        assertSame(server.network, client.getNetworkInfo());
        assertSame(server.monitor, client.getMonitorInfo());
        assertSame(server.extra, client.getExtraInfo());
        assertSame(server.setting, client.getSettingInfo());
        assertSame(server.header, client.getHeaderInfo());
        assertSame(server.backup, client.getBackupInfo());
        assertSame(server.auth, client.getAuthInfo());
        assertSame(server.retry, client.getRetryInfo());
        assertSame(server.speed, client.getSpeedInfo());
    }

    @Test
    public void nullResultsStayNullThroughAProxy() {
        DownloadAidlTask client = new DownloadAidlTask.Stub.Proxy(new Server().empty());
        assertNull(client.getTaskInfo());
        assertNull(client.getFileInfo());
        assertNull(client.getChunkInfo(0, 1));
    }

    @Test
    public void anotherInterfaceTokenIsRefusedAndTheDescriptorIsAnswered() throws Exception {
        Server server = new Server();
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        data.writeInterfaceToken("com.example.Other");
        // As across processes, the server's refusal comes back in the reply.
        server.transact(DownloadAidlTask.Stub.TRANSACTION_getTaskInfo, data, reply, 0);
        assertThrows(SecurityException.class, reply::readException);

        Parcel answer = Parcel.obtain();
        assertEquals(true, server.transact(IBinder.INTERFACE_TRANSACTION, Parcel.obtain(), answer, 0));
        assertEquals("com.ss.android.socialbase.downloader.model.DownloadAidlTask", answer.readString());
    }
}
