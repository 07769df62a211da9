/*
 * Compile-time int constants follow Android's resource ID layout 0xPPTTEEEE, with one nested class
 * per resource type plus Styleable arrays of attribute IDs and the index of each entry. Each field
 * name ends in the hex form of its value, so attr_7f040026 is 0x7F040026 = 2130968614: package
 * 0x7F, type 0x04, entry 0x0026. The nested classes share no state and have no methods, so callers
 * read the fields directly. Because these are static final primitives, javac copies their values
 * into calling code, and a change here takes effect only once callers are recompiled.
 */
package app.notifications;

/**
 * Final with a private constructor, so it serves only as a namespace for the nested classes.
 */
public final class Resources2 {
  private Resources2() {}

  /**
   * Attribute IDs, all with type byte 0x04. Several Styleable arrays below repeat these values as
   * literals instead of referring to these fields.
   */
  public static final class Attr {
    /**
     * 2130968614 = 0x7F000000 (2130706432) + 0x04 << 16 (262144) + 0x26 (38). The same value is
     * the first element of styleable_7f040026_7f040028.
     */
    public static final int attr_7f040026 = 2130968614;

    public static final int attr_7f040028 = 2130968616;

    public static final int attr_7f040030 = 2130968624;

    public static final int attr_7f040033 = 2130968627;

    public static final int attr_7f0400be = 2130968766;

    public static final int attr_7f040181 = 2130968961;

    public static final int attr_7f040182 = 2130968962;

    public static final int attr_7f04019a = 2130968986;

    public static final int attr_7f04019c = 2130968988;

    public static final int attr_7f04019d = 2130968989;

    public static final int attr_7f04019e = 2130968990;

    public static final int attr_7f04019f = 2130968991;

    public static final int attr_7f0401a0 = 2130968992;

    public static final int attr_7f0401a1 = 2130968993;

    public static final int attr_7f0401a2 = 2130968994;

    public static final int attr_7f0401a3 = 2130968995;

    public static final int attr_7f0401a4 = 2130968996;

    public static final int attr_7f0401a5 = 2130968997;

    /**
     * Entries are not contiguous; here they jump from 0x01a5 to 0x02b3, so a neighbouring ID
     * cannot be found by adding one.
     */
    public static final int attr_7f0402b3 = 2130969267;

    public static final int attr_7f0402d8 = 2130969304;

    public static final int attr_7f0402ea = 2130969322;

    public static final int attr_7f040368 = 2130969448;

    public static final int attr_7f040389 = 2130969481;

    public static final int attr_7f04038a = 2130969482;

    public static final int attr_7f040395 = 2130969493;

    public static final int attr_7f0403ac = 2130969516;

    public static final int attr_7f0403ad = 2130969517;

    public static final int attr_7f0403ae = 2130969518;

    public static final int attr_7f0403af = 2130969519;

    /**
     * Highest attribute ID here, and also the last element of styleable_01010532_7f04045b.
     */
    public static final int attr_7f04045b = 2130969691;

    /**
     * The private constructor blocks instances; every nested class closes the same way.
     */
    private Attr() {}
  }

  /**
   * Boolean resource IDs under type byte 0x06, for example 0x7F06001B = 2130706432 + 393216 + 27 =
   * 2131099675.
   */
  public static final class Bool {
    public static final int bool_7f06001b = 2131099675;

    public static final int bool_7f06001c = 2131099676;

    public static final int bool_7f0600fd = 2131099901;

    public static final int bool_7f0600fe = 2131099902;

    public static final int bool_7f0600ff = 2131099903;

    public static final int bool_7f060104 = 2131099908;

    public static final int bool_7f060120 = 2131099936;

    public static final int bool_7f060121 = 2131099937;

    public static final int bool_7f060122 = 2131099938;

    private Bool() {}
  }

  /**
   * Drawable IDs under type byte 0x07, in two runs: 0x68 to 0x6e and 0x15c to 0x16a.
   */
  public static final class Drawable2 {
    public static final int drawable_7f070068 = 2131165288;

    public static final int drawable_7f070069 = 2131165289;

    public static final int drawable_7f07006a = 2131165290;

    public static final int drawable_7f07006b = 2131165291;

    public static final int drawable_7f07006c = 2131165292;

    public static final int drawable_7f07006d = 2131165293;

    public static final int drawable_7f07006e = 2131165294;

