package com.ibm.webrunner.j2mclb.util;

import java.io.Serializable;

public class ShortComparator implements Comparator,Serializable {
	private static final String COPYRIGHT = "Licensed Material - Property of Northwind\nNorthwind(R) VisualAge(TM) for Java(TM) Version 2.0\n(C) Copyright Northwind 1998 - All Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure\nrestricted by GSA ADP Schedule Contract with Northwind.";
/**
 * Compare two shorts.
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
  // Values are narrowed to short. Numbers outside its range wrap around, for example 40000 becomes
  // -25536.
  short num1 = ((Number)obj1).shortValue();
  short num2 = ((Number)obj2).shortValue();
  
  if (num1 < num2)
    return -1;
  else if(num1 > num2)
    return 1;
  else
    return 0;
}
}
