/*
 * Immutable download description that Parcelable copies field by field: writeToParcel writes id,
 * url and savePath in that order, and CREATOR reads them back the same way into a new instance.
 */
package lib.base.core.data.bean.task;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One download task: what is fetched and where it is saved. Crosses a binder as a copy.
 */
public class TaskInfo implements Parcelable {
    private final int id;
    private final String url;
    private final String savePath;

    public TaskInfo(int id, String url, String savePath) {
        this.id = id;
        this.url = url;
        this.savePath = savePath;
    }

    public int getId() {
        return id;
    }

    public String getUrl() {
        return url;
    }

    public String getSavePath() {
        return savePath;
    }

    @Override
    public int describeContents() {
        // Zero says the parcel holds no file descriptors.
        return 0;
    }

    /**
     * Field order must match CREATOR's reads.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(url);
        dest.writeString(savePath);
    }

    public static final Creator<TaskInfo> CREATOR = new Creator<TaskInfo>() {
        @Override
        public TaskInfo createFromParcel(Parcel source) {
            // Java evaluates arguments left to right, so the two readString calls fill url and
            // then savePath, matching the write order.
            return new TaskInfo(source.readInt(), source.readString(), source.readString());
        }

        @Override
        public TaskInfo[] newArray(int size) {
            return new TaskInfo[size];
        }
    };
}
