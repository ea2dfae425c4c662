package com.example.konkurent;

/** Application-wide resources. */
public final class R {
    private R() {
    }

    public static final class array {
        public static int discount_types = 0x7f030000;

        /** Month names in Ukrainian. */
        public static int ukrainian_months = 0x7f030001;

        /** Weekday names in Ukrainian. */
        public static int ukrainian_week_days = 0x7f030002;

        private array() {
        }
    }

    public static final class attr {
        public static int backColor = 0x7f04004f;
        public static int cardColor = 0x7f0400a5;
        public static int sheetColor = 0x7f040404;
        public static int textColorAccent = 0x7f0404af;
        public static int textColorBase = 0x7f0404b1;

        private attr() {
        }
    }

    public static final class color {
        public static int bg = 0x7f060021;

        public static int bgGray = 0x7f060022;

        public static int bgSelect = 0x7f060023;

    public static int bgSelect1      = 0x7f060024;
    public static int black          = 0x7f060025;
    public static int cherry         = 0x7f060032;
    public static int colorBackgroundLight = 0x7f060033;
    public static int colorEnd = 0x7f060034;
    public static int colorEnd1 = 0x7f060035;
    public static int colorEnd2 = 0x7f060036;
    public static int colorEndNight = 0x7f060037;
    public static int colorStart = 0x7f060038;
    public static int colorStart1 = 0x7f060039;
    public static int colorStart2 = 0x7f06003a;
    public static int dottedLineColor = 0x7f060065;

    /** Neutral gray. */
    public static int gray = 0x7f06006a;

    public static int gray2          = 0x7f06006b;
    public static int greyOutline    = 0x7f06006c;
    public static int ic_launcher_background = 0x7f06006f;
    public static int item_red       = 0x7f060070;
    public static int line1          = 0x7f060071;
    public static int line2          = 0x7f060072;
    public static int line3          = 0x7f060073;
    public static int lineColor      = 0x7f060074;
    public static int lineColor1     = 0x7f060075;
    public static int my_light_primary = 0x7f0602e6;
    public static int pink           = 0x7f0602e9;
    public static int primedark      = 0x7f0602f3;
    public static int purple_200     = 0x7f0602f4;
    public static int purple_500     = 0x7f0602f5;
    public static int purple_700     = 0x7f0602f6;

    public static int red = 0x7f0602f7;

    public static int second_red     = 0x7f0602fa;
    public static int start          = 0x7f0602ff;
    public static int stop           = 0x7f060300;
    public static int teal_200       = 0x7f060307;
    public static int teal_700       = 0x7f060308;
    public static int textColor      = 0x7f060309;
    public static int txtacclight    = 0x7f06030c;
    public static int txtaccnight    = 0x7f06030d;
    public static int txtbaselight   = 0x7f06030e;
    public static int txtbasenight   = 0x7f06030f;

    /** White color. */
    public static int white = 0x7f060310;

        private color() {
        }
    }

    public static final class dimen {
        public static int activity_horizontal_margin = 0x7f070051;

        public static int activity_vertical_margin = 0x7f070052;

        public static int fab_margin = 0x7f070092;

        public static int nav_header_height = 0x7f070307;

        public static int nav_header_vertical_spacing = 0x7f070308;

        private dimen() {
        }
    }

    public static final class drawable {
        public static int baseline_ad_units_24 = 0x7f08007a;
        public static int baseline_add_box_24 = 0x7f08007b;
        public static int baseline_bar_chart_24 = 0x7f08007c;
        public static int baseline_calendar_month_24 = 0x7f08007d;
        public static int baseline_cell_wifi_24 = 0x7f08007e;
        public static int baseline_circle_24 = 0x7f08007f;
        public static int baseline_cloud_sync_24 = 0x7f080080;

        public static int baseline_download_24 = 0x7f080081;

        public static int baseline_edit_24 = 0x7f080082;

        public static int baseline_folder_24 = 0x7f080083;

