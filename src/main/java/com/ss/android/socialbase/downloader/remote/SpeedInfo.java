/*
 * Turns any received IBinder back into a SpeedInfo: Stub tags a local object with DESCRIPTOR, and
 * asInterface returns that object itself in the owning process. Elsewhere the binder is wrapped in
 * a Proxy, which only hands the binder back, since the interface declares no calls of its own.
 */
package com.ss.android.socialbase.downloader.remote;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

/**
 * Binder interface of a download's speed info; it crosses a binder as a live reference.
 */
public interface SpeedInfo extends IInterface {

    public static abstract class Stub extends Binder implements SpeedInfo {
        private static final String DESCRIPTOR = "com.ss.android.socialbase.downloader.remote.SpeedInfo";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        /**
         * The local object in the same process, else a Proxy; null for a null binder.
         */
        public static SpeedInfo asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (iin instanceof SpeedInfo) {
                return (SpeedInfo) iin;
            }
            return new Proxy(obj);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        public static class Proxy implements SpeedInfo {
            /**
             * Set once by the constructor; asBinder returns it as is, so the Proxy and the binder
             * stay one to one.
             */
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
