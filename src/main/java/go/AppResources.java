package go;

import com.navercorp.android.selective.livecommerceviewer.R;

/**
 * The resource ids that the code reads under its own member names, each pointing at the R field
 * that aapt makes from src/main/res. Imported as go.AppResources (and under the other package names
 * that the code once used for it).
 */
@SuppressWarnings("unused")
public final class AppResources {
    private AppResources() {}

    public static final class Id {
        private Id() {}
        public static final int pointId = R.id.badge_icon;
        // the replay overlay's top space the promotion button sits under (PromotionButtonPresenter)
        public static final int CONTENT_TOP = R.id.spaceA;
        public static final int boxId = R.id.badge_label;
        public static final int parentId = R.id.badge_container;
        public static final int handler = R.id.scroll_handler;
        public static final int cv_dialog = R.id.cv_dialog;
        public static final int tv_close = R.id.tv_close;
        public static final int tv_winner_desc = R.id.tv_winner_desc;
        public static final int iv_winner_main = R.id.iv_winner_main;
        public static final int tv_goods_title = R.id.tv_goods_title;
        public static final int btn_confirm = R.id.btn_confirm;
        public static final int iv_win = R.id.iv_win;
        public static final int A3 = R.id.thirdIcon_A3;
        public static final int bg_dialog = R.drawable.bg_dialog;
        public static final int bg_option_select = R.drawable.bg_option_select;
        public static final int dialog_multi_option = R.layout.dialog_multi_option;
        public static final int report_dialog_option = R.layout.report_dialog_option;
        public static final int bg_report_reason_on = R.drawable.bg_report_reason_on;
        // The Naver app variants (CalreDexViewerNaverUiConfigs).
        public static final int bg_option_select_nelo = R.drawable.bg_option_select_nelo;
        public static final int bg_dialog_app = R.drawable.bg_dialog_app;
        public static final int dialog_multi_option_app = R.layout.dialog_multi_option_app;
        public static final int report_dialog_option_app = R.layout.report_dialog_option_app;
        public static final int bg_report_reason_on_app = R.drawable.bg_report_reason_on_app;
        public static final int web_modal_navigation_indicator_first = R.dimen.web_modal_navigation_indicator_bottom_margin;
        public static final int web_modal_navigation_indicator_second = R.color.web_modal_navigation_indicator_text;
        public static final int Ac = R.id.container_Ac;
        public static final int Bb = R.id.seventhIcon;
        public static final int Bc = R.id.sectionOne;
        public static final int Bg = R.id.secondText_Bg;
        public static final int Cc = R.id.sectionTwo;
        public static final int Cg = R.id.thirdText;
        public static final int Ef = R.id.firstText_Ef;
        public static final int F4 = R.id.centerIcon;
        public static final int Ff = R.id.secondText_Ff;
        public static final int Fi = R.id.tooltip;
        public static final int G3 = R.id.groupContent;
        public static final int H6 = R.id.appBar;
        public static final int Hb = R.id.recyclerView_Hb;
        public static final int I4 = R.id.trailingIcon;
        public static final int I6 = R.id.firstLayout;
        public static final int Ie = R.id.titleView_Ie;
        public static final int Je = R.id.subtitleView_Je;
        public static final int K5 = R.id.fourthIcon_K5;
        public static final int L6 = R.id.middleLayout;
        public static final int Le = R.id.descriptionView_Le;
        public static final int Lg = R.id.fourthText;
        public static final int M3 = R.id.startGuideline;
        public static final int M4 = R.id.backgroundImage;
        public static final int M6 = R.id.bottomLayout_M6;
        public static final int Mb = R.id.itemList_Mb;
        public static final int Me = R.id.priceView_Me;
        public static final int N6 = R.id.footerLayout;
        public static final int Nh = R.id.divider_Nh;
        public static final int O1 = R.id.firstIcon_O1;
        public static final int O7 = R.id.firstPanel;
        public static final int Oh = R.id.divider_Oh;
        public static final int P3 = R.id.middleGuideline;
        public static final int Pg = R.id.fifthText;
        public static final int Q3 = R.id.endGuideline;
        public static final int Q5 = R.id.firstImage_Q5;
        public static final int Qf = R.id.subtitleView;
        public static final int Qg = R.id.sixthText;
        public static final int R7 = R.id.secondPanel;
        public static final int Re = R.id.titleView_Re;
        public static final int Rf = R.id.descriptionView;
        public static final int Rg = R.id.captionText;
        public static final int S7 = R.id.thirdPanel;
        public static final int Th = R.id.topDivider;
        public static final int U5 = R.id.secondImage_U5;
        public static final int U7 = R.id.fourthPanel;
        public static final int Uf = R.id.firstText_Uf;
        public static final int Vf = R.id.firstText_Vf;
        public static final int Wh = R.id.contentLayout_Wh;
        public static final int X5 = R.id.thirdImage_X5;
        public static final int X6 = R.id.container_X6;
        public static final int Y5 = R.id.thumbnailImage;
        public static final int ah = R.id.thirdText_ah;
        public static final int animation_view = R.id.animation_view;
        public static final int backKeyEditTextImage = R.id.backKeyEditTextImage;
        public static final int backKeyEditTextInput = R.id.backKeyEditTextInput;
        public static final int backKeyEditTextText = R.id.backKeyEditTextText;
        public static final int badge_animation = R.id.badge_animation;
        public static final int fragmentContainer = R.id.fragment_container;
        // the short-clip product sheet: a row's image, the tooltip's pointer, the modal's detail container
        public static final int productImage = R.id.row_image;
        public static final int tooltipPointImage = R.id.badge_icon;
        public static final int productDetailContainer = R.id.fragment_container;
        public static final int viewerContainer = R.id.container;
        public static final int badge_container = R.id.badge_container;
        public static final int badge_icon = R.id.badge_icon;
        public static final int badge_label = R.id.badge_label;
        public static final int badge_text = R.id.badge_text;
        public static final int barrier_bottom = R.id.barrier_bottom;
        public static final int barrier_top = R.id.barrier_top;
        public static final int base_web_view = R.id.base_web_view;
        public static final int bh = R.id.seventhText;
        public static final int bottom_layout = R.id.bottom_layout;
        public static final int bottom_view = R.id.bottom_view;
        public static final int buttonContainer = R.id.buttonContainer;
        public static final int card = R.id.card;
        public static final int cardView = R.id.cardView;
        public static final int card_animation = R.id.card_animation;
        public static final int card_bottom_layout = R.id.card_bottom_layout;
        public static final int card_caption = R.id.card_caption;
        public static final int card_icon = R.id.card_icon;
        public static final int card_image_center = R.id.card_image_center;
        public static final int card_image_left = R.id.card_image_left;
        public static final int card_image_right = R.id.card_image_right;
        public static final int card_item_badge_icon = R.id.card_item_badge_icon;
        public static final int card_item_footer = R.id.card_item_footer;
        public static final int card_item_image = R.id.card_item_image;
        public static final int card_item_info_panel = R.id.card_item_info_panel;
        public static final int card_item_spacer = R.id.card_item_spacer;
        public static final int card_item_subtitle = R.id.card_item_subtitle;
        public static final int card_item_title = R.id.card_item_title;
        public static final int card_stub = R.id.card_stub;
        public static final int card_text_first = R.id.card_text_first;
        public static final int card_text_second = R.id.card_text_second;
        public static final int card_thumbnail = R.id.card_thumbnail;
        public static final int card_top_layout = R.id.card_top_layout;
        public static final int card_view = R.id.card_view;
        public static final int cg = R.id.priceView_cg;
        public static final int chatView = R.id.chatView;
        public static final int closeButton = R.id.closeButton;
        public static final int webView = R.id.webView;
        public static final int bottomNavigation = R.id.bottomNavigation;
        public static final int reloadButton = R.id.reloadButton;
        public static final int goBackButton = R.id.goBackButton;
        public static final int goForwardButton = R.id.goForwardButton;
        public static final int container = R.id.container;
        public static final int content = R.id.content;
        public static final int contentLayout = R.id.contentLayout;
        public static final int content_layout = R.id.content_layout;
        public static final int contentsBadge = R.id.contentsBadge;
        public static final int contentsContainerLayout = R.id.contentsContainerLayout;
        public static final int contentsContentLayout = R.id.contentsContentLayout;
        public static final int contentsDividerView = R.id.contentsDividerView;
        public static final int contentsImageFirst = R.id.contentsImageFirst;
        public static final int contentsImageFourth = R.id.contentsImageFourth;
        public static final int contentsImageSecond = R.id.contentsImageSecond;
        public static final int contentsImageThird = R.id.contentsImageThird;
        public static final int contentsTextEighth = R.id.contentsTextEighth;
        public static final int contentsTextFifth = R.id.contentsTextFifth;
        public static final int contentsTextFirst = R.id.contentsTextFirst;
        public static final int contentsTextFourth = R.id.contentsTextFourth;
        public static final int contentsTextSecond = R.id.contentsTextSecond;
        public static final int contentsTextSeventh = R.id.contentsTextSeventh;
        public static final int contentsTextSixth = R.id.contentsTextSixth;
        public static final int contentsTextThird = R.id.contentsTextThird;
        public static final int contents_badge = R.id.contents_badge;
        public static final int contents_badge_icon = R.id.contents_badge_icon;
        public static final int contents_badge_image_first = R.id.contents_badge_image_first;
        public static final int contents_badge_image_second = R.id.contents_badge_image_second;
        public static final int contents_badge_label = R.id.contents_badge_label;
        public static final int contents_badge_text_first = R.id.contents_badge_text_first;
        public static final int contents_badge_text_second = R.id.contents_badge_text_second;
        public static final int coordinator_loading = R.id.coordinator_loading;
        public static final int coordinator_player_container = R.id.coordinator_player_container;
        public static final int couponView = R.id.couponView;
        public static final int d4 = R.id.fourthIcon_d4;
        public static final int detail_group = R.id.detail_group;
        public static final int detail_image_first = R.id.detail_image_first;
        public static final int detail_image_second = R.id.detail_image_second;
        public static final int detail_inner_layout = R.id.detail_inner_layout;
        public static final int detail_label_five = R.id.detail_label_five;
        public static final int detail_label_four = R.id.detail_label_four;
        public static final int detail_label_one = R.id.detail_label_one;
        public static final int detail_label_six = R.id.detail_label_six;
        public static final int detail_label_three = R.id.detail_label_three;
        public static final int detail_label_two = R.id.detail_label_two;
        public static final int dg = R.id.titleView_dg;
        public static final int divider = R.id.divider;
        public static final int drawerContentLayout = R.id.drawer_container;
        public static final int drawerGestureLayout = R.id.gesture_detect_layout;
        public static final int drawerImageView = R.id.background_image;
        public static final int drawerPager = R.id.view_pager;
        public static final int drawerSpacerView = R.id.space_for_status_bar;
        public static final int drawerStub = R.id.view_stub_sound_on_button;
        public static final int e6 = R.id.icon_e6;
        public static final int e8 = R.id.fifthPanel;
        public static final int edit_text = R.id.edit_text;
        public static final int ei = R.id.bottomDivider;
        public static final int ej = R.id.stub_ej;
        public static final int emailInput = R.id.emailInput;
        public static final int emptyText = R.id.emptyText;
        public static final int firstEffectView = R.id.firstEffectView;
        public static final int firstIcon = R.id.firstIcon;
        public static final int firstLabel = R.id.firstLabel;
        public static final int firstText = R.id.firstText;
        public static final int first_edit_text = R.id.first_edit_text;
        public static final int first_image = R.id.first_image;
        public static final int footerDivider = R.id.footerDivider;
        public static final int footer_view = R.id.footer_view;
        public static final int fourthIcon = R.id.fourthIcon;
        public static final int frame = R.id.frame;
        public static final int frame_overlay_icon = R.id.frame_overlay_icon;
        public static final int frame_overlay_image_center = R.id.frame_overlay_image_center;
        public static final int frame_overlay_image_left = R.id.frame_overlay_image_left;
        public static final int frame_overlay_image_right = R.id.frame_overlay_image_right;
        public static final int frame_overlay_text_label = R.id.frame_overlay_text_label;
        public static final int frame_text_1 = R.id.frame_text_1;
        public static final int frame_text_2 = R.id.frame_text_2;
        public static final int gd = R.id.spacer_gd;
        public static final int gg = R.id.subtitleView_gg;
        public static final int grid_image_1 = R.id.grid_image_1;
        public static final int grid_image_2 = R.id.grid_image_2;
        public static final int grid_image_3 = R.id.grid_image_3;
        public static final int grid_image_4 = R.id.grid_image_4;
        public static final int grid_image_5 = R.id.grid_image_5;
        public static final int grid_image_6 = R.id.grid_image_6;
        public static final int grid_image_7 = R.id.grid_image_7;
        public static final int grid_image_8 = R.id.grid_image_8;
        public static final int grid_image_9 = R.id.grid_image_9;
        public static final int grid_text_1 = R.id.grid_text_1;
        public static final int grid_text_2 = R.id.grid_text_2;
        public static final int groupFirst = R.id.groupFirst;
        public static final int groupSecond = R.id.groupSecond;
        public static final int h5 = R.id.fifthIcon;
        public static final int header = R.id.header;
        public static final int i5 = R.id.firstIcon_i5;
        public static final int ii = R.id.container_ii;
        public static final int image = R.id.image;
        public static final int image1 = R.id.image1;
        public static final int image2 = R.id.image2;
        public static final int image3 = R.id.image3;
        public static final int imageFifth = R.id.imageFifth;
        public static final int imageFirst = R.id.imageFirst;
        public static final int imageFourth = R.id.imageFourth;
        public static final int imageSecond = R.id.imageSecond;
        public static final int imageSeventh = R.id.imageSeventh;
        public static final int imageSixth = R.id.imageSixth;
        public static final int imageThird = R.id.imageThird;
        public static final int imageTwoTextBadgeImage = R.id.imageTwoTextBadgeImage;
        public static final int imageTwoTextFirst = R.id.imageTwoTextFirst;
        public static final int imageTwoTextImage = R.id.imageTwoTextImage;
        public static final int imageTwoTextSecond = R.id.imageTwoTextSecond;
        public static final int image_and_text_image = R.id.image_and_text_image;
        public static final int image_and_text_text = R.id.image_and_text_text;
        public static final int image_label_check = R.id.image_label_check;
        public static final int image_label_title = R.id.image_label_title;
        public static final int image_text_icon = R.id.image_text_icon;
        public static final int image_text_label = R.id.image_text_label;
        public static final int included_layout = R.id.included_layout;
        public static final int info_panel_badge_text = R.id.info_panel_badge_text;
        public static final int info_panel_button_group = R.id.info_panel_button_group;
        public static final int info_panel_content = R.id.info_panel_content;
        public static final int info_panel_delivery_text = R.id.info_panel_delivery_text;
        public static final int info_panel_discount_text = R.id.info_panel_discount_text;
        public static final int info_panel_divider = R.id.info_panel_divider;
        public static final int info_panel_fifth_icon = R.id.info_panel_fifth_icon;
        public static final int info_panel_fifth_section = R.id.info_panel_fifth_section;
        public static final int info_panel_first_icon = R.id.info_panel_first_icon;
        public static final int info_panel_first_section = R.id.info_panel_first_section;
        public static final int info_panel_fourth_icon = R.id.info_panel_fourth_icon;
        public static final int info_panel_fourth_section = R.id.info_panel_fourth_section;
        public static final int info_panel_list = R.id.info_panel_list;
        public static final int info_panel_logo = R.id.info_panel_logo;
        public static final int info_panel_price_text = R.id.info_panel_price_text;
        public static final int info_panel_profile = R.id.info_panel_profile;
        public static final int info_panel_review_text = R.id.info_panel_review_text;
        public static final int info_panel_second_icon = R.id.info_panel_second_icon;
        public static final int info_panel_second_section = R.id.info_panel_second_section;
        public static final int info_panel_seller_text = R.id.info_panel_seller_text;
        public static final int info_panel_status = R.id.info_panel_status;
        public static final int info_panel_stock_text = R.id.info_panel_stock_text;
        public static final int info_panel_subtitle_text = R.id.info_panel_subtitle_text;
        public static final int info_panel_third_icon = R.id.info_panel_third_icon;
        public static final int info_panel_third_section = R.id.info_panel_third_section;
        public static final int info_panel_title = R.id.info_panel_title;
        public static final int info_panel_title_text = R.id.info_panel_title_text;
        public static final int info_panel_txt_sale_count = R.id.info_panel_txt_sale_count;
        public static final int info_panel_txt_sale_price = R.id.info_panel_txt_sale_price;
        public static final int input_icon_1 = R.id.input_icon_1;
        public static final int input_icon_2 = R.id.input_icon_2;
        public static final int input_icon_3 = R.id.input_icon_3;
        public static final int input_text = R.id.input_text;
        public static final int itemDivider = R.id.itemDivider;
        public static final int itemFifthLabel = R.id.itemFifthLabel;
        public static final int itemFirstContainer = R.id.itemFirstContainer;
        public static final int itemFirstImage = R.id.itemFirstImage;
        public static final int itemFirstLabel = R.id.itemFirstLabel;
        public static final int itemFourthLabel = R.id.itemFourthLabel;
        public static final int itemSecondContainer = R.id.itemSecondContainer;
        public static final int itemSecondImage = R.id.itemSecondImage;
        public static final int itemSecondLabel = R.id.itemSecondLabel;
        public static final int itemThirdContainer = R.id.itemThirdContainer;
        public static final int itemThirdImage = R.id.itemThirdImage;
        public static final int itemThirdLabel = R.id.itemThirdLabel;
        public static final int jf = R.id.titleText_jf;
        public static final int k6 = R.id.fourthImage_k6;
        public static final int kh = R.id.thirdText_kh;
        public static final int label = R.id.label;
        public static final int label_text = R.id.label_text;
        public static final int layoutContainer = R.id.layoutContainer;
        public static final int layout_primary = R.id.layout_primary;
        public static final int layout_secondary = R.id.layout_secondary;
        public static final int likeButton = R.id.likeButton;
        public static final int linearContent = R.id.linearContent;
        public static final int linearDivider = R.id.linearDivider;
        public static final int linear_layout = R.id.linear_layout;
        public static final int list = R.id.list;
        public static final int list_bottom_spacer = R.id.list_bottom_spacer;
        public static final int list_frame = R.id.list_frame;
        public static final int list_recycler = R.id.list_recycler;
        public static final int list_title = R.id.list_title;
        public static final int list_top_spacer = R.id.list_top_spacer;
        public static final int liveBadgeAnimationFirst = R.id.liveBadgeAnimationFirst;
        public static final int liveBadgeAnimationSecond = R.id.liveBadgeAnimationSecond;
        public static final int liveBadgeImageFifth = R.id.liveBadgeImageFifth;
        public static final int liveBadgeImageFirst = R.id.liveBadgeImageFirst;
        public static final int liveBadgeImageFourth = R.id.liveBadgeImageFourth;
        public static final int liveBadgeImageSecond = R.id.liveBadgeImageSecond;
        public static final int liveBadgeImageThird = R.id.liveBadgeImageThird;
        public static final int liveBadgeLayoutFirst = R.id.liveBadgeLayoutFirst;
        public static final int liveBadgeLayoutFourth = R.id.liveBadgeLayoutFourth;
        public static final int liveBadgeLayoutSecond = R.id.liveBadgeLayoutSecond;
        public static final int liveBadgeLayoutThird = R.id.liveBadgeLayoutThird;
        public static final int liveBadgeTextFirst = R.id.liveBadgeTextFirst;
        public static final int liveBadgeTextSecond = R.id.liveBadgeTextSecond;
        public static final int lottieAnimation = R.id.lottieAnimation;
        public static final int lottieOverlay = R.id.lottieOverlay;
        public static final int lottieView = R.id.lottieView;
        public static final int m5 = R.id.secondIcon_m5;
        public static final int mf = R.id.subtitleText_mf;
        public static final int mg = R.id.title;
        public static final int mh = R.id.eighthText;
        public static final int mi = R.id.animation_mi;
        public static final int middle_view = R.id.middle_view;
        public static final int modal_web_view_animation = R.id.modal_web_view_animation;
        public static final int modal_web_view_content = R.id.modal_web_view_content;
        public static final int n6 = R.id.icon_n6;
        public static final int nameInput = R.id.nameInput;
        public static final int noticeView = R.id.noticeView;
        public static final int ob = R.id.list_ob;
        public static final int of = R.id.titleText_of;
        public static final int oh = R.id.ninthText;
        public static final int oi = R.id.animation;
        public static final int overlayDivider = R.id.overlayDivider;
        public static final int overlay_count_text = R.id.overlay_count_text;
        public static final int overlay_divider = R.id.overlay_divider;
        public static final int overlay_group = R.id.overlay_group;
        public static final int overlay_icon = R.id.overlay_icon;
        public static final int overlay_icon_four = R.id.overlay_icon_four;
        public static final int overlay_icon_one = R.id.overlay_icon_one;
        public static final int overlay_icon_three = R.id.overlay_icon_three;
        public static final int overlay_icon_two = R.id.overlay_icon_two;
        public static final int overlay_label = R.id.overlay_label;
        public static final int overlay_layout_bottom = R.id.overlay_layout_bottom;
        public static final int overlay_layout_content = R.id.overlay_layout_content;
        public static final int overlay_layout_footer = R.id.overlay_layout_footer;
        public static final int overlay_layout_middle = R.id.overlay_layout_middle;
        public static final int overlay_price_text = R.id.overlay_price_text;
        public static final int overlay_subtitle_text = R.id.overlay_subtitle_text;
        public static final int overlay_timebar = R.id.overlay_timebar;
        public static final int overlay_title_text = R.id.overlay_title_text;
        public static final int p4 = R.id.icon_p4;
        public static final int p6 = R.id.fifthImage;
        public static final int pf = R.id.subtitleText_pf;
        public static final int pip_animation_view = R.id.pip_animation_view;
        public static final int pip_info_bar = R.id.pip_info_bar;
        public static final int pip_overlay_layout = R.id.pip_overlay_layout;
        public static final int pip_play_control = R.id.pip_play_control;
        public static final int pip_top_layout = R.id.pip_top_layout;
        public static final int pip_video_view = R.id.pip_video_view;
        public static final int play_control_button = R.id.play_control_button;
        public static final int player_bottom_overlay = R.id.player_bottom_overlay;
        public static final int player_double_tap = R.id.player_double_tap;
        public static final int player_overlay = R.id.player_overlay;
        public static final int player_play_button = R.id.player_play_button;
        public static final int player_progress_controls = R.id.player_progress_controls;
        public static final int player_right_controls = R.id.player_right_controls;
        public static final int player_seek_bar = R.id.player_seek_bar;
        public static final int player_subtitle = R.id.player_subtitle;
        public static final int priceView = R.id.priceView;
        public static final int productInfo = R.id.productInfo;
        public static final int product_info_barrier = R.id.product_info_barrier;
        public static final int product_info_group_first = R.id.product_info_group_first;
        public static final int product_info_group_second = R.id.product_info_group_second;
        public static final int product_info_group_third = R.id.product_info_group_third;
        public static final int product_info_label_eighth = R.id.product_info_label_eighth;
        public static final int product_info_label_eleventh = R.id.product_info_label_eleventh;
        public static final int product_info_label_fifth = R.id.product_info_label_fifth;
        public static final int product_info_label_first = R.id.product_info_label_first;
        public static final int product_info_label_fourth = R.id.product_info_label_fourth;
        public static final int product_info_label_ninth = R.id.product_info_label_ninth;
        public static final int product_info_label_second = R.id.product_info_label_second;
        public static final int product_info_label_seventh = R.id.product_info_label_seventh;
        public static final int product_info_label_sixth = R.id.product_info_label_sixth;
        public static final int product_info_label_tenth = R.id.product_info_label_tenth;
        public static final int product_info_label_third = R.id.product_info_label_third;
        public static final int product_info_label_twelfth = R.id.product_info_label_twelfth;
        public static final int progress_play_time_text = R.id.progress_play_time_text;
        public static final int qg = R.id.secondText_qg;
        public static final int ra = R.id.sizeLayout;
        public static final int recyclerImageFirst = R.id.recyclerImageFirst;
        public static final int recyclerImageSecond = R.id.recyclerImageSecond;
        public static final int recyclerImageThird = R.id.recyclerImageThird;
        public static final int recyclerSubtitle = R.id.recyclerSubtitle;
        public static final int recyclerTitle = R.id.recyclerTitle;
        public static final int recyclerView = R.id.recyclerView;
        public static final int row_image = R.id.row_image;
        public static final int s5 = R.id.imageView_s5;
        public static final int s6 = R.id.sixthIcon;
        public static final int scroll_view = R.id.scroll_view;
        public static final int secondEffectView = R.id.secondEffectView;
        public static final int secondIcon = R.id.secondIcon;
        public static final int secondLabel = R.id.secondLabel;
        public static final int secondText = R.id.secondText;
        public static final int second_edit_text = R.id.second_edit_text;
        public static final int second_image = R.id.second_image;
        public static final int sectionFirstLabel = R.id.sectionFirstLabel;
        public static final int sectionList = R.id.sectionList;
        public static final int sectionSecondLabel = R.id.sectionSecondLabel;
        public static final int sectionThirdLabel = R.id.sectionThirdLabel;
        public static final int seek_bar = R.id.seek_bar;
        public static final int shareButton = R.id.shareButton;
        public static final int sound_toggle_layout = R.id.sound_toggle_layout;
        public static final int sound_toggle_text = R.id.sound_toggle_text;
        public static final int space = R.id.space;
        public static final int spaceA = R.id.spaceA;
        public static final int spaceB = R.id.spaceB;
        public static final int spaceC = R.id.spaceC;
        public static final int space_1 = R.id.space_1;
        public static final int space_2 = R.id.space_2;
        public static final int space_3 = R.id.space_3;
        public static final int space_4 = R.id.space_4;
        public static final int spacer = R.id.spacer;
        public static final int stats_panel_badge = R.id.stats_panel_badge;
        public static final int stats_panel_content_layout = R.id.stats_panel_content_layout;
        public static final int stats_panel_detail_layout = R.id.stats_panel_detail_layout;
        public static final int stats_panel_info_layout = R.id.stats_panel_info_layout;
        public static final int stats_panel_link_layout = R.id.stats_panel_link_layout;
        public static final int stats_panel_root = R.id.stats_panel_root;
        public static final int stats_panel_title = R.id.stats_panel_title;
        public static final int stats_panel_txt_discount = R.id.stats_panel_txt_discount;
        public static final int stats_panel_txt_price = R.id.stats_panel_txt_price;
        public static final int stats_panel_txt_rating = R.id.stats_panel_txt_rating;
        public static final int stats_panel_txt_review = R.id.stats_panel_txt_review;
        public static final int stats_panel_txt_sales = R.id.stats_panel_txt_sales;
        public static final int stats_panel_txt_title = R.id.stats_panel_txt_title;
        public static final int status_text = R.id.status_text;
        public static final int stub = R.id.stub;
        public static final int stubFirst = R.id.stubFirst;
        public static final int stubSecond = R.id.stubSecond;
        public static final int stubView = R.id.stubView;
        public static final int stubViewHolder = R.id.stubViewHolder;
        public static final int stub_container_content = R.id.stub_container_content;
        public static final int stub_container_stub = R.id.stub_container_stub;
        public static final int subtitleCustom = R.id.subtitleCustom;
        public static final int subtitleText = R.id.subtitleText;
        public static final int subtitle_text = R.id.subtitle_text;
        public static final int tab_pager_banner = R.id.tab_pager_banner;
        public static final int tab_pager_logo = R.id.tab_pager_logo;
        public static final int tab_pager_pager = R.id.tab_pager_pager;
        public static final int tab_pager_panel_layout = R.id.tab_pager_panel_layout;
        public static final int tab_pager_tab_layout = R.id.tab_pager_tab_layout;
        public static final int text = R.id.text;
        public static final int text_only_text = R.id.text_only_text;
        public static final int text_view1 = R.id.text_view1;
        public static final int text_view2 = R.id.text_view2;
        public static final int text_view3 = R.id.text_view3;
        public static final int text_view4 = R.id.text_view4;
        public static final int text_view5 = R.id.text_view5;
        public static final int text_view6 = R.id.text_view6;
        public static final int text_view7 = R.id.text_view7;
        public static final int text_view8 = R.id.text_view8;
        public static final int th = R.id.originalPriceView;
        public static final int thirdIcon = R.id.thirdIcon;
        public static final int third_edit_text = R.id.third_edit_text;
        public static final int third_image = R.id.third_image;
        public static final int threeTextFirst = R.id.threeTextFirst;
        public static final int threeTextSecond = R.id.threeTextSecond;
        public static final int threeTextThird = R.id.threeTextThird;
        public static final int timerView = R.id.timerView;
        public static final int titleText = R.id.titleText;
        public static final int titleTextView = R.id.titleTextView;
        public static final int titleView = R.id.titleView;
        public static final int title_text = R.id.title_text;
        public static final int tool_tip_view = R.id.tool_tip_view;
        public static final int tooltipFirst = R.id.tooltipFirst;
        public static final int tooltipSecond = R.id.tooltipSecond;
        public static final int top_view = R.id.top_view;
        public static final int total_play_time_text = R.id.total_play_time_text;
        public static final int twoTextFirst = R.id.twoTextFirst;
        public static final int twoTextSecond = R.id.twoTextSecond;
        public static final int u5 = R.id.thirdIcon_u5;
        public static final int view = R.id.view;
        public static final int view_stub = R.id.view_stub;
        public static final int w4 = R.id.leadingIcon;
        public static final int w5 = R.id.closeButton_w5;
        public static final int web_view_animation = R.id.web_view_animation;
        public static final int x5 = R.id.backButton;
        public static final int xh = R.id.text_xh;
        public static final int z3 = R.id.secondIcon_z3;
        public static final int zi = R.id.container_zi;
        // the live tool-tips' landscape tip, its anchor under the rotation button, the landscape header's related-live stub
        public static final int landscapeToolTip = R.id.tooltip_landscape;
        public static final int landscapeToolTipAnchor = R.id.landscape_tooltip_anchor;
        public static final int relatedLiveToolTipStub = R.id.stub_related_live_tooltip;
    }

