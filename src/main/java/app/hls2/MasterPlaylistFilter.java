package app.hls2;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.media.MediaText;

/**
 * Rewrites the text of an HLS master (multivariant) playlist: each variant is its
 * #EXT-X-STREAM-INF line with the uri line after it. A playlist without variants, or one the rule
 * leaves as it is, gives null ("not handled", so HlsPlaylistSource tries the next filter).
 * The text forms of VariantFilter2 (resolution range) and VariantFilter (reorder).
 */
public final class MasterPlaylistFilter implements Filter<String> {
    private static final String STREAM_INF = "#EXT-X-STREAM-INF:";
    private static final String MEDIA = "#EXT-X-MEDIA:";
    private static final Pattern RESOLUTION = Pattern.compile("RESOLUTION=(\\d+)x(\\d+)");
    private static final Pattern BANDWIDTH = Pattern.compile("(?:^|,|:)BANDWIDTH=(\\d+)");
    private static final Pattern CODECS = Pattern.compile("CODECS=\"([^\"]*)\"");

    private interface Rule {
        /** The new variant order (or subset); null when nothing changes. */
        List<String[]> apply(List<String[]> variants);
    }

    private final Rule variantRule;
    private final List<MediaText> subtitles;

    private MasterPlaylistFilter(Rule variantRule, List<MediaText> subtitles) {
        this.variantRule = variantRule;
        this.subtitles = subtitles;
    }

    /** Keeps the variants whose short side lies in [min, max] (unknown sizes stay); none left: the one nearest max. */
    public static MasterPlaylistFilter forResolutionRange(int min, int max) {
        return new MasterPlaylistFilter(variants -> {
            List<String[]> kept = new ArrayList<>();
            for (String[] v : variants) {
                int side = shortSide(v[0]);
                if (side == -1 || (side >= min && side <= max)) {
                    kept.add(v);
                }
            }
            if (kept.isEmpty()) {
                String[] closest = variants.get(0);
                for (String[] v : variants) {
                    if (Math.abs(shortSide(v[0]) - max) < Math.abs(shortSide(closest[0]) - max)) {
                        closest = v;
                    }
                }
                kept.add(closest);
            }
            return kept.size() == variants.size() ? null : kept;
        }, null);
    }

    /** Moves the variant nearest the preferred height (else the preferred bitrate) to the front; nothing is dropped. */
    public static MasterPlaylistFilter forManifestReorder(int preferredHeight, long preferredBitrate) {
        return new MasterPlaylistFilter(variants -> {
            String[] best = null;
            if (preferredHeight > 0) {
                for (String[] v : variants) {
                    int side = shortSide(v[0]);
                    if (side != -1 && (best == null
                            || Math.abs(side - preferredHeight) < Math.abs(shortSide(best[0]) - preferredHeight))) {
                        best = v;
                    }
                }
            }
            if (best == null && preferredBitrate >= 0L) {
                for (String[] v : variants) {
                    if (best == null || Math.abs(bandwidth(v[0]) - preferredBitrate) < Math.abs(bandwidth(best[0]) - preferredBitrate)) {
                        best = v;
                    }
                }
            }
            if (best == null || best == variants.get(0)) {
                return null;
            }
            List<String[]> reordered = new ArrayList<>(variants);
            reordered.remove(best);
            reordered.add(0, best);
            return reordered;
        }, null);
    }

    /** Keeps only the subtitle renditions (#EXT-X-MEDIA TYPE=SUBTITLES) of the given embedded text tracks. */
    public static Filter<String> forEmbeddedSubtitles(List<MediaText> textTracks) {
        return new MasterPlaylistFilter(null, textTracks);
    }

    /** Gives audio-only variants a size, so a player that keeps only video variants when there are some keeps them too. */
    public static MasterPlaylistFilter trickAudioIntoVideo() {
        return new MasterPlaylistFilter(variants -> {
            boolean hasVideo = false;
            for (String[] v : variants) {
                hasVideo |= shortSide(v[0]) != -1;
            }
            if (!hasVideo) {
                return null;
            }
            List<String[]> out = new ArrayList<>();
            boolean changed = false;
            for (String[] v : variants) {
                if (shortSide(v[0]) == -1 && isAudioOnly(v[0])) {
                    out.add(new String[]{v[0] + ",RESOLUTION=1x1", v[1]});
                    changed = true;
                } else {
                    out.add(v);
                }
            }
            return changed ? out : null;
        }, null);
    }

    @Override
    public String filter(String data) {
        if (data == null || !data.contains(STREAM_INF)) {
            return null;
        }
        String[] lines = data.split("\n", -1);
        List<String> header = new ArrayList<>();
        List<String[]> variants = new ArrayList<>();
        boolean changed = false;
        for (int i = 0; i < lines.length; i++) {
            String line = lines[i];
            if (line.startsWith(STREAM_INF) && i + 1 < lines.length) {
                variants.add(new String[]{line, lines[++i]});
            } else if (subtitles != null && line.startsWith(MEDIA) && line.contains("TYPE=SUBTITLES") && !isWanted(line)) {
                changed = true;
            } else if (!(line.isEmpty() && i == lines.length - 1)) {
                header.add(line);
            }
        }
        if (variantRule != null) {
            List<String[]> result = variantRule.apply(variants);
            if (result != null) {
                variants = result;
                changed = true;
            }
        }
        if (!changed) {
            return null;
        }
        StringBuilder out = new StringBuilder();
        for (String line : header) {
            out.append(line).append('\n');
        }
        for (String[] v : variants) {
            out.append(v[0]).append('\n').append(v[1]).append('\n');
        }
        return out.toString();
    }

    private boolean isWanted(String mediaLine) {
        String language = attribute(mediaLine, "LANGUAGE");
        String name = attribute(mediaLine, "NAME");
        for (MediaText text : subtitles) {
            if (!text.getEmbedded()) {
                continue;
            }
            if ((language != null && language.equalsIgnoreCase(text.getLanguage()))
                    || (name != null && name.equals(text.getDisplayName()))) {
                return true;
            }
        }
        return false;
    }

    private static String attribute(String line, String name) {
        Matcher m = Pattern.compile("(?:^|,|:)" + name + "=\"([^\"]*)\"").matcher(line);
        return m.find() ? m.group(1) : null;
    }

    private static int shortSide(String streamInf) {
        Matcher m = RESOLUTION.matcher(streamInf);
        return m.find() ? Math.min(Integer.parseInt(m.group(1)), Integer.parseInt(m.group(2))) : -1;
    }

    private static long bandwidth(String streamInf) {
        Matcher m = BANDWIDTH.matcher(streamInf);
        return m.find() ? Long.parseLong(m.group(1)) : 0L;
    }

    private static boolean isAudioOnly(String streamInf) {
        Matcher m = CODECS.matcher(streamInf);
        if (!m.find() || TextUtils.isEmpty(m.group(1))) {
            return false;
        }
        for (String codec : m.group(1).split(",")) {
            String c = codec.trim().toLowerCase(Locale.US);
            if (!(c.startsWith("mp4a") || c.startsWith("ac-3") || c.startsWith("ec-3") || c.startsWith("opus") || c.startsWith("flac"))) {
                return false;
            }
        }
        return true;
    }
}
