/*
 * Round JButton that is sized square, painted as a filled oval with an oval border, and hit-tested
 * against an ellipse, so clicks in its corners outside the oval do not reach it; main shows a demo
 * button.
 */
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Graphics;
import java.awt.Shape;
import java.awt.geom.Ellipse2D;

import javax.swing.JButton;
import javax.swing.JFrame;

public class CircleButton extends JButton {
	
	public Shape outline;

	public CircleButton(String label) {
		super(label);
		// Makes the preferred size square using the larger side, so 80 by 26 becomes 80 by 80.
		Dimension size = getPreferredSize();
		size.width = size.height = Math.max(size.width, size.height);
		setPreferredSize(size);
		// With content fill off, super.paintComponent draws only the label, on top of the custom
		// oval.
		setContentAreaFilled(false);
	} // constructor

	public void paintComponent(Graphics graphics) {
		// Armed means pressed with the pointer still over the button, and that state is shown in
		// light gray.
		if (getModel().isArmed()) {
			graphics.setColor(Color.lightGray);
		} else {
			graphics.setColor(getBackground());
		}
		graphics.fillOval(0, 0, getSize().width, getSize().height);
		super.paintComponent(graphics);
	} // paintComponent()

	// paints the border of the button
	public void paintBorder(Graphics graphics) {
		graphics.setColor(getForeground());
		graphics.drawOval(0, 0, getSize().width, getSize().height);
	} // paintBorder()

	public boolean contains(int x, int y) {
		// If the button has changed size, make a new shape object
		if ((outline == null) || !outline.getBounds().equals(getBounds())) {
			// The ellipse is rebuilt when its bounds differ from the button's and reused
			// otherwise.
			outline = new Ellipse2D.Float(0, 0, getWidth(), getHeight());
		}
		return outline.contains(x, y);
	} // contains()

	public static void main(String[] args) {
		JButton button;
		button = new CircleButton(Dialogs.decode(""));
		button.setBackground(Color.green);
		JFrame window = new JFrame();
		window.getContentPane().setBackground(Color.yellow);
		window.getContentPane().add(button);
		window.getContentPane().setLayout(new FlowLayout());
		window.setSize(150, 150);
		window.setVisible(true);
	} // main()
} // class
