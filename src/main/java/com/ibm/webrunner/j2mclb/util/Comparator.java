package com.ibm.webrunner.j2mclb.util;

import java.io.Serializable;

/**
 * <code>Comparator</code> defines the interface that a class must implement to support comparison.
 * <p>Implementors of the <code>Comparator</code> interface are expected to perform a
 * case-sensitive comparison of two objects.
 *
 */
public interface Comparator extends Serializable
{
/**
 * <code>compare()</code> compares two objects and returns an int based on the object's natural
 * ordering. 
 * @param   do1    the first object being compared
 * @param   do2    the second object being compared
 * @return  int
 */
public
int compare(Object do1, Object do2);
}
