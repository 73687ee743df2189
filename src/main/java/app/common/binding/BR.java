/*
 * Ids of the bindable properties and layout variables, shared by every module's bindings (a
 * Gradle build generates one such class per module with the same names). Numbered as the login
 * module's mapper names them in its InnerBrLookup; url is the header item's bindable image url.
 */
package app.common.binding;

public class BR {
    public static final int _all = 0;
    public static final int allShootingGameShow = 1;
    public static final int beginBtnImg = 2;
    public static final int canApplyGame = 3;
    public static final int canSendCheckNum = 4;
    public static final int chongXuanState = 5;
    public static final int coin = 6;
    public static final int coinTips = 7;
    public static final int controlState = 8;
    public static final int defengState = 9;
    public static final int errorMsg = 10;
    public static final int fireBtnState = 11;
    public static final int holder = 12;
    public static final int incomeState = 13;
    public static final int isMePlaying = 14;
    public static final int isSelected = 15;
    public static final int item = 16;
    public static final int itemHolder = 17;
    public static final int jiaQiangState = 18;
    public static final int kaiShiState = 19;
    public static final int phone = 20;
    public static final int pkStatus = 21;
    public static final int player1 = 22;
    public static final int player2 = 23;
    public static final int player3 = 24;
    public static final int player4 = 25;
    public static final int player5 = 26;
    public static final int player6 = 27;
    public static final int player7 = 28;
    public static final int player8 = 29;
    public static final int players = 30;
    public static final int roomPrice = 31;
    public static final int sendBtnCount = 32;
    public static final int sendBtnTx = 33;
    public static final int showDropCoinBtn = 34;
    public static final int stateBar = 35;
    public static final int target = 36;
    public static final int toastMsg = 37;
    public static final int ui = 38;
    public static final int userCoin = 39;
    public static final int url = 40;
}
