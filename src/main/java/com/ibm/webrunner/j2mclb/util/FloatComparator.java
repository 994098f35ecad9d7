package com.ibm.webrunner.j2mclb.util;

import java.io.Serializable;

public class FloatComparator implements Comparator,Serializable {
	private static final String COPYRIGHT = "Licensed Material - Property of Northwind\nNorthwind(R) VisualAge(TM) for Java(TM) Version 2.0\n(C) Copyright Northwind 1998 - All Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure\nrestricted by GSA ADP Schedule Contract with Northwind.";
/**
 * Compare two floats.
 * @return -1 if obj1 < obj2; 1 if obj1 > obj2; 0 if obj1 equals obj2.
 * @param obj1 java.lang.Object
 * @param obj2 java.lang.Object
 */
public int compare(Object obj1, Object obj2) {
  // If the same
  if(obj1 == obj2) return 0;
  
  // Null sorts before any number. Two nulls were already handled by the identity check above.
  if(obj1==null) return -1;
  if(obj2==null) return 1;
  // A non-Number argument throws ClassCastException. NaN is neither less nor greater than
  // anything, so it compares as equal.
  float num1 = ((Number)obj1).floatValue();
  float num2 = ((Number)obj2).floatValue();
  
  if (num1 < num2)
    return -1;
  else if(num1 > num2)
    return 1;
  else
    return 0;
}
}
