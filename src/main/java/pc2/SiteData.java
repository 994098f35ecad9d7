package pc2;

/**
 * A contest site; its id is the site number.
 */
public class SiteData extends PropertyItem {
}
