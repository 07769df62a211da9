/*
 * Holds fixed integer resource identifiers, grouped into nested classes by resource kind, plus
 * arrays that bundle some of those identifiers. Every value is a compile-time constant, so Java
 * copies it into each class that reads it; editing a number here has no effect on such a class
 * until that class is compiled again. The StyleableIds arrays reuse numbers from AttrIds and pair
 * each array with index constants that give positions inside it, so an array and its indexes must
 * change together. The nested classes have no behaviour; each carries only constants and a private
 * constructor.
 */
package appmeta;

/**
 * Resource identifiers of this module.
 */
public final class ResourceIds {
  private ResourceIds() {} // not instantiable.

  /**
   * Attribute identifiers ATTR_1 to ATTR_30, in ascending numeric order with no value repeated.
   * Most of them reappear as elements of the StyleableIds arrays, so renumbering one here without
   * the matching array entry leaves the two out of step.
   */
  public static final class AttrIds {
    public static final int ATTR_1 = 2130968614;
    public static final int ATTR_2 = 2130968616;
    public static final int ATTR_3 = 2130968624;
    public static final int ATTR_4 = 2130968627;
    public static final int ATTR_5 = 2130968766;
    public static final int ATTR_6 = 2130968961;
    public static final int ATTR_7 = 2130968962;
    public static final int ATTR_8 = 2130968986;
    public static final int ATTR_9 = 2130968988;
    public static final int ATTR_10 = 2130968989;
    public static final int ATTR_11 = 2130968990;
    public static final int ATTR_12 = 2130968991;
    public static final int ATTR_13 = 2130968992;
    public static final int ATTR_14 = 2130968993;
    public static final int ATTR_15 = 2130968994;
    public static final int ATTR_16 = 2130968995;
    public static final int ATTR_17 = 2130968996;
    public static final int ATTR_18 = 2130968997;
    /**
     * ATTR_19 is the only attribute constant whose value appears in none of the StyleableIds
     * arrays; every other ATTR value occurs in at least one group.
     */
    public static final int ATTR_19 = 2130969267;
    public static final int ATTR_20 = 2130969304;
    public static final int ATTR_21 = 2130969322;
    public static final int ATTR_22 = 2130969448;
    public static final int ATTR_23 = 2130969481;
    public static final int ATTR_24 = 2130969482;
    public static final int ATTR_25 = 2130969493;
    public static final int ATTR_26 = 2130969516;
    public static final int ATTR_27 = 2130969517;
    public static final int ATTR_28 = 2130969518;
    public static final int ATTR_29 = 2130969519;
    public static final int ATTR_30 = 2130969691;

    private AttrIds() {} // not instantiable.
  }

  /**
   * Colour identifiers in ascending order; none of these values is used by the StyleableIds
   * arrays.
   */
  public static final class ColorIds {
    public static final int COLOR_1 = 2131099675;
    public static final int COLOR_2 = 2131099676;
    public static final int COLOR_3 = 2131099901;
    public static final int COLOR_4 = 2131099902;
    public static final int COLOR_5 = 2131099936;
    public static final int COLOR_6 = 2131099938;

    private ColorIds() {} // not instantiable.
  }

  /**
   * Dimension identifiers in two unbroken runs: DIMEN_1 to DIMEN_7 rise by one from 2131165288 to
   * 2131165294, and DIMEN_8 to DIMEN_22 rise by one from 2131165532 to 2131165546. A new entry
   * must not reuse a number already taken inside a run.
   */
  public static final class DimenIds {
    public static final int DIMEN_1 = 2131165288;
    public static final int DIMEN_2 = 2131165289;
    public static final int DIMEN_3 = 2131165290;
    public static final int DIMEN_4 = 2131165291;
    public static final int DIMEN_5 = 2131165292;
    public static final int DIMEN_6 = 2131165293;
    public static final int DIMEN_7 = 2131165294;
    public static final int DIMEN_8 = 2131165532;
    public static final int DIMEN_9 = 2131165533;
    public static final int DIMEN_10 = 2131165534;
    public static final int DIMEN_11 = 2131165535;
    public static final int DIMEN_12 = 2131165536;
    public static final int DIMEN_13 = 2131165537;
    public static final int DIMEN_14 = 2131165538;
    public static final int DIMEN_15 = 2131165539;
    public static final int DIMEN_16 = 2131165540;
    public static final int DIMEN_17 = 2131165541;
    public static final int DIMEN_18 = 2131165542;
    public static final int DIMEN_19 = 2131165543;
    public static final int DIMEN_20 = 2131165544;
    public static final int DIMEN_21 = 2131165545;
    public static final int DIMEN_22 = 2131165546;