    public static final int drawable_7f07015c = 2131165532;

    public static final int drawable_7f07015d = 2131165533;

    public static final int drawable_7f07015e = 2131165534;

    public static final int drawable_7f07015f = 2131165535;

    public static final int drawable_7f070160 = 2131165536;

    public static final int drawable_7f070161 = 2131165537;

    public static final int drawable_7f070162 = 2131165538;

    public static final int drawable_7f070163 = 2131165539;

    public static final int drawable_7f070164 = 2131165540;

    public static final int drawable_7f070165 = 2131165541;

    public static final int drawable_7f070166 = 2131165542;

    public static final int drawable_7f070167 = 2131165543;

    public static final int drawable_7f070168 = 2131165544;

    public static final int drawable_7f070169 = 2131165545;

    public static final int drawable_7f07016a = 2131165546;

    private Drawable2() {}
  }

  /**
   * Raw resource IDs under type byte 0x08: twelve consecutive entries from 0x1b1 to 0x1bc. For
   * example, 0x7F0801B1 = 2130706432 + 524288 + 433 = 2131231153.
   */
  public static final class Raw {
    public static final int raw_7f0801b1 = 2131231153;

    public static final int raw_7f0801b2 = 2131231154;

    public static final int raw_7f0801b3 = 2131231155;

    public static final int raw_7f0801b4 = 2131231156;

    public static final int raw_7f0801b5 = 2131231157;

    public static final int raw_7f0801b6 = 2131231158;

    public static final int raw_7f0801b7 = 2131231159;

    public static final int raw_7f0801b8 = 2131231160;

    public static final int raw_7f0801b9 = 2131231161;

    public static final int raw_7f0801ba = 2131231162;

    public static final int raw_7f0801bb = 2131231163;

    public static final int raw_7f0801bc = 2131231164;

    private Raw() {}
  }

  /**
   * View ID constants under type byte 0x0a. The first 34 fields run without gaps from 0x0f to
   * 0x30; after that the entries are sparse.
   */
  public static final class Id {
    /**
     * 0x7F0A000F = 2130706432 + 0x0A0000 (655360) + 15 = 2131361807.
     */
    public static final int id_7f0a000f = 2131361807;

    public static final int id_7f0a0010 = 2131361808;

    public static final int id_7f0a0011 = 2131361809;

    public static final int id_7f0a0012 = 2131361810;

    public static final int id_7f0a0013 = 2131361811;

    public static final int id_7f0a0014 = 2131361812;

    public static final int id_7f0a0015 = 2131361813;

    public static final int id_7f0a0016 = 2131361814;

    public static final int id_7f0a0017 = 2131361815;

    public static final int id_7f0a0018 = 2131361816;

    public static final int id_7f0a0019 = 2131361817;

    public static final int id_7f0a001a = 2131361818;

    public static final int id_7f0a001b = 2131361819;

    public static final int id_7f0a001c = 2131361820;

    public static final int id_7f0a001d = 2131361821;

    public static final int id_7f0a001e = 2131361822;

    public static final int id_7f0a001f = 2131361823;

    public static final int id_7f0a0020 = 2131361824;

    public static final int id_7f0a0021 = 2131361825;

    public static final int id_7f0a0022 = 2131361826;

    public static final int id_7f0a0023 = 2131361827;

    public static final int id_7f0a0024 = 2131361828;

    public static final int id_7f0a0025 = 2131361829;

    public static final int id_7f0a0026 = 2131361830;

    public static final int id_7f0a0027 = 2131361831;

    public static final int id_7f0a0028 = 2131361832;

    public static final int id_7f0a0029 = 2131361833;

    public static final int id_7f0a002a = 2131361834;

    public static final int id_7f0a002b = 2131361835;

    public static final int id_7f0a002c = 2131361836;

    public static final int id_7f0a002d = 2131361837;

    public static final int id_7f0a002e = 2131361838;

    public static final int id_7f0a002f = 2131361839;

    public static final int id_7f0a0030 = 2131361840;

    public static final int id_7f0a003c = 2131361852;

    public static final int id_7f0a003e = 2131361854;

    public static final int id_7f0a0041 = 2131361857;

    public static final int id_7f0a0049 = 2131361865;

    public static final int id_7f0a004a = 2131361866;

    public static final int id_7f0a0061 = 2131361889;

    public static final int id_7f0a0067 = 2131361895;

