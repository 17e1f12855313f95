/*
 * Holds a flat table of named int constants and nothing else: no method reads, writes or combines
 * them, so other code only refers to a field by name and gets its fixed number back. The values
 * form one unbroken run from 2131230720 at ALT to 2131232361 at zfile_sort_by_size, and each value
 * is one above the one before it when the names are taken in character-code order, so no two
 * fields share a number. Every field is static final and set from a literal, so Java treats each
 * one as a compile-time constant. The compiler copies that number into any class that uses the
 * field when that class is compiled. There is no mutable state and no required call order.
 */
package com.rendalix.afspdf;

/**
 * Being final with only a private constructor, the class cannot be subclassed or instantiated, so
 * it serves only as a namespace reached as R$id.NAME. Because the values are constant expressions
 * and all distinct, any of them can appear together as case labels in one switch without a
 * duplicate-label error.
 */
public final class R$id {
    /**
     * Private and empty, and nothing in the class calls it, so no instance of this class ever
     * exists.
     */
    private R$id() {
    }

    /**
     * Lowest value in the run. Subtracting 2131230720 from any field gives its zero-based
     * position. For example, BallBeat at 2131230723 is position 3 and zfile_sort_by_size at
     * 2131232361 is position 1641, so the run holds 1642 constants.
     */
    public static final int ALT = 2131230720;

    public static final int BOTTOM_END = 2131230721;

    public static final int BOTTOM_START = 2131230722;

    public static final int BallBeat = 2131230723;

    public static final int BallClipRotate = 2131230724;

    public static final int BallClipRotateMultiple = 2131230725;

    public static final int BallClipRotatePulse = 2131230726;

    public static final int BallGridBeat = 2131230727;

    public static final int BallGridPulse = 2131230728;

    public static final int BallPulse = 2131230729;

    public static final int BallPulseRise = 2131230730;

    public static final int BallPulseSync = 2131230731;

    public static final int BallRotate = 2131230732;

    public static final int BallScale = 2131230733;

    public static final int BallScaleMultiple = 2131230734;

    public static final int BallScaleRipple = 2131230735;

    public static final int BallScaleRippleMultiple = 2131230736;

    public static final int BallSpinFadeLoader = 2131230737;

    public static final int BallTrianglePath = 2131230738;

    public static final int BallZigZag = 2131230739;

    public static final int BallZigZagDeflect = 2131230740;

    /**
     * Follows BallZigZagDeflect because, after the shared "Ba", 'l' sorts below 's'. That puts the
     * BaseQuickAdapter_ group at 2131230741 to 2131230746, directly after BallZigZagDeflect at
     * 2131230740.
     */
    public static final int BaseQuickAdapter_databinding_support = 2131230741;

    public static final int BaseQuickAdapter_dragging_support = 2131230742;

    public static final int BaseQuickAdapter_empty_view = 2131230743;

    public static final int BaseQuickAdapter_key_multi = 2131230744;

    public static final int BaseQuickAdapter_swiping_support = 2131230745;

    public static final int BaseQuickAdapter_viewholder_support = 2131230746;

    public static final int CTRL = 2131230747;

    /**
     * Differs from circle only in the case of its first letter, yet this is 2131230748 and circle
     * is 2131230995. Using one where the other is meant still compiles but yields a different
     * number.
     */
    public static final int Circle = 2131230748;

    public static final int CubeTransition = 2131230749;

    public static final int FUNCTION = 2131230750;

    public static final int FixedBehind = 2131230751;

    public static final int FixedFront = 2131230752;

    public static final int LineScale = 2131230753;

    public static final int LineScaleParty = 2131230754;

    public static final int LineScalePulseOut = 2131230755;

    public static final int LineScalePulseOutRapid = 2131230756;

    public static final int LineSpinFadeLoader = 2131230757;

    /**
     * Sits among the capitalised names because names are compared by character code. After "Line",
     * 'S' (83) in LineSpinFadeLoader sorts below 'a' (97) here, so LineSpinFadeLoader gets
     * 2131230757, this field 2131230758, and META follows at 2131230759.
     */
    public static final int LinearLayout2 = 2131230758;

    public static final int META = 2131230759;

    public static final int MatchLayout = 2131230760;

    public static final int NO_DEBUG = 2131230761;

    /**
     * After the shared prefix "OSAS", 'S' sorts below 'T', so this takes 2131230762, one below
     * OSASTitle at 2131230763.
     */
    public static final int OSASSubTitle = 2131230762;

    public static final int OSASTitle = 2131230763;

    public static final int OSASView = 2131230764;

    public static final int OSMASItem = 2131230765;

    public static final int OSMASItemIcon = 2131230766;

    public static final int OSMASItemText = 2131230767;

    public static final int OSMASItemsView = 2131230768;

    public static final int Pacman = 2131230769;

    public static final int Round = 2131230770;

    public static final int SHIFT = 2131230771;

    public static final int SHOW_ALL = 2131230772;

    public static final int SHOW_PATH = 2131230773;

    public static final int SHOW_PROGRESS = 2131230774;

    public static final int SYM = 2131230775;

    /**
     * Not the same constant as the lowercase scale, which holds 2131231883. The capitalised form
     * is far lower at 2131230776 because all capitalised names sort before lowercase ones.
     */
    public static final int Scale = 2131230776;

    public static final int SemiCircleSpin = 2131230777;

    public static final int SquareSpin = 2131230778;

    public static final int TOP_END = 2131230779;

    public static final int TOP_START = 2131230780;

    public static final int Translate = 2131230781;

    public static final int TriangleSkewSpin = 2131230782;

    /**
     * First lowercase name in the run. Every capitalised name above it has a smaller value, so
     * TriangleSkewSpin closes that block at 2131230782 and this opens the next at 2131230783.
     */
    public static final int accelerate = 2131230783;

    public static final int accessibility_action_clickable_span = 2131230784;

    public static final int accessibility_custom_action_0 = 2131230785;

    public static final int accessibility_custom_action_1 = 2131230786;

    /**
     * Names are compared as text, not as numbers, so "_10" through "_19" sort between "_1" and
     * "_2". This field gets 2131230787 while accessibility_custom_action_2 gets 2131230797, and a
     * name's numeric suffix does not predict its value.
     */
    public static final int accessibility_custom_action_10 = 2131230787;

    public static final int accessibility_custom_action_11 = 2131230788;

    public static final int accessibility_custom_action_12 = 2131230789;

    public static final int accessibility_custom_action_13 = 2131230790;

    public static final int accessibility_custom_action_14 = 2131230791;

    public static final int accessibility_custom_action_15 = 2131230792;

    public static final int accessibility_custom_action_16 = 2131230793;

    public static final int accessibility_custom_action_17 = 2131230794;

    public static final int accessibility_custom_action_18 = 2131230795;

    public static final int accessibility_custom_action_19 = 2131230796;

    public static final int accessibility_custom_action_2 = 2131230797;

    public static final int accessibility_custom_action_20 = 2131230798;

    public static final int accessibility_custom_action_21 = 2131230799;

    public static final int accessibility_custom_action_22 = 2131230800;

    public static final int accessibility_custom_action_23 = 2131230801;

    public static final int accessibility_custom_action_24 = 2131230802;

    public static final int accessibility_custom_action_25 = 2131230803;

    public static final int accessibility_custom_action_26 = 2131230804;

    public static final int accessibility_custom_action_27 = 2131230805;

    public static final int accessibility_custom_action_28 = 2131230806;

    public static final int accessibility_custom_action_29 = 2131230807;

    public static final int accessibility_custom_action_3 = 2131230808;

    public static final int accessibility_custom_action_30 = 2131230809;

    public static final int accessibility_custom_action_31 = 2131230810;

    public static final int accessibility_custom_action_4 = 2131230811;

    public static final int accessibility_custom_action_5 = 2131230812;

    public static final int accessibility_custom_action_6 = 2131230813;

    public static final int accessibility_custom_action_7 = 2131230814;

    public static final int accessibility_custom_action_8 = 2131230815;

    public static final int accessibility_custom_action_9 = 2131230816;

    /**
     * Sorts before action_bar because 'D' (68) is below '_' (95). This is 2131230817, actionDownUp
     * and actionUp take 2131230818 and 2131230819, and action_bar follows at 2131230820.
     */
    public static final int actionDown = 2131230817;

    public static final int actionDownUp = 2131230818;

    public static final int actionUp = 2131230819;

    public static final int action_bar = 2131230820;

    public static final int action_bar_activity_content = 2131230821;

    public static final int action_bar_container = 2131230822;

    public static final int action_bar_root = 2131230823;

    public static final int action_bar_spinner = 2131230824;

    public static final int action_bar_subtitle = 2131230825;

    public static final int action_bar_title = 2131230826;

    public static final int action_container = 2131230827;

    public static final int action_context_bar = 2131230828;

    public static final int action_delete = 2131230829;

    public static final int action_divider = 2131230830;

    public static final int action_image = 2131230831;

    public static final int action_menu_divider = 2131230832;

    public static final int action_menu_presenter = 2131230833;

    public static final int action_mode_bar = 2131230834;

    public static final int action_mode_bar_stub = 2131230835;

    public static final int action_mode_close_button = 2131230836;

    public static final int action_remove = 2131230837;

    public static final int action_rename = 2131230838;

    public static final int action_share = 2131230839;

    public static final int action_text = 2131230840;

    /**
     * 's' (115) is above '_' (95), so this comes after every "action_" name. It takes 2131230841,
     * right after action_text at 2131230840.
     */
    public static final int actions = 2131230841;

    public static final int activity_chooser_view_content = 2131230842;

    public static final int activity_sdcard = 2131230843;

    public static final int activity_web_view = 2131230844;

    /**
     * A name that is a prefix of another sorts first, so add is 2131230845 and
     * add_annotation_label is 2131230846.
     */
    public static final int add = 2131230845;

    public static final int add_annotation_label = 2131230846;

    public static final int adjust_height = 2131230847;

    public static final int adjust_width = 2131230848;

    public static final int afet_tv_title = 2131230849;

    public static final int ai_token_info = 2131230850;

    public static final int ai_token_progress = 2131230851;

    public static final int ai_token_title = 2131230852;

    public static final int album_cover = 2131230853;

    public static final int album_media_count = 2131230854;

    public static final int album_name = 2131230855;

    public static final int alertTitle = 2131230856;

    public static final int aligned = 2131230857;

    public static final int all = 2131230858;

    public static final int allStates = 2131230859;

    public static final int all_documents = 2131230860;

    public static final int alphaSlideBar = 2131230861;

    public static final int alphaSlideBarFrame = 2131230862;

    public static final int always = 2131230863;

    public static final int animateToEnd = 2131230864;

    public static final int animateToStart = 2131230865;

    public static final int annotate_color_choose = 2131230866;

    public static final int annotate_list = 2131230867;

    public static final int annotate_note_bg = 2131230868;