    private DimenIds() {} // not instantiable.
  }

  /**
   * Drawable identifiers in a single run rising by one, so the count equals last minus first plus
   * one: 2131231164 - 2131231153 + 1 = 12 constants.
   */
  public static final class DrawableIds {
    public static final int DRAWABLE_1 = 2131231153;
    public static final int DRAWABLE_2 = 2131231154;
    public static final int DRAWABLE_3 = 2131231155;
    public static final int DRAWABLE_4 = 2131231156;
    public static final int DRAWABLE_5 = 2131231157;
    public static final int DRAWABLE_6 = 2131231158;
    public static final int DRAWABLE_7 = 2131231159;
    public static final int DRAWABLE_8 = 2131231160;
    public static final int DRAWABLE_9 = 2131231161;
    public static final int DRAWABLE_10 = 2131231162;
    public static final int DRAWABLE_11 = 2131231163;
    public static final int DRAWABLE_12 = 2131231164;

    private DrawableIds() {} // not instantiable.
  }

  /**
   * View identifiers in ascending order. VIEW_1 to VIEW_33 form one unbroken run from 2131361807
   * to 2131361839; from VIEW_34 on the values have gaps, for example VIEW_34 is 2131361852,
   * thirteen above VIEW_33.
   */
  public static final class ViewIds {
    public static final int VIEW_1 = 2131361807;
    public static final int VIEW_2 = 2131361808;
    public static final int VIEW_3 = 2131361809;
    public static final int VIEW_4 = 2131361810;
    public static final int VIEW_5 = 2131361811;
    public static final int VIEW_6 = 2131361812;
    public static final int VIEW_7 = 2131361813;
    public static final int VIEW_8 = 2131361814;
    public static final int VIEW_9 = 2131361815;
    public static final int VIEW_10 = 2131361816;
    public static final int VIEW_11 = 2131361817;
    public static final int VIEW_12 = 2131361818;
    public static final int VIEW_13 = 2131361819;
    public static final int VIEW_14 = 2131361820;
    public static final int VIEW_15 = 2131361821;
    public static final int VIEW_16 = 2131361822;
    public static final int VIEW_17 = 2131361823;
    public static final int VIEW_18 = 2131361824;
    public static final int VIEW_19 = 2131361825;
    public static final int VIEW_20 = 2131361826;
    public static final int VIEW_21 = 2131361827;
    public static final int VIEW_22 = 2131361828;
    public static final int VIEW_23 = 2131361829;
    public static final int VIEW_24 = 2131361830;
    public static final int VIEW_25 = 2131361831;
    public static final int VIEW_26 = 2131361832;
    public static final int VIEW_27 = 2131361833;
    public static final int VIEW_28 = 2131361834;
    public static final int VIEW_29 = 2131361835;
    public static final int VIEW_30 = 2131361836;
    public static final int VIEW_31 = 2131361837;
    public static final int VIEW_32 = 2131361838;
    public static final int VIEW_33 = 2131361839;
    public static final int VIEW_34 = 2131361852;
    public static final int VIEW_35 = 2131361854;
    public static final int VIEW_36 = 2131361857;
    public static final int VIEW_37 = 2131361865;
    public static final int VIEW_38 = 2131361866;
    public static final int VIEW_39 = 2131361889;
    public static final int VIEW_40 = 2131361895;
    public static final int VIEW_41 = 2131361916;
    public static final int VIEW_42 = 2131361959;
    public static final int VIEW_43 = 2131362018;
    public static final int VIEW_44 = 2131362084;
    public static final int VIEW_45 = 2131362125;
    public static final int VIEW_46 = 2131362126;
    public static final int VIEW_47 = 2131362136;
    public static final int VIEW_48 = 2131362142;
    public static final int VIEW_49 = 2131362364;
    public static final int VIEW_50 = 2131362365;
    public static final int VIEW_51 = 2131362378;
    public static final int VIEW_52 = 2131362382;
    public static final int VIEW_53 = 2131362440;
    public static final int VIEW_54 = 2131362442;
    public static final int VIEW_55 = 2131362443;
    public static final int VIEW_56 = 2131362444;
    public static final int VIEW_57 = 2131362544;
    public static final int VIEW_58 = 2131362545;
    public static final int VIEW_59 = 2131362550;
    /**
     * VIEW_60 to VIEW_72 form a second unbroken run, 2131362670 to 2131362682, thirteen values.
     */
    public static final int VIEW_60 = 2131362670;
    public static final int VIEW_61 = 2131362671;
    public static final int VIEW_62 = 2131362672;
    public static final int VIEW_63 = 2131362673;
    public static final int VIEW_64 = 2131362674;
    public static final int VIEW_65 = 2131362675;
    public static final int VIEW_66 = 2131362676;
    public static final int VIEW_67 = 2131362677;
    public static final int VIEW_68 = 2131362678;
    public static final int VIEW_69 = 2131362679;
    public static final int VIEW_70 = 2131362680;
    public static final int VIEW_71 = 2131362681;
    public static final int VIEW_72 = 2131362682;
    public static final int VIEW_73 = 2131362687;
    public static final int VIEW_74 = 2131362688;
    public static final int VIEW_75 = 2131362704;
    public static final int VIEW_76 = 2131362706;

