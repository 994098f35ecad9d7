/*
 * A panel with no layout manager that holds one view component and scrolls it by moving the view
 * to negative coordinates, so the view position is the negated location of the view. setView
 * replaces the single child and resets the position to the origin.
 */
package com.ibm.webrunner.j2mclb;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Point;

import javax.swing.JPanel;

public class Viewport
	extends JPanel
{
	private Component view;

	public Viewport()
	{
		super(null);
	}

	public synchronized Component getView()
	{
		return view;
	}

	public synchronized Point getViewPosition()
	{
		Component view = getView();

		if (view != null) {
			Point pos = view.getLocation();
			return new Point(-pos.x, -pos.y);
		}

		return new Point(0, 0);
	}

	public synchronized void setView(Component view)
	{
		this.view = view;
		removeAll();

		if (view != null) {
			add(view);
			setViewPosition(new Point(0, 0));
		}
	}

	/**
	 * Clamps only the far edge and mutates p: with a port 100 wide and a view 300 wide, x 250
	 * becomes 200, and a view narrower than the port pins x to 0.
	 */
	public synchronized void setViewPosition(Point p)
	{
		Component view = getView();

		if (view != null) {
			Dimension portSize = getSize();
			Dimension viewSize = view.getSize();

			if (p.x + portSize.width > viewSize.width) {
				p.x = viewSize.width - portSize.width;

				if (p.x < 0) {
					p.x = 0;
				}
			}
			if (p.y + portSize.height > viewSize.height) {
				p.y = viewSize.height - portSize.height;

				if (p.y < 0) {
					p.y = 0;
				}
			}

			view.setLocation(-p.x, -p.y);
		}
	}
}