        public static int baseline_home_24 = 0x7f080084;
        public static int baseline_indeterminate_check_box_24 = 0x7f080085;
        public static int baseline_local_offer_24 = 0x7f080086;
        public static int baseline_logout_24 = 0x7f080087;
        public static int baseline_note_alt_24 = 0x7f080088;
        public static int baseline_price_change_24 = 0x7f080089;
        public static int baseline_refresh_24 = 0x7f08008a;
        public static int baseline_remove_24 = 0x7f08008b;
        public static int baseline_search_24 = 0x7f08008c;
        public static int baseline_settings_24 = 0x7f08008d;
        public static int baseline_upload_24 = 0x7f08008e;
        public static int doc_background = 0x7f08009c;
        public static int ic_launcher_background = 0x7f0800a2;
        public static int ic_launcher_foreground = 0x7f0800a3;
        public static int roundet = 0x7f0800f5;
        public static int side_nav_bar = 0x7f0800f6;

        private drawable() {
        }
    }

    public static final class id {
        public static int actionCount = 0x7f090030;
        public static int actionName = 0x7f090033;
        public static int actionParam = 0x7f090034;
        public static int actionText = 0x7f090035;

        public static int action_help = 0x7f090041;
        public static int action_nav_marketing_to_nav_actionedit = 0x7f090048;

        public static int action_settings = 0x7f090049;
        public static int addParam = 0x7f09004e;
        public static int amountCheckbox = 0x7f090054;
        public static int app_bar_main = 0x7f09005a;

        public static int barChart = 0x7f090062;

        public static int barrier = 0x7f090063;

    public static int btnAdd         = 0x7f09006e;
    public static int btnCancel      = 0x7f09006f;
    public static int btnDone        = 0x7f090070;
    public static int btnEdit        = 0x7f090071;
    public static int btnForget      = 0x7f090072;
    public static int btnPlus        = 0x7f090073;
    public static int btnRegister    = 0x7f090074;
    public static int btnRegistration = 0x7f090075;
    public static int btnSingin      = 0x7f090076;
    public static int btnSrc         = 0x7f090077;
    public static int btnStart       = 0x7f090078;
    public static int btnStartPC     = 0x7f090079;
    public static int buttonCount    = 0x7f09007a;
    public static int buttonMiddle   = 0x7f09007b;
    public static int buttonPre      = 0x7f09007d;

    public static int buttonRest = 0x7f09007e;

    public static int calendar       = 0x7f090080;
    public static int card1          = 0x7f090083;
    public static int card2          = 0x7f090084;
    public static int cardAction     = 0x7f090085;
    public static int cardGraph      = 0x7f090086;
    public static int cardGraph2     = 0x7f090087;
    public static int cardGraph3     = 0x7f090088;

    public static int cardGraph4 = 0x7f090089;

    public static int cardGraph5     = 0x7f09008a;
    public static int cardGraphMonth = 0x7f09008b;
    public static int cardMessage    = 0x7f09008c;
    public static int cardShop       = 0x7f09008d;
    public static int checkCount     = 0x7f090097;
    public static int checkboxActive = 0x7f090099;
    public static int checkboxBirthday = 0x7f09009a;
    public static int checkboxBonuses = 0x7f09009b;
    public static int checkboxDate   = 0x7f09009c;
    public static int checkboxFix    = 0x7f09009d;
    public static int checkboxGroup  = 0x7f09009e;

    public static int checkboxMaker = 0x7f09009f;

    public static int checkboxNomen = 0x7f0900a0;

    public static int checkboxPeriodTime = 0x7f0900a1;
    public static int checkboxWeekDay = 0x7f0900a2;

    public static int countCheckbox = 0x7f0900b6;

    public static int dateBegin = 0x7f0900bd;
    public static int dateEnd   = 0x7f0900be;

    public static int datePeriod = 0x7f0900bf;

    public static int datePickerButton = 0x7f0900c0;

    public static int discountPercent = 0x7f0900d4;

    public static int discountSlider = 0x7f0900d5;

    public static int discountSum = 0x7f0900d6;

    public static int discountType = 0x7f0900d7;

    public static int discountTypeDropdown = 0x7f0900d8;

    public static int discountTypeSpinner = 0x7f0900d9;
    public static int docDate            = 0x7f0900db;
    public static int docInfo            = 0x7f0900dc;