    private ViewIds() {} // not instantiable.
  }

  /**
   * Holds a single integer resource identifier, kept in its own class like the other resource
   * kinds.
   */
  public static final class IntegerIds {
    public static final int INTEGER_1 = 2131427350;

    private IntegerIds() {} // not instantiable.
  }

  /**
   * Layout identifiers in ascending order, with gaps between most neighbours.
   */
  public static final class LayoutIds {
    public static final int LAYOUT_1 = 2131558442;
    public static final int LAYOUT_2 = 2131558614;
    public static final int LAYOUT_3 = 2131558615;
    public static final int LAYOUT_4 = 2131558622;
    public static final int LAYOUT_5 = 2131558623;
    public static final int LAYOUT_6 = 2131558627;
    public static final int LAYOUT_7 = 2131558628;

    private LayoutIds() {} // not instantiable.
  }

  /**
   * Holds one string resource identifier.
   */
  public static final class StringIds {
    public static final int STRING_1 = 2131886718;

    private StringIds() {} // not instantiable.
  }

  /**
   * Style identifiers in ascending order; STYLE_6 and STYLE_7 sit well above the first five.
   */
  public static final class StyleIds {
    public static final int STYLE_1 = 2131951997;
    public static final int STYLE_2 = 2131951998;
    public static final int STYLE_3 = 2131952000;
    public static final int STYLE_4 = 2131952003;
    public static final int STYLE_5 = 2131952005;
    public static final int STYLE_6 = 2131952237;
    public static final int STYLE_7 = 2131952238;

    private StyleIds() {} // not instantiable.
  }

  /**
   * Attribute groups and the index of each attribute within its group.
   */
  public static final class StyleableIds {
    /**
     * Each GROUP_n array lists its values in ascending order, and each GROUP_n_INDEX_k equals k,
     * the position of that element, so GROUP_1[GROUP_1_INDEX_1] is 2130968616, the value of
     * ATTR_2. Inserting or removing an element shifts every later position, so the matching index
     * constants must be renumbered with it. GROUP_1 holds ATTR_1 and ATTR_2.
     */
    public static final int[] GROUP_1 = {2130968614, 2130968616};
    public static final int GROUP_1_INDEX_0 = 0;
    public static final int GROUP_1_INDEX_1 = 1;

    /**
     * GROUP_2 has one element, the value of ATTR_4, so its only index is 0.
     */
    public static final int[] GROUP_2 = {2130968627};
    public static final int GROUP_2_INDEX_0 = 0;

    /**
     * GROUP_3 holds ATTR_22 and ATTR_25, skipping ATTR_23 and ATTR_24, which lie between them
     * numerically.
     */
    public static final int[] GROUP_3 = {2130969448, 2130969493};
    public static final int GROUP_3_INDEX_0 = 0;
    public static final int GROUP_3_INDEX_1 = 1;

    /**
     * GROUP_4 starts with three small values that AttrIds does not declare, then ATTR_3, then
     * 2130969074, which also has no AttrIds constant; ascending order puts the small values first.
     * Its first element, 16843173, is also the first element of GROUP_8.
     */
    public static final int[] GROUP_4 = {16843173, 16843551, 16844359, 2130968624, 2130969074};
    public static final int GROUP_4_INDEX_0 = 0;
    public static final int GROUP_4_INDEX_1 = 1;
    public static final int GROUP_4_INDEX_2 = 2;
    public static final int GROUP_4_INDEX_3 = 3;
    public static final int GROUP_4_INDEX_4 = 4;

