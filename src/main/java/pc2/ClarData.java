/*
 * Extends SubmissionData with private answer and question strings, both initially null.
 */
package pc2;

public class ClarData extends SubmissionData {

    private String answer = null;

    private String question = null;

}
