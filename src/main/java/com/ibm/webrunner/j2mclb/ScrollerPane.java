/*
 * A Swing panel that shows part of a view component through a viewport. It keeps optional column
 * and row headers aligned with that view and places four optional corner components and two scroll
 * bars around it. A single EventHandler listens to both bars, the pane and each current view. Bar
 * movements become setViewPosition calls on all three viewports, and resizes re-sync header sizes
 * and rerun layout. Layout chooses which bars to show from the view's preferred size and the two
 * policies, sets the bounds of every region, then copies the viewport's size and position back
 * into the bar values.
 */
package com.ibm.webrunner.j2mclb;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.LayoutManager;
import java.awt.Point;
import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;
import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.Serializable;
import java.util.Hashtable;

import javax.swing.JPanel;
import javax.swing.JScrollBar;
import javax.swing.ScrollPaneConstants;

public class ScrollerPane
	extends JPanel
	implements ScrollPaneConstants
{
	/**
	 * Returned by getVersion; setVersion always throws, so the value cannot be changed through the
	 * property.
	 */
	public static final String VERSION = "1.00";

	// Contains various areas of the scroll pane:
	//   - upper left corner, column header, upper right corner
	//   - row header, viewport (to contain view), vertical scroll bar
	//   - lower left corner, horizontal scroll bar, lower right corner
	private Viewport columnHeader = new Viewport();
	private Viewport rowHeader    = new Viewport();
	private Viewport viewport     = new Viewport();

	/**
	 * Keyed by the four corner constants; setCorner is the only writer and keeps each stored
	 * corner added as a child of this panel.
	 */
	private Hashtable corners = new Hashtable(4);
	private JScrollBar hbar = new JScrollBar(JScrollBar.HORIZONTAL);
	private JScrollBar vbar = new JScrollBar(JScrollBar.VERTICAL);

	/**
	 * Checked in the setters and read by Layout on each layoutContainer call; changing a policy
	 * does not itself rerun layout.
	 */
	private int hbarPolicy = HORIZONTAL_SCROLLBAR_AS_NEEDED;
	private int vbarPolicy = VERTICAL_SCROLLBAR_AS_NEEDED;

	/**
	 * When set, positions are rounded to the bar's unit increment: setViewPosition rounds to the
	 * nearest multiple, while the adjustment handler rounds up.
	 */
	private boolean hbarSnap = false;
	private boolean vbarSnap = false;

	/**
	 * Shared by both bars, the pane and every current view, so the remove-then-add pairs elsewhere
	 * keep it registered once per source.
	 */
	private EventHandler handler = new EventHandler();

	public ScrollerPane()
	{
		this(null, HORIZONTAL_SCROLLBAR_AS_NEEDED, VERTICAL_SCROLLBAR_AS_NEEDED);
	}

	public ScrollerPane(int hPolicy, int vPolicy)
	{
		this(null, hPolicy, vPolicy);
	}

	public ScrollerPane(Component view)
	{
		this(view, HORIZONTAL_SCROLLBAR_AS_NEEDED, VERTICAL_SCROLLBAR_AS_NEEDED);
	}

	/**
	 * Layout is installed and listeners registered before the regions are added; the policy
	 * setters run last and throw IllegalArgumentException for an unknown value.
	 */
	public ScrollerPane(Component view, int hPolicy, int vPolicy)
	{
		// Starts with no layout manager; the Layout instance installed next positions every child.
		super(null);

		setLayout(new Layout());
		init();

		add(columnHeader);
		add(rowHeader);
		add(viewport);
		add(vbar);
		add(hbar);

		setViewportView(view);
		setHorizontalScrollBarPolicy(hPolicy);
		setVerticalScrollBarPolicy(vPolicy);
	}

	public synchronized Component getColumnHeaderView()
	{
		return columnHeader.getView();
	}

	protected Viewport getColumnHeaderViewport()
	{
		return columnHeader;
	}

	public Component getCorner(String key)
	{
		return (Component)corners.get(key);
	}

	public JScrollBar getHorizontalScrollBar()
	{
		return hbar;
	}

	public int getHorizontalScrollBarPolicy()
	{
		return hbarPolicy;
	}

	public synchronized Component getRowHeaderView()
	{
		return rowHeader.getView();
	}

	protected Viewport getRowHeaderViewport()
	{
		return rowHeader;
	}

	public boolean getSnapToHorizontalUnitIncrement()
	{
		return hbarSnap;
	}

	public boolean getSnapToVerticalUnitIncrement()
	{
		return vbarSnap;
	}

	public String getVersion()
	{
		return VERSION;
	}

	public JScrollBar getVerticalScrollBar()
	{
		return vbar;
	}

	public int getVerticalScrollBarPolicy()
	{
		return vbarPolicy;
	}

	protected Viewport getViewport()
	{
		return viewport;
	}

	public synchronized Component getViewportView()
	{
		return viewport.getView();
	}

	/**
	 * Read from the scroll bar values, not the viewports, so it reports whatever the bars hold
	 * even after a viewport has clamped its own position.
	 */
	public Point getViewPosition()
	{
		return new Point(
			getHorizontalScrollBar().getValue(),
			getVerticalScrollBar().getValue()
		);
	}

	/**
	 * Safe to repeat: each listener is removed before being added, so calling this from both the
	 * constructor and readObject never doubles a registration.
	 */
	private void init()
	{
		hbar.removeAdjustmentListener(handler);
		hbar.addAdjustmentListener(handler);
		vbar.removeAdjustmentListener(handler);
		vbar.addAdjustmentListener(handler);

		removeComponentListener(handler);
		addComponentListener(handler);

		Component c;

		if ((c = columnHeader.getView()) != null) {
			c.removeComponentListener(handler);
			c.addComponentListener(handler);
		}
		if ((c = rowHeader.getView()) != null) {
			c.removeComponentListener(handler);
			c.addComponentListener(handler);
		}
		if ((c = viewport.getView()) != null) {
			c.removeComponentListener(handler);
			c.addComponentListener(handler);
		}
	}

	/**
	 * Restores the serialized fields, then runs init so the handler is listening to the bars, the
	 * pane and the current views again.
	 */
	private void readObject(ObjectInputStream s)
		throws ClassNotFoundException, IOException
	{
		s.defaultReadObject();
		init();
	}

	/**
	 * The new header takes the view's current width so both scroll horizontally over the same
	 * range; setting the same header again only re-syncs its width and listener without rerunning
	 * layout.
	 */
	public synchronized void setColumnHeaderView(Component content)
	{
		Component oldHeader = columnHeader.getView();

		if (oldHeader != null) {
			// Remove component listener from old header
			oldHeader.removeComponentListener(handler);
		}

		columnHeader.setView(content);

		if (content != null) {
			content.addNotify();
			content.addComponentListener(handler);

			// Match the width of the header to the view's
			Component view = getViewportView();

			if (view != null) {
				content.setSize(view.getSize().width, content.getSize().height);
			}
		}

		// Rerun layout if the header changed
		if (oldHeader != content) {
			doLayout();
		}
	}

	/**
	 * A key other than the four corner constants throws IllegalArgumentException, and a null key
	 * fails on key.equals. Any old corner is removed from the panel first; passing null clears the
	 * entry. Layout always reruns.
	 */
	public void setCorner(String key, Component corner)
	{
		if (
			!key.equals(UPPER_LEFT_CORNER)  &&
			!key.equals(UPPER_RIGHT_CORNER) &&
			!key.equals(LOWER_LEFT_CORNER)  &&
			!key.equals(LOWER_RIGHT_CORNER)
		) {
			throw new IllegalArgumentException(key);
		}

		Component oldCorner = (Component)corners.get(key);

		if (oldCorner != null) {
			remove(oldCorner);
		}

		if (corner == null) {
			corners.remove(key);
		}
		else {
			corners.put(key, corner);
			add(corner);
		}

		doLayout();
	}

	/**
	 * Only stores the policy; it takes effect on the next layoutContainer call.
	 */
	public void setHorizontalScrollBarPolicy(int hPolicy)
	{
		switch (hPolicy) {
			case HORIZONTAL_SCROLLBAR_ALWAYS:
			case HORIZONTAL_SCROLLBAR_AS_NEEDED:
			case HORIZONTAL_SCROLLBAR_NEVER:
				hbarPolicy = hPolicy;
				break;
			default:
				throw new IllegalArgumentException(String.valueOf(hPolicy));
		}
	}

	/**
	 * Same steps as setColumnHeaderView, but the header copies the view's height so it scrolls
	 * vertically over the same range.
	 */
	public synchronized void setRowHeaderView(Component content)
	{
		Component oldHeader = rowHeader.getView();

		if (oldHeader != null) {
			// Remove component listener from old header
			oldHeader.removeComponentListener(handler);
		}

		rowHeader.setView(content);

		if (content != null) {
			content.addNotify();
			content.addComponentListener(handler);

			// Match the height of the header to the view's
			Component view = getViewportView();

			if (view != null) {
				content.setSize(content.getSize().width, view.getSize().height);
			}
		}

		// Rerun layout if the header changed
		if (oldHeader != content) {
			doLayout();
		}
	}

	public void setSnapToHorizontalUnitIncrement(boolean bool)
	{
		hbarSnap = bool;
	}

	public void setSnapToVerticalUnitIncrement(boolean bool)
	{
		vbarSnap = bool;
	}

	/**
	 * Always throws, whatever the argument, so the version stays fixed.
	 */
	public void setVersion(String version)
	{
		throw new IllegalArgumentException();
	}

	public void setVerticalScrollBarPolicy(int vPolicy)
	{
		switch (vPolicy) {
			case VERTICAL_SCROLLBAR_ALWAYS:
			case VERTICAL_SCROLLBAR_AS_NEEDED:
			case VERTICAL_SCROLLBAR_NEVER:
				vbarPolicy = vPolicy;
				break;
			default:
				throw new IllegalArgumentException(String.valueOf(vPolicy));
		}
	}

	/**
	 * After the new view is installed, its width is pushed to the column header and its height to
	 * the row header so the headers track it; layout reruns only when the view object changes.
	 */
	public synchronized void setViewportView(Component content)
	{
		Component oldView = viewport.getView();

		if (oldView != null) {
			// Remove component listener from old view
			oldView.removeComponentListener(handler);
		}

		viewport.setView(content);

		if (content != null) {
			content.addNotify();
			content.addComponentListener(handler);

			Component header;

			// Match the width of the column header to the new view's
			header = getColumnHeaderView();

			if (header != null) {
				header.setSize(content.getSize().width, header.getSize().height);
			}

			// Match the height of the row header to the new view's
			header = getRowHeaderView();

			if (header != null) {
				header.setSize(header.getSize().width, content.getSize().height);
			}
		}

		if (oldView != content) {
			doLayout();
		}
	}

	/**
	 * Snapping rounds to the nearest multiple: with a unit increment of 10, x 14 leaves remainder
	 * 4 < 5 and becomes 10, while x 16 leaves 6 and becomes 20. The caller's Point is modified in
	 * place, and with snapping on the unit increment must be nonzero. The scroll bars are not
	 * updated here.
	 */
	public void setViewPosition(Point p)
	{
		if (getSnapToHorizontalUnitIncrement()) {
			int inc = getHorizontalScrollBar().getUnitIncrement();

			if ((p.x % inc) < (inc / 2)) {
				p.x = (p.x / inc) * inc;
			}
			else {
				p.x = (p.x / inc + 1) * inc;
			}
		}

		if (getSnapToVerticalUnitIncrement()) {
			int inc = getVerticalScrollBar().getUnitIncrement();

			if ((p.y % inc) < (inc / 2)) {
				p.y = (p.y / inc) * inc;
			}
			else {
				p.y = (p.y / inc + 1) * inc;
			}
		}

		// Update all three viewports
		getColumnHeaderViewport().setViewPosition(new Point(p.x, 0));
		// Each viewport clamps its own point; the column header follows only x and the row header
		// only y, so headers stay aligned with the view.
		getRowHeaderViewport().setViewPosition(new Point(0, p.y));
		getViewport().setViewPosition(new Point(p.x, p.y));
	}

	/**
	 * Keeps the headers in step with the view: resizes re-sync sizes and layout, and bar movements
	 * move all three viewports.
	 */
	class EventHandler
		implements ComponentListener, AdjustmentListener, Serializable
	{
		public void componentHidden(ComponentEvent evt)
		{
		}

		public void componentMoved(ComponentEvent evt)
		{
		}

		/**
		 * A resize of the pane itself only re-clamps the viewports against their new sizes. A
		 * resize of any other watched component (the view or a header) reruns layout, and a view
		 * resize first copies its width to the column header and its height to the row header.
		 */
		public void componentResized(ComponentEvent evt)
		{
			Component comp = evt.getComponent();

			if (comp == ScrollerPane.this) {
				Viewport viewport;

				if ((viewport = getViewport()) != null) {
					// Re-applying the current position makes Viewport clamp it again: with a
					// 500-wide view at x 250, growing the port from 200 to 300 gives 250 + 300 >
					// 500, so x becomes 200.
					viewport.setViewPosition(viewport.getViewPosition());
				}
				if ((viewport = getColumnHeaderViewport()) != null) {
					viewport.setViewPosition(viewport.getViewPosition());
				}
				if ((viewport = getRowHeaderViewport()) != null) {
					viewport.setViewPosition(viewport.getViewPosition());
				}
			}
			else {
				if (comp == getViewportView()) {
					Component partOfHeader;
					Dimension viewSize = comp.getSize();

					if ((partOfHeader = getColumnHeaderView()) != null) {
						partOfHeader.setSize(
							viewSize.width, partOfHeader.getSize().height
						);
					}
					if ((partOfHeader = getRowHeaderView()) != null) {
						partOfHeader.setSize(
							partOfHeader.getSize().width, viewSize.height
						);
					}
				}

				doLayout();
			}
		}

		public void componentShown(ComponentEvent evt)
		{
		}

		/**
		 * Both bars are read whichever one moved, so x and y are always applied together to all
		 * three viewports.
		 */
		public void adjustmentValueChanged(AdjustmentEvent evt)
		{
			Object adjuster = evt.getSource();
			JScrollBar horiz = getHorizontalScrollBar();
			JScrollBar vert  = getVerticalScrollBar();

			// Sanity check
			if (adjuster == vert || adjuster == horiz) {
				int x = horiz.getValue();
				int y = vert.getValue();

				// This snap rounds up unless already aligned: with an increment of 10, 14 becomes
				// 20 and 20 stays 20.
				if (getSnapToHorizontalUnitIncrement()) {
					int inc = getHorizontalScrollBar().getUnitIncrement();

					if (x % inc == 0) {
						x = (x / inc) * inc;
					}
					else {
						x = (x / inc + 1) * inc;
					}
				}
				if (getSnapToVerticalUnitIncrement()) {
					int inc = getVerticalScrollBar().getUnitIncrement();

					if (y % inc == 0) {
						y = (y / inc) * inc;
					}
					else {
						y = (y / inc + 1) * inc;
					}
				}

				getColumnHeaderViewport().setViewPosition(new Point(x, 0));
				getRowHeaderViewport().setViewPosition(new Point(0, y));
				getViewport().setViewPosition(new Point(x, y));
			}
		}
	}

	class Layout
		implements LayoutManager, Serializable
	{
		/**
		 * The horizontal bar gets value = view x, extent = viewport width, range 0 to view width,
		 * and a block increment of one viewport width. The vertical bar is set the same way unless
		 * the window runs past the bottom of the view.
		 */
		private void setScrollBarValues()
		{
			// Determine the position, size, and extent of the view
			Viewport viewport = getViewport();
			Component view = viewport.getView();
			Dimension viewportSize = viewport.getSize();
			Point position = viewport.getViewPosition();
			Dimension viewSize = (view != null) ? view.getSize() : new Dimension();

			JScrollBar horiz = getHorizontalScrollBar();
			JScrollBar vert  = getVerticalScrollBar();

			horiz.setValues(
				position.x, viewportSize.width,
				0, viewSize.width
			);
			horiz.setBlockIncrement(viewportSize.width);

			// If we are scrolled beyond the end of the cells, scroll
			// up so that the last cells are visible
			if (position.y + viewportSize.height <= viewSize.height) {
				vert.setValues(
					position.y, viewportSize.height,
					0, viewSize.height
				);
			}
			else {
				if (viewSize.height - viewportSize.height >= 0) {
					vert.setValues(
						viewSize.height - viewportSize.height, viewportSize.height,
						0, viewSize.height
					);
				}
				else {
					vert.setValues(
						0, viewportSize.height,
						0, viewSize.height
					);
				}
			}

			vert.setBlockIncrement(viewportSize.height);
		}

		public void addLayoutComponent(String name, Component comp)
		{
		}

		public void removeLayoutComponent(Component comp)
		{
		}

		public Dimension minimumLayoutSize(Container target)
		{
			return preferredLayoutSize(target);
		}

		public Dimension preferredLayoutSize(Container target)
		{
			// Fixed at 150 x 100 whatever the contents; minimumLayoutSize returns the same value.
			return new Dimension(150, 100);
		}

		/**
		 * The view's preferred size decides whether bars are needed, while the headers contribute
		 * their current sizes. Row header width, column header height and insets add to the space
		 * the content needs.
		 */
		public void layoutContainer(Container parent)
		{
			// Calculate view sizes
			JScrollBar horizBar = getHorizontalScrollBar();
			JScrollBar vertBar  = getVerticalScrollBar();
			Viewport colHeader  = getColumnHeaderViewport();
			Viewport rowHeader  = getRowHeaderViewport();
			Viewport viewPort   = getViewport();

			Component colHead   = colHeader.getView();
			Component rowHead   = rowHeader.getView();
			Component view      = viewPort.getView();
			Dimension parentSize = parent.getSize();
			Dimension colHeadSize = (colHead != null) ? colHead.getSize() :
				new Dimension(0, 0);
			Dimension rowHeadSize = (rowHead != null) ? rowHead.getSize() :
				new Dimension(0, 0);
			Dimension viewSize  = (view != null) ? view.getPreferredSize() :
				new Dimension(0, 0);

			Insets insets = parent.getInsets();
			int insetsW = insets.left + insets.right;
			int insetsH = insets.top + insets.bottom;

			int parentW   = parentSize.width;
			int parentH   = parentSize.height;

			int realViewW = viewSize.width + rowHeadSize.width + insetsW;
			int realViewH = viewSize.height + colHeadSize.height + insetsH;

			boolean needHBar = parentW < realViewW;
			boolean needVBar = parentH < realViewH;

			int hBarH = horizBar.getPreferredSize().height;
			int vBarW = vertBar.getPreferredSize().width;

			boolean needHBarWithVBar = parentW < realViewW + vBarW;
			boolean needVBarWithHBar = parentH < realViewH + hBarH;

			// Each bar takes space from the view, so one bar may force the other
			if (needHBar && needVBarWithHBar) {
				needVBar = true;
			}
			if (needVBar && needHBarWithVBar) {
				needHBar = true;
			}
			if (needHBar && needVBarWithHBar) {
				needVBar = true;
			}

			// Now determine if the user wants to force a scroll bar on or off
			int hbarPolicy = getHorizontalScrollBarPolicy();
			int vbarPolicy = getVerticalScrollBarPolicy();

			// Policies override the computed need, so NEVER hides a bar even when the content
			// overflows.
			if (hbarPolicy == HORIZONTAL_SCROLLBAR_NEVER) {
				needHBar = false;
			}
			else if (hbarPolicy == HORIZONTAL_SCROLLBAR_ALWAYS) {
				needHBar = true;
			}

			if (vbarPolicy == VERTICAL_SCROLLBAR_NEVER) {
				needVBar = false;
			}
			else if (vbarPolicy == VERTICAL_SCROLLBAR_ALWAYS) {
				needVBar = true;
			}

			// A hidden bar takes no space from the header and viewport regions, but corner and bar
			// bounds below still use the full bar thickness.
			int hbarSize = needHBar ? hBarH : 0; // final size
			int vbarSize = needVBar ? vBarW : 0; // final size

			// Calculate the view sections
			columnHeader.setBounds(
				insets.left + rowHeadSize.width,
				insets.top,
				parentSize.width - rowHeadSize.width - insetsW - vbarSize,
				colHeadSize.height
			);
			// The column header sits in the top strip right of the row header, the row header in
			// the left strip below the column header, and the viewport fills the rest minus any
			// shown bars.
			rowHeader.setBounds(
				insets.left,
				insets.top + colHeadSize.height,
				rowHeadSize.width,
				parentSize.height - colHeadSize.height - insetsH - hbarSize
			);
			viewport.setBounds(
				insets.left + rowHeadSize.width,
				insets.top + colHeadSize.height,
				parentSize.width - rowHeadSize.width - insetsW - vbarSize,
				parentSize.height - colHeadSize.height - insetsH - hbarSize
			);

			// Now work out the corners
			Component corner;

			// Each corner gets its cell's bounds but is shown only when both adjoining edges are
			// present; the upper-left corner needs both headers.
			if ((corner = getCorner(UPPER_LEFT_CORNER)) != null) {
				corner.setBounds(
					insets.left,
					insets.top,
					rowHeadSize.width,
					colHeadSize.height
				);
				corner.setVisible(
					colHead != null && rowHead != null
				);
			}

			// Occupies the top of the vertical bar's column and is shown only with a column header
			// and a visible vertical bar.
			if ((corner = getCorner(UPPER_RIGHT_CORNER)) != null) {
				corner.setBounds(
					parentSize.width - insets.right - vBarW,
					insets.top,
					vBarW,
					colHeadSize.height
				);
				corner.setVisible(
					colHead != null && needVBar
				);
			}

			if ((corner = getCorner(LOWER_LEFT_CORNER)) != null) {
				corner.setBounds(
					insets.left,
					parentSize.height - insets.bottom - hBarH,
					rowHeadSize.width,
					hBarH
				);
				corner.setVisible(
					rowHead != null && needHBar
				);
			}

			// Shown only when both bars are visible.
			if ((corner = getCorner(LOWER_RIGHT_CORNER)) != null) {
				corner.setBounds(
					parentSize.width - insets.right - vBarW,
					parentSize.height - insets.bottom - hBarH,
					vBarW,
					hBarH
				);
				corner.setVisible(
					needHBar && needVBar
				);
			}

			// Set the sizes of the scroll bars to suit
			horizBar.setBounds(
				insets.left + rowHeadSize.width,
				parentSize.height - insets.bottom - hBarH,
				parentSize.width - rowHeadSize.width - insetsW - vbarSize,
				hBarH
			);
			// Hidden bars still get bounds, so turning them on later needs only visibility and
			// values.
			horizBar.setVisible(needHBar);
			vertBar.setBounds(
				parentSize.width - insets.right - vBarW,
				insets.top + colHeadSize.height,
				vBarW,
				parentSize.height - colHeadSize.height - insetsH - hbarSize
			);
			// Bar values are set last because they read the viewport size set above; when the
			// values change, the bar notifies its adjustment listeners.
			vertBar.setVisible(needVBar);

			// Set the size and extent of the scroll bars
			setScrollBarValues();
		}
	}
}