    public static final class Layout {
        private Layout() {}
        public static final int G0 = R.layout.icon_grid;
        public static final int G1 = R.layout.guideline_text;
        public static final int backKeyEditText = R.layout.back_key_edit_text;
        public static final int calreDexViewerContents = R.layout.calre_dex_viewer_contents;
        public static final int calreDexViewerDrawer = R.layout.calre_dex_viewer_drawer;
        public static final int DEFAULT_LAYOUT = R.layout.modal_web_view;
        public static final int EXPANDED_LAYOUT = R.layout.modal_web_view;
        public static final int f0 = R.layout.screen_main;
        public static final int f2 = R.layout.dual_section;
        public static final int g1 = R.layout.feed_list;
        public static final int imageTwoText = R.layout.image_two_text;
        public static final int image_frame = R.layout.image_frame;
        public static final int j4 = R.layout.image_title_subtitle;
        public static final int liveBadge = R.layout.live_badge;
        public static final int space_stub = R.layout.space_stub;
        public static final int threeText = R.layout.three_text;
        public static final int three_image_info = R.layout.three_image_info;
        public static final int twoText = R.layout.two_text_alt;
        public static final int rootLayout = R.layout.calredex_viewer_root_activity;
        public static final int report_dialog = R.layout.report_dialog;
        public static final int report_dialog_app = R.layout.report_dialog_app;
    }

