package app.live.promotion;

import androidx.lifecycle.LiveData;

import livedata.LiveDataTransforms;

import live.state.LiveInfo;

/**
 * The live page's broadcast answer as the product panel reads it: a new value only when the answer changed.
 */
public final class FileChecker {

    private FileChecker() {
    }

    public static LiveData<LiveInfo> mapLiveInfo(LiveData<LiveInfo> liveInfo) {
        return LiveDataTransforms.distinctUntilChanged(liveInfo);
    }
}