    public static int docMiddle = 0x7f0900dd;

    public static int docNum         = 0x7f0900de;
    public static int docOut         = 0x7f0900df;
    public static int docRest        = 0x7f0900e0;
    public static int drawer_layout  = 0x7f0900e9;
    public static int editActionCheckSum = 0x7f0900f0;
    public static int editActionCount = 0x7f0900f1;
    public static int editActionName = 0x7f0900f2;
    public static int editActionSum  = 0x7f0900f3;
    public static int editFilter     = 0x7f0900f4;
    public static int editFilterLayout = 0x7f0900f5;
    public static int editTextCode   = 0x7f0900f6;
    public static int editTextKilk   = 0x7f0900f7;
    public static int editTextName   = 0x7f0900f8;
    public static int editTextPassword = 0x7f0900f9;
    public static int editTextPrice  = 0x7f0900fa;
    public static int emailField     = 0x7f0900fd;
    public static int frameBack      = 0x7f090115;
    public static int frameProfit    = 0x7f090116;

    public static int graphSimpleView = 0x7f09011d;

    public static int grp1 = 0x7f090122;
    public static int grp2 = 0x7f090123;

    public static int imageView      = 0x7f090131;
    public static int imgStatus      = 0x7f090132;
    public static int imgType        = 0x7f090133;
    public static int lastUpd        = 0x7f090140;
    public static int makerName      = 0x7f09014d;
    public static int makerRecycler  = 0x7f09014e;

    public static int messageHeader = 0x7f090169;
    public static int messageText   = 0x7f09016a;
    public static int messageTime   = 0x7f09016b;

    public static int middle = 0x7f09016c;

    public static int middleCheck = 0x7f09016d;
    public static int minCount    = 0x7f09016e;
    public static int minSum      = 0x7f09016f;
    public static int minTime     = 0x7f090170;
    public static int mobile_navigation = 0x7f090172;
    public static int msgCount    = 0x7f09017a;

    public static int nav_actionedit = 0x7f090193;
    public static int nav_actioninfo = 0x7f090194;

    public static int nav_docrec_dialog = 0x7f090196;
    public static int nav_documentedit = 0x7f090197;
    public static int nav_documents = 0x7f090198;
    public static int nav_exit_dialog = 0x7f090199;
    public static int nav_host_fragment_content_main = 0x7f09019c;
    public static int nav_home       = 0x7f09019a;
    public static int nav_logout     = 0x7f09019d;
    public static int nav_marketing  = 0x7f09019e;
    public static int nav_messages   = 0x7f09019f;
    public static int nav_pricecheck = 0x7f0901a0;
    public static int nav_revision   = 0x7f0901a1;
    public static int nav_settings   = 0x7f0901a2;
    public static int nav_singin     = 0x7f0901a3;

    public static int nav_statistics = 0x7f0901a4;

    public static int nav_view = 0x7f0901a5;
    public static int nomenActionCount = 0x7f0901b2;
    public static int nomenInfo      = 0x7f0901b3;
    public static int nomenName     = 0x7f0901b4;
    public static int nomenPrice    = 0x7f0901b5;
    public static int nomenSum      = 0x7f0901b6;
    public static int phoneField    = 0x7f0901dc;

    public static int priority     = 0x7f0901e2;

    public static int progressBar  = 0x7f0901e3;

    public static int recordCode   = 0x7f0901e8;

    public static int recordCount  = 0x7f0901e9;

    public static int recordName   = 0x7f0901ea;

    public static int recyclerView = 0x7f0901ec;

    public static int recyclerViewMarketing = 0x7f0901ed;
    public static int recyclerViewTSD = 0x7f0901ee;
    public static int refresh      = 0x7f0901f0;
    public static int refreshBase  = 0x7f0901f1;
    public static int relase       = 0x7f0901f2;
    public static int rest         = 0x7f0901f4;
    public static int scanText     = 0x7f090201;
    public static int scanTextPC   = 0x7f090202;
    public static int serverType   = 0x7f090218;