    public static final class Layout2 {
        private Layout2() {}
        public static final int dialog_winner = R.layout.dialog_winner;
        public static final int item_recommend_product = R.layout.status;
        public static final int item_recommend_live_label = R.layout.two_text;
        public static final int item_exhibition_label = R.layout.two_text_alt;
        public static final int item_recommend_product_label = R.layout.text_rows;
        public static final int webViewFragment = R.layout.web_view_fragment;
        public static final int L0 = R.layout.pip_controls;
        public static final int L1 = R.layout.info_panel3;
        public static final int M0 = R.layout.media_item;
        public static final int animated_badge = R.layout.animated_badge;
        public static final int async_layout = R.layout.async_layout2;
        public static final int badge = R.layout.badge_alt;
        public static final int card_2 = R.layout.card_2;
        public static final int card_item2 = R.layout.card_item2;
        public static final int card_scroll = R.layout.card_scroll;
        public static final int contents_badge = R.layout.contents_badge;
        public static final int contents_badge_item = R.layout.contents_badge_item;
        public static final int coordinator = R.layout.coordinator;
        public static final int detail_info = R.layout.detail_info;
        public static final int doubleTapEffect = R.layout.double_tap_effect;
        public static final int editTextForm = R.layout.edit_text_form;
        public static final int edit_text_status = R.layout.edit_text_status;
        public static final int frameImage = R.layout.frame_image;
        public static final int frame_container = R.layout.frame_container_alt;
        public static final int frame_overlay2 = R.layout.frame_overlay2;
        public static final int framed_text = R.layout.framed_text;
        public static final int icon_text_overlay = R.layout.icon_text_overlay;
        public static final int imageTextItem = R.layout.image_text_item2;
        public static final int image_and_text = R.layout.image_and_text;
        public static final int image_grid = R.layout.image_grid;
        public static final int image_label = R.layout.image_label;
        public static final int image_text_item = R.layout.image_text_item;
        public static final int image_text_row = R.layout.image_text_row;
        public static final int info_panel = R.layout.info_panel;
        public static final int info_panel_2 = R.layout.info_panel_2;
        public static final int input_form = R.layout.input_form;
        public static final int input_row = R.layout.input_row;
        public static final int k0 = R.layout.calre_dex_tooltip_list;
        public static final int l0 = R.layout.detail_panel2;
        public static final int l1 = R.layout.animated_text;
        public static final int l2 = R.layout.stub_container;
        public static final int layoutCalreDexViewer2 = R.layout.layout_calre_dex_viewer2;
        public static final int layoutImageOverlay2 = R.layout.layout_image_overlay2;
        public static final int layoutLinearContainer = R.layout.layout_linear_container;
        public static final int layoutLottieOverlay3 = R.layout.layout_lottie_overlay3;
        public static final int layoutRecyclerGroup = R.layout.layout_recycler_group;
        public static final int layoutStubImage = R.layout.layout_stub_image;
        public static final int list = R.layout.list;
        public static final int live_pip_player = R.layout.live_pip_player;
        public static final int lottie_anim = R.layout.lottie_anim;
        public static final int m1 = R.layout.image_text_row2;
        public static final int modal_web_view = R.layout.modal_web_view;
        public static final int multi_view = R.layout.multi_view;
        public static final int overlay = R.layout.overlay;
        public static final int p4 = R.layout.text_rows;
        public static final int player_controls = R.layout.player_controls;
        public static final int product_card = R.layout.product_card_alt;
        public static final int product_info = R.layout.product_info;
        public static final int recyclerList = R.layout.recycler_list;
        public static final int recyclerSection = R.layout.recycler_section;
        public static final int search_input2 = R.layout.search_input2;
        public static final int shopping_live_player_control = R.layout.shopping_live_player_control;
        public static final int shopping_live_viewer_tool_tip = R.layout.calre_dex_viewer_tool_tip;
        public static final int single_text = R.layout.single_text;
        public static final int sound_toggle = R.layout.sound_toggle;
        public static final int spaced_frame = R.layout.spaced_frame;
        public static final int stats_panel = R.layout.stats_panel;
        public static final int stub_container = R.layout.view_stub;
        public static final int stub_container2 = R.layout.stub_container2;
        public static final int tab_pager = R.layout.tab_pager;
        public static final int text_label = R.layout.text_label;
        public static final int text_only = R.layout.text_only_alt;
        public static final int text_row = R.layout.text_row;
        public static final int threeText = R.layout.three_text2;
        public static final int title = R.layout.title;
        public static final int title_divider = R.layout.title_divider;
        public static final int tool_tip = R.layout.tool_tip;
        public static final int twoText = R.layout.two_text3;
        public static final int view_stub_container = R.layout.view_stub_container;
        public static final int viewer_overlay = R.layout.viewer_overlay;
        public static final int web_view = R.layout.web_view;
    }

