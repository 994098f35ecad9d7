package pc2;

import java.util.Enumeration;

/**
 * The contest's sites; a site's id is its site number.
 */
public class SiteTable extends PropertyItemTable {

    /**
     * @param item a SiteData
     */
    public Long addItem(Object item) {
        // The cast throws ClassCastException for anything but a SiteData, so this table only ever
        // holds sites.
        return putItem((SiteData) item);
    }

    /**
     * @return the id of the site with that name, or null.
     */
    public Long getID(String siteName) {
        // The first site whose name equals siteName wins, compared case-sensitively; no match
        // gives null.
        for (Enumeration e = elements(); e.hasMoreElements();) {
            SiteData site = (SiteData) e.nextElement();
            if (site.getName().equals(siteName)) {
                return site.getID();
            }
        }
        return null;
    }

    /**
     * @return the site's name, or null for an unknown site.
     */
    public String getSiteName(Long siteID) {
        // An unknown id comes back null here, and the check below turns that into a null name.
        SiteData site = (SiteData) getItem(siteID);
        if (site == null) {
            return null;
        }
        return site.getName();
    }
}
