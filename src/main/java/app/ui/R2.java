package app.ui;

import com.navercorp.android.selective.livecommerceviewer.R;

/**
 * The resource ids that the player UI components read under their own member names, each pointing
 * at the R field that aapt makes from src/main/res (like go.AppResources).
 */
public final class R2 {
    private R2() {}

    public static final class Color {
        private Color() {}
        public static final int pip_progress_default = R.color.pip_progress_default;
        public static final int pip_progress_out_stream = R.color.pip_progress_out_stream;
    }

    public static final class Drawable {
        private Drawable() {}
        public static final int pip_progress_complete = R.drawable.pip_progress_complete;
        public static final int pip_progress_idle = R.drawable.pip_progress_idle;
    }

    public static final class Drawables {
        private Drawables() {}
        public static final int adIcon = R.drawable.ad_icon;
        public static final int adSelectedIcon = R.drawable.ad_selected_icon;
        public static final int contentIcon = R.drawable.content_icon;
        public static final int contentSelectedIcon = R.drawable.content_selected_icon;
        public static final int outStreamAdIcon = R.drawable.out_stream_ad_icon;
        public static final int outStreamAdSelectedIcon = R.drawable.out_stream_ad_selected_icon;
    }

    public static final class SeekingLayoutStyleable {
        private SeekingLayoutStyleable() {}
        public static final int[] AdProgressBar = R.styleable.AdProgressBar;
        public static final int AdProgressBar_animateProgress = R.styleable.AdProgressBar_animateProgress;
        public static final int[] AsyncLayout = R.styleable.AsyncLayout;
        public static final int AsyncLayout_layout = R.styleable.AsyncLayout_layout;
        public static final int[] BottomOverlayLayout = R.styleable.BottomOverlayLayout;
        public static final int BottomOverlayLayout_landscapeHeight = R.styleable.BottomOverlayLayout_landscapeHeight;
        public static final int BottomOverlayLayout_portraitHeight = R.styleable.BottomOverlayLayout_portraitHeight;
        public static final int[] BufferingLayout = R.styleable.BufferingLayout;
        public static final int BufferingLayout_offsetMs = R.styleable.BufferingLayout_offsetMs;
        public static final int[] CircleProgressImageView = R.styleable.CircleProgressImageView;
        public static final int CircleProgressImageView_progressColor = R.styleable.CircleProgressImageView_progressColor;
        public static final int CircleProgressImageView_progressDurationMs = R.styleable.CircleProgressImageView_progressDurationMs;
        public static final int CircleProgressImageView_strokeWidth = R.styleable.CircleProgressImageView_strokeWidth;
        public static final int[] CurrentPositionTextView = R.styleable.CurrentPositionTextView;
        public static final int CurrentPositionTextView_normalColor = R.styleable.CurrentPositionTextView_normalColor;
        public static final int CurrentPositionTextView_showDuringPlayback = R.styleable.CurrentPositionTextView_showDuringPlayback;
        public static final int[] DrawingSeekProgressBar = R.styleable.DrawingSeekProgressBar;
        public static final int DrawingSeekProgressBar_barHeight = R.styleable.DrawingSeekProgressBar_barHeight;
        public static final int DrawingSeekProgressBar_barRadius = R.styleable.DrawingSeekProgressBar_barRadius;
        public static final int DrawingSeekProgressBar_bufferedColor = R.styleable.DrawingSeekProgressBar_bufferedColor;
        public static final int DrawingSeekProgressBar_playedColor = R.styleable.DrawingSeekProgressBar_playedColor;
        public static final int DrawingSeekProgressBar_unplayedColor = R.styleable.DrawingSeekProgressBar_unplayedColor;
        public static final int[] HoverZoomLayout = R.styleable.HoverZoomLayout;
        public static final int HoverZoomLayout_borderless = R.styleable.HoverZoomLayout_borderless;
        public static final int HoverZoomLayout_dimColor = R.styleable.HoverZoomLayout_dimColor;
        public static final int HoverZoomLayout_maxScaleFactor = R.styleable.HoverZoomLayout_maxScaleFactor;
        public static final int[] LivePositionTextView = R.styleable.LivePositionTextView;
        public static final int LivePositionTextView_textColor = R.styleable.LivePositionTextView_textColor;
        public static final int[] LoadingProgressView = R.styleable.LoadingProgressView;
        public static final int LoadingProgressView_color = R.styleable.LoadingProgressView_color;
        public static final int LoadingProgressView_duration = R.styleable.LoadingProgressView_duration;
        public static final int LoadingProgressView_phaseRatio = R.styleable.LoadingProgressView_phaseRatio;
        public static final int[] MediaTypeBadge = R.styleable.MediaTypeBadge;
        public static final int MediaTypeBadge_badgeDrawable = R.styleable.MediaTypeBadge_badgeDrawable;
        public static final int MediaTypeBadge_resumeOnClick = R.styleable.MediaTypeBadge_resumeOnClick;
        public static final int[] MoreOptionButton = R.styleable.MoreOptionButton;
        public static final int MoreOptionButton_showOnFinished = R.styleable.MoreOptionButton_showOnFinished;
        public static final int[] NextButton = R.styleable.NextButton;
        public static final int NextButton_landscapeMargin = R.styleable.NextButton_landscapeMargin;
        public static final int NextButton_portraitMargin = R.styleable.NextButton_portraitMargin;
        public static final int[] NextVideoGuideTextView = R.styleable.NextVideoGuideTextView;
        public static final int NextVideoGuideTextView_landscapeMargin = R.styleable.NextVideoGuideTextView_landscapeMargin;
        public static final int NextVideoGuideTextView_portraitMargin = R.styleable.NextVideoGuideTextView_portraitMargin;
        public static final int NextVideoGuideTextView_textColor = R.styleable.NextVideoGuideTextView_textColor;
        public static final int[] NextVideoTitleTextView = R.styleable.NextVideoTitleTextView;
        public static final int NextVideoTitleTextView_landscapeMargin = R.styleable.NextVideoTitleTextView_landscapeMargin;
        public static final int NextVideoTitleTextView_portraitMargin = R.styleable.NextVideoTitleTextView_portraitMargin;
        public static final int NextVideoTitleTextView_textColor = R.styleable.NextVideoTitleTextView_textColor;
        public static final int[] PipCircleProgressImageView = R.styleable.PipCircleProgressImageView;
        public static final int PipCircleProgressImageView_completeDrawable = R.styleable.PipCircleProgressImageView_completeDrawable;
        public static final int PipCircleProgressImageView_defaultColor = R.styleable.PipCircleProgressImageView_defaultColor;
        public static final int PipCircleProgressImageView_idleDrawable = R.styleable.PipCircleProgressImageView_idleDrawable;
        public static final int PipCircleProgressImageView_largeSize = R.styleable.PipCircleProgressImageView_largeSize;
        public static final int PipCircleProgressImageView_progressDurationMs = R.styleable.PipCircleProgressImageView_progressDurationMs;
        public static final int PipCircleProgressImageView_smallSize = R.styleable.PipCircleProgressImageView_smallSize;
        public static final int PipCircleProgressImageView_strokeWidth = R.styleable.PipCircleProgressImageView_strokeWidth;
        public static final int[] PipNextButton = R.styleable.PipNextButton;
        public static final int PipNextButton_landscapeMargin = R.styleable.PipNextButton_landscapeMargin;
        public static final int PipNextButton_portraitMargin = R.styleable.PipNextButton_portraitMargin;
        public static final int[] PipStateLayout = R.styleable.PipStateLayout;
        public static final int PipStateLayout_pipVisible = R.styleable.PipStateLayout_pipVisible;
        public static final int[] ReactiveImageButton = R.styleable.ReactiveImageButton;
        public static final int ReactiveImageButton_emptyDrawable = R.styleable.ReactiveImageButton_emptyDrawable;
        public static final int ReactiveImageButton_fullDrawable = R.styleable.ReactiveImageButton_fullDrawable;
        public static final int[] ReactiveImageView = R.styleable.ReactiveImageView;
        public static final int ReactiveImageView_emptyDrawable = R.styleable.ReactiveImageView_emptyDrawable;
        public static final int ReactiveImageView_fullDrawable = R.styleable.ReactiveImageView_fullDrawable;
        public static final int[] ReactiveSizeLayout = R.styleable.ReactiveSizeLayout;
        public static final int ReactiveSizeLayout_largeBottomMargin = R.styleable.ReactiveSizeLayout_largeBottomMargin;
        public static final int ReactiveSizeLayout_largeLeftMargin = R.styleable.ReactiveSizeLayout_largeLeftMargin;
        public static final int ReactiveSizeLayout_largeRightMargin = R.styleable.ReactiveSizeLayout_largeRightMargin;
        public static final int ReactiveSizeLayout_largeSize = R.styleable.ReactiveSizeLayout_largeSize;
        public static final int ReactiveSizeLayout_largeTopMargin = R.styleable.ReactiveSizeLayout_largeTopMargin;
        public static final int ReactiveSizeLayout_smallBottomMargin = R.styleable.ReactiveSizeLayout_smallBottomMargin;
        public static final int ReactiveSizeLayout_smallLeftMargin = R.styleable.ReactiveSizeLayout_smallLeftMargin;
        public static final int ReactiveSizeLayout_smallRightMargin = R.styleable.ReactiveSizeLayout_smallRightMargin;
        public static final int ReactiveSizeLayout_smallSize = R.styleable.ReactiveSizeLayout_smallSize;
        public static final int ReactiveSizeLayout_smallTopMargin = R.styleable.ReactiveSizeLayout_smallTopMargin;
        public static final int[] ScaleLayout = R.styleable.ScaleLayout;
        public static final int ScaleLayout_scaleThreshold = R.styleable.ScaleLayout_scaleThreshold;
        public static final int[] SeekProgressBar = R.styleable.SeekProgressBar;
        public static final int SeekProgressBar_animateProgress = R.styleable.SeekProgressBar_animateProgress;
        public static final int SeekProgressBar_contentProgressDrawable = R.styleable.SeekProgressBar_contentProgressDrawable;
        public static final int SeekProgressBar_contentThumbDrawable = R.styleable.SeekProgressBar_contentThumbDrawable;
        public static final int SeekProgressBar_thumbHidden = R.styleable.SeekProgressBar_thumbHidden;
        public static final int[] ZoomMiniMapView = R.styleable.ZoomMiniMapView;
        public static final int ZoomMiniMapView_miniMapSize = R.styleable.ZoomMiniMapView_miniMapSize;
        public static final int ZoomMiniMapView_viewportBackground = R.styleable.ZoomMiniMapView_viewportBackground;
    }