    public static final int annotate_note_text = 2131230869;

    public static final int annotation_color_back = 2131230870;

    public static final int annotation_color_control = 2131230871;

    public static final int annotation_content = 2131230872;

    public static final int annotation_flag = 2131230873;

    public static final int annotation_image = 2131230874;

    public static final int annotation_info_check = 2131230875;

    public static final int annotation_item_content = 2131230876;

    public static final int annotation_label = 2131230877;

    public static final int annotation_operate = 2131230878;

    public static final int annotation_page = 2131230879;

    public static final int annotation_type = 2131230880;

    public static final int annotation_type_image = 2131230881;

    public static final int antiClockwise = 2131230882;

    public static final int anticipate = 2131230883;

    public static final int arc = 2131230884;

    public static final int asConfigured = 2131230885;

    public static final int async = 2131230886;

    public static final int auto = 2131230887;

    public static final int autoComplete = 2131230888;

    public static final int autoCompleteToEnd = 2131230889;

    public static final int autoCompleteToStart = 2131230890;

    public static final int automatic = 2131230891;

    public static final int back = 2131230892;

    public static final int barrier = 2131230893;

    public static final int baseLayout = 2131230894;

    public static final int baseline = 2131230895;

    public static final int beginOnFirstDraw = 2131230896;

    public static final int beginning = 2131230897;

    public static final int bestChoice = 2131230898;

    public static final int bkg = 2131230899;

    public static final int blocking = 2131230900;

    public static final int bold = 2131230901;

    public static final int bookmark_list = 2131230902;

    public static final int bookmark_more = 2131230903;

    public static final int bookmark_page = 2131230904;

    public static final int bookmark_pdf = 2131230905;

    public static final int bookmark_rv_list = 2131230906;

    public static final int bookmark_time = 2131230907;

    public static final int bookmark_title = 2131230908;

    public static final int bottom = 2131230909;

    public static final int bottomNavigationView = 2131230910;

    public static final int bottomTextView = 2131230911;

    public static final int bottom_line = 2131230912;

    public static final int bottom_nar_bar = 2131230913;

    public static final int bottom_sheet_color_name = 2131230914;

    public static final int bottom_sheet_eraser_name = 2131230915;

    public static final int bottom_sheet_pencil_name = 2131230916;

    public static final int bottom_toolbar = 2131230917;

    public static final int bounce = 2131230918;

    public static final int bounceBoth = 2131230919;

    public static final int bounceEnd = 2131230920;

    public static final int bounceStart = 2131230921;

    public static final int box_bkg = 2131230922;

    public static final int box_body = 2131230923;

    public static final int box_button = 2131230924;

    public static final int box_content = 2131230925;

    public static final int box_custom = 2131230926;

    public static final int box_customView = 2131230927;

    public static final int box_item = 2131230928;

    public static final int box_list = 2131230929;

    public static final int box_progress = 2131230930;

    public static final int box_root = 2131230931;

    public static final int brightnessSlideBar = 2131230932;

    public static final int brightnessSlideBarFrame = 2131230933;

    public static final int btDelete = 2131230934;

    public static final int btn = 2131230935;

    /**
     * Separate from btn_cancel at 2131230941 even though both names read alike. Java names are
     * case- and underscore-sensitive, so swapping them compiles silently but passes a different
     * number.
     */
    public static final int btnCancel = 2131230936;

    public static final int btnCheck = 2131230937;

    /**
     * Separate from btn_ok at 2131230943. The camel-case form sorts earlier because 'O' (79) is
     * below '_' (95) after "btn".
     */
    public static final int btnOk = 2131230938;

    public static final int btnSubmit = 2131230939;

    public static final int btn_active = 2131230940;

    public static final int btn_cancel = 2131230941;

    public static final int btn_commit = 2131230942;

    public static final int btn_ok = 2131230943;

    public static final int btn_selectNegative = 2131230944;

    public static final int btn_selectOther = 2131230945;

    public static final int btn_selectPositive = 2131230946;

    public static final int btn_user_center_logout = 2131230947;

    public static final int bubble = 2131230948;

    public static final int buttonPanel = 2131230949;

    public static final int button_apply = 2131230950;

    public static final int button_back = 2131230951;

    public static final int button_preview = 2131230952;

    public static final int bvp_layout_indicator = 2131230953;

    public static final int cache_measures = 2131230954;

    public static final int calendarView = 2131230955;

    public static final int calendar_body_content = 2131230956;

    public static final int calendar_body_week = 2131230957;

    public static final int callMeasure = 2131230958;

    public static final int cameraPreviewView = 2131230959;

    public static final int cancelBtn = 2131230960;

    public static final int cancelTextViewBtn = 2131230961;

    public static final int cancel_button = 2131230962;

    public static final int cap_layout = 2131230963;

    public static final int capture_layout = 2131230964;

    /**
     * Separate from card_view at 2131230966. After "card", 'V' (86) sorts below '_' (95), which is
     * why this is one lower at 2131230965.
     */
    public static final int cardView = 2131230965;

    public static final int card_view = 2131230966;

    public static final int carryVelocity = 2131230967;

    public static final int cb_original = 2131230968;

    public static final int cb_split_type_dir_content = 2131230969;

    public static final int center = 2131230970;

    public static final int center_horizontal = 2131230971;

    public static final int center_vertical = 2131230972;

    public static final int chain = 2131230973;

    /**
     * Between chain and chains because '2' (50) sorts below 's' (115), giving chain 2131230973,
     * chain2 2131230974 and chains 2131230975.
     */
    public static final int chain2 = 2131230974;

    public static final int chains = 2131230975;

    public static final int check = 2131230976;

    public static final int check_rubber_size_10 = 2131230977;

    public static final int check_rubber_size_15 = 2131230978;

    public static final int check_rubber_size_20 = 2131230979;

    public static final int check_rubber_size_25 = 2131230980;

    public static final int check_rubber_size_30 = 2131230981;

    public static final int check_rubber_type_all = 2131230982;

    public static final int check_rubber_type_apart = 2131230983;

    public static final int check_view = 2131230984;

    public static final int checkbox = 2131230985;

    public static final int checked = 2131230986;

    public static final int chip = 2131230987;

    public static final int chip1 = 2131230988;

    public static final int chip2 = 2131230989;

    public static final int chip3 = 2131230990;

    public static final int chip_group = 2131230991;

    public static final int chronometer = 2131230992;

    public static final int ci_pdf_view_horizontal = 2131230993;

    public static final int ci_pdf_view_vertical = 2131230994;

    /**
     * Differs from Circle only by the case of its first letter. Circle is 2131230748 and this is
     * 2131230995, so the two cannot stand in for each other.
     */
    public static final int circle = 2131230995;

    public static final int circle_center = 2131230996;

    public static final int civ_select_code = 2131230997;

    public static final int civ_select_date = 2131230998;

    public static final int civ_select_download = 2131230999;

    public static final int civ_select_excel = 2131231000;

    public static final int civ_select_jpg = 2131231001;

    public static final int civ_select_png = 2131231002;

    public static final int civ_select_ppt = 2131231003;

    public static final int civ_select_print = 2131231004;

    public static final int civ_select_txt = 2131231005;

    public static final int civ_select_word = 2131231006;

    public static final int cl_reselect = 2131231007;

    public static final int clear_text = 2131231008;

    public static final int click_time = 2131231009;

    public static final int clip_horizontal = 2131231010;

    public static final int clip_vertical = 2131231011;

    public static final int clockwise = 2131231012;

    public static final int closest = 2131231013;

    public static final int cloud_login_space_container = 2131231014;

    public static final int cloud_space = 2131231015;

    public static final int cloud_space_container = 2131231016;

    public static final int cloud_space_info = 2131231017;

    public static final int cloud_space_progress = 2131231018;

    public static final int cloud_space_unlogin_container = 2131231019;

    public static final int collapseActionView = 2131231020;

    public static final int color = 2131231021;

    public static final int colorPickerView = 2131231022;

    public static final int colorPickerViewFrame = 2131231023;

    public static final int column = 2131231024;

    public static final int column_reverse = 2131231025;

    public static final int combine_list = 2131231026;

    public static final int combine_select_file = 2131231027;

    public static final int combine_start = 2131231028;

    public static final int commonPropHintView = 2131231029;

    public static final int compatible = 2131231030;

    public static final int confirm = 2131231031;

    public static final int confirmBtn = 2131231032;

    public static final int confirmTextViewBtn = 2131231033;

    public static final int confirm_button = 2131231034;

    public static final int constraint = 2131231035;

    public static final int container = 2131231036;

    public static final int content = 2131231037;

    public static final int contentPanel = 2131231038;

    public static final int content_container = 2131231039;

    public static final int contiguous = 2131231040;

    public static final int continuousVelocity = 2131231041;

    public static final int controls_shadow = 2131231042;

    public static final int controls_wrapper = 2131231043;

    public static final int convert_documents = 2131231044;

    public static final int convert_list = 2131231045;

    public static final int convert_select_file = 2131231046;

    public static final int convert_start = 2131231047;

    public static final int convert_type = 2131231048;

    public static final int convert_type_excel = 2131231049;

    public static final int convert_type_pic = 2131231050;

    public static final int convert_type_ppt = 2131231051;

    public static final int convert_type_word = 2131231052;

    public static final int coordinator = 2131231053;

    public static final int cos = 2131231054;

    public static final int counterclockwise = 2131231055;

    public static final int cover_preview = 2131231056;

    public static final int cover_preview_bg = 2131231057;

    public static final int create_documents = 2131231058;

    public static final int create_pdf_from_empty = 2131231059;

    public static final int create_pdf_from_file = 2131231060;

    public static final int create_pdf_from_ocr = 2131231061;

    public static final int create_pdf_from_pic = 2131231062;

    public static final int cropImgView = 2131231063;

    public static final int crop_full_select = 2131231064;

    public static final int crop_left_rotate = 2131231065;

    public static final int crop_right_rotate = 2131231066;

    public static final int currentState = 2131231067;

    public static final int custom = 2131231068;

    public static final int customPanel = 2131231069;

    public static final int cut = 2131231070;

    public static final int cv_empty_view1 = 2131231071;

    public static final int cv_empty_view3 = 2131231072;

    public static final int cv_from_file = 2131231073;

    public static final int cv_from_scan = 2131231074;

    public static final int cv_split_start = 2131231075;

    public static final int dark = 2131231076;

    public static final int dash = 2131231077;

    public static final int dashLine = 2131231078;

    public static final int dataBinding = 2131231079;

    public static final int date_picker_actions = 2131231080;

    public static final int day = 2131231081;

    public static final int decelerate = 2131231082;

    public static final int decelerateAndComplete = 2131231083;

    public static final int decor_content_parent = 2131231084;

    public static final int default_activity_button = 2131231085;

    public static final int delete_iv = 2131231086;

    public static final int deltaRelative = 2131231087;