    public static int sheet    = 0x7f09021b;
    public static int sheetPC  = 0x7f09021c;
    public static int shopAdr  = 0x7f09021d;
    public static int shopName = 0x7f09021e;
    public static int space    = 0x7f09022e;

    public static int sumIn = 0x7f090246;

    public static int sumMarkup = 0x7f090247;

    public static int sumOut        = 0x7f090248;
    public static int switchType    = 0x7f09024a;
    public static int textAddParam  = 0x7f09025c;
    public static int textDiscountPercent = 0x7f09025d;
    public static int textDocuments = 0x7f09025e;
    public static int textInputLayoutKilk = 0x7f090260;
    public static int textInputLayoutPrice = 0x7f090261;
    public static int textMarketing = 0x7f090262;
    public static int textSelectShop = 0x7f090263;

    public static int textUserIcon = 0x7f090268;

    public static int textUserName = 0x7f090269;

    public static int textWait = 0x7f09026a;

    public static int text_home = 0x7f09026b;

    public static int texture = 0x7f090275;

    public static int timeBegin = 0x7f090277;

    public static int timeCheckbox = 0x7f090278;

    public static int timeEnd    = 0x7f090279;
    public static int timeFilter = 0x7f09027a;
    public static int timeMenu   = 0x7f09027b;
    public static int toolbar    = 0x7f090280;
    public static int tsdPreview = 0x7f09028c;
    public static int txtCount   = 0x7f09028d;
    public static int txtError   = 0x7f09028e;
    public static int txtMiddle  = 0x7f09028f;
    public static int txtUrl     = 0x7f090290;
    public static int view1      = 0x7f090297;
    public static int weekDaySpinner = 0x7f0902a0;

        private id() {
        }
    }

    public static final class layout {
        public static int activity_main = 0x7f0c001c;

        public static int app_bar_main = 0x7f0c001d;
        public static int content_main = 0x7f0c001e;
        public static int fragment_docrec_dialog = 0x7f0c0030;
        public static int fragment_documentedit = 0x7f0c0031;
        public static int fragment_documents = 0x7f0c0032;
        public static int fragment_edit_action = 0x7f0c0033;
        public static int fragment_exit_dialog = 0x7f0c0034;
        public static int fragment_home = 0x7f0c0035;
        public static int fragment_info_action = 0x7f0c0036;
        public static int fragment_maker_dialog = 0x7f0c0037;
        public static int fragment_marketing = 0x7f0c0038;
        public static int fragment_messages = 0x7f0c0039;
        public static int fragment_pricecheck = 0x7f0c003a;
        public static int fragment_registration = 0x7f0c003b;
        public static int fragment_revision = 0x7f0c003c;
        public static int fragment_singin = 0x7f0c003d;
        public static int fragment_statistics = 0x7f0c003e;
        public static int item_docrec = 0x7f0c0040;
        public static int item_document = 0x7f0c0041;
        public static int item_maker = 0x7f0c0042;
        public static int item_marketing = 0x7f0c0043;

        public static int item_marketing_alt = 0x7f0c0044;
        public static int item_message = 0x7f0c0045;
        public static int item_nomen = 0x7f0c0046;
        public static int item_revrec = 0x7f0c0047;
        public static int item_revrecord = 0x7f0c0048;
        public static int item_shop = 0x7f0c0049;
        public static int item_tsd_input = 0x7f0c004a;
        public static int nav_header_main = 0x7f0c007e;

        private layout() {
        }
    }

    public static final class menu {
        public static int activity_main_drawer = 0x7f0e0000;

        public static int main = 0x7f0e0001;
        public static int menu_documents = 0x7f0e0002;
        public static int menu_home = 0x7f0e0003;

        private menu() {
        }
    }

    public static final class mipmap {
        public static int ic_launcher = 0x7f0f0000;

        public static int ic_launcher_foreground = 0x7f0f0001;

        public static int ic_launcher_round = 0x7f0f0002;

        private mipmap() {
        }
    }

    public static final class navigation {
        public static int mobile_navigation = 0x7f100000;

        private navigation() {
        }
    }

    public static final class string {
        /** Menu action string. */
        public static int action_help = 0x7f12001b;

