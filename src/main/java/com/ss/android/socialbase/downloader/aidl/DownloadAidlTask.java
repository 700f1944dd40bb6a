/*
 * Carries fifteen read-only queries about a download task across a Binder connection between
 * processes. Stub is the receiving side: a concrete subclass supplies the getters, and onTransact
 * turns each numbered transaction into one getter call and writes the answer into the reply
 * parcel. Proxy is the calling side: each method writes the interface token and any int arguments,
 * sends the matching transaction code synchronously and reads the answer back. TaskInfo travels by
 * value behind a presence flag, the chunk count as a plain int, and every other result as a Binder
 * reference. Stub and Proxy must agree on the descriptor, the codes and the order of fields
 * written and read.
 */
package com.ss.android.socialbase.downloader.aidl;

import lib.base.core.data.bean.task.TaskInfo;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;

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

/**
 * 下载任务的 AIDL 接口
 */
public interface DownloadAidlTask extends IInterface {

    /**
     * Base for the object that lives in the serving process; extending Binder lets an instance be
     * handed to other processes through Binder, and a subclass only has to implement the fifteen
     * getters.
     */
    public static abstract class Stub extends Binder implements DownloadAidlTask {

        /**
         * Identifies the interface on the wire; Proxy writes it as the first item of every request
         * and onTransact checks it, so both ends must use this same string, and changing it on one
         * side alone makes every call fail the token check.
         */
        private static final String DESCRIPTOR = "com.ss.android.socialbase.downloader.model.DownloadAidlTask";

        /**
         * Transaction codes, one per method; Proxy sends and onTransact switches on these same
         * values, so renumbering them breaks any caller built against the old numbers. They start
         * at 1, the first code the platform leaves free for user calls, and stay clear of reserved
         * system codes such as INTERFACE_TRANSACTION.
         */
        static final int TRANSACTION_getTaskInfo = 1;
        static final int TRANSACTION_getFileInfo = 2;
        static final int TRANSACTION_getChunkCount = 3;
        static final int TRANSACTION_getChunkInfo = 4;
        static final int TRANSACTION_getSegmentInfo = 5;
        static final int TRANSACTION_getConfigInfo = 6;
        static final int TRANSACTION_getNetworkInfo = 7;
        static final int TRANSACTION_getMonitorInfo = 8;
        static final int TRANSACTION_getExtraInfo = 9;
        static final int TRANSACTION_getSettingInfo = 10;
        static final int TRANSACTION_getHeaderInfo = 11;
        static final int TRANSACTION_getBackupInfo = 12;
        static final int TRANSACTION_getAuthInfo = 13;
        static final int TRANSACTION_getRetryInfo = 14;
        static final int TRANSACTION_getSpeedInfo = 15;

        public Stub() {
            // Registers this object under the descriptor so queryLocalInterface on it returns the
            // object itself, which is what lets asInterface skip the proxy inside the same
            // process.
            attachInterface(this, DESCRIPTOR);
        }

        /**
         * Turns a Binder received from elsewhere into a usable interface: null in gives null out,
         * a Binder owned by this process yields the real object so calls run directly, and
         * anything else is wrapped in a Proxy that marshals every call.
         */
        public static DownloadAidlTask asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            // queryLocalInterface returns non-null only when the Binder lives in this process and
            // was registered under the same descriptor.
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            // The instanceof test guards against a local object registered under this descriptor
            // that does not implement the interface; such an object falls through to a Proxy
            // instead of a failing cast.
            if (iin != null && iin instanceof DownloadAidlTask) {
                return (DownloadAidlTask) iin;
            }
            return new Proxy(obj);
        }

        /**
         * On the serving side the Binder is this object itself; Proxy returns its remote handle
         * instead.
         */
        @Override
        public IBinder asBinder() {
            return this;
        }