    public static final int dependency_ordering = 2131231088;

    public static final int descriptionTextView = 2131231089;

    public static final int design_bottom_sheet = 2131231090;

    public static final int design_menu_item_action_area = 2131231091;

    public static final int design_menu_item_action_area_stub = 2131231092;

    public static final int design_menu_item_text = 2131231093;

    public static final int design_navigation_view = 2131231094;

    public static final int dialog_audio_pause = 2131231095;

    public static final int dialog_button = 2131231096;

    public static final int dialog_content = 2131231097;

    public static final int dialog_title = 2131231098;

    public static final int dialog_zfile_audio_bar = 2131231099;

    public static final int dialog_zfile_audio_countTime = 2131231100;

    public static final int dialog_zfile_audio_name = 2131231101;

    public static final int dialog_zfile_audio_nowTime = 2131231102;

    public static final int dialog_zfile_audio_play = 2131231103;

    public static final int dimensions = 2131231104;

    public static final int direct = 2131231105;

    public static final int disableHome = 2131231106;

    public static final int disableIntraAutoTransition = 2131231107;

    public static final int disablePostScroll = 2131231108;

    public static final int disableScroll = 2131231109;

    public static final int disjoint = 2131231110;

    public static final int document_local = 2131231111;

    public static final int dots_container = 2131231112;

    public static final int dragAnticlockwise = 2131231113;

    public static final int dragClockwise = 2131231114;

    public static final int dragDown = 2131231115;

    public static final int dragEnd = 2131231116;

    public static final int dragLeft = 2131231117;

    public static final int dragRight = 2131231118;

    public static final int dragStart = 2131231119;

    public static final int dragUp = 2131231120;

    public static final int dropdown_menu = 2131231121;

    public static final int easeIn = 2131231122;

    public static final int easeInOut = 2131231123;

    public static final int easeOut = 2131231124;

    public static final int east = 2131231125;

    public static final int easySwipeMenuLayout = 2131231126;

    public static final int ed_code = 2131231127;

    public static final int edit_cancel = 2131231128;

    public static final int edit_confirm = 2131231129;

    public static final int edit_input = 2131231130;

    public static final int edit_query = 2131231131;

    public static final int elastic = 2131231132;

    public static final int empty = 2131231133;

    public static final int empty_list = 2131231134;

    public static final int empty_list_content = 2131231135;

    public static final int empty_list_icon = 2131231136;

    public static final int empty_list_message = 2131231137;

    public static final int empty_list_title = 2131231138;

    public static final int empty_tip = 2131231139;

    public static final int empty_view = 2131231140;

    public static final int empty_view_content = 2131231141;

    public static final int end = 2131231142;

    public static final int endToStart = 2131231143;

    public static final int enterAlways = 2131231144;

    public static final int enterAlwaysCollapsed = 2131231145;

    public static final int et_code = 2131231146;

    public static final int et_email = 2131231147;

    public static final int et_from = 2131231148;

    public static final int et_input = 2131231149;

    public static final int et_pwd = 2131231150;

    public static final int et_search = 2131231151;

    public static final int et_split_page_count = 2131231152;

    public static final int et_split_size = 2131231153;

    public static final int et_to = 2131231154;

    public static final int exitUntilCollapsed = 2131231155;

    public static final int expand_activities_button = 2131231156;

    public static final int expanded_menu = 2131231157;

    public static final int expiration_date = 2131231158;

    public static final int export_documents = 2131231159;

    public static final int fade = 2131231160;

    /**
     * Declared ahead of file but holds the larger 2131231165. In value order it lies between
     * file_layout at 2131231164 and file_name_tv at 2131231166, because "file_lo" sorts after
     * "file_la". Read in declaration order, the values here jump from 2131231160 up to 2131231165
     * and then drop back to 2131231161.
     */
    public static final int file_loading = 2131231165;

    /**
     * Holds 2131231161, one above fade at 2131231160. As the shorter prefix, file sorts before
     * file_empty, file_info_tv, file_layout and the other "file_" names that follow it in value.
     */
    public static final int file = 2131231161;

    public static final int file_empty = 2131231162;

    public static final int file_info_tv = 2131231163;

    public static final int file_layout = 2131231164;

    public static final int file_name_tv = 2131231166;

    public static final int file_search = 2131231167;

    public static final int fill = 2131231168;

    public static final int fillCenter = 2131231169;

    public static final int fillEnd = 2131231170;

    public static final int fillStart = 2131231171;

    public static final int fill_horizontal = 2131231172;

    public static final int fill_vertical = 2131231173;

    public static final int filled = 2131231174;

    public static final int first_image = 2131231175;

    public static final int fitCenter = 2131231176;

    public static final int fitEnd = 2131231177;

    public static final int fitStart = 2131231178;

    public static final int fitToContents = 2131231179;

    public static final int fixed = 2131231180;

    public static final int fl_container_image = 2131231181;

    public static final int fl_container_thumbnail = 2131231182;

    public static final int fl_fragment_container = 2131231183;

    public static final int flag_color_code = 2131231184;

    public static final int flag_color_layout = 2131231185;

    public static final int flex_end = 2131231186;

    public static final int flex_start = 2131231187;

    public static final int flip = 2131231188;

    public static final int floating = 2131231189;

    public static final int flow_tag = 2131231190;

    public static final int focus_view = 2131231191;

    public static final int folder_list = 2131231192;

    public static final int font_base_info = 2131231193;

    public static final int font_color_back = 2131231194;

    public static final int font_color_choose = 2131231195;

    public static final int font_color_control = 2131231196;

    public static final int font_control = 2131231197;

    public static final int font_control_complete = 2131231198;

    public static final int font_family = 2131231199;

    public static final int font_family_back = 2131231200;

    public static final int font_family_control = 2131231201;

    public static final int font_family_name = 2131231202;

    public static final int font_list = 2131231203;

    public static final int font_size_add = 2131231204;

    public static final int font_size_control = 2131231205;

    public static final int font_size_cut = 2131231206;

    public static final int font_size_seek = 2131231207;

    public static final int font_size_text = 2131231208;

    public static final int font_type = 2131231209;

    public static final int font_type_bold = 2131231210;

    public static final int font_type_italic = 2131231211;

    public static final int footer = 2131231212;

    public static final int forever = 2131231213;

    public static final int fragment_container = 2131231214;

    public static final int fragment_container_view_tag = 2131231215;

    public static final int fragment_content = 2131231216;

    public static final int frameLayout = 2131231217;

    public static final int frost = 2131231218;

    public static final int ghost_view = 2131231219;

    public static final int ghost_view_holder = 2131231220;

    public static final int gif = 2131231221;

    public static final int gl_page_manager_top = 2131231222;

    public static final int glide_custom_view_target_tag = 2131231223;

    public static final int go_to_setting = 2131231224;

    public static final int go_to_setting_no_now = 2131231225;

    public static final int gone = 2131231226;

    public static final int graph = 2131231227;

    public static final int graph_wrap = 2131231228;

    public static final int group_divider = 2131231229;

    public static final int grouping = 2131231230;

    public static final int groups = 2131231231;

    public static final int guide_start_button = 2131231232;

    public static final int guide_view_pager = 2131231233;

    public static final int guideline = 2131231234;

    public static final int guideline1 = 2131231235;

    public static final int guideline2 = 2131231236;

    public static final int guidelineEnd = 2131231237;

    public static final int guidelineStart = 2131231238;

    public static final int guideline_center = 2131231239;

    public static final int guideline_left = 2131231240;

    public static final int guideline_right = 2131231241;

    public static final int guideline_top = 2131231242;

    public static final int hardware = 2131231243;

    public static final int header = 2131231244;

    public static final int header_title = 2131231245;

    public static final int hideable = 2131231246;

    public static final int high_light_view = 2131231247;

    public static final int hint = 2131231248;

    public static final int home = 2131231249;

    public static final int homeAsUp = 2131231250;

    public static final int honorRequest = 2131231251;

    public static final int horizontal_cont = 2131231252;

    public static final int horizontal_only = 2131231253;

    public static final int horizontal_slide = 2131231254;

    public static final int hour = 2131231255;

    public static final int ic_copy = 2131231256;

    public static final int ic_link = 2131231257;

    public static final int icon = 2131231258;

    public static final int icon_group = 2131231259;

    public static final int icon_iv = 2131231260;

    public static final int icon_logo = 2131231261;

    public static final int icon_only = 2131231262;

    public static final int id_ok = 2131231263;

    public static final int id_page = 2131231264;

    public static final int ifRoom = 2131231265;

    public static final int ignore = 2131231266;

    public static final int ignoreRequest = 2131231267;

    public static final int image = 2131231268;

    /**
     * Separate from image_view at 2131231272. After "image", 'V' (86) sorts below '_' (95), so
     * this takes the lower 2131231269.
     */
    public static final int imageView = 2131231269;

    public static final int image_flash = 2131231270;

    public static final int image_switch = 2131231271;

    public static final int image_view = 2131231272;

    public static final int image_view_crop = 2131231273;

    public static final int image_view_logo = 2131231274;

    public static final int image_view_long = 2131231275;

    public static final int image_view_state_aspect_ratio = 2131231276;

    public static final int image_view_state_rotate = 2131231277;

    public static final int image_view_state_scale = 2131231278;

    public static final int img_about_logo = 2131231279;

    public static final int img_dialogx_menu_icon = 2131231280;

    public static final int img_dialogx_menu_selection = 2131231281;

    public static final int img_dialogx_pop_icon = 2131231282;

    public static final int img_tab = 2131231283;

    public static final int img_update_red_dot = 2131231284;

    public static final int img_vip_icon = 2131231285;

    public static final int img_zoom_activity = 2131231286;

    public static final int immediateStop = 2131231287;

    public static final int immersion_fits_layout_overlap = 2131231288;

    public static final int immersion_navigation_bar_view = 2131231289;

    public static final int immersion_status_bar_view = 2131231290;

    public static final int included = 2131231291;

    public static final int indicator = 2131231292;

    public static final int indicator_container = 2131231293;

    public static final int indicator_view = 2131231294;

    public static final int info = 2131231295;

    public static final int info_text = 2131231296;

    public static final int invisible = 2131231297;

    public static final int inward = 2131231298;

    public static final int is_pooling_container_tag = 2131231299;

    public static final int italic = 2131231300;

    public static final int item_annotation_tag_ck = 2131231301;

    public static final int item_check = 2131231302;

    public static final int item_font = 2131231303;

    public static final int item_page = 2131231304;

    public static final int item_pdf_operate_controller = 2131231305;

    public static final int item_pdf_operate_image = 2131231306;

    public static final int item_pdf_operate_number = 2131231307;

    public static final int item_pdf_operate_title = 2131231308;

    public static final int item_pdf_operate_view = 2131231309;

    public static final int item_pdf_transform_page = 2131231310;

    public static final int item_pdf_transform_page_card = 2131231311;