    public static final class Strings {
        // the product/coupon modal pager (live/viewer/modal/ModalPagerFragment): its logo (cart) and close buttons
        public static final int logoDescription = R.string.modal_pager_logo_description;
        public static final int logoButtonLabel = R.string.modal_pager_logo_button_label;
        public static final int closeButtonLabel = R.string.modal_pager_close_button_label;
        // option sheet (app/options/ui/ProductOptionViewModel)
        public static final int CART_ADDED = R.string.option_cart_added;
        public static final int CART_BUTTON = R.string.option_cart_button;
        public static final int REQUEST_FAILED_MESSAGE = R.string.option_request_failed;
        public static final int TODAY_DISPATCH_ERROR = R.string.option_today_dispatch_error;
        public static final int OPTION_DUPLICATE_ERROR = R.string.option_duplicate_error;
        // quality and caption option rows, close/toggle buttons (app/live/detail/SolreRaUtilsKt)
        public static final int untitledTrack = R.string.live_option_track_auto;
        public static final int labelPrefix = R.string.live_option_quality;
        public static final int togglePrefix = R.string.live_option_caption;
        public static final int defaultOptionTitle = R.string.live_option_caption_off;
        public static final int optionTitle = R.string.live_option_caption_on;
        public static final int closeDescription = R.string.live_option_close;
        public static final int toggleDescription = R.string.live_option_toggle;
        public static final int closeRoleDescription = R.string.live_option_role_button;
        public static final int closeWithTextRole = R.string.live_option_role_button;
        public static final int toggleRole = R.string.live_option_role_button;
        public static final int toggleWithTextRole = R.string.live_option_role_button;
        public static final int MAX_QUANTITY_ERROR = R.string.option_max_quantity_error;
        public static final int MIN_QUANTITY_ERROR = R.string.option_min_quantity_error;
        public static final int PRODUCT_NOT_AVAILABLE = R.string.option_product_not_available;
        public static final int login_url = R.string.login_url;
        // replay like/FAQ/profile column (app/replay/headsup/ReplayUserActionPortraitHolder)
        public static final int likeCountDescription = R.string.user_action_like_count_description;
        public static final int likeActionLabel = R.string.user_action_like_label;
        public static final int faqDescription = R.string.user_action_faq_description;
        public static final int faqActionLabel = R.string.user_action_faq_label;
        public static final int profileDescription = R.string.user_action_profile_description;
        public static final int profileActionLabel = R.string.user_action_profile_label;
        // live like/coupon/FAQ/profile column (app/live/detail/LiveUserActionController)
        public static final int coupon_action_description = R.string.user_action_coupon_label;
        public static final int coupon_count_description = R.string.user_action_coupon_count_description;
        public static final int start_chat_content_description = R.string.user_action_start_chat_description;
        public static final int start_chat_action_description = R.string.user_action_start_chat_label;
        // replay promotion button (app/replay/headsup/PromotionButtonPresenter)
        public static final int CONTENT_DESCRIPTION = R.string.replay_promotion_button_description;
        public static final int ROLE_LABEL = R.string.replay_promotion_button_action;
        // overlay header (app/replay/headsup/ReplayHeaderController, app/live/detail/SolreRaHeader)
        public static final int titleDescription = R.string.header_title_action;
        public static final int pipDescription = R.string.header_pip_description;
        public static final int pipHint = R.string.header_pip_action;
        public static final int closeHint = R.string.header_close_action;
        public static final int serviceLogoDescription = R.string.header_service_logo_description;
        public static final int serviceLogoHint = R.string.header_service_logo_action;
        public static final int moreDescription = R.string.header_more_description;
        public static final int moreHint = R.string.header_more_action;
        public static final int rotationLandscapeDescription = R.string.header_rotation_landscape_description;
        public static final int rotationLandscapeHint = R.string.header_rotation_landscape_action;
        public static final int rotationPortraitDescription = R.string.header_rotation_portrait_description;
        public static final int rotationPortraitHint = R.string.header_rotation_portrait_action;
        // The live header's (SolreRaHeader) names for the same texts.
        public static final int pipRoleDescription = R.string.header_pip_action;
        public static final int logoRoleDescription = R.string.header_service_logo_action;
        public static final int moreRoleDescription = R.string.header_more_action;
        public static final int rotationOnDescription = R.string.header_rotation_landscape_description;
        public static final int rotationOnRoleDescription = R.string.header_rotation_landscape_action;
        public static final int rotationOffDescription = R.string.header_rotation_portrait_description;
        public static final int rotationOffRoleDescription = R.string.header_rotation_portrait_action;
        private Strings() {}
        public static final int defaultText = R.string.tooltip_default_text;
        public static final int notification_subscribe_title = R.string.notification_subscribe_title;
        public static final int notification_subscribe_message = R.string.notification_subscribe_message;
        public static final int notification_subscribe_option = R.string.notification_subscribe_option;
        public static final int notification_subscribe_confirm = R.string.notification_subscribe_confirm;
        public static final int notification_setting_confirm = R.string.notification_setting_confirm;
        public static final int PRICE_FORMAT = R.string.price_format;
        public static final int PRICE_ZERO = R.string.price_zero;
        public static final int PREFIX_TEXT = R.string.rental_name_prefix;
        public static final int RENTAL_TEXT = R.string.rental_price_prefix;
        public static final int winner_desc_format = R.string.winner_desc_format;
        public static final int freeConditionalAmountFormat = R.string.commerce_free_conditional_amount_format;
        public static final int unitQuantityFormat = R.string.commerce_unit_quantity_format;
        public static final int quantityPairFormat = R.string.commerce_quantity_pair_format;
        public static final int rangeQuantityFormat = R.string.commerce_range_quantity_format;
        public static final int baseFeeFormat = R.string.commerce_base_fee_format;
        public static final int basePriceFormat = R.string.commerce_base_price_format;
        public static final int areaPriceFormat = R.string.commerce_area_price_format;
        public static final int areaPriceRangeFormat = R.string.commerce_area_price_range_format;
        public static final int freeDeliveryText = R.string.commerce_free_delivery_text;
        public static final int zeroQuantityText = R.string.commerce_zero_quantity_text;
        public static final int pointsUnitText = R.string.commerce_points_unit_text;
        public static final int pointsAppendFormat = R.string.commerce_points_append_format;
        public static final int WEB_ERROR_MESSAGE = R.string.modal_web_error_message;
        public static final int sslErrorTitle = R.string.ssl_error_title;
        public static final int sslErrorMessage = R.string.ssl_error_message;
        public static final int confirm = R.string.button_proceed;
        public static final int cancel = R.string.button_cancel;
        public static final int alarm_off_snack_bar = R.string.alarm_off_snack_bar;
        public static final int alarm_off_snack_bar_app = R.string.alarm_off_snack_bar_app;
        public static final int alarm_on_snack_bar_app = R.string.alarm_on_snack_bar_app;
        public static final int login_required_message = R.string.login_required_message;
        public static final int discount_percent_unit = R.string.discount_percent_unit;
        public static final int alarm_on_snack_bar = R.string.alarm_on_snack_bar;
    }

