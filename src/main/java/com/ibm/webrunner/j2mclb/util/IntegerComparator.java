package com.ibm.webrunner.j2mclb.util;

import java.io.Serializable;

public class IntegerComparator implements Comparator,Serializable {
	private static final String COPYRIGHT = "Licensed Material - Property of Northwind\nNorthwind(R) VisualAge(TM) for Java(TM) Version 2.0\n(C) Copyright Northwind 1998 - All Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure\nrestricted by GSA ADP Schedule Contract with Northwind.";
/**
 * Compare two integers.
 * @return -1 if obj1 < obj2; 1 if obj1 > obj2; 0 if obj1 equals obj2.
 * @param obj1 java.lang.Object
 * @param obj2 java.lang.Object
 */
public int compare(Object obj1, Object obj2) {
  // If the same
  if(obj1 == obj2) return 0;
  
  // Null sorts before any number.
  if(obj1==null) return -1;
  if(obj2==null) return 1;
  // Values are truncated to int, so 1.2 and 1.9 compare as equal.
  int num1 = ((Number)obj1).intValue();
  int num2 = ((Number)obj2).intValue();

  if (num1 < num2)
    return -1;
  else if(num1 > num2)
    return 1;
  else
    return 0;
}
}