    public static final int item_pdf_transform_page_delete = 2131231312;

    public static final int item_pdf_transform_page_image = 2131231313;

    public static final int item_pdf_transform_page_title = 2131231314;

    public static final int item_touch_helper_previous_elevation = 2131231315;

    public static final int item_zfile_file_box_pic = 2131231316;

    public static final int item_zfile_list_file_box1 = 2131231317;

    public static final int item_zfile_list_file_box2 = 2131231318;

    public static final int item_zfile_list_file_boxLayout = 2131231319;

    public static final int item_zfile_list_file_dateTxt = 2131231320;

    public static final int item_zfile_list_file_line = 2131231321;

    public static final int item_zfile_list_file_nameTxt = 2131231322;

    public static final int item_zfile_list_file_pic = 2131231323;

    public static final int item_zfile_list_file_sizeTxt = 2131231324;

    public static final int item_zfile_list_folderNameTxt = 2131231325;

    public static final int item_zfile_list_folderPic = 2131231326;

    public static final int item_zfile_list_folder_line = 2131231327;

    public static final int item_zfile_path_title = 2131231328;

    /**
     * Bare iv at 2131231329 precedes ivEditor, ivImage, ivPicture and ivPlay, which all precede
     * iv_again at 2131231334, because uppercase letters sort below '_'.
     */
    public static final int iv = 2131231329;

    public static final int ivEditor = 2131231330;

    public static final int ivImage = 2131231331;

    public static final int ivPicture = 2131231332;

    public static final int ivPlay = 2131231333;

    public static final int iv_again = 2131231334;

    public static final int iv_agree = 2131231335;

    public static final int iv_ai = 2131231336;

    public static final int iv_annotation_expand = 2131231337;

    public static final int iv_back = 2131231338;

    public static final int iv_bookmark_expand = 2131231339;

    public static final int iv_clear_email = 2131231340;

    public static final int iv_close = 2131231341;

    public static final int iv_close_custom = 2131231342;

    public static final int iv_cloud = 2131231343;

    public static final int iv_copy = 2131231344;

    public static final int iv_delete = 2131231345;

    public static final int iv_error_retry = 2131231346;

    public static final int iv_eyes = 2131231347;

    public static final int iv_file = 2131231348;

    public static final int iv_file_change = 2131231349;

    public static final int iv_file_point = 2131231350;

    public static final int iv_file_search = 2131231351;

    public static final int iv_finish = 2131231352;

    public static final int iv_finish_tag = 2131231353;

    public static final int iv_google_login = 2131231354;

    public static final int iv_header_bg = 2131231355;

    public static final int iv_hint = 2131231356;

    public static final int iv_image = 2131231357;

    public static final int iv_loadsir_empty = 2131231358;

    public static final int iv_loadsir_error = 2131231359;

    public static final int iv_loadsir_timeout = 2131231360;

    public static final int iv_more = 2131231361;

    public static final int iv_new_folder = 2131231362;

    public static final int iv_next = 2131231363;

    public static final int iv_oval = 2131231364;

    public static final int iv_page_manager_back = 2131231365;

    public static final int iv_pdf_view_dark_view = 2131231366;

    public static final int iv_pdf_view_light_view = 2131231367;

    public static final int iv_photo = 2131231368;

    public static final int iv_play_back = 2131231369;

    public static final int iv_play_fast = 2131231370;

    public static final int iv_play_video = 2131231371;

    public static final int iv_pre = 2131231372;

    public static final int iv_prop_expand = 2131231373;

    public static final int iv_running_tag = 2131231374;

    public static final int iv_search = 2131231375;

    public static final int iv_select = 2131231376;

    public static final int iv_send = 2131231377;

    public static final int iv_setting = 2131231378;

    public static final int iv_share = 2131231379;

    public static final int iv_split_page_back = 2131231380;

    public static final int iv_split_range_back = 2131231381;

    public static final int iv_split_range_item_delete = 2131231382;

    public static final int iv_split_size_back = 2131231383;

    public static final int iv_split_toolbar_back = 2131231384;

    public static final int iv_split_type_page_single_content = 2131231385;

    public static final int iv_split_type_range_content = 2131231386;

    public static final int iv_split_type_size_content = 2131231387;

    public static final int iv_static_storage = 2131231388;

    public static final int iv_task_center = 2131231389;

    public static final int iv_tick = 2131231390;

    public static final int iv_tick_h_browse_mode = 2131231391;

    public static final int iv_tick_half_year = 2131231392;

    public static final int iv_tick_v_browse_mode = 2131231393;

    public static final int iv_tick_year = 2131231394;

    public static final int iv_token = 2131231395;

    public static final int iv_type = 2131231396;

    public static final int iv_upgrade = 2131231397;

    public static final int iv_user_avatar = 2131231398;

    public static final int jumpToEnd = 2131231399;

    public static final int jumpToStart = 2131231400;

    public static final int jump_to_page = 2131231401;

    public static final int labeled = 2131231402;

    public static final int last = 2131231403;

    public static final int last_click_time = 2131231404;

    public static final int last_refresh_time = 2131231405;

    public static final int layout = 2131231406;

    public static final int layout_about = 2131231407;

    public static final int layout_afs_pdf = 2131231408;

    public static final int layout_aspect_ratio = 2131231409;

    public static final int layout_check_update = 2131231410;

    public static final int layout_content = 2131231411;

    public static final int layout_delete_account = 2131231412;

    public static final int layout_feedback = 2131231413;

    public static final int layout_havemsg = 2131231414;

    public static final int layout_page_manager_tool_over = 2131231415;

    public static final int layout_rate_us = 2131231416;

    public static final int layout_rotate_wheel = 2131231417;

    public static final int layout_scale_wheel = 2131231418;

    public static final int layout_split_by_page = 2131231419;

    public static final int layout_split_by_range = 2131231420;

    public static final int layout_split_by_size = 2131231421;

    public static final int layout_split_main = 2131231422;

    public static final int layout_user_guide = 2131231423;

    public static final int layout_user_info_reset_password = 2131231424;

    public static final int left = 2131231425;

    public static final int leftToRight = 2131231426;

    public static final int legacy = 2131231427;

    public static final int light = 2131231428;

    public static final int line = 2131231429;

    public static final int line1 = 2131231430;

    public static final int line3 = 2131231431;

    public static final int line_translate = 2131231432;

    public static final int linear = 2131231433;

    public static final int link_set = 2131231434;

    public static final int list = 2131231435;

    public static final int listMenu = 2131231436;

    public static final int listMode = 2131231437;

    public static final int list_item = 2131231438;

    public static final int listview_foot_more = 2131231439;

    public static final int listview_foot_progress = 2131231440;

    public static final int listview_header_arrow = 2131231441;

    public static final int listview_header_content = 2131231442;

    public static final int listview_header_progressbar = 2131231443;

    public static final int listview_header_text = 2131231444;

    /**
     * As a prefix of every "ll_" name, ll takes 2131231445 and ll_account_center follows at
     * 2131231446.
     */
    public static final int ll = 2131231445;

    public static final int ll_account_center = 2131231446;

    public static final int ll_agree = 2131231447;

    public static final int ll_ai = 2131231448;

    public static final int ll_ai_token = 2131231449;

    public static final int ll_answer = 2131231450;

    public static final int ll_chat = 2131231451;

    public static final int ll_clear = 2131231452;

    public static final int ll_container_bottom = 2131231453;

    public static final int ll_container_first = 2131231454;

    public static final int ll_container_pre_next = 2131231455;

    public static final int ll_container_price_info_half_year = 2131231456;

    public static final int ll_container_price_info_year = 2131231457;

    public static final int ll_container_search = 2131231458;

    public static final int ll_container_static_quick_link = 2131231459;

    public static final int ll_container_static_user_info = 2131231460;

    public static final int ll_create_blank_page = 2131231461;

    public static final int ll_create_from_image = 2131231462;

    public static final int ll_create_from_scan = 2131231463;

    public static final int ll_date_group = 2131231464;

    public static final int ll_delete = 2131231465;

    public static final int ll_detect = 2131231466;

    public static final int ll_download = 2131231467;

    public static final int ll_edit_common = 2131231468;

    public static final int ll_edit_no_select = 2131231469;

    public static final int ll_edit_select_multi = 2131231470;

    public static final int ll_empty = 2131231471;

    public static final int ll_file_info = 2131231472;

    public static final int ll_finish = 2131231473;

    public static final int ll_group = 2131231474;

    public static final int ll_h_browse_mode = 2131231475;

    public static final int ll_history = 2131231476;

    public static final int ll_include_title = 2131231477;

    public static final int ll_link_setting = 2131231478;

    public static final int ll_loading = 2131231479;

    public static final int ll_loadsir_empty = 2131231480;

    public static final int ll_loadsir_error = 2131231481;

    public static final int ll_loadsir_timeout = 2131231482;

    public static final int ll_network_error = 2131231483;

    public static final int ll_open_from_document = 2131231484;

    public static final int ll_operate = 2131231485;

    public static final int ll_parent = 2131231486;

    public static final int ll_pdf_convert = 2131231487;

    public static final int ll_pdf_edit = 2131231488;

    public static final int ll_pdf_merge = 2131231489;

    public static final int ll_pdf_operate_print = 2131231490;

    public static final int ll_pdf_operate_save = 2131231491;

    public static final int ll_pdf_operate_save_other = 2131231492;

    public static final int ll_pdf_operate_share = 2131231493;

    public static final int ll_pdf_operate_view = 2131231494;

    public static final int ll_pdf_split = 2131231495;

    public static final int ll_play_menu = 2131231496;

    public static final int ll_print = 2131231497;

    public static final int ll_question = 2131231498;

    public static final int ll_remove_from_recent = 2131231499;

    public static final int ll_rename = 2131231500;

    public static final int ll_rotate_left = 2131231501;

    public static final int ll_rotate_right = 2131231502;

    public static final int ll_running = 2131231503;

    public static final int ll_save_a_copy = 2131231504;

    public static final int ll_share = 2131231505;

    public static final int ll_share_files = 2131231506;

    public static final int ll_share_group = 2131231507;

    public static final int ll_share_link = 2131231508;

    public static final int ll_split_by_page = 2131231509;

    public static final int ll_split_by_range = 2131231510;

    public static final int ll_split_by_range_add = 2131231511;

    public static final int ll_split_by_size = 2131231512;

    public static final int ll_split_main = 2131231513;

    public static final int ll_split_page_content = 2131231514;

    public static final int ll_split_range_item_from = 2131231515;

    public static final int ll_split_range_item_to = 2131231516;

    public static final int ll_split_size_content = 2131231517;

    public static final int ll_split_type_dir = 2131231518;

    public static final int ll_split_type_page_single = 2131231519;

    public static final int ll_split_type_range = 2131231520;

    public static final int ll_split_type_size = 2131231521;

    public static final int ll_static_logo_and_name = 2131231522;

