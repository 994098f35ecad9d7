package pc2;

import java.io.Serializable;

/**
 * Base of ClarData.
 */
public class SubmissionData implements Serializable {
}