    public static final class string {
        private string() {}
        public static final int notification_banner_message = R.string.notification_banner_message;
        public static final int notification_banner_action = R.string.notification_banner_action;
        public static final int notification_banner_close = R.string.notification_banner_close;
        public static final int notification_banner_close_action = R.string.notification_banner_close_action;
        public static final int brand_day_description = R.string.brand_day_description;
        public static final int brand_day_landing_description = R.string.brand_day_landing_description;
        public static final int brand_day_landing_action = R.string.brand_day_landing_action;
        public static final int viewer_count_description = R.string.viewer_count_description;
        /** The low-latency snack bar's message (CalreDexPlayerPresenter; the controller names it low_latency_message). */
        public static final int low_latency_notice = R.string.low_latency_message;
        public static final int low_latency_message = R.string.low_latency_message;
        public static final int selected_content_description = R.string.selected_content_description;
        public static final int increase_like_count = R.string.increase_like_count;
        public static final int message_dialog_title = R.string.message_dialog_title;
        public static final int login_alert_message = R.string.login_alert_message;
        public static final int default_service_name = R.string.default_service_name;
        public static final int permission_dialog_message = R.string.permission_dialog_message;
        public static final int invalid_live_url = R.string.invalid_live_url;
        public static final int notification_message_format = R.string.notification_message_format;
        public static final int notification_message_argument = R.string.notification_message_argument;
        public static final int notification_banner_description = R.string.notification_banner_description;
        public static final int alarm_service_name = R.string.alarm_service_name;
        public static final int shopping_live_chat_status_paused = R.string.shopping_live_chat_status_paused;
        public static final int shopping_live_chat_status_resumed = R.string.shopping_live_chat_status_resumed;
        public static final int shopping_live_chat_error_restricted = R.string.shopping_live_chat_error_restricted;
        public static final int shopping_live_chat_forbidden_word = R.string.shopping_live_chat_forbidden_word;
        public static final int shopping_live_chat_question_mode_guide = R.string.shopping_live_chat_question_mode_guide;
        public static final int shopping_live_chat_report_complete = R.string.shopping_live_chat_report_complete;
        public static final int shopping_live_error_common = R.string.shopping_live_error_common;
        public static final int shopping_live_error_network = R.string.shopping_live_error_network;
        public static final int shopping_live_event_chat_sent = R.string.shopping_live_event_chat_sent;
        public static final int shopping_live_event_login_title = R.string.shopping_live_event_login_title;
        public static final int shopping_live_event_login_message = R.string.shopping_live_event_login_message;
        public static final int shopping_live_event_login_button = R.string.shopping_live_event_login_button;
        public static final int permission_storage_message = R.string.permission_storage_message;
        public static final int permission_camera_message = R.string.permission_camera_message;
        public static final int permission_default_message = R.string.permission_default_message;
        public static final int permission_dialog_title = R.string.permission_dialog_title;
        public static final int permission_setting = R.string.permission_setting;
        public static final int cancel = R.string.cancel;
        public static final int live_state_plan = R.string.live_state_plan;
        public static final int live_state_soon = R.string.live_state_soon;
        public static final int live_state_live = R.string.live_state_live;
        public static final int live_state_end = R.string.live_state_end;
        public static final int live_state_replay = R.string.live_state_replay;
        public static final int live_state_highlight = R.string.live_state_highlight;
        public static final int live_state_teaser = R.string.live_state_teaser;
        public static final int unselected_content_description = R.string.unselected_content_description;
        public static final int defaultAlertMessage = R.string.livechat_default_alert_message;
        public static final int alertTitle = R.string.livechat_alert_title;
        public static final int alertConfirmButton = R.string.livechat_alert_confirm_button;
        public static final int loungeTitle = R.string.livechat_lounge_title;
        public static final int loungeNameFormat = R.string.livechat_lounge_name_format;
        public static final int cancelButtonText = R.string.livechat_cancel_button_text;
        public static final int registerButtonText = R.string.livechat_register_button_text;
        public static final int lookAroundButtonText = R.string.livechat_look_around_button_text;
        public static final int chatReportTitleRes = R.string.livechat_chat_report_title_res;
        public static final int chatReportTitle = R.string.livechat_chat_report_title;
        public static final int chatReportBodyRes = R.string.livechat_chat_report_body_res;
        public static final int chatReportConfirmButton = R.string.livechat_chat_report_confirm_button;
        public static final int unsubscribeTitle = R.string.livechat_unsubscribe_title;
        public static final int unsubscribeMessage = R.string.livechat_unsubscribe_message;
        public static final int subscribeMessage = R.string.livechat_subscribe_message;
        public static final int unsubscribeButton = R.string.livechat_unsubscribe_button;
        public static final int subscribeTitleAll = R.string.livechat_subscribe_title_all;
        public static final int subscribeTitle = R.string.livechat_subscribe_title;
        public static final int smartNotiLabel = R.string.livechat_smart_noti_label;
        public static final int smartNotiAccepted = R.string.livechat_smart_noti_accepted;
        public static final int nightAccepted = R.string.livechat_night_accepted;
        public static final int confirmUnsubscribe = R.string.livechat_confirm_unsubscribe;
        public static final int confirmSubscribe = R.string.livechat_confirm_subscribe;
        public static final int number_pattern_10000 = R.string.viewer_number_pattern_10000;
        public static final int number_pattern_normal = R.string.viewer_number_pattern_normal;
    }

