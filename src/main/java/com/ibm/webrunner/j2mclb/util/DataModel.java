package com.ibm.webrunner.j2mclb.util;

import java.io.Serializable;

/**
 * <code>DataModel</code> is an interface supported by models that have a cardinality (number)
 * associated with them.
 */
public interface DataModel extends Serializable
{
}