        /**
         * Runs in the serving process for each incoming call. Each known case checks the token,
         * reads arguments in the order Proxy wrote them, calls the subclass getter, then writes
         * the no-exception marker followed by the result; returning true tells Binder the code was
         * handled.
         */
        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply,
                int flags) throws RemoteException {
            switch (code) {
                // Platform query for the descriptor; it carries no token, so it is answered before
                // any enforceInterface check.
                case INTERFACE_TRANSACTION: {
                    reply.writeString(DESCRIPTOR);
                    return true;
                }
                case TRANSACTION_getTaskInfo: {
                    // enforceInterface reads the token Proxy wrote first and throws if it does not
                    // match the descriptor, so a request naming another interface never reaches
                    // the getter.
                    data.enforceInterface(DESCRIPTOR);
                    TaskInfo _result = this.getTaskInfo();
                    // The no-exception marker must precede the result because Proxy reads it
                    // through readException before reading any value; if the getter itself throws,
                    // this line is never reached.
                    reply.writeNoException();
                    // TaskInfo is sent by value, so a leading int tells the reader whether a body
                    // follows: 1 then the parcelled object, or 0 alone for a null result. Proxy
                    // reads this same int before deciding whether to call the creator.
                    if ((_result != null)) {
                        reply.writeInt(1);
                        // The return-value flag tells writeToParcel the object is being written as
                        // a method result.
                        _result.writeToParcel(reply, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                    } else {
                        reply.writeInt(0);
                    }
                    return true;
                }
                case TRANSACTION_getFileInfo: {
                    data.enforceInterface(DESCRIPTOR);
                    FileInfo _result = this.getFileInfo();
                    reply.writeNoException();
                    // FileInfo and the other info types go back as Binder references rather than
                    // copies of their data; a null result is written as a null Binder.
                    reply.writeStrongBinder((_result != null) ? _result.asBinder() : null);
                    return true;
                }
                case TRANSACTION_getChunkCount: {
                    data.enforceInterface(DESCRIPTOR);
                    int _arg0;
                    // One int argument, read at the same position Proxy wrote it; the int result
                    // then goes back directly with no presence flag.
                    _arg0 = data.readInt();
                    int _result = this.getChunkCount(_arg0);
                    reply.writeNoException();
                    reply.writeInt(_result);
                    return true;
                }
                case TRANSACTION_getChunkInfo: {
                    data.enforceInterface(DESCRIPTOR);
                    int _arg0;
                    // Two ints are read in the order Proxy wrote them: for getChunkInfo(2, 5) the
                    // request holds the token, then 2, then 5, so _arg0 becomes 2 and _arg1
                    // becomes 5; swapping these reads would silently swap the indexes.
                    _arg0 = data.readInt();
                    int _arg1;
                    _arg1 = data.readInt();
                    ChunkInfo _result = this.getChunkInfo(_arg0, _arg1);
                    reply.writeNoException();
                    reply.writeStrongBinder((_result != null) ? _result.asBinder() : null);
                    return true;
                }
                case TRANSACTION_getSegmentInfo: {
                    data.enforceInterface(DESCRIPTOR);
                    int _arg0;
                    _arg0 = data.readInt();
                    // getSegmentInfo shares the ChunkInfo result type with getChunkInfo but takes
                    // a single index and has its own code.
                    ChunkInfo _result = this.getSegmentInfo(_arg0);
                    reply.writeNoException();
                    reply.writeStrongBinder((_result != null) ? _result.asBinder() : null);
                    return true;
                }
                case TRANSACTION_getConfigInfo: {
                    data.enforceInterface(DESCRIPTOR);
                    ConfigInfo _result = this.getConfigInfo();
                    reply.writeNoException();
                    reply.writeStrongBinder((_result != null) ? _result.asBinder() : null);
                    return true;
                }
                case TRANSACTION_getNetworkInfo: {
                    data.enforceInterface(DESCRIPTOR);
                    NetworkInfo _result = this.getNetworkInfo();
                    reply.writeNoException();
                    reply.writeStrongBinder((_result != null) ? _result.asBinder() : null);
                    return true;
                }
                case TRANSACTION_getMonitorInfo: {
                    data.enforceInterface(DESCRIPTOR);
                    MonitorInfo _result = this.getMonitorInfo();
                    reply.writeNoException();
                    reply.writeStrongBinder((_result != null) ? _result.asBinder() : null);
                    return true;
                }
                case TRANSACTION_getExtraInfo: {
                    data.enforceInterface(DESCRIPTOR);
                    ExtraInfo _result = this.getExtraInfo();
                    reply.writeNoException();
                    reply.writeStrongBinder((_result != null) ? _result.asBinder() : null);
                    return true;
                }
                case TRANSACTION_getSettingInfo: {
                    data.enforceInterface(DESCRIPTOR);
                    SettingInfo _result = this.getSettingInfo();
                    reply.writeNoException();
                    reply.writeStrongBinder((_result != null) ? _result.asBinder() : null);
                    return true;
                }
                case TRANSACTION_getHeaderInfo: {
                    data.enforceInterface(DESCRIPTOR);
                    HeaderInfo _result = this.getHeaderInfo();
                    reply.writeNoException();
                    reply.writeStrongBinder((_result != null) ? _result.asBinder() : null);
                    return true;
                }
                case TRANSACTION_getBackupInfo: {
                    data.enforceInterface(DESCRIPTOR);
                    BackupInfo _result = this.getBackupInfo();
                    reply.writeNoException();
                    reply.writeStrongBinder((_result != null) ? _result.asBinder() : null);
                    return true;
                }
                case TRANSACTION_getAuthInfo: {
                    data.enforceInterface(DESCRIPTOR);
                    AuthInfo _result = this.getAuthInfo();
                    reply.writeNoException();
                    reply.writeStrongBinder((_result != null) ? _result.asBinder() : null);
                    return true;
                }
                case TRANSACTION_getRetryInfo: {
                    data.enforceInterface(DESCRIPTOR);
                    RetryInfo _result = this.getRetryInfo();
                    reply.writeNoException();
                    reply.writeStrongBinder((_result != null) ? _result.asBinder() : null);
                    return true;
                }
                case TRANSACTION_getSpeedInfo: {
                    data.enforceInterface(DESCRIPTOR);
                    SpeedInfo _result = this.getSpeedInfo();
                    reply.writeNoException();
                    reply.writeStrongBinder((_result != null) ? _result.asBinder() : null);
                    return true;
                }
            }
            // Codes not listed above, including any sent by a caller built with different
            // numbering, fall through to Binder's default handling.
            return super.onTransact(code, data, reply, flags);
        }

        public static class Proxy implements DownloadAidlTask {

            /**
             * Handle to the serving Binder that each method transacts on; set once by the
             * constructor and public.
             */
            public IBinder mRemote;

            public Proxy(IBinder remote) {
                mRemote = remote;
            }

            /**
             * Returning the remote handle means passing this proxy into another Binder call sends
             * the serving object's Binder, not a wrapper around it.
             */
            @Override
            public IBinder asBinder() {
                return mRemote;
            }

            @Override
            public TaskInfo getTaskInfo() {
                // Each call borrows a request and a reply parcel from the platform pool and hands
                // both back in the finally block, so they are returned even when the transaction
                // or a read throws.
                Parcel _aidl_data = Parcel.obtain();
                Parcel _aidl_reply = Parcel.obtain();
                TaskInfo _result;
                try {
                    // Written first because onTransact reads it first through enforceInterface.
                    _aidl_data.writeInterfaceToken(DESCRIPTOR);
                    try {
                        // Flag 0 makes this a blocking two-way call: the thread waits until
                        // onTransact has filled the reply.
                        mRemote.transact(Stub.TRANSACTION_getTaskInfo, _aidl_data, _aidl_reply, 0);
                    } catch (RemoteException e) {
                        // A RemoteException from the transport leaves this method as it is through
                        // the helper at the end of Proxy, even though getTaskInfo declares no
                        // checked exceptions.
                        throw rethrowUnchecked(e);
                    }
                    // readException consumes the marker written by writeNoException; if the
                    // serving side wrote an exception instead, it is rethrown here and no result
                    // is read.
                    _aidl_reply.readException();
                    // Mirrors the presence int from onTransact: nonzero means a TaskInfo body
                    // follows and is rebuilt through its CREATOR, zero means the remote getter
                    // returned null.
                    if (0 != _aidl_reply.readInt()) {
                        _result = TaskInfo.CREATOR.createFromParcel(_aidl_reply);
                    } else {
                        _result = null;
                    }
                } finally {
                    // Recycling waits until every read from the reply is done, since a parcel must
                    // not be touched once it is back in the pool.
                    _aidl_reply.recycle();
                    _aidl_data.recycle();
                }
                return _result;
            }

            @Override
            public FileInfo getFileInfo() {
                Parcel _aidl_data = Parcel.obtain();
                Parcel _aidl_reply = Parcel.obtain();
                FileInfo _result;
                try {
                    _aidl_data.writeInterfaceToken(DESCRIPTOR);
                    try {
                        mRemote.transact(Stub.TRANSACTION_getFileInfo, _aidl_data, _aidl_reply, 0);
                    } catch (RemoteException e) {
                        throw rethrowUnchecked(e);
                    }
                    _aidl_reply.readException();
                    // Reads the Binder reference written by onTransact and hands it to FileInfo's
                    // Stub.asInterface for conversion to the FileInfo interface.
                    _result = com.ss.android.socialbase.downloader.remote.FileInfo.Stub.asInterface(_aidl_reply.readStrongBinder());
                } finally {
                    _aidl_reply.recycle();
                    _aidl_data.recycle();
                }
                return _result;
            }

            @Override
            public int getChunkCount(int indexDownload) {
                Parcel _aidl_data = Parcel.obtain();
                Parcel _aidl_reply = Parcel.obtain();
                int _result;
                try {
                    _aidl_data.writeInterfaceToken(DESCRIPTOR);
                    // The index goes after the token, matching the single readInt in the
                    // getChunkCount case.
                    _aidl_data.writeInt(indexDownload);
                    try {
                        mRemote.transact(Stub.TRANSACTION_getChunkCount, _aidl_data, _aidl_reply, 0);
                    } catch (RemoteException e) {
                        throw rethrowUnchecked(e);
                    }
                    _aidl_reply.readException();
                    // No presence flag here: the int is read straight after the exception marker,
                    // so a count of 0 is an ordinary answer, not an absent one.
                    _result = _aidl_reply.readInt();
                } finally {
                    _aidl_reply.recycle();
                    _aidl_data.recycle();
                }
                return _result;
            }

            @Override
            public ChunkInfo getChunkInfo(int indexDownload, int indexChunk) {
                Parcel _aidl_data = Parcel.obtain();
                Parcel _aidl_reply = Parcel.obtain();
                ChunkInfo _result;
                try {
                    _aidl_data.writeInterfaceToken(DESCRIPTOR);
                    _aidl_data.writeInt(indexDownload);
                    // indexDownload is written before indexChunk, which is the order the
                    // getChunkInfo case reads them back.
                    _aidl_data.writeInt(indexChunk);
                    try {
                        mRemote.transact(Stub.TRANSACTION_getChunkInfo, _aidl_data, _aidl_reply, 0);
                    } catch (RemoteException e) {
                        throw rethrowUnchecked(e);
                    }
                    _aidl_reply.readException();
                    // Converted through ChunkInfo's Stub.asInterface, the same path getSegmentInfo
                    // uses below for its result.
                    _result = com.ss.android.socialbase.downloader.remote.ChunkInfo.Stub.asInterface(_aidl_reply.readStrongBinder());
                } finally {
                    _aidl_reply.recycle();
                    _aidl_data.recycle();
                }
                return _result;
            }

            @Override
            public ChunkInfo getSegmentInfo(int indexSegment) {
                Parcel _aidl_data = Parcel.obtain();
                Parcel _aidl_reply = Parcel.obtain();
                ChunkInfo _result;
                try {
                    _aidl_data.writeInterfaceToken(DESCRIPTOR);
                    // Only one index is sent; the serving side passes it to getSegmentInfo
                    // unchanged.
                    _aidl_data.writeInt(indexSegment);
                    try {
                        mRemote.transact(Stub.TRANSACTION_getSegmentInfo, _aidl_data, _aidl_reply, 0);
                    } catch (RemoteException e) {
                        throw rethrowUnchecked(e);
                    }
                    _aidl_reply.readException();
                    _result = com.ss.android.socialbase.downloader.remote.ChunkInfo.Stub.asInterface(_aidl_reply.readStrongBinder());
                } finally {
                    _aidl_reply.recycle();
                    _aidl_data.recycle();
                }
                return _result;
            }

            @Override
            public ConfigInfo getConfigInfo() {
                Parcel _aidl_data = Parcel.obtain();
                Parcel _aidl_reply = Parcel.obtain();
                ConfigInfo _result;
                try {
                    // From here on the methods take no arguments: the request carries only the
                    // token, and the reply only the exception marker and one Binder reference.
                    _aidl_data.writeInterfaceToken(DESCRIPTOR);
                    try {
                        mRemote.transact(Stub.TRANSACTION_getConfigInfo, _aidl_data, _aidl_reply, 0);
                    } catch (RemoteException e) {
                        throw rethrowUnchecked(e);
                    }
                    _aidl_reply.readException();
                    // Each result is converted by the Stub of its own type; using another type's
                    // Stub here would pair the reference with the wrong interface.
                    _result = com.ss.android.socialbase.downloader.remote.ConfigInfo.Stub.asInterface(_aidl_reply.readStrongBinder());
                } finally {
                    _aidl_reply.recycle();
                    _aidl_data.recycle();
                }
                return _result;
            }

            @Override
            public NetworkInfo getNetworkInfo() {
                Parcel _aidl_data = Parcel.obtain();
                Parcel _aidl_reply = Parcel.obtain();
                NetworkInfo _result;
                try {
                    _aidl_data.writeInterfaceToken(DESCRIPTOR);
                    try {
                        mRemote.transact(Stub.TRANSACTION_getNetworkInfo, _aidl_data, _aidl_reply, 0);
                    } catch (RemoteException e) {
                        throw rethrowUnchecked(e);
                    }
                    _aidl_reply.readException();
                    // Same shape as getConfigInfo; only the transaction code and the converting
                    // Stub differ.
                    _result = com.ss.android.socialbase.downloader.remote.NetworkInfo.Stub.asInterface(_aidl_reply.readStrongBinder());
                } finally {
                    _aidl_reply.recycle();
                    _aidl_data.recycle();
                }
                return _result;
            }

            @Override
            public MonitorInfo getMonitorInfo() {
                Parcel _aidl_data = Parcel.obtain();
                Parcel _aidl_reply = Parcel.obtain();
                MonitorInfo _result;
                try {
                    _aidl_data.writeInterfaceToken(DESCRIPTOR);
                    try {
                        mRemote.transact(Stub.TRANSACTION_getMonitorInfo, _aidl_data, _aidl_reply, 0);
                    } catch (RemoteException e) {
                        throw rethrowUnchecked(e);
                    }
                    _aidl_reply.readException();
                    _result = com.ss.android.socialbase.downloader.remote.MonitorInfo.Stub.asInterface(_aidl_reply.readStrongBinder());
                } finally {
                    _aidl_reply.recycle();
                    _aidl_data.recycle();
                }
                return _result;
            }


            @Override
            public ExtraInfo getExtraInfo() {
                Parcel _aidl_data = Parcel.obtain();
                Parcel _aidl_reply = Parcel.obtain();
                ExtraInfo _result;
                try {
                    _aidl_data.writeInterfaceToken(DESCRIPTOR);
                    try {
                        mRemote.transact(Stub.TRANSACTION_getExtraInfo, _aidl_data, _aidl_reply, 0);
                    } catch (RemoteException e) {
                        throw rethrowUnchecked(e);
                    }
                    _aidl_reply.readException();
                    // The code sent must be the one whose case in onTransact calls getExtraInfo; a
                    // mismatch would return some other getter's Binder with no error.
                    _result = com.ss.android.socialbase.downloader.remote.ExtraInfo.Stub.asInterface(_aidl_reply.readStrongBinder());
                } finally {
                    _aidl_reply.recycle();
                    _aidl_data.recycle();
                }
                return _result;
            }

            @Override
            public SettingInfo getSettingInfo() {
                Parcel _aidl_data = Parcel.obtain();
                Parcel _aidl_reply = Parcel.obtain();
                SettingInfo _result;
                try {
                    _aidl_data.writeInterfaceToken(DESCRIPTOR);
                    try {
                        mRemote.transact(Stub.TRANSACTION_getSettingInfo, _aidl_data, _aidl_reply, 0);
                    } catch (RemoteException e) {
                        throw rethrowUnchecked(e);
                    }
                    _aidl_reply.readException();
                    _result = com.ss.android.socialbase.downloader.remote.SettingInfo.Stub.asInterface(_aidl_reply.readStrongBinder());
                } finally {
                    _aidl_reply.recycle();
                    _aidl_data.recycle();
                }
                return _result;
            }

            @Override
            public HeaderInfo getHeaderInfo() {
                Parcel _aidl_data = Parcel.obtain();
                Parcel _aidl_reply = Parcel.obtain();
                HeaderInfo _result;
                try {
                    _aidl_data.writeInterfaceToken(DESCRIPTOR);
                    try {
                        mRemote.transact(Stub.TRANSACTION_getHeaderInfo, _aidl_data, _aidl_reply, 0);
                    } catch (RemoteException e) {
                        throw rethrowUnchecked(e);
                    }
                    _aidl_reply.readException();
                    // A null reference read here stands for a null result from the remote
                    // getHeaderInfo.
                    _result = com.ss.android.socialbase.downloader.remote.HeaderInfo.Stub.asInterface(_aidl_reply.readStrongBinder());
                } finally {
                    _aidl_reply.recycle();
                    _aidl_data.recycle();
                }
                return _result;
            }

            @Override
            public BackupInfo getBackupInfo() {
                Parcel _aidl_data = Parcel.obtain();
                Parcel _aidl_reply = Parcel.obtain();
                BackupInfo _result;
                try {
                    _aidl_data.writeInterfaceToken(DESCRIPTOR);
                    try {
                        mRemote.transact(Stub.TRANSACTION_getBackupInfo, _aidl_data, _aidl_reply, 0);
                    } catch (RemoteException e) {
                        throw rethrowUnchecked(e);
                    }
                    _aidl_reply.readException();
                    _result = com.ss.android.socialbase.downloader.remote.BackupInfo.Stub.asInterface(_aidl_reply.readStrongBinder());
                } finally {
                    _aidl_reply.recycle();
                    _aidl_data.recycle();
                }
                return _result;
            }

            @Override
            public AuthInfo getAuthInfo() {
                Parcel _aidl_data = Parcel.obtain();
                Parcel _aidl_reply = Parcel.obtain();
                AuthInfo _result;
                try {
                    _aidl_data.writeInterfaceToken(DESCRIPTOR);
                    try {
                        mRemote.transact(Stub.TRANSACTION_getAuthInfo, _aidl_data, _aidl_reply, 0);
                    } catch (RemoteException e) {
                        throw rethrowUnchecked(e);
                    }
                    _aidl_reply.readException();
                    // Like every other call, a failure in the serving getter surfaces at
                    // readException above, so this read only runs on success.
                    _result = com.ss.android.socialbase.downloader.remote.AuthInfo.Stub.asInterface(_aidl_reply.readStrongBinder());
                } finally {
                    _aidl_reply.recycle();
                    _aidl_data.recycle();
                }
                return _result;
            }

            @Override
            public RetryInfo getRetryInfo() {
                Parcel _aidl_data = Parcel.obtain();
                Parcel _aidl_reply = Parcel.obtain();
                RetryInfo _result;
                try {
                    _aidl_data.writeInterfaceToken(DESCRIPTOR);
                    try {
                        mRemote.transact(Stub.TRANSACTION_getRetryInfo, _aidl_data, _aidl_reply, 0);
                    } catch (RemoteException e) {
                        throw rethrowUnchecked(e);
                    }
                    _aidl_reply.readException();
                    _result = com.ss.android.socialbase.downloader.remote.RetryInfo.Stub.asInterface(_aidl_reply.readStrongBinder());
                } finally {
                    _aidl_reply.recycle();
                    _aidl_data.recycle();
                }
                return _result;
            }

            @Override
            public SpeedInfo getSpeedInfo() {
                Parcel _aidl_data = Parcel.obtain();
                Parcel _aidl_reply = Parcel.obtain();
                SpeedInfo _result;
                try {
                    _aidl_data.writeInterfaceToken(DESCRIPTOR);
                    try {
                        mRemote.transact(Stub.TRANSACTION_getSpeedInfo, _aidl_data, _aidl_reply, 0);
                    } catch (RemoteException e) {
                        throw rethrowUnchecked(e);
                    }
                    _aidl_reply.readException();
                    // Last of the fifteen calls; adding a method means a new code in Stub, a new
                    // case in onTransact and a matching method here, all using the same number and
                    // the same field order.
                    _result = com.ss.android.socialbase.downloader.remote.SpeedInfo.Stub.asInterface(_aidl_reply.readStrongBinder());
                } finally {
                    _aidl_reply.recycle();
                    _aidl_data.recycle();
                }
                return _result;
            }

            // 接口方法未声明 RemoteException，这里原样抛出而不包装
            @SuppressWarnings("unchecked")
            private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
                // The cast to T is unchecked and erased, so the original Throwable is thrown
                // unchanged; at each call site T is inferred as RuntimeException, so no throws
                // clause is needed, and the RuntimeException return type lets callers write throw
                // so the compiler treats the branch as ending there.
                throw (T) thrown;
            }
        }
    }

    /**
     * 获取任务信息
     *
     * @return 任务信息
     * @throws android.os.RemoteException
     */
    TaskInfo getTaskInfo();

    /**
     * 获取文件信息
     *
     * @return 文件信息
     * @throws android.os.RemoteException
     */
    FileInfo getFileInfo();

    /**
     * 获取分段个数
     *
     * @param indexDownload 下标标记
     * @return 分段个数
     * @throws android.os.RemoteException
     */
    int getChunkCount(int indexDownload);

    /**
     * 获取indexChunk 对应的分段信息
     *
     * @param indexDownload 下标标记
     * @return 分段信息
     * @throws android.os.RemoteException
     */
    ChunkInfo getChunkInfo(int indexDownload, int indexChunk);

    /**
     * 获取index 对应的分段信息
     *
     * @return 分段信息
     * @throws android.os.RemoteException
     */
    ChunkInfo getSegmentInfo(int index);

    /**
     * 获取配置参数
     *
     * @return 配置参数
     */
    ConfigInfo getConfigInfo();

    /**
     * 获取网络信息
     *
     * @return 网络信息
     */
    NetworkInfo getNetworkInfo();

    /**
     * 获取监听信息
     *
     * @return 监听信息
     */
    MonitorInfo getMonitorInfo();

    /**
     * 获取扩展信息
     *
     * @return 扩展信息
     */
    ExtraInfo getExtraInfo();

    /**
     * 获取配置信息
     *
     * @return 配置信息
     */
    SettingInfo getSettingInfo();

    /**
     * 获取响应头信息
     *
     * @return 响应头信息
     */
    HeaderInfo getHeaderInfo();

    /**
     * 获取备份信息
     *
     * @return 备份信息
     */
    BackupInfo getBackupInfo();

    /**
     * 获取认证信息
     *
     * @return 认证信息
     */
    AuthInfo getAuthInfo();

    /**
     * 获取重试信息
     *
     * @return 重试信息
     */
    RetryInfo getRetryInfo();

    /**
     * 获取速度信息
     *
     * @return 速度信息
     */
    SpeedInfo getSpeedInfo();

}
