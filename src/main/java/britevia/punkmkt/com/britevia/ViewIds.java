/*
 * Holds a fixed table of named int constants in one abstract class with no methods, so other code
 * reads them as ViewIds.NAME and compares ints it gets elsewhere against them. Most fields get
 * their value inline, which makes them compile-time constants that the Java compiler copies into
 * every class referring to them. The rest are declared blank and get their values in the static
 * initializer at the bottom, which runs once when the class is first initialized. The values start
 * at 2131361792 and go up by one down the list, and the blank fields keep their place in that
 * count. For example, adDescription is given 2131361864 in the static block, which fills the hole
 * between 2131361863 and 2131361865. Every field is final, so there is no changing state, and no
 * call order is needed beyond Java's own class initialization.
 */
package britevia.punkmkt.com.britevia;

/**
 * Abstract and without members other than static fields, so it is never instantiated here; callers
 * only touch it through the class name. Because it is abstract rather than final, a subclass could
 * still be declared, and the fields would then also be reachable through that subclass's name.
 */
public abstract class ViewIds {

    /**
     * Inline constants like this one are inlined at each use site when the referencing class is
     * compiled. Changing a value therefore only takes effect in classes that are recompiled, and
     * these fields are valid as switch case labels. The sequence starts here: ALT is 2131361792,
     * CTRL 2131361793 and SHIFT 2131361797, one step per declared name.
     */
    public static final int ALT = 2131361792;
    public static final int CTRL = 2131361793;
    public static final int FUNCTION = 2131361794;
    public static final int META = 2131361795;
    public static final int NO_DEBUG = 2131361796;
    public static final int SHIFT = 2131361797;
    public static final int SHOW_ALL = 2131361798;
    public static final int SHOW_PATH = 2131361799;
    public static final int SHOW_PROGRESS = 2131361800;
    public static final int SYM = 2131361801;
    /**
     * The names keep their mixed case and underscores exactly as written. Java field names are
     * case-sensitive, so a caller must match the spelling here exactly, for example the capital S
     * in this prefix.
     */
    public static final int Smooch_actionBarSpace = 2131361802;
    public static final int Smooch_btnMenu = 2131361803;
    public static final int Smooch_btnSend = 2131361804;
    public static final int Smooch_btnSendHollow = 2131361805;
    public static final int Smooch_btnSendHollowBorder = 2131361806;
    public static final int Smooch_inputText = 2131361807;
    public static final int Smooch_serverBanner = 2131361808;
    public static final int accelerate = 2131361809;
    public static final int accessibility_action_clickable_span = 2131361810;
    /**
     * This numbered group is declared in text order, not numeric order: _1 is 2131361812, _10 is
     * 2131361813 and _2 is 2131361823. A value for index n therefore cannot be computed as _0 plus
     * n. Each suffix has to be looked up by its own name.
     */
    public static final int accessibility_custom_action_0 = 2131361811;
    public static final int accessibility_custom_action_1 = 2131361812;
    public static final int accessibility_custom_action_10 = 2131361813;
    public static final int accessibility_custom_action_11 = 2131361814;
    public static final int accessibility_custom_action_12 = 2131361815;
    public static final int accessibility_custom_action_13 = 2131361816;
    public static final int accessibility_custom_action_14 = 2131361817;
    public static final int accessibility_custom_action_15 = 2131361818;
    public static final int accessibility_custom_action_16 = 2131361819;
    public static final int accessibility_custom_action_17 = 2131361820;
    public static final int accessibility_custom_action_18 = 2131361821;
    public static final int accessibility_custom_action_19 = 2131361822;
    public static final int accessibility_custom_action_2 = 2131361823;
    public static final int accessibility_custom_action_20 = 2131361824;
    public static final int accessibility_custom_action_21 = 2131361825;
    public static final int accessibility_custom_action_22 = 2131361826;
    public static final int accessibility_custom_action_23 = 2131361827;
    public static final int accessibility_custom_action_24 = 2131361828;
    public static final int accessibility_custom_action_25 = 2131361829;
    public static final int accessibility_custom_action_26 = 2131361830;
    public static final int accessibility_custom_action_27 = 2131361831;
    public static final int accessibility_custom_action_28 = 2131361832;
    public static final int accessibility_custom_action_29 = 2131361833;
    public static final int accessibility_custom_action_3 = 2131361834;
    public static final int accessibility_custom_action_30 = 2131361835;
    public static final int accessibility_custom_action_31 = 2131361836;
    public static final int accessibility_custom_action_4 = 2131361837;
    public static final int accessibility_custom_action_5 = 2131361838;
    public static final int accessibility_custom_action_6 = 2131361839;
    public static final int accessibility_custom_action_7 = 2131361840;
    public static final int accessibility_custom_action_8 = 2131361841;
    public static final int accessibility_custom_action_9 = 2131361842;
    /**
     * From here the inline values keep the same one-per-line step. For example, action0 at
     * 2131361843 is 51 above ALT and is the 52nd field.
     */
    public static final int action0 = 2131361843;
    public static final int action_bar = 2131361844;
    public static final int action_bar_activity_content = 2131361845;
    public static final int action_bar_container = 2131361846;
    public static final int action_bar_root = 2131361847;
    public static final int action_bar_spinner = 2131361848;
    public static final int action_bar_subtitle = 2131361849;
    public static final int action_bar_title = 2131361850;
    public static final int action_call_support = 2131361851;
    public static final int action_container = 2131361852;
    public static final int action_context_bar = 2131361853;
    public static final int action_divider = 2131361854;
    public static final int action_image = 2131361855;
    public static final int action_menu_divider = 2131361856;
    public static final int action_menu_presenter = 2131361857;
    public static final int action_mode_bar = 2131361858;
    public static final int action_mode_bar_stub = 2131361859;
    public static final int action_mode_close_button = 2131361860;
    public static final int action_text = 2131361861;
    public static final int actions = 2131361862;
    public static final int activity_chooser_view_content = 2131361863;
    /**
     * A blank final with no initializer, so this is not a compile-time constant. It cannot be used
     * as a switch case label, and reading it from another class triggers initialization of
     * ViewIds. Its value 2131361864 is assigned in the static block, into the slot between
     * activity_chooser_view_content and add.
     */
    public static final int adDescription;
    public static final int add = 2131361865;
    public static final int adjust_height = 2131361866;
    public static final int adjust_width = 2131361867;
    /**
     * This field and the next are blank. The static block gives them 2131361868 and 2131361869,
     * which lie between adjust_width at 2131361867 and the next inline value 2131361870.
     */
    public static final int africaMainMenu;
    public static final int africamLogo;
    public static final int africamViewPager = 2131361870;
    public static final int africam_animals = 2131361871;
    /**
     * Blank like the two above. Its static-block value 2131361872 fills the gap between its
     * neighbours 2131361871 and 2131361873.
     */
    public static final int africam_chat;
    public static final int africam_map = 2131361873;
    public static final int africam_puebla = 2131361874;
    public static final int africam_shows = 2131361875;
    public static final int alertTitle = 2131361876;
    public static final int aligned = 2131361877;
    public static final int all = 2131361878;
    public static final int allAnimals = 2131361879;
    public static final int allRestaurants = 2131361880;
    public static final int allRestrooms = 2131361881;
    public static final int allSouvenirStores = 2131361882;
    public static final int all_activities = 2131361883;
    public static final int all_information_offices = 2131361884;
    public static final int all_parking_lots = 2131361885;
    public static final int all_ticket_office = 2131361886;
    public static final int always = 2131361887;
    public static final int anchored = 2131361888;
    /**
     * This stretch alternates inline and blank fields, and the count ignores that difference. For
     * example, this field gets 2131361889 in the static block, animalCard directly below is inline
     * at 2131361890, and animalCover after it is back to the static block at 2131361891.
     */
    public static final int animalBeaconThumb;
    public static final int animalCard = 2131361890;
    public static final int animalCover;
    public static final int animalDescription;
    public static final int animalFound = 2131361893;
    public static final int animalFoundName;
    public static final int animalFullName;
    public static final int animalInfoContainer = 2131361896;
    public static final int animalLocation;
    public static final int animalName = 2131361898;
    public static final int animalPicture;
    public static final int animalResume = 2131361900;
    /**
     * Five blank fields in a row: their static-block values run 2131361901 to 2131361905, between
     * animalResume at 2131361900 and animal_show_tabs at 2131361906.
     */
    public static final int animalStoryC;
    public static final int animalStoryCover;
    public static final int animalStoryVideo;
    public static final int animalTitle;
    public static final int animalVideo;
    public static final int animal_show_tabs = 2131361906;
    public static final int animal_show_vp = 2131361907;
    public static final int animal_sound;
    public static final int animalsRecyclerView = 2131361909;
    public static final int animalsRecyclerViewD = 2131361910;
    public static final int animaltext = 2131361911;
    public static final int animateToEnd = 2131361912;
    public static final int animateToStart = 2131361913;
    public static final int app_bar = 2131361914;
    public static final int asConfigured = 2131361915;
    public static final int async = 2131361916;
    public static final int audioUrl = 2131361917;
    public static final int auto = 2131361918;
    public static final int autoComplete = 2131361919;
    public static final int autoCompleteToEnd = 2131361920;
    public static final int autoCompleteToStart = 2131361921;
    public static final int avatar = 2131361922;
    public static final int back = 2131361923;
    public static final int backText = 2131361924;
    public static final int backToSection = 2131361925;
    public static final int barrier = 2131361926;
    public static final int baseline = 2131361927;
    public static final int beginOnFirstDraw = 2131361928;
    public static final int beginning = 2131361929;
    public static final int blocking = 2131361930;
    public static final int bottom = 2131361931;
    public static final int bottomContent = 2131361932;
    public static final int bounce = 2131361933;
    public static final int btn_skip = 2131361934;
    public static final int buttonPanel = 2131361935;
    public static final int cache_measures = 2131361936;
    public static final int caldCover = 2131361937;
    /**
     * Blank. The static block assigns 2131361938, between caldCover at 2131361937 and
     * cancel_action at 2131361939.
     */
    public static final int call_support;
    public static final int cancel_action = 2131361939;
    public static final int catTitle = 2131361940;
    public static final int cc_card = 2131361941;
    public static final int cc_ccv = 2131361942;
    public static final int cc_entry = 2131361943;
    public static final int cc_entry_internal = 2131361944;
    public static final int cc_exp = 2131361945;
    public static final int cc_form_layout = 2131361946;
    public static final int cc_zip = 2131361947;
    public static final int center = 2131361948;
    public static final int center_horizontal = 2131361949;
    public static final int center_vertical = 2131361950;
    public static final int chain = 2131361951;
    public static final int chains = 2131361952;
    public static final int changeCardButton = 2131361953;
    public static final int checkbox = 2131361954;
    public static final int checked = 2131361955;
    public static final int chronometer = 2131361956;
    public static final int clip_horizontal = 2131361957;
    public static final int clip_vertical = 2131361958;
    public static final int closeBottomSheetDialog = 2131361959;
    public static final int closeButton = 2131361960;
    public static final int closeMe = 2131361961;
    /**
     * Blank, assigned 2131361962 in the static block. The inline value directly below jumps to
     * 2131361964, and 2131361963 is declared further down on its own line.
     */
    public static final int closeStory;
    /**
     * From here to coordinator the values run one above the usual per-line step, because
     * 2131361963 is not used in this spot. For example, collapseActionView has 2131361964 and
     * coordinator has 2131361972.
     */
    public static final int collapseActionView = 2131361964;
    public static final int collapsed = 2131361965;
    /**
     * Blank, given 2131361966 in the static block, one past collapseActionView at 2131361964 plus
     * collapsed at 2131361965.
     */
    public static final int collapsingToolBar;
    public static final int container = 2131361967;
    public static final int content = 2131361968;
    public static final int contentContainer = 2131361969;
    public static final int contentPanel = 2131361970;
    /**
     * Blank, given 2131361971 in the static block, one below coordinator at 2131361972.
     */
    public static final int controlScreen;
    public static final int coordinator = 2131361972;
    /**
     * This field's value 2131361963 sits numerically between closeStory at 2131361962 and
     * collapseActionView at 2131361964. Declaration order and numeric order differ at this point,
     * so anything that sorts these constants by value puts it well above where it is written.
     */
    public static final int cocacola_logo = 2131361963;
    /**
     * The next field resumes the plain per-line step at 2131361973, directly after coordinator's
     * 2131361972.
     */
    public static final int corona_logo = 2131361973;
    public static final int cos = 2131361974;
    public static final int creditCardBuy = 2131361975;
    public static final int creditCardForm = 2131361976;
    public static final int creditMessage = 2131361977;
    public static final int custom = 2131361978;
    public static final int customPanel = 2131361979;
    public static final int dark = 2131361980;
    public static final int decelerate = 2131361981;
    public static final int decelerateAndComplete = 2131361982;
    public static final int decor_content_parent = 2131361983;
    public static final int default_activity_button = 2131361984;
    public static final int deltaRelative = 2131361985;
    public static final int dependency_ordering = 2131361986;
    public static final int des41 = 2131361987;
    public static final int des51 = 2131361988;
    public static final int desCon = 2131361989;
    public static final int design_bottom_sheet = 2131361990;
    public static final int design_menu_item_action_area = 2131361991;
    public static final int design_menu_item_action_area_stub = 2131361992;
    public static final int design_menu_item_text = 2131361993;
    public static final int design_navigation_view = 2131361994;
    public static final int dialog_button = 2131361995;
    public static final int dimensions = 2131361996;
    public static final int direct = 2131361997;
    public static final int disableHome = 2131361998;
    public static final int disablePostScroll = 2131361999;
    public static final int disableScroll = 2131362000;
    /**
     * Inline values continue unbroken through this stretch, for example dollarAmount at 2131362001
     * and dragUp at 2131362007.
     */
    public static final int dollarAmount = 2131362001;
    public static final int dragDown = 2131362002;
    public static final int dragEnd = 2131362003;
    public static final int dragLeft = 2131362004;
    public static final int dragRight = 2131362005;
    public static final int dragStart = 2131362006;
    public static final int dragUp = 2131362007;
    public static final int dur = 2131362008;
    public static final int durationContainer = 2131362009;
    public static final int easeIn = 2131362010;
    public static final int easeInOut = 2131362011;
    public static final int easeOut = 2131362012;
    public static final int edit_query = 2131362013;
    public static final int empezarLAventura = 2131362014;
    public static final int end = 2131362015;
    public static final int end_padder = 2131362016;
    public static final int enterAlways = 2131362017;
    public static final int enterAlwaysCollapsed = 2131362018;
    public static final int errorMessage = 2131362019;
    public static final int exitUntilCollapsed = 2131362020;
    public static final int exo_artwork = 2131362021;
    public static final int exo_buffering = 2131362022;
    public static final int exo_content_frame = 2131362023;
    public static final int exo_controller = 2131362024;
    public static final int exo_controller_placeholder = 2131362025;
    public static final int exo_duration = 2131362026;
    public static final int exo_error_message = 2131362027;
    public static final int exo_ffwd = 2131362028;
    public static final int exo_next = 2131362029;
    public static final int exo_overlay = 2131362030;
    public static final int exo_pause = 2131362031;
    public static final int exo_play = 2131362032;
    public static final int exo_position = 2131362033;
    public static final int exo_prev = 2131362034;
    public static final int exo_progress = 2131362035;
    public static final int exo_repeat_toggle = 2131362036;
    public static final int exo_rew = 2131362037;
    public static final int exo_shuffle = 2131362038;
    public static final int exo_shutter = 2131362039;
    public static final int exo_subtitles = 2131362040;
    public static final int exo_track_selection_view = 2131362041;
    public static final int expand_activities_button = 2131362042;
    public static final int expanded = 2131362043;
    public static final int expanded_menu = 2131362044;
    /**
     * Blank, assigned 2131362045 in the static block, between expanded_menu at 2131362044 and
     * experience_phone at 2131362046.
     */
    public static final int experience_content;
    public static final int experience_phone = 2131362046;
    public static final int fader = 2131362047;
    /**
     * Blank, assigned 2131362048 in the static block, between fader at 2131362047 and fill at
     * 2131362049.
     */
    public static final int familyRecyclerView;
    public static final int fill = 2131362049;
    public static final int fill_horizontal = 2131362050;
    public static final int fill_vertical = 2131362051;
    public static final int filled = 2131362052;
    public static final int fit = 2131362053;
    public static final int fixed = 2131362054;
    public static final int fixed_height = 2131362055;
    public static final int fixed_width = 2131362056;
    public static final int flip = 2131362057;
    public static final int followMe = 2131362058;
    public static final int forever = 2131362059;
    /**
     * This field and the next are blank, given 2131362060 and 2131362061 in the static block, just
     * below ghost_view at 2131362062.
     */
    public static final int found;
    public static final int foundInfo;
    public static final int ghost_view = 2131362062;
    public static final int glide_custom_view_target_tag = 2131362063;
    public static final int gone = 2131362064;
    public static final int graph = 2131362065;
    public static final int graph_wrap = 2131362066;
    public static final int group_divider = 2131362067;
    public static final int grouping = 2131362068;
    public static final int groups = 2131362069;
    public static final int head2 = 2131362070;
    public static final int head3 = 2131362071;
    public static final int header = 2131362072;
    public static final int headerTitle = 2131362073;
    public static final int height = 2131362074;
    public static final int hidden = 2131362075;
    public static final int home = 2131362076;
    public static final int homeAsUp = 2131362077;
    public static final int honorRequest = 2131362078;
    /**
     * These five blank fields take the whole span from 2131362079 to 2131362083 in the static
     * block. There is no inline value between honorRequest at 2131362078 and hybrid at 2131362084.
     */
    public static final int hotelCardView;
    public static final int hotelCover;
    public static final int hotelRate;
    public static final int hotelTitle;
    public static final int hotelsRecyclerView;
    public static final int hybrid = 2131362084;
    public static final int icon = 2131362085;
    public static final int icon_group = 2131362086;
    public static final int icon_only = 2131362087;
    public static final int icon_phone = 2131362088;
    public static final int ifRoom = 2131362089;
    public static final int ignore = 2131362090;
    public static final int ignoreRequest = 2131362091;
    public static final int image = 2131362092;
    public static final int imageButton = 2131362093;
    public static final int imageDisplayError = 2131362094;
    public static final int imageLoadingSpinner = 2131362095;
    public static final int imageView = 2131362096;
    public static final int img_africam_family = 2131362097;
    public static final int img_hoteles = 2131362098;
    public static final int img_transportations = 2131362099;
    public static final int img_whatodo = 2131362100;
    public static final int info = 2131362101;
    public static final int infoContainer = 2131362102;
    public static final int invisible = 2131362103;
    public static final int italic = 2131362104;
    public static final int item_recycler_view = 2131362105;
    public static final int item_touch_helper_previous_elevation = 2131362106;
    public static final int jumpToEnd = 2131362107;
    public static final int jumpToStart = 2131362108;
    public static final int labeled = 2131362109;
    public static final int largeLabel = 2131362110;
    public static final int layout = 2131362111;
    public static final int left = 2131362112;
    public static final int light = 2131362113;
    public static final int line1 = 2131362114;
    public static final int line3 = 2131362115;
    public static final int linear = 2131362116;
    public static final int list = 2131362117;
    public static final int listMode = 2131362118;
    public static final int list_item = 2131362119;
    public static final int loadingContantText = 2131362120;
    public static final int loadingMap = 2131362121;
    public static final int loadingSpinner = 2131362122;
    /**
     * Blank, assigned 2131362123 in the static block, between loadingSpinner at 2131362122 and
     * logo_searching at 2131362124.
     */
    public static final int loadingStory;
    public static final int logo_searching = 2131362124;
    public static final int lottie_layer_name = 2131362125;
    /**
     * Blank, assigned 2131362126. mTitle three lines down is also blank at 2131362129, with two
     * inline values, 2131362127 and 2131362128, between them.
     */
    public static final int mDescription;
    public static final int mSearch = 2131362127;
    public static final int mSectionTitle = 2131362128;
    public static final int mTitle;
    public static final int map = 2131362130;
    public static final int mapContainer = 2131362131;
    public static final int markerBanner = 2131362132;
    public static final int markerDescription = 2131362133;
    public static final int markerName = 2131362134;
    public static final int markerOptions = 2131362135;
    public static final int masked = 2131362136;
    public static final int mcard = 2131362137;
    public static final int media_actions = 2131362138;
    public static final int message = 2131362139;
    public static final int middle = 2131362140;
    public static final int mini = 2131362141;
    /**
     * Blank, assigned 2131362142. The two blank fields below moreInfo and motion_base take
     * 2131362145 and 2131362146.
     */
    public static final int mleft;
    public static final int moreInfo = 2131362143;
    public static final int motion_base = 2131362144;
    public static final int mright;
    public static final int mtoolbar;
    public static final int mtrl_child_content_container = 2131362147;
    public static final int mtrl_internal_children_alpha_tag = 2131362148;
    public static final int multiply = 2131362149;
    public static final int navigation_header_container = 2131362150;
    public static final int nearAnimalsRecyclerView = 2131362151;
    public static final int never = 2131362152;
    public static final int none = 2131362153;
    public static final int normal = 2131362154;
    public static final int notification_background = 2131362155;
    public static final int notification_main_column = 2131362156;
    public static final int notification_main_column_container = 2131362157;
    /**
     * Blank, assigned 2131362158 in the static block, between notification_main_column_container
     * at 2131362157 and number at 2131362159.
     */
    public static final int notifyMe;
    public static final int number = 2131362159;
    public static final int off = 2131362160;
    public static final int on = 2131362161;
    public static final int one = 2131362162;
    public static final int options_row1 = 2131362163;
    public static final int outline = 2131362164;
    public static final int packed = 2131362165;
    public static final int parallax = 2131362166;
    public static final int parent = 2131362167;
    public static final int parentContsraint = 2131362168;
    public static final int parentPanel = 2131362169;
    public static final int parentRelative = 2131362170;
    public static final int parent_matrix = 2131362171;
    public static final int path = 2131362172;
    public static final int pathRelative = 2131362173;
    public static final int patrocinadores = 2131362174;
    public static final int payNowSpinner = 2131362175;
    public static final int percent = 2131362176;
    public static final int phone_call = 2131362177;
    public static final int pin = 2131362178;
    /**
     * Blank, assigned 2131362179 in the static block, between pin at 2131362178 and point at
     * 2131362180.
     */
    public static final int playVideo;
    public static final int point = 2131362180;
    public static final int popup_category_desc = 2131362181;
    public static final int popup_category_title = 2131362182;
    public static final int popup_cover = 2131362183;
    public static final int position = 2131362184;
    public static final int postLayout = 2131362185;
    /**
     * Blank, assigned 2131362186, directly below progress_circular at 2131362187.
     */
    public static final int progressBar;
    public static final int progress_circular = 2131362187;
    public static final int progress_horizontal = 2131362188;
    /**
     * This group mixes inline and blank fields: the first three blank ones take 2131362189 to
     * 2131362191, pueblaInfoContainer is inline at 2131362192, and the blank ones that follow take
     * 2131362193, 2131362195 and 2131362196.
     */
    public static final int pueblaAddress;
    public static final int pueblaCover;
    public static final int pueblaDescription;
    public static final int pueblaInfoContainer = 2131362192;
    public static final int pueblaPhone;
    public static final int pueblaSchedule = 2131362194;
    public static final int pueblaTitle;
    public static final int pueblaWeb;
    public static final int puebla_africam_family = 2131362197;
    public static final int puebla_hotels = 2131362198;
    public static final int puebla_transportation = 2131362199;
    public static final int puebla_whatodo = 2131362200;
    public static final int radio = 2131362201;
    public static final int ratio = 2131362202;
    public static final int rectangles = 2131362203;
    public static final int relatedAnimals = 2131362204;
    /**
     * Blank, assigned 2131362205, between relatedAnimals at 2131362204 and restart at 2131362206.
     */
    public static final int relatedAnimalsRV;
    public static final int restart = 2131362206;
    public static final int reverse = 2131362207;
    public static final int reverseSawtooth = 2131362208;
    public static final int right = 2131362209;
    public static final int right_icon = 2131362210;
    public static final int right_side = 2131362211;
    public static final int satellite = 2131362212;
    public static final int save_image_matrix = 2131362213;
    public static final int save_non_transition_alpha = 2131362214;
    public static final int save_scale_type = 2131362215;
    public static final int savedCreditCardForm = 2131362216;
    public static final int savedCreditMessage = 2131362217;
    public static final int savedFormImage = 2131362218;
    public static final int savedFormLayout = 2131362219;
    public static final int savedFormText = 2131362220;
    public static final int sawtooth = 2131362221;
    /**
     * Blank, assigned 2131362222, between sawtooth at 2131362221 and screen at 2131362223.
     */
    public static final int scheduleContainer;
    public static final int screen = 2131362223;
    public static final int scroll = 2131362224;
    public static final int scrollIndicatorDown = 2131362225;
    public static final int scrollIndicatorUp = 2131362226;
    public static final int scrollView = 2131362227;
    public static final int scrollable = 2131362228;
    public static final int search_badge = 2131362229;
    public static final int search_bar = 2131362230;
    public static final int search_button = 2131362231;
    public static final int search_close_btn = 2131362232;
    public static final int search_edit_frame = 2131362233;
    public static final int search_go_btn = 2131362234;
    public static final int search_mag_icon = 2131362235;
    public static final int search_plate = 2131362236;
    public static final int search_src_text = 2131362237;
    public static final int search_voice_btn = 2131362238;
    public static final int searching = 2131362239;
    public static final int searchingAnimal = 2131362240;
    /**
     * Blank, assigned 2131362241, between searchingAnimal at 2131362240 and section_label at
     * 2131362242.
     */
    public static final int sectionTitle;
    public static final int section_label = 2131362242;
    public static final int select_dialog_listview = 2131362243;
    public static final int selected = 2131362244;
    public static final int sep = 2131362245;
    public static final int sep2 = 2131362246;
    public static final int sep3 = 2131362247;
    public static final int shortcut = 2131362248;
    public static final int show4Container = 2131362249;
    /**
     * In this group the blank fields take 2131362250, 2131362251, 2131362254, 2131362255 and
     * 2131362257 to 2131362260 in the static block. The inline ones in between hold 2131362252,
     * 2131362253 and 2131362256.
     */
    public static final int showCardView;
    public static final int showCover;
    public static final int showCustom = 2131362252;
    public static final int showDesc = 2131362253;
    public static final int showDescription;
    public static final int showFor;
    public static final int showHome = 2131362256;
    public static final int showSchedule;
    public static final int showTitle;
    public static final int show_cover;
    public static final int showsDuration;
    public static final int showsRecyclerView = 2131362261;
    public static final int sin = 2131362262;
    public static final int slide1TextContainer = 2131362263;
    public static final int slide1image1 = 2131362264;
    public static final int slide1image2 = 2131362265;
    public static final int slide1image3 = 2131362266;
    public static final int slide1image4 = 2131362267;
    public static final int slide2TextContainer = 2131362268;
    public static final int slide2image1 = 2131362269;
    public static final int slide2image2 = 2131362270;
    public static final int slide2image3 = 2131362271;
    public static final int slide2image4 = 2131362272;
    public static final int slide3TextContainer = 2131362273;
    public static final int slide3image1 = 2131362274;
    public static final int slide3image2 = 2131362275;
    public static final int slide3image3 = 2131362276;
    public static final int slide3image4 = 2131362277;
    public static final int slide4TextContainer = 2131362278;
    public static final int slide4image1 = 2131362279;
    public static final int slide4image2 = 2131362280;
    public static final int slide5TextContainer = 2131362281;
    public static final int slide5image1 = 2131362282;
    public static final int slide5image2 = 2131362283;
    public static final int slide5image3 = 2131362284;
    public static final int slide5image4 = 2131362285;
    /**
     * Blank, assigned 2131362286. slideIndicator below is also blank at 2131362289, with the two
     * inline values 2131362287 and 2131362288 between them.
     */
    public static final int slideAfrIntro;
    public static final int slideImageContainer = 2131362287;
    public static final int slideImageViewPager = 2131362288;
    public static final int slideIndicator;
    public static final int slideTitle = 2131362290;
    public static final int smallLabel = 2131362291;
    public static final int smooch_activity_fragment_container = 2131362292;
    public static final int smooch_button_container_view_id = 2131362293;
    public static final int smooch_carousel_container_view_id = 2131362294;
    public static final int smooch_confirm_photo_view = 2131362295;
    public static final int smooch_file_container_view_id = 2131362296;
    public static final int smooch_image_container_view_id = 2131362297;
    public static final int smooch_image_view_id = 2131362298;
    public static final int smooch_load_image_container_view_id = 2131362299;
    public static final int smooch_message_container_view_id = 2131362300;
    public static final int smooch_overlay_view_id = 2131362301;
    public static final int smooch_typing_indicator_1 = 2131362302;
    public static final int smooch_typing_indicator_2 = 2131362303;
    public static final int smooch_typing_indicator_3 = 2131362304;
    public static final int smooch_welcome_message = 2131362305;
    public static final int snackbar_action = 2131362306;
    public static final int snackbar_text = 2131362307;
    public static final int snap = 2131362308;
    public static final int snapMargins = 2131362309;
    public static final int spacer = 2131362310;
    public static final int spherical_view = 2131362311;
    /**
     * Blank, assigned 2131362312, between spherical_view at 2131362311 and spline at 2131362313.
     */
    public static final int splash_image;
    public static final int spline = 2131362313;
    public static final int split_action_bar = 2131362314;
    public static final int spread = 2131362315;
    public static final int spread_inside = 2131362316;
    public static final int square = 2131362317;
    public static final int src_atop = 2131362318;
    public static final int src_in = 2131362319;
    public static final int src_over = 2131362320;
    public static final int standard = 2131362321;
    public static final int start = 2131362322;
    public static final int startHorizontal = 2131362323;
    public static final int startVertical = 2131362324;
    public static final int staticLayout = 2131362325;
    public static final int staticPostLayout = 2131362326;
    public static final int status = 2131362327;
    public static final int status_bar_latest_event_content = 2131362328;
    public static final int stitle = 2131362329;
    public static final int stop = 2131362330;
    public static final int stopFollowingMe = 2131362331;
    /**
     * Blank, assigned 2131362332, one below the inline storiesProgressBar at 2131362333. Despite
     * the shared stem, the two names are separate fields with separate values.
     */
    public static final int storiesProgress;
    public static final int storiesProgressBar = 2131362333;
    public static final int storyContainer = 2131362334;
    /**
     * Blank, assigned 2131362335, between storyContainer at 2131362334 and storyResumeInfo at
     * 2131362336.
     */
    public static final int storyContainerVP;
    public static final int storyResumeInfo = 2131362336;
    public static final int story_moreinfo = 2131362337;
    public static final int stretch = 2131362338;
    /**
     * Blank, assigned 2131362339, between stretch at 2131362338 and submenuarrow at 2131362340.
     */
    public static final int subTitle;
    public static final int submenuarrow = 2131362340;
    public static final int submit_area = 2131362341;
    public static final int surface_view = 2131362342;
    public static final int swipemeup = 2131362343;
    public static final int swipeup = 2131362344;
    public static final int tabIconOption = 2131362345;
    public static final int tabMode = 2131362346;
    public static final int tabTitle = 2131362347;
    public static final int tag_accessibility_actions = 2131362348;
    public static final int tag_accessibility_clickable_spans = 2131362349;
    public static final int tag_accessibility_heading = 2131362350;
    public static final int tag_accessibility_pane_title = 2131362351;
    public static final int tag_screen_reader_focusable = 2131362352;
    public static final int tag_transition_group = 2131362353;
    public static final int tag_unhandled_key_event_manager = 2131362354;
    public static final int tag_unhandled_key_listeners = 2131362355;
    public static final int terrain = 2131362356;
    public static final int text = 2131362357;
    public static final int text2 = 2131362358;
    public static final int textSpacerNoButtons = 2131362359;
    public static final int textSpacerNoTitle = 2131362360;
    public static final int textStart = 2131362361;
    public static final int text_helper = 2131362362;
    public static final int text_input_password_toggle = 2131362363;
    public static final int textinput_counter = 2131362364;
    public static final int textinput_error = 2131362365;
    public static final int textinput_helper_text = 2131362366;
    public static final int texture_view = 2131362367;
    public static final int ticket_office_title = 2131362368;
    public static final int time = 2131362369;
    public static final int title = 2131362370;
    public static final int titleDividerNoCustom = 2131362371;
    public static final int title_template = 2131362372;
    public static final int titles_cont = 2131362373;
    public static final int toggle = 2131362374;
    public static final int toolbar = 2131362375;
    public static final int top = 2131362376;
    public static final int topBar = 2131362377;
    public static final int topPanel = 2131362378;
    public static final int touch_outside = 2131362379;
    public static final int transitionToEnd = 2131362380;
    public static final int transitionToStart = 2131362381;
    public static final int transition_current_scene = 2131362382;
    public static final int transition_layout_save = 2131362383;
    public static final int transition_position = 2131362384;
    public static final int transition_scene_layoutid_cache = 2131362385;
    public static final int transition_transform = 2131362386;
    /**
     * Blank, assigned 2131362387, between transition_transform at 2131362386 and triangle at
     * 2131362388.
     */
    public static final int transportationsRecyclerView;
    public static final int triangle = 2131362388;
    public static final int unchecked = 2131362389;
    public static final int uniform = 2131362390;
    public static final int unlabeled = 2131362391;
    public static final int up = 2131362392;
    public static final int useLogo = 2131362393;
    /**
     * This field and the next are blank, given 2131362394 and 2131362395 in the static block, just
     * below videoTutorial at 2131362396.
     */
    public static final int videoContainer;
    public static final int videoCover;
    public static final int videoTutorial = 2131362396;
    public static final int videoUri = 2131362397;
    public static final int video_view_story = 2131362398;
    public static final int view_offset_helper = 2131362399;
    public static final int viewpager_inner = 2131362400;
    public static final int visible = 2131362401;
    public static final int webhead = 2131362402;
    /**
     * The last blank field, assigned 2131362403, between webhead at 2131362402 and webview at
     * 2131362404.
     */
    public static final int websiteContainer;
    public static final int webview = 2131362404;
    public static final int webviewContainer = 2131362405;
    public static final int webviewProgress = 2131362406;
    public static final int webviewToolbar = 2131362407;
    public static final int webview_fragment_container = 2131362408;
    public static final int whatoDoCatRecyclerView = 2131362409;
    public static final int whatoDoRecyclerView = 2131362410;
    public static final int whatodoCover = 2131362411;
    public static final int whatodoText = 2131362412;
    public static final int when_playing = 2131362413;
    public static final int wide = 2131362414;
    public static final int width = 2131362415;
    public static final int withText = 2131362416;
    public static final int wrap = 2131362417;
    public static final int wrap_content = 2131362418;
    public static final int x = 2131362419;
    public static final int y = 2131362420;
    /**
     * The last and largest value, 2131362421. It is 16121226 below Integer.MAX_VALUE, so every
     * value here is a positive int and needs no widening to long.
     */
    public static final int zoom = 2131362421;

