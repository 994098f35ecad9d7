/*
 * Converts between integer client type codes and their lowercase names. elements() lists the six
 * names from administrator through custom, and isValidType(String) scans that list.
 * isValidType(int) also accepts codes 10 and 42. toInt and toString convert a name to a code and a
 * code to a name, returning 0 or null when there is no match. The class holds only constants, so
 * calls need no particular order.
 */
package pc2;

import java.util.Enumeration;
import java.util.Vector;

public class PC2ClientType {

  public static final int ADMINISTRATOR = 1; 
  public static final int CHIEFJUDGE = 2; 
  public static final int JUDGE = 3; 
  public static final int TEAM = 4; 
  public static final int SCOREBOARD = 5; 
  public static final int CUSTOM = 6; 
  public static final int SERVER = 42; 
  
  public static final String administratorString = "administrator"; 
  public static final String chiefjudgeString = "chiefjudge"; 
  public static final String judgeString = "judge"; 
  public static final String teamString = "team"; 
  public static final String scoreboardString = "scoreboard"; 
  public static final String customString = "custom"; 
  public static final String serverString = "server"; 
  
  public static final int CONNTEST = 10; 
  public static final String conntestString = "server"; 
  
  public PC2ClientType(){
  }
  
  /**
   * A new Vector is built on every call. "server" is not included, so the list holds only the six
   * client roles.
   */
  public static Enumeration elements(){
    
    Vector v = new Vector();
    
    v.addElement(administratorString);
    v.addElement(chiefjudgeString);
    v.addElement(judgeString);
    v.addElement(teamString);
    v.addElement(scoreboardString);
    v.addElement(customString);
    Enumeration e = v.elements();
    
    return e;
  }
  
  public static boolean isValidType(int i){
    switch(i){
    case 1:  
    case 2:
    case 3:
    case 4:
    case 5:
    case 6:
    case 10:
    case 42:
      return true;
    default:
      return false;
    }
  }
  
  /**
   * This is a linear scan over elements(), so "server" returns false here even though its codes
   * pass isValidType(int). A null s throws NullPointerException at equals.
   */
  public static boolean isValidType(String s){
    Enumeration e = elements();
    
    while(e.hasMoreElements()) {
      String type = (String) e.nextElement();
      if (s.equals(type)) {
        return true;
      }
    }
    return false;
  }
  
  /**
   * For example, "team" gives 4 and "server" gives 42. Any unmatched name gives 0, which
   * isValidType(int) rejects. A null s throws NullPointerException.
   */
  public static int toInt(String s){
    if (s.equals(administratorString)){
      return 1;
    }
    if (s.equals(chiefjudgeString)){
      return 2; 
    }
    if (s.equals(judgeString)){
      return 3;
    }
    if (s.equals(teamString)){
      return 4;
    }
    if (s.equals(scoreboardString)){
      return 5;
    }
    if (s.equals(customString)){
      return 6;
    }
    if (s.equals(serverString)){
      return 42;
    }
    
    if (s.equals(serverString)){
      return 10;
    }
    return 0;
  }
  
  /**
   * Codes 10 and 42 both give "server", so toInt(toString(10)) yields 42.
   */
  public static String toString(int i){
    switch(i){
    case 1:  return administratorString;
    case 2:  return chiefjudgeString;
    case 3:  return judgeString;
    case 4:  return teamString;
    case 5:  return scoreboardString;
    case 6:  return customString;
    case 10:  return serverString;
    case 42:  return serverString;
    default: return null;
    }
  }
}