    public static final int ll_tip = 2131231523;

    public static final int ll_top = 2131231524;

    public static final int ll_unShare = 2131231525;

    public static final int ll_upload = 2131231526;

    public static final int ll_v_browse_mode = 2131231527;

    public static final int load_more_load_complete_view = 2131231528;

    public static final int load_more_load_end_view = 2131231529;

    public static final int load_more_load_fail_view = 2131231530;

    public static final int load_more_loading_view = 2131231531;

    public static final int loading = 2131231532;

    public static final int loadingView = 2131231533;

    public static final int loading_progress = 2131231534;

    public static final int loading_text = 2131231535;

    public static final int lottie_layer_name = 2131231536;

    public static final int magical = 2131231537;

    public static final int main_guideline_top = 2131231538;

    public static final int main_item_cv_bg = 2131231539;

    public static final int main_item_iv_content = 2131231540;

    public static final int manager_pdf = 2131231541;

    public static final int marquee = 2131231542;

    public static final int masked = 2131231543;

    public static final int match_constraint = 2131231544;

    public static final int match_parent = 2131231545;

    public static final int material_clock_display = 2131231546;

    public static final int material_clock_face = 2131231547;

    public static final int material_clock_hand = 2131231548;

    public static final int material_clock_period_am_button = 2131231549;

    public static final int material_clock_period_pm_button = 2131231550;

    public static final int material_clock_period_toggle = 2131231551;

    public static final int material_hour_text_input = 2131231552;

    public static final int material_hour_tv = 2131231553;

    public static final int material_label = 2131231554;

    public static final int material_minute_text_input = 2131231555;

    public static final int material_minute_tv = 2131231556;

    public static final int material_textinput_timepicker = 2131231557;

    public static final int material_timepicker_cancel_button = 2131231558;

    public static final int material_timepicker_container = 2131231559;

    public static final int material_timepicker_edit_text = 2131231560;

    public static final int material_timepicker_mode_button = 2131231561;

    public static final int material_timepicker_ok_button = 2131231562;

    public static final int material_timepicker_view = 2131231563;

    public static final int material_value_index = 2131231564;

    public static final int media_thumbnail = 2131231565;

    public static final int member_item = 2131231566;

    public static final int member_item_current_price = 2131231567;

    public static final int member_item_current_price_unit = 2131231568;

    public static final int member_item_limit_price = 2131231569;

    public static final int member_item_old_price = 2131231570;

    public static final int member_item_price_limit = 2131231571;

    public static final int member_item_reorder = 2131231572;

    public static final int member_item_tip = 2131231573;

    public static final int member_item_title = 2131231574;

    public static final int member_order_info = 2131231575;

    public static final int member_recommend = 2131231576;

    public static final int member_recommend_text = 2131231577;

    public static final int member_restore_purchase = 2131231578;

    public static final int member_right = 2131231579;

    public static final int member_right_info = 2131231580;

    public static final int member_term_info = 2131231581;

    public static final int member_user_head = 2131231582;

    public static final int member_user_info = 2131231583;

    public static final int member_user_name = 2131231584;

    public static final int member_user_vip = 2131231585;

    public static final int menu_crop = 2131231586;

    public static final int menu_loader = 2131231587;

    public static final int menu_pdf_annote = 2131231588;

    public static final int menu_pdf_b = 2131231589;

    public static final int menu_pdf_bookmark = 2131231590;

    public static final int menu_pdf_page = 2131231591;

    public static final int menu_zfile_cancel = 2131231592;

    public static final int menu_zfile_down = 2131231593;

    public static final int menu_zfile_hidden = 2131231594;

    public static final int menu_zfile_px = 2131231595;

    public static final int menu_zfile_qw_down = 2131231596;

    public static final int menu_zfile_show = 2131231597;

    public static final int merge_documents = 2131231598;

    public static final int message = 2131231599;

    public static final int mi_edit_indicator = 2131231600;

    public static final int middle = 2131231601;

    public static final int min = 2131231602;

    public static final int mini = 2131231603;

    public static final int month = 2131231604;

    public static final int month_grid = 2131231605;

    public static final int month_navigation_bar = 2131231606;

    public static final int month_navigation_fragment_toggle = 2131231607;

    public static final int month_navigation_next = 2131231608;

    public static final int month_navigation_previous = 2131231609;

    public static final int month_title = 2131231610;

    public static final int motion_base = 2131231611;

    public static final int mtrl_anchor_parent = 2131231612;

    public static final int mtrl_calendar_day_selector_frame = 2131231613;

    public static final int mtrl_calendar_days_of_week = 2131231614;

    public static final int mtrl_calendar_frame = 2131231615;

    public static final int mtrl_calendar_main_pane = 2131231616;

    public static final int mtrl_calendar_months = 2131231617;

    public static final int mtrl_calendar_selection_frame = 2131231618;

    public static final int mtrl_calendar_text_input_frame = 2131231619;

    public static final int mtrl_calendar_year_selector_frame = 2131231620;

    public static final int mtrl_card_checked_layer_id = 2131231621;

    public static final int mtrl_child_content_container = 2131231622;

    public static final int mtrl_internal_children_alpha_tag = 2131231623;

    public static final int mtrl_motion_snapshot_view = 2131231624;

    public static final int mtrl_picker_fullscreen = 2131231625;

    public static final int mtrl_picker_header = 2131231626;

    public static final int mtrl_picker_header_selection_text = 2131231627;

    public static final int mtrl_picker_header_title_and_selection = 2131231628;

    public static final int mtrl_picker_header_toggle = 2131231629;

    public static final int mtrl_picker_text_input_date = 2131231630;

    public static final int mtrl_picker_text_input_range_end = 2131231631;

    public static final int mtrl_picker_text_input_range_start = 2131231632;

    public static final int mtrl_picker_title_text = 2131231633;

    public static final int mtrl_view_tag_bottom_padding = 2131231634;

    public static final int multi_page = 2131231635;

    public static final int multi_page_overlap = 2131231636;

    public static final int multi_page_scale = 2131231637;

    public static final int multiply = 2131231638;

    public static final int music_seek_bar = 2131231639;

    public static final int nav_cloud = 2131231640;

    public static final int nav_controller_view_tag = 2131231641;

    public static final int nav_document = 2131231642;

    public static final int nav_home = 2131231643;

    public static final int nav_host_fragment_container = 2131231644;

    public static final int navigation_bar_item_icon_view = 2131231645;

    public static final int navigation_bar_item_labels_group = 2131231646;

    public static final int navigation_bar_item_large_label_view = 2131231647;

    public static final int navigation_bar_item_small_label_view = 2131231648;

    public static final int navigation_header_container = 2131231649;

    public static final int nestedScrollView = 2131231650;

    public static final int never = 2131231651;

    public static final int neverCompleteToEnd = 2131231652;

    public static final int neverCompleteToStart = 2131231653;

    public static final int night = 2131231654;

    public static final int night_mode = 2131231655;

    public static final int noScroll = 2131231656;

    public static final int noState = 2131231657;

    public static final int no_save = 2131231658;

    public static final int no_subs_save = 2131231659;

    public static final int none = 2131231660;

    public static final int normal = 2131231661;

    public static final int north = 2131231662;

    public static final int note_complete = 2131231663;

    public static final int note_title = 2131231664;

    public static final int notification_background = 2131231665;

    public static final int notification_main_column = 2131231666;

    public static final int notification_main_column_container = 2131231667;

    public static final int nowrap = 2131231668;

    public static final int ocr_list = 2131231669;

    public static final int ocr_select_file = 2131231670;

    public static final int ocr_start = 2131231671;

    public static final int off = 2131231672;

    public static final int on = 2131231673;

    public static final int onInterceptTouchReturnSwipe = 2131231674;

    public static final int operate = 2131231675;

    public static final int operate_1 = 2131231676;

    public static final int operate_2 = 2131231677;

    public static final int options1 = 2131231678;

    public static final int options2 = 2131231679;

    public static final int options3 = 2131231680;

    public static final int optionspicker = 2131231681;

    public static final int order_item = 2131231682;

    public static final int order_item_content = 2131231683;

    public static final int original = 2131231684;

    public static final int originalLayout = 2131231685;

    public static final int outline = 2131231686;

    public static final int outline_image = 2131231687;

    public static final int outline_indicator = 2131231688;

    public static final int outline_list = 2131231689;

    public static final int outmost_container = 2131231690;

    public static final int outward = 2131231691;

    public static final int overshoot = 2131231692;

    public static final int packed = 2131231693;

    public static final int page_manager_export = 2131231694;

    public static final int page_manager_rotate = 2131231695;

    public static final int page_manager_select_all = 2131231696;

    public static final int page_manager_tool = 2131231697;

    public static final int page_manager_tool_icon = 2131231698;

    public static final int page_manager_tool_info = 2131231699;

    public static final int page_manager_tool_over = 2131231700;

    public static final int page_manager_tool_text = 2131231701;

    public static final int pager = 2131231702;

    public static final int pages_list = 2131231703;

    public static final int pages_tool_add = 2131231704;

    public static final int pages_tool_delete = 2131231705;

    public static final int parallax = 2131231706;

    public static final int parent = 2131231707;

    public static final int parentPanel = 2131231708;

    public static final int parentRelative = 2131231709;

    public static final int parent_matrix = 2131231710;

    public static final int password_toggle = 2131231711;

    public static final int path = 2131231712;

    public static final int pathRelative = 2131231713;

    public static final int pb_web_base = 2131231714;

    public static final int pdf_ai = 2131231715;

    public static final int pdf_annotate_bar = 2131231716;

    public static final int pdf_annotate_cancel = 2131231717;

    public static final int pdf_annotate_close = 2131231718;

    public static final int pdf_annotate_menu = 2131231719;

    public static final int pdf_annotation_menu = 2131231720;

    public static final int pdf_appbar_layout = 2131231721;

    public static final int pdf_bottom_menu = 2131231722;

    public static final int pdf_color_choose = 2131231723;

    public static final int pdf_edit_bar = 2131231724;

    public static final int pdf_edit_cancel = 2131231725;

    public static final int pdf_edit_close = 2131231726;

    public static final int pdf_edit_image = 2131231727;

    public static final int pdf_edit_image_add = 2131231728;

    public static final int pdf_edit_image_bottom = 2131231729;

    public static final int pdf_edit_image_revoke = 2131231730;

    public static final int pdf_edit_image_rollback = 2131231731;

    public static final int pdf_edit_menu = 2131231732;

    public static final int pdf_edit_menu_image = 2131231733;

    public static final int pdf_edit_menu_text = 2131231734;

    public static final int pdf_edit_text = 2131231735;

    /**
     * The trailing underscore is part of the name and must be written exactly. It sorts after
     * pdf_edit_text at 2131231735 and before pdf_edit_text_bottom at 2131231737, so it takes
     * 2131231736.
     */
    public static final int pdf_edit_text_add_ = 2131231736;

