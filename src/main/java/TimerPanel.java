/*
 * Counts an exam down on a one-second Swing timer and shows minutes and seconds. init() must run
 * before start() or any tick, since it creates both the label and the timer.
 */
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.Timer;

// The exam clock: each second takes a second off the time left and shows mm:ss.
public class TimerPanel extends JPanel implements ActionListener {
	public static final int EXAM_MINUTES = 30;
	public JLabel display;
	public int remainingMillis;
	public Timer timer;

	public void init() {
		display = new JLabel();
		timer = new Timer(1000, this);
	} // init()

	public void start() {
		timer.start();
	} // start()

	public void actionPerformed(ActionEvent evt) {
		// Clamped at zero. Integer division truncates, so 1,798,500 ms shows "29:58".
		remainingMillis = Math.max(0, remainingMillis - 1000);
		int seconds = remainingMillis / 1000;
		display.setText(String.format("%02d:%02d", seconds / 60, seconds % 60));
	} // actionPerformed()
} // class
