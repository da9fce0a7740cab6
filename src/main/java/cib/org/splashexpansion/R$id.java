package cib.org.splashexpansion;

/**
 * View IDs. findViewById returns null when the inflated layout has no view with the ID, so a
 * layout and the code that reads it must agree. Values rise with the names' sort order but skip
 * numbers (adsTxt 2131427420, then agreeBtn 2131427428), so never derive one ID from another.
 */
public final class R$id {
  public static final int adminLinearLayout = 2131427416;
  public static final int adminSwitch = 2131427417;
  public static final int adsIcon = 2131427418;
  public static final int adsPriceTxt = 2131427419;
  public static final int adsTxt = 2131427420;
  public static final int agreeBtn = 2131427428;
  public static final int agreeContainer = 2131427429;
  public static final int autoGameSwitch = 2131427510;
  public static final int backgroundView = 2131427512;
  public static final int ballTypeTxt = 2131427513;
  public static final int ballView = 2131427514;
  public static final int ballsContainer = 2131427515;
  /**
   * big, big_x, small_xx and similar names are IDs, not sizes. The dimensions are separate values
   * in R$dimen, e.g. big_text_size is 2131165319 there.
   */
  public static final int big = 2131427529;
  public static final int big_max = 2131427530;
  public static final int big_x = 2131427531;
  public static final int big_xx = 2131427532;
  public static final int blackView = 2131427534;
  public static final int bottomLineView = 2131427539;
  public static final int buttonsContainer = 2131427550;
  public static final int buttonsTop = 2131427551;
  public static final int cancelBtn = 2131427555;
  public static final int cancelContainer = 2131427556;
  /**
   * centerView, centerView1 and centerView2 are distinct IDs. A lookup matches only the exact one
   * used in the layout.
   */
  public static final int centerView = 2131427563;
  public static final int centerView1 = 2131427564;
  public static final int centerView2 = 2131427565;
  public static final int childView1 = 2131427573;
  public static final int childView2 = 2131427574;
  public static final int childView3 = 2131427575;
  public static final int childView4 = 2131427576;
  public static final int closeBtn = 2131427584;
  public static final int coin2Icon = 2131427588;
  public static final int coinIcon = 2131427589;
  public static final int coinImg = 2131427590;
  public static final int coinsContainer = 2131427591;
  public static final int coinsCountTxt = 2131427592;
  public static final int coinsHpTxt = 2131427593;
  public static final int coinsPack1Btn = 2131427594;
  public static final int coinsPack2Btn = 2131427595;
  public static final int color1 = 2131427597;
  public static final int color2 = 2131427598;
  public static final int connection1 = 2131427601;
  public static final int connection2 = 2131427602;
  public static final int connection3 = 2131427603;
  public static final int connectionContainer = 2131427604;
  public static final int connectionsContainer = 2131427605;
  public static final int containerLayout = 2131427608;
  public static final int contentFrame = 2131427611;
  public static final int controlBtn = 2131427615;
  public static final int countTxt = 2131427618;
  public static final int dashGlass = 2131427626;
  public static final int dashView = 2131427627;
  public static final int dialogContainer = 2131427641;
  public static final int effectsBtn = 2131427683;
  public static final int fixed = 2131427757;
  /**
   * from14, from18, from25 and to13 are plain IDs. The digits belong to the names and are not
   * values to compare.
   */
  public static final int from14 = 2131427764;
  public static final int from18 = 2131427765;
  public static final int from25 = 2131427766;
  public static final int gameContainer = 2131427771;
  public static final int helpBtn = 2131427783;
  public static final int helpIcon = 2131427784;
  public static final int hintBucket = 2131427786;
  public static final int hintDrops = 2131427787;
  public static final int hintsContainer = 2131427788;
  public static final int howToPlayTxt = 2131427793;
  public static final int infectEffect = 2131427841;
  public static final int instructionDescriptionTxt = 2131427859;
  public static final int large = 2131427872;
  public static final int levelContainer = 2131427878;
  public static final int levelTxt = 2131427879;
  public static final int limiter = 2131427881;
  public static final int lineView1 = 2131427884;
  public static final int lineView2 = 2131427885;
  public static final int measureGameContainer = 2131428077;
  public static final int medium = 2131428082;
  public static final int medium_x = 2131428083;
  public static final int menuContainer = 2131428084;
  public static final int menuParentContainer = 2131428085;
  public static final int musicBtn = 2131428124;
  public static final int nextBtn = 2131428151;
  public static final int none = 2131428155;
  public static final int normal = 2131428156;
  public static final int orText = 2131428166;
  public static final int pack1CoinsTxt = 2131428178;
  public static final int pack1PriceTxt = 2131428179;
  public static final int pack2CoinsTxt = 2131428180;
  public static final int pack2PriceTxt = 2131428181;
  public static final int pageTxt = 2131428183;
  public static final int parentContainer = 2131428187;
  public static final int pauseBtn = 2131428194;
  /**
   * prevBtn (2131428201) and previousBtn (2131428202) are different IDs. A lookup with one never
   * finds a view that carries the other.
   */
  public static final int prevBtn = 2131428201;
  public static final int previousBtn = 2131428202;
  public static final int privacyText = 2131428204;
  public static final int rateAppBtn = 2131428209;
  public static final int rateIcon = 2131428210;
  public static final int removeAdsBtn = 2131428218;
  public static final int restartBtn = 2131428221;
  public static final int rotationBtn = 2131428235;
  public static final int selectView = 2131428272;
  public static final int shareBtn = 2131428276;
  public static final int shareIcon = 2131428277;
  public static final int sizable = 2131428289;
  public static final int small = 2131428297;
  public static final int small_x = 2131428298;
  public static final int small_xx = 2131428299;
  public static final int small_xxx = 2131428300;
  public static final int small_xxxx = 2131428301;
  public static final int spaceView = 2131428308;
  public static final int speedBtn = 2131428311;
  public static final int speedTxt = 2131428312;
  public static final int storeBtn = 2131428337;
  public static final int storeIcon = 2131428338;
  public static final int supportBtn = 2131428342;
  public static final int tapToStartBtn = 2131428361;
  public static final int titleTxt = 2131428390;
  public static final int to13 = 2131428392;
  public static final int uniform = 2131428696;
  public static final int upgradeWithAd = 2131428699;
  public static final int upgradeWithCoins = 2131428700;
  public static final int versionTxt = 2131428706;
  public static final int verticalLayout = 2131428707;
  public static final int vibrationBtn = 2131428709;
  public static final int videoAdIcon = 2131428710;
  public static final int videoPercentTxt = 2131428711;
  public static final int wallView1 = 2131428724;
  public static final int wallView2 = 2131428725;
  public static final int waveView = 2131428732;
  public static final int xyTxt = 2131428745;
}
