package com.ibm.webrunner.j2mclb;

import java.awt.Dimension;
import java.awt.Graphics;

/** Something that has a size and can paint itself.
 */

public interface Paintable {

	/** The getSize method is used to get the size of the Paintable implimentation.
	 */
	public Dimension getSize();
	
	/** The paint method is used to paint the Paintable implimentation.
	 */	
	public void paint(Graphics g);

}
