package app.pip2;

import android.os.Bundle;

import com.naver.prismplayer.service.PlaybackService;

import py.l0_2;

import w20.l_2;
import w20.m_2;

public final class ServiceFactory implements PlaybackService.c_2.c_3 {

    @Override
    @m_2
    public PlaybackService.c_2 a(@l_2 final PlaybackService playbackService, final int serviceId, @m_2 final Bundle arguments) {
        l0_2.p(playbackService, "playbackService");
        // 1399 이외의 id에는 세션을 만들지 않음
        if (serviceId == 1399) {
            // The arguments bundle may be null and is passed on as is.
            return new CalreDexPipSession(playbackService, arguments);
        }
        return null;
    }

}