    public static final class Colors {
        private Colors() {}
        /** The live chat input's send buttons (chat and notice), without and with text. */
        public static final int sendDisabled = R.color.live_chat_send_disabled;
        public static final int sendEnabled = R.color.live_chat_send_enabled;
        public static final int noticeSendDisabled = R.color.live_chat_notice_send_disabled;
        public static final int noticeSendEnabled = R.color.live_chat_notice_send_enabled;
        public static final int defaultTextColor = R.color.commerce_default_text;
        public static final int highlightTextColor = R.color.commerce_highlight_text;
        public static final int PREFIX_COLOR = R.color.rental_name_prefix_color;
        /** The option sheet's error snack bars: their icon (a drawable, as the snack bar takes). */
        public static final int ERROR = R.drawable.ic_error;
        /** The product/coupon modal pager's tab titles: the selected and the other tabs. */
        public static final int tabTextSelected = R.color.modal_pager_tab_selected;
        public static final int tabTextUnselected = R.color.modal_pager_tab_unselected;
    }

    public static final class dimen {
        private dimen() {}
        public static final int top_badge_margin_top = R.dimen.top_badge_margin_top;
        public static final int top_badge_translation_y = R.dimen.top_badge_translation_y;
        public static final int space_for_bottom_height = R.dimen.space_for_bottom_height;
        /** Passed as the low-latency snack bar's icon (CalreDexSnackBarInfo.resId), so it names the icon. */
        public static final int snackbar_margin_bottom = R.drawable.low_latency_icon;
        public static final int image_width = R.dimen.viewer_image_width;
        public static final int image_height = R.dimen.viewer_image_height;
        /** The live product strip's bottom margin and background alpha (a float dimen). */
        public static final int bottomProductMargin = R.dimen.bottom_product_margin;
        public static final int bottomProductAlpha = R.dimen.bottom_product_alpha;
        /** The live status text's top padding and its extra on-air offset: dp values (callers pass them to ResourceUtil.dpToPx). */
        public static final int status_text_top_padding = 12;
        public static final int status_text_extra_top_padding = 8;
    }

