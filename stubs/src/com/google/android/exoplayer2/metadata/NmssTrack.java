/*
 * STAND-IN (stubs/): the patched ExoPlayer's multiview frame metadata entry, which stock ExoPlayer 2.19.1 does not have.
 * It carries the multiview track id in effect from a presentation time on. Stock extractors never emit one, so a
 * multiview stream's track changes are not reported; the type lets the player's frame tracker compile and run.
 */
package com.google.android.exoplayer2.metadata;

import android.os.Parcel;

public final class NmssTrack implements Metadata.Entry {
    public final String trackId;
    public final long presentationTimeUs;

    public NmssTrack(String trackId, long presentationTimeUs) {
        this.trackId = trackId;
        this.presentationTimeUs = presentationTimeUs;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(trackId);
        dest.writeLong(presentationTimeUs);
    }
}