    public static final class Strings {
        private Strings() {}
        public static final int adLabel = R.string.ad_label;
        public static final int contentLabel = R.string.content_label;
        public static final int outStreamAdLabel = R.string.out_stream_ad_label;
    }

    public static final class array {
        private array() {}
        public static final int option_playback_speed = R.array.option_playback_speed;
    }

    public static final class color {
        private color() {}
        public static final int circle_progress = R.color.circle_progress;
        public static final int circle_progress_out_stream = R.color.circle_progress_out_stream;
        public static final int next_video_guide_text = R.color.next_video_guide_text;
        public static final int next_video_guide_text_out_stream = R.color.next_video_guide_text_out_stream;
    }

    public static final class drawable {
        private drawable() {}
        public static final int ad_banner_close = R.drawable.ad_banner_close;
        public static final int ad_banner_fold = R.drawable.ad_banner_fold;
        public static final int ad_banner_link = R.drawable.ad_banner_link;
        public static final int ad_progress = R.drawable.ad_progress;
        public static final int casting_badge = R.drawable.casting_badge;
        public static final int ic_next_video = R.drawable.ic_next_video;
        public static final int ic_repeat_all = R.drawable.ic_repeat_all;
        public static final int ic_repeat_off = R.drawable.ic_repeat_off;
        public static final int ic_repeat_one = R.drawable.ic_repeat_one;
        public static final int label_badge = R.drawable.label_badge;
        public static final int label_badge_with_text = R.drawable.label_badge_with_text;
        public static final int media_type_badge = R.drawable.media_type_badge;
        public static final int play_control_icon = R.drawable.play_control_icon;
        public static final int seek_thumb_disabled = R.drawable.seek_thumb_disabled;
        public static final int zoom_mini_map_viewport_background = R.drawable.zoom_mini_map_viewport_background;
    }

