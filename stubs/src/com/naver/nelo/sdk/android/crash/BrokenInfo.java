// Stand-in for the crash/log-report SDK, whose internals no registry serves:
// what the crash handler hands to CrashReportDialog (the BROKEN_INFO extra): the crash, its report, the
// dialog's icon, title and message.
package com.naver.nelo.sdk.android.crash;

import android.os.Parcel;
import android.os.Parcelable;
import report.CrashReport;

public final class BrokenInfo implements Parcelable {
    private Throwable throwable;
    private CrashReport crashReport;
    private int iconResId;
    private String title;
    private String message;

    public BrokenInfo() {
    }

    private BrokenInfo(Parcel in) {
        throwable = (Throwable) in.readSerializable();
        crashReport = (CrashReport) in.readSerializable();
        iconResId = in.readInt();
        title = in.readString();
        message = in.readString();
    }

    public void setThrowable(Throwable throwable) {
        this.throwable = throwable;
    }

    public Throwable getThrowable() {
        return throwable;
    }

    public void setCrashReport(CrashReport crashReport) {
        this.crashReport = crashReport;
    }

    /** The crash report the dialog sends. */
    public CrashReport getLog() {
        return crashReport;
    }

    public void setIconResId(int iconResId) {
        this.iconResId = iconResId;
    }

    public int getIcon() {
        return iconResId;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeSerializable(throwable);
        dest.writeSerializable(crashReport);
        dest.writeInt(iconResId);
        dest.writeString(title);
        dest.writeString(message);
    }

    public static final Creator<BrokenInfo> CREATOR = new Creator<BrokenInfo>() {
        @Override
        public BrokenInfo createFromParcel(Parcel in) {
            return new BrokenInfo(in);
        }

        @Override
        public BrokenInfo[] newArray(int size) {
            return new BrokenInfo[size];
        }
    };
}