    public static final int pdf_edit_text_bottom = 2131231737;

    public static final int pdf_edit_text_revoke = 2131231738;

    public static final int pdf_edit_text_rollback = 2131231739;

    public static final int pdf_edit_top = 2131231740;

    public static final int pdf_edit_type = 2131231741;

    public static final int pdf_page_index = 2131231742;

    public static final int pdf_rv_search = 2131231743;

    public static final int pdf_save_all = 2131231744;

    public static final int pdf_search_cancel = 2131231745;

    public static final int pdf_search_et = 2131231746;

    /**
     * Holds 2131231747, the last value before pdf_toolbar at 2131231748. That shows the documented
     * fields sit inside the same unbroken run as the rest.
     */
    public static final int pdf_select_iv = 2131231747;

    /**
     * pdf 控制id
     */
    public static final int pdf_toolbar = 2131231748;

    public static final int pdf_toolbar_back = 2131231749;

    public static final int pdf_toolbar_bookmark = 2131231750;

    public static final int pdf_toolbar_more = 2131231751;

    public static final int pdf_toolbar_search = 2131231752;

    public static final int pdf_toolbar_title = 2131231753;

    public static final int pdf_tv_number = 2131231754;

    public static final int pdf_view = 2131231755;

    public static final int pdf_view_dark = 2131231756;

    public static final int pdf_view_setting = 2131231757;

    public static final int pdfview_tool = 2131231758;

    public static final int peekHeight = 2131231759;

    public static final int penPropHintView = 2131231760;

    public static final int percent = 2131231761;

    public static final int performance = 2131231762;

    public static final int pic_documents = 2131231763;

    public static final int pic_line = 2131231764;

    public static final int pickPicBtn = 2131231765;

    public static final int pin = 2131231766;

    public static final int pooling_container_listener_holder_tag = 2131231767;

    public static final int position = 2131231768;

    public static final int postLayout = 2131231769;

    public static final int pressed = 2131231770;

    public static final int previewView = 2131231771;

    public static final int preview_image = 2131231772;

    public static final int print = 2131231773;

    public static final int profile_image = 2131231774;

    public static final int progress = 2131231775;

    public static final int progressBar = 2131231776;

    public static final int progress_circular = 2131231777;

    public static final int progress_horizontal = 2131231778;

    public static final int ps_complete_select = 2131231779;

    public static final int ps_iv_arrow = 2131231780;

    public static final int ps_iv_delete = 2131231781;

    public static final int ps_iv_left_back = 2131231782;

    public static final int ps_rl_album_bg = 2131231783;

    public static final int ps_rl_album_click = 2131231784;

    public static final int ps_tv_cancel = 2131231785;

    public static final int ps_tv_complete = 2131231786;

    public static final int ps_tv_editor = 2131231787;

    public static final int ps_tv_photo = 2131231788;

    public static final int ps_tv_preview = 2131231789;

    public static final int ps_tv_select_num = 2131231790;

    public static final int ps_tv_selected = 2131231791;

    public static final int ps_tv_selected_word = 2131231792;

    public static final int ps_tv_title = 2131231793;

    public static final int ps_tv_video = 2131231794;

    public static final int pvAnimView = 2131231795;

    public static final int pw_spinner = 2131231796;

    public static final int radio = 2131231797;

    public static final int ratio = 2131231798;

    public static final int rb_five = 2131231799;

    public static final int rb_four = 2131231800;

    public static final int rb_one = 2131231801;

    public static final int rb_prod = 2131231802;

    public static final int rb_six = 2131231803;

    public static final int rb_test = 2131231804;

    public static final int rb_three = 2131231805;

    public static final int rb_two = 2131231806;

    /**
     * 阅读模式
     */
    public static final int read_mode = 2131231807;

    public static final int recent_documents = 2131231808;

    public static final int rectangles = 2131231809;

    /**
     * recycler at 2131231810, recyclerView at 2131231811 and recyclerview at 2131231813 are three
     * separate constants. recycler_gallery takes 2131231812 between the last two because '_' (95)
     * lies between 'V' (86) and 'v' (118).
     */
    public static final int recycler = 2131231810;

    public static final int recyclerView = 2131231811;

    public static final int recycler_gallery = 2131231812;

    public static final int recyclerview = 2131231813;

    public static final int redo_undo_annotation = 2131231814;

    public static final int refreshLayout = 2131231815;

    public static final int refresh_authorization = 2131231816;

    public static final int refresh_status_textview = 2131231817;

    public static final int relativeLayout2 = 2131231818;

    public static final int restart = 2131231819;

    public static final int reverse = 2131231820;

    public static final int reverseSawtooth = 2131231821;

    public static final int rg_env = 2131231822;

    public static final int rg_read_bg_color = 2131231823;

    public static final int right = 2131231824;

    public static final int rightToLeft = 2131231825;

    public static final int right_icon = 2131231826;

    public static final int right_side = 2131231827;

    public static final int ripple = 2131231828;

    /**
     * rl at 2131231829 comes before rl_afs_cloud at 2131231830 by the prefix rule. rv further on
     * follows the same pattern at 2131231866.
     */
    public static final int rl = 2131231829;

    public static final int rl_afs_cloud = 2131231830;

    public static final int rl_container_price_info = 2131231831;

    public static final int rl_head = 2131231832;

    public static final int rl_loacl_afs_file = 2131231833;

    public static final int rl_open_member = 2131231834;

    public static final int rl_prop_bg = 2131231835;

    public static final int rl_save_one = 2131231836;

    public static final int rl_select_code = 2131231837;

    public static final int rl_select_date = 2131231838;

    public static final int rl_select_download = 2131231839;

    public static final int rl_select_excel = 2131231840;

    public static final int rl_select_jpg = 2131231841;

    public static final int rl_select_png = 2131231842;

    public static final int rl_select_ppt = 2131231843;

    public static final int rl_select_print = 2131231844;

    public static final int rl_select_txt = 2131231845;

    public static final int rl_select_word = 2131231846;

    public static final int rl_split_by_dir = 2131231847;

    public static final int rl_split_by_page = 2131231848;

    public static final int rl_split_by_range = 2131231849;

    public static final int rl_split_by_size = 2131231850;

    public static final int rl_title_bar = 2131231851;

    public static final int rl_type_bg = 2131231852;

    public static final int rl_view_more_file = 2131231853;

    public static final int rlv_file_search = 2131231854;

    public static final int rlv_sd_card = 2131231855;

    public static final int root = 2131231856;

    public static final int rootView = 2131231857;

    public static final int rootViewBg = 2131231858;

    public static final int rotate_scroll_wheel = 2131231859;

    public static final int round_group = 2131231860;

    public static final int round_rect = 2131231861;

    public static final int rounded = 2131231862;

    public static final int row = 2131231863;

    public static final int row_index_key = 2131231864;

    public static final int row_reverse = 2131231865;

    public static final int rv = 2131231866;

    public static final int rv_cloud_file = 2131231867;

    public static final int rv_color_list = 2131231868;

    public static final int rv_dir = 2131231869;

    public static final int rv_file = 2131231870;

    public static final int rv_image = 2131231871;

    /**
     * 页面分割
     */
    public static final int rv_range = 2131231872;

    public static final int rv_topbar = 2131231873;

    public static final int rw = 2131231874;

    public static final int save_non_transition_alpha = 2131231875;

    public static final int save_overlay_view = 2131231876;

    public static final int save_pdf = 2131231877;

    public static final int sawtooth = 2131231878;

    public static final int sb_pdf_view_dark_light = 2131231879;

    public static final int sb_tester = 2131231880;

    public static final int sc_markpen_horizontal_line = 2131231881;

    public static final int sc_outline_type = 2131231882;

    /**
     * Lowercase counterpart of Scale, which holds 2131230776. This one is 2131231883, so code must
     * match the exact case of the intended name.
     */
    public static final int scale = 2131231883;

    public static final int scale_scroll_wheel = 2131231884;

    public static final int scanBtn = 2131231885;

    public static final int scanner_documents = 2131231886;

    public static final int screen = 2131231887;

    public static final int scroll = 2131231888;

    public static final int scrollIndicatorDown = 2131231889;

    public static final int scrollIndicatorUp = 2131231890;

    /**
     * Separate from scroll_view at 2131231892. After "scroll", 'V' (86) sorts below '_' (95),
     * which puts this at 2131231891.
     */
    public static final int scrollView = 2131231891;

    public static final int scroll_view = 2131231892;

    public static final int scrollable = 2131231893;

    public static final int searchLayout = 2131231894;

    public static final int search_badge = 2131231895;

    public static final int search_bar = 2131231896;

    public static final int search_button = 2131231897;

    public static final int search_close_btn = 2131231898;

    public static final int search_edit_frame = 2131231899;

    public static final int search_go_btn = 2131231900;

    public static final int search_mag_icon = 2131231901;

    /**
     * 搜索
     */
    public static final int search_pdf = 2131231902;

    public static final int search_plate = 2131231903;

    public static final int search_src_text = 2131231904;

    public static final int search_voice_btn = 2131231905;

    public static final int second = 2131231906;

    public static final int seekBar = 2131231907;

    public static final int seek_marker_pen_alpha = 2131231908;

    public static final int seek_marker_pen_wight = 2131231909;

    public static final int seek_pencil_wight = 2131231910;

    public static final int select = 2131231911;

    public static final int selectBg = 2131231912;

    public static final int selectClr = 2131231913;

    public static final int select_annotation = 2131231914;

    public static final int select_click_area = 2131231915;

    public static final int select_dialog_listview = 2131231916;

    public static final int selected = 2131231917;

    public static final int selected_album = 2131231918;

    public static final int selection_type = 2131231919;

    public static final int share = 2131231920;

    public static final int sharedValueSet = 2131231921;

    public static final int sharedValueUnset = 2131231922;

    public static final int shortcut = 2131231923;

    public static final int showCustom = 2131231924;

    public static final int showHome = 2131231925;

    public static final int showTitle = 2131231926;

    public static final int sin = 2131231927;

    public static final int size = 2131231928;

    public static final int skipCollapsed = 2131231929;

    public static final int skipped = 2131231930;

    public static final int sl_create = 2131231931;

    public static final int sl_page_manager_tool_list = 2131231932;

    public static final int sl_split_range_item_from = 2131231933;

    public static final int sl_split_range_item_to = 2131231934;

    public static final int slide = 2131231935;

    public static final int slotView = 2131231936;

    public static final int smContentView = 2131231937;

    public static final int smMenuView = 2131231938;

    public static final int smooth = 2131231939;

    public static final int snackbar_action = 2131231940;

    public static final int snackbar_text = 2131231941;

    public static final int snap = 2131231942;

    public static final int snapMargins = 2131231943;

    public static final int software = 2131231944;

    public static final int south = 2131231945;

    public static final int space_around = 2131231946;

    public static final int space_between = 2131231947;