    public static final class id {
        private id() {}
        public static final int ad_background_layout = R.id.ad_background_layout;
        public static final int ad_btn_banner_close = R.id.ad_btn_banner_close;
        public static final int ad_btn_banner_fold = R.id.ad_btn_banner_fold;
        public static final int ad_click_layout = R.id.ad_click_layout;
        public static final int ad_text_body = R.id.ad_text_body;
        public static final int ad_text_link = R.id.ad_text_link;
        public static final int ad_text_view = R.id.ad_text_view;
        public static final int cancelButton = R.id.cancelButton;
        public static final int label1 = R.id.label1;
        public static final int label2 = R.id.label2;
        public static final int label3 = R.id.label3;
        public static final int optionList = R.id.optionList;
        public static final int optionMenuLayout = R.id.optionMenuLayout;
        public static final int optionText = R.id.optionText;
        public static final int qualityOption = R.id.qualityOption;
        public static final int qualityOptionCheckedText = R.id.qualityOptionCheckedText;
        public static final int scaleModeOption = R.id.scaleModeOption;
        public static final int scaleModeOptionCheckedText = R.id.scaleModeOptionCheckedText;
        public static final int selectedImage = R.id.selectedImage;
        public static final int speedOption = R.id.speedOption;
        public static final int speedOptionCheckedText = R.id.speedOptionCheckedText;
        public static final int textTrackOption = R.id.textTrackOption;
        public static final int textTrackOptionCheckedText = R.id.textTrackOptionCheckedText;
    }

