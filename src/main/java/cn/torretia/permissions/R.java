package cn.torretia.permissions;

public final class R {

    public static final class attr {
        public static final int imageId = 2130969093;
        public static final int isBold = 2130969105;
        public static final int isBreak = 2130969106;
        public static final int textColor = 2130969667;
        public static final int title = 2130969699;
        public static final int titleSize = 2130969709;

        private attr() {
        }
    }

    public static final class color {
        public static final int black = 2131099683;
        public static final int nocolor = 2131100020;
        public static final int purple_200 = 2131100048;
        public static final int purple_500 = 2131100049;
        public static final int purple_700 = 2131100050;
        public static final int teal_200 = 2131100085;
        public static final int teal_700 = 2131100086;
        public static final int white = 2131100173;
        public static final int yell = 2131100176;

        private color() {
        }
    }

    public static final class drawable {
        public static final int ic_launcher_background = 2131231045;
        public static final int ic_launcher_foreground = 2131231046;
        public static final int shape_blue = 2131231375;
        public static final int shape_huise = 2131231387;
        public static final int shape_white = 2131231403;

        private drawable() {
        }
    }

    public static final class id {
        public static final int addView = 2131296342;
        public static final int llButton = 2131296738;
        public static final int llRefuseBg = 2131296739;
        public static final int tvBreak = 2131297204;
        public static final int tvContent = 2131297205;
        public static final int tvOk = 2131297211;
        public static final int tvPreposition = 2131297213;
        public static final int tvTitle = 2131297217;

        private id() {
        }
    }

    public static final class layout {
        public static final int permanager_dialog_permissions = 2131493116;
        public static final int permanager_dialog_toast = 2131493117;

        private layout() {
        }
    }

    public static final class mipmap {
        public static final int ic_launcher = 2131558432;
        public static final int ic_launcher_round = 2131558434;

        private mipmap() {
        }
    }

    public static final class string {
        public static final int AdClicked = 2131755008;
        public static final int BreakAgree = 2131755009;
        public static final int CancelLogin = 2131755010;
        public static final int LoginFailure = 2131755011;
        public static final int LoginSuccessful = 2131755012;
        public static final int NoAgree = 2131755013;
        public static final int NoSetUpWx = 2131755014;
        public static final int WithdrawAllOverAgain = 2131755015;
        public static final int WithdrawContent = 2131755016;
        public static final int WithdrawTitle = 2131755017;
        public static final int WxLogin = 2131755018;
        public static final int aboutMine = 2131755046;
        public static final int agContent1 = 2131755047;
        public static final int agContent2 = 2131755048;
        public static final int agContentTip = 2131755049;
        public static final int agree = 2131755050;
        public static final int agreement = 2131755051;
        public static final int and = 2131755053;
        public static final int breakQu = 2131755059;
        public static final int chooseLogin = 2131755114;
        public static final int cuowu = 2131755159;
        public static final int dialogLoginToast = 2131755161;
        public static final int exitApp = 2131755168;
        public static final int getHttpBodyNull = 2131755186;
        public static final int httpLose = 2131755189;
        public static final int iscancelToast = 2131755191;
        public static final int isexitToast = 2131755192;
        public static final int moblie = 2131755226;
        public static final int mySeeAg = 2131755289;
        public static final int noKown = 2131755290;
        public static final int ok = 2131755291;
        public static final int opinionTitle = 2131755292;
        public static final int or = 2131755293;
        public static final int outLogin = 2131755294;
        public static final int payBreak = 2131755300;
        public static final int payLose = 2131755301;
        public static final int paySuccessful = 2131755302;
        public static final int pleaseAg = 2131755317;
        public static final int pleaseEnterIdea = 2131755318;
        public static final int pleasePhone = 2131755319;
        public static final int postOpinion = 2131755320;
        public static final int privateText1 = 2131755321;
        public static final int privateText2 = 2131755322;
        public static final int progresscancel = 2131755323;
        public static final int qqLogin = 2131755324;
        public static final int repeatGet = 2131755326;
        public static final int sdToast = 2131755327;
        public static final int seeHtml = 2131755330;
        public static final int shareBreak = 2131755334;
        public static final int shareSuccessful = 2131755335;
        public static final int systemSet = 2131755339;
        public static final int tab_mine = 2131755340;
        public static final int toastTip = 2131755343;
        public static final int userBreak = 2131755516;
        public static final int userNoAgree = 2131755517;
        public static final int userText = 2131755518;
        public static final int userText2 = 2131755519;

        private string() {
        }
    }

    public static final class style {
        public static final int DialogActivityStyle = 2131820796;
        public static final int Dialog_Fullscreen = 2131820805;
        public static final int Theme_NewmymvpKotlin = 2131821154;

        private style() {
        }
    }

    public static final class styleable {
        public static final int[] MyTitleLinearLayout = {2130969093, 2130969105, 2130969106, 2130969667, 2130969699, 2130969709};
        public static final int MyTitleLinearLayout_imageId = 0;
        public static final int MyTitleLinearLayout_isBold = 1;
        public static final int MyTitleLinearLayout_isBreak = 2;
        public static final int MyTitleLinearLayout_textColor = 3;
        public static final int MyTitleLinearLayout_title = 4;
        public static final int MyTitleLinearLayout_titleSize = 5;

        private styleable() {
        }
    }

    public static final class xml {
        public static final int network_security_config = 2131951617;

        private xml() {
        }
    }

    private R() {
    }
}