    public static final int space_bottom = 2131231948;

    public static final int space_dialogx_right_padding = 2131231949;

    public static final int space_evenly = 2131231950;

    public static final int space_other_button = 2131231951;

    public static final int spacer = 2131231952;

    public static final int special_effects_controller_view_tag = 2131231953;

    public static final int spline = 2131231954;

    public static final int split_action_bar = 2131231955;

    public static final int split_documents = 2131231956;

    public static final int split_list = 2131231957;

    public static final int split_select_file = 2131231958;

    public static final int split_start = 2131231959;

    public static final int spread = 2131231960;

    public static final int spread_inside = 2131231961;

    public static final int spring = 2131231962;

    public static final int square = 2131231963;

    public static final int sr_split_file_range_list = 2131231964;

    public static final int src_atop = 2131231965;

    public static final int src_in = 2131231966;

    public static final int src_over = 2131231967;

    public static final int srl_classics_arrow = 2131231968;

    public static final int srl_classics_center = 2131231969;

    public static final int srl_classics_progress = 2131231970;

    public static final int srl_classics_title = 2131231971;

    public static final int srl_classics_update = 2131231972;

    public static final int srl_tag = 2131231973;

    public static final int standard = 2131231974;

    public static final int start = 2131231975;

    public static final int startHorizontal = 2131231976;

    public static final int startToEnd = 2131231977;

    public static final int startVertical = 2131231978;

    public static final int state_aspect_ratio = 2131231979;

    public static final int state_rotate = 2131231980;

    public static final int state_scale = 2131231981;

    public static final int staticLayout = 2131231982;

    public static final int staticPostLayout = 2131231983;

    public static final int status_bar = 2131231984;

    public static final int statusbarutil_fake_status_bar_view = 2131231985;

    public static final int statusbarutil_translucent_view = 2131231986;

    public static final int stop = 2131231987;

    public static final int stretch = 2131231988;

    public static final int submenuarrow = 2131231989;

    public static final int submit_area = 2131231990;

    public static final int supportScrollUp = 2131231991;

    public static final int support_container = 2131231992;

    public static final int switchFlashBtn = 2131231993;

    public static final int system_documents = 2131231994;

    public static final int tabMode = 2131231995;

    public static final int tag_accessibility_actions = 2131231996;

    public static final int tag_accessibility_clickable_spans = 2131231997;

    public static final int tag_accessibility_heading = 2131231998;

    public static final int tag_accessibility_pane_title = 2131231999;

    public static final int tag_bitmap = 2131232000;

    public static final int tag_on_apply_window_listener = 2131232001;

    public static final int tag_on_receive_content_listener = 2131232002;

    public static final int tag_on_receive_content_mime_types = 2131232003;

    public static final int tag_screen_reader_focusable = 2131232004;

    public static final int tag_state_description = 2131232005;

    public static final int tag_transition_group = 2131232006;

    public static final int tag_unhandled_key_event_manager = 2131232007;

    public static final int tag_unhandled_key_listeners = 2131232008;

    public static final int tag_window_insets_animation_callback = 2131232009;

    public static final int takePicBtn = 2131232010;

    public static final int task_file_icon = 2131232011;

    public static final int task_file_name = 2131232012;

    public static final int task_state = 2131232013;

    public static final int task_time = 2131232014;

    public static final int task_title = 2131232015;

    public static final int tb_transform_image_type = 2131232016;

    public static final int temp = 2131232017;

    public static final int test_checkbox_android_button_tint = 2131232018;

    public static final int test_checkbox_app_button_tint = 2131232019;

    public static final int test_radiobutton_android_button_tint = 2131232020;

    public static final int test_radiobutton_app_button_tint = 2131232021;

    public static final int text = 2131232022;

    public static final int text2 = 2131232023;

    public static final int textEnd = 2131232024;

    public static final int textSpacerNoButtons = 2131232025;

    public static final int textSpacerNoTitle = 2131232026;

    public static final int textStart = 2131232027;

    public static final int textTop = 2131232028;

    public static final int text_content = 2131232029;

    public static final int text_input_end_icon = 2131232030;

    public static final int text_input_error_icon = 2131232031;

    public static final int text_input_start_icon = 2131232032;

    public static final int text_view_crop = 2131232033;

    public static final int text_view_rotate = 2131232034;

    public static final int text_view_scale = 2131232035;

    public static final int textinput_counter = 2131232036;

    public static final int textinput_error = 2131232037;

    public static final int textinput_helper_text = 2131232038;

    public static final int textinput_placeholder = 2131232039;

    public static final int textinput_prefix_text = 2131232040;

    public static final int textinput_suffix_text = 2131232041;

    public static final int time = 2131232042;

    public static final int timepicker = 2131232043;

    public static final int tips = 2131232044;

    /**
     * title at 2131232045 precedes titleBar at 2131232046, which precedes title_bar at 2131232049.
     * The camel-case and underscore forms are distinct constants with different values.
     */
    public static final int title = 2131232045;

    public static final int titleBar = 2131232046;

    public static final int titleDividerNoCustom = 2131232047;

    public static final int titleTextView = 2131232048;

    public static final int title_bar = 2131232049;

    public static final int title_bar_line = 2131232050;

    public static final int title_container = 2131232051;

    public static final int title_image = 2131232052;

    public static final int title_template = 2131232053;

    public static final int toast_icon = 2131232054;

    public static final int toast_root = 2131232055;

    public static final int toast_text = 2131232056;

    public static final int toggle = 2131232057;

    public static final int toolbar = 2131232058;

    public static final int toolbar_title = 2131232059;

    public static final int top = 2131232060;

    public static final int topPanel = 2131232061;

    public static final int top_line = 2131232062;

    public static final int top_status_bar = 2131232063;

    public static final int top_toolbar = 2131232064;

    public static final int touch_outside = 2131232065;

    public static final int transform_add = 2131232066;

    public static final int transform_pages = 2131232067;

    public static final int transform_save = 2131232068;

    public static final int transform_tool = 2131232069;

    public static final int transitionToEnd = 2131232070;

    public static final int transitionToStart = 2131232071;

    public static final int transition_current_scene = 2131232072;

    public static final int transition_layout_save = 2131232073;

    public static final int transition_position = 2131232074;

    public static final int transition_scene_layoutid_cache = 2131232075;

    public static final int transition_transform = 2131232076;

    public static final int transparent = 2131232077;

    public static final int triangle = 2131232078;

    /**
     * tv at 2131232079 comes before tvCamera, tvCheck and tvTitle at 2131232080 to 2131232082.
     * Those all precede tv_add at 2131232083 because uppercase letters sort below '_'.
     */
    public static final int tv = 2131232079;

    public static final int tvCamera = 2131232080;

    public static final int tvCheck = 2131232081;

    public static final int tvTitle = 2131232082;

    public static final int tv_add = 2131232083;

    public static final int tv_add_bookmark = 2131232084;

    public static final int tv_add_file = 2131232085;

    public static final int tv_agreement = 2131232086;

    public static final int tv_answer = 2131232087;

    public static final int tv_audio_name = 2131232088;

    public static final int tv_back_login = 2131232089;

    public static final int tv_bookmark_page = 2131232090;

    public static final int tv_bookmark_title = 2131232091;

    public static final int tv_buy = 2131232092;

    public static final int tv_cancel = 2131232093;

    public static final int tv_capacity = 2131232094;

    public static final int tv_clean = 2131232095;

    public static final int tv_clip = 2131232096;

    public static final int tv_close = 2131232097;

    public static final int tv_code_error_hint = 2131232098;

    public static final int tv_color = 2131232099;

    public static final int tv_confirm = 2131232100;

    public static final int tv_content = 2131232101;

    public static final int tv_copy = 2131232102;

    public static final int tv_copy_all = 2131232103;

    public static final int tv_copy_info = 2131232104;

    public static final int tv_create_pdf = 2131232105;

    public static final int tv_current_data_time = 2131232106;

    public static final int tv_current_time = 2131232107;

    public static final int tv_data_empty = 2131232108;

    public static final int tv_delete = 2131232109;

    public static final int tv_desc = 2131232110;

    public static final int tv_device_id = 2131232111;

    public static final int tv_discover_more = 2131232112;

    public static final int tv_down_bottom = 2131232113;

    public static final int tv_duration = 2131232114;

    public static final int tv_edit = 2131232115;

    public static final int tv_email_error_hint = 2131232116;

    public static final int tv_end_date = 2131232117;

    public static final int tv_eraser_size = 2131232118;

    public static final int tv_file_count = 2131232119;

    public static final int tv_file_info = 2131232120;

    public static final int tv_file_name = 2131232121;

    public static final int tv_file_path = 2131232122;

    public static final int tv_file_search = 2131232123;

    public static final int tv_file_time = 2131232124;

    public static final int tv_finish = 2131232125;

    public static final int tv_folder_name = 2131232126;

    public static final int tv_font_name = 2131232127;

    public static final int tv_forget_pwd = 2131232128;

    public static final int tv_general_afs_pdf_editor = 2131232129;

    public static final int tv_get_code = 2131232130;

    public static final int tv_highLight = 2131232131;

    public static final int tv_hint = 2131232132;

    public static final int tv_info = 2131232133;

    public static final int tv_keyword = 2131232134;

    public static final int tv_left = 2131232135;

    public static final int tv_link = 2131232136;

    public static final int tv_loading = 2131232137;

    public static final int tv_loadsir_empty = 2131232138;

    /**
     * loadSir
     */
    public static final int tv_loadsir_error = 2131232139;

    public static final int tv_loadsir_timeout = 2131232140;

    public static final int tv_login = 2131232141;

    public static final int tv_login_assess = 2131232142;

    public static final int tv_marker_pen_alpha = 2131232143;

    public static final int tv_marker_pen_horizontal_line = 2131232144;

    public static final int tv_marker_pen_wight = 2131232145;

    public static final int tv_media_tag = 2131232146;

    public static final int tv_mode_all = 2131232147;

    public static final int tv_mode_part = 2131232148;

    public static final int tv_msg = 2131232149;

    public static final int tv_name = 2131232150;

    public static final int tv_no_select_paste = 2131232151;

    public static final int tv_no_select_select_all = 2131232152;

    public static final int tv_not_save = 2131232153;

    public static final int tv_note = 2131232154;

    public static final int tv_ocr_pdf = 2131232155;

    public static final int tv_open_camera = 2131232156;

    public static final int tv_open_gallery = 2131232157;

    public static final int tv_operate = 2131232158;

    public static final int tv_page_count = 2131232159;

    public static final int tv_page_index = 2131232160;

    public static final int tv_page_manager_edit = 2131232161;

    public static final int tv_page_manager_title = 2131232162;

    public static final int tv_pdf_page_manager_guide_ok = 2131232163;

    public static final int tv_pdf_view_horizontal_show = 2131232164;

    public static final int tv_pdf_view_vertical_show = 2131232165;

