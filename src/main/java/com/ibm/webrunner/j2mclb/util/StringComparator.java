package com.ibm.webrunner.j2mclb.util;

import java.io.Serializable;

public class StringComparator implements Comparator, Serializable {
  private static final String COPYRIGHT = "Licensed Material - Property of Northwind\nNorthwind(R) VisualAge(TM) for Java(TM) Version 2.0\n(C) Copyright Northwind 1998 - All Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure\nrestricted by GSA ADP Schedule Contract with Northwind.";
  /**
   * Compare the string forms of two objects.
   * @return -1 if obj1 < obj2; 1 if obj1 > obj2; 0 if obj1 equals obj2.
   * @param obj1 java.lang.Object
   * @param obj2 java.lang.Object
   */
  public int compare(Object obj1, Object obj2) {
    // If the same
    if (obj1 == obj2)
      return 0;

    // Null sorts before any non-null object.
    if (obj1 == null)
      return -1;
    if (obj2 == null)
      return 1;
    // Strings compare lexicographically by character code, so "10" sorts before "9" and uppercase
    // sorts before lowercase.
    int num= obj1.toString().compareTo(obj2.toString());
    if (num < 0)
      return -1;
    else if (num > 0)
      return 1;
    else
      return 0;
  }
}
