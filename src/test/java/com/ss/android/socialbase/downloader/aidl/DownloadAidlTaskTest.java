/*
 * Asserts how DownloadAidlTask's Stub and Proxy behave, using a subclass of the example's Task
 * that records the arguments it receives and can return null. It checks four things: asInterface
 * identity and null handling, and that a Proxy forwards every call with its arguments intact,
 * copying the TaskInfo while returning the same info instances. It also checks that null results
 * survive the round trip. The last test calls transact directly with hand-built Parcels, to see
 * both how a wrong interface token is refused and how the descriptor is answered.
 */
package com.ss.android.socialbase.downloader.aidl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;

import android.os.IBinder;
import android.os.Parcel;

import com.ss.android.socialbase.downloader.remote.ChunkInfo;
import com.ss.android.socialbase.downloader.remote.FileInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import lib.base.core.data.bean.task.TaskInfo;

@RunWith(RobolectricTestRunner.class)
public class DownloadAidlTaskTest {

    /** The example's serving side, recording the indices it is called with; empty makes results null. */
    static class Server extends DownloadAidlExample.Task {
        /**
         * When set, only the task, file and chunk getters return null; the segment getter still
         * returns the chunk.
         */
        boolean empty;
        /**
         * Calls are appended in order with no separator, e.g. "count(3)chunk(4,5)segment(6)", so
         * one comparison checks both order and arguments.
         */
        String calls = "";

        public TaskInfo getTaskInfo() { return empty ? null : task; }
        public FileInfo getFileInfo() { return empty ? null : file; }
        /**
         * Returning ten times the index proves the argument arrived: 3 gives 30.
         */
        public int getChunkCount(int indexDownload) { calls += "count(" + indexDownload + ")"; return indexDownload * 10; }
        public ChunkInfo getChunkInfo(int indexDownload, int indexChunk) {
            calls += "chunk(" + indexDownload + "," + indexChunk + ")";
            return empty ? null : chunk;
        }
        public ChunkInfo getSegmentInfo(int index) { calls += "segment(" + index + ")"; return chunk; }
    }

    @Test
    public void asInterfaceInOneProcessGivesTheStubItself() {
        Server server = new Server();
        assertSame(server, DownloadAidlTask.Stub.asInterface(server));
        // A null binder gives a null interface rather than a Proxy.
        assertNull(DownloadAidlTask.Stub.asInterface(null));
    }

    @Test
    public void everyCallThroughAProxyReachesTheServer() {
        Server server = new Server();
        DownloadAidlTask client = new DownloadAidlTask.Stub.Proxy(server);

        TaskInfo task = client.getTaskInfo();
        // Through the Proxy the TaskInfo is a new object, so its fields are checked one by one.
        assertNotSame(server.task, task);
        assertEquals(1, task.getId());
        assertEquals("https://example.com/app.apk", task.getUrl());
        assertEquals("/sdcard/Download/app.apk", task.getSavePath());

        // Distinct index values, 3 to 6, make any swapped or dropped argument visible in calls.
        assertEquals(30, client.getChunkCount(3));
        assertSame(server.chunk, client.getChunkInfo(4, 5));
        assertSame(server.chunk, client.getSegmentInfo(6));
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
        Server server = new Server();
        server.empty = true;
        DownloadAidlTask client = new DownloadAidlTask.Stub.Proxy(server);
        assertNull(client.getTaskInfo());
        assertNull(client.getFileInfo());
        assertNull(client.getChunkInfo(0, 1));
    }

    @Test
    public void anotherInterfaceTokenIsRefusedAndTheDescriptorIsAnswered() throws Exception {
        Server server = new Server();
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        // A token for a different descriptor than DownloadAidlTask's.
        data.writeInterfaceToken("com.example.Other");
        // As across processes, the server's refusal comes back in the reply.
        server.transact(DownloadAidlTask.Stub.TRANSACTION_getTaskInfo, data, reply, 0);
        // The refusal is written into the reply, not thrown from transact; readException rethrows
        // it as a SecurityException.
        assertThrows(SecurityException.class, reply::readException);

        Parcel answer = Parcel.obtain();
        // INTERFACE_TRANSACTION needs no token in data, returns true and writes the descriptor
        // into the reply.
        assertEquals(true, server.transact(IBinder.INTERFACE_TRANSACTION, Parcel.obtain(), answer, 0));
        // The descriptor names the model package, not this class's aidl package, so the token must
        // match this exact string.
        assertEquals("com.ss.android.socialbase.downloader.model.DownloadAidlTask", answer.readString());
    }
}
