import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.text.SimpleDateFormat;
import java.util.Date;

import javax.swing.JFrame;
import javax.swing.ProgressMonitor;
import javax.swing.SwingUtilities;
import javax.swing.Timer;
import javax.swing.UIManager;
import javax.swing.UnsupportedLookAndFeelException;

public class CountdownFrame extends JFrame implements ActionListener {
	public ProgressMonitor progressMonitor;
	public static int count = 0;
	public Timer timer;
	public SimpleDateFormat dateFormat = new SimpleDateFormat(Dialogs
			.decode(""));
	private static final int START = 0;
	public int remaining = 100;

	// Timers count down from 100 sec to 0
	public CountdownFrame() {
		super(Dialogs.decode(""));
		setSize(250, 100);
		setDefaultCloseOperation(EXIT_ON_CLOSE);
		progressMonitor = new ProgressMonitor(null, // parent
				Dialogs.decode(""), // label
				Dialogs.decode(""), // initial note
				START, // minimum
				100 // maximum
		);
		timer = new Timer(1000, this);
		timer.start();

		progressMonitor.setNote(Dialogs.decode("")
				+ remaining + Dialogs.decode(""));
		setVisible(true);
	} // constructor

	public static void main(String[] args) {
		try {
			UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
		} catch (ClassNotFoundException ex) {
			ex.printStackTrace();
		} catch (InstantiationException ex) {
			ex.printStackTrace();
		} catch (IllegalAccessException ex) {
			ex.printStackTrace();
		} catch (UnsupportedLookAndFeelException ex) {
			ex.printStackTrace();
		}

		UIManager.put(Dialogs.decode(""),
				Dialogs.decode(""));
		CountdownFrame frame = new CountdownFrame();
	} // main()

	public void actionPerformed(ActionEvent evt) {
		// * Invoked by the timer; send a Runnable to the EDT queue
		SwingUtilities.invokeLater(new UpdateTask());
	} // actionPerformed()

	class UpdateTask implements Runnable {
		
		public void run() {
			// * Operations to be run on the EDT thread

			// * Operations on the Progress Monitor which must be performed on
			// * the EDT thread.

			if (progressMonitor.isCanceled()) {
				progressMonitor.close();
				System.exit(1);
			} // if canceled
			if (remaining == 0) {
				timer.stop();
				System.exit(1);
			} // if remaining

			progressMonitor.setProgress(remaining);
			progressMonitor.setNote(Dialogs.decode("")
					+ dateFormat.format(new Date(remaining * 1000))
					+ Dialogs.decode(""));
			System.out.println(dateFormat.format(new Date(remaining * 1000)));
			--remaining;
		} // run()
	} // inner class

} // class
