package app.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import app.media.PlaybackError;

import org.junit.Test;

/** PlayerErrorCode: a play-API error name read from a response gives its play-API code and category. */
public class PlayerErrorCodeTest {

    @Test
    public void aPlayApiErrorNameGivesItsCodeAndCategory() {
        PlayerErrorCode error = PlayerErrorCode.Companion.fromLabel("not_satisfied_age_rate");
        assertEquals(PlayerErrorCode.NOT_SATISFIED_AGE_RATE, error);
        assertEquals("Api.Play.NOT_SATISFIED_AGE_RATE", PlayerErrorsKt.errorCodeName(error.getCode()));
        assertEquals(PlaybackError.Category.AGE_RESTRICTED, error.getFlags());
        // entries made through the defaults constructor are GENERAL
        assertEquals(PlaybackError.Category.GENERAL, PlayerErrorCode.DRM_ERROR.getFlags());
        assertEquals("Api.Play.DRM_ERROR", PlayerErrorsKt.errorCodeName(PlayerErrorCode.DRM_ERROR.getCode()));
        for (PlayerErrorCode each : PlayerErrorCode.values()) {
            assertTrue(each.name(), PlayerErrorsKt.errorCodeName(each.getCode()).startsWith("Api.Play."));
        }
    }

    @Test
    public void anUnknownNameIsUnknownError() {
        assertEquals(PlayerErrorCode.UNKNOWN_ERROR, PlayerErrorCode.Companion.fromLabel("NO_SUCH_ERROR"));
        assertEquals("Api.Play.UNKNOWN", PlayerErrorsKt.errorCodeName(PlayerErrorCode.UNKNOWN_ERROR.getCode()));
    }
}
