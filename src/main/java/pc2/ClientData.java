/*
 * Holds one contest account: login and display names, team and school details, region, super-user
 * and active flags, balloon info and a startup state. Most members are plain getters and setters.
 * The password is stored with each character XORed by a constant and is XORed back on read. The
 * startup state is delegated to a ClientStartupState created in the constructor.
 */
package pc2;

public class ClientData extends DatabaseEntry {

    private String password = null; /*
                                         * client password, kept XOR-obscured
                                         */

    private boolean active = true; /*
                                         * true if still active in contest
                                         */

    private Long siteID;

    public boolean isLoggedOn = false;

    public ClientStartupState currentStartupState;

    private String loginName = ""; /*
                                         * this clients "account name" -- login
                                         * name
                                         */

    private String displayName = ""; /*
                                         * Name that would be displayed for
                                         * team/judge/other
                                         */

    private String os; /*
                                         * this clients machine OS
                                         */

    private int regionId; /* Region number this judge/team/client belongs to */

    private String memberNames; /* List of memberNames for a team */

    private String otherInfo; /* any other information startup should have */

    private String schoolName = "";

    private String schoolShortName = "";

    private String teamName = "";

    private String fullTeamName = "";

    private int externalID = 0; // external Id

    private boolean superUser = false; // is this account a super account?

    /**
     * Each instance starts with its own BalloonInfo; setBalloonInfo replaces the reference.
     */
    private BalloonInfo theBalloonInfo = new BalloonInfo();

    public ClientData() {

        // Created here so the startup-state accessors can delegate without a null check; the field
        // is public, so other code may replace the object.
        currentStartupState = new ClientStartupState();

    }

    public BalloonInfo getBalloonInfo() {
        return theBalloonInfo;
    }

    public String getDisplayName() {
        return displayName;
    }

    public int getExternalID() {
        return externalID;
    }

    public String getFullTeamName() {
        return fullTeamName;
    }

    public String getKey() {
        // siteID is a Long, so an unset site gives keys such as "null:3".
        return siteID + ":" + getID();
    }

    public String getLoginName() {
        return loginName;
    }

    public String getMemberNames() {
        return memberNames;
    }

    public String getOS() {
        return os;
    }

    public String getOtherInfo() {
        return otherInfo;
    }

    public String getPassword() {
        // setPassword must have run first: while password is still null, new StringBuffer(null)
        // throws NullPointerException.
        StringBuffer sb = new StringBuffer(password);
        String p = new String("");
        for (int i = 0; i < sb.length(); i++) {
            // XOR with the same constant undoes the stored form: 'A' (0x41) is kept as 0xFABB and
            // comes back here as 0x41. Both operands fit in 16 bits, so the char cast loses
            // nothing.
            p = p + (char) (sb.charAt(i) ^ 0xFAFA);
        }
        return p;
    }

    public int getRegionID() {
        return regionId;
    }

    public String getSchoolName() {
        return schoolName;
    }

    public String getSchoolShortName() {
        return schoolShortName;
    }

    public Long getSiteID() {
        return siteID;
    }

    public int getStartupState() {
        // Reads through to the ClientStartupState object, so the value follows any update made
        // through that object.
        return currentStartupState.getStartupState();
    }

    public boolean getSuperUser() {
        return superUser;
    }

    public String getTeamName() {
        return teamName;
    }

    public boolean isActive() {
        return active;
    }

    public void setActive(boolean b) {
        active = b;
    }

    public void setBalloonInfo(BalloonInfo bi) {
        theBalloonInfo = bi;
    }

    public void setDisplayName(String l) {
        displayName = l;
    }

    public void setExternalID(int id) {
        externalID = id;
    }

    public void setFullTeamName(String fullTeamName) {
        this.fullTeamName = fullTeamName;
    }

    public void setLoginName(String l) {
        loginName = l;
    }

    public void setMemberNames(String s) {
        memberNames = s;
    }

    public void setOS(String s) {
        os = s;
    }

    public void setOtherInfo(String s) {
        otherInfo = s;
    }

    public void setPassword(String s) {
        // A null argument throws at the StringBuffer; an empty string stores an empty password,
        // which getPassword returns as empty.
        StringBuffer sb = new StringBuffer(s);
        password = "";
        for (int i = 0; i < s.length(); i++) {
            // Each character is stored XORed with the constant, and getPassword applies the same
            // XOR to recover it.
            password = password + (char) (sb.charAt(i) ^ 0xFAFA);
        }
    }

    public void setRegionID(int regionID) {
        regionId = regionID;
    }

    public void setSchoolName(String schoolName) {
        this.schoolName = schoolName;
    }

    public void setSchoolShortName(String schoolShortName) {
        this.schoolShortName = schoolShortName;
    }

    public void setSiteID(Long id) {
        siteID = id;
    }

    /**
     * 
     * @param newStartupState
     *            New mode that client should be put into.
     * 
     */

    public void setStartupState(int newStartupState) {
        // Writes into the currentStartupState object, and getStartupState reads the value back
        // from there.
        currentStartupState.setStartupState(newStartupState);
    }

    public void setSuperUser(boolean b) {
        superUser = b;
    }

    public void setTeamName(String teamName) {
        this.teamName = teamName;
    }
}
