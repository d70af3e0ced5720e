/*
 * Drives the quiz frame from the test thread. The frame is started once through main(), and every
 * test then shares that one frame, so each session-based test first opens a fresh session. Private
 * fields are read by reflection, and clicks run on the event thread. Steps that raise a modal
 * JOptionPane run on their own thread while answer() finds and clicks the pane.
 */
import static org.junit.jupiter.api.Assertions.*;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.awt.Window;
import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;

// The quiz as main() starts it: no licence file is made, so it runs in trial.
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class MainFrmaeTest {
	/**
	 * The background the tests expect on the chosen level button.
	 */
	static final Color SELECTED = new Color(103, 167, 0);
	/**
	 * Option fields in option order. Only three exist, so option(3) or higher throws
	 * ArrayIndexOutOfBoundsException.
	 */
	static final String[] OPTIONS = { "optionOneButton", "optionTwoButton", "optionThreeButton" };
	static MainFrmae frame;

	@BeforeAll
	static void start() throws Exception {
		// main() blocks on a modal dialog, so it runs through answer(), which picks that dialog's
		// first button.
		answer(() -> MainFrmae.main(new String[0]), 0); // the resume dialog
		// If no showing MainFrmae is found, the assertion fails here and every test in the class
		// fails with it.
		for (Frame each : Frame.getFrames()) {
			if (each instanceof MainFrmae && each.isShowing()) {
				frame = (MainFrmae) each;
			}
		}
		assertNotNull(frame);
	}

	@Test
	void startsInTrialAndRegisterOpensTheActivationWindow() throws Exception {
		assertEquals(SELECTED, frame.levelSixButton.getBackground());
		for (JButton level : new JButton[] { frame.levelOneButton, frame.levelTwoButton,
				frame.levelThreeButton, frame.levelFourButton, frame.levelFiveButton }) {
			assertFalse(level.isEnabled());
		}
		assertFalse(this.<JMenu>field("externalMenu").isEnabled());
		assertTrue(ActivationFrame.instance.isShowing()); // main() opened it with no machine code
		// Hidden first, so that isShowing() after the menu click proves the menu reopened it.
		ActivationFrame.instance.setVisible(false);
		click(this.<JMenuBar>field("menuBar").getMenu(2).getItem(0)); // Register > Activate
		assertTrue(ActivationFrame.instance.isShowing());

		// all() lists buttons depth-first in add order, which is what the indexes 0 and 2 rely on.
		List<JButton> buttons = all(ActivationFrame.instance.getContentPane(), JButton.class);
		click(buttons.get(2)); // About
		assertTrue(ActivationFrame.aboutDialog.isShowing());
		click((JButton) south(ActivationFrame.aboutDialog.getContentPane()));
		assertFalse(ActivationFrame.aboutDialog.isShowing());

		click(buttons.get(0)); // Activate: the registration form
		assertTrue(ActivationFrame.frame.isShowing());
		// Submitting raises a modal error dialog, which would block a plain click, so the step
		// goes through answer().
		answer(ActivationFrame.instance.submitButton::doClick, 0); // empty fields: the error dialog
		ActivationFrame.frame.setVisible(false);
	}

	@Test
	void greenLevelButtonStartsASessionAtTheFirstQuestion() throws Exception {
		answer(frame.levelSixButton::doClick, 0); // Yes
		assertTrue(frame.infoDialog.isShowing());
		assertShows(0);
		assertEquals(question(0).getItems().get(0), option(0).getText());
	}

	@Test
	void theClockRestartsAtTheExamLengthAndCountsDown() throws Exception {
		newSession();
		// More than (30 * 60 - 1) * 1000 = 1,799,000 ms left means at most one tick has passed
		// since the session reset the clock.
		assertTrue(frame.timerPanel.remainingMillis > (TimerPanel.EXAM_MINUTES * 60 - 1) * 1000);
		Thread.sleep(2500);
		String shown = frame.timerPanel.display.getText();
		// After 2.5 s, two ticks give "29:58". The range down to 29:55 leaves room for late or
		// extra ticks.
		assertTrue(shown.matches("29:5[5-9]"), shown);
	}

	@Test
	void nextAndPreviousKeepEachQuestionsAnswer() throws Exception {
		newSession();
		// Each question keeps its own choice: the third option here, the first option on the next
		// question, then both are checked again after moving back and forth.
		click(option(2));
		click(field("nextButton"));
		assertShows(1);
		click(option(0));
		click(field("previousButton"));
		assertShows(0);
		assertTrue(option(2).isSelected());
		click(field("nextButton"));
		assertTrue(option(0).isSelected());
	}

	@Test
	void submitScoresTheAnswersAndStopsTheClock() throws Exception {
		newSession();
		// getCount() is the zero-based right option. 1 - count picks the wrong one only while the
		// second question's right option is its first or second.
		click(option(question(0).getCount())); // right
		click(field("nextButton"));
		click(option(1 - question(1).getCount())); // wrong
		answer(this.<JButton>field("submitButton")::doClick, 0);
		assertFalse(this.<JButton>field("submitButton").isEnabled());
		assertEquals(0, frame.timerPanel.remainingMillis);
		// Only the first answer is right, and every other question is unanswered, so the score is
		// 1 over the total.
		assertEquals("1 / " + MainFrmae.questions.size(), Dialogs.getDialog().scoreLabel.getText());
	}

	@Test
	void nextPastTheLastQuestionSubmits() throws Exception {
		newSession();
		int last = MainFrmae.questions.size() - 1;
		for (int index = 0; index < last; ++index) {
			click(field("nextButton"));
		}
		// The last Next raises a confirmation, so it goes through answer().
		answer(this.<JButton>field("nextButton")::doClick, 0);
		assertShows(last);
		assertFalse(this.<JButton>field("submitButton").isEnabled());
		// A score of zero expects the new session to have cleared every earlier answer.
		assertEquals("0 / " + MainFrmae.questions.size(), Dialogs.getDialog().scoreLabel.getText());
	}

	@Test
	void aPageJumpKeepsTheAnswersOnBothSides() throws Exception {
		newSession();
		click(option(2));
		click(field("nextButton"));
		click(option(1));
		click(field("previousButton"));
		click(option(0)); // a new answer to the first question
		// The jump skips Previous and Next. The assertions show the current answer is still
		// stored, as the option's index in a string.
		SwingUtilities.invokeAndWait(() -> MainFrmae.getPageSelector(frame).setSelectedIndex(2));
		assertShows(2);
		assertEquals("0", frame.answers.get("0"));
		assertEquals("1", frame.answers.get("1"));
	}

	@Test
	void aboutOpensAndItsButtonHidesIt() throws Exception {
		click(field("aboutItem"));
		assertTrue(frame.aboutFrame.isShowing());
		click((JButton) south(frame.aboutFrame.getContentPane()));
		assertFalse(frame.aboutFrame.isShowing());
	}

	@Test
	@Order(Integer.MAX_VALUE) // leaves level five selected
	void levelFiveStandsInThePanelAndTheMenu() throws Exception {
		assertSame(field("levelPanel"), frame.levelFiveButton.getParent());
		JMenuItem item = field("levelFiveItem");
		assertTrue(this.<JMenu>field("externalMenu").isMenuComponent(item));
		click(item);
		assertEquals(SELECTED, frame.levelFiveButton.getBackground());
		assertNotEquals(SELECTED, frame.levelSixButton.getBackground());
		assertShows(0);
	}

	// File > New session, then the info dialog's OK
	void newSession() throws Exception {
		click(this.<JMenuBar>field("menuBar").getMenu(0).getItem(0));
		// The info dialog's OK is the SOUTH component of its BorderLayout content pane.
		click((JButton) south(frame.infoDialog.getContentPane()));
	}

	void assertShows(int index) throws Exception {
		assertEquals(question(index).getSerial(), this.<JLabel>field("questionLabel").getText());
	}

	static ProductInfo question(int index) {
		return (ProductInfo) MainFrmae.questions.get(Integer.toString(index));
	}

	AbstractButton option(int index) throws Exception {
		return field(OPTIONS[index]);
	}

	@SuppressWarnings("unchecked")
	<T> T field(String name) throws Exception {
		java.lang.reflect.Field field = MainFrmae.class.getDeclaredField(name);
		field.setAccessible(true);
		return (T) field.get(frame);
	}

	static Component south(Container pane) {
		// Gives null when nothing sits in SOUTH, and a ClassCastException if the pane does not use
		// BorderLayout.
		return ((BorderLayout) pane.getLayout()).getLayoutComponent(BorderLayout.SOUTH);
	}

	static void click(AbstractButton button) throws Exception {
		// invokeAndWait returns only after the listeners finish. A click that opens a modal dialog
		// would hang here, which is why those steps use answer().
		SwingUtilities.invokeAndWait(button::doClick);
	}

	// runs a step that asks with a JOptionPane, and answers it with the button at index
	static void answer(Runnable step, int index) throws Exception {
		Thread thread = new Thread(step);
		thread.start();
		JOptionPane pane = null;
		// Polls up to 100 times at 100 ms, so it waits about 10 s, for a showing modal dialog that
		// holds a JOptionPane.
		for (int tries = 0; pane == null && tries < 100; ++tries) {
			Thread.sleep(100);
			for (Window window : Window.getWindows()) {
				if (window instanceof JDialog && ((JDialog) window).isModal() && window.isShowing()) {
					List<JOptionPane> panes = all((JDialog) window, JOptionPane.class);
					// A window with no pane keeps whatever was found before.
					pane = panes.isEmpty() ? pane : panes.get(0);
				}
			}
		}
		assertNotNull(pane, "nothing asked");
		Thread.sleep(200); // the dialog resets its answer once it is shown: click after that
		click(all(pane, JButton.class).get(index));
		// The join gives up after 10 s. The empty invokeAndWait then flushes queued event-thread
		// work, so the caller sees the updated components.
		thread.join(10000);
		SwingUtilities.invokeAndWait(() -> { });
	}

	static <T> List<T> all(Container container, Class<T> type) {
		List<T> found = new ArrayList<>();
		// Recurses into every container, so nested panels are searched too, and a parent is listed
		// before its own children.
		for (Component child : container.getComponents()) {
			if (type.isInstance(child)) {
				found.add(type.cast(child));
			}
			if (child instanceof Container) {
				found.addAll(all((Container) child, type));
			}
		}
		return found;
	}
}
