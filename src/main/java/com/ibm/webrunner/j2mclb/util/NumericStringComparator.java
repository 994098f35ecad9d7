package com.ibm.webrunner.j2mclb.util;

public class NumericStringComparator implements Comparator {
  /**
   * Compare two objects.
   * @return -1 if obj1 < obj2; 1 if obj1 > obj2; 0 if obj1 equals obj2.
   * @param obj1 java.lang.Object
   * @param obj2 java.lang.Object
   */
  public int compare(Object obj1, Object obj2) {

    // If the same
    if (obj1 == obj2)
      return 0;

    // Null sorts before any value.
    if (obj1 == null)
      return -1;
    if (obj2 == null)
      return 1;

    // Each argument's string must parse as a float, or NumberFormatException is thrown. "10" sorts
    // after "9", unlike in a string comparison.
    float num1 = Float.valueOf(obj1.toString()).floatValue();
    float num2 = Float.valueOf(obj2.toString()).floatValue();

    if (num1 < num2)
      return -1;
    else if (num1 > num2)
      return 1;
    else
      return 0;
    
  }
}
