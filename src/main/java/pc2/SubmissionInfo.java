package pc2;

import java.io.Serializable;

/**
 * Base of ClarInfo.
 */
public class SubmissionInfo implements Serializable {
}
