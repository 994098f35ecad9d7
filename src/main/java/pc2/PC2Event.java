package pc2;

/**
 * Event type codes 1 to 24, each unique, with a name lookup in toString.
 */
public class PC2Event {

  /**
   * Indicates that a run submission request was received.
   */
  public static final int run_submitted = 1;

  /**
   * Indicates that a run was evaluated.
   */
  public static final int run_evaluated = 2;

  /**
   * Indicates that a run was selected for evaluation.
   */
  public static final int run_selected = 3;

  /**
   * Indicates that a queue of evaluatable runs is available.
   */
  public static final int run_available = 4;

  /**
   * Indicates that a run has been completely evaluated.
   */
  public static final int run_completed = 5;

  /**
   * Indicates that the meta-data for a run has been updated.
   */
  public static final int run_updated = 6;

  /**
   * Indicates that a client has logged on or off.
   */

  public static final int client_logged_on_off = 7;

  /**
   * Indicates that a clients local properties file has been updated.
   */

  public static final int local_property_updated = 8;

  /**
   * Indicates that a global properties file has been updated.
   */

  public static final int global_property_updated = 9;

  /**
   * Indicates that a clarification has been submitted.
   */

  public static final int clarification_submitted = 10;

  /**
   * Indicates that a clarification has been answered.
   */

  public static final int clarification_answered = 11;

  /**
   * Indicates that a server has logged on.
   */

  public static final int server_logged_on = 12;

  /**
   * Inidcates that a server has logged off.
   */

  public static final int server_logged_off = 13;

  /**
   * Indicates that a contest has been started.
   */

  public static final int contest_started = 14;

  /**
   * Indicates that a contest has been stopped.
   */

  public static final int contest_stopped = 15;

  /**
   * Indicates that the board properties have been updated.
   */

  public static final int board_property_updated = 16;

  /**
   * Indicates that site data has been added or removed.
   */

  public static final int site_data_change = 17;

  /**
   * Indicates that a run's status changed.
   */

  public static final int run_status_update = 18;

  /**
   * Indicates that a run has been selected for judging.
   */

  public static final int run_being_judged = 19;

  /**
   * Indicates that the contest has been reset.
   */

  public static final int contest_reset_refresh = 20;

  /**
   * Indicates that the client should refresh their data.
   */

  public static final int client_refresh = 21;
  
  /**
   * Run_newrun (22) has no description but is still a valid code for toString.
   */
  public static final int run_newrun = 22 ;
  /**
   * Indicates that a clarification has been selected 
   */

  public static final int clarification_selected = 23;

  /**
   * Indicates that a client has had their password changed.
   */

  public static final int client_password_change = 24;

  public PC2Event() {
  }

  /**
   * Every returned name ends with a trailing space, so callers comparing names must allow for it.
   * Codes outside 1 to 24 give null. The tests go in no numeric order, so a new code needs its own
   * test added here.
   */
  public static String toString(int i) {
    if (i == run_submitted)
      return "run_submitted ";
    if (i == run_evaluated)
      return "run_evaluated ";
    if (i == run_selected)
      return "run_selected ";
    if (i == run_available)
      return "run_available ";
    if (i == run_completed)
      return "run_completed ";
    if (i == run_updated)
      return "run_updated ";
    if (i == client_logged_on_off)
      return "client_logged_on_off ";
    if (i == local_property_updated)
      return "local_property_updated ";
    if (i == global_property_updated)
      return "global_property_updated ";
    if (i == clarification_selected)
      return "clarification_selected ";
    if (i == clarification_answered)
      return "clarification_answered ";
    if (i == server_logged_on)
      return "server_logged_on ";
    if (i == server_logged_off)
      return "server_logged_off ";
    if (i == contest_started)
      return "contest_started ";
    if (i == contest_stopped)
      return "contest_stopped ";
    if (i == board_property_updated)
      return "board_property_updated ";
    if (i == site_data_change)
      return "site_data_change ";
    if (i == run_status_update)
      return "run_status_update ";
    if (i == run_being_judged)
      return "run_being_judged ";
    if (i == contest_reset_refresh)
      return "contest_reset_refresh ";
    if (i == client_refresh)
      return "client_refresh ";
    if (i == run_newrun)
      return "run_newrun ";
    if (i == clarification_submitted)
      return "clarification_submitted ";
    if (i == client_password_change)
      return "client_password_change ";
    return null;
  }

}