    public static final class drawable {
        private drawable() {}
        public static final int notification_banner_icon = R.drawable.notification_banner_icon;
        public static final int low_latency_icon = R.drawable.low_latency_icon;
        public static final int live_badge_plan = R.drawable.live_badge_plan;
        public static final int live_badge_soon = R.drawable.live_badge_soon;
        public static final int live_badge_live = R.drawable.live_badge_live;
        public static final int live_badge_end = R.drawable.live_badge_end;
        public static final int live_badge_replay = R.drawable.live_badge_replay;
        public static final int shopping_live_ic_error = R.drawable.shopping_live_ic_error;
        public static final int shopping_live_ic_check = R.drawable.shopping_live_ic_check;
        public static final int ic_coupon_download = R.drawable.ic_coupon_download;
    }

    public static final class Drawables {
        private Drawables() {}
        public static final int winner_placeholder = R.drawable.winner_placeholder;
        public static final int SELLING_ICON = R.drawable.ic_live_discount;
        public static final int LOUNGE_ICON = R.drawable.product_text_lounge;
        // replay like/FAQ/profile column (app/replay/headsup/ReplayUserActionPortraitHolder)
        public static final int placeholderImage = R.drawable.image_placeholder_default;
        public static final int coupon_count_background_single = R.drawable.user_action_coupon_count_single;
        public static final int coupon_count_background_multi = R.drawable.user_action_coupon_count_multi;
        public static final int checkIcon = R.drawable.shopping_live_ic_check;
    }