    public static final int tv_pencil_wight = 2131232166;

    public static final int tv_price_half_year = 2131232167;

    public static final int tv_price_year = 2131232168;

    public static final int tv_privacy_policy = 2131232169;

    public static final int tv_progress_desc = 2131232170;

    public static final int tv_prop = 2131232171;

    public static final int tv_pwd_error_hint = 2131232172;

    public static final int tv_question = 2131232173;

    public static final int tv_redo = 2131232174;

    public static final int tv_register = 2131232175;

    public static final int tv_result_num = 2131232176;

    public static final int tv_right = 2131232177;

    public static final int tv_right_four = 2131232178;

    public static final int tv_right_one = 2131232179;

    public static final int tv_right_three = 2131232180;

    public static final int tv_right_two = 2131232181;

    public static final int tv_rotate = 2131232182;

    public static final int tv_running = 2131232183;

    public static final int tv_save = 2131232184;

    public static final int tv_save_one = 2131232185;

    public static final int tv_save_one_label = 2131232186;

    public static final int tv_save_two = 2131232187;

    public static final int tv_search = 2131232188;

    public static final int tv_select_all = 2131232189;

    public static final int tv_select_file = 2131232190;

    public static final int tv_select_multi_copy = 2131232191;

    public static final int tv_select_multi_cut = 2131232192;

    public static final int tv_select_multi_paste = 2131232193;

    public static final int tv_select_tag = 2131232194;

    public static final int tv_size = 2131232195;

    public static final int tv_split_file_range = 2131232196;

    public static final int tv_split_page_cancel = 2131232197;

    public static final int tv_split_page_content_num = 2131232198;

    public static final int tv_split_page_title = 2131232199;

    public static final int tv_split_range_cancel = 2131232200;

    public static final int tv_split_range_item_from = 2131232201;

    public static final int tv_split_range_item_tile = 2131232202;

    public static final int tv_split_range_item_to = 2131232203;

    public static final int tv_split_range_title = 2131232204;

    public static final int tv_split_size_cancel = 2131232205;

    public static final int tv_split_size_num = 2131232206;

    public static final int tv_split_size_range = 2131232207;

    public static final int tv_split_size_title = 2131232208;

    public static final int tv_split_toolbar_title = 2131232209;

    public static final int tv_split_type_dir_content = 2131232210;

    public static final int tv_split_type_page_single_content = 2131232211;

    public static final int tv_split_type_range_content = 2131232212;

    public static final int tv_split_type_size_content = 2131232213;

    public static final int tv_start_date = 2131232214;

    public static final int tv_static_desc_half_year = 2131232215;

    public static final int tv_static_desc_year = 2131232216;

    public static final int tv_static_member_right_app = 2131232217;

    public static final int tv_static_member_right_pc = 2131232218;

    public static final int tv_static_welcome = 2131232219;

    public static final int tv_strikethrough = 2131232220;

    public static final int tv_title = 2131232221;

    public static final int tv_token_count = 2131232222;

    public static final int tv_total_duration = 2131232223;

    public static final int tv_transform_image_type = 2131232224;

    public static final int tv_translate = 2131232225;

    public static final int tv_treenode_label = 2131232226;

    public static final int tv_underline = 2131232227;

    /**
     * undo redo
     */
    public static final int tv_undo = 2131232228;

    public static final int tv_up_top = 2131232229;

    public static final int tv_user_agreement = 2131232230;

    public static final int tv_user_info_account = 2131232231;

    public static final int tv_user_info_name = 2131232232;

    public static final int tv_user_info_user_name = 2131232233;

    public static final int tv_username = 2131232234;

    public static final int tv_vip_afs_pdf_editor = 2131232235;

    public static final int txt_dialog_tip = 2131232236;

    public static final int txt_dialog_title = 2131232237;

    public static final int txt_dialogx_button = 2131232238;

    public static final int txt_dialogx_menu_text = 2131232239;

    public static final int txt_dialogx_pop_message = 2131232240;

    public static final int txt_dialogx_pop_text = 2131232241;

    public static final int txt_dialogx_pop_title = 2131232242;

    public static final int txt_info = 2131232243;

    public static final int txt_input = 2131232244;

    public static final int txt_onlytitle = 2131232245;

    public static final int ucrop = 2131232246;

    public static final int ucrop_frame = 2131232247;

    public static final int ucrop_multiple = 2131232248;

    public static final int ucrop_photobox = 2131232249;

    public static final int unchecked = 2131232250;

    public static final int uniform = 2131232251;

    public static final int unlabeled = 2131232252;

    public static final int up = 2131232253;

    /**
     * 升级
     */
    public static final int upgrade_btn = 2131232254;

    public static final int upgrade_subs = 2131232255;

    public static final int useLogo = 2131232256;

    public static final int user_guide = 2131232257;

    public static final int user_info_refresh = 2131232258;

    public static final int user_info_user_layout = 2131232259;

    public static final int user_login_layout = 2131232260;

    public static final int user_unlogin_layout = 2131232261;

    public static final int utvBottomIconView = 2131232262;

    public static final int utvLeftIconView = 2131232263;

    public static final int utvRightIconView = 2131232264;

    public static final int utvTopIconView = 2131232265;

    public static final int v_split_range_split = 2131232266;

    public static final int versionTextView = 2131232267;

    public static final int vertical_cont = 2131232268;

    public static final int vertical_only = 2131232269;

    public static final int vertical_slide = 2131232270;

    public static final int videoPlayer_button = 2131232271;

    public static final int video_duration = 2131232272;

    public static final int video_img = 2131232273;

    public static final int video_line = 2131232274;

    public static final int video_play_button = 2131232275;

    public static final int video_play_preview = 2131232276;

    public static final int video_player = 2131232277;

    public static final int viewBorder = 2131232278;

    public static final int view_current_select = 2131232279;

    public static final int view_divider = 2131232280;

    public static final int view_divider_one = 2131232281;

    public static final int view_divider_two = 2131232282;

    public static final int view_offset_helper = 2131232283;

    public static final int view_overlay = 2131232284;

    /**
     * Separate from viewpager at 2131232293. '_' (95) is below 'p' (112), so view_pager sorts well
     * ahead at 2131232285, with the view_status, view_transition, view_tree and view_v_divider
     * names between them.
     */
    public static final int view_pager = 2131232285;

    public static final int view_status_bar_placeholder = 2131232286;

    public static final int view_transition = 2131232287;

    public static final int view_tree_lifecycle_owner = 2131232288;

    public static final int view_tree_on_back_pressed_dispatcher_owner = 2131232289;

    public static final int view_tree_saved_state_registry_owner = 2131232290;

    public static final int view_tree_view_model_store_owner = 2131232291;

    public static final int view_v_divider = 2131232292;

    /**
     * Eight values above view_pager although the names differ by a single underscore. A wrong pick
     * still compiles.
     */
    public static final int viewpager = 2131232293;

    public static final int visible = 2131232294;

    public static final int visible_removing_fragment_view_tag = 2131232295;

    public static final int vp_main = 2131232296;

    public static final int webView = 2131232297;

    public static final int web_base = 2131232298;

    public static final int west = 2131232299;

    public static final int wheelView_font_list = 2131232300;

    public static final int wide = 2131232301;

    public static final int withText = 2131232302;

    public static final int withinBounds = 2131232303;

    public static final int worm = 2131232304;

    public static final int wrap = 2131232305;

    public static final int wrap_content = 2131232306;

    public static final int wrap_content_constrained = 2131232307;

    public static final int wrap_reverse = 2131232308;

    public static final int wrapper_controls = 2131232309;

    public static final int wrapper_reset_rotate = 2131232310;

    public static final int wrapper_rotate_by_angle = 2131232311;

    public static final int wrapper_states = 2131232312;

    public static final int x_left = 2131232313;

    public static final int x_right = 2131232314;

    public static final int year = 2131232315;

    public static final int zero_corner_chip = 2131232316;

    public static final int zfile_dialog_info_down = 2131232317;

    public static final int zfile_dialog_info_fileDate = 2131232318;

    public static final int zfile_dialog_info_fileDuration = 2131232319;

    public static final int zfile_dialog_info_fileDurationLayout = 2131232320;

    public static final int zfile_dialog_info_fileFBL = 2131232321;

    public static final int zfile_dialog_info_fileFBLLayout = 2131232322;

    public static final int zfile_dialog_info_fileName = 2131232323;

    public static final int zfile_dialog_info_fileOther = 2131232324;

    public static final int zfile_dialog_info_filePath = 2131232325;

    public static final int zfile_dialog_info_fileSize = 2131232326;

    public static final int zfile_dialog_info_fileType = 2131232327;

    public static final int zfile_dialog_info_moreBox = 2131232328;

    public static final int zfile_dialog_info_moreLayout = 2131232329;

    public static final int zfile_dialog_renameEdit = 2131232330;

    public static final int zfile_dialog_rename_cancel = 2131232331;

    public static final int zfile_dialog_rename_down = 2131232332;

    public static final int zfile_dialog_sort_cancel = 2131232333;

    public static final int zfile_dialog_sort_down = 2131232334;

    public static final int zfile_list_emptyLayout = 2131232335;

    public static final int zfile_list_emptyPic = 2131232336;

    public static final int zfile_list_listRecyclerView = 2131232337;

    public static final int zfile_list_pathRecyclerView = 2131232338;

    /**
     * 文件管理
     */
    public static final int zfile_list_refreshLayout = 2131232339;

    public static final int zfile_list_toolBar = 2131232340;

    public static final int zfile_pic_show = 2131232341;

    public static final int zfile_qw_bar = 2131232342;

    public static final int zfile_qw_emptyLayout = 2131232343;

    public static final int zfile_qw_emptyPic = 2131232344;

    public static final int zfile_qw_recyclerView = 2131232345;

    public static final int zfile_qw_tabLayout = 2131232346;

    public static final int zfile_qw_toolBar = 2131232347;

    public static final int zfile_qw_viewPager = 2131232348;

    public static final int zfile_select_folder_closePic = 2131232349;

    public static final int zfile_select_folder_downPic = 2131232350;

    public static final int zfile_select_folder_recyclerView = 2131232351;

    public static final int zfile_select_folder_title = 2131232352;

    public static final int zfile_sequenceGroup = 2131232353;

    public static final int zfile_sequenceLayout = 2131232354;

    public static final int zfile_sequence_asc = 2131232355;

    public static final int zfile_sequence_desc = 2131232356;

    public static final int zfile_sortGroup = 2131232357;

    public static final int zfile_sort_by_date = 2131232358;

    public static final int zfile_sort_by_default = 2131232359;

    public static final int zfile_sort_by_name = 2131232360;

    /**
     * Highest value in the run, 2131232361, which is 1641 above ALT. It comes last because "size"
     * sorts after "name" once the shared prefix "zfile_sort_by_" is passed.
     */
    public static final int zfile_sort_by_size = 2131232361;
}
