/*
 * Entry points for reading the tracks of a media URI, plus the conversion of ExoPlayer track
 * groups into a TrackBundle. extract hands each request to a new MediaExtractor and returns its
 * Cancelable, and the string variant first turns the string into a Uri. The $default variants fill
 * in the application context and DEFAULT_TIMEOUT_MS when their mask bits are set. toTrackBundle is
 * how TrackPreparer converts the prepared period's groups once preparation finishes.
 */
package app.exoplayer;

import com.google.android.exoplayer2.util.MimeTypes;

import android.content.Context;
import android.net.Uri;

import ads2.AudioTrack;
import ads2.TextTrack;
import ads2.Track;
import ads2.TrackBundle;
import ads2.VideoTrack;

import app.player.Player;
import app.util.AppUtilsKt;
import app.util.Cancelable;

import com.google.android.exoplayer2.source.TrackGroup;
import com.google.android.exoplayer2.source.TrackGroupArray;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.functions.Function2;

import kotlin.Unit;

import com.google.android.exoplayer2.Format;

import org.jetbrains.annotations.NotNull;

/**
 * Extracts media details like track groups from a URI.
 */
public final class ExtractorKt {
   /**
    * Group structure is lost: formats of all groups land in three flat lists in group-then-format
    * order. A format whose mime type is neither audio, video nor text is skipped, as is one that
    * toTrack maps to null.
    */
   private static final TrackBundle buildTrackBundle(TrackGroupArray trackGroups) {
      // Sort every format of every group into audio, video and text tracks.
      ArrayList<AudioTrack> audios = new ArrayList<>();
      ArrayList<VideoTrack> videos = new ArrayList<>();
      ArrayList<TextTrack> texts = new ArrayList<>();
      int groupIndex = 0;
      int groupCount = trackGroups.length;

      while (groupIndex < groupCount) {
         TrackGroup trackGroup = trackGroups.get(groupIndex);
         int formatIndex = 0;

         for (int formatCount = trackGroup.length; formatIndex < formatCount; formatIndex++) {
            Format format = trackGroup.getFormat(formatIndex);
            if (MimeTypes.isAudio(format.sampleMimeType)) {
               // The second argument selects the track kind, and the result is cast to the
               // matching subclass, so toTrack must return an AudioTrack for 1, a VideoTrack for 2
               // and a TextTrack for 3.
               Track audioTrack = AdaptiveMediaMapper.toTrack(format, 1);
               if (audioTrack != null) {
                  audios.add((AudioTrack)audioTrack);
               }
            } else if (MimeTypes.isVideo(format.sampleMimeType)) {
               Track videoTrack = AdaptiveMediaMapper.toTrack(format, 2);
               if (videoTrack != null) {
                  videos.add((VideoTrack)videoTrack);
               }
            } else if (MimeTypes.isText(format.sampleMimeType)) {
               Track textTrack = AdaptiveMediaMapper.toTrack(format, 3);
               if (textTrack != null) {
                  texts.add((TextTrack)textTrack);
               }
            }
         }

         groupIndex++;
      }

      // Empty lists become null, so an audio-only source yields a bundle with null video and text;
      // TrackPreparer then checks isEmpty on the result and reports an error instead.
      List<AudioTrack> audiosOrNull = audios.isEmpty() ? null : audios;
      List<VideoTrack> videosOrNull = videos.isEmpty() ? null : videos;
      List<TextTrack> textsOrNull = texts.isEmpty() ? null : texts;
      // The constructor order is video, audio, text, unlike the audio-first order of the lists
      // above.
      return new TrackBundle(videosOrNull, audiosOrNull, textsOrNull);
   }

   /**
    * Resolves the tracks of the media at the URI and reports them to the callback.
    */
   @NotNull
   public static final Cancelable extract(@NotNull Uri uri, @NotNull Context context, long timeoutMs, @NotNull Function2<? super TrackBundle, ? super Throwable, Unit> callback) {
      // A new MediaExtractor per call means separate extractions never share a preparer or its
      // release bookkeeping.
      return (new MediaExtractor(context, timeoutMs)).extract(uri, callback);
   }

   /**
    * Bit 0 of mask replaces context with the player's application and bit 1 replaces timeoutMs
    * with DEFAULT_TIMEOUT_MS; for example, mask 3 calls extract(uri, application, 15000, callback)
    * whatever was passed. marker is not read.
    */
   public static Cancelable extract$default(Uri uri, Context context, long timeoutMs, Function2 callback, int mask, Object marker) {
      if ((mask & 1) != 0) {
         context = Player.companion.getInstance().getApplication();
      }

      if ((mask & 2) != 0) {
         timeoutMs = MediaExtractor.DEFAULT_TIMEOUT_MS;
      }

      return extract(uri, context, timeoutMs, callback);
   }

   /**
    * Resolves the tracks of the media at the URI given as a string and reports them to the callback.
    */
   @NotNull
   public static final Cancelable extractFromString(@NotNull String value, @NotNull Context context, long timeoutMs, @NotNull Function2<? super TrackBundle, ? super Throwable, Unit> callback) {
      return extract(AppUtilsKt.stringToUri(value), context, timeoutMs, callback);
   }

   /**
    * Same mask handling as extract$default; the string-to-Uri conversion then happens in
    * extractFromString.
    */
   public static Cancelable extractFromString$default(String value, Context context, long timeoutMs, Function2 callback, int mask, Object marker) {
      if ((mask & 1) != 0) {
         context = Player.companion.getInstance().getApplication();
      }

      if ((mask & 2) != 0) {
         timeoutMs = MediaExtractor.DEFAULT_TIMEOUT_MS;
      }

      return extractFromString(value, context, timeoutMs, callback);
   }

   /**
    * Public wrapper around the private builder, called from TrackPreparer.onPrepared.
    */
   public static final TrackBundle toTrackBundle(TrackGroupArray trackGroups) {
      return buildTrackBundle(trackGroups);
   }
}
