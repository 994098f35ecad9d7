package pc2;

/**
 * A run, as the filters see it.
 */
public interface ISubmission {

    Long getProblemID();

    Long getTeamID();

    Long getLanguageID();

    long getElapsedTime();
}