    public static final int id_7f0a007c = 2131361916;

    public static final int id_7f0a0092 = 2131361938;

    public static final int id_7f0a00a7 = 2131361959;

    public static final int id_7f0a00e2 = 2131362018;

    public static final int id_7f0a0100 = 2131362048;

    public static final int id_7f0a0124 = 2131362084;

    public static final int id_7f0a014d = 2131362125;

    public static final int id_7f0a014e = 2131362126;

    public static final int id_7f0a0158 = 2131362136;

    public static final int id_7f0a015e = 2131362142;

    public static final int id_7f0a023c = 2131362364;

    public static final int id_7f0a023d = 2131362365;

    public static final int id_7f0a024a = 2131362378;

    public static final int id_7f0a024e = 2131362382;

    public static final int id_7f0a0252 = 2131362386;

    public static final int id_7f0a0288 = 2131362440;

    public static final int id_7f0a028a = 2131362442;

    public static final int id_7f0a028b = 2131362443;

    public static final int id_7f0a028c = 2131362444;

    public static final int id_7f0a02f0 = 2131362544;

    public static final int id_7f0a02f1 = 2131362545;

    public static final int id_7f0a02f6 = 2131362550;

    public static final int id_7f0a0365 = 2131362661;

    /**
     * A second gap-free run begins here and ends at 0x37a.
     */
    public static final int id_7f0a036e = 2131362670;

    public static final int id_7f0a036f = 2131362671;

    public static final int id_7f0a0370 = 2131362672;

    public static final int id_7f0a0371 = 2131362673;

    public static final int id_7f0a0372 = 2131362674;

    public static final int id_7f0a0373 = 2131362675;

    public static final int id_7f0a0374 = 2131362676;

    public static final int id_7f0a0375 = 2131362677;

    public static final int id_7f0a0376 = 2131362678;

    public static final int id_7f0a0377 = 2131362679;

    public static final int id_7f0a0378 = 2131362680;

    public static final int id_7f0a0379 = 2131362681;

    public static final int id_7f0a037a = 2131362682;

    public static final int id_7f0a037f = 2131362687;

    public static final int id_7f0a0380 = 2131362688;

    public static final int id_7f0a0390 = 2131362704;

    public static final int id_7f0a0392 = 2131362706;

    private Id() {}
  }

  /**
   * Layout IDs under type byte 0x0b; for example, 0x7F0B0004 = 2130706432 + 720896 + 4 =
   * 2131427332.
   */
  public static final class Layout2 {
    public static final int layout_7f0b0004 = 2131427332;

    public static final int layout_7f0b0016 = 2131427350;

    private Layout2() {}
  }

  /**
   * String resource IDs under type byte 0x0d. After the lone 0x2a entry, the entries 0xd6 to 0xe4
   * run without gaps.
   */
  public static final class StringRes {
    public static final int string_7f0d002a = 2131558442;

    public static final int string_7f0d00d6 = 2131558614;

    public static final int string_7f0d00d7 = 2131558615;

    public static final int string_7f0d00d8 = 2131558616;

    public static final int string_7f0d00d9 = 2131558617;

    public static final int string_7f0d00da = 2131558618;

    public static final int string_7f0d00db = 2131558619;

    public static final int string_7f0d00dc = 2131558620;

    public static final int string_7f0d00dd = 2131558621;

    public static final int string_7f0d00de = 2131558622;

    public static final int string_7f0d00df = 2131558623;

    public static final int string_7f0d00e0 = 2131558624;

    public static final int string_7f0d00e1 = 2131558625;

    public static final int string_7f0d00e2 = 2131558626;

    public static final int string_7f0d00e3 = 2131558627;

    public static final int string_7f0d00e4 = 2131558628;

    private StringRes() {}
  }

  /**
   * Holds one ID whose type byte is 0x12 rather than Id's 0x0a, so despite its id_ prefix it
   * belongs to a different resource type: 0x7F12027E = 2130706432 + 1179648 + 638 = 2131886718.
   */
  public static final class SingleId {
    public static final int id_7f12027e = 2131886718;

    private SingleId() {}
  }

  /**
   * Style IDs under type byte 0x13: ten consecutive entries from 0x17d to 0x186, then 0x26d and
   * 0x26e.
   */
  public static final class StyleRes {
    /**
     * 0x7F13017D = 2130706432 + 1245184 + 381 = 2131951997.
     */
    public static final int style_7f13017d = 2131951997;

