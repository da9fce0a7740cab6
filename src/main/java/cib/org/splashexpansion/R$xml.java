package cib.org.splashexpansion;

/**
 * XML resource IDs. Resources.getXml opens one as an XmlResourceParser.
 */
public final class R$xml {
  public static final int backup_rules = 2132213760;
  public static final int data_extraction_rules = 2132213761;
}