    /**
     * GROUP_5 is exactly ATTR_9 through ATTR_15, seven consecutive values, so GROUP_5_INDEX_k
     * lines up with ATTR_(9+k); for k = 6 that is ATTR_15, 2130968994.
     */
    public static final int[] GROUP_5 = {2130968988, 2130968989, 2130968990, 2130968991, 2130968992, 2130968993,
            2130968994};
    public static final int GROUP_5_INDEX_0 = 0;
    public static final int GROUP_5_INDEX_1 = 1;
    public static final int GROUP_5_INDEX_2 = 2;
    public static final int GROUP_5_INDEX_3 = 3;
    public static final int GROUP_5_INDEX_4 = 4;
    public static final int GROUP_5_INDEX_5 = 5;
    public static final int GROUP_5_INDEX_6 = 6;

    /**
     * GROUP_6 has ten elements: five small values not declared in AttrIds, then ATTR_8, ATTR_16,
     * ATTR_17, ATTR_18 and ATTR_30, in that order.
     */
    public static final int[] GROUP_6 = {16844082, 16844083, 16844095, 16844143, 16844144, 2130968986, 2130968995,
            2130968996, 2130968997, 2130969691};
    public static final int GROUP_6_INDEX_0 = 0;
    public static final int GROUP_6_INDEX_1 = 1;
    public static final int GROUP_6_INDEX_2 = 2;
    public static final int GROUP_6_INDEX_3 = 3;
    public static final int GROUP_6_INDEX_4 = 4;
    public static final int GROUP_6_INDEX_5 = 5;
    public static final int GROUP_6_INDEX_6 = 6;
    public static final int GROUP_6_INDEX_7 = 7;
    public static final int GROUP_6_INDEX_8 = 8;
    public static final int GROUP_6_INDEX_9 = 9;

    /**
     * GROUP_7 holds twelve values, none of them declared in AttrIds, so its indexes 0 to 11 point
     * only at numbers defined outside this class.
     */
    public static final int[] GROUP_7 = {16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265,
            16843275, 16844048, 16844049, 16844050, 16844051};
    public static final int GROUP_7_INDEX_0 = 0;
    public static final int GROUP_7_INDEX_1 = 1;
    public static final int GROUP_7_INDEX_2 = 2;
    public static final int GROUP_7_INDEX_3 = 3;
    public static final int GROUP_7_INDEX_4 = 4;
    public static final int GROUP_7_INDEX_5 = 5;
    public static final int GROUP_7_INDEX_6 = 6;
    public static final int GROUP_7_INDEX_7 = 7;
    public static final int GROUP_7_INDEX_8 = 8;
    public static final int GROUP_7_INDEX_9 = 9;
    public static final int GROUP_7_INDEX_10 = 10;
    public static final int GROUP_7_INDEX_11 = 11;

    /**
     * GROUP_8 pairs 16843173, shared with index 0 of GROUP_4, with 16844052, one above GROUP_7's
     * last element.
     */
    public static final int[] GROUP_8 = {16843173, 16844052};
    public static final int GROUP_8_INDEX_0 = 0;
    public static final int GROUP_8_INDEX_1 = 1;

    /**
     * GROUP_9 holds ATTR_21, ATTR_23 and ATTR_24.
     */
    public static final int[] GROUP_9 = {2130969322, 2130969481, 2130969482};
    public static final int GROUP_9_INDEX_0 = 0;
    public static final int GROUP_9_INDEX_1 = 1;
    public static final int GROUP_9_INDEX_2 = 2;

    /**
     * GROUP_10 holds ATTR_5, ATTR_6 and ATTR_7, then ATTR_26 to ATTR_29. Those last four also end
     * GROUP_11, where they sit at indexes 1 to 4 instead of 3 to 6, so the same attribute has a
     * different index in each group.
     */
    public static final int[] GROUP_10 = {2130968766, 2130968961, 2130968962, 2130969516, 2130969517, 2130969518,
            2130969519};
    public static final int GROUP_10_INDEX_0 = 0;
    public static final int GROUP_10_INDEX_1 = 1;
    public static final int GROUP_10_INDEX_2 = 2;
    public static final int GROUP_10_INDEX_3 = 3;
    public static final int GROUP_10_INDEX_4 = 4;
    public static final int GROUP_10_INDEX_5 = 5;
    public static final int GROUP_10_INDEX_6 = 6;

    /**
     * GROUP_11 begins with ATTR_20, which is smaller than the four values it shares with GROUP_10,
     * keeping the ascending order.
     */
    public static final int[] GROUP_11 = {2130969304, 2130969516, 2130969517, 2130969518, 2130969519};
    public static final int GROUP_11_INDEX_0 = 0;
    public static final int GROUP_11_INDEX_1 = 1;
    public static final int GROUP_11_INDEX_2 = 2;
    public static final int GROUP_11_INDEX_3 = 3;
    public static final int GROUP_11_INDEX_4 = 4;

    private StyleableIds() {} // not instantiable.
  }
}