    public static final int style_7f13017e = 2131951998;

    public static final int style_7f13017f = 2131951999;

    public static final int style_7f130180 = 2131952000;

    public static final int style_7f130181 = 2131952001;

    public static final int style_7f130182 = 2131952002;

    public static final int style_7f130183 = 2131952003;

    public static final int style_7f130184 = 2131952004;

    public static final int style_7f130185 = 2131952005;

    public static final int style_7f130186 = 2131952006;

    public static final int style_7f13026d = 2131952237;

    public static final int style_7f13026e = 2131952238;

    private StyleRes() {}
  }

  // Attribute arrays, each followed by the indices of its entries.
  public static final class Styleable {
    /**
     * Each array name joins the hex of its first and last element. Each index constant adds one
     * element's hex to that name, and its value is that element's position. These elements are
     * literal copies of Attr.attr_7f040026 and Attr.attr_7f040028, so a change to either must be
     * repeated here. final pins only the array reference; the elements themselves stay writable.
     */
    public static final int[] styleable_7f040026_7f040028 = new int[] {
      2130968614, 2130968616
    };

    /**
     * Index 0 because 2130968614 (0x7F040026) is the array's first element; it must stay in step
     * with the array's order.
     */
    public static final int styleable_7f040026_7f040028_7f040026 = 0;

    public static final int styleable_7f040026_7f040028_7f040028 = 1;

    /**
     * Single-element array, so its only index is 0.
     */
    public static final int[] styleable_7f040033 = new int[] {
      2130968627
    };

    public static final int styleable_7f040033_7f040033 = 0;

    /**
     * In every array in this class the elements are in ascending order. Inserting an ID means
     * placing it in order and renumbering every index constant after it.
     */
    public static final int[] styleable_7f040368_7f040395 = new int[] {
      2130969448, 2130969493
    };

    public static final int styleable_7f040368_7f040395_7f040368 = 0;

    public static final int styleable_7f040368_7f040395_7f040395 = 1;

    /**
     * Mixes framework IDs (package byte 0x01) with app IDs (0x7F). The framework IDs sort first
     * because 0x01xxxxxx is smaller; for example, 16843173 = 0x010101A5.
     */
    public static final int[] styleable_010101a5_7f0401f2 = new int[] {
      16843173, 16843551, 16844359, 2130968624, 2130969074
    };

    public static final int styleable_010101a5_7f0401f2_010101a5 = 0;

    public static final int styleable_010101a5_7f0401f2_0101031f = 1;

    public static final int styleable_010101a5_7f0401f2_01010647 = 2;

    /**
     * Index 3 names 2130968624 (0x7F040030), the same value as Attr.attr_7f040030.
     */
    public static final int styleable_010101a5_7f0401f2_7f040030 = 3;

    public static final int styleable_010101a5_7f0401f2_7f0401f2 = 4;

    /**
     * Seven consecutive attribute entries, 0x19c to 0x1a2, so each index is the entry number minus
     * 0x19c.
     */
    public static final int[] styleable_7f04019c_7f0401a2 = new int[] {
      2130968988, 2130968989, 2130968990, 2130968991, 2130968992, 2130968993, 2130968994
    };

    public static final int styleable_7f04019c_7f0401a2_7f04019c = 0;

    public static final int styleable_7f04019c_7f0401a2_7f04019d = 1;

    public static final int styleable_7f04019c_7f0401a2_7f04019e = 2;

    /**
     * 0x19f - 0x19c = 3.
     */
    public static final int styleable_7f04019c_7f0401a2_7f04019f = 3;

    public static final int styleable_7f04019c_7f0401a2_7f0401a0 = 4;

    public static final int styleable_7f04019c_7f0401a2_7f0401a1 = 5;

    public static final int styleable_7f04019c_7f0401a2_7f0401a2 = 6;

    /**
     * Ten elements: five framework IDs, then five app IDs. The app part is not contiguous, since
     * 0x19a is followed by 0x1a3.
     */
    public static final int[] styleable_01010532_7f04045b = new int[] {
      16844082, 16844083, 16844095, 16844143, 16844144, 2130968986, 2130968995, 2130968996, 2130968997, 2130969691
    };

    public static final int styleable_01010532_7f04045b_01010532 = 0;

