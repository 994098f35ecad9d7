package pc2.ex;

/**
 * Base of the team's window (pc2.team.TeamFrame); everything a team does is
 * in BaseClient.
 */
public class TeamClient extends BaseClient {
}
