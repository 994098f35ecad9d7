/*
 * Extends SubmissionInfo with a private subject string that starts empty.
 */
package pc2;

public class ClarInfo extends SubmissionInfo {

    private String subject=""; 

}