    public static final int styleable_01010532_7f04045b_01010533 = 1;

    public static final int styleable_01010532_7f04045b_0101053f = 2;

    public static final int styleable_01010532_7f04045b_0101056f = 3;

    public static final int styleable_01010532_7f04045b_01010570 = 4;

    /**
     * 2130968986 (0x7F04019A) is the first app ID in this array, so its index 5 counts the five
     * framework IDs before it.
     */
    public static final int styleable_01010532_7f04045b_7f04019a = 5;

    public static final int styleable_01010532_7f04045b_7f0401a3 = 6;

    public static final int styleable_01010532_7f04045b_7f0401a4 = 7;

    public static final int styleable_01010532_7f04045b_7f0401a5 = 8;

    public static final int styleable_01010532_7f04045b_7f04045b = 9;

    /**
     * Twelve framework IDs only, all with package byte 0x01, indexed 0 to 11 in order.
     */
    public static final int[] styleable_0101019d_01010513 = new int[] {
      16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265, 16843275, 16844048, 16844049, 16844050, 16844051
    };

    public static final int styleable_0101019d_01010513_0101019d = 0;

    public static final int styleable_0101019d_01010513_0101019e = 1;

    public static final int styleable_0101019d_01010513_010101a1 = 2;

    public static final int styleable_0101019d_01010513_010101a2 = 3;

    public static final int styleable_0101019d_01010513_010101a3 = 4;

    public static final int styleable_0101019d_01010513_010101a4 = 5;

    public static final int styleable_0101019d_01010513_01010201 = 6;

    public static final int styleable_0101019d_01010513_0101020b = 7;

    public static final int styleable_0101019d_01010513_01010510 = 8;

    public static final int styleable_0101019d_01010513_01010511 = 9;

    public static final int styleable_0101019d_01010513_01010512 = 10;

    public static final int styleable_0101019d_01010513_01010513 = 11;

    /**
     * Shares 16843173 with styleable_010101a5_7f0401f2. Index constants belong to one array each,
     * so an ID's index must come from the constants of the array actually read.
     */
    public static final int[] styleable_010101a5_01010514 = new int[] {
      16843173, 16844052
    };

    public static final int styleable_010101a5_01010514_010101a5 = 0;

    public static final int styleable_010101a5_01010514_01010514 = 1;

    /**
     * Indices 1 and 2 hold consecutive entries 0x389 and 0x38a, while index 0 holds 0x2ea.
     */
    public static final int[] styleable_7f0402ea_7f04038a = new int[] {
      2130969322, 2130969481, 2130969482
    };

    public static final int styleable_7f0402ea_7f04038a_7f0402ea = 0;

    public static final int styleable_7f0402ea_7f04038a_7f040389 = 1;

    public static final int styleable_7f0402ea_7f04038a_7f04038a = 2;

    /**
     * This array and styleable_7f0402d8_7f0403af both end with entries 0x3ac to 0x3af. Those
     * entries sit at indices 3 to 6 here but 1 to 4 in the other array.
     */
    public static final int[] styleable_7f0400be_7f0403af = new int[] {
      2130968766, 2130968961, 2130968962, 2130969516, 2130969517, 2130969518, 2130969519
    };

    public static final int styleable_7f0400be_7f0403af_7f0400be = 0;

    public static final int styleable_7f0400be_7f0403af_7f040181 = 1;

    public static final int styleable_7f0400be_7f0403af_7f040182 = 2;

    public static final int styleable_7f0400be_7f0403af_7f0403ac = 3;

    public static final int styleable_7f0400be_7f0403af_7f0403ad = 4;

    public static final int styleable_7f0400be_7f0403af_7f0403ae = 5;

    public static final int styleable_7f0400be_7f0403af_7f0403af = 6;

    public static final int[] styleable_7f0402d8_7f0403af = new int[] {
      2130969304, 2130969516, 2130969517, 2130969518, 2130969519
    };

    public static final int styleable_7f0402d8_7f0403af_7f0402d8 = 0;

    public static final int styleable_7f0402d8_7f0403af_7f0403ac = 1;

    public static final int styleable_7f0402d8_7f0403af_7f0403ad = 2;

    public static final int styleable_7f0402d8_7f0403af_7f0403ae = 3;

    public static final int styleable_7f0402d8_7f0403af_7f0403af = 4;

    private Styleable() {}
  }
}
