package app.download;

import android.net.Uri;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.Map;

import app.media.ContentProtection;
import app.media.MediaJsonKt;
import app.media.MediaText;

/** Writes a DownloadMeta as the JSON bytes DownloadMeta.Companion.parse reads back (the download request's data). */
public final class DownloadMetaKt {
    private DownloadMetaKt() {
    }

    public static byte[] toByteArray(DownloadMeta meta) {
        try {
            JSONObject json = new JSONObject();
            json.put("uri", meta.getUri().toString());
            if (meta.getFile() != null) {
                json.put("file", meta.getFile().getPath());
            }
            json.putOpt("md5", meta.getMd5());
            json.putOpt("title", meta.getTitle());
            Uri cover = meta.getCoverImageUri();
            json.put("coverImageUri", cover.toString());
            json.put("resolution", meta.getResolution());
            json.put("bitrate", meta.getBitrate());
            json.put("licenseRequired", meta.getLicenseRequired());
            Map<String, String> secureParameters = meta.getSecureParameters();
            if (secureParameters != null) {
                json.put("secureParameters", new JSONObject(secureParameters));
            }
            if (meta.getContentProtections() != null) {
                JSONArray array = new JSONArray();
                for (ContentProtection protection : meta.getContentProtections()) {
                    array.put(MediaJsonKt.contentProtectionToJson(protection));
                }
                json.put("contentProtections", array);
            }
            if (meta.getMediaTexts() != null) {
                JSONArray array = new JSONArray();
                for (MediaText text : meta.getMediaTexts()) {
                    array.put(MediaJsonKt.trackToJson(text));
                }
                json.put("mediaTexts", array);
            }
            json.put("downloadType", meta.getDownloadType().name());
            return json.toString().getBytes(StandardCharsets.UTF_8);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }
}
