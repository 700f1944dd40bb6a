/*
 * Turns any received IBinder back into a FileInfo: Stub tags a local object with DESCRIPTOR, and
 * asInterface returns that object itself in the owning process. Elsewhere the binder is wrapped in
 * a Proxy, which only hands the binder back, since the interface declares no calls of its own.
 */
package com.ss.android.socialbase.downloader.remote;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

/**
 * Binder interface of a download's file info; it crosses a binder as a live reference.
 */
public interface FileInfo extends IInterface {

    public static abstract class Stub extends Binder implements FileInfo {
        private static final String DESCRIPTOR = "com.ss.android.socialbase.downloader.remote.FileInfo";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        /**
         * The local object in the same process, else a Proxy; null for a null binder.
         */
        public static FileInfo asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            // Yields the attached object only for a binder living in this process; a remote binder
            // gives null and falls through to Proxy.
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (iin instanceof FileInfo) {
                return (FileInfo) iin;
            }
            return new Proxy(obj);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        public static class Proxy implements FileInfo {
            public IBinder mRemote;

            public Proxy(IBinder remote) {
                mRemote = remote;
            }

            @Override
            public IBinder asBinder() {
                return mRemote;
            }
        }
    }
}