    static {
        // Runs once, when the class is first initialized, after the inline constants already hold
        // their values. Java requires each blank final above to be assigned exactly once here.
        // Adding a blank field without an assignment, or assigning one twice, is a compile error.
        // The assignments follow the same alphabetical order as the declarations, though any order
        // compiles.
        adDescription = 2131361864;
        africaMainMenu = 2131361868;
        africamLogo = 2131361869;
        africam_chat = 2131361872;
        animalBeaconThumb = 2131361889;
        animalCover = 2131361891;
        animalDescription = 2131361892;
        animalFoundName = 2131361894;
        animalFullName = 2131361895;
        animalLocation = 2131361897;
        animalPicture = 2131361899;
        animalStoryC = 2131361901;
        animalStoryCover = 2131361902;
        animalStoryVideo = 2131361903;
        animalTitle = 2131361904;
        animalVideo = 2131361905;
        animal_sound = 2131361908;
        // Each value assigned here lands in the gap that its declaration left in the inline run.
        // For example, call_support's 2131361938 sits between caldCover and cancel_action.
        call_support = 2131361938;
        closeStory = 2131361962;
        collapsingToolBar = 2131361966;
        controlScreen = 2131361971;
        experience_content = 2131362045;
        familyRecyclerView = 2131362048;
        found = 2131362060;
        foundInfo = 2131362061;
        hotelCardView = 2131362079;
        hotelCover = 2131362080;
        hotelRate = 2131362081;
        hotelTitle = 2131362082;
        hotelsRecyclerView = 2131362083;
        // Values from here are read at run time through the field, not inlined. A class compiled
        // against an older value still sees whatever this block assigns when the program runs.
        loadingStory = 2131362123;
        mDescription = 2131362126;
        mTitle = 2131362129;
        mleft = 2131362142;
        mright = 2131362145;
        mtoolbar = 2131362146;
        notifyMe = 2131362158;
        playVideo = 2131362179;
        progressBar = 2131362186;
        pueblaAddress = 2131362189;
        pueblaCover = 2131362190;
        pueblaDescription = 2131362191;
        pueblaPhone = 2131362193;
        pueblaTitle = 2131362195;
        pueblaWeb = 2131362196;
        relatedAnimalsRV = 2131362205;
        scheduleContainer = 2131362222;
        sectionTitle = 2131362241;
        // Eight consecutive assignments cover the blank fields in the show group. Their values are
        // not contiguous, because inline fields in that group hold 2131362252, 2131362253 and
        // 2131362256.
        showCardView = 2131362250;
        showCover = 2131362251;
        showDescription = 2131362254;
        showFor = 2131362255;
        showSchedule = 2131362257;
        showTitle = 2131362258;
        show_cover = 2131362259;
        showsDuration = 2131362260;
        slideAfrIntro = 2131362286;
        slideIndicator = 2131362289;
        splash_image = 2131362312;
        storiesProgress = 2131362332;
        storyContainerVP = 2131362335;
        subTitle = 2131362339;
        transportationsRecyclerView = 2131362387;
        videoContainer = 2131362394;
        videoCover = 2131362395;
        // The final assignment. After it, every blank field above holds a value, and class
        // initialization of ViewIds completes.
        websiteContainer = 2131362403;
    }

}
