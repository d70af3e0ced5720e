/*
 * Checks three small components on their own: the round button's hit area, the countdown's
 * ticking, and the verifier's failure when its process cannot start.
 */
import static org.junit.jupiter.api.Assertions.*;

import java.io.UncheckedIOException;

import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

class ProgramsTest {

	@Test
	void circleButtonTakesClicksOnlyInsideItsCircle() {
		CircleButton button = new CircleButton("");
		button.setSize(40, 40);
		// For a 40 by 40 button, the centre (20, 20) is inside, and the corner point (2, 2), about
		// 25 px from the centre, falls outside a 20 px radius.
		assertTrue(button.contains(20, 20));
		assertFalse(button.contains(2, 2));
	}

	@Test
	void countdownCountsDownEachSecond() throws Exception {
		CountdownFrame countdown = new CountdownFrame();
		Thread.sleep(3000);
		// The timer is stopped on the event thread, so no tick can change remaining after the
		// check starts.
		SwingUtilities.invokeAndWait(countdown.timer::stop);
		SwingUtilities.invokeAndWait(countdown.progressMonitor::close); // after the last tick's update
		countdown.dispose();
		// The bound leaves slack for a late first tick.
		assertTrue(countdown.remaining <= 98, "remaining " + countdown.remaining);
	}

	@Test
	void fileVerifierReportsACommandThatCannotStart() {
		// The failed start is expected to surface as an UncheckedIOException rather than a checked
		// one.
		assertThrows(UncheckedIOException.class, new FileVerifier()::verify); // its command is blank
	}
}