        public static int action_settings = 0x7f12001c;
        public static int all_sale  = 0x7f12001d;
        public static int app_name  = 0x7f12001f;
        public static int app_version = 0x7f120020;

        public static int btn_search = 0x7f120028;

        public static int btn_start = 0x7f120029;

        public static int btn_stop   = 0x7f12002a;

        /** Button label. */
        public static int cancel = 0x7f12002b;

        public static int chek_count = 0x7f12002f;

        public static int count            = 0x7f120032;
        public static int docrec_dialog    = 0x7f120034;
        public static int documentedit     = 0x7f120035;
        public static int documents        = 0x7f120036;
        public static int email            = 0x7f120037;
        public static int empty_value      = 0x7f120038;
        public static int enterNomenCode   = 0x7f120039;
        public static int enter_count      = 0x7f12003a;
        public static int exit             = 0x7f12003d;
        public static int hello_blank_fragment = 0x7f120042;
        public static int in_authorization = 0x7f120045;
        public static int in_registration  = 0x7f120046;
        public static int in_sum           = 0x7f120047;
        public static int invalid_value    = 0x7f120048;
        public static int line             = 0x7f12004a;
        public static int loading          = 0x7f12004b;
        public static int local            = 0x7f12004c;
        public static int login            = 0x7f12004d;
        public static int logo             = 0x7f12004e;
        public static int logout           = 0x7f12004f;

        public static int markup_sum = 0x7f120060;
        public static int menu_documents = 0x7f120077;
        public static int menu_home      = 0x7f120078;

        public static int menu_marketing = 0x7f120079;

        public static int menu_pricecheck = 0x7f12007a;
        public static int menu_revision   = 0x7f12007b;
        public static int menu_statistics = 0x7f12007c;
        public static int messages       = 0x7f12007d;
        public static int midle_check   = 0x7f12007e;
        public static int midlle_check  = 0x7f12007f;
        public static int msg_count     = 0x7f120080;
        public static int nav_header_desc = 0x7f1200c1;
        public static int nav_header_subtitle = 0x7f1200c2;
        public static int nav_header_title    = 0x7f1200c3;
        public static int navigation_drawer_close = 0x7f1200c4;

        public static int navigation_drawer_open = 0x7f1200c5;

        public static int or           = 0x7f1200c7;
        public static int password     = 0x7f1200c8;
        public static int phone        = 0x7f1200ce;
        public static int phone_number = 0x7f1200cf;
        public static int price        = 0x7f1200d1;
        public static int refresh      = 0x7f1200d2;
        public static int registration = 0x7f1200d3;
        public static int registration_done = 0x7f1200d4;
        public static int relase_sum   = 0x7f1200d5;
        public static int relased      = 0x7f1200d6;
        public static int rest         = 0x7f1200d7;
        public static int rev_dialog   = 0x7f1200d8;
        public static int scan_process_label = 0x7f1200d9;
        public static int settings     = 0x7f1200de;
        public static int text_url     = 0x7f1200e3;
        public static int tsd_mode     = 0x7f1200e4;
        public static int wrn_send     = 0x7f1200e7;
        public static int wrn_send_done = 0x7f1200e8;
        public static int wrn_start    = 0x7f1200e9;
        public static int wrn_stop     = 0x7f1200ea;
        public static int you_name     = 0x7f1200eb;

        private string() {
        }
    }

    public static final class style {
        public static int Base_Theme_Konkurent = 0x7f130059;

        public static int Theme_Konkurent = 0x7f130247;

        public static int Theme_Konkurent_AppBarOverlay = 0x7f130248;

        public static int Theme_Konkurent_NoActionBar = 0x7f130249;

        public static int Theme_Konkurent_PopupOverlay = 0x7f13024a;

        public static int TransparentActionBar = 0x7f130307;

        public static int TransparentToolbar = 0x7f130308;

        private style() {
        }
    }

    public static final class xml {
        public static int backup_rules = 0x7f150000;

        public static int data_extraction_rules = 0x7f150001;
        public static int network_security_config = 0x7f150002;
        public static int preferences = 0x7f150003;

        private xml() {
        }
    }
}
