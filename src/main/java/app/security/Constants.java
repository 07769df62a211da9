/*
 * Holds named string constants and string arrays, all produced by StringDecoder in one static
 * initializer when the class is first used. The class is final and declares no methods; callers
 * read its public static fields directly and share the same objects. Because every value is built
 * during class initialization, a failure in any decode call surfaces as an initialization error on
 * first access to any field, not just the one that failed.
 */
package app.security;

public final class Constants {
  /**
   * Each single-string field is decoded once and never reassigned; final fixes the reference for
   * the life of the class.
   */
  public static final String name;
  public static final String label;
  public static final String descriptor;
  public static final String token;
  public static final String longToken;
  public static final String marker;
  /**
   * For the array fields, final fixes only the reference; the elements stay writable, and every
   * reader shares the same array instance, so a change by one caller is seen by all.
   */
  public static final String[] markerGroup;
  public static final String[] smallGroup;
  public static final String[] mediumGroup;
  public static final String[] largeGroup;
  public static final String[] shortEntries;
  public static final String[] entries;
  public static final String[] none;

  static {
    // Only this first value goes through decode; every later one goes through xorDecode on bytes
    // from hexToBytes.
    name = StringDecoder.decode("D2BD877A0D9149");
    label = StringDecoder.xorDecode(StringDecoder.hexToBytes("C3BC9B731F9B55"));
    descriptor = StringDecoder.xorDecode(StringDecoder.hexToBytes("8EAC9C69528748D1A274D7D4486AC745F6F4A252355757F43B92"));
    token = StringDecoder.xorDecode(StringDecoder.hexToBytes("D2BC986F0F8758"));
    longToken = StringDecoder.xorDecode(StringDecoder.hexToBytes("D2BC986F0F815ED7A5"));
    // marker is decoded from the same hex input as the third element of markerGroup, so the two
    // hold equal strings.
    marker = StringDecoder.xorDecode(StringDecoder.hexToBytes("CCA88F630E9F"));
    // Three elements, in a fixed order; callers that index into it depend on that order.
    markerGroup = new String[]{StringDecoder.xorDecode(StringDecoder.hexToBytes("D2BC")),
      StringDecoder.xorDecode(StringDecoder.hexToBytes("D2BC8C65")),
      StringDecoder.xorDecode(StringDecoder.hexToBytes("CCA88F630E9F"))};
    // Three elements, built in the same way as the other groups.
    smallGroup = new String[]{StringDecoder.xorDecode(StringDecoder.hexToBytes("8EBA91790991409DAF64D7CE1E32C058F4FF")),
      StringDecoder.xorDecode(StringDecoder.hexToBytes("8EBA91790991409DB56FD08F462DC152FF")),
      StringDecoder.xorDecode(StringDecoder.hexToBytes("D6A1816915"))};
    // Six elements; the groups differ only in size and contents, not in how they are built.
    mediumGroup = new String[]{StringDecoder.xorDecode(StringDecoder.hexToBytes("8EBA91790991409DB676CE8F6230D854E5E2B445330A18FE39")),
      StringDecoder.xorDecode(StringDecoder.hexToBytes("8EBA91790991409DB272DD8F582BC145B9F3E81978770CFE3790AC523BA64EE9CEA7")),
      StringDecoder.xorDecode(StringDecoder.hexToBytes("8EAD8D7C529742DFF96DD1D5422DC15AF3E2B354200A0AFB22878D720CA259AAC5A88D67129A02")),
      StringDecoder.xorDecode(StringDecoder.hexToBytes("8EBA91790991409DAF64D7CE1E21C954FAF8A95334")),
      StringDecoder.xorDecode(StringDecoder.hexToBytes("8EBA91790991409DA275CC8F4620855FF2F2A30D334B16FA7D918A2A1DA648EFD4B9")),
      StringDecoder.xorDecode(StringDecoder.hexToBytes("8EBA91790991409DAF64D7CE1E28DD"))};
    // Sixteen elements, the largest of the fixed-length groups apart from entries.
    largeGroup = new String[]{StringDecoder.xorDecode(StringDecoder.hexToBytes("8EAD897E1CDB41DDB467D28F")),
      StringDecoder.xorDecode(StringDecoder.hexToBytes("8EAD897E1CDB41DDB467D28F532CC61E")),
      StringDecoder.xorDecode(StringDecoder.hexToBytes("8EAD897E1CDB41DDB467D28F4927C15FB8")),
      StringDecoder.xorDecode(StringDecoder.hexToBytes("8EBA8A6313DB")),
      StringDecoder.xorDecode(StringDecoder.hexToBytes("8EBA9D251F9D439D")),
      StringDecoder.xorDecode(StringDecoder.hexToBytes("8EBA9D250E8149DDF8")),
      StringDecoder.xorDecode(StringDecoder.hexToBytes("8EBA91790991409DB56FD08F")),
      StringDecoder.xorDecode(StringDecoder.hexToBytes("8EBA91790991409DB56FD08F1F20D045B8")),
      StringDecoder.xorDecode(StringDecoder.hexToBytes("8EBA91790991409DB56FD08F5724C15DE4F6A1456E")),
      StringDecoder.xorDecode(StringDecoder.hexToBytes("8EBA91790991409DA46291D8532CC61E")),
      StringDecoder.xorDecode(StringDecoder.hexToBytes("8EBA91790991409DA275CC8F4620855FF2F2A30D334B16FA7D")),
      StringDecoder.xorDecode(StringDecoder.hexToBytes("8EBA91790991409DAF64D7CE1E")),
      StringDecoder.xorDecode(StringDecoder.hexToBytes("8EAA8969159102")),
      StringDecoder.xorDecode(StringDecoder.hexToBytes("8EAD897E1CDB")),
      StringDecoder.xorDecode(StringDecoder.hexToBytes("8EAD8D7C52")),
      StringDecoder.xorDecode(StringDecoder.hexToBytes("8EBA91790991409D"))};
    // Twelve elements, each decoded independently of the others.
    shortEntries = new String[]{StringDecoder.xorDecode(StringDecoder.hexToBytes("8EAD897E1C")),
      StringDecoder.xorDecode(StringDecoder.hexToBytes("8EBA9179099140")),
      StringDecoder.xorDecode(StringDecoder.hexToBytes("8EBA91790991409DB56FD0")),
      StringDecoder.xorDecode(StringDecoder.hexToBytes("8EBA91790991409DA464D7CE")),
      StringDecoder.xorDecode(StringDecoder.hexToBytes("8EBA91790991409DAF64D7CE")),
      StringDecoder.xorDecode(StringDecoder.hexToBytes("8EBF8D64199B5F9DB56FD0")),
      StringDecoder.xorDecode(StringDecoder.hexToBytes("8EBA8A6313")),
      StringDecoder.xorDecode(StringDecoder.hexToBytes("8EAC9C69")),
      StringDecoder.xorDecode(StringDecoder.hexToBytes("8EBA9179")),
      StringDecoder.xorDecode(StringDecoder.hexToBytes("8EB99A651E")),
      StringDecoder.xorDecode(StringDecoder.hexToBytes("8EAD8D7C")),
      StringDecoder.xorDecode(StringDecoder.hexToBytes("8E"))};
    // Fifty-two elements; adding or removing one changes the array length and shifts the index of
    // every later element.
    entries = new String[]{StringDecoder.xorDecode(StringDecoder.hexToBytes("C4BCC669159544DCB16FCCC51F36DD41F2E5B455")),
      StringDecoder.xorDecode(StringDecoder.hexToBytes("F2BC986F0F815ED7A528DFD05A")),
      StringDecoder.xorDecode(StringDecoder.hexToBytes("EAA0866D12A642DDA328DFD05A")),
      StringDecoder.xorDecode(StringDecoder.hexToBytes("EAA0866D0F9B42C6F967CECB")),
      StringDecoder.xorDecode(StringDecoder.hexToBytes("D5A69F6F118642DDA328DFD05A")),
      StringDecoder.xorDecode(StringDecoder.hexToBytes("C2A68524169D43D5B867CED01F37C75EE3")),
      StringDecoder.xorDecode(StringDecoder.hexToBytes("C2A68524169D43D5A569D1D41F2EC15FF0E2B44533")),
      StringDecoder.xorDecode(StringDecoder.hexToBytes("C2A685241A9142DAB87290D45E32CD5DE5F8A854")),
      StringDecoder.xorDecode(StringDecoder.hexToBytes("C2A685240F9B42C6A76ACBD31F2EC15FF0")),
      StringDecoder.xorDecode(StringDecoder.hexToBytes("C2A685240E9D49D3F968DBD75A2CC656E5F8A854284A0AFA338E93620DA24AF7D8")),
      StringDecoder.xorDecode(StringDecoder.hexToBytes("C2A68524159155D3BA69DC8E592ADF45F8E5A84F35")),
      StringDecoder.xorDecode(StringDecoder.hexToBytes("C2A6852419915BDBB463CCCF5E31865AFEF9A053204815EA379496641AE94FE1D7A08B6F0F9B42C6BC6FD0C7")),
      StringDecoder.xorDecode(StringDecoder.hexToBytes("C2A685240E97439CA569D1D4502BCC43F8E0AE54294B0CFA2281")),
      StringDecoder.xorDecode(StringDecoder.hexToBytes("C2A685240A8E48D7A569D1D46E719A06AEA6F4116F4509E5")),
      StringDecoder.xorDecode(StringDecoder.hexToBytes("C2A68524079C44C3A276D58E432AC745B9F0AB4F234515")),
      StringDecoder.xorDecode(StringDecoder.hexToBytes("C2A685241C9848C2BF7CDFC95F6BCE43F6FAA6522E4B0D")),
      StringDecoder.xorDecode(StringDecoder.hexToBytes("C2A685240E9B4BC6B37E90D25E2ADC54F3FFAE4424")),
      StringDecoder.xorDecode(StringDecoder.hexToBytes("C2A6852419915BD3B370DFCE52208643F8F8B3432D4B18E5")),
      StringDecoder.xorDecode(StringDecoder.hexToBytes("C2A6852419915BD3B370DFCE52208643F8F8B3432D4B18E5228E8A74")),
      StringDecoder.xorDecode(StringDecoder.hexToBytes("C5ACC67812965B9CB668DAD25E2CCC1FEFE7A853244057E73C918B6613AB4EF6")),
      StringDecoder.xorDecode(StringDecoder.hexToBytes("C2A685240E9558C0BE6D90D34427DB45E5F6B345")),
      StringDecoder.xorDecode(StringDecoder.hexToBytes("C2A6852407954EDAA476D1CE566BDC54FAE7B54F2E500BEB3F8D896215A5")),
      StringDecoder.xorDecode(StringDecoder.hexToBytes("C2A685241C995DDAB874DFD31F2DC155F2FABE522E4B0D")),
      StringDecoder.xorDecode(StringDecoder.hexToBytes("C2A685241C995DDAB874DFD31F2DC155F2FABE522E4B0DEF36848D621A")),
      StringDecoder.xorDecode(StringDecoder.hexToBytes("C2A685241B9B5FDFAE6ED38E592CCC54E5F8A85411561CE33B9792")),
      StringDecoder.xorDecode(StringDecoder.hexToBytes("C2A685241B9B5FDFAE6ED38E592CCC54E5F8A854")),
      StringDecoder.xorDecode(StringDecoder.hexToBytes("C2A68524139B5EDAA260D1D51F24C655E5F8AE446F570C")),
      StringDecoder.xorDecode(StringDecoder.hexToBytes("C2A68524139B5EDAA260D1D51F24C655E5F8AE446F570CA0378E96731A")),
      StringDecoder.xorDecode(StringDecoder.hexToBytes("C2A68524169B58C1BF6FD5C44431DC50B9E4B25024560CFD3790")),
      StringDecoder.xorDecode(StringDecoder.hexToBytes("C2A68524099C44C0B376DFD2453C8642E2E7A25234571CFC")),
      StringDecoder.xorDecode(StringDecoder.hexToBytes("C2A68524049141DEB871DBD31F36DD")),
      StringDecoder.xorDecode(StringDecoder.hexToBytes("C2A68524099B5DD8B86ED0D7446BC550F0FEB44B")),
      StringDecoder.xorDecode(StringDecoder.hexToBytes("C2A68524169B58C1BF6FD5C44431DC50B9E5A84D2C4517EF35878D")),
      StringDecoder.xorDecode(StringDecoder.hexToBytes("C2A68524169B58C1BF6FD5C44431DC50B9E5A84D2C4517EF35878D2913AE48E1CFBA8D")),
      StringDecoder.xorDecode(StringDecoder.hexToBytes("C2A68524199D40DDB970D7C4542A865DE2F4AC5931450DED3A878D")),
      StringDecoder.xorDecode(StringDecoder.hexToBytes("C2A685241E9C48DEA773CD8E5D24CB5AEEE7A654224C")),
      StringDecoder.xorDecode(StringDecoder.hexToBytes("C2A685240F9540D6A569D7C41F24D841E6E2A652204A0DE73C87")),
      StringDecoder.xorDecode(StringDecoder.hexToBytes("C2A685241C9A49C0B86FDA8E4720C655FEF9A00E234D15E23B8C982936A96AF4D18B8166119D43D58463CCD65826CD1FD4D88E6E")),
      StringDecoder.xorDecode(StringDecoder.hexToBytes("C2A685241E9C48DEA773CD8E5D30CB5AEEE7A654224C1CFC")),
      StringDecoder.xorDecode(StringDecoder.hexToBytes("C2A685240F9540D6A569D7C41F24D841E6E2A652204A0DE73C878F7510")),
      StringDecoder.xorDecode(StringDecoder.hexToBytes("C2A685241C9A49C0B86FDA8E4230D854E5E2B44533")),
      StringDecoder.xorDecode(StringDecoder.hexToBytes("C8A6C66D148045C7B528C8D653779807A7B9AA41264D0AE5")),
      StringDecoder.xorDecode(StringDecoder.hexToBytes("C8A6C66D148045C7B528C8D653779807A7B9AA41264D0AE57C8E96731A")),
      StringDecoder.xorDecode(StringDecoder.hexToBytes("CEBB8F24109142C5B467CA8E5421D041F8E4A2446F4918E033859A75")),
      StringDecoder.xorDecode(StringDecoder.hexToBytes("CEBB8F2411875DDDA463DA8E5C24C650F0F2B5")),
      StringDecoder.xorDecode(StringDecoder.hexToBytes("D5A698241E9543CBBE6390C44320C95CFBF6A9446F4918E033859A75")),
      StringDecoder.xorDecode(StringDecoder.hexToBytes("CCACC67D189D5EDAA228DBD841")),
      StringDecoder.xorDecode(StringDecoder.hexToBytes("C2A685241C9A49C0B86FDA8E4720C655FEF9A1")),
      StringDecoder.xorDecode(StringDecoder.hexToBytes("CCA68D240E9C44C8A26DCB8E4320CC58E5F2A454325016FC33859A")),
      StringDecoder.xorDecode(StringDecoder.hexToBytes("C2A68524098743D5F96ED7C45428D150E7E7AB493250")),
      StringDecoder.xorDecode(StringDecoder.hexToBytes("C2A7C66D189146C6B668D98E4137C147F6F4BE5331451AEB")),
      StringDecoder.xorDecode(StringDecoder.hexToBytes("C2A685241B9B5580B469DAC51F28C55C"))};
    // A shared zero-length array; it has no elements to change, so handing it out to many callers
    // is harmless.
    none = new String[0];
  }
}