    public static final class layout {
        private layout() {}
        public static final int inner_text_banner_ad_view = R.layout.inner_text_banner_ad_view;
        public static final int media_type_primary = R.layout.media_type_primary;
        public static final int media_type_secondary = R.layout.media_type_secondary;
        public static final int option_dialog = R.layout.option_dialog;
        public static final int option_item = R.layout.option_item;
    }

    public static final class string {
        private string() {}
        public static final int ad_break_notice = R.string.ad_break_notice;
        public static final int next_video = R.string.next_video;
        public static final int next_video_cancel = R.string.next_video_cancel;
        public static final int next_video_guide = R.string.next_video_guide;
        public static final int playback_ended = R.string.playback_ended;
    }

    public static final class styleable {
        private styleable() {}
        public static final int[] InnerTextBannerAdView = R.styleable.InnerTextBannerAdView;
        public static final int InnerTextBannerAdView_foldDrawable = R.styleable.InnerTextBannerAdView_foldDrawable;
        public static final int InnerTextBannerAdView_foldDuration = R.styleable.InnerTextBannerAdView_foldDuration;
        public static final int InnerTextBannerAdView_textColor = R.styleable.InnerTextBannerAdView_textColor;
        public static final int[] MediaTypeLayout = R.styleable.MediaTypeLayout;
        public static final int MediaTypeLayout_primaryLayout = R.styleable.MediaTypeLayout_primaryLayout;
        public static final int MediaTypeLayout_secondaryLayout = R.styleable.MediaTypeLayout_secondaryLayout;
    }
}