    public static final class anim {
        private anim() {}
        public static final int fragment_enter = R.anim.enter_animation;
        public static final int fragment_exit = R.anim.exit_animation;
        public static final int fragment_pop_enter = R.anim.pop_enter_animation;
        public static final int fragment_pop_exit = R.anim.pop_exit_animation;
    }

    public static final class id {
        private id() {}
        public static final int tv_option_header = R.id.tv_option_header;
        public static final int tv_option_title = R.id.tv_option_title;
        public static final int tv_option_description = R.id.tv_option_description;
        public static final int iv_option_selected = R.id.iv_option_selected;
        public static final int selectRange = R.id.livechat_select_range;
        public static final int registerButtonId = R.id.livechat_register_button_id;
        public static final int lookAroundButtonId = R.id.livechat_look_around_button_id;
    }

    public static final class StringIds {
        private StringIds() {}
        public static final int action_purchase = R.string.action_purchase;
        public static final int action_cart = R.string.action_cart;
        public static final int action_gift = R.string.action_gift;
        public static final int action_lookup = R.string.action_lookup;
        public static final int action_log_eye = R.string.action_log_eye;
        public static final int product_price_format = R.string.product_price_format;
        public static final int product_unavailable = R.string.product_unavailable;
    }

    public static final class ResourceIds {
        private ResourceIds() {}
        public static final int defaultHeaderIcon = R.drawable.modal_header_default_icon;
        public static final int fullHeaderIcon = R.drawable.modal_header_full_icon;
        public static final int firstRunIcon = R.drawable.modal_header_first_run_icon;
        public static final int modalBackIcon = R.drawable.modal_go_backward;
        public static final int modalForwardIcon = R.drawable.modal_go_forward;
        public static final int modalCloseIcon = R.drawable.modal_close;
    }

    public static final class Dimens {
        private Dimens() {}
        public static final int notification_setting_width = R.dimen.notification_setting_width;
        /** The modal pager's side paddings. */
        public static final int pagePaddingStart = R.dimen.modal_pager_padding_start;
        public static final int pagePaddingEnd = R.dimen.modal_pager_padding_end;
        // replay like/FAQ/profile column (app/replay/headsup/ReplayUserActionPortraitHolder)
        public static final int marginRight = R.dimen.user_action_margin_right;
        public static final int marginBottom = R.dimen.user_action_margin_bottom;
    }

    public static final class color {
        private color() {}
        public static final int notification_banner_highlight = R.color.notification_banner_highlight;
        public static final int random_color_primary = R.color.random_color_primary;
        public static final int random_color_secondary = R.color.random_color_secondary;
        public static final int random_color_tertiary = R.color.random_color_tertiary;
        public static final int registerButtonColor = R.color.livechat_register_button_color;
        public static final int lookAroundButtonColor = R.color.livechat_look_around_button_color;
    }

    public static final class Styleable {
        private Styleable() {}
        public static final int[] CalreDexViewerToolTipView = R.styleable.CalreDexViewerToolTipView;
        public static final int toolTipPlacement = R.styleable.CalreDexViewerToolTipView_toolTipPlacement;
        public static final int pointAlignment = R.styleable.CalreDexViewerToolTipView_pointAlignment;
        public static final int pointMarginFromEnd = R.styleable.CalreDexViewerToolTipView_pointMarginFromEnd;
        public static final int text = R.styleable.CalreDexViewerToolTipView_text;
    }

    public static final class StringRes {
        private StringRes() {}
        public static final int price_zero = R.string.price_zero;
        public static final int price_format = R.string.price_format;
        public static final int rental_name_prefix = R.string.rental_name_prefix;
        public static final int rental_price_prefix = R.string.rental_price_prefix;
    }

    public static final class ResIds {
        private ResIds() {}
        public static final int NO_VIDEO_DATA_TOAST = R.string.no_video_data_toast;
        public static final int SDK_APP_NOT_SUPPORTED = R.string.sdk_app_not_supported;
    }

    public static final class ImageIds {
        private ImageIds() {}
        public static final int defaultHeaderImage = R.drawable.modal_header_default_image;
    }

    public static final class Drawable {
        private Drawable() {}
        public static final int pointStart = R.drawable.tooltip_point_start;
        public static final int pointTop = R.drawable.tooltip_point_top;
        public static final int pointEnd = R.drawable.tooltip_point_end;
        public static final int pointBottom = R.drawable.tooltip_point_bottom;
    }

    public static final class Color {
        private Color() {}
        public static final int defaultHeaderColor = R.color.modal_default_header;
        public static final int tooltipHighlight = R.color.tooltip_highlight;
    }

    public static final class layout {
        private layout() {}
        public static final int option_header = R.layout.option_header;
        public static final int option_item = R.layout.option_item;
    }

    public static final class ViewTypes {
        private ViewTypes() {}
        public static final int winner_dialog = R.layout.dialog_winner;
    }

    public static final class Style {
        private Style() {}
        public static final int tooltipBox = R.style.CalreDexViewerToolTipBox;
        public static final int LayoutDialogTheme = R.style.LayoutDialogTheme;
        public static final int modalDialogTheme = R.style.ModalDialogTheme;
    }

    public static final class Placeholders {
        private Placeholders() {}
        public static final int defaultImage = R.drawable.image_placeholder_default;
    }

    public static final class Live {
        private Live() {}
        public static final int durationAndPoint = R.string.live_reward_duration_and_point;
        public static final int durationMinutesAndPoint = R.string.live_reward_duration_minutes_and_point;
    }

    public static final class Ids {
        private Ids() {}
        /** The modal pager tab's title (layout modal_pager_tab). */
        public static final int tabTitle = R.id.tab_title;
    }

    public static final class MainStrings {
        private MainStrings() {}
        /** The live chat input (CalreDexViewerLiveChatWriteViewController): its send button, question toggle and hints. */
        public static final int sendDescription = R.string.live_chat_send_description;
        public static final int sendRoleDescription = R.string.live_chat_send_role;
        public static final int questionOnDescription = R.string.live_chat_question_on_description;
        public static final int questionOnRole = R.string.live_chat_question_on_role;
        public static final int questionOffDescription = R.string.live_chat_question_off_description;
        public static final int questionOffRole = R.string.live_chat_question_off_role;
        public static final int noticeHint = R.string.live_chat_notice_hint;
        public static final int chatHint = R.string.live_chat_hint;
    }

    public static final class LikeIcons {
        private LikeIcons() {}
        public static final int resId = R.array.like_icons;
    }

    public static final class LikeAnimation {
        private LikeAnimation() {}
        public static final int RESOURCE = R.array.like_icons;
    }

    public static final class Layouts {
        private Layouts() {}
        /** The modal pager's tab view: its title. */
        public static final int tabCustomView = R.layout.modal_pager_tab;
    }

    public static final class Images {
        private Images() {}
        public static final int defaultError = R.drawable.image_error_default;
    }

    public static final class DrawableRes {
        private DrawableRes() {}
        public static final int ic_live_discount = R.drawable.ic_live_discount;
    }

    public static final class Dimen {
        private Dimen() {}
        public static final int peekHeightMin = R.dimen.design_bottom_sheet_peek_height_min;
    }

    public static final class ColorRes {
        private ColorRes() {}
        public static final int rental_name_prefix_color = R.color.rental_name_prefix_color;
    }

    public static final class Anim {
        public static final int PRIMARY = R.anim.primary_animation;
        private Anim() {}
    }
}
